// Stand-in for the engagement SDK's InAppNotificationCallbacks callback interface: the SDK is not served by any
// registry. Nothing in the app calls into it, so it has no members.
package com.webengage.sdk.android.callbacks;

public interface InAppNotificationCallbacks {
}
