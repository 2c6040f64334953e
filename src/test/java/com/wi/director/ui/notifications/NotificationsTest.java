/*
 * Signs user-ann into team-north through AppDriver before each test and takes the first active job
 * from JobManager as the job the notifications point at. Notifications come from two sources:
 * raise calls ServerState.notify directly with the job's id, lookup id and title. Other tests act
 * as user-cara through the server's jobs or messages clients, so the server produces the notices
 * itself. The tests then read the Notifications tab's rows, tap them to see which screen opens, or
 * inspect what was posted through the NotificationManager shadow. The two membership dialog tests
 * share issueOnJobWithoutAnn.
 */
package com.wi.director.ui.notifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.jobs.AddUserParams;
import app.jobs.JobModularParams;
import app.jobs.JobPriority;
import app.jobs.JobType;
import app.jobs.OfflineJobsClient;
import app.jobs2.JobManager;
import app.mapping.RequestFactory;
import app.message.ChatPerson;
import app.message.LinkType;
import app.message.Message2;
import app.message.MessageType;
import app.message.Source;
import app.message.StructuredBody;
import com.wi.director.AppDriver;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.job.IssueExecutionActivity;
import com.wi.director.ui.job.JobExecutionActivity;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.ServerState;

/** Notifications that the stand-in server raises for Ann: the Notifications tab, and the push. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private AppDriver app;
    private ServerState server;
    private InternalJob job;
    private Activity landing;

    @Before
    public void signIn() throws Exception {
        app = new AppDriver();
        server = app.server.server.getState();
        landing = app.signInAnn();
        // This assumes the signed-in user has at least one active job; get(0) throws on an empty
        // list.
        job = (InternalJob) JobManager.getInstance().getActiveJobs().get(0);
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The extras passed to the server are a mutable HashMap copy, not the immutable map that
     * Map.of returns.
     */
    private void raise(String event, String text) {
        server.notify("user-ann", "team-north", event, text, new HashMap<>(Map.of(
                "jobId", job.getId(), "lookupId", job.getLookupId(), "templateName", job.getTitle())));
    }

    @Test
    public void tabListsRaisedNotificationsOnceAndMarksThemRead() throws Exception {
        // the bottom bar's third quarter, touched as a finger does (in the tabs' padding, off the icons)
        View bar = landing.findViewById(R.id.ll_bottom_nav_container);
        // The down event's x is 60% of the bar's width, which falls in the third of four quarters
        // (for a width of 1000, x is 600, inside 500 to 750); y is 1 pixel and metaState is 0.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.6f, 1, 0));
        Activity tab = AppDriver.follow(landing);
        // The notices are raised while the tab is already open, so the assertions check that the
        // open list picks them up.
        raise("JobComplete", job.getTitle() + " was completed");
        raise("AddRole", "You were added to " + job.getTitle());
        AppDriver.settle();
        List<String> texts = AppDriver.texts(tab);
        // The rows show a text built from the event type and the lookup id, not the text passed to
        // raise.
        String completed = "Job completed on " + job.getLookupId(), added = "You were added to " + job.getLookupId();
        Assert.assertTrue(texts.toString(), Collections.frequency(texts, completed) == 1
                && Collections.frequency(texts, added) == 1 && !texts.contains("No notifications"));
        // The time must read like "1 minute ago" or "12 minutes ago"; the text actually shown is
        // the failure message.
        Assert.assertTrue(timeOf(tab, completed), timeOf(tab, completed).matches("\\d+ minutes? ago"));

        AppDriver.click(tab, completed);
        // the job was never opened, and opens from its notification
        Activity opened = AppDriver.follow(tab);
        Assert.assertTrue(AppDriver.texts(opened).toString(), opened instanceof JobExecutionActivity
                && AppDriver.texts(opened).contains(job.getTitle()));
        List<ServerState.Notice> notices = server.notices("user-ann", "team-north");
        // Only the opened notice is marked read, and it is at index 1, so the server lists the
        // later one, AddRole, first.
        Assert.assertTrue(notices.get(0).readAt == 0 && notices.get(1).readAt > 0);
        // Mark all read must then set the other notice's readAt and hide the unread dot, while
        // each row stays listed exactly once.
        shadowOf(tab).clickMenuItem(R.id.menu_mark_all_read);
        AppDriver.settle();
        Assert.assertTrue(notices.get(0).readAt > 0);
        texts = AppDriver.texts(tab);
        Assert.assertTrue(texts.toString(), Collections.frequency(texts, completed) == 1
                && Collections.frequency(texts, added) == 1);
        Assert.assertNotEquals(View.VISIBLE, tab.findViewById(R.id.tv_bottom_nav_notifications_dot).getVisibility());
    }

    @Test
    public void namedMentionOfAJobOpensTheJobScreens() throws Exception {
        // The raised text carries an @-mention, and its row reads as a direct message on the job's
        // lookup id.
        raise("NamedMentionMessage", "@Ann Archer guard latch needs a look");
        AppDriver.settle();
        Activity tab = AppDriver.tab(landing, "Notifications");
        AppDriver.click(tab, "Direct message on " + job.getLookupId());
        Activity opened = AppDriver.follow(tab);
        Assert.assertEquals(JobExecutionActivity.class, opened.getClass());
    }

    @Test
    public void notificationsPastTheFirstPageLoad() throws Exception {
        Activity tab = AppDriver.tab(landing, "Notifications");
        int before = count(tab); // the app's database outlives a test's server
        // The tab is left before the notices are raised and opened again afterwards, so the count
        // comes from a new visit.
        Activity jobs = AppDriver.tab(tab, "Jobs");
        // 18 notices are more than one page of 15, so before + 18 holds only if the second page,
        // with the remaining 3, is loaded too.
        for (int i = 1; i <= 18; i++) raise("JobStart", job.getTitle() + " event " + i); // pages of 15
        AppDriver.settle();
        Assert.assertEquals(before + 18, count(AppDriver.tab(jobs, "Notifications")));
    }

    @Test
    public void aMentionNamesItsJob() throws Exception {
        // Cara mentions Ann in the job's chat
        ChatPerson ann = new ChatPerson();
        // The structured body links key "0" to this person, whose label matches the @-text in the
        // body.
        ann.id = "user-ann";
        ann.label = "@Ann Archer";
        ann.type = LinkType.USER;
        Message2 message = new Message2();
        message.body = "@Ann Archer guard latch needs a look";
        message.category = MessageType.USER_CHAT;
        message.structuredBody = new StructuredBody();
        message.structuredBody.links = new HashMap<>(Map.of("0", ann));
        // The message is sent as user-cara with a session token opened on the server, so any
        // notice for user-ann comes from the server.
        RequestFactory.newKeyedConfigClient(DirectorApp.getInstance().getApiConfig().getMessagesUrl(),
                server.openSession("user-cara", "team-north").token).sendMessage(job.getId(), message);
        AppDriver.settle();
        List<String> texts = AppDriver.texts(AppDriver.tab(landing, "Notifications"));
        Assert.assertTrue(texts.toString(), texts.contains("Direct message on " + job.getLookupId()));
    }

    private static int count(Activity tab) {
        // Counts the adapter's items rather than the laid-out views, so rows scrolled off screen
        // are included.
        return ((RecyclerView) tab.findViewById(R.id.rv_notifications)).getAdapter().getItemCount();
    }

    /** The time shown in the row of the notification with this text. */
    private static String timeOf(Activity tab, String text) {
        View row = AppDriver.find(tab.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.tv_notification_time) == null) row = (View) row.getParent();
        return ((TextView) row.findViewById(R.id.tv_notification_time)).getText().toString();
    }

    @Test
    public void pushedNotificationShowsAsAndroidNotification() throws Exception {
        // The push must show exactly the raised text, unlike the tab's rows, which rebuild their
        // text from the event.
        raise("JobReopen", job.getTitle() + " was reopened");
        AppDriver.settle();
        assertShown(job.getTitle() + " was reopened");
    }

    @Test
    public void pushForAJobNotOnTheDeviceYetShowsAsAndroidNotification() throws Exception {
        // Cara makes a job with Ann on it: Ann's notification reaches her app before the job does
        JobModularParams params = new JobModularParams();
        params.title = "Valve V-9 check";
        params.users = List.of(ann("role-operator"));
        app.server.jobsOf("user-cara", "team-north").createModular(params);
        AppDriver.settle();
        // The expected text uses the new job's title, a job that is not on the device when the
        // push arrives.
        assertShown("You were added to Valve V-9 check");
    }

    @Test
    public void anIssueResolvedOnAJobNamesThatJob() throws Exception {
        // Cara raises an issue on Ann's job with Ann on it in two roles, and resolves it
        OfflineJobsClient jobs = app.server.jobsOf("user-cara", "team-north");
        // complete is called on the new issue with null as its second argument; user-ann holds two
        // roles on the issue, yet the created and resolved rows must each appear once.
        jobs.complete(raiseIssue("Guard latch loose", ann("role-operator"), ann("role-reviewer")), null);
        AppDriver.settle();
        List<String> texts = AppDriver.texts(AppDriver.tab(landing, "Notifications"));
        Assert.assertTrue(texts.toString(), Collections.frequency(texts, "Issue created on " + job.getLookupId()) == 1
                && Collections.frequency(texts, "Issue resolved on " + job.getLookupId()) == 1);
    }

    @Test
    public void aNoticeOfAnIssueNotOnTheDeviceYetOpensTheIssueScreens() throws Exception {
        // Cara raises an issue on Ann's job with Ann on it: the notices reach Ann before the issue does
        raiseIssue("Gauge glass cracked", ann("role-operator"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = List.of();
        // Settles up to five times and stops once two notifications with the issue title in their
        // text are posted.
        for (int i = 0; i < 5 && shown.size() < 2; i++) { // each notice comes on its own push, in its own time
            AppDriver.settle();
            shown = shadowOf(manager).getAllNotifications().stream().filter(n ->
                    String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Gauge glass cracked")).toList();
        }
        Assert.assertEquals(2, shown.size()); // added as Operator, issue created
        for (Notification n : shown) { // tapped in the shade
            // Each content intent is started as a tap would start it, and must open the issue
            // screen even though the issue reached the device after the notice.
            Activity opened = AppDriver.follow(AppDriver.start(shadowOf(n.contentIntent).getSavedIntent()));
            Assert.assertEquals(IssueExecutionActivity.class, opened.getClass());
        }
    }

    @Test
    public void anIssueCreatedOnAJobWithoutAnnShowsTheMembershipDialog() throws Exception {
        Activity issues = issueOnJobWithoutAnn();
        Assert.assertNotNull(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Membership error"));
        AppDriver.clickInDialog("Go to job chat");
        Activity opened = AppDriver.follow(issues);
        Assert.assertTrue(opened instanceof JobExecutionActivity && AppDriver.texts(opened).contains(job.getTitle()));
    }

    @Test
    public void theMembershipDialogComesBackWithItsActivity() throws Exception {
        Activity issues = issueOnJobWithoutAnn();
        Bundle saved = new Bundle(); // the process ends while the dialog shows, and comes back
        // Saving state through the instrumentation, then building a new activity from the same
        // intent and bundle, recreates the screen; the dialog must come back with it, and its
        // button must still work.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(issues, saved);
        Activity restored = Robolectric.buildActivity(issues.getClass(), issues.getIntent()).setup(saved).get();
        AppDriver.clickInDialog("Go to job chat");
        Activity opened = AppDriver.follow(restored);
        Assert.assertTrue(opened instanceof JobExecutionActivity && AppDriver.texts(opened).contains(job.getTitle()));
    }

    /** Cara raises an issue on Ann's job, without Ann on it; Ann taps its notification. */
    private Activity issueOnJobWithoutAnn() throws Exception {
        // No users are passed, so user-ann is not on the issue, which is what brings up the
        // membership dialog when its row is tapped.
        raiseIssue("Bearing housing too hot");
        AppDriver.settle();
        Activity tab = AppDriver.tab(landing, "Notifications");
        AppDriver.click(tab, "Issue created on " + job.getLookupId());
        return AppDriver.follow(tab);
    }

    /**
     * Builds the parameters that put user-ann on a job in the given role.
     */
    private static AddUserParams ann(String jobRoleId) {
        AddUserParams ann = new AddUserParams();
        ann.userId = "user-ann";
        ann.jobRoleId = jobRoleId;
        return ann;
    }

    /** Cara raises a p1-high issue on Ann's job with these people on it: its id. */
    private String raiseIssue(String title, AddUserParams... users) throws Exception {
        JobModularParams params = new JobModularParams();
        params.title = title;
        params.typ = JobType.Issue;
        // The source job id ties the issue to the signed-in user's job, so the notices name that
        // job's lookup id.
        params.src = new Source().setJobId(job.getId());
        params.priority = new JobPriority().setName("p1-high");
        params.users = List.of(users);
        // The issue is created through the server's jobs client as user-cara in team-north; the
        // created issue's id is returned.
        return app.server.jobsOf("user-cara", "team-north").createModular(params).getId();
    }

    private static void assertShown(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The whole text must match exactly; String.valueOf turns a missing text into "null"
        // instead of throwing.
        Assert.assertTrue(shown.toString(), shown.stream().anyMatch(n ->
                text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }
}
