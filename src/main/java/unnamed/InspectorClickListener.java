/*
 * One listener class serves three buttons of InspectorDeepLinkActivity. The mode fixed at
 * construction picks which static handler onClick forwards the activity and the clicked view to.
 */
package unnamed;

import android.view.View;

import com.webengage.inspector.activity.InspectorDeepLinkActivity;

// Mode 0: Retry on the error screen, 1: Close on the error screen, 2: Close on the success screen.
public final class InspectorClickListener implements View.OnClickListener {
    private final InspectorDeepLinkActivity activity;
    private final int mode;

    /**
     * Example: new InspectorClickListener(activity, 1) set on a button makes its click call
     * onErrorCloseClick.
     */
    public InspectorClickListener(InspectorDeepLinkActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // A mode other than 0, 1 or 2 makes the click do nothing.
        switch (mode) {
            case 0:
                InspectorDeepLinkActivity.onErrorRetryClick(activity, view);
                break;
            case 1:
                InspectorDeepLinkActivity.onErrorCloseClick(activity, view);
                break;
            case 2:
                InspectorDeepLinkActivity.onSuccessCloseClick(activity, view);
                break;
        }
    }
}
