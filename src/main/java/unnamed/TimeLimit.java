/*
 * A mutable long value plus a static comparison of two longs.
 */
package unnamed;

public final class TimeLimit {
    public long value;

    // Orders like Long.compare: -1, 0 or 1.
    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }
}
