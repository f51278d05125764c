/*
 * One boolean flag, false unless its system property says true.
 */
package unnamed;

public final class BooleanFlags {
    public static final Flag FLAG = new Flag("measurement.service.boolean_flag", new FlagSource(), Boolean.FALSE);
}
