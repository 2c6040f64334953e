/*
 * Robolectric tests of two ViewUtils helpers. getActivity unwraps nested ContextWrappers down to
 * an Activity and gives null for the Application. dpToPx rounds against the runtime display
 * density.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the manifest's application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewUtilsTest {

    @Test
    public void getActivityFollowsWrappersAndStopsAtTheApplication() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two layers of wrapping show that getActivity walks more than one level.
        assertSame(activity, ViewUtils.getActivity(new ContextWrapper(new ContextWrapper(activity))));
        assertNull(ViewUtils.getActivity(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void dpToPxRoundsToTheNearestPixel() {
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The expected value comes from the same density, rounded. For example, a density of 2.625
        // gives 26.25, which rounds to 26.
        assertEquals(Math.round(10 * density), ViewUtils.dpToPx(RuntimeEnvironment.getApplication(), 10));
    }
}
