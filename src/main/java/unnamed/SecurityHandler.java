/*
 * Implements the engagement SDK's security callback interface but declares no members.
 */
package unnamed;

import com.webengage.sdk.android.callbacks.WESecurityCallback;

public final class SecurityHandler implements WESecurityCallback {
}
