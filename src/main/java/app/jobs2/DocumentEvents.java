package app.jobs2;

import app.jobs.ExecutionSnippet;
import app.mapping.RecordMapper;
import app.message.Message2;
import app.step.BaseStep;

import com.wi.director.dao.generated.InternalJob;

import ui.ModularContext;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Callbacks for job and document changes, keyed by job id. Only handleEvent, isPending and
 * getDocumentCount give a result back to the caller.
 */
public interface DocumentEvents {

	public void notifyJobSynced(String jobId, Message2 message);

	public void notifyDocumentUpdated(String jobId, ExecutionSnippet object);

	public void notifyUploadProgress(String jobId, boolean pending, String eventName, int eventCode);

	public void notifyDocumentAdded(String jobId, String oldJobId, String jobName);

	public void notifyDocumentRemoved(String jobId, String attachmentName, String jobName);

	public void notifyJobMetadata(String jobId, Map updates, List commits);

	public void notifyStepChanged(String oldJobId, int position, String jobId, boolean order);

	public boolean handleEvent(String group, String jobId, JSONObject data, List baseModels);

	public boolean isDocumentPending(String id);

	public void notifyJobCompleted(String teamId);

	public void notifyJobRenamed(String jobId, String name);

	public void repeatJob(String jobId, String baseJob, String recepientUserId, InternalJob record, TemplateSyncManager templateManager, JobStore templateSyncManager, MetadataEntryManager mdem, ModularContext context, RecordMapper recordMapper);

	public void notifyJobRemoved(String jobId);

	public long getDocumentCount(String jobId);

	public void notifyTeamChanged(String jobId, String ownerId, String updatedAt, String owner);

	public void notifyFieldInput(String documentId, boolean finish, String dataType, BaseStep data, int id);

	public void notifyUserInvited(String jobId, String stepId);

	public void notifyJobUpdated(String jobId, Map fields, List values);

	public void notifyTemplatesAdded(String type, String jobId, String oldJobId, List jobIds);
}
