package unnamed;

import java.util.HashMap;
import java.util.Map;

// Base of the generated settings messages: k() answers the message's methods by number.
public abstract class jo7 {
    private static final Map<Class<?>, jo7> defaultInstances = new HashMap<>();

    public abstract Object k(int method, jo7 argument);

    protected static void f(Class<?> type, jo7 defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    // A new builder for this message.
    public final Object m() {
        return k(5, null);
    }
}
