package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

object CoroutineScopes {
    @JvmStatic fun create(context: CoroutineContext) = ContextScopeHandle(context)

    @JvmStatic fun cancel(scope: CoroutineScope) = scope.cancel()
}
