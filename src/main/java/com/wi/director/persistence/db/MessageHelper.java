/*
 * Stores and reads job messages as ExecutionRecord rows through a greenDAO session, and converts
 * between those rows and Message2 protocol objects. Server messages enter through
 * bulkInsertMessages, which matches each one to an existing row by server seq id or by device id
 * and device seq id, overwrites the row's columns, stores it, may raise a job notification, and
 * then wakes the registered listeners. fillNotification works the other way, rebuilding a Message2
 * with its structured links (parseStepMap) and its single attachment (buildAttachments,
 * resolveAttachment). extractMentions and findLongestMatch turn @labels in typed text into
 * {{res_N}} tokens plus a link map. Listeners sit in a static list of weak references, guarded by
 * the list's own monitor and notified on one shared background HandlerThread.
 */
package com.wi.director.persistence.db;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.director.database.DaoSession;
import app.director.database.ExecutionRecord;
import app.director.database.FileEntry;

import org.greenrobot.greendao.Property;

import app.document.Document;

import app.jobs2.DocumentsManagerImpl;
import app.jobs2.JobManager;
import codec.JsonCodec;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserPreferences;

import app.mapping.RecordJsonSerializer;
import app.mapping.RecordMapper;

import app.message.ChatPerson;
import app.message.LinkType;
import app.message.Message2;
import app.message.MessageType;
import app.message.ReceiverType;
import app.message.ResourcePtr;
import app.message.StructuredBody;

import org.greenrobot.greendao.query.QueryBuilder;

import app.loader.JobStepsLoader;

import app.thread.MainThreadGuard;

import app.util2.StringUtils;

import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalMessageDao;
import com.wi.director.persistence.JobSync;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logger.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, with only static members, so its methods are called through the class name.
 */
public abstract class MessageHelper {
    private static final SdkLogger log = new SdkLogger(MessageHelper.class);

    private static final HashSet<MessageListener> listeners = new HashSet<>();

    /**
     * Weak references mean that registering does not keep a listener alive. notifyListeners drops
     * entries whose referent has been collected, and all access synchronizes on this list object.
     */
    private static ArrayList<WeakReference<MessageListener>> mListeners
    = new ArrayList<WeakReference<MessageListener>>();

    // Background thread on which listeners are notified.
    private static Handler handler;

    static {
        // Runs once, when the class is initialized. The thread keeps running for the life of the
        // process, and runnables posted to the handler run on it one at a time, in the order they
        // were posted.
        HandlerThread thread = new HandlerThread(MessageHelper.class.getName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Callers that iterate the returned list must synchronize on it, as notifyListeners does.
     */
    static ArrayList<WeakReference<MessageListener>> getListeners() {
        return mListeners;
    }

    /**
     * Registering the same listener twice adds two entries, so it is then notified twice per
     * event. Entries are only removed when notifyListeners finds their referent collected.
     */
    public static void addListener(MessageListener listener) {
        synchronized (mListeners) {
            mListeners.add(new WeakReference<MessageListener>(listener));
        }
    }

    /**
     * Invoked on the background handler thread, not the caller's thread, with the job id passed to
     * notifyListeners.
     */
    public interface MessageListener {
        void onNotified(String clientJobId);
    }

    /**
     * Returns every message of the job whose category is not USER_CHAT, ascending by
     * orderProperty, which defaults to LocalSeqId when null. listLazy loads entities on access and
     * keeps a cursor open, so the caller has to close the list.
     */
    public static List queryUserMessages(DaoSession daoSession, String clientJobId, Property orderProperty) {
        if (orderProperty == null) {
            orderProperty = InternalMessageDao.Properties.LocalSeqId;
        }

        return daoSession.messageDao().queryBuilder().where(InternalMessageDao.Properties.ClientJobId
        .eq(clientJobId), InternalMessageDao.Properties.Category.notEq(MessageType.USER_CHAT.getValue())).orderAsc(orderProperty).listLazy();
    }

    /**
     * Eager variant: the USER_CHAT messages of the job, fully loaded and ordered by LocalSeqId.
     */
    public static List loadJobMessages(DaoSession daoSession, String clientJobId) {
        return buildUserChatQuery(daoSession, clientJobId, null).list();
    }

    /**
     * Lazy variant of loadJobMessages with a chosen order. The returned list holds an open cursor
     * until the caller closes it.
     */
    public static List loadJobMessagesOrdered(DaoSession daoSession, String clientJobId, Property orderProperty) {
        return buildUserChatQuery(daoSession, clientJobId, orderProperty).listLazy();
    }

    /**
     * Shared by both USER_CHAT loaders: filters on the job id and the USER_CHAT category, and
     * falls back to LocalSeqId ordering when no order is given.
     */
    private static QueryBuilder buildUserChatQuery(DaoSession daoSession, String clientJobId, Property orderProperty) {
        if (orderProperty == null) {
            orderProperty = InternalMessageDao.Properties.LocalSeqId;
        }

        return daoSession.messageDao().queryBuilder().where(InternalMessageDao.Properties.ClientJobId
        .eq(clientJobId), InternalMessageDao.Properties.Category.eq(MessageType.USER_CHAT.getValue())).orderAsc(orderProperty);
    }

    /**
     * Returns the dirty messages, optionally limited to one job, ordered by local sequence id.
     */
    public static List queryDirty(String clientJobId, DaoSession daoSession) {
        MainThreadGuard.assertNotMainThread();

        QueryBuilder qb = daoSession.messageDao().queryBuilder().where(InternalMessageDao.Properties.Dirty.eq(Boolean.TRUE));
        // A null or empty job id skips the job filter, so dirty messages of every job are
        // returned.
        if (!TextUtils.isEmpty(clientJobId)) {
            qb.where(InternalMessageDao.Properties.ClientJobId.eq(clientJobId));
        }
        qb.orderAsc(InternalMessageDao.Properties.LocalSeqId);

        List<ExecutionRecord> dirty = qb.list();
        return dirty;
    }

    /**
     * Builds a message that marks the user data of a job as dismissed.
     *
     * @return the new, unsaved message
     */
    public static Message2 createDismissedMessage(String clientJobId, String userId) {
        Message2 message = new Message2();
        message.setCategory(MessageType.DISMISSED_USER_DATA);
        message.setReceiverType(ReceiverType.NONE);
        message.setJobId(clientJobId);
        message.setSenderId(userId);
        // Converts milliseconds to whole seconds by integer division, for example 12345 ms becomes
        // 12.
        message.setClientCreatedAt(System.currentTimeMillis() / 1000);

        // Body and documents are set to empty values rather than left null.
        message.setBody("");
        message.setDocuments(Collections.<Document>emptyList());

        return message;
    }

    /**
     * Loads every dirty row sorted by job id and collects the start keys of the rows it keeps.
     * collectJobMessagesIds is only passed on to the log call and does not change the result.
     */
    public static Set collectDirtyJobIds(DaoSession daoSession, String jobId, boolean collectJobMessagesIds) {
        List<ExecutionRecord> jobMessages = daoSession.messageDao().queryBuilder()
        .distinct()
        .where(InternalMessageDao.Properties.Dirty.eq(true))
        .orderAsc(InternalMessageDao.Properties.ClientJobId)
        .build()
        .list();

        HashSet<String> resultedJobIds = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        String previousJobId = "";
        // Sorting by job id keeps rows of the same job next to each other, so appendMessageLine
        // only needs to compare each row with the previous kept row to decide on a header.
        for (ExecutionRecord message : jobMessages) {
            // A row is kept when no jobId is given, when its end key is null, or when its end key
            // equals jobId. For example, with jobId "A", a row whose end key is "B" is skipped,
            // while one whose end key is null is kept.
            if (StringUtils.isEmpty(jobId) || message.getEndKey() == null || jobId.equals(message.getEndKey())) {
                resultedJobIds.add(message.getStartKey());
                appendMessageLine(sb, previousJobId, message);
                previousJobId = message.getStartKey();
            }
        }

        JobSync.logJobSet(resultedJobIds, sb, "with dirty messages", collectJobMessagesIds, jobId);

        return resultedJobIds;
    }

    private static void appendMessageLine(StringBuilder sb, String previousJobId, ExecutionRecord message) {
        // Compares with the start key of the previous kept row. JobSync decides from this flag
        // whether to write a new job header.
        boolean sameJob = message.getStartKey().equals(previousJobId);
        JobSync.appendJobHeader(sb, previousJobId, message.getStartKey(), sameJob);
        // The log labels follow the values that bulkInsertMessages writes: for example "Category"
        // prints getAttempts, which holds the category value, and "SeqID" prints getDurationMs,
        // which holds the server seq id.
        sb.append("  [ID:" + message.getLabel()
        + ", Category:" + message.getAttempts()
        + ", SeqID:" + message.getDurationMs()
        + ", LocalSeqID:" + message.getParentId()
        + ", DeviceSeqID:" + message.getFinishedAt()
        + ", IsBarcode:" + message.isRetried()
        + ", Attachments:" + message.getStdout()
        + ", Timestamp:" + message.getStartedAt()
        + "]"
        );
    }

    /** @return the number of messages inserted or updated */
    public static int bulkInsertMessages(DaoSession daoSession, List<Message2> messages, String jobId,
                                         long notificationSeqId, String apiVersion) throws JSONException {
        String _populatedJobId = jobId;
        // maxLocalSeqId keeps the largest getParentId seen after each store and stays 0 when the
        // list is empty, which later skips every notification. rtn counts each processed message.
        long maxLocalSeqId = 0, rtn = 0;

        Message2 newUnreadMessage = null;

        final int messagesCount = messages.size();
        String myUserId = AccountManager.getInstance().getActiveUserId();
        String sessionId = AccountManager.getInstance().getSessionId();
        // Login time in milliseconds. It is compared below with serverCreatedAt converted from
        // seconds to milliseconds.
        long userLoginTime = UserPreferences.getInstance().getLoginTime(myUserId);
        if (messagesCount > 0) {
            long updatedSeqId = 0;
            for (int messageIndex = 0; messageIndex < messagesCount; messageIndex++) {
                Message2 msg = messages.get(messageIndex);
                log.logDebug("bulkInsertMessages::adding seqid=" + msg.seqId + ", " + msg.updatedSeqId);

                // Prefer the updated seqid, fall back to the original one
                updatedSeqId = msg.updatedSeqId > 0l ? msg.updatedSeqId : msg.seqId;

                // Check if we have a DB message that matches
                ExecutionRecord dbMessage = null;
                // First match attempt: a row of the same job that already carries this server seq
                // id, so a re-sent or edited message overwrites it instead of being duplicated.
                if (updatedSeqId > 0) {
                    dbMessage = findBySeqId(daoSession, _populatedJobId, updatedSeqId);
                }

                // Not in the DB by server, check if we have a DB message matching by device
                if (dbMessage == null && StringUtils.isNotEmpty(msg.getDeviceId())
                && msg.getDeviceSeqId() > 0) {

                    // If the device is this device, the seqid is the local seq id,
                    // Otherwise, it is the device seq id
                    if (sessionId.equals(msg.getDeviceId())) {
                        // For a message sent from this session, the device seq id is the key this
                        // device stored the row under (fillNotification sends getParentId), so the
                        // row is loaded directly by key.
                        dbMessage = (ExecutionRecord) daoSession.messageDao().load(msg.getDeviceSeqId());
                    } else {
                        // A message from another device is matched by its device id and device seq
                        // id within the job, as stored in stderr and finishedAt below.
                        dbMessage = findByDeviceSeq(daoSession, _populatedJobId, msg.getDeviceId(), msg.getDeviceSeqId());
                    }
                }

                // Update or create
                if (dbMessage == null) {
                    // No match, so a fresh record without a key is created, and insertOrReplace
                    // then inserts it as a new row.
                    dbMessage = new ExecutionRecord();
                }

                // The end key holds the sender and the start key holds the job id.
                // collectDirtyJobIds and fillNotification read these columns back in the same
                // roles.
                dbMessage.setEndKey(msg.senderId);
                dbMessage.setStartKey(msg.jobId);
                dbMessage.setResultPath(msg.body);
                // Stores the server seq id. fillNotification treats any value above zero as a
                // message the server already knows.
                dbMessage.setDurationMs(updatedSeqId);
                // Stores -1 when the message has no category.
                dbMessage.setAttempts(msg.category == null ? -1 : msg.category.getValue() );
                if (TeamInfoManager.getInstance().isJobMgmtUpdateEnabled(apiVersion)) {
                    // Converts seconds to milliseconds, for example 1700 becomes 1700000. These
                    // columns are written only when the API version enables the job management
                    // update.
                    dbMessage.setLastRunId(msg.clientCreatedAt * 1000);
                    dbMessage.setFirstRunId(msg.serverCreatedAt * 1000);
                }
                // Zero means the client time is unset, so the server time is used instead. Both
                // are converted from seconds to milliseconds.
                if (msg.clientCreatedAt != 0) {
                    dbMessage.setStartedAt(msg.clientCreatedAt * 1000);
                } else {
                    dbMessage.setStartedAt(msg.serverCreatedAt * 1000);
                }
                // Cleared here, as updateMessageSeqId also does once a row has a server seq id.
                dbMessage.setFailed(false);
                dbMessage.setLabel(msg.getId());

                // When the message carries no documents, buildAttachmentJson returns the row's
                // current stdout, so an existing attachment reference is kept.
                dbMessage.setStdout(buildAttachmentJson(msg.documents, _populatedJobId,
                dbMessage.getStdout()));
                // Keeps the origin device id and device seq id, so a later copy of the same
                // message from that device matches through findByDeviceSeq.
                dbMessage.setStderr(msg.getDeviceId());
                dbMessage.setFinishedAt(msg.getDeviceSeqId());

                // The structured text and the JSON link map are both cleared when there is no
                // structured body, so a reused row does not keep old links.
                if (msg.structuredBody != null) {
                    dbMessage.setLogPath(msg.structuredBody.text);
                    dbMessage.setErrorMessage(RecordJsonSerializer.toJsonString(msg.structuredBody.links));
                } else  {
                    dbMessage.setLogPath(null);
                    dbMessage.setErrorMessage(null);
                }

                // Keeps the last server creation time for the sequence update after the loop
                updatedSeqId = msg.getServerCreatedAt();

                daoSession.insertOrReplace(dbMessage);

                rtn++;
                // Read after the store, so a newly inserted row also contributes its value.
                maxLocalSeqId = Math.max(maxLocalSeqId, dbMessage.getParentId());

                // A notification candidate must have been created on the server after the user's
                // login and belong to a job that is not completed. It must also carry links and
                // come from someone other than this user.
                if (messages.get(messageIndex).getServerCreatedAt()*1000L > userLoginTime
                && !JobManager.getInstance().isCompleted(_populatedJobId)) {
                    boolean myself = myUserId.equals(messages.get(messageIndex).getSenderId());

                    if (StringUtils.isNotEmpty(dbMessage.getErrorMessage()) && !myself) {
                        JobStepsLoader jobSyncState = JobManager.getInstance().getJobSyncState(_populatedJobId);
                        jobSyncState.load();
                        // With the notifications center enabled, no candidate is chosen. Otherwise
                        // the message qualifies when any of its links names this user according to
                        // isRecipient. A later qualifying message in the batch replaces an earlier
                        // one, so the last one wins.
                        if (!TeamInfoManager.getInstance().isNotificationsCenterEnabled(apiVersion)) {
                            for (ChatPerson chatPerson : messages.get(messageIndex).structuredBody.links.values()) {
                                if (isRecipient(chatPerson, myUserId, jobSyncState)) {
                                    newUnreadMessage = messages.get(messageIndex);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Update the last synch send seqid
            if (notificationSeqId > 0L) {
                // After the loop, updatedSeqId holds the server creation time of the last message
                // in seconds, so multiplying by 1000 passes milliseconds along with the
                // notification seq id.
                JobManager.getInstance().updateLastMessageSequenceId(_populatedJobId, notificationSeqId,
                updatedSeqId * 1000L);
            }
        }

        // Notify only when at least one message was stored
        if (maxLocalSeqId > 0) {

            if (!TeamInfoManager.getInstance().isNotificationsCenterEnabled(apiVersion) && newUnreadMessage != null) {
                // Pass the id of the first linked step, if any
                String jobBaseStepId = "{}";
                if (newUnreadMessage.isSetStructuredBody() && newUnreadMessage.getStructuredBody().isSetLinks()) {
                    StructuredBody body = newUnreadMessage.getStructuredBody();
                    for (ChatPerson chatPerson : body.links.values()) {
                        if (chatPerson != null && chatPerson.getId() != null && chatPerson.getType() == LinkType.STEP) {
                            jobBaseStepId = "{\"jobBaseStepId\": \"" + chatPerson.getId() + "\"}";
                            break;
                        }
                    }
                }
                DirectorApp.getInstance2().getSessionManager().showJobNotification(newUnreadMessage.getBody(), _populatedJobId, jobBaseStepId);
            }

            // Only posts to the background handler, so this returns before any listener has run.
            notifyListeners(_populatedJobId);
        }

        // Every message increments rtn, so this equals the size of the list passed in.
        return (int) rtn;
    }

    /**
     * Maps the JSON keys to FileEntry fields: id to title, local to hash, mime to checksum and
     * name to storage path. optString gives an empty string and optLong gives 0 for a missing key.
     */
    private static FileEntry parseAttachment(JSONObject res) {
        FileEntry entry = new FileEntry();
        entry.setTitle(res.optString("id"));
        entry.setHash(res.optString("local"));
        entry.setSize(res.optLong("size"));
        entry.setChecksum(res.optString("mime"));
        entry.setStoragePath(res.optString("name"));
        return entry;
    }

    /**
     * Used for a document that only has a local path. Title and storage path both take the file
     * name, for example "/a/b/c.jpg" gives "c.jpg", and the entry is marked shared.
     */
    private static FileEntry parseLocalAttachment(JSONObject res) {
        String localPath = res.optString("local");
        String displayName = new File(localPath).getName();
        FileEntry entry = new FileEntry();
        entry.setTitle(displayName);
        entry.setHash(localPath);
        entry.setSize(res.optLong("size"));
        entry.setChecksum(res.optString("mime"));
        entry.setShared(true);
        entry.setStoragePath(displayName);
        return entry;
    }

    /**
     * Expects a JSON object keyed by token, each value an object with id, label, type and an
     * optional ptr string. A missing label or type makes getString or getInt throw JSONException.
     * Empty input returns an empty map.
     */
    public static Map parseStepMap(String errorMessage) throws JSONException {
        Map steps = new HashMap();
        if (TextUtils.isEmpty(errorMessage)) return steps;
        JSONObject data = new JSONObject(errorMessage);
        final Iterator<?> it = data.keys();
        while (it.hasNext()) {
            final String key = (String) it.next();
            JSONObject obj = data.getJSONObject(key);
            ChatPerson person = new ChatPerson();
            person.setId(obj.optString("id"));
            person.setLabel(obj.getString("label"));
            person.setType(LinkType.findByValue(obj.getInt("type")));
            if (obj.has("ptr")) {
                String ptrJson = obj.getString("ptr");
                // An empty pointer or "{}" leaves ptr unset, and a pointer that fails to decode is
                // only logged, so one bad pointer does not drop its link.
                if (StringUtils.isNotEmpty(ptrJson) && !ptrJson.equals("{}")) {
                    ResourcePtr ptr = new ResourcePtr();
                    try {
                        JsonCodec.fromJson(ptrJson, ptr);
                        person.setPtr(ptr);
                    } catch (Throwable t) {
                        log.logError(t);
                    }
                }
            }
            steps.put(key, person);
        }
        return steps;
    }

    public static long saveMessage(DaoSession daoSession, ExecutionRecord message)
    throws JSONException {
        // The link JSON is parsed before the insert, so malformed link data throws JSONException
        // and no row is written.
        if (!TextUtils.isEmpty(message.getLogPath())) {
            StructuredBody body = new StructuredBody();
            body.text = message.getLogPath();
            body.links = MessageHelper.parseStepMap(message.getErrorMessage());
        }


        daoSession.insert(message);

        // Read after the insert, so the returned value comes from the stored row.
        return message.getParentId();
    }

    public static ExecutionRecord insertMessage(DaoSession daoSession, String owner,
                                                String eventResult, long whenMs, String startKey, int messageType,
                                                String attachmentsJson, String structuredBodyText, String structuredSteps,
                                                boolean senderIsEndKey, boolean synced) throws JSONException {

        // Argument order for createMessage: startKey becomes the start key, owner the end key, no
        // label and seq id 0, then eventResult, the structured text and steps, whenMs as startedAt
        // and messageType as the category. synced is stored in cancelled and its negation in
        // failed.
        ExecutionRecord record = MessageHelper.createMessage(startKey, owner, null, 0,
        eventResult, structuredBodyText, structuredSteps, whenMs, messageType,
        synced, !synced, attachmentsJson, senderIsEndKey);

        saveMessage(daoSession, record);
        return record;
    }

    /** Fills a protocol message from a stored record, reusing the given instance when present. */
    public static Message2 fillNotification(ExecutionRecord record, Message2 reuse,
                                     boolean includeThumbnails)
    throws Exception {
        Message2 notification = reuse;
        if (notification == null) {
            notification = new Message2();
        } else {
            // Clearing a reused instance keeps fields of the previous message from leaking into
            // this one.
            notification.clear();
        }
        String str = record.getResultPath();
        long timestamp = record.getStartedAt();
        notification.category = MessageType.findByValue(record.getAttempts());
        notification.receiverType = ReceiverType.NONE;
        notification.setSenderId(record.getEndKey());
        // The stored time is in milliseconds, and the protocol field is in seconds.
        notification.clientCreatedAt = timestamp / 1000L;
        notification.body = str;
        notification.jobId = record.getStartKey();
        String sessionId = AccountManager.getInstance().getSessionId();
        
        // If prop is populated, use that, otherwise build a session:seqid
        if (record.getDurationMs() > 0) {
            // A message the server already knows is identified by its seq id alone, so the device
            // fields are unset.
            notification.setSeqId(record.getDurationMs());
            notification.unsetDeviceId();
            notification.unsetDeviceSeqId();
        } else if (!TextUtils.isEmpty(record.getStderr()) && !record.getStderr().equals(sessionId)) {
            // A row that came from another device keeps that device's id and seq id.
            notification.setDeviceId(record.getStderr());
            notification.setDeviceSeqId(record.getFinishedAt());
        } else {
            // Device id is current sesion id and seqid is record id
            notification.setDeviceId(sessionId);
            notification.setDeviceSeqId(record.getParentId());
        }

        if (!TextUtils.isEmpty(record.getLogPath())) {
            notification.structuredBody = new StructuredBody();
            notification.structuredBody.text = record.getLogPath();
            notification.structuredBody.links = MessageHelper.parseStepMap(record.getErrorMessage());
        }

        // includeThumbnails is passed as the second argument of buildAttachments, which hands it
        // to toTrackInfo.
        notification.documents = MessageHelper.buildAttachments(record, includeThumbnails);
        return notification;
    }

    /**
     * Returns at most one Document, built from the attachment reference in stdout. It returns an
     * empty list when stdout is empty or resolveAttachment returns null, and it logs and rethrows
     * any failure.
     */
    public static ArrayList buildAttachments(ExecutionRecord message, boolean shouldThrow) throws Exception {
        String stdout = message.getStdout();
        boolean hasAttachment = StringUtils.isNotEmpty(stdout);
        if (hasAttachment) {
            try {
                FileEntry attachment = resolveAttachment(message, stdout);
                if (attachment == null) return new ArrayList();
                ArrayList rtn = new ArrayList();

                Document doc = RecordMapper.fromApp().toTrackInfo(attachment, shouldThrow);
                rtn.add(doc);
                return rtn;
            } catch (Throwable t) {
                // do not mask any exceptions
                log.logError(t);
                throw t;
            }
        }

        return new ArrayList();
    }

    public static FileEntry resolveAttachment(ExecutionRecord message, String str) throws Exception {
        FileEntry attachment;
        // stdout holds a JSON object. Malformed JSON throws JSONException from the constructor.
        JSONObject res = new JSONObject(str);
        String id = res.optString("id");
        if (TextUtils.isEmpty(id)) {
            // Without an id, a res_id entry yields null, so no document is returned. Otherwise the
            // entry must have a local path and is saved as a new file entry.
            if (StringUtils.isNotEmpty(res.optString("res_id"))) return null;
            attachment = saveFileAttachment(message, res);
            return attachment;
        }

        FileEntry local = DocumentsManagerImpl.getInstance().getStepById(id);
        // A known id returns the stored entry. An unknown one gets a placeholder built from the
        // JSON.
        if (local == null) attachment = resolveExistingAttachment(message, res, id);
        else attachment = local;
        return attachment;
    }

    private static FileEntry resolveExistingAttachment(ExecutionRecord pacsRecord, JSONObject res, String id) throws JSONException {
        FileEntry attachment;
        // Looks the id up again, because this method may also be reached without the check in
        // resolveAttachment.
        FileEntry local = DocumentsManagerImpl.getInstance().getStepById(id);

        if (local == null) {
            // Store a placeholder entry built from the given properties
            FileEntry entry = parseAttachment(res);
            // The placeholder's mime type field is set to the record's start key, or null without
            // a record.
            entry.setMimeType(pacsRecord != null ? pacsRecord.getStartKey() : null);

            // Save it so we get an id thatwe can store against messages
            attachment = DocumentsManagerImpl.getInstance().saveStep(entry);
            // Rewrites the record's stdout to {"id": title} and updates the row, so the next read
            // takes the id branch and finds the saved entry.
            if (pacsRecord != null) {
                JSONObject json = new JSONObject();
                json.put("id", attachment.getTitle());
                pacsRecord.setStdout(json.toString());

                DocumentsManagerImpl.getInstance().getDatabase().update(pacsRecord);
            }
        } else attachment = local;
        return attachment;
    }

    private static FileEntry saveFileAttachment(ExecutionRecord message, JSONObject res)
    throws Exception {
        FileEntry attachment;
        String localPath = res.optString("local");
        // An entry with neither id nor local path cannot be resolved, so this throws.
        if (!StringUtils.isNotEmpty(localPath))
        throw new Exception("Unparsable message document : " + res);

        FileEntry entry = parseLocalAttachment(res);
        entry.setMimeType(message != null ? message.getStartKey() : null);
        // Save it so we get an id that we can store against messages
        attachment = DocumentsManagerImpl.getInstance().saveStep(entry);
        if (message != null) {
            JSONObject json = new JSONObject();
            json.put("id", attachment.getTitle());
            // Same rewrite as for placeholders: later reads find the saved entry by id instead of
            // saving the file again.
            message.setStdout(json.toString());
            DocumentsManagerImpl.getInstance().getDatabase().update(message);
        }
        return attachment;
    }

    public static String buildAttachmentJson(List<Document> documents, String clientJobId,
                                             String currentJson) throws JSONException {
        // A null or empty document list leaves the attachment JSON unchanged.
        if (StringUtils.isNullOrEmpty(documents))
        return currentJson;

        String value = null;
        JSONObject rtn = new JSONObject();

        // Only the first document is stored.
        Document d = documents.get(0);
        FileEntry baseStep = DocumentsManagerImpl.getInstance().getLatestStep(d.getId());
        // The hidden flag comes from the latest stored step for the document and defaults to false
        // when there is none. findStep then supplies the entry whose title becomes the stored id,
        // giving {"id": title}.
        boolean isHidden = baseStep == null ? false : baseStep.isHidden();
        FileEntry step = DocumentsManagerImpl.getInstance().findStep(d, clientJobId, false,
        isHidden);
        value = step.getTitle();
        rtn.put("id", value);
        return rtn.toString();
    }

    /**
     * Creates an unsaved message record.
     */
    public static ExecutionRecord createMessage(String JobId,
                                                String notificationJobId, String label, long runTimeMs,
                                                String resultPath, String logPath, String stepMap, long reportId,
                                                int notificationTime, boolean notification, boolean androidTablet,
                                                String mediaPaths, boolean isAndroid) {
        // Parameters map to fields in order: the first to start key, the second to end key, then
        // label, seq id (durationMs), result path, structured text, link JSON, time (startedAt),
        // category (attempts), cancelled, failed, attachments and retried.
        ExecutionRecord record = new ExecutionRecord();
        record.setStartKey(JobId);
        record.setEndKey(notificationJobId);
        record.setLabel(label);
        record.setDurationMs(runTimeMs);
        record.setResultPath(resultPath);
        record.setLogPath(logPath);
        record.setErrorMessage(stepMap);
        record.setStartedAt(reportId);
        record.setAttempts(notificationTime);
        record.setCancelled(notification);
        record.setFailed(androidTablet);
        record.setStdout(mediaPaths);
        // Stamps the current session id as the device id, so fillNotification recognises the row
        // as this device's own and sends its key as the device seq id.
        record.setStderr(AccountManager.getInstance().getSessionId());
        record.setRetried(isAndroid);
        return record;
    }

    public static StructuredBody extractMentions(List<ChatPerson> allLinks, String body) {
        StringBuilder buf = new StringBuilder();
        StructuredBody rtn = new StructuredBody();
        int startIndex = 0, endIndex = body.length();

        try {
            ChatPerson[] output = new ChatPerson[1];
            int resIndex = 0;
            int atIndex;

            // Copies the text before each @. When no label matches, max equals atIndex, so match
            // is empty, only the @ is copied back, and scanning resumes just after it.
            while (startIndex < endIndex && (atIndex = body.indexOf('@', startIndex)) >= 0) {
                buf.append(body.substring(startIndex, atIndex));
                atIndex++; // skip @

                int max = findLongestMatch(allLinks, body, atIndex, output);
                String match = body.substring(atIndex, max);
                ChatPerson link = output[0];
                startIndex = max;
                if (link == null) {
                    buf.append('@');
                    buf.append(match);
                    continue;
                }

                // Write as template
                buf.append("{{");
                // Tokens are numbered from 1 in the order their mentions appear.
                resIndex++;
                String tokenId = new StringBuilder().append("res_").append(resIndex).toString();
                buf.append(tokenId);
                buf.append("}}");

                // Create the link map on the first match
                if (rtn.links == null) {
                    rtn.links = new HashMap();
                }

                // Map the token to a copy of the link whose label is prefixed with @
                ChatPerson clone = link.deepCopy();
                clone.setLabel( new StringBuilder().append("@").append(link.label).toString());
                rtn.links.put(tokenId, clone);
            }
        } catch (Throwable t) {
            // What ever happens, return the original body
            log.logError(t);
            rtn.text = body;
            rtn.links = null;
            return rtn;
        }

        // Take the rest of the body
        if (startIndex < endIndex) {
            buf.append(body.substring(startIndex));
        }

        rtn.text = buf.toString();
        return rtn;
    }

    /**
     * Determine if the given user is a recipient of a given LinkedName.
     */
    public static boolean isRecipient(ChatPerson link, String myUserId, JobStepsLoader state) {
        // A null link or a link without a type never counts.
        if (link == null || link.getType() == null) {
            return false;
        }

        // The user or canonical is self or, if it is a role, I belong
        if (link.type == LinkType.USER && myUserId.equals(link.id)) {
            return true;
        }

        // Covering the @job case
        if (link.type == LinkType.ALL_USERS_IN_JOB) {
            return true;
        }

        // Is it a role and the current user is a member of that role
        if (link.type == LinkType.JOB_ROLE && state != null
        && state.hasRole(link.id)) {
            return true;
        }

        return false;
    }

    private static int findLongestMatch(List<ChatPerson> links, String body, int matchStart,
                                           ChatPerson[] outLink) {
        // The candidate region ends at the next @ or at the end of the body, so a label cannot run
        // across a later mention.
        int bodyEnd;
        int atIndex = body.indexOf('@', matchStart);
        bodyEnd = atIndex < 0 ? body.length() : atIndex;
        ChatPerson rtn = null;

        for (ChatPerson lk : links) {
            String existing = lk.label;
            if (StringUtils.regionMatches(body, matchStart, bodyEnd, existing, 0, existing.length())) {
                if (rtn == null) {
                    rtn = lk;
                } else {
                    // Pick longest selection
                    if (lk.label.length() > rtn.label.length()) {
                        // Only a strictly longer label replaces the current match, so among labels
                        // of equal length the first in list order wins.
                        rtn = lk;
                    }
                }

            }
        }

        outLink[0] = rtn;

        // Returns the end index of the chosen label, or matchStart when none matches. The chosen
        // link, or null, is passed back through outLink[0].
        return rtn == null ? matchStart : matchStart + rtn.label.length();
    }

    /**
     * Returns the job's row with the highest LocalSeqId, or null when the job has no rows.
     */
    public static ExecutionRecord findFirstByJob(DaoSession daoSession, String jobId) {
        MainThreadGuard.assertNotMainThread();

        List<ExecutionRecord>  records =
        daoSession.messageDao()
        .queryBuilder()
        .where(InternalMessageDao.Properties.ClientJobId
        .eq(jobId))
        .orderDesc(InternalMessageDao.Properties.LocalSeqId)
        .limit(1)
        .list();

        return records == null || records.size() == 0 ? null : records.get(0);
    }

    private static ExecutionRecord loadById(DaoSession daoSession, long lid) {
        return (ExecutionRecord) daoSession.messageDao().load(lid);
    }

    public static ExecutionRecord findByDeviceSeq(DaoSession daoSession, String jobId, String deviceId,
                                                  long seqId) {
        // No order is set, so when several rows match, which one is returned is not fixed.
        List<ExecutionRecord> messages = daoSession.messageDao()
        .queryBuilder()
        .where(InternalMessageDao.Properties.ClientJobId.eq(jobId),
        InternalMessageDao.Properties.DeviceId.eq(deviceId),
        InternalMessageDao.Properties.DeviceSeqId.eq(seqId))
        .limit(1)
        .list();
        return messages == null || messages.size() <= 0 ? null : messages.get(0);
    }

    /**
     * Find a message by the sequence id
     */
    public static ExecutionRecord findBySeqId(DaoSession daoSession, String jobId, long seqId) {
        // Matches the server seq id only within the given job. A job id that differs finds
        // nothing.
        List<ExecutionRecord> messages = daoSession.messageDao().queryBuilder()
        .where(InternalMessageDao.Properties.ClientJobId.eq(jobId),
        InternalMessageDao.Properties.SeqId.eq(seqId))
        .limit(1)
        .list();
        return messages == null || messages.size() <= 0 ? null : messages.get(0);
    }

    /**
     * The comparison is strict, for example a fromLocalSeqId of 10 returns the rows from 11
     * onward, ascending.
     */
    public static List queryUserChatFrom(DaoSession daoSession, String jobId, long fromLocalSeqId) {
        MainThreadGuard.assertNotMainThread();
        return daoSession.messageDao().queryBuilder()
        .where(InternalMessageDao.Properties.ClientJobId.eq(jobId),
        InternalMessageDao.Properties.Category.eq(MessageType.USER_CHAT.getValue()),
        InternalMessageDao.Properties.LocalSeqId.gt(fromLocalSeqId))
        .orderAsc(InternalMessageDao.Properties.LocalSeqId).list();
    }

    public static void updateMessageSeqId(DaoSession daoSession, long lseq, String messageId,
                                          long seqId) {
        // lseq is the key passed to load. A missing row is ignored without logging.
        ExecutionRecord record = loadById(daoSession, lseq);
        if (record != null) {
            record.setLabel(messageId);
            record.setDurationMs(seqId);
            record.setFailed(false);
            daoSession.update(record);
            log.logDebug("[db]message updated lseq[" + lseq + "] id[" + messageId+"] " +
            "seqid"
            +
            " ["+seqId+"]");
        }
    }

    public static void notifyListeners(String clientJobId) {
        // Listeners run on the handler thread while the list's lock is held, so an addListener
        // call from another thread waits until every listener has been notified.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (MessageHelper.getListeners()) {
                    Iterator<WeakReference<MessageListener>> it = MessageHelper.getListeners().iterator();
                    while (it.hasNext()) {
                        WeakReference<MessageListener> ref = it.next();
                        if (ref.get() == null) {
                            // Removing through the iterator prunes collected listeners without a
                            // concurrent modification error.
                            it.remove();
                        } else {
                            ref.get().onNotified(clientJobId);
                        }
                    }
                }
            }
        } );
    }

    public static void deleteForSender(DaoSession daoSession, String clientJobId, String senderId) {
        // Deletes only the dirty rows that the given sender has in the job. Deleting without
        // detaching leaves entity objects already loaded by the session in its identity scope.
        daoSession.messageDao().queryBuilder()
        .where(
        InternalMessageDao.Properties.ClientJobId.eq(clientJobId),
        InternalMessageDao.Properties.Dirty.eq(Boolean.TRUE)
        )
        .where(InternalMessageDao.Properties.SenderId.eq(senderId))
        .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes all messages of the given job.
     */
    public static void deleteForJob(DaoSession daoSession, String jobId) {
        // Wraps the single id in a set so that one IN delete handles both the single and the
        // multi-job case.
        Set<String> ids = new HashSet<String>();
        ids.add(jobId);
        deleteForJobs(daoSession, ids);
    }

    /**
     * Deletes all messages of the given jobs.
     */
    /** deleteForJob, as the job manager names it. */
    public static void deleteMessages(DaoSession daoSession, String jobId) {
        // Same effect as deleteForJob.
        deleteForJob(daoSession, jobId);
    }

    public static void deleteForJobs(DaoSession daoSession, Set<String> jobIds) {
        // One delete statement covers every job id in the set.
        daoSession.messageDao().queryBuilder().where(
        InternalMessageDao.Properties.ClientJobId.in(jobIds)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
