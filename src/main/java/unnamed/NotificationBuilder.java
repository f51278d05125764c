/*
 * Gathers the title, text, priority, icon, flags and an optional picture in public fields and
 * setters. build() then copies them into a platform Notification.Builder for the given channel.
 * The notification field serves only as a holder: its icon and auto-cancel bit are read back in
 * build(), which returns a new Notification rather than that one.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Collects a notification's values and builds it with the platform's Notification.Builder.
 */
public final class NotificationBuilder {
    /**
     * Example: a 6000-character text passed through limitLength keeps its first 5120 characters.
     */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    private BigPictureStyle style;

    // Holds the small icon and the flags.
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Null passes through unchanged. build() does not call this, so callers trim the title and
     * text before setting the fields.
     */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            // Only the auto-cancel bit changes; the other flag bits stay as they were.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
    }

    public void setStyle(BigPictureStyle style) {
        this.style = style;
    }

    public Notification build() {
        // The channel-taking Builder constructor needs API 26 or later; from then on the channel's
        // importance, not setPriority, decides how prominent the notification is.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Type 1 is a bitmap icon.
        if (style != null && style.picture != null && style.picture.mType == 1) {
            // Any other icon type, or no style or picture, leaves a plain text notification.
            builder.setStyle(new Notification.BigPictureStyle().bigPicture((Bitmap) style.picture.mObj1));
        }
        return builder.build();
    }
}
