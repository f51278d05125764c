/*
 * A one-method interface; implementers define what dispatch() does.
 */
package unnamed;

public interface Dispatcher {
    void dispatch();
}
