package unnamed

import androidx.work.ListenableWorker

// The result of a sync run that ended because the inspector session was stopped.
class StoppedResult : ListenableWorker.Result()
