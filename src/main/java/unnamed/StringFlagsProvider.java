/*
 * A singleton that wraps a StringFlags instance in a FlagsHolder.
 */
package unnamed;

public final class StringFlagsProvider {
    public static final StringFlagsProvider INSTANCE = new StringFlagsProvider();

    public final FlagsHolder supplier = new FlagsHolder(new StringFlags());
}
