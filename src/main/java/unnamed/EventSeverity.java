/*
 * The four event levels; EventData writes the chosen name in lower case.
 */
package unnamed;

public enum EventSeverity {
    INFO,
    WARNING,
    ERROR,
    CRITICAL
}
