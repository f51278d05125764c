/*
 * Maps a key and a value to a resolved string; implementers decide how.
 */
package unnamed;

public interface StringResolver {
    String resolve(String key, String value);
}
