package com.wi.director;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.app.JobIntentService;
import app.jobs2.JobManager;
import app.jobs2.UserPreferences;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import stubserver.ServerData;
import stubserver.StubServer;

/**
 * Drives the app from its launcher the way a user does, against the stand-in server: start the
 * manifest's launcher and each activity it starts, sign in, tap texts, read the visible texts.
 * settle() also does the job scheduler's part for the work that the app queues with
 * JobIntentService.enqueueWork (see {@link JobRunner}).
 */
public class AppDriver {
    public final StandInServer server;

    /** Starts the stand-in server; StandInServer points the app's server and connectivity probe settings at this machine. */
    public AppDriver() throws Exception {
        this(ServerData.read(Paths.get(StubServer.DEFAULT_DATA_FILE)));
    }

    /** The same with the stand-in server on this data (see {@link StandInServer#StandInServer(ServerData)}). */
    public AppDriver(ServerData data) throws Exception {
        JobRunner.work.clear();
        // Frames come every 16 ms of the clock, not at once, so that an endless view animation (a
        // job row's sync spinner) can't keep Robolectric's idling of the main looper going.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // a fresh install: the preferences singleton outlives the previous test's app (and its late tasks)
        UserPreferences.getInstance().getPrefs().edit().clear().commit();
        server = new StandInServer(data);
    }

    /**
     * Lets the app finish its background work, then stops the server. The app's managers outlive
     * the test's app, so the job left open stops being the active one.
     */
    public void stop() {
        try {
            settle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        JobManager.getInstance().clearActiveJob(JobManager.getInstance().getActiveJob());
        server.stop();
    }

    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return follow(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts each activity that the current one (or the app) starts, until none is. */
    public static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) return activity;
            activity = start(next);
        }
        return activity;
    }

    /** Signs in on the login screen: e-mail, Continue, password, Sign in; follows to the next screen. */
    public static Activity signIn(Activity login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.username)).setText(email);
        login.findViewById(R.id.next_button).performClick();
        settle();
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.signin).performClick();
        settle();
        return follow(login);
    }

    /** The launcher, then Ann's sign-in: the job list. */
    public Activity signInAnn() throws Exception {
        return signIn(launch(), "ann@example.com", "north-pass-1");
    }

    /**
     * Lets background tasks finish and their results reach the main looper: the clock moves 100 ms
     * a step, at least 3 s, and on while one of the app's (or the stand-in server's) threads is at
     * work or the main looper has a task due; each step runs a bounded number of due tasks, so that
     * an endless view animation can't keep it looping. Then runs the queued JobIntentService work.
     */
    public static void settle() throws Exception {
        for (int step = 0, quiet = 0; step < 30 || (quiet < 3 && step < 300); step++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            runDueTasks();
            Thread.sleep(10);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !appThreadBusy() ? quiet + 1 : 0;
        }
        if (!JobRunner.work.isEmpty()) runJobs();
    }

    /**
     * Whether a thread other than this one is running the app's or the stand-in server's code (not
     * parked or waiting), or an unnamed java.util.Timer waits to run a task (in real time:
     * the job parameters' typing debounce).
     */
    private static boolean appThreadBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getState() == Thread.State.TIMED_WAITING && thread.getKey().getName().matches("Timer-\\d+")) return true;
            if (thread.getKey() == Thread.currentThread() || thread.getKey().getState() != Thread.State.RUNNABLE) continue;
            for (StackTraceElement frame : thread.getValue()) {
                if (!LIBRARY.matcher(frame.getClassName()).lookingAt()) return true;
            }
        }
        return false;
    }

    private static final Pattern LIBRARY = Pattern.compile("(java|javax|jdk|sun|com\\.sun|android|androidx|com\\.android|dalvik|libcore"
            + "|org\\.robolectric|org\\.junit|junit|kotlin|kotlinx|com\\.google|org\\.apache|org\\.java_websocket|okhttp3|okio"
            + "|org\\.conscrypt|org\\.greenrobot|org\\.bouncycastle|org\\.objectweb|com\\.bumptech|org\\.maven|com\\.wi\\.director\\.AppDriver)\\b");

    /** Runs the main looper's tasks that are due, at most 400 (idling it would not return while a view animates). */
    private static void runDueTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int k = 0; k < 400 && !looper.isIdle()
                && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); k++) {
            looper.runOneTask();
        }
    }

    /** Runs the queued JobIntentService work as Android's job scheduler would: onHandleWork on a worker thread. */
    public static void runJobs() throws Exception {
        for (int round = 0; round < 10 && !JobRunner.work.isEmpty(); round++) {
            List<Intent> batch = new ArrayList<>(JobRunner.work);
            JobRunner.work.removeAll(batch);
            for (Intent intent : batch) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type, intent).get();
                service.onCreate(); // not create(): it idles the main looper, which an endless view animation keeps busy
                Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                handle.setAccessible(true);
                Thread worker = new Thread(() -> {
                    try {
                        handle.invoke(service, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                worker.start();
                ShadowLooper looper = shadowOf(Looper.getMainLooper());
                while (worker.isAlive()) {
                    runDueTasks();
                    worker.join(50);
                }
            }
            settle();
        }
    }

    /**
     * Runs the services the app started with startService (TemplateUnionDownloadService,
     * JobDownloadService) as Android would: onCreate, then onStartCommand, then a settle while
     * they work on their own threads.
     */
    public static void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            settle();
        }
    }

    /** Visible texts (and the hints of empty fields, as "hint:...") of an activity, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText(), hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
            else if (hint != null && hint.length() > 0) out.add("hint:" + hint);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Clicks the visible view showing this text, or its nearest clickable parent, then settles. */
    public static void click(Activity activity, String text) throws Exception {
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("no clickable \"" + text + "\" in " + texts(activity));
        v.performClick();
        settle();
    }

    /** Clicks the view showing this text in the dialog shown last (a list's row by its item click), then settles. */
    public static void clickInDialog(String text) throws Exception {
        settle();
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof AdapterView) && !v.isClickable()) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
    }

    /** Taps this tab's label on the bottom navigation bar, which switches tabs on the touch; follows. */
    public static Activity tab(Activity activity, String label) throws Exception {
        View bar = activity.findViewById(R.id.ll_bottom_nav_container), tab = find(bar, label);
        int[] at = new int[2], barAt = new int[2];
        tab.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] - barAt[0] + tab.getWidth() / 2f, at[1] - barAt[1] + tab.getHeight() / 2f, 0));
        settle();
        return follow(activity);
    }

    /** The view under this one whose content description is this text, or null. */
    public static View byDescription(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byDescription(((ViewGroup) view).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Robolectric's JobScheduler records a scheduled job but drops its work item, so a
     * JobIntentService (SyncService, DocumentUploadService) never runs. This shadow keeps the work
     * items for {@link #runJobs()}. robolectric.properties installs it for every test.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobRunner extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> work = new CopyOnWriteArrayList<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem item) {
            Intent intent = item.getIntent();
            intent.setComponent(job.getService());
            work.add(intent);
            return super.enqueue(job, item);
        }
    }
}
