/*
 * Exercises the login screen launched by AppDriver through five flows. The first is the options
 * menu that opens the server settings dialog, offered for the plain user name typed in the test
 * but not for an email. The second is which dialog fields reach ClusterSettings on OK and on
 * Cancel. The others are a refused password followed by team choice, a team whose landing screen
 * lists on-demand jobs, and the lockout warning and lockout driven by alarms fired through
 * Robolectric's AlarmManager shadow. Each test uses its own AppDriver and removes user-cara from
 * FastUserManager afterwards.
 */
package com.wi.director.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import app.dialog.BootstrapDialog;
import app.jobs2.FastUserManager;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import config.ClusterSettings;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import stubserver.ServerData;

/** The login screen from the launcher: the server settings dialog, a refused password, team choice, lockout. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppDriver driver;

    @Before
    public void start() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void stop() {
        FastUserManager.getInstance().removeUser("user-cara"); // the database outlives this test's app
        driver.stop();
    }

    /**
     * Builds a fresh menu and runs the activity's create and prepare callbacks on it; the value
     * onPrepareOptionsMenu returns decides whether the menu is offered, so the result depends on
     * the user name field's text at that moment.
     */
    private static boolean menuOffered(Activity login) {
        MenuBuilder menu = new MenuBuilder(login);
        login.onCreateOptionsMenu(menu);
        return login.onPrepareOptionsMenu(menu);
    }

    private static AlertDialog openServerSettings(Activity login) throws Exception {
        shadowOf(login).clickMenuItem(R.id.change_bootstrap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the looper has run the menu click, the dialog is taken from the BootstrapDialog
        // fragment found by its tag, and is read as an AlertDialog so its buttons can be pressed.
        return (AlertDialog) ((BootstrapDialog) ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("4")).getDialog();
    }

    @Test
    public void serverSettingsSavedOnOkOnly() throws Exception {
        Activity login = driver.launch();
        EditText user = login.findViewById(R.id.username);
        user.setText("ann@example.com");
        assertFalse(menuOffered(login));
        user.setText("handsfreerules!");
        assertTrue(menuOffered(login));

        // This names the same server by host name instead of IP, so a saved change can be told
        // apart from the original while still reaching the running server.
        String other = driver.server.url.replace("127.0.0.1", "localhost");
        AlertDialog dialog = openServerSettings(login);
        assertNotNull(AppDriver.find(dialog.getWindow().getDecorView(), "Server settings"));
        ((TextView) dialog.findViewById(R.id.gatekeeperUrl)).setText(other);
        // Cancel after an edit must leave the gatekeeper URL as it was.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(driver.server.url, ClusterSettings.getInstance().getGatekeeperUrl());

        dialog = openServerSettings(login);
        ((TextView) dialog.findViewById(R.id.gatekeeperUrl)).setText(" " + other + " ");
        ((TextView) dialog.findViewById(R.id.mothershipUrl)).setText(other + "/m");
        ((TextView) dialog.findViewById(R.id.signalingUrl)).setText("ws://localhost:1");
        // The gatekeeper entry was typed with spaces around it, and the assertion below expects it
        // without them, so OK trims the value.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals(other, ClusterSettings.getInstance().getGatekeeperUrl());
        assertEquals(other + "/m", ClusterSettings.getInstance().getMothershipUrl());
        assertEquals("ws://localhost:1", ClusterSettings.getInstance().getSignalingUrl());

        // OK with the fields emptied saves no server; a server can then be saved again
        dialog = openServerSettings(login);
        ((TextView) dialog.findViewById(R.id.gatekeeperUrl)).setText("");
        ((TextView) dialog.findViewById(R.id.mothershipUrl)).setText("");
        ((TextView) dialog.findViewById(R.id.signalingUrl)).setText("");
        // With every field empty, OK must leave the gatekeeper URL null rather than an empty
        // string.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertNull(ClusterSettings.getInstance().getGatekeeperUrl());
        dialog = openServerSettings(login);
        ((TextView) dialog.findViewById(R.id.gatekeeperUrl)).setText(other);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals(other, ClusterSettings.getInstance().getGatekeeperUrl());
    }

    @Test
    public void wrongPasswordRefusedThenTeamChoiceAsksForPin() throws Exception {
        // signIn submits the login form; the refused password must leave an error dialog showing
        // with the server's message, and the account signed out.
        Activity login = AppDriver.signIn(driver.launch(), "cara@example.com", "wrong-pass-9");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertNotNull(AppDriver.find(error.getWindow().getDecorView(), "Incorrect email or password."));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // Dismissing the error lets the same login screen take the second attempt.
        error.dismiss();

        ((EditText) login.findViewById(R.id.password)).setText("both-pass-3");
        login.findViewById(R.id.signin).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.texts(login).contains("Choose your team"));
        // The team button stays disabled until a team row is clicked.
        assertFalse(login.findViewById(R.id.select_team_btn).isEnabled());
        AppDriver.click(login, "South Warehouse");
        assertTrue(login.findViewById(R.id.select_team_btn).isEnabled());
        AppDriver.click(login, "Sign in");
        Activity pin = AppDriver.follow(login);
        assertTrue(pin instanceof SetPinActivity);
        // By the time the next screen starts, the account holds the chosen team's id.
        assertEquals("team-south", AccountManager.getInstance().getTeamId());
    }

    @Test
    public void teamChoiceOfNorthPlantListsItsOnDemandJobs() throws Exception {
        Activity login = AppDriver.signIn(driver.launch(), "cara@example.com", "both-pass-3");
        AppDriver.click(login, "North Plant"); // on-demand jobs on; her other team, South Warehouse, has them off
        AppDriver.click(login, "Sign in");
        Activity landing = AppDriver.follow(login);
        // The collected texts serve as the failure message, to show what the landing screen listed
        // instead.
        assertTrue(AppDriver.texts(landing).toString(), AppDriver.texts(landing).contains("On demand"));
    }

    /**
     * Finds the first scheduled alarm whose PendingIntent targets the given class, fires only that
     * one and settles the app; the test fails if no such alarm is scheduled.
     */
    private static void fire(Class<?> alarm) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            if (shadowOf(scheduled.operation).getSavedIntent().getComponent().getClassName().equals(alarm.getName())) {
                alarms.fireAlarm(scheduled);
                AppDriver.settle();
                return;
            }
        }
        fail("no alarm for " + alarm.getSimpleName());
    }

    @Test
    public void lockoutAlarmsLeadToLockedSignIn() throws Exception {
        // The session limits are changed on the server state before sign-in, so the signed-in
        // session is given these values; with 15 and 12, the warning is meant to come 15 − 12 = 3
        // seconds in.
        ServerData.SessionLimits limits = driver.server.server.getState().data.session;
        limits.lockoutAfterSecs = 15;
        limits.warningBeforeLockoutSecs = 12;
        Activity landing = driver.signInAnn();

        // The warning alarm is fired directly instead of being waited for; the first posted
        // notification must carry the lockout warning.
        fire(AccountManager.NotificationAlarm.class);
        NotificationManager notifications = (NotificationManager) landing.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification warning = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(warning.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("to avoid a lockout"));

        // Thread.sleep passes real time, not the looper's, so the lockout moment AccountManager
        // reports actually passes, with 100 ms of margin; Math.max keeps the sleep from being
        // negative if that moment has already gone.
        Thread.sleep(Math.max(0, AccountManager.getInstance().timeUntilLockout() + 100));
        // Firing the data dump alarm after the lockout moment must bring the login screen back
        // with the lockout message.
        fire(AccountManager.DataDumpAlarm.class);
        Activity login = AppDriver.follow(landing);
        assertTrue(AppDriver.texts(login).contains(
                "Your account is locked because the app has not synced for too long. Sign in to sync."));
    }
}
