package unnamed;

public final class MessageBuilders {
    public static StringBuilder concat(String before, int value, String after) {
        return new StringBuilder(before).append(value).append(after);
    }
}
