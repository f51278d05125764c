/*
 * Wraps one object, fixed at construction, for providers to hand out.
 */
package unnamed;

public final class FlagsHolder {
    public final Object value;

    public FlagsHolder(Object value) {
        this.value = value;
    }
}
