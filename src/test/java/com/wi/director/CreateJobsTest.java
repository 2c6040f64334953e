package com.wi.director;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.idmapper.IdMapper;
import app.jobs.JobModular;
import app.jobs2.JobManager;
import app.net.NetworkManager;
import app.template.JobTemplateModular;
import app.template.WorkItemKind;
import com.wi.director.account.AccountManager;
import com.wi.director.persistence.JobSync;
import com.wi.director.ui.dashboard.JobTemplateListActivity;
import com.wi.director.ui.job.BaseExecutionActivity;
import com.wi.director.ui.landing.JobLandingActivity;
import config.ClusterSettings;
import java.net.ConnectException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import metadata.MetadataEntry;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubserver.ServerData;
import stubserver.StubServer;
import ui.AbacManager;

/** Creating jobs and issues from Ann's job list: from templates, with a priority, on demand, offline from a saved template set; access rules over a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h880dp") // a tall phone: the template lists show every row
public class CreateJobsTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void jobFromTwoTemplatesWithListAndTextValues() throws Exception {
        app = new AppDriver();
        Activity landing = app.signInAnn();
        ImageView fab = landing.findViewById(R.id.fab_create);
        Assert.assertTrue("the + button shows", fab.isShown() && shadowOf(fab.getDrawable()).getCreatedFromResId() == R.drawable.fab_add);
        Activity create = createJob(landing, "Line 3 weekly check", "Daily line check Version 3", "Pump service Version 1");
        Activity exec = startJob(create, "Line 2", "WO-4711");
        JobModular job = serverJob(((BaseExecutionActivity) exec).getJobId());
        Assert.assertEquals("Line 3 weekly check", job.getTitle());
        Assert.assertEquals(List.of("Daily line check", "Pump service"), titles(job.getTemplates()));
        Assert.assertEquals("Line 2", ((MetadataEntry) job.getMetadataById().get("md-line")).getValue().getListValue());
        Assert.assertEquals("WO-4711", ((MetadataEntry) job.getMetadataById().get("md-order")).getValue().getText());
    }

    @Test
    public void issueWithPriorityOpensWithItsSteps() throws Exception {
        app = new AppDriver();
        Activity issues = app.signInAnn();
        tap(issues.findViewById(R.id.ll_bottom_nav_container), 0.375); // the Issues tab
        issues = AppDriver.follow(issues);
        tap(issues, R.id.fab_create);
        Activity create = AppDriver.follow(issues);
        ((EditText) create.findViewById(R.id.jobCreateTitle)).setText("Oil leak at press 4");
        pickTemplates(create, "Report a hazard Version 1");
        tapText(create.getWindow().getDecorView(), "Select priority");
        choose("High");
        Assert.assertTrue(AppDriver.texts(create).toString(), AppDriver.texts(create).contains("Priority: High"));
        Assert.assertTrue("Create issue is enabled", create.findViewById(R.id.ll_start_button).isEnabled());
        tap(create, R.id.ll_start_button);
        AppDriver.settle(); // the issue is created
        Activity exec = AppDriver.follow(create);
        Assert.assertTrue(AppDriver.texts(exec).toString(), AppDriver.texts(exec).contains("Report a hazard"));
        Assert.assertEquals("High", serverJob(((BaseExecutionActivity) exec).getJobId()).getPriority().getTitle());
    }

    @Test
    public void onDemandJobStarts() throws Exception {
        app = new AppDriver();
        Activity landing = app.signInAnn();
        tap(landing, R.id.fab_create);
        choose(landing.getString(R.string.start_od_issue));
        AppDriver.settle(); // the on-demand job is looked up
        choose("Start"); // Start Pump leak service?
        AppDriver.settle(); // and started
        Activity exec = AppDriver.follow(landing);
        Assert.assertTrue(AppDriver.texts(exec).toString(), AppDriver.texts(exec).containsAll(List.of("Pump leak service", "Pump service")));
        String jobId = ((BaseExecutionActivity) exec).getJobId();
        Assert.assertEquals("Pump leak service", app.server.server.getState().jobs().titleOf(jobId));
        Assert.assertTrue(app.server.server.getState().jobs().membersOf(jobId).contains("user-ann"));
    }

    @Test
    public void accessRulesSurviveARestart() throws Exception {
        ServerData data = ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE));
        data.team("team-north").settings.put("abac", true); // the team's access rules decide who may create jobs
        app = new AppDriver(data);
        app.signInAnn();
        Assert.assertTrue(AccountManager.getInstance().canCreate("team-north", false));
        AbacManager.getInstance().clearAbacResults(); // a new start holds only the rules that the app saved
        app.launch(); // each screen restores the signed-in user's saved state
        Assert.assertTrue(AccountManager.getInstance().canCreate("team-north", false));
    }

    /**
     * The class's first test (JUnit's order): network() switches this test's app, while the job
     * manager, a process-wide instance, keeps the network manager of the JVM's first app.
     */
    @Test
    public void jobFromSavedTemplatesOfflineSyncsOnline() throws Exception {
        app = new AppDriver();
        Activity landing = app.signInAnn();
        tap(landing.findViewById(R.id.ll_bottom_nav_container), 0.875); // the Settings tab
        Activity settings = AppDriver.follow(landing);
        tapText(settings.getWindow().getDecorView(), settings.getString(R.string.saved_templates_title));
        Activity saved = AppDriver.follow(settings);
        tap(saved, R.id.addTemplate);
        pick(saved, "Weekly maintenance Version 1"); // a template set: Daily line check and Pump service
        AppDriver.runServices(); // the download of the saved set and its templates
        Assert.assertTrue(AppDriver.texts(saved).toString(), AppDriver.texts(saved).containsAll(List.of("Daily line check Version 3", "Pump service Version 1", "Weekly maintenance Version 1")));
        saved.onBackPressed();
        tap(settings.findViewById(R.id.ll_bottom_nav_container), 0.125); // the Jobs tab
        Activity jobs = AppDriver.follow(settings);

        network(false);
        Activity create = createJob(jobs, "Offline line check", "Weekly maintenance Version 1");
        Activity exec = startJob(create, "Line 3", "WO-3131");
        Assert.assertTrue(AppDriver.texts(exec).toString(), AppDriver.texts(exec).containsAll(List.of("Daily line check", "Pump service")));
        String localId = ((BaseExecutionActivity) exec).getJobId();
        Assert.assertNull(app.server.server.getState().jobs().titleOf(localId));
        tapText(exec.getWindow().getDecorView(), "Pump service"); // its section
        AppDriver.settle();
        EditText seal = (EditText) exec.getWindow().getDecorView().getTouchables().stream()
                .filter(v -> v instanceof EditText).findFirst().get(); // Seal batch number
        seal.requestFocus();
        seal.setText("SB-7708");
        seal.clearFocus(); // the value is saved
        AppDriver.settle();
        exec.onBackPressed(); // to the job's sections
        exec.onBackPressed(); // and the job list
        AppDriver.settle();
        // one more with no value typed, left at once: it is created by the sync of all jobs, not by its own
        Activity second = startJob(createJob(jobs, "Offline pump check", "Weekly maintenance Version 1"), "Line 2", "");
        String secondId = ((BaseExecutionActivity) second).getJobId();
        second.onBackPressed();
        AppDriver.settle();

        network(true); // the sync service uploads the job, and the app pairs its id with the server's
        String serverId = IdMapper.toLocalId(localId);
        for (int i = 0; i < 5 && serverId.equals(localId); i++) {
            AppDriver.settle();
            serverId = IdMapper.toLocalId(localId);
        }
        Assert.assertEquals("Offline line check", app.server.server.getState().jobs().titleOf(serverId));
        Assert.assertEquals(List.of("Daily line check", "Pump service"), titles(serverJob(localId).getTemplates()));
        // its Line went with the creation: nothing is left to send, else each download of the job queues another
        Assert.assertFalse(JobSync.listAllJobIds(false, null).contains(secondId));

        Activity list = AppDriver.start(new Intent(jobs, JobLandingActivity.class)); // its row no longer says Syncing
        AppDriver.runServices(); // the download that the list starts for a job it has only in outline
        View row = AppDriver.find(list.getWindow().getDecorView(), "Offline line check");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        Assert.assertNull(AppDriver.find(row, list.getString(R.string.syncing)));
    }

    @Test
    public void savedTemplatesHeaderKeepsItsTitleWhenReused() throws Exception {
        app = new AppDriver();
        Activity landing = app.signInAnn();
        tap(landing.findViewById(R.id.ll_bottom_nav_container), 0.875); // the Settings tab
        Activity settings = AppDriver.follow(landing);
        tapText(settings.getWindow().getDecorView(), settings.getString(R.string.saved_templates_title));
        Activity saved = AppDriver.follow(settings);
        tap(saved, R.id.addTemplate);
        pick(saved, "Pump service Version 1", "Report a hazard Version 1");
        AppDriver.runServices();
        ListView rows = saved.findViewById(R.id.list); // Job templates, its rows, Issue templates, Report a hazard
        int issues = 1;
        while (rows.getAdapter().getItem(issues) != null) issues++; // a null row is a header
        // scrolled, the list hands the Job templates header's view back for the Issue templates header
        View header = rows.getAdapter().getView(issues, rows.getAdapter().getView(0, null, rows), rows);
        Assert.assertEquals("Issue templates", ((TextView) header.findViewById(R.id.job_list_header)).getText().toString());
    }

    @Test
    public void templateListForJobsAndIssuesShowsJobTemplatesWhenIssuesAreOffForTheTeam() throws Exception {
        ServerData data = ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE));
        data.team("team-north").settings.put("issues", false);
        app = new AppDriver(data);
        Activity landing = app.signInAnn();
        Activity list = templateList(landing, WorkItemKind.Job, WorkItemKind.Issue);
        Assert.assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("Pump service Version 1"));
    }

    @Test
    public void templateListFilterStaysWithItsTemplateTypes() throws Exception {
        app = new AppDriver();
        Activity landing = app.signInAnn();
        Activity both = templateList(landing, WorkItemKind.Job, WorkItemKind.Issue); // as Saved templates opens it
        shadowOf(both).clickMenuItem(R.id.filter);
        Intent started = shadowOf(both).peekNextStartedActivity();
        Activity filter = AppDriver.follow(both);
        tapText(filter.getWindow().getDecorView(), both.getString(R.string.job_and_issue));
        choose(both.getString(R.string.job_only));
        filter.onBackPressed();
        returnResult(both, filter, started); // the list keeps its filter for next time
        Activity issues = templateList(landing, WorkItemKind.Issue); // as an issue filter's template picker opens it
        Assert.assertTrue(AppDriver.texts(issues).toString(), AppDriver.texts(issues).contains("Report a hazard Version 1"));
    }

    /** The template list of team-north for these template types, loaded. */
    private static Activity templateList(Activity from, WorkItemKind... types) throws Exception {
        Activity list = AppDriver.start(new Intent(from, JobTemplateListActivity.class)
                .putExtra("extra_team_id", "team-north").putExtra("extra_show_offline_tab", false)
                .putExtra("template_type", types));
        AppDriver.settle(); // the templates are queried
        return list;
    }

    /** The + button, "Create job", a title and the templates. */
    static Activity createJob(Activity landing, String title, String... templates) throws Exception {
        tap(landing, R.id.fab_create);
        choose(landing.getString(R.string.create_job));
        Activity create = AppDriver.follow(landing);
        ((EditText) create.findViewById(R.id.jobCreateTitle)).setText(title);
        pickTemplates(create, templates);
        return create;
    }

    /** The job parameters (the Line list and the Work order text), then Start job: the job's screen. */
    private static Activity startJob(Activity create, String line, String workOrder) throws Exception {
        tapText(create.getWindow().getDecorView(), create.getString(R.string.next_job_parameter));
        Intent started = shadowOf(create).peekNextStartedActivity();
        Activity parameters = AppDriver.follow(create);
        tapText(parameters.getWindow().getDecorView(), "Select an option"); // the Line list
        tapText(parameters.getWindow().getDecorView(), line);
        for (View v : parameters.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText && "Enter text".contentEquals(((EditText) v).getHint())) ((EditText) v).setText(workOrder);
        }
        AppDriver.settle(); // the values are kept
        tapText(parameters.getWindow().getDecorView(), parameters.getString(R.string.start_job));
        returnResult(create, parameters, started);
        return AppDriver.follow(create);
    }

    private static void pickTemplates(Activity create, String... templates) throws Exception {
        tapText(create.getWindow().getDecorView(), create.getString(R.string.add_template));
        pick(create, templates);
    }

    /** In the template list that the screen opened: the templates' rows, then Done; back to the screen. */
    private static void pick(Activity screen, String... templates) throws Exception {
        Intent started = shadowOf(screen).peekNextStartedActivity();
        Activity list = AppDriver.follow(screen);
        for (String template : templates) tapText(list.getWindow().getDecorView(), template);
        AppDriver.settle(); // a saved template is added once its metadata is checked
        tap(list, R.id.tl_done_button);
        returnResult(screen, list, started);
    }

    /** What Android does when a screen started for a result finishes. */
    static void returnResult(Activity parent, Activity child, Intent started) throws Exception {
        for (int i = 0; i < 5 && !child.isFinishing(); i++) AppDriver.settle(); // it finishes once its background check is done
        Assert.assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.settle();
    }

    /** A tap on the text in the dialog on top (a list row, or a button). */
    private static void choose(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Half a second on the screen's clock: its posted and short delayed work runs, and it is laid out. */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap on the view with this id. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A tap on the text: on a list's row as a tap selects it, else on its nearest clickable view. */
    static void tapText(View root, String text) {
        View v = AppDriver.find(root, text);
        Assert.assertNotNull("no \"" + text + "\"", v);
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** A touch on the bottom bar's labels at this fraction of its width, which picks the tab. */
    private static void tap(View bar, double fraction) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (float) (bar.getWidth() * fraction), bar.getHeight() - 2, 0));
        idle();
    }

    /**
     * The device's network on or off, and the connectivity probe (a setting) at a dead address or
     * back at the live one that outlives this test's server (StandInServer.probe).
     */
    private void network(boolean on) throws Exception {
        ClusterSettings.getInstance().saveProbeUrl(on ? StandInServer.probe() : app.server.url + "/offline");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.settle();
        Assert.assertEquals(on, NetworkManager.getInstance().isConnected());
    }

    /**
     * The job as the server gives it to the app; while the app still counts itself offline (its
     * connectivity check runs every 15 s), it is asked again after a settle.
     */
    static JobModular serverJob(String jobId) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return Executors.newSingleThreadExecutor().submit(() -> JobManager.getInstance().fetchJobFromServer(jobId, null)).get();
            } catch (ExecutionException e) {
                if (!(e.getCause() instanceof ConnectException) || i == 6) throw e;
                AppDriver.settle();
            }
        }
    }

    private static List<String> titles(List<?> templates) {
        return templates.stream().map(t -> ((JobTemplateModular) t).getTitle()).collect(Collectors.toList());
    }
}
