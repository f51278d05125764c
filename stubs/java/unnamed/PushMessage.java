// Stand-in for Firebase's received message type (Firebase is served only as Android archives):
// the push's data bundle, whose gcm.n.* entries make up the notification payload.
package unnamed;

import android.os.Bundle;

public final class PushMessage {
    private final Bundle data;

    public PushMessage(Bundle data) {
        this.data = data;
    }

    public MessageNotification getNotification() {
        if (data == null || !(data.containsKey("gcm.n.title") || data.containsKey("gcm.n.body")
                || data.containsKey("gcm.n.icon") || data.containsKey("gcm.n.image"))) {
            return null;
        }
        return new MessageNotification(data.getString("gcm.n.title"), data.getString("gcm.n.body"),
                data.getString("gcm.n.icon"), data.getString("gcm.n.image"));
    }
}
