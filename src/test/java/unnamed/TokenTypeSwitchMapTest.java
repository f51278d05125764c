/*
 * Checks that CASE_INDEX_BY_ORDINAL, indexed by a JsonTokenKind ordinal, gives 1 for BEGIN_ARRAY
 * through 6 for NULL and has exactly one slot per listed kind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenTypeSwitchMapTest {
    @Test
    public void mapsEachKindToItsCaseIndex() {
        JsonTokenKind[] kinds = {JsonTokenKind.BEGIN_ARRAY, JsonTokenKind.BEGIN_OBJECT, JsonTokenKind.STRING,
                JsonTokenKind.NUMBER, JsonTokenKind.BOOLEAN, JsonTokenKind.NULL};
        int[] map = TokenTypeSwitchMap.CASE_INDEX_BY_ORDINAL;
        assertEquals(kinds.length, map.length);
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(i + 1, map[kinds[i].ordinal()]);
        }
    }
}
