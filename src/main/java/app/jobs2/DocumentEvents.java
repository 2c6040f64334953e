/*
 * Declares the callbacks an implementation receives when a job's chat, execution data, users,
 * documents, steps, templates, parameters or lifecycle change, each addressed by a job id string.
 */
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
 * Callbacks for job and document changes, keyed by job id. Only fillUploadPayload,
 * hasPendingRecords and getDocumentCount give a result back to the caller.
 */
public interface DocumentEvents {

	public void sendChatMessage(String localJobId, Message2 message);

	public void sendExecutionData(String localId, ExecutionSnippet snippet);

	public void cloneStepOrGroup(String localJobId, boolean isBsg, String baseStepId, int position);

	public void removeUser(String jobId, String userId, String roleId);

	public void addDocument(String jobId, String documentId, String documentName);

	/**
	 * Map and List are raw types, so key, value and element types go unchecked at compile time;
	 * callers and implementations must agree on them, as with updateJobAttributes.
	 */
	public void updateJobParams(String jobId, Map updates, List deleteIds);

	public void addTemplate(String jobId, int stepPosition, String templateId, boolean isTemplateSet);

	public boolean fillUploadPayload(String localJobId, String teamId, JSONObject object, List documents);

	public boolean hasPendingRecords(String localJobId);

	public void leaveJob(String localJobId);

	public void completeJob(String localId, String reason);

	/**
	 * Unlike the other callbacks, this one is handed its stores, managers, context and mapper as
	 * arguments on every call.
	 */
	public void repeatJob(String localId, String jobBaseId, String teamId, InternalJob job, TemplateSyncManager templateSyncManager, JobStore jobStore, MetadataEntryManager metadataEntryManager, ModularContext context, RecordMapper recordMapper);

	public void reopenJob(String localJobId);

	public long getDocumentCount(String localJobId);

	public void addUser(String localId, String roleId, String userId, String userEmail);

	/**
	 * Takes the same arguments as cloneStepOrGroup, plus the BaseStep placed at position.
	 */
	public void addStepOrGroup(String localJobId, boolean isBsg, String baseStepId, BaseStep modifiedStep, int position);

	public void removeDocument(String jobId, String documentId);

	public void updateJobAttributes(String localJobId, Map updatedFields, List deletedFields);

	/**
	 * The templateIds list is raw, so its element type is not checked.
	 */
	public void createJob(String localId, String title, String teamId, List templateIds);
}
