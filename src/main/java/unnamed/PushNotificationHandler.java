/*
 * Handler for the engagement SDK's push callbacks; its body declares no members.
 */
package unnamed;

import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

public final class PushNotificationHandler implements PushNotificationCallbacks {
}
