/*
 * Builds an insertion-ordered map from KeyValue pairs; a repeated key keeps its first position but
 * takes the last value.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapFactory {
    // Keeps the pairs' order; null values are kept too.
    public static LinkedHashMap ofPairs(KeyValue[] pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (KeyValue pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
