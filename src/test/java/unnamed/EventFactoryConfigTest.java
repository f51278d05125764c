/*
 * Checks EventFactory's static retry decision and the flag values returned by factories built with
 * a numeric selector. shouldRetry takes two ints, an elapsed time, two booleans and an optional
 * TimeLimit; the tests pin its attempt bounds and its time cap. get reads the selected flag,
 * taking a parsable system property override and otherwise the default, and caches flag objects in
 * the holders' factory caches. The After step clears both overrides so they do not leak into other
 * tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Runs on SDK 35, where active resume never applies and code 1 has no attempt bound.
@RunWith(RobolectricTestRunner.class)
public class EventFactoryConfigTest {

    @After
    public void clearOverrides() {
        System.clearProperty("measurement.upload.max_queue_time");
        System.clearProperty("measurement.test.double_flag");
    }

    private static TimeLimit limit(long value) {
        // A caller-supplied cap with its value field set directly.
        TimeLimit timeLimit = new TimeLimit();
        timeLimit.value = value;
        return timeLimit;
    }

    @Test
    public void shouldRetryAllowsFirstAttemptInsideWindow() {
        assertTrue(EventFactory.shouldRetry(0, 1, 1000L, false, false, null));
    }

    @Test
    public void getReturnsDefaultOfSelectedFlag() {
        // Selector 14 with no override returns that flag's default string.
        assertEquals("https://app-measurement.com/a", new EventFactory(14).get());
    }

    @Test
    public void shouldRetryTimeCaps() {
        // With no caller limit the cap is 10,000,000,000: that value itself still allows a retry,
        // one more does not.
        assertTrue(EventFactory.shouldRetry(2, 5, 10000000000L, false, false, null));
        assertFalse(EventFactory.shouldRetry(2, 5, 10000000001L, false, false, null));
        // A longer caller limit is ignored.
        assertFalse(EventFactory.shouldRetry(2, 5, 15000000000L, false, false, limit(20000000000L)));
        // A shorter one applies, its own value still inside.
        assertTrue(EventFactory.shouldRetry(2, 5, 5000000000L, false, false, limit(5000000000L)));
        // One past the shorter cap is refused.
        assertFalse(EventFactory.shouldRetry(2, 5, 5000000001L, false, false, limit(5000000000L)));
    }

    @Test
    public void shouldRetryAttemptBoundsPerCode() {
        // Elapsed time is 0 in every case, so only the two ints and the first boolean decide the
        // result.
        assertFalse(EventFactory.shouldRetry(0, 2, 0L, false, false, null));
        assertTrue(EventFactory.shouldRetry(3, 5, 0L, false, false, null));
        assertTrue(EventFactory.shouldRetry(3, 1, 0L, true, false, null));
        assertFalse(EventFactory.shouldRetry(3, 2, 0L, true, false, null));
        assertFalse(EventFactory.shouldRetry(10, 0, 0L, false, false, null));
        assertFalse(EventFactory.shouldRetry(9, 0, 0L, false, false, null));
    }

    @Test
    public void getUsesSystemPropertyOverride() {
        System.setProperty("measurement.upload.max_queue_time", "42");
        // Selector 19 reads measurement.upload.max_queue_time, so the property value 42 replaces
        // its default.
        assertEquals(42L, new EventFactory(19).get());
        // The double flag is built from the factory's source holder.
        System.setProperty("measurement.test.double_flag", "2.5");
        assertEquals(2.5d, new EventFactory(21).get());
    }

    @Test
    public void getFallsBackToDefaultOnUnparsableOverride() {
        System.setProperty("measurement.upload.max_queue_time", "soon");
        // An unparsable override is ignored and the default, 518400000, is returned.
        assertEquals(518400000L, new EventFactory(19).get());
    }

    @Test
    public void getReusesCachedFlag() {
        new EventFactory(19).get();
        new EventFactory(21).get();
        // After one get each, both holders' caches hold an entry; the second round of gets must
        // return those same objects rather than build new ones.
        Object flag = MeasurementFlags.factory.cache.get(73);
        Object doubleFlag = TestFlags.factory.cache.get(2);
        assertNotNull(flag);
        assertNotNull(doubleFlag);
        new EventFactory(19).get();
        new EventFactory(21).get();
        assertSame(flag, MeasurementFlags.factory.cache.get(73));
        assertSame(doubleFlag, TestFlags.factory.cache.get(2));
    }
}
