/*
 * Tests GestureSettings through its static setters and getters, reading private fields by
 * reflection where no getter exists, and through dynamicMethod, whose integer argument selects
 * what it answers. Each test builds a fresh instance, so no state carries over between tests.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class GestureSettingsTest {
    /**
     * Looks the field up only among those GestureSettings itself declares and lifts the access
     * check. A renamed field, or one moved to a superclass, fails these tests with
     * NoSuchFieldException rather than a failed assertion.
     */
    private static Object field(GestureSettings s, String name) throws Exception {
        Field f = GestureSettings.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(s);
    }

    @Test
    public void settersStoreValuesAndPresenceBits() throws Exception {
        GestureSettings s = new GestureSettings();
        assertEquals(0, field(s, "presenceBits"));
        Encoder encoder = new Encoder() {};
        GestureSettings.setScale(s, 0.7F);
        GestureSettings.setMode(s, 3);
        GestureSettings.setOrientation(s, 1);
        GestureSettings.setCount(s, 2);
        GestureSettings.setEnabled(s, true);
        GestureSettings.setReversed(s, true);
        GestureSettings.setFlagged(s);
        GestureSettings.setEncoder(s, encoder);
        GestureSettings.setSink(s, new Sink() {});
        GestureSettings.setTransform(s, new Transform() {});
        assertEquals(0xF3F, field(s, "presenceBits"));
        assertEquals(0.7F, field(s, "scale"));
        assertEquals(1, field(s, "count"));
        assertSame(encoder, field(s, "encoder"));
        assertEquals(true, field(s, "flagged"));
        assertEquals(3, s.getMode());
        assertEquals(1, s.getOrientation());
    }

    /**
     * For mode and orientation, 4 and 3 read back as set, while 5 and 0 read back as 2, the same
     * as a field never set.
     */
    @Test
    public void gettersFallBackToTwoForUnknownValues() {
        GestureSettings s = new GestureSettings();
        assertEquals(2, s.getMode());
        assertEquals(2, s.getOrientation());
        GestureSettings.setMode(s, 4);
        GestureSettings.setOrientation(s, 3);
        assertEquals(4, s.getMode());
        assertEquals(3, s.getOrientation());
        GestureSettings.setMode(s, 5);
        GestureSettings.setOrientation(s, 0);
        assertEquals(2, s.getMode());
        assertEquals(2, s.getOrientation());
    }

    @Test
    public void newBuilderAndMethodsAnswerAsWritten() {
        // Argument 6 yields the default instance, the same one newBuilder holds. 1 answers byte 1,
        // 2 and 7 answer null, 3 a MessageInfo whose objects array holds COUNT_VERIFIER at index
        // 7, and 4 an object other than the default.
        GestureSettings def = (GestureSettings) new GestureSettings().dynamicMethod(6, null);
        assertSame(def, GestureSettings.newBuilder().defaultInstance);
        assertEquals((byte) 1, def.dynamicMethod(1, null));
        assertNull(def.dynamicMethod(2, null));
        MessageInfo info = (MessageInfo) def.dynamicMethod(3, null);
        assertSame(def, info.defaultInstance);
        assertSame(GestureConstants.COUNT_VERIFIER, info.objects[7]);
        assertNotSame(def, def.dynamicMethod(4, null));
        assertNull(def.dynamicMethod(7, null));
    }
}
