/*
 * Holds one shared FlagFactory with two flag slots.
 */
package unnamed;

public final class AttributionFlags {
    public static final FlagFactory factory = new FlagFactory(2);
}
