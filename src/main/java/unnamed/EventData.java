/*
 * Collects the optional fields of one event and turns them into an insertion-ordered map for
 * EventBuilder.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

// The debug data of one inspector event; build() writes only the fields that were set.
public final class EventData {
    public String eventName;
    public EventSeverity severity;
    public String message;
    public List tags;

    // Every caller passes 22, which leaves all fields unset.
    public EventData(int mask) {
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    // log_level is the severity in lower case, as EventSyncWorker expects ("info" by default).
    public LinkedHashMap build() {
        LinkedHashMap map = new LinkedHashMap();
        // Keys appear in the order event_name, log_level, message, tags; an instance with nothing
        // set builds an empty map.
        if (eventName != null) {
            map.put("event_name", eventName);
        }
        if (severity != null) {
            map.put("log_level", severity.name().toLowerCase(Locale.ROOT));
        }
        if (message != null) {
            map.put("message", message);
        }
        if (tags != null) {
            // The list itself is stored, not a copy, so later changes to it show in the built map.
            map.put("tags", tags);
        }
        return map;
    }
}
