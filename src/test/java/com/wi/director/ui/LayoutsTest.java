/*
 * Checks that layouts inflate and hold the views that the screens look up. The login test builds
 * LoginActivity and pumps the main looper until its fields appear. The execution test inflates the
 * job screen and its action bar on their own and checks the view type behind each id. The last
 * test reflects over R.layout, inflates every layout that has an XML file under
 * src/main/res/layout, and collects each failure with its root cause.
 */
package com.wi.director.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.wi.director.R;
import com.wi.director.ui.common.PagerSlidingTabStrip;
import com.wi.director.ui.login.LoginActivity;
import com.wi.director.ui.views.StatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The screens' layouts inflate with the views that the code looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private static LayoutInflater inflater() {
        Application app = RuntimeEnvironment.getApplication();
        // Wrapping the application in its manifest theme lets theme attribute references in the
        // layouts resolve.
        return LayoutInflater.from(new ContextThemeWrapper(app, app.getApplicationInfo().theme));
    }

    @Test
    public void loginShowsEmailFieldAndSignInButton() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = login.findViewById(R.id.username);
        // The fields show once the login screen's start task has posted its result.
        for (int i = 0; i < 100 && !email.isShown(); i++) {
            // The sleep gives the background start task real time, and idle runs whatever it
            // posted to the main thread; 100 rounds of 50 ms cap the wait at about five seconds.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(email.isShown());
        Button next = login.findViewById(R.id.next_button);
        assertTrue(next.isShown());
        // The expected label is read from the string resource, so the check follows the resource's
        // text rather than a fixed string.
        assertEquals(login.getString(R.string.continue_label), next.getText().toString());
    }

    @Test
    public void jobExecutionLayoutHasBaseExecutionViews() {
        View root = inflater().inflate(R.layout.activity_job_execution, null);
        assertTrue(root.findViewById(R.id.sv_execution_issue_banner) instanceof StatusView);
        assertTrue(root.findViewById(R.id.tv_execution_top_link) instanceof TextView);
        assertTrue(root.findViewById(R.id.vp_execution) instanceof ViewPager);
        assertTrue(root.findViewById(R.id.tabs_execution) instanceof PagerSlidingTabStrip);
        // Only presence is checked for the overlay, not its type.
        assertTrue(root.findViewById(R.id.fl_execution_overlay) != null);
        View bar = inflater().inflate(R.layout.job_execution_activity_action_bar, null);
        assertTrue(bar.findViewById(R.id.title_text) instanceof TextView);
        assertTrue(bar.findViewById(R.id.wi_home) instanceof ImageView);
    }

    /** The app's own layouts (src/main/res); the libraries' ones need their own theme overlays. */
    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = inflater();
        List<String> failed = new ArrayList<>();
        int tried = 0;
        for (Field f : R.layout.class.getFields()) {
            // R.layout also holds the libraries' layouts; this file check, resolved against the
            // working directory of the test run, keeps only the app's own.
            if (!new File("src/main/res/layout/" + f.getName() + ".xml").exists()) {
                continue;
            }
            tried++;
            try {
                // Inflating into a parent with attachToRoot true lets layouts whose root is a
                // merge tag inflate too.
                inflater.inflate(f.getInt(null), new FrameLayout(inflater.getContext()), true);
            } catch (Throwable e) {
                // The innermost cause is kept beside the outer message, since the outer exception
                // may only wrap the real one.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(f.getName() + ": " + e.getMessage() + " <- " + cause);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // Every file in the folder must have matched a layout id, so a file with no R.layout field
        // fails here.
        assertEquals(new File("src/main/res/layout").list().length, tried);
    }
}
