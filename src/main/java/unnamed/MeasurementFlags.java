/*
 * Holds one shared FlagFactory with 80 flag slots, indices 0 to 79.
 */
package unnamed;

public final class MeasurementFlags {
    public static final FlagFactory factory = new FlagFactory(80);
}
