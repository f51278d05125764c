/*
 * Builds diagnostic event maps from loosely typed input maps, and also acts as a
 * configuration-flag supplier whose behaviour is chosen by flagId. Most builders read values from
 * the input only when they have the expected type, fill an EventData with event name, severity and
 * message, pair each data map with a tag map through MapUtils.putAndAdd into one shared list, and
 * finish through EventBuilder.build, buildEvent or the shared buildTaggedEvent path. Instances
 * differ only in flagId: get() switches on it to read one flag, and the public constants pin the
 * ids that select each flag. The static shouldRetry and isActiveResumeMode decide whether a camera
 * error may be retried, using the error code, attempt count, elapsed time and API level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Besides the event builders, the class implements four callback interfaces. The scroll callbacks
 * and onDelayed do nothing, getDelay returns -1, resolve returns null and createWaiter returns a
 * TimedWaiter, so get() is the only interface method whose result depends on the instance.
 */
public class EventFactory implements ScrollListener, RetryPolicy, StringResolver, ValueSupplier {

    public static EventFactory instance;
    /**
     * Each constant fixes a flagId that get() switches on. Ids 12 through 26 and 28 have their own
     * cases. Ids 9, 11 and 29 have none and fall to the default branch, as does 8 from the Context
     * constructor, so those instances all supply the same flag.
     */
    public static final EventFactory BASIC = new EventFactory(9);
    public static final EventFactory BASIC_ALT = new EventFactory(11);
    public static final EventFactory SERVICE_BOOLEAN_FLAG = new EventFactory(12);
    public static final EventFactory SERVICE_STRING_FLAG = new EventFactory(13);
    public static final EventFactory UPLOAD_URL = new EventFactory(14);
    public static final EventFactory SGTM_RETRY_MAX_WAIT = new EventFactory(15);
    public static final EventFactory SGTM_MIN_DELAY_AFTER_STARTUP = new EventFactory(16);
    public static final EventFactory UPLOAD_WINDOW_INTERVAL = new EventFactory(17);
    public static final EventFactory STALE_DATA_DELETION_INTERVAL = new EventFactory(18);
    public static final EventFactory UPLOAD_MAX_QUEUE_TIME = new EventFactory(19);
    public static final EventFactory TEST_BOOLEAN_FLAG = new EventFactory(20);
    public static final EventFactory TEST_DOUBLE_FLAG = new EventFactory(21);
    public static final EventFactory ATTRIBUTION_CACHE_TTL = new EventFactory(22);
    public static final EventFactory ATTRIBUTION_URI_AUTHORITY = new EventFactory(23);
    public static final EventFactory ATTRIBUTION_QUERY_PARAMETERS_TO_REMOVE = new EventFactory(24);
    public static final EventFactory MAX_TRIGGER_REGISTRATIONS_PER_DAY = new EventFactory(25);
    public static final EventFactory UPLOAD_MAX_BUNDLE_SIZE = new EventFactory(26);
    public static final EventFactory TOGGLE_FLAG = new EventFactory(28);
    public static final EventFactory ATTRIBUTION_CLIENT2 = new EventFactory(29);

    // Selects which value get() supplies.
    public final int flagId;

    /**
     * The context is ignored and flagId is fixed at 8. No case in get() names 8, so an instance
     * built this way supplies the default-branch flag.
     */
    public EventFactory(Context context) {
        flagId = 8;
    }

    /**
     * True only when enabled is set, the device runs an API level from Q up to but not including
     * TIRAMISU, and errorCode is 1, 2 or 6. For example, code 2 on API 31 with enabled true
     * qualifies, while the same call on API 33, or with code 3, does not. The assignment inside
     * the expression reads SDK_INT once and uses it for both bounds.
     */
    public static boolean isActiveResumeMode(int errorCode, boolean enabled) {
        int sdkInt;
        return enabled && Build.VERSION_CODES.Q <= (sdkInt = Build.VERSION.SDK_INT) && sdkInt < Build.VERSION_CODES.TIRAMISU && (errorCode == 1 || errorCode == 2 || errorCode == 6);
    }

    // Decides whether a camera error may be retried within the allowed time limit.
    public static boolean shouldRetry(int errorCode, int attemptCount, long elapsed, boolean restrictRetries, boolean activeResumeEnabled, TimeLimit timeLimit) {
        // Active resume mode changes only the elapsed-time ceiling chosen below. The per-code
        // attempt rules that follow are the same in both modes.
        boolean activeResume = isActiveResumeMode(errorCode, activeResumeEnabled);
        if (activeResume) {
            Log.d("CXCP", "shouldRetry: Active resume mode is activated");
        }
        long limit;
        long value;
        // Picks the ceiling: 10000000000 normally and 1800000000000 in active resume mode. A
        // non-null timeLimit replaces that default with its own value unless
        // TimeLimit.compare(default, value) returns -1. A null timeLimit leaves the default in
        // force.
        if (!activeResume) {
            limit = 10000000000L;
            if (timeLimit != null) {
                value = timeLimit.value;
                if (TimeLimit.compare(10000000000L, value) != -1) {
                    limit = value;
                }
            }
        } else {
            limit = 1800000000000L;
            if (timeLimit != null) {
                value = timeLimit.value;
                if (TimeLimit.compare(1800000000000L, value) != -1) {
                    limit = value;
                }
            }
        }
        // When TimeLimit.compare finds elapsed past the ceiling, no code is retried. Within the
        // ceiling, codes 2, 4, 5, 6 and 7 are retried on any attempt, and codes 0, 8 and 11 only
        // while attemptCount is at most 1. Code 1 is limited that way below API Q and unlimited
        // from Q on. Code 3 is limited only when restrictRetries is set, and code 10 is never
        // retried. For example, code 8 with attemptCount 2 gives false, while code 5 with
        // attemptCount 40 gives true.
        if (TimeLimit.compare(elapsed, limit) <= 0) {
            if (errorCode == 0) {
                if (attemptCount > 1) {
                    return false;
                }
            } else if (errorCode == 1) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && attemptCount > 1) {
                    return false;
                }
            } else if (errorCode != 2) {
                if (errorCode == 3) {
                    if (restrictRetries && attemptCount > 1) {
                        return false;
                    }
                } else if (errorCode != 4 && errorCode != 5 && errorCode != 6 && errorCode != 7) {
                    if (errorCode == 8) {
                        if (attemptCount > 1) {
                            return false;
                        }
                    } else {
                        if (errorCode == 10) {
                            return false;
                        }
                        if (errorCode != 11) {
                            // Any code not listed above, such as 9 or a negative value, is refused
                            // after logging. The log text shows CameraErrorLog.lastError rather
                            // than the errorCode argument.
                            Log.e("CXCP", "Unexpected CameraError: " + CameraErrorLog.lastError);
                            return false;
                        }
                        if (attemptCount > 1) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a fixed CRITICAL sdk_error event whose data sets recoverable to false and category to
     * unknown; it takes no input, so every call yields the same content. Unlike the instance
     * builders, it wraps eventData.build() with buildEvent instead of calling EventBuilder.build.
     */
    public static LinkedHashMap buildCrashEvent() {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_error";
        eventData.severity = EventSeverity.CRITICAL;
        eventData.message = "App crashed in previous session";
        LinkedHashMap mapOf = new LinkedHashMap();
        mapOf.put("message", "App crashed in previous session");
        mapOf.put("category", "unknown");
        mapOf.put("recoverable", Boolean.FALSE);
        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("error");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);
        // The copy into eventData.tags is taken after putAndAdd has run, so it sees whatever
        // putAndAdd placed in the list. Moving the copy above that call would give the event a
        // snapshot taken before that step.
        eventData.tags = new ArrayList(emptyList);
        return buildEvent("sdk_error", eventData.build());
    }

    /**
     * Same shape as buildCrashEvent, but with INFO severity, the sdk_info name and a data map
     * holding only the message, under the SDK Info tag.
     */
    public static LinkedHashMap buildSessionTimeoutEvent() {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Background session Timeout.";
        LinkedHashMap mapOf = MapUtils.mapOf("message", "Background session Timeout.");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("SDK Info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);
        eventData.tags = new ArrayList(emptyList);
        return buildEvent("sdk_info", eventData.build());
    }

    /**
     * Fixed sdk_info event whose data records action logout under the user tag. It needs no input.
     */
    public static LinkedHashMap buildLogoutEvent() {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "User logged out";
        LinkedHashMap mapOf = MapUtils.mapOf("action", "logout");
        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("user");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);
        eventData.tags = new ArrayList(emptyList);
        return buildEvent("sdk_info", eventData.build());
    }

    /**
     * Wraps a built payload in a two-key map, event_name and then debug_data_map; that order is
     * kept because LinkedHashMap preserves insertion order. The static builders pass the same name
     * they set on their EventData.
     */
    public static LinkedHashMap buildEvent(String event_name, LinkedHashMap debugDataMap) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("event_name", event_name);
        linkedHashMap.put("debug_data_map", debugDataMap);
        return linkedHashMap;
    }

    /**
     * Compares the calling thread's looper with the main looper. A thread that never prepared a
     * looper has a null myLooper and reports false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Collects two tags into one list: screen-navigated with an empty data map, and screen_details
     * with name and data when they are present. It returns eventData.build() directly, so the
     * result has no event_name and debug_data_map wrapper from buildEvent. A missing screen_name
     * makes the message read Screen Name : null, because string concatenation prints null.
     */
    public static LinkedHashMap buildScreenNavigatedEvent(Map map) {
        Object screenName = map.get("screen_name");
        Object screenData = map.get("screen_data");

        EventData eventData = new EventData(22);
        eventData.eventName = "screen_navigated";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Screen Name : " + screenName;

        LinkedHashMap mapOf = new LinkedHashMap();
        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("screen-navigated");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        if (screenName != null) {
            mapOf2.put("name", screenName);
        }
        if (screenData != null) {
            mapOf2.put("data", screenData);
        }
        LinkedHashMap createTag2 = TagFactory.createTag("screen_details");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        eventData.setTags(emptyList);
        return eventData.build();
    }

    /**
     * Returns null when tag is missing or not a String, and reports an error and returns null when
     * tag is empty. An attributes value that is missing or not a Map is treated as empty, and a
     * missing or non-Boolean is_custom counts as false.
     */
    public static LinkedHashMap buildViewTriggerEvent(Map map) {
        Object obj = map.get("tag");
        String tag = obj instanceof String ? (String) obj : null;
        if (tag == null) {
            return null;
        }
        Object obj2 = map.get("attributes");
        Map attributes = obj2 instanceof Map ? (Map) obj2 : null;
        if (attributes == null) {
            attributes = Collections.emptyMap();
        }

        Object obj3 = map.get("is_custom");
        Boolean isCustomFlag = obj3 instanceof Boolean ? (Boolean) obj3 : null;
        boolean isCustom = isCustomFlag != null ? isCustomFlag.booleanValue() : false;
        LinkedHashMap flattenedAttrs = new LinkedHashMap();
        String eventName = "";

        if (tag.length() > 0) {
            // In the custom branch the message stays custom_attribute whatever the attributes
            // hold. In both branches the key is cast to String before anything else, so a
            // non-String key fails the cast and a null key throws at getClass(). Entries with null
            // values are not stored.
            if (isCustom) {
                eventName = "custom_attribute";
                final Iterator it = attributes.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    key.getClass();
                    if (value != null) {
                        flattenedAttrs.put(key, value);
                    }
                }
            } else {
                // The message ends up as the last attribute key.
                final Iterator it = attributes.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it.next();
                    // For example, attributes {a=1, b=2} in iteration order give the message b. An
                    // empty map leaves the message as the empty string set above.
                    eventName = (String) entry2.getKey();
                    Object value = entry2.getValue();
                    eventName.getClass();
                    if (value != null) {
                        flattenedAttrs.put(eventName, value);
                    }
                }
            }

            List emptyList = new ArrayList();
            // This tag map is built with MapUtils.mapOf around the tag text rather than through
            // TagFactory.createTag, and it is paired with the flattened attributes in putAndAdd.
            LinkedHashMap createTag = MapUtils.mapOf("tag", tag);
            MapUtils.putAndAdd(flattenedAttrs, createTag, "metadata", emptyList, createTag);

            EventData eventData = new EventData(22);
            eventData.severity = EventSeverity.INFO;
            eventData.message = eventName;

            eventData.setTags(emptyList);
            return eventData.build();
        }

        ErrorReporter.report("tag cannot be null or empty");
        return null;
    }

    /**
     * A missing or non-String state or message becomes an empty string, so the data map always
     * carries both keys, while details is copied only when present. The event message is the state
     * alone; for example, state ready with message ok gives the message ready.
     */
    public LinkedHashMap buildSdkStateEvent(Map map) {
        Object obj = map.get("state");
        String state = obj instanceof String ? (String) obj : null;
        if (state == null) {
            state = "";
        }
        Object obj2 = map.get("message");
        String stateMessage = obj2 instanceof String ? (String) obj2 : null;
        if (stateMessage == null) {
            stateMessage = "";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = state;

        LinkedHashMap mapOf = new LinkedHashMap();
        mapOf.put("state", state);
        mapOf.put("message", stateMessage);
        Object details = map.get("details");
        if (details != null) {
            mapOf.put("details", details);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("SDK Info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * Delegates to buildTaggedEvent with the control_group tag. MapUtils.pickEntries supplies the
     * data for campaign_id, stored under the same key.
     */
    public LinkedHashMap buildControlGroupEvent(Map map) {
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEP: Campaign in control group", "control_group", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    /**
     * Pairs campaign_id and variation_id even when either is absent. buildTaggedEvent then drops
     * null values, so a missing variation_id leaves no key instead of a null entry.
     */
    public LinkedHashMap buildInlineClickEvent(Map map) {
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "App InLine Click Fired.", "In-Line", MapFactory.ofPairs(new KeyValue[]{new KeyValue("campaign_id", map.get("campaign_id")),
                new KeyValue("variation_id", map.get("variation_id"))}));
    }

    /**
     * Produces two tags in one list: campaign, with id, variation_id and channel inapp, and
     * in-app, holding only whichever of is_control_group and is_test are present. experiment_id is
     * used only when it is a String; otherwise the message ends in null and no id is stored.
     */
    public LinkedHashMap buildCampaignRenderedEvent(Map map) {
        Object obj = map.get("experiment_id");
        String experimentId = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "campaign_rendered";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Rendering In-App for notification: " + experimentId;

        LinkedHashMap mapOf = new LinkedHashMap();
        if (experimentId != null) {
            mapOf.put("id", experimentId);
        }
        Object variationId = map.get("variation_id");
        if (variationId != null) {
            mapOf.put("variation_id", variationId);
        }
        mapOf.put("channel", "inapp");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        Object isControlGroup = map.get("is_control_group");
        if (isControlGroup != null) {
            mapOf2.put("is_control_group", isControlGroup);
        }
        Object isTest = map.get("is_test");
        if (isTest != null) {
            mapOf2.put("is_test", isTest);
        }

        LinkedHashMap createTag2 = TagFactory.createTag("in-app");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        return EventBuilder.build(eventData, emptyList, this, "campaign_rendered");
    }

    /**
     * Uses the same control_group tag and campaign_id data as buildControlGroupEvent; only the
     * message text differs.
     */
    public LinkedHashMap buildInlineControlGroupEvent(Map map) {
        return buildTaggedEvent(
                "sdk_info",
                EventSeverity.INFO,
                "App InLine Control Group Tracked",
                "control_group",
                MapUtils.pickEntries("campaign_id", "campaign_id", map)
        );
    }

    /**
     * Error-severity sdk_error event under the render_engine tag. Its data is campaign_id and the
     * channel that buildTaggedEvent adds.
     */
    public LinkedHashMap buildResourceDownloadFailedEvent(Map map) {
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "Failed download Resources", "render_engine", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    /**
     * INFO event under the property_processor tag recording campaign_id, reached through
     * buildTaggedEvent.
     */
    public LinkedHashMap buildDataOptionSkipEvent(Map map) {
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEP: DataOption layout, skipping UI render", "property_processor", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    /**
     * Renames keys on the way through: inline_ids becomes campaign_ids and changed becomes
     * list_changed, while property_count keeps its name. Each is copied only when present, and
     * channel is always inline.
     */
    public LinkedHashMap buildInlinePropertiesEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Inline properties dispatched for processing";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object inlineIds = map.get("inline_ids");
        if (inlineIds != null) {
            mapOf.put("campaign_ids", inlineIds);
        }
        Object propertyCount = map.get("property_count");
        if (propertyCount != null) {
            mapOf.put("property_count", propertyCount);
        }
        Object changed = map.get("changed");
        if (changed != null) {
            mapOf.put("list_changed", changed);
        }
        mapOf.put("channel", "inline");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("In-Line");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * INFO counterpart of buildResourceDownloadFailedEvent, with the same render_engine tag and
     * campaign_id data.
     */
    public LinkedHashMap buildResourceDownloadedEvent(Map map) {
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "Resource Downloaded", "render_engine", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    /**
     * Shared path for most short builders. An empty tag is rejected with an error report and null.
     * Otherwise the data map starts with channel inline, takes every non-null entry of dataMap, is
     * tagged, and is built through EventBuilder.build under eventName. Because channel is written
     * first, a dataMap entry named channel would replace it.
     */
    public LinkedHashMap buildTaggedEvent(String eventName, EventSeverity severity, String message, String tag, Map dataMap) {
        LinkedHashMap mapOf = new LinkedHashMap();
        // A null tag throws at length() before this empty check can report it.
        if (tag.length() > 0) {
            mapOf.put("channel", "inline");
            Iterator it = dataMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Every key is cast to String before its value is looked at. A null value is then
                // skipped, while a null key with a non-null value throws at getClass().
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (value != null) {
                    key.getClass();
                    mapOf.put(key, value);
                }
            }
        } else {
            ErrorReporter.report("tag cannot be null or empty");
            return null;
        }

        // The list starts empty and is given both to putAndAdd and to EventBuilder.build, so
        // anything putAndAdd adds to it reaches the builder.
        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag(tag);
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        EventData eventData = new EventData(22);
        eventData.eventName = eventName;
        // getClass() throws NullPointerException for a null severity before it is stored.
        severity.getClass();
        eventData.severity = severity;
        eventData.message = message;

        return EventBuilder.build(eventData, emptyList, this, eventName);
    }

    /**
     * success counts only when it is a Boolean true. Anything else, including the string true, is
     * treated as failure and gives sdk_warning with WARNING severity. On success the message is
     * Referrer captured and failure_reason is kept out of the data. On failure the message is
     * failure_reason, or empty when it is absent.
     */
    public LinkedHashMap buildReferrerEvent(Map map) {
        Object obj = map.get("success");
        Boolean successFlag = obj instanceof Boolean ? (Boolean) obj : null;
        boolean isSuccess = successFlag != null ? successFlag.booleanValue() : false;

        Object obj2 = map.get("failure_reason");
        String failureReason = obj2 instanceof String ? (String) obj2 : null;

        String eventName = isSuccess ? "sdk_info" : "sdk_warning";

        LinkedHashMap mapOf = new LinkedHashMap();
        mapOf.put("success", isSuccess);
        Object referrerUrl = map.get("referrer_url");
        if (referrerUrl != null) {
            mapOf.put("referrer_url", referrerUrl);
        }
        if (!isSuccess && failureReason != null) {
            mapOf.put("failure_reason", failureReason);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("SDK Info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        EventData eventData = new EventData(22);
        eventData.eventName = eventName;
        EventSeverity severity;
        if (isSuccess) {
            severity = EventSeverity.INFO;
        } else {
            severity = EventSeverity.WARNING;
        }
        severity.getClass();
        eventData.severity = severity;
        if (isSuccess) {
            failureReason = "Referrer captured";
        } else if (failureReason == null) {
            failureReason = "";
        }
        eventData.message = failureReason;

        return EventBuilder.build(eventData, emptyList, this, eventName);
    }

    /**
     * Dispatches on eventType's hash code and then confirms with equals, so an unknown name, or a
     * different string with the same hash, returns null. The two campaign-fetch names break out of
     * the switch to share the tail below, while the other three cases each build and return their
     * own event.
     */
    public LinkedHashMap buildApiEvent(String eventType, Map map) {
        switch (eventType.hashCode()) {
            case -1668234892: {
                if (!eventType.equals("trackConfigFetchStarted")) {
                    return null;
                }
                // topic is used only when it is a String, so otherwise the message ends in null
                // and no topic key is stored. config_url is copied raw as endpoint, and the method
                // is fixed at GET.
                Object topicObj = map.get("topic");
                String topic = topicObj instanceof String ? (String) topicObj : null;

                EventData eventData2 = new EventData(22);
                eventData2.eventName = "api_call";
                eventData2.severity = EventSeverity.INFO;
                eventData2.message = "Fetching config for topic: " + topic;

                LinkedHashMap mapOf2 = new LinkedHashMap();
                Object configUrl = map.get("config_url");
                if (configUrl != null) {
                    mapOf2.put("endpoint", configUrl);
                }
                mapOf2.put("method", "GET");
                if (topic != null) {
                    mapOf2.put("topic", topic);
                }

                List emptyList2 = new ArrayList();
                LinkedHashMap createTag2 = TagFactory.createTag("API");
                MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList2, createTag2);

                return EventBuilder.build(eventData2, emptyList2, this, "api_call");
            }

            case -895454256: {
                if (!eventType.equals("trackDataSync")) {
                    return null;
                }
                // On success the message is fixed. On failure it is reason, or Error while syncing
                // events when reason is missing or not a String. reason is stored in the data
                // whenever it is a String, even on success.
                Object successObj = map.get("success");
                Boolean successFlag = successObj instanceof Boolean ? (Boolean) successObj : null;
                boolean isSuccess = successFlag != null ? successFlag.booleanValue() : false;

                Object reasonObj = map.get("reason");
                String reason = reasonObj instanceof String ? (String) reasonObj : null;

                String message = isSuccess ? "Events synced successfully" : reason;
                if (message == null) {
                    message = "Error while syncing events";
                }

                String eventName = isSuccess ? "sdk_info" : "sdk_error";

                EventData eventData = new EventData(22);
                eventData.eventName = eventName;
                EventSeverity severity;
                if (isSuccess) {
                    severity = EventSeverity.INFO;
                } else {
                    severity = EventSeverity.ERROR;
                }
                severity.getClass();
                eventData.severity = severity;
                eventData.message = message;

                LinkedHashMap mapOf = new LinkedHashMap();
                mapOf.put("success", isSuccess);
                Object eventCount = map.get("event_count");
                if (eventCount != null) {
                    mapOf.put("event_count", eventCount);
                }
                if (reason != null) {
                    mapOf.put("reason", reason);
                }

                List emptyList = new ArrayList();
                LinkedHashMap createTag = TagFactory.createTag("event_syncing");
                MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

                return EventBuilder.build(eventData, emptyList, this, eventName);
            }

            case -95757110: {
                if (!eventType.equals("trackConfigFetchResult")) {
                    return null;
                }
                // The topic, not a URL, is stored under endpoint, and response_code is stored
                // under status_code. success switches severity between INFO and ERROR, while the
                // event name stays api_call either way.
                Object successObj2 = map.get("success");
                Boolean successFlag2 = successObj2 instanceof Boolean ? (Boolean) successObj2 : null;
                boolean isSuccess2 = successFlag2 != null ? successFlag2.booleanValue() : false;

                Object topicObj = map.get("topic");
                String topic = topicObj instanceof String ? (String) topicObj : null;

                EventData eventData3 = new EventData(22);
                eventData3.eventName = "api_call";
                EventSeverity severity2;
                if (isSuccess2) {
                    severity2 = EventSeverity.INFO;
                } else {
                    severity2 = EventSeverity.ERROR;
                }
                severity2.getClass();
                eventData3.severity = severity2;
                // The message reads null when response_code is missing. The data map leaves
                // status_code out instead.
                eventData3.message = "Config " + topic + " response: " + map.get("response_code");

                LinkedHashMap mapOf3 = new LinkedHashMap();
                if (topic != null) {
                    mapOf3.put("endpoint", topic);
                }
                Object responseCode = map.get("response_code");
                if (responseCode != null) {
                    mapOf3.put("status_code", responseCode);
                }
                mapOf3.put("success", isSuccess2);

                List emptyList3 = new ArrayList();
                LinkedHashMap createTag3 = TagFactory.createTag("API");
                MapUtils.putAndAdd(mapOf3, createTag3, "metadata", emptyList3, createTag3);

                return EventBuilder.build(eventData3, emptyList3, this, "api_call");
            }

            case 471155930:
                if (!eventType.equals("wepTrackApiFetchSuccess")) {
                    return null;
                }
                break;

            case 1777298122: {
                if (!eventType.equals("trackNetworkDebugEvent")) {
                    return null;
                }
                // This case sets tags on EventData directly and wraps eventData.build() with
                // buildEvent instead of calling EventBuilder.build. The message is api call
                // success or api call failed, depending on the success flag.
                Object urlObj = map.get("url");
                String url = urlObj instanceof String ? (String) urlObj : null;

                Object successObj = map.get("success");
                Boolean successFlag = successObj instanceof Boolean ? (Boolean) successObj : null;
                boolean isSuccess = successFlag != null ? successFlag.booleanValue() : false;

                Object errorObj = map.get("error_message");
                String errorMessage = errorObj instanceof String ? (String) errorObj : null;

                LinkedHashMap mapOf = new LinkedHashMap();
                if (url != null) {
                    mapOf.put("endpoint", url);
                }
                Object statusCode = map.get("status_code");
                if (statusCode != null) {
                    mapOf.put("status_code", statusCode);
                }
                mapOf.put("success", isSuccess);
                if (errorMessage != null) {
                    mapOf.put("error_message", errorMessage);
                }

                List emptyList = new ArrayList();
                LinkedHashMap createTag = TagFactory.createTag("API");
                MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

                EventData eventData = new EventData(22);
                eventData.eventName = "api_call";
                EventSeverity severity;
                if (isSuccess) {
                    severity = EventSeverity.INFO;
                } else {
                    severity = EventSeverity.ERROR;
                }
                severity.getClass();
                eventData.severity = severity;
                eventData.message = "api call " + (isSuccess ? "success" : "failed");
                eventData.setTags(emptyList);

                return buildEvent("api_call", eventData.build());
            }

            case 2118588550:
                if (!eventType.equals("wepTrackApiFetchFailed")) {
                    return null;
                }
                break;

            default:
                return null;
        }

        // Reached only for the two campaign-fetch names, and success comes from which name
        // matched, not from any map value. The success path stores url and the failure path stores
        // error_message, each only when present, and the event message is left empty.
        boolean isSuccess3 = eventType.equals("wepTrackApiFetchSuccess");
        LinkedHashMap mapOf4 = MapUtils.mapOf("endpoint", "wep_campaign_fetch");
        mapOf4.put("success", isSuccess3);
        Object campaignId3 = map.get("campaign_id");
        if (campaignId3 != null) {
            mapOf4.put("campaign_id", campaignId3);
        }
        Object variationId = map.get("variation_id");
        if (variationId != null) {
            mapOf4.put("variation_id", variationId);
        }

        String metadataKey;
        Object metadataValue;
        if (isSuccess3) {
            metadataKey = "url";
            metadataValue = map.get("url");
            if (metadataValue != null) {
                mapOf4.put(metadataKey, metadataValue);
            }
        } else {
            metadataKey = "error_message";
            metadataValue = map.get("error_message");
            if (metadataValue != null) {
                mapOf4.put(metadataKey, metadataValue);
            }
        }

        List emptyList4 = new ArrayList();
        LinkedHashMap createTag4 = TagFactory.createTag("network");
        MapUtils.putAndAdd(mapOf4, createTag4, "metadata", emptyList4, createTag4);

        EventData eventData4 = new EventData(22);
        eventData4.eventName = "api_call";
        EventSeverity severity3;
        if (isSuccess3) {
            severity3 = EventSeverity.INFO;
        } else {
            severity3 = EventSeverity.ERROR;
        }
        severity3.getClass();
        eventData4.severity = severity3;
        eventData4.message = "";

        return EventBuilder.build(eventData4, emptyList4, this, "api_call");
    }

    public LinkedHashMap buildResourceFetchFailedEvent(Map map) {
        // url appears both in the message text and, when present, in the data through pickEntries.
        // A missing url makes the message end in null.
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "WEG RESOURCE : Failed to fetch resource for " + map.get("url"), "render_engine", MapUtils.pickEntries("url", "url", map));
    }

    public LinkedHashMap buildForegroundEvent(Map map) {
        // Routes through buildSdkInfoEvent, which drops null values. An absent activity_name or
        // activity_count leaves no key, while message is always present.
        return buildSdkInfoEvent("Application entered foreground.",
                MapFactory.ofPairs(new KeyValue[]{new KeyValue("message", "Application entered foreground."),
                        new KeyValue("activity_name", map.get("activity_name")),
                        new KeyValue("activity_count", map.get("activity_count"))}));
    }

    /**
     * passed selects either rule_passed with INFO and the campaign id as message, or
     * base_check_failed with ERROR and failure_reason as message, empty when absent. Four tags
     * share one list: error_info, with failure text and category on failure only; campaign, with
     * id and channel; a status tag named info or error with no data of its own; and
     * campaign_basecheck_failed, with whichever counters the input holds.
     */
    public LinkedHashMap buildBaseCheckEvent(Map map) {
        Object obj = map.get("passed");
        Boolean passedFlag = obj instanceof Boolean ? (Boolean) obj : null;
        boolean isPassed = passedFlag != null ? passedFlag.booleanValue() : false;

        Object obj2 = map.get("campaign_id");
        String campaignId = obj2 instanceof String ? (String) obj2 : null;
        if (campaignId == null) {
            campaignId = "";
        }

        Object obj3 = map.get("entity_type");
        String entityType = obj3 instanceof String ? (String) obj3 : null;

        Object obj4 = map.get("failure_reason");
        String failureReason = obj4 instanceof String ? (String) obj4 : null;

        String eventName = isPassed ? "rule_passed" : "base_check_failed";

        EventData eventData = new EventData(22);
        eventData.eventName = eventName;
        EventSeverity severity;
        if (isPassed) {
            severity = EventSeverity.INFO;
        } else {
            severity = EventSeverity.ERROR;
        }
        severity.getClass();
        eventData.severity = severity;
        String message = campaignId;
        if (!isPassed) {
            message = failureReason;
            if (message == null) {
                message = "";
            }
        }
        eventData.message = message;

        LinkedHashMap mapOf = new LinkedHashMap();
        String failedMessage = isPassed ? null : "failed_reason: " + failureReason;
        if (failedMessage != null) {
            mapOf.put("message", failedMessage);
        }
        String category = isPassed ? null : "campaign";
        if (category != null) {
            mapOf.put("category", category);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("error_info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = MapUtils.mapOf("id", campaignId);
        String channel;
        // Maps entity_type to a channel. NOTIFICATION and a missing value give inapp,
        // INLINE_PERSONALIZATION gives inline, and any other value is lowercased with Locale.ROOT
        // so the result does not depend on the device locale; for example, BANNER becomes banner.
        if (!Objects.equals(entityType, "NOTIFICATION")) {
            if (Objects.equals(entityType, "INLINE_PERSONALIZATION")) {
                channel = "inline";
            } else if (entityType != null) {
                channel = entityType.toLowerCase(Locale.ROOT);
                channel.getClass();
            } else {
                channel = "inapp";
            }
        } else {
            channel = "inapp";
        }
        mapOf2.put("channel", channel);

        LinkedHashMap createTag2 = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        String status = isPassed ? "info" : "error";
        LinkedHashMap statusData = new LinkedHashMap();
        // statusData is passed to putAndAdd with no entries. status is always info or error here,
        // so the empty-tag branch does not run.
        if (status.length() <= 0) {
            ErrorReporter.report("tag cannot be null or empty");
            return null;
        }
        LinkedHashMap statusTag = TagFactory.createTag(status);
        MapUtils.putAndAdd(statusData, statusTag, "metadata", emptyList, statusTag);

        LinkedHashMap mapOf3 = new LinkedHashMap();
        if (entityType != null) {
            mapOf3.put("entity_type", entityType);
        }
        mapOf3.put("passed", isPassed);
        Object maxTimes = map.get("max_times_per_user");
        if (maxTimes != null) {
            mapOf3.put("max_times_per_user", maxTimes);
        }
        Object totalViewCount = map.get("total_view_count");
        if (totalViewCount != null) {
            mapOf3.put("total_view_count", totalViewCount);
        }
        Object totalClickCount = map.get("total_click_count");
        if (totalClickCount != null) {
            mapOf3.put("total_click_count", totalClickCount);
        }
        Object viewCountInSession = map.get("view_count_in_session");
        if (viewCountInSession != null) {
            mapOf3.put("view_count_in_session", viewCountInSession);
        }
        // These two keys are camelCase in both input and output, unlike the snake_case keys around
        // them, so callers must send them spelled exactly this way.
        Object totalCloseCountSession = map.get("totalCloseCountSession");
        if (totalCloseCountSession != null) {
            mapOf3.put("totalCloseCountSession", totalCloseCountSession);
        }
        Object totalHideCountSession = map.get("totalHideCountSession");
        if (totalHideCountSession != null) {
            mapOf3.put("totalHideCountSession", totalHideCountSession);
        }
        Object fcApplied = map.get("fc_applied");
        if (fcApplied != null) {
            mapOf3.put("fc_applied", fcApplied);
        }
        Object fcPassed = map.get("fc_passed");
        if (fcPassed != null) {
            mapOf3.put("fc_passed", fcPassed);
        }
        String reason;
        // reason is copied only on failure, matching the failure text added under error_info
        // above.
        if (isPassed) {
            reason = null;
        } else {
            reason = failureReason;
        }
        if (reason != null) {
            mapOf3.put("reason", reason);
        }

        LinkedHashMap createTag3 = TagFactory.createTag("campaign_basecheck_failed");
        MapUtils.putAndAdd(mapOf3, createTag3, "metadata", emptyList, createTag3);

        return EventBuilder.build(eventData, emptyList, this, eventName);
    }

    public LinkedHashMap buildSenderClickEvent(Map map) {
        // sender feeds both the message and the data. A missing sender makes the message read null
        // Clicked, while buildTaggedEvent leaves the key out of the data.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, map.get("sender") + " Clicked", "In-Line", MapFactory.ofPairs(new KeyValue[]{new KeyValue("campaign_id", map.get("campaign_id")), new KeyValue("sender", map.get("sender"))}));
    }

    public LinkedHashMap buildScreenClearEvent(Map map) {
        // The screen name appears in parentheses in the message and as screen_name in the data
        // when present.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEP: Screen navigated, clearing inline cache (" + map.get("screen_name") + ')', "lifecycle", MapUtils.pickEntries("screen_name", "screen_name", map));
    }

    /**
     * is_inline picks inline or inapp as the channel, and a value that is not a Boolean counts as
     * false. campaign_id must be a String to be stored as id, and the counters and timestamp are
     * copied unchanged only when present.
     */
    public LinkedHashMap buildLifecycleEvent(Map map) {
        Object obj = map.get("campaign_id");
        String campaignId = obj instanceof String ? (String) obj : null;

        Object obj2 = map.get("is_inline");
        Boolean inlineFlag = obj2 instanceof Boolean ? (Boolean) obj2 : null;
        boolean isInline = inlineFlag != null ? inlineFlag.booleanValue() : false;

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Evaluating lifecycle for " + campaignId;

        LinkedHashMap mapOf = new LinkedHashMap();
        if (campaignId != null) {
            mapOf.put("id", campaignId);
        }
        Object entityType = map.get("entity_type");
        if (entityType != null) {
            mapOf.put("entity_type", entityType);
        }
        String channel;
        if (isInline) {
            channel = "inline";
        } else {
            channel = "inapp";
        }
        mapOf.put("channel", channel);
        Object maxTimes = map.get("max_times_per_user");
        if (maxTimes != null) {
            mapOf.put("max_times_per_user", maxTimes);
        }
        Object totalViewCount = map.get("total_view_count");
        if (totalViewCount != null) {
            mapOf.put("total_view_count", totalViewCount);
        }
        Object totalClickCount = map.get("total_click_count");
        if (totalClickCount != null) {
            mapOf.put("total_click_count", totalClickCount);
        }
        Object viewCountInSession = map.get("view_count_in_session");
        if (viewCountInSession != null) {
            mapOf.put("view_count_in_session", viewCountInSession);
        }
        Object lastViewTimestamp = map.get("last_view_timestamp");
        if (lastViewTimestamp != null) {
            mapOf.put("last_view_timestamp", lastViewTimestamp);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * Generic sdk_info builder that copies each non-null entry of map into the data under the SDK
     * Info tag. As in buildTaggedEvent, every key is cast to String first, and a null key with a
     * non-null value throws at getClass().
     */
    public LinkedHashMap buildSdkInfoEvent(String message, Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = message;

        LinkedHashMap mapOf = new LinkedHashMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                key.getClass();
                mapOf.put(key, value);
            }
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("SDK Info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    public LinkedHashMap buildShouldRenderFalseEvent(Map map) {
        // INFO event under property_processor that records campaign_id through buildTaggedEvent.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEP: shouldRender=false set by callback", "property_processor", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    public LinkedHashMap buildBackgroundEvent(Map map) {
        // Mirror of buildForegroundEvent with the background message. Null activity values are
        // dropped by buildSdkInfoEvent.
        return buildSdkInfoEvent("Application entered background.", MapFactory.ofPairs(new KeyValue[]{new KeyValue("message", "Application entered background."),
                new KeyValue("activity_name", map.get("activity_name")),
                new KeyValue("activity_count", map.get("activity_count"))}));
    }

    /**
     * strategy must be a String to be stored. Otherwise the message ends in null and the data
     * under the WELocation Module tag is empty.
     */
    public LinkedHashMap buildLocationStrategyEvent(Map map) {
        Object obj = map.get("strategy");
        String strategy = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Location tracking strategy: " + strategy;

        LinkedHashMap mapOf = new LinkedHashMap();
        if (strategy != null) {
            mapOf.put("strategy", strategy);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("WELocation Module");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    public LinkedHashMap buildInlineFailedEvent(Map map) {
        // Error-severity sdk_error event under the In-Line tag carrying campaign_id.
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "App InLine Failed Fired.", "In-Line", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    public LinkedHashMap buildTimeoutEvent(Map map) {
        // target_view_id appears in the message and, with campaign_id, in the data when present. A
        // missing value prints as null only in the message.
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "WEPT: Time out Details (targetView: " + map.get("target_view_id") + ')', "property_processor", MapFactory.ofPairs(new KeyValue[]{new KeyValue("campaign_id", map.get("campaign_id")), new KeyValue("target_view_id", map.get("target_view_id"))}));
    }

    /**
     * latitude and longitude are copied as given, without type checks, each only when present.
     */
    public LinkedHashMap buildLocationUpdatedEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Location updated";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object lat = map.get("latitude");
        if (lat != null) {
            mapOf.put("latitude", lat);
        }
        Object lng = map.get("longitude");
        if (lng != null) {
            mapOf.put("longitude", lng);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("WELocation Module");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    public LinkedHashMap buildUnsupportedLayoutEvent(Map map) {
        // WARNING-level sdk_warning event. layout_type goes into both the message and the data,
        // and campaign_id joins it in the data when present.
        return buildTaggedEvent("sdk_warning", EventSeverity.WARNING, "WEP: Unsupported layout type (" + map.get("layout_type") + ')', "render_engine", MapFactory.ofPairs(new KeyValue[]{new KeyValue("campaign_id", map.get("campaign_id")), new KeyValue("layout_type", map.get("layout_type"))}));
    }

    /**
     * triggered as Boolean true picks sdk_info with INFO and the registration message. Anything
     * else picks sdk_warning with WARNING and the skip message. triggered is always stored as the
     * resolved boolean, and reason only when present.
     */
    public LinkedHashMap buildPushFcmEvent(Map map) {
        Object obj = map.get("triggered");
        Boolean triggeredFlag = obj instanceof Boolean ? (Boolean) obj : null;
        boolean isTriggered = triggeredFlag != null ? triggeredFlag.booleanValue() : false;

        String eventName = isTriggered ? "sdk_info" : "sdk_warning";
        String message = isTriggered ? "App BOOT - Register with FCM" : "Skip FCM Registration";

        EventData eventData = new EventData(22);
        eventData.eventName = eventName;
        EventSeverity severity;
        if (isTriggered) {
            severity = EventSeverity.INFO;
        } else {
            severity = EventSeverity.WARNING;
        }
        severity.getClass();
        eventData.severity = severity;
        eventData.message = message;

        LinkedHashMap mapOf = new LinkedHashMap();
        mapOf.put("triggered", isTriggered);
        Object reason = map.get("reason");
        if (reason != null) {
            mapOf.put("reason", reason);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, eventName);
    }

    public LinkedHashMap buildP13FailedEvent(Map map) {
        // Error-severity event under the network tag recording campaign_id, built through
        // buildTaggedEvent.
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "P13 fetching failed", "network", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    public LinkedHashMap buildCallbackDeregisteredEvent() {
        // Takes no input and passes an empty data map, so the data holds only the channel inline
        // that buildTaggedEvent adds.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "Campaign Callback De-registered.", "callback", Collections.emptyMap());
    }

    /**
     * When callback_type is absent or not a String, the message reads null callback registered and
     * no type key is stored.
     */
    public LinkedHashMap buildCallbackTypeEvent(Map map) {
        Object obj = map.get("callback_type");
        String callbackType = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = callbackType + " callback registered";

        LinkedHashMap mapOf = new LinkedHashMap();
        if (callbackType != null) {
            mapOf.put("type", callbackType);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    public LinkedHashMap buildP13FetchEvent(Map map) {
        // INFO counterpart of buildP13FailedEvent, with the same network tag and campaign_id data.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "Fetching P13 data", "network", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    public LinkedHashMap buildCallbackRegisteredEvent() {
        // Same as buildCallbackDeregisteredEvent apart from the message; the data holds only
        // channel inline.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "Campaign Callback registered.", "callback", Collections.emptyMap());
    }

    /**
     * Uses campaign_list_received as both the event name and the builder name, with an empty
     * message. ids and channel are copied raw when present.
     */
    public LinkedHashMap buildCampaignListEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "campaign_list_received";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object ids = map.get("ids");
        if (ids != null) {
            mapOf.put("ids", ids);
        }
        Object channel = map.get("channel");
        if (channel != null) {
            mapOf.put("channel", channel);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign_list");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "campaign_list_received");
    }

    /**
     * count is the size of rendering_ids when it is a List, else 0. For example, three ids give
     * Dispatching 3 campaigns for rendering and count 3. The raw value is still stored under ids
     * even when it is not a List, in which case count stays 0.
     */
    public LinkedHashMap buildCampaignDispatchEvent(Map map) {
        Object obj = map.get("rendering_ids");
        List renderingIds = obj instanceof List ? (List) obj : null;
        int count;
        if (renderingIds != null) {
            count = renderingIds.size();
        } else {
            count = 0;
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Dispatching " + count + " campaigns for rendering";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object ids = map.get("rendering_ids");
        if (ids != null) {
            mapOf.put("ids", ids);
        }
        mapOf.put("count", count);
        mapOf.put("channel", "inapp");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    public LinkedHashMap buildInlineViewLoadedEvent(Map map) {
        // view_tag appears in the message and, when present, in the data under the In-Line tag.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEP: InlineView loaded tag=" + map.get("view_tag"), "In-Line", MapUtils.pickEntries("view_tag", "view_tag", map));
    }

    public LinkedHashMap buildInitializedEvent() {
        // Takes no input and uses the event name sdk_init, with the fixed data status initialized
        // plus the channel buildTaggedEvent adds.
        return buildTaggedEvent("sdk_init", EventSeverity.INFO, "WEPersonalization initialized", "lifecycle", Collections.singletonMap("status", "initialized"));
    }

    @Override
    public long getDelay(Request request) {
        return -1L;
    }

    /**
     * An ids value that is missing or not a List becomes an empty list, so count is 0 and ids is
     * stored as an empty list. channel is always inapp.
     */
    public LinkedHashMap buildInAppEvaluationEvent(Map map) {
        Object idsObj = map.get("ids");
        List ids = idsObj instanceof List ? (List) idsObj : null;
        if (ids == null) {
            ids = Collections.emptyList();
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "campaign_evaluation_completed";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "InApp evaluation completed";

        LinkedHashMap mapOf = new LinkedHashMap();
        mapOf.put("channel", "inapp");
        mapOf.put("ids", ids);
        mapOf.put("count", ids.size());
        mapOf.put("action", "evaluation_completed");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "campaign_evaluation_completed");
    }

    @Override
    public Waiter createWaiter() {
        return new TimedWaiter(-9223372036854775807L);
    }

    public LinkedHashMap buildInvalidLayoutEvent(Map map) {
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "WEP: Invalid layoutType, skipping render", "render_engine", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    @Override
    public void onDelayed(long delay) {
    }

    /**
     * Same as buildInAppEvaluationEvent except for channel inline and its own message text.
     */
    public LinkedHashMap buildInlineEvaluationEvent(Map map) {
        Object idsObj = map.get("ids");
        List ids = idsObj instanceof List ? (List) idsObj : null;
        if (ids == null) {
            ids = Collections.emptyList();
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "campaign_evaluation_completed";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Inline evaluation completed";

        LinkedHashMap mapOf = new LinkedHashMap();
        mapOf.put("channel", "inline");
        mapOf.put("ids", ids);
        mapOf.put("count", ids.size());
        mapOf.put("action", "evaluation_completed");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "campaign_evaluation_completed");
    }

    /**
     * delivery_status is fixed at clicked. notification_id, experiment_id and cta_id are copied
     * when present under the push_notification tag.
     */
    public LinkedHashMap buildPushClickedEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Push notification clicked";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object notificationId = map.get("notification_id");
        if (notificationId != null) {
            mapOf.put("notification_id", notificationId);
        }
        Object experimentId = map.get("experiment_id");
        if (experimentId != null) {
            mapOf.put("experiment_id", experimentId);
        }
        Object ctaId = map.get("cta_id");
        if (ctaId != null) {
            mapOf.put("cta_id", ctaId);
        }
        mapOf.put("delivery_status", "clicked");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    public LinkedHashMap buildInvalidPropertyEvent(Map map) {
        // target_view_id appears in the message, and joins campaign_id in the data when present.
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "WEP: Invalid property - no callback or targetView found tag=" + map.get("target_view_id"), "property_processor", MapFactory.ofPairs(new KeyValue[]{new KeyValue("campaign_id", map.get("campaign_id")), new KeyValue("target_view_id", map.get("target_view_id"))}));
    }

    public LinkedHashMap buildViewRemovedEvent(Map map) {
        // view_tag appears in the message and, when present, in the data.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEPI: removing existing view " + map.get("view_tag"), "In-Line", MapUtils.pickEntries("view_tag", "view_tag", map));
    }

    /**
     * The message is built from the input whatever the actual comparison is. For example,
     * campaign_id c1, campaign_order 5 and current_min_order 2 give c1 skipped: order 5 > min 2,
     * and absent values print as null.
     */
    public LinkedHashMap buildCampaignSkippedEvent(Map map) {
        Object obj = map.get("campaign_id");
        String campaignId = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = campaignId + " skipped: order " + map.get("campaign_order") + " > min " + map.get("current_min_order");

        LinkedHashMap mapOf = new LinkedHashMap();
        if (campaignId != null) {
            mapOf.put("id", campaignId);
        }
        Object campaignOrder = map.get("campaign_order");
        if (campaignOrder != null) {
            mapOf.put("campaign_order", campaignOrder);
        }
        Object currentMinOrder = map.get("current_min_order");
        if (currentMinOrder != null) {
            mapOf.put("current_min_order", currentMinOrder);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * WARNING event with delivery_status deduplicated and the two ids when present, built under
     * the sdk_warning name.
     */
    public LinkedHashMap buildPushDeduplicatedEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_warning";
        eventData.severity = EventSeverity.WARNING;
        eventData.message = "Push already shown, skipping render";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object notificationId = map.get("notification_id");
        if (notificationId != null) {
            mapOf.put("notification_id", notificationId);
        }
        Object experimentId = map.get("experiment_id");
        if (experimentId != null) {
            mapOf.put("experiment_id", experimentId);
        }
        mapOf.put("delivery_status", "deduplicated");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_warning");
    }

    public LinkedHashMap buildInvalidTargetViewEvent(Map map) {
        // Error event under In-Line recording target_view_id through buildTaggedEvent.
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "WEP: target view id is invalid", "In-Line", MapUtils.pickEntries("target_view_id", "target_view_id", map));
    }

    /**
     * delivery_status is fixed at dismissed, with the same optional ids as the other push events.
     */
    public LinkedHashMap buildPushDismissedEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Push notification dismissed";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object notificationId = map.get("notification_id");
        if (notificationId != null) {
            mapOf.put("notification_id", notificationId);
        }
        Object experimentId = map.get("experiment_id");
        if (experimentId != null) {
            mapOf.put("experiment_id", experimentId);
        }
        mapOf.put("delivery_status", "dismissed");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * Returns false for every input, including null and empty sequences.
     */
    public boolean isEmptyText(CharSequence charSequence) {
        return false;
    }

    @Override
    public String resolve(String key, String value) {
        return null;
    }

    /**
     * success chooses the event name, severity and message together. campaign_count is renamed to
     * in_app_campaign_count in the data, and inline_campaign_count keeps its name.
     */
    public LinkedHashMap buildConfigLoadedEvent(Map map) {
        Object successObj = map.get("success");
        Boolean successFlag = successObj instanceof Boolean ? (Boolean) successObj : null;
        boolean isSuccess = successFlag != null ? successFlag.booleanValue() : false;

        String eventName = isSuccess ? "sdk_info" : "sdk_error";

        EventData eventData = new EventData(22);
        eventData.eventName = eventName;
        EventSeverity severity;
        if (isSuccess) {
            severity = EventSeverity.INFO;
        } else {
            severity = EventSeverity.ERROR;
        }
        severity.getClass();
        eventData.severity = severity;
        String message;
        if (isSuccess) {
            message = "Configuration loaded successfully";
        } else {
            message = "Configuration load failed";
        }
        eventData.message = message;

        LinkedHashMap mapOf = new LinkedHashMap();
        mapOf.put("success", isSuccess);
        Object campaignCount = map.get("campaign_count");
        if (campaignCount != null) {
            mapOf.put("in_app_campaign_count", campaignCount);
        }
        Object inlineCampaignCount = map.get("inline_campaign_count");
        if (inlineCampaignCount != null) {
            mapOf.put("inline_campaign_count", inlineCampaignCount);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("configuration");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, eventName);
    }

    /**
     * delivery_status is fixed at received. notification_id and experiment_id are copied when
     * present.
     */
    public LinkedHashMap buildPushReceivedEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Push notification received";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object notificationId = map.get("notification_id");
        if (notificationId != null) {
            mapOf.put("notification_id", notificationId);
        }
        Object experimentId = map.get("experiment_id");
        if (experimentId != null) {
            mapOf.put("experiment_id", experimentId);
        }
        mapOf.put("delivery_status", "received");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    public LinkedHashMap buildMaxInlineReachedEvent(Map map) {
        // WARNING event that shows skipped_count in parentheses in the message and stores it in
        // the data when present.
        return buildTaggedEvent("sdk_warning", EventSeverity.WARNING, "WEP: Max inline count reached, skipping remaining properties (" + map.get("skipped_count") + ')', "In-Line", MapUtils.pickEntries("skipped_count", "skipped_count", map));
    }

    /**
     * identifier must be a String to be stored. Otherwise the message ends in null.
     */
    public LinkedHashMap buildPushPayloadEvent(Map map) {
        Object obj = map.get("identifier");
        String identifier = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Push payload received: " + identifier;

        LinkedHashMap mapOf = new LinkedHashMap();
        if (identifier != null) {
            mapOf.put("identifier", identifier);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * An event_name that is missing or not a String becomes empty and serves as both the data
     * value and the message. attributes is stored under event_data when present.
     */
    public LinkedHashMap buildApplicationEvent(Map map) {
        Object obj = map.get("event_name");
        String eventName = obj instanceof String ? (String) obj : null;
        String safeEventName = eventName;
        if (eventName == null) {
            safeEventName = "";
        }

        Object attributes = map.get("attributes");

        LinkedHashMap mapOf = MapUtils.mapOf("event_name", safeEventName);
        if (attributes != null) {
            mapOf.put("event_data", attributes);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("application_event");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        EventData eventData = new EventData(22);
        eventData.eventName = "application_event_tracked";
        eventData.severity = EventSeverity.INFO;
        eventData.message = safeEventName;

        return EventBuilder.build(eventData, emptyList, this, "application_event_tracked");
    }

    /**
     * Two tags share one list: campaign, with id, experiment_id and channel push, and
     * push_notification, carrying style when present. notification_id must be a String to appear
     * as id.
     */
    public LinkedHashMap buildPushRenderEvent(Map map) {
        Object obj = map.get("notification_id");
        String notificationId = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "campaign_rendered";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Rendering push: " + notificationId;

        LinkedHashMap mapOf = new LinkedHashMap();
        if (notificationId != null) {
            mapOf.put("id", notificationId);
        }
        Object experimentId = map.get("experiment_id");
        if (experimentId != null) {
            mapOf.put("experiment_id", experimentId);
        }
        mapOf.put("channel", "push");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        Object style = map.get("style");
        if (style != null) {
            mapOf2.put("style", style);
        }

        LinkedHashMap createTag2 = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        return EventBuilder.build(eventData, emptyList, this, "campaign_rendered");
    }

    public LinkedHashMap buildCampaignIdMissingEvent(Map map) {
        // Error event under the network tag that records campaign_id when present.
        return buildTaggedEvent("sdk_error", EventSeverity.ERROR, "CampaignId/VariationID is missing", "network", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    /**
     * provider is read twice: as a String for the message, empty when absent, and raw for
     * token_type. A non-String provider therefore still lands in the data, while the message
     * becomes a leading space followed by token registered.
     */
    public LinkedHashMap buildPushTokenRegisteredEvent(Map map) {
        Object obj = map.get("provider");
        String provider = obj instanceof String ? (String) obj : null;
        String safeProvider = provider;
        if (provider == null) {
            safeProvider = "";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "push_token_registered";
        eventData.severity = EventSeverity.INFO;
        eventData.message = safeProvider + " token registered";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object token = map.get("token");
        if (token != null) {
            mapOf.put("token", token);
        }
        Object providerObj = map.get("provider");
        if (providerObj != null) {
            mapOf.put("token_type", providerObj);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "push_token_registered");
    }

    /**
     * An event_name that is missing or not a String becomes empty in both the message and the
     * data. category is always analytics.
     */
    public LinkedHashMap buildReservedNameErrorEvent(Map map) {
        Object obj = map.get("event_name");
        String eventName = obj instanceof String ? (String) obj : null;
        String safeEventName = eventName;
        if (eventName == null) {
            safeEventName = "";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_error";
        eventData.severity = EventSeverity.ERROR;
        eventData.message = "Cannot use " + safeEventName + " as custom event name since it is a reserved system event name.";

        LinkedHashMap mapOf = MapUtils.mapOf("event_name", safeEventName);
        Object reason = map.get("reason");
        if (reason != null) {
            mapOf.put("reason", reason);
        }
        mapOf.put("category", "analytics");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("analytics");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_error");
    }

    /**
     * provider and reason become empty strings in the message when absent, but are copied raw into
     * the data. For example, provider P and reason R give P token rejected: R.
     */
    public LinkedHashMap buildPushTokenRejectedEvent(Map map) {
        Object obj = map.get("provider");
        String provider = obj instanceof String ? (String) obj : null;
        String safeProvider = provider;
        if (provider == null) {
            safeProvider = "";
        }

        Object obj2 = map.get("reason");
        String reason = obj2 instanceof String ? (String) obj2 : null;
        String safeReason = reason;
        if (reason == null) {
            safeReason = "";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_warning";
        eventData.severity = EventSeverity.WARNING;
        eventData.message = safeProvider + " token rejected: " + safeReason;

        LinkedHashMap mapOf = new LinkedHashMap();
        Object providerObj = map.get("provider");
        if (providerObj != null) {
            mapOf.put("token_type", providerObj);
        }
        Object reasonObj = map.get("reason");
        if (reasonObj != null) {
            mapOf.put("reason", reasonObj);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_notification");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_warning");
    }

    public LinkedHashMap buildViewTriggerCallbackEvent(Map map) {
        // campaign_id appears in the message and, when present, in the data under the callback
        // tag.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEP: onViewTrigger | PID: " + map.get("campaign_id"), "callback", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    /**
     * Stores each of the three token keys that is present. The event name and the message are both
     * push_tokens.
     */
    public LinkedHashMap buildPushTokensEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "push_tokens";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "push_tokens";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object fcmToken = map.get("fcm_token");
        if (fcmToken != null) {
            mapOf.put("fcm_token", fcmToken);
        }
        Object miToken = map.get("mi_token");
        if (miToken != null) {
            mapOf.put("mi_token", miToken);
        }
        Object hwToken = map.get("hw_token");
        if (hwToken != null) {
            mapOf.put("hw_token", hwToken);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("push_tokens");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "push_tokens");
    }

    /**
     * The message is the uri string, or no uri when it is absent or not a String. type and handled
     * are copied raw when present.
     */
    public LinkedHashMap buildUriEvent(Map map) {
        Object obj = map.get("uri");
        String uri = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        String message = "no uri";
        if (uri != null) {
            message = uri;
        }
        eventData.message = message;

        LinkedHashMap mapOf = new LinkedHashMap();
        if (uri != null) {
            mapOf.put("uri", uri);
        }
        Object type = map.get("type");
        if (type != null) {
            mapOf.put("type", type);
        }
        Object handled = map.get("handled");
        if (handled != null) {
            mapOf.put("handled", handled);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("SDK Info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * The count comes from evaluated_ids when it is a List, else 0. For example, [a, b, c] gives
     * Evaluated 3 campaigns and count 3. The raw value is stored under evaluated_ids even when it
     * is not a List.
     */
    public LinkedHashMap buildEvaluatedEvent(Map map) {
        Object evaluatedIdsObj = map.get("evaluated_ids");
        List evaluatedIds = evaluatedIdsObj instanceof List ? (List) evaluatedIdsObj : null;
        int evaluatedCount;
        if (evaluatedIds != null) {
            evaluatedCount = evaluatedIds.size();
        } else {
            evaluatedCount = 0;
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Evaluated " + evaluatedCount + " campaigns";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object evaluatedIds3 = map.get("evaluated_ids");
        if (evaluatedIds3 != null) {
            mapOf.put("evaluated_ids", evaluatedIds3);
        }
        // execution_chain is stored as its toString() text, or as [] when it is absent. A
        // toString() that returns null also falls back to [].
        Object chain = map.get("execution_chain");
        String executionChain;
        if (chain != null) {
            executionChain = chain.toString();
            if (executionChain == null) {
                executionChain = "[]";
            }
        } else {
            executionChain = "[]";
        }
        mapOf.put("execution_chain", executionChain);
        mapOf.put("count", evaluatedCount);

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * recoverable is TRUE here, unlike the crash event. A missing message gives an empty event
     * message and no message key, and category is always unknown.
     */
    public LinkedHashMap buildErrorEvent(Map map) {
        Object obj = map.get("message");
        String message = obj instanceof String ? (String) obj : null;

        Object obj2 = map.get("stacktrace");
        String stacktrace = obj2 instanceof String ? (String) obj2 : null;

        LinkedHashMap mapOf = new LinkedHashMap();
        Object type = map.get("type");
        if (type != null) {
            mapOf.put("type", type);
        }
        if (message != null) {
            mapOf.put("message", message);
        }
        mapOf.put("category", "unknown");
        mapOf.put("recoverable", Boolean.TRUE);
        if (stacktrace != null) {
            mapOf.put("stacktrace", stacktrace);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("error");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_error";
        eventData.severity = EventSeverity.ERROR;
        String eventMessage = "";
        if (message != null) {
            eventMessage = message;
        }
        eventData.message = eventMessage;

        return EventBuilder.build(eventData, emptyList, this, "sdk_error");
    }

    @Override
    public void onScrollLimit(int i, int i2, int i3, boolean z) {
    }

    @Override
    public void onScrollProgress(int i, int i2, int i3, int i4) {
    }

    /**
     * trigger_event_name is renamed to trigger_event, and execution_chain follows the same
     * toString() or [] rule as buildEvaluatedEvent.
     */
    public LinkedHashMap buildCampaignEvaluationStartedEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "campaign_evaluation_started";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Campaign evaluation started";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object triggerEventName = map.get("trigger_event_name");
        if (triggerEventName != null) {
            mapOf.put("trigger_event", triggerEventName);
        }
        Object chain = map.get("execution_chain");
        String executionChain;
        if (chain != null) {
            executionChain = chain.toString();
            if (executionChain == null) {
                executionChain = "[]";
            }
        } else {
            executionChain = "[]";
        }
        mapOf.put("execution_chain", executionChain);
        mapOf.put("action", "evaluation_started");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "campaign_evaluation_started");
    }

    public LinkedHashMap buildMaxInlineCountEvent(Map map) {
        // max_inline_count appears in the message and, when present, in the data.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEP: Properties received, maxInlineCount=" + map.get("max_inline_count"), "In-Line", MapUtils.pickEntries("max_inline_count", "max_inline_count", map));
    }

    /**
     * Copies whichever of the four capping keys are present, keeping their names, under the
     * campaign tag.
     */
    public LinkedHashMap buildFrequencyConfigEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Frequency capping configuration loaded";

        LinkedHashMap mapOf = new LinkedHashMap();
        Object inAppFcCount = map.get("in_app_fc_count");
        if (inAppFcCount != null) {
            mapOf.put("in_app_fc_count", inAppFcCount);
        }
        Object inAppFcTimeGap = map.get("in_app_fc_time_gap");
        if (inAppFcTimeGap != null) {
            mapOf.put("in_app_fc_time_gap", inAppFcTimeGap);
        }
        Object inlineFcCount = map.get("inline_fc_count");
        if (inlineFcCount != null) {
            mapOf.put("inline_fc_count", inlineFcCount);
        }
        Object inlineFcTimeGap = map.get("inline_fc_time_gap");
        if (inlineFcTimeGap != null) {
            mapOf.put("inline_fc_time_gap", inlineFcTimeGap);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * A session_type that is missing or not a String becomes empty, which gives the message
     * session created with a leading space. The same text is repeated under message in the data.
     */
    public LinkedHashMap buildSessionCreatedEvent(Map map) {
        Object obj = map.get("session_type");
        String sessionType = obj instanceof String ? (String) obj : null;
        String safeSessionType = sessionType;
        if (sessionType == null) {
            safeSessionType = "";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = safeSessionType + " session created";

        LinkedHashMap mapOf = new LinkedHashMap();
        mapOf.put("message", safeSessionType + " session created");
        mapOf.put("session_type", safeSessionType);

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("SDK Info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    public LinkedHashMap buildCampaignListRequestEvent(Map map) {
        // Routes through buildTaggedEvent, so unlike buildCampaignListEvent the data also gets
        // channel inline and the tag is In-Line.
        return buildTaggedEvent("campaign_list_received", EventSeverity.INFO, "", "In-Line", MapUtils.pickEntries("ids", "ids", map));
    }

    /**
     * A missing campaign_id becomes an empty id and message. is_inline picks the channel, and is
     * stored again under the campaign_session_success tag together with is_control_group when
     * present.
     */
    public LinkedHashMap buildRuleSuccessEvent(Map map) {
        Object obj = map.get("campaign_id");
        String campaignId = obj instanceof String ? (String) obj : null;
        String safeCampaignId = campaignId;
        if (campaignId == null) {
            safeCampaignId = "";
        }

        Object obj2 = map.get("is_inline");
        Boolean inlineFlag = obj2 instanceof Boolean ? (Boolean) obj2 : null;
        boolean isInline = inlineFlag != null ? inlineFlag.booleanValue() : false;

        EventData eventData = new EventData(22);
        eventData.eventName = "rule_passed";
        eventData.severity = EventSeverity.INFO;
        eventData.message = safeCampaignId;

        LinkedHashMap mapOf = MapUtils.mapOf("id", safeCampaignId);
        Object variationId = map.get("variation_id");
        if (variationId != null) {
            mapOf.put("variation_id", variationId);
        }
        String channel;
        if (isInline) {
            channel = "inline";
        } else {
            channel = "inapp";
        }
        mapOf.put("channel", channel);

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        Object isControlGroup = map.get("is_control_group");
        if (isControlGroup != null) {
            mapOf2.put("is_control_group", isControlGroup);
        }
        mapOf2.put("is_inline", isInline);

        LinkedHashMap createTag2 = TagFactory.createTag("campaign_session_success");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        return EventBuilder.build(eventData, emptyList, this, "rule_passed");
    }

    /**
     * The pass or fail outcome comes from the caller's passed flag. The gap and count checks
     * computed here only choose the failure text and are reported alongside it.
     */
    public LinkedHashMap buildFrequencyCappingEvent(Map map) {
        Object obj = map.get("campaign_id");
        String campaignId = obj instanceof String ? (String) obj : null;
        Object obj2 = map.get("is_inline");
        Boolean inlineFlag = obj2 instanceof Boolean ? (Boolean) obj2 : null;
        boolean isInline = inlineFlag != null ? inlineFlag.booleanValue() : false;
        Object obj3 = map.get("passed");
        Boolean passedFlag = obj3 instanceof Boolean ? (Boolean) obj3 : null;
        boolean isPassed = passedFlag != null ? passedFlag.booleanValue() : false;

        Object obj4 = map.get("view_count_in_session");
        // Only Long values are read. An Integer or other number is treated as missing and becomes
        // 0, or null for fc_count, which changes both checks below.
        Long viewCount = obj4 instanceof Long ? (Long) obj4 : null;
        long viewCountLong;
        if (viewCount != null) {
            viewCountLong = viewCount.longValue();
        } else {
            viewCountLong = 0L;
        }

        Object obj5 = map.get("last_view_timestamp");
        Long lastViewTimestamp = obj5 instanceof Long ? (Long) obj5 : null;
        long lastViewTimestampLong;
        if (lastViewTimestamp != null) {
            lastViewTimestampLong = lastViewTimestamp.longValue();
        } else {
            lastViewTimestampLong = 0L;
        }

        Object obj6 = map.get("fc_time_gap");
        Long fcTimeGap = obj6 instanceof Long ? (Long) obj6 : null;
        long fcTimeGapLong;
        if (fcTimeGap != null) {
            fcTimeGapLong = fcTimeGap.longValue();
        } else {
            fcTimeGapLong = 0L;
        }

        Object obj7 = map.get("fc_count");
        Long fcCount = obj7 instanceof Long ? (Long) obj7 : null;

        Object obj8 = map.get("time_diff");
        Long timeDiff = obj8 instanceof Long ? (Long) obj8 : null;
        long timeDiffLong;
        if (timeDiff != null) {
            timeDiffLong = timeDiff.longValue();
        } else {
            timeDiffLong = 0L;
        }

        boolean timeGapPassed;
        // The gap check passes when there was no earlier view (timestamp 0 or less) or when
        // time_diff has reached fc_time_gap. For example, timestamp 1000, time_diff 2000 and gap
        // 5000 fail it, while time_diff 5000 passes.
        if (lastViewTimestampLong <= 0 || timeDiffLong >= fcTimeGapLong) {
            timeGapPassed = true;
        } else {
            timeGapPassed = false;
        }

        boolean countPassed;
        // The count check passes when no fc_count limit is given or when the session view count is
        // below it. For example, 3 views against a limit of 3 fail.
        if (fcCount == null || viewCountLong < fcCount) {
            countPassed = true;
        } else {
            countPassed = false;
        }

        String eventName;
        if (isPassed) {
            eventName = "rule_passed";
        } else {
            eventName = "base_check_failed";
        }

        // On failure the gap check is reported first, then the count check, then a generic text.
        // Using the numbers above, the text is Frequency capping time gap not met (2000 ms < 5000
        // ms).
        String fcFailureReason = null;
        if (!isPassed) {
            if (!timeGapPassed) {
                fcFailureReason = "Frequency capping time gap not met (" + timeDiffLong + " ms < " + fcTimeGapLong + " ms)";
            } else if (!countPassed) {
                fcFailureReason = "Frequency capping view limit reached (" + viewCountLong + " >= " + fcCount + ")";
            } else {
                fcFailureReason = "Frequency capping blocked";
            }
        }

        EventData eventData = new EventData(22);
        eventData.eventName = eventName;
        EventSeverity severity;
        if (isPassed) {
            severity = EventSeverity.INFO;
        } else {
            severity = EventSeverity.ERROR;
        }
        severity.getClass();
        eventData.severity = severity;
        String passedText;
        if (isPassed) {
            passedText = "passed";
        } else {
            passedText = "blocked";
        }
        // A missing campaign_id makes the message read null FC passed or null FC blocked.
        eventData.message = campaignId + " FC " + passedText;

        LinkedHashMap mapOf = new LinkedHashMap();
        String failedMessage = fcFailureReason == null ? null : "failed_reason: ".concat(fcFailureReason);
        if (failedMessage != null) {
            mapOf.put("message", failedMessage);
        }
        String category = isPassed ? null : "campaign";
        if (category != null) {
            mapOf.put("category", category);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("error_info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        if (campaignId != null) {
            mapOf2.put("id", campaignId);
        }
        String channel;
        if (isInline) {
            channel = "inline";
        } else {
            channel = "inapp";
        }
        mapOf2.put("channel", channel);

        LinkedHashMap createTag2 = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        String status = isPassed ? "info" : "error";
        LinkedHashMap statusData = new LinkedHashMap();
        // status is always info or error here, so the empty-tag branch does not run. statusData is
        // passed to putAndAdd with no entries.
        if (status.length() <= 0) {
            ErrorReporter.report("tag cannot be null or empty");
            return null;
        }
        LinkedHashMap statusTag = TagFactory.createTag(status);
        MapUtils.putAndAdd(statusData, statusTag, "metadata", emptyList, statusTag);

        // All computed values are reported whatever the outcome, so a passing event still shows
        // the gap and count figures. fc_max_views is stored only when a limit was given.
        LinkedHashMap mapOf3 = new LinkedHashMap();
        mapOf3.put("fc_time_diff_ms", timeDiffLong);
        mapOf3.put("fc_required_gap_ms", fcTimeGapLong);
        mapOf3.put("fc_time_gap_passed", timeGapPassed);
        mapOf3.put("fc_views_in_session", viewCountLong);
        if (fcCount != null) {
            mapOf3.put("fc_max_views", fcCount);
        }
        mapOf3.put("fc_count_passed", countPassed);
        mapOf3.put("passed", isPassed);

        LinkedHashMap createTag3 = TagFactory.createTag("campaign_basecheck_failed");
        MapUtils.putAndAdd(mapOf3, createTag3, "metadata", emptyList, createTag3);

        return EventBuilder.build(eventData, emptyList, this, eventName);
    }

    /**
     * An event_name that is missing or not a String becomes empty for both the message and the
     * data. system_data and event_data are copied raw when present.
     */
    public LinkedHashMap buildApplicationEventTracked(Map map) {
        Object obj = map.get("event_name");
        String eventName = obj instanceof String ? (String) obj : null;
        String safeEventName = eventName;
        if (eventName == null) {
            safeEventName = "";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "application_event_tracked";
        eventData.severity = EventSeverity.INFO;
        eventData.message = safeEventName;

        LinkedHashMap mapOf = MapUtils.mapOf("event_name", safeEventName);
        Object systemData = map.get("system_data");
        if (systemData != null) {
            mapOf.put("system_data", systemData);
        }
        Object eventData2 = map.get("event_data");
        if (eventData2 != null) {
            mapOf.put("event_data", eventData2);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("application_event");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "application_event_tracked");
    }

    public LinkedHashMap buildInlineReceivedEvent(Map map) {
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "App InLine Received Fired.", "In-Line", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    /**
     * The meaning is inverted relative to the other check builders: excluded true gives
     * base_check_failed with ERROR, while false gives rule_passed with INFO and the campaign id as
     * message. A missing or non-Boolean excluded counts as not excluded.
     */
    public LinkedHashMap buildExclusionEvent(Map map) {
        Object obj = map.get("excluded");
        Boolean excludedFlag = obj instanceof Boolean ? (Boolean) obj : null;
        boolean isExcluded = excludedFlag != null ? excludedFlag.booleanValue() : false;

        Object obj2 = map.get("campaign_id");
        String campaignId = obj2 instanceof String ? (String) obj2 : null;

        Object obj3 = map.get("current_screen_path");
        String currentScreen = obj3 instanceof String ? (String) obj3 : null;

        String eventName;
        if (isExcluded) {
            eventName = "base_check_failed";
        } else {
            eventName = "rule_passed";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = eventName;
        EventSeverity severity;
        if (isExcluded) {
            severity = EventSeverity.ERROR;
        } else {
            severity = EventSeverity.INFO;
        }
        severity.getClass();
        eventData.severity = severity;
        String message;
        if (isExcluded) {
            message = "target_activity: " + currentScreen;
        } else {
            message = campaignId;
            if (campaignId == null) {
                message = "";
            }
        }
        eventData.message = message;

        LinkedHashMap mapOf = new LinkedHashMap();
        // The failure text and category appear only when excluded. A missing current_screen_path
        // prints as null in both the message and this text.
        String failedMessage = isExcluded ? "failed_reason: Target activity exclusion at " + currentScreen : null;
        if (failedMessage != null) {
            mapOf.put("message", failedMessage);
        }
        String category = isExcluded ? "campaign" : null;
        if (category != null) {
            mapOf.put("category", category);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("error_info");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        if (campaignId != null) {
            mapOf2.put("id", campaignId);
        }
        mapOf2.put("channel", "inapp");

        LinkedHashMap createTag2 = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        String status = isExcluded ? "error" : "info";
        LinkedHashMap statusData = new LinkedHashMap();
        if (status.length() <= 0) {
            ErrorReporter.report("tag cannot be null or empty");
            return null;
        }
        LinkedHashMap statusTag = TagFactory.createTag(status);
        MapUtils.putAndAdd(statusData, statusTag, "metadata", emptyList, statusTag);

        // target_activities is renamed to excluded_screens, and is_excluded is always stored.
        LinkedHashMap mapOf3 = new LinkedHashMap();
        if (currentScreen != null) {
            mapOf3.put("current_screen", currentScreen);
        }
        Object targetActivities = map.get("target_activities");
        if (targetActivities != null) {
            mapOf3.put("excluded_screens", targetActivities);
        }
        mapOf3.put("is_excluded", isExcluded);

        LinkedHashMap createTag3 = TagFactory.createTag("campaign_basecheck_failed");
        MapUtils.putAndAdd(mapOf3, createTag3, "metadata", emptyList, createTag3);

        return EventBuilder.build(eventData, emptyList, this, eventName);
    }

    /**
     * The message joins geofence_id and transition_type, printing null for either when absent.
     * Coordinates are copied raw.
     */
    public LinkedHashMap buildGeofenceEvent(Map map) {
        Object obj = map.get("geofence_id");
        String geofenceId = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "GeoFence " + geofenceId + " " + map.get("transition_type");

        LinkedHashMap mapOf = new LinkedHashMap();
        if (geofenceId != null) {
            mapOf.put("geofence_id", geofenceId);
        }
        Object transitionType = map.get("transition_type");
        if (transitionType != null) {
            mapOf.put("transition_type", transitionType);
        }
        Object lat = map.get("latitude");
        if (lat != null) {
            mapOf.put("latitude", lat);
        }
        Object lng = map.get("longitude");
        if (lng != null) {
            mapOf.put("longitude", lng);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("WELocation Module");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * action is fixed at delete, and attributes is copied raw when present under the user tag.
     */
    public LinkedHashMap buildAttributesDeletedEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "user_attribute_deleted";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "User attributes deleted";

        LinkedHashMap mapOf = MapUtils.mapOf("action", "delete");
        Object attributes = map.get("attributes");
        if (attributes != null) {
            mapOf.put("attributes", attributes);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("user");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "user_attribute_deleted");
    }

    /**
     * campaign_id appears twice: as id under the campaign tag and as campaign_id under
     * render_engine. channel is always inline.
     */
    public LinkedHashMap buildRenderFinishedEvent(Map map) {
        Object obj = map.get("campaign_id");
        String campaignId = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "campaign_rendered";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "Rendering finished";

        LinkedHashMap mapOf = new LinkedHashMap();
        if (campaignId != null) {
            mapOf.put("id", campaignId);
        }
        mapOf.put("channel", "inline");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        if (campaignId != null) {
            mapOf2.put("campaign_id", campaignId);
        }

        LinkedHashMap createTag2 = TagFactory.createTag("render_engine");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        return EventBuilder.build(eventData, emptyList, this, "campaign_rendered");
    }

    /**
     * A reason that is missing or not a String leaves the message empty, but the raw reason is
     * still copied when present.
     */
    public LinkedHashMap buildUserUpdateWarningEvent(Map map) {
        Object obj = map.get("reason");
        String reason = obj instanceof String ? (String) obj : null;
        String safeReason = reason;
        if (reason == null) {
            safeReason = "";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_warning";
        eventData.severity = EventSeverity.WARNING;
        eventData.message = safeReason;

        LinkedHashMap mapOf = new LinkedHashMap();
        Object attributeName = map.get("attribute_name");
        if (attributeName != null) {
            mapOf.put("attribute_name", attributeName);
        }
        Object reasonObj = map.get("reason");
        if (reasonObj != null) {
            mapOf.put("reason", reasonObj);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("User Update");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_warning");
    }

    /**
     * success picks rule_passed with INFO or rule_failed with ERROR. A missing campaign_id becomes
     * empty, and channel defaults to inapp unless a String is given.
     */
    public LinkedHashMap buildRuleResultEvent(Map map) {
        Object obj = map.get("success");
        Boolean successFlag = obj instanceof Boolean ? (Boolean) obj : null;
        boolean isSuccess = successFlag != null ? successFlag.booleanValue() : false;

        Object obj2 = map.get("campaign_id");
        String campaignId = obj2 instanceof String ? (String) obj2 : null;
        String safeCampaignId = campaignId;
        if (campaignId == null) {
            safeCampaignId = "";
        }

        String fcEventName;
        if (isSuccess) {
            fcEventName = "rule_passed";
        } else {
            fcEventName = "rule_failed";
        }

        EventData eventData = new EventData(22);
        eventData.eventName = fcEventName;
        EventSeverity severity;
        if (isSuccess) {
            severity = EventSeverity.INFO;
        } else {
            severity = EventSeverity.ERROR;
        }
        severity.getClass();
        eventData.severity = severity;
        eventData.message = safeCampaignId;

        LinkedHashMap mapOf = MapUtils.mapOf("id", safeCampaignId);
        Object channel = map.get("channel");
        String channelString = channel instanceof String ? (String) channel : null;
        String channel2 = "inapp";
        if (channelString != null) {
            channel2 = channelString;
        }
        mapOf.put("channel", channel2);

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        String status = isSuccess ? "info" : "error";
        LinkedHashMap statusData = new LinkedHashMap();
        if (status.length() <= 0) {
            ErrorReporter.report("tag cannot be null or empty");
            return null;
        }
        LinkedHashMap statusTag = TagFactory.createTag(status);
        MapUtils.putAndAdd(statusData, statusTag, "metadata", emptyList, statusTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        Object phase = map.get("phase");
        if (phase != null) {
            mapOf2.put("phase", phase);
        }
        mapOf2.put("result", isSuccess);
        // error is read only on failure and stored as reason. The rule key is renamed to
        // expression, and data_snapshot is copied raw.
        Object reason;
        if (isSuccess) {
            reason = null;
        } else {
            reason = map.get("error");
        }
        if (reason != null) {
            mapOf2.put("reason", reason);
        }
        Object expression = map.get("rule");
        if (expression != null) {
            mapOf2.put("expression", expression);
        }
        Object dataSnapshot = map.get("data_snapshot");
        if (dataSnapshot != null) {
            mapOf2.put("data_snapshot", dataSnapshot);
        }

        LinkedHashMap createTag2 = TagFactory.createTag("rule");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        String metricsName;
        if (isSuccess) {
            metricsName = "rule_passed";
        } else {
            metricsName = "rule_failed";
        }
        // metricsName is always rule_passed or rule_failed, so the empty-tag branch does not run.
        // The extra tag carries an empty data map.
        if (metricsName.length() <= 0) {
            ErrorReporter.report("tag cannot be null or empty");
            return null;
        }

        LinkedHashMap mapOf3 = new LinkedHashMap();
        LinkedHashMap createTag3 = TagFactory.createTag(metricsName);
        MapUtils.putAndAdd(mapOf3, createTag3, "metadata", emptyList, createTag3);

        return EventBuilder.build(eventData, emptyList, this, fcEventName);
    }

    /**
     * action is fixed at set, and attributes is copied raw when present under the user tag.
     */
    public LinkedHashMap buildAttributesUpdatedEvent(Map map) {
        EventData eventData = new EventData(22);
        eventData.eventName = "user_attribute_updated";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "User attributes updated";

        LinkedHashMap mapOf = MapUtils.mapOf("action", "set");
        Object attributes = map.get("attributes");
        if (attributes != null) {
            mapOf.put("attributes", attributes);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("user");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "user_attribute_updated");
    }

    public LinkedHashMap buildLayoutRenderingEvent(Map map) {
        // layout_type appears in the message and, with campaign_id, in the data when present.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "WEP: Rendering layout type=" + map.get("layout_type"), "render_engine", MapFactory.ofPairs(new KeyValue[]{new KeyValue("campaign_id", map.get("campaign_id")), new KeyValue("layout_type", map.get("layout_type"))}));
    }

    /**
     * cuid must be a String to be stored. Otherwise the message ends in null while action login is
     * still recorded.
     */
    public LinkedHashMap buildLoginEvent(Map map) {
        Object obj = map.get("cuid");
        String cuid = obj instanceof String ? (String) obj : null;

        EventData eventData = new EventData(22);
        eventData.eventName = "sdk_info";
        eventData.severity = EventSeverity.INFO;
        eventData.message = "User Logged In with Cuid " + cuid;

        LinkedHashMap mapOf = MapUtils.mapOf("action", "login");
        if (cuid != null) {
            mapOf.put("cuid", cuid);
        }

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("user");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        return EventBuilder.build(eventData, emptyList, this, "sdk_info");
    }

    /**
     * success picks campaign_rendered or campaign_render_failed. On failure the message is
     * failure_reason, or empty when absent, and failure_reason is stored under the in-app tag only
     * on failure. experiment_id is stored as id.
     */
    public LinkedHashMap buildInAppRenderEvent(Map map) {
        Object obj = map.get("success");
        Boolean successFlag = obj instanceof Boolean ? (Boolean) obj : null;
        boolean isSuccess = successFlag != null ? successFlag.booleanValue() : false;

        Object obj2 = map.get("failure_reason");
        String failureReason = obj2 instanceof String ? (String) obj2 : null;

        String eventName;
        if (isSuccess) {
            eventName = "campaign_rendered";
        } else {
            eventName = "campaign_render_failed";
        }

        String message;
        if (isSuccess) {
            message = "Notification Appear";
        } else {
            message = failureReason == null ? "" : failureReason;
        }

        EventData eventData = new EventData(22);
        eventData.eventName = eventName;
        EventSeverity severity;
        if (isSuccess) {
            severity = EventSeverity.INFO;
        } else {
            severity = EventSeverity.ERROR;
        }
        severity.getClass();
        eventData.severity = severity;
        eventData.message = message;

        LinkedHashMap mapOf = new LinkedHashMap();
        Object experimentId = map.get("experiment_id");
        if (experimentId != null) {
            mapOf.put("id", experimentId);
        }
        mapOf.put("channel", "inapp");

        List emptyList = new ArrayList();
        LinkedHashMap createTag = TagFactory.createTag("campaign");
        MapUtils.putAndAdd(mapOf, createTag, "metadata", emptyList, createTag);

        LinkedHashMap mapOf2 = new LinkedHashMap();
        mapOf2.put("success", isSuccess);
        String failReason2;
        if (isSuccess) {
            failReason2 = null;
        } else {
            failReason2 = failureReason;
        }
        if (failReason2 != null) {
            mapOf2.put("failure_reason", failReason2);
        }

        LinkedHashMap createTag2 = TagFactory.createTag("in-app");
        MapUtils.putAndAdd(mapOf2, createTag2, "metadata", emptyList, createTag2);

        return EventBuilder.build(eventData, emptyList, this, eventName);
    }

    public LinkedHashMap buildLocalRenderingEvent(Map map) {
        // INFO event under render_engine that records campaign_id when present.
        return buildTaggedEvent("sdk_info", EventSeverity.INFO, "Targetview found, Local rendering started", "render_engine", MapUtils.pickEntries("campaign_id", "campaign_id", map));
    }

    // Returns the measurement configuration value selected by flagId.
    @Override
    public Object get() {
        // Ids without a case, such as 8, 9, 11 and 29, reach the default branch. Each call goes
        // back to the providers or factories, so this method keeps no result of its own between
        // calls.
        switch (this.flagId) {
            case 12: {
                // Reads BooleanFlags.FLAG and returns it boxed in a new Boolean object.
                BooleanFlags booleanFlags = (BooleanFlags) BooleanFlagsProvider.INSTANCE.supplier.value;
                boolean booleanValue = (Boolean) BooleanFlags.FLAG.get();
                return new Boolean(booleanValue);
            }
            case 13: {
                StringFlags stringFlags = (StringFlags) StringFlagsProvider.INSTANCE.supplier.value;
                return (String) StringFlags.FLAG.get();
            }
            case 14: {
                // Each measurement case first calls MeasurementFlagsLoader.INSTANCE.get() and then
                // asks MeasurementFlags.factory for a flag by key name, returning that flag's
                // get() result cast to the expected type.
                MeasurementFlagsLoader.INSTANCE.get();
                return (String) MeasurementFlags.factory.createString("measurement.upload.url", 78, "https://app-measurement.com/a").get();
            }
            case 15: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (Long) MeasurementFlags.factory.createLong(21600000L, "measurement.sgtm.upload.retry_max_wait", 52).get();
            }
            case 16: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (Long) MeasurementFlags.factory.createLong(5000L, "measurement.sgtm.upload.min_delay_after_startup", 50).get();
            }
            case 17: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (Long) MeasurementFlags.factory.createLong(3600000L, "measurement.upload.window_interval", 79).get();
            }
            case 18: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (Long) MeasurementFlags.factory.createLong(86400000L, "measurement.upload.stale_data_deletion_interval", 53).get();
            }
            case 19: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (Long) MeasurementFlags.factory.createLong(518400000L, "measurement.upload.max_queue_time", 73).get();
            }
            case 20: {
                TestFlagsLoader.INSTANCE.get();
                return (Boolean) TestFlags.factory.createBoolean(0, "measurement.test.boolean_flag", false).get();
            }
            case 21: {
                TestFlagsLoader.INSTANCE.get();
                FlagFactory factory = TestFlags.factory;
                // Slot 2 of the factory's cache holds the double flag once it has been created.
                // The first caller builds a DoubleFlag from the factory source, and later callers
                // read the cached one.
                AtomicReferenceArray cache = factory.cache;
                Flag flag = (Flag) cache.get(2);
                if (flag == null) {
                    FlagSource source = (FlagSource) factory.source.source;
                    flag = new DoubleFlag("measurement.test.double_flag", source);
                    // Publish the new flag unless another thread cached one first.
                    do {
                        if (cache.compareAndSet(2, null, flag)) {
                            return (Double) flag.get();
                        }
                    } while (cache.get(2) == null);
                    // Reached when another thread filled the slot first, so the winner's flag is
                    // read and all callers share one instance. getClass() throws if the slot is
                    // still null.
                    flag = (Flag) cache.get(2);
                    flag.getClass();
                }
                return (Double) flag.get();
            }
            case 22: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (Long) MeasurementFlags.factory.createLong(604800000L, "measurement.sdk.attribution.cache.ttl", 61).get();
            }
            case 23: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (String) MeasurementFlags.factory.createString("measurement.rb.attribution.uri_authority", 56, "google-analytics.com")
                        .get();
            }
            case 24: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (String) MeasurementFlags.factory.createString("measurement.rb.attribution.query_parameters_to_remove", 59, "").get();
            }
            case 25: {
                MeasurementFlagsLoader.INSTANCE.get();
                // The long value is narrowed to int before boxing, so a value above
                // Integer.MAX_VALUE would wrap rather than fail.
                return (int) ((Long) MeasurementFlags.factory.createLong(1000L, "measurement.rb.max_trigger_registrations_per_day", 24).get())
                        .longValue();
            }
            case 26: {
                MeasurementFlagsLoader.INSTANCE.get();
                return (int) ((Long) MeasurementFlags.factory.createLong(65536L, "measurement.upload.max_bundle_size", 66).get()).longValue();
            }
            case 28: {
                // Reads ToggleFlags.FLAG from its provider, as case 12 does for the boolean flag.
                ToggleFlags toggleFlags = (ToggleFlags) ToggleFlagsProvider.INSTANCE.supplier.value;
                return (Boolean) ToggleFlags.FLAG.get();
            }
            default: {
                // The default branch reads the attribution flag through AttributionFlagsLoader and
                // AttributionFlags.factory, the same way the measurement cases read theirs.
                AttributionFlagsLoader.INSTANCE.get();
                return (Boolean) AttributionFlags.factory.createBoolean(1, "measurement.rb.attribution.client2", true).get();
            }
        }
    }

    /**
     * flagId is the only state an instance holds, and it decides which branch get() takes.
     */
    public EventFactory(int flagId) {
        this.flagId = flagId;
    }
}
