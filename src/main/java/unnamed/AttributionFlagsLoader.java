/*
 * A singleton supplier whose get() always returns the one AttributionFlags instance it created.
 */
package unnamed;

public final class AttributionFlagsLoader implements ValueSupplier {
    public static final AttributionFlagsLoader INSTANCE = new AttributionFlagsLoader();

    private final AttributionFlags flags = new AttributionFlags();

    @Override
    public Object get() {
        return flags;
    }
}
