package unnamed;

public final class LogText {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
