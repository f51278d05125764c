/*
 * Holds three values set once by the constructor. The fields are final, but the objects array is
 * stored as passed, so the caller still shares it.
 */
package unnamed;

// Info about a message: its default instance, encoded field info and the objects that info refers to.
public final class MessageInfo {
    public final GeneratedMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(GeneratedMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
