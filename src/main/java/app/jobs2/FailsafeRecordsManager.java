/*
 * Keeps a local log of job changes made by the active user so they can be uploaded later. Each
 * event method builds a JSONObject payload and passes it to enqueueRecord, which stores it as a
 * JobDetails row on a background thread: the event type is the title, the active user id the code,
 * the local job id the owner, and the JSON text the label. fillUploadPayload later reads the rows
 * for one job and user back into an upload body and splits out document records. One instance is
 * shared by all threads, and each thread must register it through initialize before getInstance
 * returns it.
 */
package app.jobs2;

import app.director.database.DaoSession;
import app.director.database.JobDetails;
import app.document.Document;
import app.idmapper.IdMapper;
import app.jobs.ExecutionSnippet;
import app.jobs.FieldExecutionData;
import app.jobs.StepExecutionData;
import app.mapping.RecordMapper;
import app.message.Message2;
import app.resids.FeatureFlags;
import app.step.BaseStep;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.FailsafeRecordsDao;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.db.DatabaseManager;

import fo.m_2;

import logger.SdkLogger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import thrift.TException;
import serialization.JsonSerializer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.ModularContext;

/**
 * Stateless apart from the prepared queries and the DAO session, so every event method can be
 * called from any thread that has gone through getInstance.
 */
public class FailsafeRecordsManager implements DocumentEvents {

    private static final SdkLogger LOG = new SdkLogger("FailsafeRecordsManager");
    /**
     * Process-wide singleton, created once inside the synchronized initialize.
     */
    private static DocumentEvents instance = null;
    /**
     * Marks which threads have already called initialize; it holds the same object as instance,
     * not a separate copy per thread.
     */
    private static ThreadLocal threadInstance = new ThreadLocal();
    private final DaoSession session = DatabaseManager.getInstance().getSession();
    /**
     * Prepared once in the constructor with placeholder parameters, then copied per thread with
     * forCurrentThread before binding, because greenDAO queries may not be shared across threads.
     */
    private final Query jobUserRecords;
    private final CountQuery extraDocumentCount;
    private final CountQuery jobUserCount;

    /**
     * Builds three queries on the failsafe records table, each filtered by job id and user id, and
     * one of them also by the record type.
     */
    private FailsafeRecordsManager() {
        AbstractDao dao = session.failsafeRecordsDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        // "?" values are placeholders, bound per call through setParameter
        Property jobId = FailsafeRecordsDao.Properties.JobId;
        WhereCondition jobIdCondition = jobId.eq("?");
        Property userId = FailsafeRecordsDao.Properties.UserId;
        jobUserRecords = queryBuilder.where(jobIdCondition,userId.eq("?")).build();
        // Same filter as jobUserCount plus a fixed type, so getDocumentCount is always at most the
        // value jobUserCount gives.
        extraDocumentCount = dao.queryBuilder().where(jobId.eq("?"),userId.eq("?"), FailsafeRecordsDao.Properties.Type.eq("TYPE_EXTRA_DOCUMENT")).buildCount();
        jobUserCount = dao.queryBuilder().where(jobId.eq("?"),userId.eq("?")).buildCount();
    }

    /**
     * Logs a repeat of an existing job under the new local id; the payload carries the source job
     * id, the team and the job serialized in full.
     */
    @Override
    public void repeatJob(String localId, String jobBaseId, String teamId, InternalJob job, TemplateSyncManager templateSyncManager,
                          JobStore jobStore, MetadataEntryManager metadataEntryManager, ModularContext context, RecordMapper recordMapper){
        try {
            JSONObject object = new JSONObject();
            object.put("sourceJobId", jobBaseId);
            object.put("teamId", teamId);
            // putModularJob catches its own errors, so when serialization fails the record is
            // still queued, only without the jobModular field.
            putModularJob(object,job, templateSyncManager, jobStore, metadataEntryManager, context, recordMapper);
            enqueueRecord("REPEAT_JOB", localId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }

    /**
     * Casts each element to String, so a list holding any other type throws ClassCastException,
     * which the callers' JSONException handlers do not catch; an empty or null-like list gives an
     * empty array.
     */
    private static JSONArray toJsonStringArray(List list){
        JSONArray array = new JSONArray();
        if(StringUtils.isEmpty(list)){
            return array;
        }
        for (Object s:list) {
            array.put((String)s);
        }return array;
    }

    /**
     * Gives a one-element array, or an empty one for null, so the payload field is always an
     * array.
     */
    private static JSONArray wrapJsonObject(JSONObject object){
        JSONArray array = new JSONArray();
        if(object != null){
            array.put(object);
        }return array;
    }

    /**
     * Same idea for a single id or email: addUser called with a null email sends "emails": []
     * rather than leaving the key out.
     */
    private JSONArray wrapString(String string){
        JSONArray array = new JSONArray();
        if(string != null)
            array.put(string);
        return array;
    }

    /**
     * Returns every stored record of this job for the user active now; records written under
     * another account are not returned.
     */
    private List queryRecords(String localId) {
        Query query = jobUserRecords.forCurrentThread();
        query.setParameter(0,localId);
        query.setParameter(1,getCurrentUserId());
        return query.list();
    }

    /**
     * The first call on a thread runs initialize, which also registers the thread; later calls
     * only read the shared field.
     */
    public static DocumentEvents getInstance() {
        if (threadInstance.get() == null) {
            initialize();
        }return instance;
    }

    private String getCurrentUserId() {
        return AccountManager.getInstance().getActiveUserId();
    }

    /**
     * Queues one record of type msg holding every snippet, then also queues a TYPE_EXTRA_DOCUMENT
     * record for each document attached to the snippets' field data.
     */
    private void sendSnippets(String localId, List snippets, String msg) {
        // An empty list queues nothing at all, not even the documents.
        if(snippets.isEmpty()){
            return;
        }JsonSerializer serializer = new JsonSerializer(new m_2.c_2());
        try {
            JSONObject object = new JSONObject();
            object.put("localJobId", localId);
            JSONArray array = new JSONArray();
            for (Object obj:snippets) {
                array.put(new JSONObject(serializer.toJson((ExecutionSnippet)obj)));
            }
            object.put("snippets", array);
            enqueueRecord(msg, localId, object);
        }catch ( TException | JSONException e){
            LOG.logError(e);
        }for (int i = 0; i < snippets.size(); i++) {
            ExecutionSnippet snippet = (ExecutionSnippet) snippets.get(i);
            // Only snippets with step execution data are scanned, so documents under step group
            // data are not queued here.
            if(snippet != null && snippet.isSetStepExecData() && snippet.getStepExecData() != null && !StringUtils.isEmpty(snippet.getStepExecData().getFieldExecutionData())){
                List list = snippet.getStepExecData().getFieldExecutionData();
                for (int j = 0; j < list.size(); j++) {
                    Document document = ((FieldExecutionData)list.get(j)).getDocument();
                    if(document != null){
                        // The pending flag is forced on only while the document is serialized, so
                        // the stored copy reads as pending; the caller's object gets its old value
                        // back afterwards.
                        boolean isPending = document.isPending;
                        document.setIsPending(true);
                        sendDocument(localId, document.getId(), document);
                        document.setIsPending(isPending);
                    }
                }
            }
        }
    }

    /**
     * Only unregisters the current thread; the shared instance stays, so a later getInstance on
     * this thread registers it again.
     */
    public static void clearInstance(){
        threadInstance.remove();
    }

    /**
     * Lets the anonymous task in enqueueRecord reach the session through an explicit reference to
     * the outer instance.
     */
    static DaoSession sessionOf(FailsafeRecordsManager impl) { return impl.session;}

    /**
     * Catches Throwable, not just the JSON and Thrift exceptions, so any failure inside
     * toFullEntity is logged and leaves the object without jobModular.
     */
    private void putModularJob(JSONObject object, InternalJob job,TemplateSyncManager templateSyncManager,
                               JobStore jobStore, MetadataEntryManager metadataEntryManager, ModularContext context, RecordMapper recordMapper){
        JsonSerializer serializer = new JsonSerializer(new m_2.c_2());
        try{
            object.put("jobModular", new JSONObject(serializer.toJson(recordMapper.toFullEntity(job, templateSyncManager, jobStore,
                    metadataEntryManager, context, true))));
        }catch (Throwable ee){
            LOG.logError(ee);
        }

    }


    public void sendDocument( String localJobId,String docId,  Document document) {
        JsonSerializer serializer = new JsonSerializer(new m_2.c_2());
        try {
            JSONObject object = new JSONObject(serializer.toJson(document));
            object.put("localDocumentId", docId);
            enqueueRecord("TYPE_EXTRA_DOCUMENT", localJobId, object);
        }catch (TException | JSONException e){
            LOG.logError(e);
        }
    }

    /**
     * Queues the chat message first and, if it has documents, then a TYPE_EXTRA_DOCUMENT record
     * for the first document only.
     */
    @Override
    public void sendChatMessage(String localJobId, Message2 message) {
        JsonSerializer serializer = new JsonSerializer(new m_2.c_2());
        Document document = null;
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(localJobId));
            List list = message.getDocuments();
            // For a message with three documents, the payload names the first one, and the extra
            // document record below is also made only for that one.
            if(StringUtils.isNotEmpty(list)){
                document = (Document) list.get(0);
                object.put("documentId", document.getId());
                object.put("localDocumentName", document.getName());
            }object.put("message", new JSONObject(serializer.toJson(message)));
            enqueueRecord("SEND_CHAT",localJobId, object);
        }catch (TException | JSONException e){
            LOG.logError(e);
        }if(document != null){
            boolean isPending = document.isPending;
            document.setIsPending(true);
            sendDocument(localJobId, document.getId(), document);
            document.setIsPending(isPending);
        }
    }

    /**
     * Turns a stored document record back into a Document by reading only the keys present; any
     * other title returns null.
     */
    private Document toDocument(JobDetails jobDetails) throws JSONException {
        if(!"TYPE_EXTRA_DOCUMENT".equals(jobDetails.getTitle())) return null;
        JSONObject object = new JSONObject(jobDetails.getLabel());
        Document document = new Document();
        if(object.has("localDocumentId"))
            document.setId(object.getString("localDocumentId"));
        if(object.has(Document.DocumentField.MIME_TYPE.getFieldName()))
            document.setMimeType(object.getString(Document.DocumentField.MIME_TYPE.getFieldName()));
        if(object.has(Document.DocumentField.NAME.getFieldName()))
            document.setName(object.getString(Document.DocumentField.NAME.getFieldName()));
        if(object.has(Document.DocumentField.SIZE.getFieldName()))
            document.setSize(object.getLong(Document.DocumentField.SIZE.getFieldName()));
        // The stored flag is read as an int, and only the value 1 counts as pending.
        if(object.has(Document.DocumentField.IS_PENDING.getFieldName()))
            document.setIsPending(object.getInt(Document.DocumentField.IS_PENDING.getFieldName()) == 1);
        return document;
    }

    /**
     * Synchronized so that two threads racing on first use cannot build two instances.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new FailsafeRecordsManager();
        }threadInstance.set(instance);
    }


    /**
     * Picks a message type from the snippet, then sends the snippet through sendSnippets.
     */
    @Override
    public void sendExecutionData(String localId, ExecutionSnippet snippet) {
        List snippets = Collections.singletonList(snippet);
        String msg = "SEND_EXECUTION_DATA";
        // The checks run in a fixed order, so the first flag that is set decides: a step with both
        // isNotApplicable and isComplete set gives MARK_AS_NA or UNMARK_AS_NA, and COMPLETE_STEP
        // is used only when the not-applicable flag is unset.
        if(snippet.isSetStepExecData()){
            StepExecutionData data = snippet.getStepExecData();
            if(data.isSetIsNotApplicable()){
                msg = data.isNotApplicable? "MARK_AS_NA" : "UNMARK_AS_NA";
            }else if(data.isSetIsComplete()){
                msg = data.isComplete? "COMPLETE_STEP" : "REOPEN_STEP";
            }else if(StringUtils.isNotEmpty(data.getFieldExecutionData())){
                FieldExecutionData fieldData = (FieldExecutionData) data.getFieldExecutionData().get(0);
                if(fieldData.isSetIsNotApplicable()){
                    msg = "FIELD_NA_STATUS";
                }
            }
        }else if((snippet.isSetStepGroupExecData()) && snippet.getStepGroupExecData().isConditionalIsYesSet()){
            msg = "CONDITIONAL_RESPONSE";
        }
        sendSnippets(localId, snippets, msg);
    }

    /**
     * Clones the step or step group at the given position; isBsg chooses which of the two the
     * payload names.
     */
    @Override
    public void cloneStepOrGroup(String localJobId, boolean isBsg, String baseStepId, int position) {
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(localJobId));
            object.put("isStepGroup", isBsg);
            object.put("jobBaseStepId", baseStepId);
            object.put("position", position);
            enqueueRecord("CLONE_STEP_OR_GROUP", localJobId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }

    @Override
    public void removeUser(String jobId, String userId, String roleId) {
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(jobId));
            object.put("localJobId", jobId);
            object.put("roleId", roleId);
            // A single user is still sent as an array under userIds.
            object.put("userIds", wrapString(userId));
            enqueueRecord("REMOVE_USER", jobId, object);
        } catch (JSONException e) {
            LOG.logError(e);
        }
    }

    @Override
    public void addDocument(String jobId, String documentId, String documentName){
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(jobId));
            object.put("documentId", documentId);
            object.put("localDocumentName", documentName);
            enqueueRecord("ADD_DOCUMENT", jobId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }

    /**
     * Each value in updates is cast to TBase and serialized under its key, and the ids to delete
     * go out as strings; a payload with neither field is still queued.
     */
    @Override
    public void updateJobParams(String jobId,Map updates, List deleteIds) {
        JsonSerializer serializer = new JsonSerializer(new m_2.c_2());
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(jobId));
            object.put("localJobId", jobId);
            // An entry that fails to serialize is logged and left out inside putSerializedEntry,
            // so the other entries are still sent.
            if(StringUtils.isNotEmpty(updates)){
                JSONObject metaJson = new JSONObject();
                for (Object o:updates.entrySet()) {
                    Map.Entry entry = (Map.Entry)o;
                    putSerializedEntry(metaJson, entry, serializer);
                }object.put("updates", metaJson);
            }if(StringUtils.isNotEmpty(deleteIds)){
                object.put("deleteIds", toJsonStringArray(deleteIds));
            }enqueueRecord("UPDATE_JOB_PARAMS", jobId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }


    /**
     * The template is wrapped as the only element of a templates array in the form that createJob
     * also uses.
     */
    @Override
    public void addTemplate(String jobId, int stepPosition, String templateId, boolean isTemplateSet) {
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(jobId));
            object.put("localJobId", jobId);
            object.put("position", stepPosition);
            JSONObject metaObject = new JSONObject();
            metaObject.put("id", templateId);
            metaObject.put("is_template_set", isTemplateSet);
            object.put("templates", wrapJsonObject(metaObject));
            enqueueRecord("ADD_TEMPLATE",jobId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }

    /**
     * Adds the header fields to the caller's object, then turns the user's stored records into a
     * logs array, moving document records into documents instead.
     */
    @Override
    public boolean fillUploadPayload(String localJobId, String teamId, JSONObject object,final List documents) {
        try {
            object.put("version", "1");
            object.put("teamId", teamId);
            object.put("localJobId", localJobId);
            object.put("jobId", IdMapper.toLocalId(localJobId));
            // The header is written before the records are checked, so on a false return the
            // object still holds these fields.
            object.put("currentTimestamp", System.currentTimeMillis());
        }catch (JSONException e){
            LOG.logError(e);
        }List list = queryRecords(localJobId);
        // False means nothing to upload, for example while the debug flag stops records from being
        // stored.
        if(list.isEmpty()){
            LOG.logInfo("No records were generated by this user");
            return false;
        }JSONArray array = new JSONArray();
        for (Object jobDetails: list) {
            try {
                JobDetails details = (JobDetails) jobDetails;
                // Document records are returned as Document objects through the caller's list and
                // do not appear in logs.
                if("TYPE_EXTRA_DOCUMENT".equals(details.getTitle())){
                    documents.add(toDocument(details));
                }else {
                    JSONObject json = new JSONObject();
                    // Each log entry maps the stored record's fields back: owner to jobId, code to
                    // userId, sequence (the enqueue time in milliseconds) to eventDate, title to
                    // type, and the parsed label to content.
                    json.put("seqId", details.getParentId());
                    json.put("jobId", details.getOwner());
                    json.put("userId", details.getCode());
                    json.put("eventDate", details.getSequence());
                    json.put("type", details.getTitle());
                    json.put("content", new JSONObject(details.getLabel()));
                    array.put(json);
                }
            }catch (JSONException e){
                LOG.logError(e);
            }
        }
        try {
             object.put("logs",array);
            return true;
        }catch (JSONException e){
            LOG.logError(e);
        }return false;
    }

    /**
     * Counts records of every type, documents included, for this job and the active user.
     */
    @Override
    public boolean hasPendingRecords(String localJobId) {
        CountQuery query = this.jobUserCount.forCurrentThread();
        query.setParameter(0, localJobId);
        query.setParameter(1, getCurrentUserId());
        return query.count() > 0;
    }

    /**
     * The payload carries only the mapped job id, without a localJobId field.
     */
    @Override
    public void leaveJob(String localJobId) {
        try{
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(localJobId));
            enqueueRecord("LEAVE_JOB", localJobId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }

    /**
     * The reason is put as given; org.json drops a key whose value is null.
     */
    @Override
    public void completeJob(String localId, String reason) {
        try{
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(localId));
            object.put("localJobId", localId);
            object.put("completeReason", reason);
            enqueueRecord("COMPLETE_JOB", localId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }

    /**
     * Queues a reopen with both the mapped and the local job id.
     */
    @Override
    public void reopenJob(String localJobId) {
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(localJobId));
            object.put("localJobId", localJobId);
            enqueueRecord("REOPEN_JOB", localJobId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }


    /**
     * Counts only TYPE_EXTRA_DOCUMENT records, unlike hasPendingRecords.
     */
    @Override
    public long getDocumentCount(String localJobId) {
        CountQuery countQuery = extraDocumentCount.forCurrentThread();
        countQuery.setParameter(0, localJobId);
        countQuery.setParameter(1, getCurrentUserId());
        return countQuery.count();
    }

    /**
     * Wraps the single user id and email each in an array.
     */
    @Override
    public void addUser(String localId, String roleId, String userId, String userEmail) {

        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(localId));
            object.put("localJobId", localId);
            object.put("roleId", roleId);
            object.put("userIds", wrapString(userId));
            object.put("emails", wrapString(userEmail));
            enqueueRecord("ADD_USER", localId, object);

        } catch (JSONException e) {
            LOG.logError(e);
        }
    }

    /**
     * The modified step is serialized in full under baseStep, while baseStepId names the step it
     * is based on.
     */
    @Override
    public void addStepOrGroup(String localJobId, boolean isBsg, String baseStepId, BaseStep modifiedStep, int position) {
        JsonSerializer serializer = new JsonSerializer(new m_2.c_2());
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(localJobId));
            object.put("isStepGroup", isBsg);
            object.put("jobBaseStepId", baseStepId);
            object.put("baseStep", new JSONObject(serializer.toJson(modifiedStep)));
            object.put("position", position);
            enqueueRecord("ADD_STEP_OR_GROUP", localJobId, object);
        }catch (TException | JSONException e){
            LOG.logError(e);
        }
    }

    /**
     * Identifies the document only by its id, unlike addDocument, which also sends its name.
     */
    @Override
    public void removeDocument(String jobId, String documentId) {
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(jobId));
            object.put("documentId", documentId);
            enqueueRecord("REMOVE_DOCUMENT", jobId, object);
        } catch (JSONException e) {
            LOG.logError(e);
        }
    }

    /**
     * Casts the value to TBase, so only Thrift objects can be serialized; a failure is logged and
     * the key is left out.
     */
    private void putSerializedEntry(JSONObject object, Map.Entry entry, JsonSerializer serializer){
        try {
            object.put((String)entry.getKey(), new JSONObject(serializer.toJson((TBase)entry.getValue())));
        }catch (JSONException | TException e){
            LOG.logError(e);
        }
    }

    /**
     * Builds its payload in the same way as updateJobParams but under the UPDATE_JOB_ATTRIBUTES
     * type.
     */
    @Override
    public void updateJobAttributes(String localJobId, Map updatedFields, List deletedFields) {
        JsonSerializer serializer = new JsonSerializer(new m_2.c_2());
        try {
            JSONObject object = new JSONObject();
            object.put("jobId", IdMapper.toLocalId(localJobId));
            object.put("localJobId", localJobId);
            if(StringUtils.isNotEmpty(updatedFields)){
                JSONObject updates = new JSONObject();
                for (Object o:updatedFields.entrySet()) {
                    Map.Entry pair = (Map.Entry)o;
                    putSerializedEntry(updates, pair, serializer);
                }object.put("updates", updates);
            }if(StringUtils.isNotEmpty(deletedFields)){
                object.put("deleteIds", toJsonStringArray(deletedFields));
            }enqueueRecord("UPDATE_JOB_ATTRIBUTES", localJobId, object);
        } catch (JSONException e) {
            LOG.logError(e);
        }
    }

    /*
     * @param title Job title.
     * @param teamId Id of team to which to attach this job.
     * @param templateIds List of template ids used for creating this job
     */
    @Override
    public void createJob(String localId,  String title, String teamId, List templateIds) {
        try {
            JSONObject object = new JSONObject();
            object.put("title",title);
            object.put("teamId",teamId);
            JSONArray array = new JSONArray();
            // Every template id is sent with is_template_set false; with no ids the templates key
            // is left out entirely.
            if(StringUtils.isNotEmpty(templateIds)){
                for (Object s:templateIds) {
                    JSONObject mObj = new JSONObject();
                    mObj.put("id", s);
                    mObj.put("is_template_set", false);
                    array.put(mObj);
                }object.put("templates", array);
            }enqueueRecord("CREATE_JOB",localId, object);
        }catch (JSONException e){
            LOG.logError(e);
        }
    }

    /**
     * Package-private single path for every write: it stamps the record with the current time and
     * the active user, then hands the insert to the general thread pool.
     */
    void enqueueRecord(String type, String localJobId, JSONObject content) {
        // While the debug flag is on, no record is stored, so fillUploadPayload finds nothing and the
        // counts stay at zero.
        if(FeatureFlags.debugEnabled){
            return;
        }final JobDetails record = new JobDetails();
        // The sequence value is the enqueue time in milliseconds, which fillUploadPayload sends as
        // eventDate.
        record.setSequence(System.currentTimeMillis());
        record.setTitle(type);
        // The user id is read when the event is queued, so switching accounts before the insert
        // does not change the owner of a record.
        record.setCode(AccountManager.getInstance().getActiveUserId());
        record.setOwner(localJobId);
        record.setLabel(content.toString());
        // The insert is asynchronous, so a query made right after enqueueRecord returns may not
        // see the new record yet.
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task() {
            @Override
            protected void onPostExecute2() {

            }

            @Override
            protected void runInBackground() {
                // insertOrReplace overwrites a row whose key already exists instead of failing on
                // it.
                sessionOf(FailsafeRecordsManager.this).failsafeRecordsDao().insertOrReplace(record);
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
    }
}
