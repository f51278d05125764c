/*
 * A Waiter holding one fixed time value given at construction.
 */
package unnamed;

public final class TimedWaiter implements Waiter {
    public final long time;

    public TimedWaiter(long time) {
        this.time = time;
    }
}
