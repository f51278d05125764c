/*
 * The six kinds of JSON token start, from array and object to null.
 */
package unnamed;

public enum JsonTokenKind {
    BEGIN_ARRAY, BEGIN_OBJECT, STRING, NUMBER, BOOLEAN, NULL
}
