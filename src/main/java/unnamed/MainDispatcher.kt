package unnamed

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class MainDispatcher : CoroutineContext by Dispatchers.Main
