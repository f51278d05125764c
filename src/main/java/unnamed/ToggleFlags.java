/*
 * One boolean flag, false unless its system property says true.
 */
package unnamed;

public final class ToggleFlags {
    public static final Flag FLAG = new Flag("measurement.toggle_flag", new FlagSource(), Boolean.FALSE);
}
