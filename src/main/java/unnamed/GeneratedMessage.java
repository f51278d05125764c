/*
 * Keeps a class-to-default-instance registry filled by registerDefaultInstance. Every message
 * operation goes through one numbered dynamicMethod that subclasses implement.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

// Base of the generated settings messages: dynamicMethod() answers the message's methods by number.
public abstract class GeneratedMessage {
    private static final Map<Class<?>, GeneratedMessage> defaultInstances = new HashMap<>();

    public abstract Object dynamicMethod(int method, GeneratedMessage argument);

    protected static void registerDefaultInstance(Class<?> type, GeneratedMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    // A new builder for this message.
    public final Object newBuilderForType() {
        // Each subclass's dynamicMethod has to answer 5 with a builder; null is passed because no
        // argument is needed.
        return dynamicMethod(5, null);
    }
}
