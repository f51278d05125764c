package com.webengage.inspector;

import unnamed.CoroutineContexts;
import unnamed.CoroutineScopeHandle;
import unnamed.CoroutineScopes;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherRegistry;
import unnamed.IoDispatcher;
import unnamed.SupervisorJobElement;
import unnamed.SupervisorJobFactory;

/**
 * Process-wide singleton with one coroutine scope. It runs on the IO dispatcher under a supervisor
 * job, so a failed child does not cancel its siblings.
 */
public final class WEInspectorSDK {
    public static final Companion Companion = new Companion();
    public static volatile WEInspectorSDK instance;
    public final CoroutineScopeHandle scope;

    public static final class Companion {

        public final WEInspectorSDK getInstance() {
            WEInspectorSDK instance = WEInspectorSDK.instance;
            // Double-checked locking. The volatile field publishes the instance to other threads.
            // The second read under the lock stops two threads from both constructing one.
            if (instance == null) {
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
        DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        SupervisorJobElement job = SupervisorJobFactory.create();
        this.scope = CoroutineScopes.create(CoroutineContexts.plus(ioDispatcher, job));
    }

    public static final WEInspectorSDK getInstance() {
        return Companion.getInstance();
    }
}
