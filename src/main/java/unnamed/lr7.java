package unnamed;

// Info about a message: its default instance, encoded field info and the objects that info refers to.
public final class lr7 {
    public final jo7 defaultInstance;
    public final String info;
    public final Object[] objects;

    public lr7(jo7 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
