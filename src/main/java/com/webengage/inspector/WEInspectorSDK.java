/*
 * Keeps one lazily created, process-wide WEInspectorSDK whose only state is a coroutine scope for
 * background work. The static getInstance and Companion.getInstance both return that same object.
 */
package com.webengage.inspector;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class WEInspectorSDK {
    public static final Companion Companion = new Companion();
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully constructed instance.
     */
    public static volatile WEInspectorSDK instance;
    public final CoroutineScope scope;

    public static final class Companion {

        public final WEInspectorSDK getInstance() {
            WEInspectorSDK instance = WEInspectorSDK.instance;
            if (instance == null) {
                // Locking on the Companion and checking again inside means two racing first
                // callers receive the same instance.
                synchronized (this) {
                    WEInspectorSDK created = WEInspectorSDK.instance;
                    if (created == null) {
                        created = new WEInspectorSDK();
                        WEInspectorSDK.instance = created;
                    }
                    instance = created;
                }
            }
            return instance;
        }
    }

    public WEInspectorSDK() {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // The IO dispatcher plus a SupervisorJob means a failing child coroutine does not cancel
        // its siblings or the scope.
        this.scope = CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(job));
    }

    public static final WEInspectorSDK getInstance() {
        return Companion.getInstance();
    }
}
