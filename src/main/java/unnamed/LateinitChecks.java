package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class LateinitChecks {
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
