/*
 * Implements the SDK's state change callbacks interface without adding any code.
 */
package unnamed;

import com.webengage.sdk.android.callbacks.StateChangeCallbacks;

public final class StateChangeHandler implements StateChangeCallbacks {
}
