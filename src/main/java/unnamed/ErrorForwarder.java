/*
 * Passes every failure on to the dispatcher by calling dispatch, ignoring the error itself, and
 * answers false to runsOnCancellation.
 */
package unnamed;

public final class ErrorForwarder extends FailureListener {
    public final Dispatcher dispatcher;

    @Override
    public final boolean runsOnCancellation() {
        return false;
    }

    @Override
    public final void onFailure(Throwable error) {
        this.dispatcher.dispatch();
    }

    public ErrorForwarder(Dispatcher dispatcher) {

        this.dispatcher = dispatcher;
    }
}
