package unnamed

import kotlinx.coroutines.CoroutineScope

interface CoroutineScopeHandle : CoroutineScope
