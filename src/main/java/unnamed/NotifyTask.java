/*
 * Bundles the package name, id and Notification in final fields so they travel together as one
 * object.
 */
package unnamed;

import android.app.Notification;

/** A notification to hand to the side channel. */
public final class NotifyTask {
    final String packageName;
    final int id;
    final Notification notification;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }
}
