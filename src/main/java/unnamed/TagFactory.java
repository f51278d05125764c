/*
 * Builds a new one-entry ordered map under the key "tag", so "beta" gives {tag=beta}.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class TagFactory {
    public static LinkedHashMap createTag(String name) {
        LinkedHashMap tag = new LinkedHashMap();
        tag.put("tag", name);
        return tag;
    }
}
