package com.wi.director;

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
import items.CreationItem;
import java.io.File;
import java.nio.file.*;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat and documents through the app against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatDocumentsTest {
    private StandInServer server;
    private String url, team = "team-north";

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void chatAndDocument() throws Exception {
        server = new StandInServer();
        url = server.url;
        Executors.newSingleThreadExecutor().submit(this::run).get();
    }

    @lombok.SneakyThrows
    private Void run() {
        StandInServer.signInAnn();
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
        Assert.assertEquals("north", new String(SecurityPolicy.getInstance().openInputStream(back).readAllBytes()));
        // an HTML page picked on the Documents tab goes up as it is
        File page = new File(file + ".html");
        Files.writeString(page.toPath(), "<p>north</p>");
        DocumentsManagerImpl.getInstance().downloadFile(Uri.fromFile(page), job, team, null);
        var doc = server.server.getState().documents.get(((FileEntry) DocumentsManagerImpl.getInstance().listStepsForJob(job).get(0)).getId());
        Assert.assertEquals("text/html <p>north</p>", doc.mimeType + " " + new String(doc.content));
        return null;
    }
}
