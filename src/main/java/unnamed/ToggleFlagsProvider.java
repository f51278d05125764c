/*
 * A singleton that wraps a ToggleFlags instance in a FlagsHolder.
 */
package unnamed;

public final class ToggleFlagsProvider {
    public static final ToggleFlagsProvider INSTANCE = new ToggleFlagsProvider();

    public final FlagsHolder supplier = new FlagsHolder(new ToggleFlags());
}
