// Stand-in for the background-work library's worker base class. That library is only served as an
// Android archive (AAR), which Maven puts on no class path, and the app subclasses its Result
// (unnamed.StoppedResult), whose constructor the published class keeps package-private.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    // The outcome of one run of a worker.
    public static class Result {
        protected Result() {
        }

        /**
         * This gives a plain Result, where the library returns its Failure subclass.
         */
        public static Result failure() {
            return new Result();
        }
    }
}
