/*
 * Drives the app as a device would, inside Robolectric, and prints what a user would see. The
 * single test first grants or withholds the notification permission and launches the activity the
 * manifest marks as the launcher. It can then follow a link, press one visible button, hand a push
 * message to the app's messaging service and idle the main looper for a set number of seconds.
 * Finally it prints the warnings and errors logged after launch, and each step takes its input
 * from system properties. open resolves intents through the package manager, printScreen and
 * visibleButton read the same fixed view ids, and push reads posted notifications back from the
 * shadow notification manager.
 */
package com.calvedex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the Android host's part under Robolectric and prints what the app shows.
 * Run with `mvn -q test -Dtest=Start`; options (system properties) are listed in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Robolectric's application instance; every intent is resolved and every service started
     * against its package.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Any value other than denied, including an unset property, grants the permission, so
        // notifications can be posted unless the run withholds them by name.
        if (!"denied".equals(System.getProperty("notifications"))) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        // Resolving the launch intent by package name, rather than naming a class, goes through
        // the manifest's launcher entry as the system would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = open(launch);
        System.out.println("Shown: " + main.getClass().getSimpleName() + ", title \"" + main.getTitle() + "\"");
        // Log entries up to here belong to the launch; printLog shows only entries added from this
        // index on, e.g. with 12 entries after launch it starts at the 13th.
        int logsBefore = ShadowLog.getLogs().size();

        String link = System.getProperty("link");
        if (link != null) {
            // ACTION_VIEW with the parsed URI lets the manifest's intent filters pick the handling
            // activity; open throws if none matches.
            Activity screen = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            printScreen(screen);
            String click = System.getProperty("click");
            // A screen that already finished on its own has no buttons left to press, so the click
            // is skipped.
            if (click != null && !screen.isFinishing()) {
                Button button = visibleButton(screen, click);
                if (button == null) {
                    System.out.println("No visible button \"" + click + "\"");
                } else {
                    System.out.println("Pressed: " + click);
                    // performClick runs the listener at once; printScreen then idles the looper so
                    // work the click posted is done before the screen is read again.
                    button.performClick();
                    printScreen(screen);
                }
            }
        }

        // Any one of the four push properties is enough to send a push; the absent ones are simply
        // left out of the message.
        if (System.getProperty("push.title") != null || System.getProperty("push.body") != null
                || System.getProperty("push.icon") != null || System.getProperty("push.image") != null) {
            push();
        }

        // wait is in seconds, e.g. wait=3 gives 3000 ms; the default 0 skips the loop entirely,
        // and a non-numeric value throws NumberFormatException.
        long waitMs = Long.parseLong(System.getProperty("wait", "0")) * 1000;
        long end = System.currentTimeMillis() + waitMs;
        // Idling every 100 ms lets tasks posted from other threads reach the main looper during
        // the wait instead of staying queued.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        printLog(logsBefore);
    }

    /** Resolves the intent against the manifest as the system would and opens that activity. */
    private Activity open(Intent intent) throws Exception {
        // Flags 0 applies no match restrictions; a null result means no manifest entry accepts
        // this intent.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("No activity handles " + intent);
        }
        // Setting the explicit class name gives the activity the same resolved intent the system
        // would hand it.
        intent.setClassName(app, info.activityInfo.name);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so the returned
        // activity is already showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the screen settles (no progress bar shown), at most 20 s. */
    private void printScreen(Activity screen) throws InterruptedException {
        // The 20 s deadline bounds the wait; the loop ends earlier once the activity finishes or
        // hides its progress bar.
        long end = System.currentTimeMillis() + 20_000;
        View progress = screen.findViewById(R.id.progressBar);
        // do-while idles at least once even if the bar is already hidden, so work posted during
        // creation runs before anything is read.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Every screen opened here must contain progressBar and the other ids read below;
            // findViewById returns null for a missing id and the run fails there.
            if (screen.isFinishing() || progress.getVisibility() != View.VISIBLE) {
                break;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        if (screen.isFinishing()) {
            System.out.println(screen.getClass().getSimpleName() + " finished");
            return;
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Only reached when the deadline passed with the bar still visible.
        if (progress.getVisibility() == View.VISIBLE) {
            System.out.println("  (still in progress)");
        }
        printText(screen, "status icon", R.id.statusIcon);
        printText(screen, "title", R.id.titleText);
        printText(screen, "message", R.id.messageText);
        for (int id : new int[] {R.id.actionButton, R.id.cancelButton}) {
            Button button = screen.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                System.out.println("  button: [" + button.getText() + "]");
            }
        }
    }

    /**
     * Prints a view only when it is visible; continuation lines of multi-line text are indented
     * four spaces so they sit under the label.
     */
    private static void printText(Activity screen, String label, int id) {
        TextView view = screen.findViewById(id);
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + label + ": " + view.getText().toString().replace("\n", "\n    "));
        }
    }

    /**
     * Matches by the exact text shown rather than by id, so the click property names the label a
     * user sees; hidden buttons never match even if their text does.
     */
    private static Button visibleButton(Activity screen, String text) {
        for (int id : new int[] {R.id.actionButton, R.id.cancelButton}) {
            Button button = screen.findViewById(id);
            // contentEquals compares against the CharSequence directly, so styled button text
            // still matches its plain characters.
            if (button.getVisibility() == View.VISIBLE && text.contentEquals(button.getText())) {
                return button;
            }
        }
        return null;
    }

    /** Hands a push to the app's messaging service as Firebase does, then lists what was posted. */
    private void push() throws Exception {
        // setPackage limits resolution to this app, so only its own service registered for the
        // messaging event action is chosen.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Each pair maps a push property to the data key the messaging library reads as a
        // notification field, e.g. push.title becomes gcm.n.title.
        String[][] extras = {{"push.title", "gcm.n.title"}, {"push.body", "gcm.n.body"},
                {"push.icon", "gcm.n.icon"}, {"push.image", "gcm.n.image"}};
        for (String[] extra : extras) {
            if (System.getProperty(extra[0]) != null) {
                intent.putExtra(extra[1], System.getProperty(extra[0]));
            }
        }
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        System.out.println("Push handed to " + type.getSimpleName());
        // startCommand with flags 0 and start id 1 delivers the intent to onStartCommand; idling
        // afterwards runs whatever the service posted to the main thread before notifications are
        // counted.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        System.out.println("Notifications posted: " + shadowOf(manager).getAllNotifications().size());
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            System.out.println("  channel: " + n.getChannelId());
            System.out.println("  title: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
            System.out.println("  text: " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            // getResourceEntryName turns the icon's resource id back into its resource name.
            System.out.println("  small icon: " + app.getResources().getResourceEntryName(n.getSmallIcon().getResId()));
            // Only whether a big picture is attached is printed, since the bitmap has no readable
            // text form.
            System.out.println("  big picture: " + (n.extras.get(Notification.EXTRA_PICTURE) != null ? "yes" : "no"));
        }
    }

    /** The app's own warnings and errors, as logcat would show them. */
    private static void printLog(int from) {
        // Starting at the index taken after launch leaves out the launch's own lines; type is the
        // android.util.Log priority, so WARN and above are kept, and any level other than WARN
        // prints as E/.
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(from, ShadowLog.getLogs().size())) {
            if (item.type >= android.util.Log.WARN) {
                System.out.println("Log " + (item.type == android.util.Log.WARN ? "W/" : "E/") + item.tag + ": " + item.msg
                        + (item.throwable != null ? " (" + item.throwable + ")" : ""));
            }
        }
    }
}
