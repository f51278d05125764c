/*
 * Holds one shared FlagFactory with three flag slots.
 */
package unnamed;

public final class TestFlags {
    public static final FlagFactory factory = new FlagFactory(3);
}
