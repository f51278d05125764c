/*
 * Starts SessionValidationJob.validate() as a coroutine in the given scope, using an empty context
 * when none is passed, and returns the launched Job.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineBuilders {
    // The activity passes mask 3: the default context and start.
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, job: SessionValidationJob, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext) { job.validate() }
}
