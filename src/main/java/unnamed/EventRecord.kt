package unnamed

// One row of inspector_events.
class EventRecord(val json: String, val id: Long, val timestamp: Long)
