/*
 * Carries the picture that NotificationBuilder shows expanded when it is a bitmap icon.
 */
package unnamed;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyle {
    public IconCompat picture;
}
