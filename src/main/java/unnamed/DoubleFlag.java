/*
 * A Flag whose default is 0.0, so FlagSource parses its override as a double.
 */
package unnamed;

public final class DoubleFlag extends Flag {
    // The caller gives no default, so it is 0.0.
    public DoubleFlag(String name, FlagSource source) {
        super(name, source, 0.0d);
    }
}
