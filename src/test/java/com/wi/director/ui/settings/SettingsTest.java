/*
 * Each test gets a new AppDriver signed in as Ann and placed on the Settings tab, and stop() shuts
 * it down afterwards. The sign-out test confirms the dialog, then checks the session is gone on
 * both the server and AccountManager and follows started activities to LoginActivity. Under
 * NAME_ASCENDING, "developerOptions..." sorts before "signOut..." because d comes before s.
 */
package com.wi.director.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.dialog.DeveloperOptionsDialog;
import app.jobs2.UserPreferences;
import app.messages2.SignalClient;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.ui.login.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * Ann's Settings tab: sign out, and the developer options of a debuggable build. Sign out ends the
 * app's process (the class's JVM here), so it runs last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsTest {
    private AppDriver driver;
    private Activity settings;

    @Before
    public void start() throws Exception {
        driver = new AppDriver();
        settings = AppDriver.tab(driver.signInAnn(), "Settings");
    }

    @After
    public void stop() throws Exception {
        driver.stop();
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToSignIn() throws Exception {
        // Read before signing out, so the session can still be looked up on the server afterwards.
        String token = AccountManager.getInstance().getAuthToken();
        AppDriver.click(settings, "Sign out");
        // The confirmation is taken as the dialog most recently shown; the cast fails if it is not
        // an androidx AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(AppDriver.find(confirm.getWindow().getDecorView(), "Sign out?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        // A null session for the old token means the server dropped it, not only the client.
        assertNull(driver.server.server.getState().session(token));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        Activity screen = settings;
        // Follows at most three activity starts until LoginActivity is reached: each step takes
        // what the current screen started, or else what was started from the application, so a
        // start made outside the activity is not missed.
        for (int i = 0; i < 3 && !(screen instanceof LoginActivity); i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = AppDriver.start(next != null ? next : shadowOf(screen.getApplication()).getNextStartedActivity());
        }
        assertTrue(screen instanceof LoginActivity);
        // the app starts over in a new process: the full sign-out shut its database down
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Long-presses the version line, as a developer opens the options. */
    private Dialog developerOptions() throws Exception {
        // Its one caller sets FLAG_DEBUGGABLE before this long press.
        settings.findViewById(R.id.tv_version).performLongClick();
        AppDriver.settle();
        // Takes the first DeveloperOptionsDialog fragment whose dialog is showing; if none is
        // showing, the error below fails the test.
        for (Fragment fragment : ((FragmentActivity) settings).getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof DeveloperOptionsDialog ? ((DeveloperOptionsDialog) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) return dialog;
        }
        throw new AssertionError("no developer options");
    }

    @Test
    public void developerOptionsDisableTheBeaconAndSetImageQuality() throws Exception {
        // Sets the flag on the running app's ApplicationInfo; the |= keeps its other flags.
        settings.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Dialog options = developerOptions();
        assertTrue(SignalClient.getInstance().isSocketOpen());
        options.findViewById(R.id.sw_disable_beacon).performClick();
        assertFalse(SignalClient.getInstance().isSocketOpen());

        // The value before any edit: entering 150 must leave it unchanged, while 55 below must be
        // stored.
        int quality = UserPreferences.getInstance().getCompressImages();
        ((EditText) options.findViewById(R.id.imageCompressQuality)).setText("150");
        ((AlertDialog) options).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the OK click posted before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(quality, UserPreferences.getInstance().getCompressImages());
        options = developerOptions();
        ((EditText) options.findViewById(R.id.imageCompressQuality)).setText("55");
        ((AlertDialog) options).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(55, UserPreferences.getInstance().getCompressImages());
    }
}
