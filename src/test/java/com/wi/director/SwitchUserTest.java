package com.wi.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.wi.director.account.AccountManager;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switch user from Settings and back, on a team with pin lock: each user keeps the jobs of their list. */
@RunWith(RobolectricTestRunner.class)
public class SwitchUserTest {
    /**
     * Created in the test itself and stopped after each test.
     */
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    private static Activity pin(Activity activity, String digits) throws Exception {
        for (char c : digits.toCharArray()) {
            // Keypad keys are found by resource name at run time: digit '1' looks up
            // key_pad_item_1.
            activity.findViewById(activity.getResources().getIdentifier("key_pad_item_" + c, "id", activity.getPackageName())).performClick();
        }
        AppDriver.settle();
        return activity;
    }

    /** The screen's texts, laid out on a phone-sized screen so that the list shows all its rows. */
    private static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at an exact 1080 by 1920 makes the list place its rows before
        // their texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppDriver.texts(activity);
    }

    /** The bottom bar's Settings tab (its right end), then Switch user: the user switcher. */
    private static Activity switchFromSettings(Activity landing) throws Exception {
        // Called for its layout: before it the bar's width could be 0, and so would the touch's x.
        texts(landing);
        View bar = landing.findViewById(R.id.ll_bottom_nav_container);
        long now = SystemClock.uptimeMillis();
        // Only a down event, at 90% of the bar's width (972 of 1080 px) and 5 px from its top.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.9f, 5f, 0));
        AppDriver.settle();
        Activity settings = AppDriver.follow(landing);
        AppDriver.click(settings, "Switch user");
        return AppDriver.follow(settings);
    }

    @Test
    public void switchFromSettingsAndBackKeepsEachUsersJobs() throws Exception {
        app = new AppDriver();
        // Set before sign-in, so that the team's settings already ask for a pin.
        app.server.server.getState().data.team("team-north").settings.put("pinLockEnabled", true);
        Activity ann = AppDriver.follow(pin(pin(app.signInAnn(), "1234"), "1234"));
        assertTrue(texts(ann).toString(), texts(ann).containsAll(List.of("J-1", "J-2")));

        Activity switcher = switchFromSettings(ann);
        AppDriver.click(switcher, "Other users");
        Activity bob = AppDriver.signIn(AppDriver.follow(switcher), "bob@example.com", "north-pass-2");
        bob = AppDriver.follow(pin(pin(bob, "5678"), "5678"));
        assertEquals("bob@example.com", AccountManager.getInstance().getEmail());
        assertTrue(texts(bob).toString(), texts(bob).contains("There are no jobs here yet."));

        switcher = switchFromSettings(bob);
        AppDriver.click(switcher, "Ann Archer");
        // Returning to Ann takes her pin once, where her first sign-in took it twice.
        ann = AppDriver.follow(pin(AppDriver.follow(switcher), "1234"));
        assertEquals("ann@example.com", AccountManager.getInstance().getEmail());
        assertTrue(texts(ann).toString(), texts(ann).containsAll(List.of("J-1", "J-2")));
    }
}
