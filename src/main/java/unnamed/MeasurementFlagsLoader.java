/*
 * A singleton supplier whose get() always returns the one MeasurementFlags instance it created.
 */
package unnamed;

public final class MeasurementFlagsLoader implements ValueSupplier {
    public static final MeasurementFlagsLoader INSTANCE = new MeasurementFlagsLoader();

    private final MeasurementFlags flags = new MeasurementFlags();

    @Override
    public Object get() {
        return flags;
    }
}
