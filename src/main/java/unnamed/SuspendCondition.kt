/*
 * A suspending predicate on any input, callable with function syntax.
 */
package unnamed

interface SuspendCondition {
    suspend operator fun invoke(input: Any?): Boolean
}
