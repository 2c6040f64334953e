package com.wi.director;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.jobs.ExecutionSnippet;
import app.mapping.RequestFactory;
import app.message.Message2;
import app.message.MessageType;
import com.wi.director.services.FailsafeService;
import com.wi.director.ui.job.BaseExecutionActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import logger.FileLogger;
import logger.LogBackend;
import logger.SdkLogger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.DocumentStore;
import stubserver.JobsService;
import stubserver.Session;

/** What is saved on a job reaches the stand-in server with no other action, and back. */
@RunWith(RobolectricTestRunner.class)
public class SavedWorkSyncTest {
    private static final String JOB = "Line 2 start-of-shift check";
    private static final String SYNC_ERRORS = "1 job has sync errors. View";
    private AppDriver driver;

    @After
    public void stop() {
        driver.stop();
    }

    @Test
    public void stepStatesUpload() throws Exception {
        BaseExecutionActivity job = openJob();
        AppDriver.click(job, "Daily line check");
        AppDriver.click(job, "Sign off"); // a task with no required value
        AppDriver.click(job, "Before start");
        AppDriver.click(job, "Yes"); // the required Guard closed, before its task is done
        AppDriver.click(job, "Guard is closed");
        List<ExecutionSnippet> stored = onServer(() -> RequestFactory.newCallbackClient(
                DirectorApp.getInstance().getApiConfig().getJobsUrl(), null).getData(job.getJobId(), 0, null).snippets);
        int complete = 0;
        for (ExecutionSnippet s : stored) {
            if (s.isSetStepExecData() && s.getStepExecData().isComplete && "user-ann".equals(s.getStepExecData().isCompleteLastUpdatedById)) complete++;
        }
        assertEquals(2, complete);
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for each step's field rows
    public void anUndoneStepStaysUndoneAfterAReopen() throws Exception {
        BaseExecutionActivity job = openJob();
        AppDriver.click(job, "Daily line check");
        AppDriver.click(job, "Before start");
        AppDriver.click(job, "Choose the shift");
        AppDriver.click(job, "Choose the shift");
        AppDriver.settle();
        job.onBackPressed();
        job.onBackPressed();
        AppDriver.settle();
        // Reopened, the app reads the job's step states back from the server.
        Activity list = AppDriver.follow(driver.launch());
        AppDriver.click(list, JOB);
        AppDriver.follow(list).onBackPressed();
        AppDriver.settle();
        assertTrue(AppDriver.texts(AppDriver.follow(driver.launch())).contains("0 of 4 steps (0%)"));
    }

    @Test
    public void chatSendAndReceive() throws Exception {
        BaseExecutionActivity job = openChat();
        send(job, "Guard on line 2 is loose");
        send(job, "Pressure reads 4.5 bar");
        assertEquals(List.of("Guard on line 2 is loose", "Pressure reads 4.5 bar"), serverMessages(job.getJobId()));
        // Bob posts on the job; the server's push makes Ann's app sync, and the open chat shows it.
        Session bob = driver.server.server.getState().openSession("user-bob", "team-north");
        Message2 message = new Message2();
        message.body = "Bob here: valve V-3 replaced";
        message.category = MessageType.USER_CHAT;
        message.clientCreatedAt = System.currentTimeMillis() / 1000;
        onServer(() -> RequestFactory.newKeyedConfigClient(driver.server.url, bob.token).sendMessage(job.getJobId(), message));
        settleUntil(() -> AppDriver.texts(job).contains("Bob here: valve V-3 replaced"));
        List<String> texts = AppDriver.texts(job);
        assertTrue(texts.toString(), texts.containsAll(List.of("Guard on line 2 is loose", "Pressure reads 4.5 bar",
                "Bob here: valve V-3 replaced")) && !texts.contains("Sending"));
    }

    @Test
    public void failsafeUpload() throws Exception {
        // Android binds the failsafe screen to its service; Robolectric needs the binder handed over.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FailsafeService.class),
                Robolectric.buildService(FailsafeService.class).create().get().onBind(new Intent()));
        // The device's earlier logs: a big one from a month ago, past the 5 MiB that are kept, and
        // three small ones of the last days; opening the log prunes the oldest, not the newest.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".logs");
        dir.mkdirs();
        long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
        for (int days : new int[] {30, 3, 2, 1}) {
            File log = new File(dir, (now - days * day) + ".txt");
            try (RandomAccessFile out = new RandomAccessFile(log, "rw")) {
                out.setLength(days == 30 ? 6 << 20 : 100);
            }
            log.setLastModified(now - days * day);
        }
        // Under Robolectric the app keeps no log file (AppInfo.isTestEnvironment); a device has one.
        Field logs = SdkLogger.class.getDeclaredField("fileLogHandler");
        logs.setAccessible(true);
        LogBackend kept = (LogBackend) logs.get(null);
        FileLogger file = new FileLogger();
        file.open();
        logs.set(null, file);
        try {
            BaseExecutionActivity job = openChat();
            send(job, "Guard on line 2 is loose");
            ((View) AppDriver.byDescription(job.getWindow().getDecorView(), "Chat").getParent()).performLongClick();
            Activity failsafe = AppDriver.follow(job);
            ((EditText) failsafe.findViewById(R.id.et_failsafe_user_message)).setText("Chat did not reach the supervisor");
            AppDriver.click(failsafe, "Upload now");
            AppDriver.settle();
            DocumentStore.Document records = document("failsafe_" + job.getJobId() + ".json");
            DocumentStore.Document archive = document("zipped_logs");
            assertTrue(new String(records.content, StandardCharsets.UTF_8).contains("Guard on line 2 is loose"));
            assertEquals("Chat did not reach the supervisor", records.caption);
            assertEquals("application/x-gzip", archive.mimeType);
            assertEquals("Chat did not reach the supervisor", archive.caption);
            List<String> zipped = new ArrayList<>();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive.content))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) zipped.add(entry.getName());
            }
            assertTrue(zipped.toString(), zipped.contains((now - day) + ".txt"));
        } finally {
            file.closeWriter();
            logs.set(null, kept);
        }
    }

    @Test
    public void syncErrorAndRetry() throws Exception {
        BaseExecutionActivity job = openChat();
        // The server refuses the job's calls while it is off its store.
        @SuppressWarnings("unchecked")
        Map<String, Object> jobs = (Map<String, Object>) field(driver.server.server.getState().service(JobsService.class), "jobs");
        Object stored = jobs.remove(job.getJobId());
        send(job, "Guard on line 2 is loose");
        assertTrue(AppDriver.texts(job).contains("Sending"));
        job.onBackPressed();
        AppDriver.settle();
        Activity list = AppDriver.follow(driver.launch());
        settleUntil(() -> AppDriver.texts(list).contains(SYNC_ERRORS));
        assertTrue(AppDriver.texts(list).contains(SYNC_ERRORS));
        // The cause goes away: the next sync sends the message and the bar goes.
        jobs.put(job.getJobId(), stored);
        Activity again = AppDriver.follow(driver.launch());
        assertEquals(List.of("Guard on line 2 is loose"), serverMessages(job.getJobId()));
        assertFalse(AppDriver.texts(again).contains(SYNC_ERRORS));
    }

    private BaseExecutionActivity openJob() throws Exception {
        driver = new AppDriver();
        Activity list = driver.signInAnn();
        // A list loaded while an earlier test's jobs are being replaced can miss the job (the app's
        // managers outlive each test's app); the user opens the app again.
        for (int i = 0; i < 3 && !scrollTo(list.getWindow().getDecorView(), JOB); i++) {
            list = AppDriver.follow(driver.launch());
        }
        AppDriver.click(list, JOB);
        return (BaseExecutionActivity) AppDriver.follow(list);
    }

    private BaseExecutionActivity openChat() throws Exception {
        BaseExecutionActivity job = openJob();
        AppDriver.byDescription(job.getWindow().getDecorView(), "Chat").performClick();
        AppDriver.settle();
        return job;
    }

    private static void send(Activity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.sendBox)).setText(text);
        chat.findViewById(R.id.actionSend).performClick();
        AppDriver.settle();
    }

    private List<String> serverMessages(String jobId) throws Exception {
        List<String> bodies = new ArrayList<>();
        for (Object m : onServer(() -> RequestFactory.newConfigClient(driver.server.url).getMessages(jobId, 0, null).messages)) {
            bodies.add(((Message2) m).body);
        }
        return bodies;
    }

    private DocumentStore.Document document(String fileName) throws Exception {
        for (Object d : ((Map<?, ?>) field(driver.server.server.getState().documents, "documents")).values()) {
            if (fileName.equals(((DocumentStore.Document) d).fileName)) return (DocumentStore.Document) d;
        }
        throw new AssertionError("the server has no " + fileName);
    }

    /**
     * Settles until the condition holds, a few times at most: the app's background work takes its
     * time, and so do the services it starts (the list's download of a job it has no details of
     * yet keeps that job, and the sync bar, syncing until it ends), which run as Android would.
     */
    private static void settleUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 5 && !condition.getAsBoolean(); i++) {
            AppDriver.settle();
            AppDriver.runServices();
        }
    }

    /** Reads the server as Ann's app would, off the main thread. */
    private static <T> T onServer(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Scrolls the lists down, as a user does, until a row shows the text; false when none does. */
    private static boolean scrollTo(View root, String text) {
        for (int i = 0; i < 10 && AppDriver.find(root, text) == null; i++) {
            scrollDown(root);
        }
        return AppDriver.find(root, text) != null;
    }

    private static void scrollDown(View view) {
        if (view instanceof RecyclerView && view.isShown()) view.scrollBy(0, view.getHeight() / 2);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollDown(((ViewGroup) view).getChildAt(i));
        }
    }
}
