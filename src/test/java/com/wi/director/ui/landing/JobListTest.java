/*
 * Robolectric tests of the landing job list as Ann sees it: the Completed, Active and Planned
 * tabs, the search field, the Issues tab and search by a scanned code. Setup reads the stub
 * server's default data and adds two hazard-template issues created by Ann in team-north. It then
 * builds an AppDriver from that data and signs in. list and collect read the visible tab's texts
 * in view-tree order, and the assertions match substrings of that text. plan creates jobs on the
 * server as Cara before the list is checked or opened again.
 */
package com.wi.director.ui.landing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.jobs.AddUserParams;
import app.jobs.JobFetchResult;
import app.jobs.JobModularParams;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.wi.common.scan.PhoneScannerActivity;
import com.wi.director.AppDriver;
import com.wi.director.R;
import com.wi.director.ui.job.IssueExecutionActivity;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import stubserver.ServerData;
import stubserver.ServerState;
import stubserver.StubServer;

/** Ann's job list from the launcher: its tabs and search, the Issues tab, search by a scanned code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for every row
public class JobListTest {
    private AppDriver driver;
    /**
     * The activity that sign-in lands on; every test starts from it.
     */
    private Activity landing;

    @Before
    public void start() throws Exception {
        ServerData data = ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE));
        // Both titles become jobs on the tpl-hazard template, so they are expected under Issues
        // but not in the Active list.
        for (String title : new String[] {"Oil leak near Line 2", "Loose guard rail at dock"}) {
            ServerData.Job issue = new ServerData.Job();
            issue.teamId = "team-north";
            issue.templateId = "tpl-hazard";
            issue.title = title;
            issue.creatorId = "user-ann";
            data.jobs.add(issue);
        }
        // The data must be complete here, because the driver is built from it.
        driver = new AppDriver(data);
        landing = driver.signInAnn();
    }

    @After
    public void stop() {
        driver.stop();
    }

    /** The texts of the shown tab's list. */
    private static String list(Activity activity) {
        // Takes the first fragment with a set user-visible hint and an existing view; returns ""
        // when none qualifies, otherwise text such as "[a, b]".
        for (Fragment page : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                List<String> texts = new ArrayList<>();
                collect(page.getView(), texts);
                return texts.toString();
            }
        }
        return "";
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped along with all its children, so rows a filter hides are
        // not counted.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so blank labels add no ", " entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void search(Activity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the field's debounce
        // After the debounce has fired, settle lets the filtered list finish updating.
        AppDriver.settle();
    }

    @Test
    public void tabsAndSearch() throws Exception {
        AppDriver.click(landing, "Completed");
        // Ann has no completed jobs, so the tab shows only its empty-state text.
        assertEquals("[No jobs match this filter.]", list(landing));
        AppDriver.click(landing, "Active");
        String active = list(landing);
        assertTrue(active, active.contains("Line 2 start-of-shift check") && active.contains("Pump P-7 quarterly service"));
        // Issues stay out of the Active tab even when they share words with active jobs.
        assertFalse(active, active.contains("Oil leak near Line 2"));

        // Lower-case "pump" finds "Pump P-7 quarterly service", so matching ignores case.
        search(landing, "pump");
        String found = list(landing);
        assertTrue(found, found.contains("Pump P-7 quarterly service") && !found.contains("Line 2 start-of-shift check"));
    }

    /** Cara plans a job for tomorrow with these users (id, then job role) on it. */
    private String plan(String title, String... usersAndRoles) {
        JobModularParams params = new JobModularParams();
        params.title = title;
        // Seconds, not milliseconds: the current time divided by 1000, plus 86400 seconds, puts
        // the start one day ahead; the Set flag marks the field as given.
        params.plannedStartAt = System.currentTimeMillis() / 1000 + 86400;
        params.setPlannedStartAtSet(true);
        params.users = new ArrayList<>();
        // Arguments are read in id, role pairs, so an even count is needed.
        for (int i = 0; i < usersAndRoles.length; i += 2) {
            AddUserParams user = new AddUserParams();
            user.userId = usersAndRoles[i];
            user.jobRoleId = usersAndRoles[i + 1];
            params.users.add(user);
        }
        // Created through Cara's client for team-north; the new job's id is returned for later
        // checks.
        return driver.server.jobsOf("user-cara", "team-north").createModular(params).getId();
    }

    @Test
    public void plannedListsTheJobsNotYetStartedAndStartsThem() throws Exception {
        // Cara plans a job for tomorrow with Ann and Bob on it; Ann's own jobs are under way
        String jobId = plan("Line 3 weekend restart check", "user-ann", "role-operator", "user-bob", "role-reviewer");
        AppDriver.click(landing, "Planned");
        String planned = list(landing);
        assertTrue(planned, planned.contains("Line 3 weekend restart check, Start") && !planned.contains("Line 2 start-of-shift check"));
        // Ann starts it and confirms
        AppDriver.click(landing, "Start");
        // The first click hits the row's Start button, and the second confirms in the dialog.
        AppDriver.clickInDialog("Start");
        // A positive startedAt, fetched through Cara's client, shows the start reached the server.
        assertTrue(((JobFetchResult) driver.server.jobsOf("user-cara", "team-north").fetch(null, new ArrayList<>(List.of(jobId))).get(jobId)).getJob().startedAt > 0);
        List<ServerState.Notice> bobs = driver.server.server.getState().notices("user-bob", "team-north");
        // Bob, who is also on the job, must get exactly one JobStart notice.
        assertEquals(1, bobs.stream().filter(notice -> notice.event.equals("JobStart")).count());
        // the list opened again: the server plans nothing more for Ann
        Activity again = AppDriver.start(new Intent(landing, JobLandingActivity.class));
        AppDriver.click(again, "Planned");
        assertEquals("[No planned jobs]", list(again));
    }

    @Test
    public void issueList() throws Exception {
        // Lists and clicks use the activity that tab returns, not landing.
        Activity issues = AppDriver.tab(landing, "Issues");
        String listed = list(issues);
        assertTrue(listed, listed.contains("Oil leak near Line 2") && listed.contains("Loose guard rail at dock"));
        assertFalse(listed, listed.contains("Pump P-7 quarterly service"));
        // each row names its template and dates the issue
        assertTrue(listed, listed.contains("Report a hazard") && !listed.contains("Blank template") && !listed.contains("1970"));
        AppDriver.click(issues, "Oil leak near Line 2");
        Activity issue = AppDriver.follow(issues);
        // Tapping an issue row opens the issue screen rather than the job screen.
        assertTrue(issue instanceof IssueExecutionActivity);
        assertTrue(AppDriver.texts(issue).contains("Oil leak near Line 2"));
    }

    @Test
    @Config(qualifiers = "+qwerty") // with a keyboard the scan action shows once the search field is tapped
    public void searchByScannedCode() throws Exception {
        // Camera permission is granted up front so the scan action can start the scanner.
        shadowOf(landing.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        landing.findViewById(R.id.et_search).performClick();
        AppDriver.click(landing, landing.getString(R.string.scan));
        // The scanner was started for a result; the test builds it from that same intent.
        ShadowActivity.IntentForResult scan = shadowOf(landing).getNextStartedActivityForResult();
        PhoneScannerActivity scanner = Robolectric.buildActivity(PhoneScannerActivity.class, scan.intent).setup().get();
        // the decoder's hand-over of a found code; the user taps the result to take it
        scanner.handleResult(new Result("Pump P-7", null, null, BarcodeFormat.QR_CODE), null, 0);
        // Idles the main looper so the decoded result is shown before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        scanner.findViewById(R.id.statusView).performClick();
        // Hands the scanner's result code and intent back to the landing activity as the answer to
        // its request.
        shadowOf(landing).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppDriver.settle();
        // The decoded text goes into the search field unchanged, and the list filters on it.
        assertEquals("Pump P-7", ((EditText) landing.findViewById(R.id.et_search)).getText().toString());
        String found = list(landing);
        assertTrue(found, found.contains("Pump P-7 quarterly service") && !found.contains("Line 2 start-of-shift check"));
    }
}
