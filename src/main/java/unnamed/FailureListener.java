/*
 * A failure callback that also says whether it runs on cancellation.
 */
package unnamed;

public abstract class FailureListener {
    public abstract boolean runsOnCancellation();

    public abstract void onFailure(Throwable error);
}
