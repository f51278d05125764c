/*
 * Handles a deep link that carries inspector session data and shows the outcome on one screen.
 * onCreate binds six views and reads the "data" query parameter of the launching intent's URI;
 * with no parameter it finishes at once. Otherwise handleDeepLink parses the value as JSON and
 * keeps any "session_id" and "token" strings in an ordered map. It then either shows an error or
 * shows progress and launches SessionValidationJob on a main-thread scope. The progress, success
 * and error screens reuse the same views and differ only in visibility, text, color and click
 * listeners. Retry rereads the same intent, and onDestroy cancels the scope.
 */
package com.webengage.inspector.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvedex.app.R;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.json.JSONObject;

import unnamed.CoroutineBuilders;
import unnamed.IndexErrors;
import unnamed.InspectorClickListener;
import unnamed.SessionValidationJob;

public final class InspectorDeepLinkActivity extends Activity {
    /**
     * Runs on the main dispatcher, so the launched validation job can update the views directly.
     * Its Job is cancelled in onDestroy, so pending work ends with the activity.
     */
    private final CoroutineScope activityScope;
    /**
     * The six view fields stay null until onCreate binds them. Each screen method checks every
     * field it touches and throws UninitializedPropertyAccessException if that field is still
     * null.
     */
    private Button actionButton;
    private Button cancelButton;
    private TextView messageText;
    private ProgressBar progressBar;
    private TextView statusIcon;
    private TextView titleText;

    public InspectorDeepLinkActivity() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CompletableJob job = JobKt.Job(null);
        this.activityScope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(job));
    }

    /**
     * These public static methods let code outside this class reach the private handlers below;
     * the view argument is ignored.
     */
    public static void onErrorCloseClick(InspectorDeepLinkActivity activity, View view) {
        closeErrorScreen(activity, view);
    }

    public static void onErrorRetryClick(InspectorDeepLinkActivity activity, View view) {
        retryValidation(activity, view);
    }

    public static void onSuccessCloseClick(InspectorDeepLinkActivity activity, View view) {
        closeSuccessScreen(activity, view);
    }

    /**
     * Hides the status icon and both buttons while validation runs, so neither Retry nor Close can
     * be pressed mid-request. Every view field must already be bound by onCreate; a null field
     * throws UninitializedPropertyAccessException.
     */
    private final void showProgress(String title, String message) {
        TextView statusIconView = this.statusIcon;
        if (statusIconView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        statusIconView.setVisibility(View.GONE);
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.VISIBLE);
        TextView titleView = this.titleText;
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleText");
            throw null;
        }
        titleView.setText(title);
        TextView messageView = this.messageText;
        if (messageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageText");
            throw null;
        }
        messageView.setText(message);
        Button actionButtonView = this.actionButton;
        if (actionButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
        actionButtonView.setVisibility(View.GONE);
        Button cancelButtonView = this.cancelButton;
        if (cancelButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        cancelButtonView.setVisibility(View.GONE);
    }

    /**
     * Replaces the spinner with a check mark in the success color and hides the action button,
     * leaving only Close. There is no next step on this screen, because the message tells the user
     * to restart the app. Like the other screen methods it touches views, so it must run on the
     * main thread.
     */
    public final void showSuccess() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        TextView statusIconView = this.statusIcon;
        if (statusIconView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        statusIconView.setVisibility(View.VISIBLE);
        TextView statusIconSymbol = this.statusIcon;
        if (statusIconSymbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        statusIconSymbol.setText("✓");
        TextView statusIconTint = this.statusIcon;
        if (statusIconTint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        statusIconTint.setTextColor(getColor(R.color.we_inspector_success));
        TextView titleView = this.titleText;
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleText");
            throw null;
        }
        titleView.setText("Inspector Connected");
        TextView messageView = this.messageText;
        if (messageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageText");
            throw null;
        }
        messageView.setText("Session validated successfully.\nPlease restart the app to start debugging.");
        Button actionButtonView = this.actionButton;
        if (actionButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
        actionButtonView.setVisibility(View.GONE);
        Button cancelButtonView = this.cancelButton;
        if (cancelButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        cancelButtonView.setVisibility(View.VISIBLE);
        TextView cancelButtonLabel = this.cancelButton;
        if (cancelButtonLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        cancelButtonLabel.setText("Close");
        Button cancelButtonClick = this.cancelButton;
        if (cancelButtonClick != null) {
            // setOnClickListener replaces any earlier listener on the button, so showing success
            // after an error drops the Close handler the error screen installed.
            cancelButtonClick.setOnClickListener(new InspectorClickListener(this, 2));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
    }

    /**
     * Shows a cross in the error color, the caller's title and message, a Retry button tinted with
     * the same color, and a Close button. For example, handleDeepLink passes "Invalid Data" when
     * the JSON yields neither key.
     */
    public final void showError(String title, String message) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        TextView statusIconView = this.statusIcon;
        if (statusIconView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        statusIconView.setVisibility(View.VISIBLE);
        TextView statusIconSymbol = this.statusIcon;
        if (statusIconSymbol == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        statusIconSymbol.setText("✗");
        TextView statusIconTint = this.statusIcon;
        if (statusIconTint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusIcon");
            throw null;
        }
        statusIconTint.setTextColor(getColor(R.color.we_inspector_error));
        TextView titleView = this.titleText;
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("titleText");
            throw null;
        }
        titleView.setText(title);
        TextView messageView = this.messageText;
        if (messageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("messageText");
            throw null;
        }
        messageView.setText(message);
        Button actionButtonView = this.actionButton;
        if (actionButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
        actionButtonView.setVisibility(View.VISIBLE);
        Button actionButtonLabel = this.actionButton;
        if (actionButtonLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
        actionButtonLabel.setText("Retry");
        Button actionButtonBackground = this.actionButton;
        if (actionButtonBackground == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
        actionButtonBackground.setBackgroundColor(getColor(R.color.we_inspector_error));
        Button actionButtonClick = this.actionButton;
        if (actionButtonClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionButton");
            throw null;
        }
        // Retry and Close each get their own listener instance, built with a different integer
        // than the one showSuccess uses for its Close.
        actionButtonClick.setOnClickListener(new InspectorClickListener(this, 0));
        Button cancelButtonView = this.cancelButton;
        if (cancelButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        cancelButtonView.setVisibility(View.VISIBLE);
        Button cancelButtonLabel = this.cancelButton;
        if (cancelButtonLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        cancelButtonLabel.setText("Close");
        Button cancelButtonClick = this.cancelButton;
        if (cancelButtonClick != null) {
            cancelButtonClick.setOnClickListener(new InspectorClickListener(this, 1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
    }

    /**
     * Retry takes the same path as the first attempt. It rereads the "data" parameter from the
     * current intent, so it sends identical data again. Unlike onCreate, a missing parameter here
     * shows the "Invalid deep link" error instead of finishing.
     */
    private static final void retryValidation(InspectorDeepLinkActivity activity, View view) {
        activity.handleDeepLink(activity.extractDataParam());
    }

    /**
     * Close on either screen just ends the activity; no result is set.
     */
    private static final void closeErrorScreen(InspectorDeepLinkActivity activity, View view) {
        activity.finish();
    }

    private static final void closeSuccessScreen(InspectorDeepLinkActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must define all six ids read below. findViewById returns null for a missing
        // id, and the first screen method to reach that field then throws.
        setContentView(R.layout.activity_inspector_deep_link);

        this.progressBar = findViewById(R.id.progressBar);
        this.titleText = findViewById(R.id.titleText);
        this.messageText = findViewById(R.id.messageText);
        this.statusIcon = findViewById(R.id.statusIcon);
        this.actionButton = findViewById(R.id.actionButton);
        this.cancelButton = findViewById(R.id.cancelButton);

        // A launch without a "data" parameter ends the activity before any screen is shown.
        String dataParam = extractDataParam();
        if (dataParam != null) {
            handleDeepLink(dataParam);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the scope here cancels a validation job that is still running, rather than
        // leaving it to update views of a destroyed activity.
        CoroutineScopeKt.cancel(this.activityScope, null);
    }

    /**
     * Returns null when there is no intent, no URI, no "data" parameter, or when reading throws.
     * getQueryParameter throws for a non-hierarchical URI. The value comes back percent-decoded,
     * so ?data=%7B%7D yields "{}".
     */
    private final String extractDataParam() {
        try {
            Intent intent = getIntent();
            Uri data = intent != null ? intent.getData() : null;
            if (data != null) {
                return data.getQueryParameter("data");
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Parses dataParam as a JSON object and copies only "session_id" and "token", in that order,
     * into the map handed to SessionValidationJob. Either key alone is enough: {"token":"t"}
     * launches validation with one entry. Both {} and {"user":"x"} leave the map empty and show
     * the error. Text that is not a JSON object shows the same error.
     */
    private final void handleDeepLink(String dataParam) {
        LinkedHashMap<String, String> map;
        // Only the retry path can arrive here with null, because onCreate finishes when the
        // parameter is null.
        if (dataParam == null) {
            showError("Invalid deep link", "No data parameter found in the URL.");
            return;
        }
        try {
            JSONObject json = new JSONObject(dataParam);
            map = new LinkedHashMap<>();
            if (json.has("session_id")) {
                String sessionId = json.getString("session_id");
                map.put("session_id", sessionId);
            }
            if (json.has("token")) {
                String token = json.getString("token");
                map.put("token", token);
            }
            // An empty map is treated like a parse failure, so both end in the same "Invalid Data"
            // error.
            if (map.isEmpty()) {
                map = null;
            }
        } catch (Exception e) {
            new StringBuilder("Failed to parse inspector data: ").append(e.getMessage());
            // Any parsing exception also ends in "Invalid Data"; the exception itself is not shown
            // to the user.
            map = null;
        }
        if (map == null) {
            showError("Invalid Data", "Failed to decode inspector session data.");
        } else {
            showProgress("Connecting...", "Validating inspector session");
            // Launched in activityScope, so the job runs on the main thread and is cancelled with
            // the activity. Nothing here waits for it: the screen stays in progress until
            // showSuccess or showError is called.
            CoroutineBuilders.launch(this.activityScope, null, new SessionValidationJob(map, this), 3);
        }
    }

    // Sums durations such as "1h 30m 10s" into milliseconds; falls back to 24 hours.
    public final long parseExpiryTime(String expiry) {
        long partMillis;
        if (expiry != null) {
            try {
                // Each match is digits, optional whitespace, then a lowercase h, m or s, so "90 s"
                // matches. Text between matches is skipped: "1h and 5m" gives 3 600 000 + 300 000
                // = 3 900 000 ms. "2H" and "3d" contribute nothing.
                Regex expiryPattern = new Regex("(\\d+)\\s*([hms])");
                Sequence<MatchResult> matches;
                if (expiry.length() >= 0) {
                    matches = expiryPattern.findAll(expiry, 0);
                } else {
                    StringBuilder message = new StringBuilder("Start index out of bounds: ").append(0).append(", input length: ");
                    IndexErrors.reportOutOfBounds(expiry.length(), message);
                    matches = null;
                }
                Iterator<MatchResult> matchIterator = matches.iterator();
                long total = 0;
                while (matchIterator.hasNext()) {
                    MatchResult match = matchIterator.next();
                    // A digit run too long for a long makes toLongOrNull return null, so that part
                    // counts as zero instead of failing the whole parse.
                    Long parsedAmount = StringsKt.toLongOrNull(match.getGroupValues().get(1));
                    long amount = parsedAmount != null ? parsedAmount.longValue() : 0L;
                    String unit = match.getGroupValues().get(2);
                    // 104, 109 and 115 are the hash codes of the one-letter strings "h", "m" and
                    // "s", and each branch confirms its match with equals. For example, "1h 30m
                    // 10s" gives 3 600 000 + 1 800 000 + 10 000 = 5 410 000 ms.
                    int unitHash = unit.hashCode();
                    if (unitHash != 104) {
                        if (unitHash != 109) {
                            if (unitHash == 115 && unit.equals("s")) {
                                partMillis = amount * 1000;
                            } else {
                                partMillis = 0;
                            }
                        } else if (unit.equals("m")) {
                            partMillis = amount * 60 * 1000;
                        } else {
                            partMillis = 0;
                        }
                    } else if (unit.equals("h")) {
                        partMillis = amount * 60 * 60 * 1000;
                    } else {
                        partMillis = 0;
                    }
                    total += partMillis;
                }
                // A total of zero also falls back to 86 400 000 ms. This happens when nothing
                // matches, as with "soon", or when every amount is zero, as with "0m".
                return total != 0 ? total : 86400000L;
            } catch (Exception ignored) {
            }
        }
        // Null input and any exception during parsing both end here with the same 24-hour value.
        return 86400000L;
    }
}
