/*
 * Builds a Job with a document list, a list of job users each holding a nested User, a list of
 * role id strings, a map of MetadataEntry values built with ofText, and a createdAt flagged as
 * set. It writes the Job to a memory buffer and reads it into a new Job. The whole object is
 * compared first, and then single nested values.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;

import app.document.Document;
import fo.b_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import metadata.MetadataEntry;
import metadata.MetadataValue;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import query.User;

/** A Job with nested lists, a map and a union goes through the compact protocol and back. */
public class JobWireTest {

    @Test
    public void jobRoundTripsThroughTheCompactProtocol() throws Exception {
        Job job = new Job();
        job.id = "job-1";
        job.title = "Pump inspection";
        job.createdAt = 1700000000000L;
        // The flag marks createdAt as set, which the struct tracks apart from the primitive value.
        job.setCreatedAtIsSet(true);

        Document document = new Document();
        document.id = "doc-1";
        document.name = "photo.jpg";
        List<Document> documents = new ArrayList<>();
        documents.add(document);
        job.documents = documents;

        JobUser jobUser = new JobUser();
        jobUser.id = "ju-1";
        jobUser.user = new User();
        jobUser.user.id = "user-1";
        List<JobUser> jobUsers = new ArrayList<>();
        jobUsers.add(jobUser);
        job.jobUsers = jobUsers;
        job.plannedStartJobRoleIds = new ArrayList<>(Arrays.asList("role-1", "role-2"));

        MetadataEntry entry = new MetadataEntry();
        entry.metadataId = "m-1";
        entry.key = "Site";
        // The metadata value is a union, so it goes over the wire as whichever one member ofText
        // filled.
        entry.value = MetadataValue.ofText("North yard");
        Map<String, MetadataEntry> metadata = new HashMap<>();
        metadata.put("m-1", entry);
        job.metadataById = metadata;

        // The buffer is written fully and then read from its start, so the reader sees exactly the
        // bytes the writer produced.
        TMemoryBuffer buffer = new TMemoryBuffer(512);
        job.write(new b_2(buffer));
        Job copy = new Job();
        copy.read(new b_2(buffer));

        assertEquals(job, copy);
        // These field checks after equals confirm that the nested list, map and union contents
        // came back with their values, not just as objects that compare equal.
        assertEquals("photo.jpg", ((Document) copy.documents.get(0)).name);
        assertEquals("user-1", ((JobUser) copy.jobUsers.get(0)).user.id);
        assertEquals(Arrays.asList("role-1", "role-2"), copy.plannedStartJobRoleIds);
        assertEquals("North yard", ((MetadataEntry) copy.metadataById.get("m-1")).value.getText());
        assertEquals(1700000000000L, copy.createdAt);
    }
}
