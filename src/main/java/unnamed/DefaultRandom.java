package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class DefaultRandom {
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
