/*
 * An empty marker interface that declares no methods to implement.
 */
package unnamed;

public interface Encoder {
}
