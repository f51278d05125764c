/*
 * Checks the event maps EventFactory builds for the inspector log, comparing whole maps as printed
 * text so key order is checked too. Most builders return a map with event_name and a
 * debug_data_map holding the same name, a log_level, a message and a list of tags. Each tag is a
 * map of a tag name and a metadata map. The helpers m, debug, meta and head build expected maps
 * and dig into that structure. The tests cover how each builder chooses its name, level, message
 * and tags, which inputs make it return null, and how missing values are printed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventFactoryEventsTest {
    /**
     * One factory serves every test; buildViewTriggerEvent is static and is called without it.
     */
    private final EventFactory factory = new EventFactory(8);

    /**
     * Takes alternating keys and values, kept in order by LinkedHashMap because same compares
     * printed text; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static LinkedHashMap m(Object... kv) {
        LinkedHashMap map = new LinkedHashMap();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    // Compares text so that key order counts too.
    private static void same(Object expected, Object actual) {
        assertEquals(String.valueOf(expected), String.valueOf(actual));
    }

    private static Map debug(Map event) {
        return (Map) event.get("debug_data_map");
    }

    /**
     * Metadata of the i-th entry in debugData's tag list.
     */
    private static Map meta(Map debugData, int i) {
        return (Map) ((Map) ((List) debugData.get("tags")).get(i)).get("metadata");
    }

    /**
     * Checks the top-level name plus the debug map's name, level and message in one comparison; a
     * missing message prints as null, so an expected empty string does not match it.
     */
    private static void head(Map event, String name, String level, String message) {
        assertEquals(name, event.get("event_name"));
        same(m("event_name", name, "log_level", level, "message", message), m(
                "event_name", debug(event).get("event_name"), "log_level", debug(event).get("log_level"),
                "message", debug(event).get("message")));
    }

    @Test
    public void sdkStateEventCarriesNameLevelMessageAndTaggedData() {
        // The state value becomes the message, and the whole input, its own message included, is
        // copied as the SDK Info tag's metadata at level info.
        LinkedHashMap event = factory.buildSdkStateEvent(m("state", "ready", "message", "ok", "details", "d"));
        same(m("event_name", "sdk_info", "debug_data_map", m("event_name", "sdk_info", "log_level", "info",
                "message", "ready", "tags", Arrays.asList(m("tag", "SDK Info", "metadata",
                        m("state", "ready", "message", "ok", "details", "d"))))), event);
    }

    @Test
    public void taggedEventAddsInlineChannelCopiesNonNullEntriesAndRejectsEmptyTag() {
        // The tag name In-Line puts channel=inline ahead of the caller's entries, and the null
        // skip entry is dropped.
        LinkedHashMap event = factory.buildTaggedEvent("sdk_warning", EventSeverity.WARNING, "w", "In-Line",
                m("campaign_id", "c1", "skip", null));
        head(event, "sdk_warning", "warning", "w");
        same("[{tag=In-Line, metadata={channel=inline, campaign_id=c1}}]", debug(event).get("tags"));
        // Any other tag name adds no channel, so the caller's own channel value stays as given.
        same(m("channel", "push"), meta(debug(factory.buildTaggedEvent("sdk_info", EventSeverity.INFO, "", "t",
                m("channel", "push"))), 0));
        // An empty tag name makes the builder return null.
        assertNull(factory.buildTaggedEvent("sdk_info", EventSeverity.INFO, "", "", m("a", "b")));
    }

    @Test
    public void apiEventPerType() {
        // Config fetch start records a GET on config_url with a message naming the topic.
        LinkedHashMap e = factory.buildApiEvent("trackConfigFetchStarted", m("topic", "t", "config_url", "u"));
        head(e, "api_call", "info", "Fetching config for topic: t");
        same("[{tag=API, metadata={endpoint=u, method=GET, topic=t}}]", debug(e).get("tags"));

        // trackDataSync is logged as sdk_error with success=false even when the input says true.
        e = factory.buildApiEvent("trackDataSync", m("success", "true"));
        head(e, "sdk_error", "error", "Error while syncing events");
        same("[{tag=event_syncing, metadata={success=false}}]", debug(e).get("tags"));

        e = factory.buildApiEvent("trackConfigFetchResult", m("success", true, "topic", "t"));
        // With no response value in the input the message prints null, and the topic becomes the
        // endpoint.
        head(e, "api_call", "info", "Config t response: null");
        same(m("endpoint", "t", "success", true), meta(debug(e), 0));

        // A network debug event is logged at error level with success=false beside the status and
        // error message.
        e = factory.buildApiEvent("trackNetworkDebugEvent", m("url", "u", "status_code", 500, "error_message", "x"));
        head(e, "api_call", "error", "api call failed");
        same(m("endpoint", "u", "status_code", 500, "success", false, "error_message", "x"), meta(debug(e), 0));

        Map wep = m("campaign_id", "c", "url", "u", "error_message", "x");
        // Campaign fetch success keeps the URL and drops the error message, failure below does the
        // reverse; both have an empty message and the fixed endpoint wep_campaign_fetch.
        e = factory.buildApiEvent("wepTrackApiFetchSuccess", wep);
        head(e, "api_call", "info", "");
        same("[{tag=network, metadata={endpoint=wep_campaign_fetch, success=true, campaign_id=c, url=u}}]",
                debug(e).get("tags"));
        e = factory.buildApiEvent("wepTrackApiFetchFailed", wep);
        head(e, "api_call", "error", "");
        same(m("endpoint", "wep_campaign_fetch", "success", false, "campaign_id", "c", "error_message", "x"),
                meta(debug(e), 0));

        // An API type the builder does not handle yields null.
        assertNull(factory.buildApiEvent("trackSomethingElse", wep));
    }

    @Test
    public void frequencyCappingReasonPrefersTimeGapThenViewLimitThenBlocked() {
        // time_diff 59,999 is below the gap 60,000, so the time-gap reason wins even though the
        // view count 3 has also reached fc_count 3.
        LinkedHashMap e = factory.buildFrequencyCappingEvent(m("campaign_id", "c", "last_view_timestamp", 5L,
                "time_diff", 59999L, "fc_time_gap", 60000L, "view_count_in_session", 3L, "fc_count", 3L));
        head(e, "base_check_failed", "error", "c FC blocked");
        same(m("message", "failed_reason: Frequency capping time gap not met (59999 ms < 60000 ms)",
                "category", "campaign"), meta(debug(e), 0));
        // Only text is compared, so the Integer literals here match the Long inputs they print
        // like.
        same(m("fc_time_diff_ms", 59999, "fc_required_gap_ms", 60000, "fc_time_gap_passed", false,
                "fc_views_in_session", 3, "fc_max_views", 3, "fc_count_passed", false, "passed", false),
                meta(debug(e), 3));

        // With time_diff equal to the gap the time check passes, so the view limit 3 >= 3 becomes
        // the reason.
        e = factory.buildFrequencyCappingEvent(m("campaign_id", "c", "last_view_timestamp", 5L,
                "time_diff", 60000L, "fc_time_gap", 60000L, "view_count_in_session", 3L, "fc_count", 3L));
        same("failed_reason: Frequency capping view limit reached (3 >= 3)", meta(debug(e), 0).get("message"));

        // An Integer count is not read, so no view limit applies.
        e = factory.buildFrequencyCappingEvent(m("is_inline", true, "fc_count", 1));
        // Without a campaign_id the message prints null, and is_inline sets channel=inline as the
        // second tag's metadata.
        head(e, "base_check_failed", "error", "null FC blocked");
        same("failed_reason: Frequency capping blocked", meta(debug(e), 0).get("message"));
        same(m("channel", "inline"), meta(debug(e), 1));

        // passed=true gives rule_passed at info with empty error_info and info tags, and the
        // campaign tag falls back to channel inapp.
        e = factory.buildFrequencyCappingEvent(m("campaign_id", "c", "passed", true, "last_view_timestamp", 5L,
                "time_diff", 1L, "fc_time_gap", 60000L));
        head(e, "rule_passed", "info", "c FC passed");
        same("[{tag=error_info, metadata={}}, {tag=campaign, metadata={id=c, channel=inapp}}, {tag=info, metadata={}}]",
                ((List) debug(e).get("tags")).subList(0, 3));
    }

    @Test
    public void baseCheckAndExclusionPassFailAndChannel() {
        // INLINE_PERSONALIZATION maps to channel inline; on a pass the failure_reason is not shown
        // and the last tag keeps entity_type, passed and total_view_count.
        LinkedHashMap e = factory.buildBaseCheckEvent(m("passed", true, "campaign_id", "c",
                "entity_type", "INLINE_PERSONALIZATION", "failure_reason", "r", "total_view_count", 2));
        head(e, "rule_passed", "info", "c");
        same("[{tag=error_info, metadata={}}, {tag=campaign, metadata={id=c, channel=inline}}, {tag=info, metadata={}}, "
                + "{tag=campaign_basecheck_failed, metadata={entity_type=INLINE_PERSONALIZATION, passed=true, "
                + "total_view_count=2}}]", debug(e).get("tags"));

        // A missing passed counts as a failure: error level, empty message, reason printed as
        // null, empty id, BANNER mapped to banner and a third tag named error.
        e = factory.buildBaseCheckEvent(m("entity_type", "BANNER"));
        head(e, "base_check_failed", "error", "");
        same(m("message", "failed_reason: null", "category", "campaign"), meta(debug(e), 0));
        same(m("id", "", "channel", "banner"), meta(debug(e), 1));
        same("error", ((Map) ((List) debug(e).get("tags")).get(2)).get("tag"));
        // NOTIFICATION and a missing entity_type both fall back to inapp.
        same("inapp", meta(debug(factory.buildBaseCheckEvent(m("entity_type", "NOTIFICATION"))), 1).get("channel"));
        same("inapp", meta(debug(factory.buildBaseCheckEvent(m())), 1).get("channel"));

        // An exclusion names the screen in both the message and the reason, and lists the excluded
        // screens in the last tag.
        e = factory.buildExclusionEvent(m("excluded", true, "campaign_id", "c", "current_screen_path", "Home",
                "target_activities", Collections.singletonList("Home")));
        head(e, "base_check_failed", "error", "target_activity: Home");
        same("[{tag=error_info, metadata={message=failed_reason: Target activity exclusion at Home, category=campaign}}, "
                + "{tag=campaign, metadata={id=c, channel=inapp}}, {tag=error, metadata={}}, {tag=campaign_basecheck_failed, "
                + "metadata={current_screen=Home, excluded_screens=[Home], is_excluded=true}}]", debug(e).get("tags"));
        // Without excluded=true the campaign passes and error_info metadata stays empty.
        e = factory.buildExclusionEvent(m("campaign_id", "c"));
        head(e, "rule_passed", "info", "c");
        same(m(), meta(debug(e), 0));
    }

    @Test
    public void viewTriggerCustomVersusAttributeNameAndEmptyTag() {
        // A custom trigger uses custom_attribute as its message and drops null attributes; the
        // string "true" is not treated as custom, so the message becomes an attribute name, here
        // b.
        same(m("log_level", "info", "message", "custom_attribute", "tags",
                        Arrays.asList(m("tag", "t", "metadata", m("a", 1)))),
                EventFactory.buildViewTriggerEvent(m("tag", "t", "is_custom", true, "attributes", m("a", 1, "b", null))));
        same(m("log_level", "info", "message", "b", "tags", Arrays.asList(m("tag", "t", "metadata", m("a", 1, "b", 2)))),
                EventFactory.buildViewTriggerEvent(m("tag", "t", "is_custom", "true", "attributes", m("a", 1, "b", 2))));
        // With no attributes the message is empty.
        same("", EventFactory.buildViewTriggerEvent(m("tag", "t")).get("message"));
        // An empty tag or a tag that is not a string yields null.
        assertNull(EventFactory.buildViewTriggerEvent(m("tag", "")));
        assertNull(EventFactory.buildViewTriggerEvent(m("tag", 5)));
    }

    @Test
    public void messagesPrintMissingValuesAsNull() {
        Map none = m();
        // Missing values are joined in as the text null; the click event still marks channel
        // inline and copies the input.
        head(factory.buildSenderClickEvent(m("campaign_id", "c")), "sdk_info", "info", "null Clicked");
        same(m("channel", "inline", "campaign_id", "c"), meta(debug(factory.buildSenderClickEvent(m("campaign_id", "c"))), 0));
        same("null skipped: order null > min null", debug(factory.buildCampaignSkippedEvent(none)).get("message"));
        same("GeoFence null null", debug(factory.buildGeofenceEvent(none)).get("message"));
        same("null callback registered", debug(factory.buildCallbackTypeEvent(none)).get("message"));
        same("WEP: Unsupported layout type (null)", debug(factory.buildUnsupportedLayoutEvent(none)).get("message"));
        same("Rendering push: null", debug(factory.buildPushRenderEvent(none)).get("message"));
        // The count in the message is the size of rendering_ids.
        same("Dispatching 2 campaigns for rendering",
                debug(factory.buildCampaignDispatchEvent(m("rendering_ids", Arrays.asList("a", "b")))).get("message"));
        // Here missing values appear as empty text rather than null.
        same(" token rejected: ", debug(factory.buildPushTokenRejectedEvent(none)).get("message"));
    }
}
