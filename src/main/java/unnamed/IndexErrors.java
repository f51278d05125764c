/*
 * Always throws, after appending the length to the caller's message.
 */
package unnamed;

public final class IndexErrors {
    public static void reportOutOfBounds(int length, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(length).toString());
    }
}
