/*
 * Holds the platform NotificationManager for a context, plus a static SideChannelManager slot and
 * a lock object for it.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationDispatcher {
    public static final Object SIDE_CHANNEL_LOCK = new Object();
    public static SideChannelManager sideChannelManager;

    public final NotificationManager platformManager;

    public NotificationDispatcher(Context context) {
        platformManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
