/*
 * One string flag that returns its system property's text when the property is set.
 */
package unnamed;

public final class StringFlags {
    public static final Flag FLAG = new Flag("measurement.service.string_flag", new FlagSource(), "");
}
