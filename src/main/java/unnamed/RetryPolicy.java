/*
 * Maps a request to a delay, creates a Waiter, and receives delays through onDelayed.
 */
package unnamed;

public interface RetryPolicy {
    long getDelay(Request request);

    Waiter createWaiter();

    void onDelayed(long delay);
}
