/*
 * Implements the SDK's in-app notification callbacks interface without adding any code.
 */
package unnamed;

import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;

public final class InAppNotificationHandler implements InAppNotificationCallbacks {
}
