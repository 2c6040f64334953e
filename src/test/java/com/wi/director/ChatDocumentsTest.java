/*
 * Checks chat and document flows end to end against a StandInServer, in two independent tests that
 * share the fields below. chatAndDocument makes its own server and runs run() on a worker thread.
 * run() signs Ann in, creates a job and sends a chat line through a job sync. It then reads the
 * line back with a separate client, uploads a file and downloads it, and attaches an HTML page.
 * anAttachedPageOpensOnItsOwnBytes instead drives the full app through AppDriver and opens an
 * attached page from the execution screen.
 */
package com.wi.director;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import app.director.database.FileEntry;
import app.jobs.JobType;
import app.jobs2.*;
import app.mapping.RequestFactory;
import app.message.MessageType;
import app.util2.FileUtils2;
import com.wi.common.security.SecurityPolicy;
import com.wi.director.persistence.*;
import com.wi.director.persistence.db.*;
import com.wi.director.ui.job.BaseExecutionActivity;
import items.CreationItem;
import java.io.File;
import java.io.InputStream;
import java.nio.file.*;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chat and documents through the app against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatDocumentsTest {
    private StandInServer server;
    private AppDriver app;
    private String url, team = "team-north";

    @After
    public void stop() {
        // chatAndDocument sets only server and the other test sets only app, so this stops
        // whichever one the finished test made.
        if (app != null) app.stop(); else server.stop();
    }

    @Test
    public void chatAndDocument() throws Exception {
        server = new StandInServer();
        url = server.url;
        // The body's database and network calls run off the test thread; get() waits for run() and
        // rethrows any failure wrapped in an ExecutionException.
        Executors.newSingleThreadExecutor().submit(this::run).get();
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for both jobs' rows
    public void anAttachedPageOpensOnItsOwnBytes() throws Exception {
        app = new AppDriver();
        Activity list = app.signInAnn();
        AppDriver.click(list, "Pump P-7 quarterly service");
        BaseExecutionActivity screen = (BaseExecutionActivity) AppDriver.follow(list);
        // an HTML page attached to the job (kept encrypted on the device), opened as a tap on its row opens it
        File page = File.createTempFile("page", ".html");
        Files.writeString(page.toPath(), "<p>north</p>");
        // Attaching and listing run on a worker thread, and the first entry the job lists is taken
        // as the page just attached.
        FileEntry entry = Executors.newSingleThreadExecutor().submit(() -> {
            DocumentsManagerImpl.getInstance().downloadFile(Uri.fromFile(page), screen.getJobId(), screen.getTeamId(), null);
            return (FileEntry) DocumentsManagerImpl.getInstance().listStepsForJob(screen.getJobId()).get(0);
        }).get();
        screen.openDocument(entry);
        // The activity started by openDocument carries the page's content Uri as a string under
        // the extra key "1".
        Uri shown = Uri.parse(shadowOf(screen).getNextStartedActivity().getStringExtra("1"));
        try (InputStream in = screen.getContentResolver().openInputStream(shown)) {
            AppDriver.settle(); // the provider's writer thread fills the pipe
            // Type and body are joined into one string, so a failure shows both.
            Assert.assertEquals("text/html <p>north</p>", screen.getContentResolver().getType(shown) + " " + new String(in.readAllBytes()));
        }
    }

    @lombok.SneakyThrows
    private Void run() {
        StandInServer.signInAnn();
        // The job is created from one item of template tpl-line-check; only its id is kept for the
        // message, sync and upload calls below.
        var job = JobManager.getInstance().createJob(new JobManager.JobParams("L", List.of(new CreationItem(null,
                "tpl-line-check", "Check", null, 3)), null, null, JobType.Normal, team, null), "t", null).getJob().getId();
        // as the chat screen stores it; the job sync sends it
        var sent = MessageHelper.insertMessage(DatabaseManager.getInstance().getSession(), "user-ann", "Hi", 0, job, 0,
                null, null, null, false, false);
        JobSync.syncJob(job, false, false, false, true, null);
        // the chat line among the job's events, which share its message stream
        var got = RequestFactory.newConfigClient(url).getMessages(job, 0, null).messages.stream()
                .filter(m -> m.category == MessageType.USER_CHAT).findFirst().get();
        Assert.assertEquals("Hi", got.body);
        Assert.assertEquals(got.seqId, sent.getDurationMs());
        // as DocumentUploadService uploads; downloads are kept encrypted
        File file = File.createTempFile("doc", ""), back = new File(file + "_");
        Files.writeString(file.toPath(), "north");
        String id = MediaUploader.uploadMediaFile(new MediaUploader.UploadParams(file.getPath(), "text/plain", team,
                null, null, null, null, true, null, 5, null, null, false, -1L, job));
        FileUtils2.download(url + "/api/documents/" + id, back, 263, null, null);
        // The bytes on disk are not the plain text; opening the file through SecurityPolicy is
        // what yields "north" again.
        Assert.assertEquals("north", new String(SecurityPolicy.getInstance().openInputStream(back).readAllBytes()));
        // an HTML page picked on the Documents tab goes up as it is
        File page = new File(file + ".html");
        Files.writeString(page.toPath(), "<p>north</p>");
        DocumentsManagerImpl.getInstance().downloadFile(Uri.fromFile(page), job, team, null);
        // The server keeps documents in memory by id, and the id is taken from the job's first
        // local FileEntry after the attach.
        var doc = server.server.getState().documents.get(((FileEntry) DocumentsManagerImpl.getInstance().listStepsForJob(job).get(0)).getId());
        Assert.assertEquals("text/html <p>north</p>", doc.mimeType + " " + new String(doc.content));
        return null;
    }
}
