/*
 * Starts a dedicated background thread with its own looper as soon as it is built, and exposes a
 * Handler bound to that looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Owns the side channel's handler thread. No side-channel listener services are rebuilt here, so
 * the NotifyTasks sent to it (message 0) go nowhere.
 */
public final class SideChannelManager {
    public final Handler handler;

    public SideChannelManager(Context context) {
        HandlerThread thread = new HandlerThread("SideChannelManager");
        thread.start();
        // Messages posted to this handler run one at a time, in order, on that thread.
        handler = new Handler(thread.getLooper());
    }
}
