/*
 * A singleton supplier whose get() always returns the one TestFlags instance it created.
 */
package unnamed;

public final class TestFlagsLoader implements ValueSupplier {
    public static final TestFlagsLoader INSTANCE = new TestFlagsLoader();

    private final TestFlags flags = new TestFlags();

    @Override
    public Object get() {
        return flags;
    }
}
