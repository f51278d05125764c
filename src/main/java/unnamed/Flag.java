/*
 * A named setting with a default value. Each get() asks its FlagSource afresh, so a changed system
 * property shows on the next call.
 */
package unnamed;

public class Flag {
    final String name;
    final FlagSource source;
    final Object defaultValue;

    Flag(String name, FlagSource source, Object defaultValue) {
        this.name = name;
        this.source = source;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        return source.read(name, defaultValue);
    }
}
