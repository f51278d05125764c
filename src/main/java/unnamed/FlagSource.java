/*
 * Turns a system property's text into a flag value by matching the default's type: Long, Double,
 * Boolean, or else the raw text.
 */
package unnamed;

// Reads a flag's override from the Java system property named after the flag.
public final class FlagSource implements Source {
    // The override parsed as the default's type; absent or unparsable gives the default.
    public Object read(String name, Object defaultValue) {
        String raw = System.getProperty(name);
        if (raw == null) {
            return defaultValue;
        }
        try {
            // Example: with default 7L, the property "12" gives 12L, while "abc" throws
            // NumberFormatException and falls back to 7L.
            if (defaultValue instanceof Long) {
                return Long.valueOf(raw);
            }
            if (defaultValue instanceof Double) {
                return Double.valueOf(raw);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            // Only "true" or "false", in any case, is accepted, so "yes" keeps the default instead
            // of becoming false as Boolean.valueOf alone would make it.
            if (raw.equalsIgnoreCase("true") || raw.equalsIgnoreCase("false")) {
                return Boolean.valueOf(raw);
            }
            return defaultValue;
        }
        // Any other default type, such as a String, gets the unparsed property text.
        return raw;
    }
}
