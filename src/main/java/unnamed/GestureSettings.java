/*
 * Holds gesture settings as a generated message. Static setters write one field and mark it in
 * presenceBits, while getMode and getOrientation undo the minus-one offset that the setters apply.
 * dynamicMethod answers the message runtime's numbered requests by returning a fresh instance, a
 * builder, the shared default, or schema info built with the verifier constants. The default
 * instance is created and registered when the class loads, and newBuilder derives builders from
 * it.
 */
package unnamed;

public final class GestureSettings extends GeneratedMessage implements MessageOrBuilder {
    /**
     * Bit flags for the fields that have been set: 1 scale, 2 mode, 4 orientation, 8 count, 16
     * enabled, 32 reversed, 256 flagged, 512 encoder, 1024 sink, 2048 transform.
     */
    private int presenceBits;
    private float scale = 0.1F;
    /**
     * Stored as the enum number minus one, so the default of 1 reads back as 2 through getMode;
     * orientation works the same way.
     */
    private int mode = 1;
    private int orientation = 1;
    private int count = 1;
    private boolean enabled;
    private float angle = 45.0F;
    private boolean reversed;
    private boolean flagged;
    private float threshold = 0.5F;
    private Encoder encoder;
    private Sink sink;
    private Transform transform;

    /**
     * Stores count minus one, so setCount(s, 3) keeps 2 in the field.
     */
    public static void setCount(GestureSettings settings, int count) {
        settings.count = count - 1;
        settings.presenceBits |= 8;
    }

    public static void setScale(GestureSettings settings, float scale) {
        settings.presenceBits |= 1;
        settings.scale = scale;
    }

    public static void setReversed(GestureSettings settings, boolean reversed) {
        settings.presenceBits |= 32;
        settings.reversed = reversed;
    }

    /**
     * Takes no value, so this setter can only switch the flag on.
     */
    public static void setFlagged(GestureSettings settings) {
        settings.presenceBits |= 256;
        settings.flagged = true;
    }

    public static void setEncoder(GestureSettings settings, Encoder encoder) {
        settings.encoder = encoder;
        settings.presenceBits |= 512;
    }

    public static void setSink(GestureSettings settings, Sink sink) {
        settings.sink = sink;
        settings.presenceBits |= 1024;
    }

    public static void setTransform(GestureSettings settings, Transform transform) {
        settings.transform = transform;
        settings.presenceBits |= 2048;
    }

    public static void setEnabled(GestureSettings settings, boolean enabled) {
        settings.presenceBits |= 16;
        settings.enabled = enabled;
    }

    /**
     * Example: setMode(s, 3) stores 2 and getMode then returns 3, while setMode(s, 0) stores -1,
     * which getMode reads back as 2.
     */
    public static void setMode(GestureSettings settings, int mode) {
        settings.mode = mode - 1;
        settings.presenceBits |= 2;
    }

    public static void setOrientation(GestureSettings settings, int orientation) {
        settings.orientation = orientation - 1;
        settings.presenceBits |= 4;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        // Shifts the request number down by one, so 1 returns the byte 1, 3 returns schema info, 4
        // returns a new empty instance, 5 returns a builder over the default and 6 returns the
        // default itself; 2 and any other number return null.
        switch(method - 1) {
        case 0:
            return (byte)1;
        case 1:
            return null;
        case 2:
            // Places the mode, orientation and count verifiers among the entries, each in a fixed
            // position in the array.
            Object[] objects = {"", "", "", GestureConstants.MODE_VERIFIER, "", GestureConstants.ORIENTATION_VERIFIER, "", GestureConstants.COUNT_VERIFIER, "", "", "", "", "", "", "", ""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objects);
        case 3:
            return new GestureSettings();
        case 4:
            return new GestureSettingsBuilder(DEFAULT_INSTANCE);
        case 5:
            return DEFAULT_INSTANCE;
        default:
            return null;
        }
    }

    private static final GestureSettings DEFAULT_INSTANCE;

    static {
        // Builds the shared default when the class loads, because newBuilder and dynamicMethod
        // both read DEFAULT_INSTANCE.
        GestureSettings settings = new GestureSettings();
        DEFAULT_INSTANCE = settings;
        registerDefaultInstance(GestureSettings.class, settings);
    }

    public static GestureSettingsBuilder newBuilder() {
        // The cast assumes that the builder created for this type is a GestureSettingsBuilder.
        return (GestureSettingsBuilder)DEFAULT_INSTANCE.newBuilderForType();
    }

    // Maps the stored value back to its enum number; unknown values fall back to 2.
    public final int getMode() {
        int value = this.mode;
        int result;
        switch (value) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            case 3:
                result = 4;
                break;
            default:
                result = 0;
        }

        // Example: a stored 7 gives 0 from the switch and is replaced here by 2, while a stored 3
        // gives 4.
        if (result == 0)
            result = 2;

        return result;
    }

    // Maps the stored value back to its enum number; unknown values fall back to 2.
    public final int getOrientation() {
        int value = this.orientation;
        int result;
        switch (value) {
            case 0:
                result = 1;
                break;
            case 1:
                result = 2;
                break;
            case 2:
                result = 3;
                break;
            default:
                result = 0;
        }

        // A stored 3 is outside the three known values, so it also reads back as 2.
        if (result == 0)
            result = 2;

        return result;
    }
}
