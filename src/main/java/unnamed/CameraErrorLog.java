/*
 * One static string shared across the process; each write replaces the previous text.
 */
package unnamed;

public final class CameraErrorLog {
    // Text of the last camera error.
    public static String lastError;
}
