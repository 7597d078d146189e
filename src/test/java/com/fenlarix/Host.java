package com.fenlarix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenlarix.ui.activities.MainActivity;
import com.fenlarix.ui.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Android plays for the app: starts the activities the app asks for (from an activity or the
 * application), keeps them on one task, hands results back to the activity that asked, and clears the task for
 * NEW_TASK|CLEAR_TASK and the stack above a CLEAR_TOP target.
 */
public final class Host {
    /**
     * One activity on the task: its controller, the intent that started it and its request code,
     * -1 when it was started without one.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int request;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int request) {
            this.controller = controller;
            this.intent = intent;
            this.request = request;
        }
    }

    private final List<Entry> stack = new ArrayList<>();

    /** Starts an activity as the launcher would and follows what it starts. */
    public Activity start(Intent intent) {
        // -1: a launcher start, so no result goes back to the activity below.
        push(intent, -1);
        return settle();
    }

    /** Starts the app as the launcher does. */
    public Activity launch() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
    }

    /** Launches the app, logs in on its login screen and returns the main screen it lands on. */
    public MainActivity login(String email, String password) {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.txt_email)).setText(email);
        ((TextView) login.findViewById(R.id.txt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        StandIn.await("the main screen", () -> settle() instanceof MainActivity);
        return (MainActivity) top();
    }

    /**
     * Null when the task is empty.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the app until no activity is started or finished any more; returns the top activity. */
    public Activity settle() {
        // Each pass handles one start or one finish. The 100 passes stop a chain of screens that
        // never stops starting others.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (stack.isEmpty()) return null;
            Activity top = top();
            ShadowActivity shadow = shadowOf(top);
            // Robolectric records each start twice: with its request code, and in the application's list.
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Both lists were read above, so a start taken with its request code is not pushed a
            // second time from the application's list.
            if (next != null) {
                push(next.intent, next.requestCode);
            } else if (fromApp != null) {
                push(fromApp, -1);
            } else if (top.isFinishing()) {
                pop(shadow.getResultCode(), shadow.getResultIntent());
            } else {
                return top;
            }
        }
        throw new AssertionError("the app keeps starting activities");
    }

    private void push(Intent intent, int request) {
        // Intents for other apps (browser, home, share) leave the app: nothing to start here.
        if (intent.getComponent() == null) return;
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.remove(stack.size() - 1).controller.pause().stop().destroy();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // Searched from the top, so the nearest instance of the component is the one brought
            // back.
            for (int i = stack.size() - 1; i >= 0; i--) {
                // Every entry has a component, because push returns before adding any intent
                // without one.
                if (stack.get(i).intent.getComponent().equals(intent.getComponent())) {
                    while (stack.size() > i + 1) stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                    ActivityController<? extends Activity> target = stack.get(i).controller;
                    // A finishing target is not reused: the break falls through to building a new
                    // instance on top of it.
                    if (target.get().isFinishing()) break;
                    // The reused target gets the intent through onNewIntent. No entry is added and
                    // this start's request code is dropped.
                    target.newIntent(intent).restart().resume();
                    return;
                }
            }
        }
        // The covered activity is paused and stopped; a finishing one is left as it is.
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).controller.pause().stop();
        Class<? extends Activity> type;
        try {
            // The component must name an Activity class on the test class path; any other name
            // fails the run.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        stack.add(new Entry(Robolectric.buildActivity(type, intent).setup(), intent, request));
    }

    private void pop(int result, Intent data) {
        Entry done = stack.remove(stack.size() - 1);
        done.controller.pause().stop().destroy();
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
        // The result is matched to its request through the intent that started the finished
        // activity.
        if (done.request >= 0) shadowOf(below.get()).receiveResult(done.intent, result, data);
        // A finishing activity below is not brought back; the next settle pass pops it in turn.
        if (!below.get().isFinishing()) below.restart().resume();
    }
}
