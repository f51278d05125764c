package unnamed;

public final class RandomSource {
    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final DefaultRandom platform = DEFAULT;

    private RandomSource() {
    }
}
