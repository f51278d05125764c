/*
 * Holds the GestureSettings default instance that a builder starts from.
 */
package unnamed;

public final class GestureSettingsBuilder {
    public final GestureSettings defaultInstance;

    public GestureSettingsBuilder(GestureSettings defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
