/*
 * Turns an EventData and its tags into the final event map through EventFactory.buildEvent.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class EventBuilder {
    // Gives data its tags and wraps the built debug data as {event_name, debug_data_map}.
    // The factory is not used.
    public static LinkedHashMap build(EventData data, List tags, EventFactory factory, String eventName) {
        // Tags are set before build(), which copies only the fields set by then.
        data.setTags(tags);
        return EventFactory.buildEvent(eventName, data.build());
    }
}
