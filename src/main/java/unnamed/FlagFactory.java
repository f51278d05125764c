/*
 * Creates flags lazily into indexed slots of an atomic array, all reading from one FlagSource, so
 * each index yields a single Flag shared by every caller. The typed create methods only box the
 * default and pass it to the shared create.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FlagFactory {
    // One slot per flag index.
    public final AtomicReferenceArray cache;
    public final SourceHolder source;

    public FlagFactory(int size) {
        cache = new AtomicReferenceArray(size);
        source = new SourceHolder(new FlagSource());
    }

    /**
     * Example: createLong(5L, "x", 0) and then createString("y", 0, "z") both return the Flag
     * named x with default 5. An index outside 0 to size-1 throws IndexOutOfBoundsException from
     * the array.
     */
    public Flag createLong(long defaultValue, String name, int index) {
        return create(index, name, Long.valueOf(defaultValue));
    }

    public Flag createString(String name, int index, String defaultValue) {
        return create(index, name, defaultValue);
    }

    public Flag createBoolean(int index, String name, boolean defaultValue) {
        return create(index, name, Boolean.valueOf(defaultValue));
    }

    // As for the double flag in EventFactory.get(): the first flag put in slot index is the one
    // every caller gets.
    private Flag create(int index, String name, Object defaultValue) {
        Flag flag = (Flag) cache.get(index);
        if (flag == null) {
            // compareAndSet stores a new flag only if the slot is still empty; the re-read then
            // returns whichever flag won, so two racing threads get one instance.
            cache.compareAndSet(index, null, new Flag(name, (FlagSource) source.source, defaultValue));
            flag = (Flag) cache.get(index);
        }
        return flag;
    }
}
