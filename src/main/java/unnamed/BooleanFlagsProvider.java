/*
 * A singleton that wraps a BooleanFlags instance in a FlagsHolder.
 */
package unnamed;

public final class BooleanFlagsProvider {
    public static final BooleanFlagsProvider INSTANCE = new BooleanFlagsProvider();

    public final FlagsHolder supplier = new FlagsHolder(new BooleanFlags());
}
