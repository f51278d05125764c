/*
 * Checks that ErrorForwarder calls its dispatcher once per failure and reports that it does not
 * run on cancellation.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ErrorForwarderTest {
    @Test
    public void passesFailureToDispatcherAndSkipsCancellation() {
        int[] dispatched = {0};
        ErrorForwarder forwarder = new ErrorForwarder(() -> dispatched[0]++);
        forwarder.onFailure(new IllegalStateException());
        assertEquals(1, dispatched[0]);
        assertFalse(forwarder.runsOnCancellation());
    }
}
