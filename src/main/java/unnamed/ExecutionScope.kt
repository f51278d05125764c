/*
 * A Kotlin marker interface that declares no members to implement.
 */
package unnamed

interface ExecutionScope
