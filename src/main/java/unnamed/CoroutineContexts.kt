package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    @JvmStatic fun plus(a: CoroutineContext, b: CoroutineContext) = a + b
}
