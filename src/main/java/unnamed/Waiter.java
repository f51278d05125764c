/*
 * An empty marker type that RetryPolicy.createWaiter returns.
 */
package unnamed;

public interface Waiter {
}
