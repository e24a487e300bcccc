/*
 * Runs the app as a single Robolectric test that replays the actions in the taps system property
 * and prints what appears after each one. For each action, start passes it to tap, lets the main
 * looper run for about 1.5 seconds through settle, and then printShown prints any new toast and
 * each dialog shown since the last pass. tap, settle and title are static, and MainActivityTest
 * and LeiDianPluginsTest use them for their own clicks, waits and dialog titles.
 */
package com.lanneza.fx.leidian;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.hzwx.fx.sdk.core.utils.AppUtil;
import com.lanneza.servers.StubServers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the app under Robolectric with the game server stand-in up. -Dtaps is what the
 * user does (see README); it prints the log lines, the toasts and the dialog titles.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Counts of toasts and dialogs already printed, so that printShown reports only new ones. They
     * grow over the whole run.
     */
    private int toasts;

    private int dialogs;

    @Test
    public void start() throws Exception {
        // Sends the Android log to stdout, so log lines appear between the printed actions.
        ShadowLog.stream = System.out;
        // The server gets the app's own FX_GAME_SECRET meta-data value, so both sides use the same
        // secret.
        HttpServer gameServer = StubServers.gameServer(
                AppUtil.getMetaData(RuntimeEnvironment.getApplication(), "FX_GAME_SECRET", null));
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The leading start gives at least one pass, which prints what the launch itself
            // shows. With taps empty, only start remains. For example, -Dtaps='btn_login back'
            // gives start, btn_login and back.
            for (String tap : ("start " + System.getProperty("taps", "")).trim().split("\\s+")) {
                System.out.println("> " + tap);
                if (!tap.equals("start")) {
                    tap(activity, tap);
                }
                // The condition stays false until 1500 ms have passed, so every action gets the
                // same fixed wait.
                long end = System.currentTimeMillis() + 1500;
                settle(() -> System.currentTimeMillis() > end);
                printShown();
            }
        } finally {
            gameServer.stop(0);
        }
    }

    private void printShown() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // dialogs is the index of the first dialog not yet printed, so each shown dialog is
        // printed exactly once.
        for (; dialogs < shown.size(); dialogs++) {
            System.out.println("dialog: " + title(shown.get(dialogs)));
        }
    }

    static CharSequence title(Dialog dialog) {
        // Only dialogs built with the appcompat AlertDialog have a view with the alertTitle id.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText();
    }

    /**
     * Does one thing the user does, as -Dtaps names it.
     */
    static void tap(Activity activity, String tap) {
        // The limit of 2 keeps any further = in the value, so edit_name=a=b types a=b.
        String[] parts = tap.split("=", 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed. inDialog is true only while it is showing,
        // so once it closes, ids are looked up on the screen.
        boolean inDialog = dialog != null && dialog.isShowing();
        if (tap.equals("back")) {
            activity.onBackPressed();
        } else if (parts[0].equals("select")) {
            // select=N sets the spinner that is the first child of the latest dialog's custom
            // panel to position N, so a dialog must already exist.
            ViewGroup custom = dialog.findViewById(android.support.v7.appcompat.R.id.custom);
            ((Spinner) custom.getChildAt(0)).setSelection(Integer.parseInt(parts[1]));
        } else {
            int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
            // getIdentifier returns 0 for an unknown name, so names such as button1 are then
            // looked up among the android ids.
            if (id == 0) {
                id = activity.getResources().getIdentifier(parts[0], "id", "android");
            }
            // A showing dialog is searched first, and the activity is searched only when the
            // dialog lacks the id.
            View view = inDialog && dialog.findViewById(id) != null ? dialog.findViewById(id) : activity.findViewById(id);
            // name=value types into the EditText of that TextInputLayout; a bare name clicks the
            // view.
            if (parts.length == 2) {
                ((TextInputLayout) view).getEditText().setText(parts[1]);
            } else {
                view.performClick();
            }
        }
    }

    /**
     * Runs the main looper, delayed tasks included, until done says so or ten seconds pass, so that
     * the servers' replies arrive.
     */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // The looper runs at least once and once more after the loop, so work posted during the
        // last 20 ms sleep, such as a server reply, is done before returning.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }
}
