/*
 * Drives the app through AppDriver to sign user-cara into team-south, then checks PIN handling
 * against the ServerState of the driver's server. It covers setting a PIN after a mismatched first
 * try, changing the PIN on the reset screen, and the reset screen's save item following the verify
 * field. It also covers the lock screen appearing after inactivity and accepting a PIN that was
 * changed on the server. Each test gets a new AppDriver; afterwards the user is removed from
 * FastUserManager and the driver is stopped. PINs are compared as SecurityPolicy hashes, the form
 * the server state holds them in.
 */
package com.wi.director.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import com.wi.common.security.SecurityPolicy;
import app.jobs2.FastUserManager;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.ui.landing.JobLandingActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.ServerState;

/** Cara's PIN on South Warehouse (PIN lock after 300 s): set, reset from Settings, lock and unlock. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    private AppDriver driver;
    private ServerState server;

    @Before
    public void start() throws Exception {
        driver = new AppDriver();
        server = driver.server.server.getState();
    }

    @After
    public void stop() {
        FastUserManager.getInstance().removeUser("user-cara"); // the database outlives this test's app
        driver.stop();
    }

    /**
     * Signs in with the password, picks South Warehouse and taps Sign in, returning the activity
     * the login screen started next: in these tests that is the set-PIN screen when no PIN was
     * placed on the server, and the landing screen when one was.
     */
    private Activity signInSouth() throws Exception {
        Activity login = AppDriver.signIn(driver.launch(), "cara@example.com", "both-pass-3");
        AppDriver.click(login, "South Warehouse");
        AppDriver.click(login, "Sign in");
        return AppDriver.follow(login);
    }

    /** Taps the PIN keypad's keys. */
    private static void keys(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each key view is looked up by a resource name built from the digit, so every
            // character must have a matching key_pad_item_ id; for an unknown name getIdentifier
            // returns 0, findViewById returns null and the click throws.
            activity.findViewById(activity.getResources().getIdentifier("key_pad_item_" + digit, "id", activity.getPackageName())).performClick();
        }
        // Advancing the paused main looper by one second runs what the taps posted before the
        // caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void setPinThenResetItFromSettings() throws Exception {
        Activity setPin = signInSouth();
        keys(setPin, "1357");
        // This second entry is the confirmation; because it differs from the first, the server
        // must be left without a PIN and the mismatch message must show.
        keys(setPin, "1358");
        AppDriver.settle();
        assertTrue(AppDriver.texts(setPin).contains("The PINs do not match. Enter a 4-digit PIN."));
        assertNull(server.pin("user-cara", "team-south"));
        // After a mismatch the screen starts over, so the PIN is entered and confirmed again.
        keys(setPin, "2468");
        keys(setPin, "2468");
        AppDriver.settle();
        assertEquals(SecurityPolicy.getInstance().hashPin("2468"), server.pin("user-cara", "team-south"));

        Activity settings = AppDriver.tab(AppDriver.follow(setPin), "Settings");
        AppDriver.click(settings, "Reset PIN");
        Activity reset = AppDriver.follow(settings);
        ((EditText) reset.findViewById(R.id.reset_pin_current_edit_text)).setText("2468");
        ((EditText) reset.findViewById(R.id.reset_pin_new_edit_text)).setText("9753");
        ((EditText) reset.findViewById(R.id.reset_pin_verify_edit_text)).setText("9753");
        // Saving goes through the options menu item rather than a button on the screen.
        shadowOf(reset).clickMenuItem(R.id.menu_save_id);
        AppDriver.settle();
        assertEquals(SecurityPolicy.getInstance().hashPin("9753"), server.pin("user-cara", "team-south"));
    }

    @Test
    public void changingTheNewPinAfterVerifyingItClearsTheVerifyPinAndTurnsSaveOff() throws Exception {
        // The PIN is placed on the server before sign-in, so sign-in passes the set-PIN step.
        server.setPin("user-cara", "team-south", SecurityPolicy.getInstance().hashPin("2468"));
        Activity settings = AppDriver.tab(signInSouth(), "Settings");
        AppDriver.click(settings, "Reset PIN");
        Activity reset = AppDriver.follow(settings);
        ((EditText) reset.findViewById(R.id.reset_pin_current_edit_text)).setText("2468");
        EditText newPin = reset.findViewById(R.id.reset_pin_new_edit_text);
        EditText verifyPin = reset.findViewById(R.id.reset_pin_verify_edit_text);
        newPin.setText("9753");
        verifyPin.setText("9753");
        // Idling runs the work the edits posted, so the save item's enabled state reflects both
        // fields before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reset.findViewById(R.id.menu_save_id).isEnabled());
        // Replacing the range 3 to 4 changes the fourth character, so 9753 becomes 9754: still
        // four digits, but no longer equal to the verify field.
        newPin.getText().replace(3, 4, "4"); // its last digit retyped: still a whole PIN, not the verified one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", verifyPin.getText().toString());
        assertFalse(reset.findViewById(R.id.menu_save_id).isEnabled());
    }

    @Test
    public void locksAfterTheTeamsInactivityTimeAndUnlocksWithThePinChangedOnTheServer() throws Exception {
        server.setPin("user-cara", "team-south", SecurityPolicy.getInstance().hashPin("2468"));
        Activity landing = signInSouth();
        assertTrue(landing instanceof JobLandingActivity);
        // 290 seconds is under the team's 300 seconds, so nothing may have started yet; the next
        // 15 seconds bring the total to 305, past the limit, so the lock screen must follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(290));
        assertNull(shadowOf(landing).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Activity lock = AppDriver.follow(landing);
        assertTrue(lock instanceof LockScreenActivity);

        // the PIN changed on another device: a wrong PIN has the lock screen fetch it
        server.setPin("user-cara", "team-south", SecurityPolicy.getInstance().hashPin("5791"));
        keys(lock, "1111");
        AppDriver.settle();
        // 1111 matches neither the old hash nor the new one, so the toast shows and the lock
        // screen stays open.
        assertEquals("Invalid PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        keys(lock, "5791");
        AppDriver.settle();
        // The lock screen finishing shows that 5791 was accepted, although 2468 was the PIN the
        // device had at sign-in.
        assertTrue(lock.isFinishing());
        assertTrue(AppDriver.follow(lock) instanceof JobLandingActivity);
    }
}
