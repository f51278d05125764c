/*
 * Small helpers that build single-entry insertion-ordered maps, and that pair a map write with a
 * list append.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapUtils {
    // Stores value under key in target and adds element to list.
    public static void putAndAdd(Map value, Map target, String key, List list, Map element) {
        // The map write and the list add are independent; value and element can be different maps.
        target.put(key, value);
        list.add(element);
    }

    public static LinkedHashMap mapOf(String key, Object value) {
        LinkedHashMap map = new LinkedHashMap();
        map.put(key, value);
        return map;
    }

    // {key: source.get(sourceKey)}, null included when sourceKey is missing.
    public static LinkedHashMap pickEntries(String key, String sourceKey, Map source) {
        // Example: pickEntries("k", "a", {a: 1}) gives {k: 1}, and a source of {b: 1} gives {k:
        // null}.
        return mapOf(key, source.get(sourceKey));
    }
}
