// Stand-in for the background-work library's coroutine worker. That library is only served as an
// Android archive (AAR), which Maven puts on no class path. Kotlin, since doWork suspends.
package androidx.work

import android.content.Context

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    /**
     * Nothing here ever calls doWork, whereas the library's worker runs it from startWork.
     */
    abstract suspend fun doWork(): ListenableWorker.Result
}
