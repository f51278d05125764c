/*
 * Three distinct Object instances, compared by identity, each standing for one verifier.
 */
package unnamed;

// The verifiers GestureSettings' message info names for its enum fields.
public final class GestureConstants {
    public static final Object MODE_VERIFIER = new Object();
    public static final Object ORIENTATION_VERIFIER = new Object();
    public static final Object COUNT_VERIFIER = new Object();
}
