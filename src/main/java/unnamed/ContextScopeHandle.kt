package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class ContextScopeHandle(context: CoroutineContext) : CoroutineScopeHandle, CoroutineScope by CoroutineScope(context)
