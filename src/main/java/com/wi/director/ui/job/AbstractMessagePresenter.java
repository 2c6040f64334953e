/*
 * Holds a job's message list and coordinates loading it off the main thread and publishing it on
 * the handler's thread. buildMessageCursor submits cursorTask to the task runner. loadMessages
 * calls the subclass's queryMessages. For a non-empty result with an attached view,
 * publishMessages posts applyMessages to the handler, which replaces the shared messages list and
 * shows it. markRead writes the last-read sequence through the job manager and reports back to the
 * view through the handler. indexOfMessage, getMessage and getMessageCount read the same list, so
 * they see whatever the last applyMessages stored.
 */
package com.wi.director.ui.job;

import app.checklist.CodeView;
import app.director.database.DaoSession;
import app.director.database.ExecutionRecord;
import app.jobs2.JobManager;
import app.jobs2.UserManager;
import app.message.ChatPerson;
import app.message.Source;
import app.task.TaskExecutor;
import app.util2.StringUtils;

import com.wi.director.dao.generated.InternalJob;

import logger.SdkLogger;

import mvp.BasePresenter;
import mvp.BaseView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base presenter for message threads: loads, holds and publishes the messages of a job.
 */
public abstract class AbstractMessagePresenter extends BasePresenter {

    /**
     * Shared list of ExecutionRecord items. It is replaced only in applyMessages and emptied by a
     * handler post from onDetach, so both changes run on the handler's thread.
     */
    protected final List messages = new ArrayList<>();

    /**
     * Read in publishMessages: when true, the last loaded message's sequence moves the last-seen
     * title forward. buildMessageCursor sets it to false before each load.
     */
    protected boolean autoMarkRead = true;

    /**
     * Single thread, so background markRead updates run one at a time in submit order. It is shut
     * down in onDetach.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Highest message time passed to updateLastSeen so far; it starts at 0.
     */
    private long lastSeenTimestamp;

    protected TaskExecutor taskRunner;

    protected InternalJob internalJob;

    /**
     * Database access
     */
    protected DaoSession daoSession;

    /**
     * Display names by id, at most 100 entries, since LruCache counts each entry as one by
     * default.
     */
    private LruCache textCache = new LruCache(100);

    private JobManager cursorFactory;

    private SdkLogger logger = createLogger();

    private UserManager textResolver;

    private Handler handler;

    protected AbstractMessagePresenter(CodeView view, InternalJob internalJob, JobManager cursorFactory,
            UserManager textResolver, Handler handler, TaskExecutor taskRunner, DaoSession daoSession) {
        super(view);
        this.internalJob = internalJob;
        this.cursorFactory = cursorFactory;
        this.textResolver = textResolver;
        this.handler = handler;
        this.taskRunner = taskRunner;
        this.daoSession = daoSession;
    }

    /**
     * Resolve a pointer into a {user, role} actor pair.
     */
    protected BaseExecutionActivity.ActorPair resolveActors(Map extras, ChatPerson pointer) {
        // With null extras both actors stay null. The pointer is used only when the extras hold
        // neither key, and then it must be non-null.
        ChatPerson user = null;
        ChatPerson role = null;
        if (extras != null) {
            user = (ChatPerson) extras.get("user");
            role = (ChatPerson) extras.get("role");
            if (user == null && role == null) {
                // A USER pointer becomes the user and a JOB_ROLE pointer becomes the role; any
                // other type leaves both null.
                switch (pointer.getType()) {
                    case USER:
                        user = pointer;
                        break;
                    case JOB_ROLE:
                        role = pointer;
                        break;
                    default:
                }
            }
        }
        return new BaseExecutionActivity.ActorPair(user, role);
    }

    /**
     * Cached display name lookup
     */
    protected String getCachedText(String key) {
        String text = (String) textCache.get(key);
        // An empty or absent cached name counts as a miss, so the resolver is asked again on each
        // call until it returns a non-empty name.
        if (TextUtils.isEmpty(text)) {
            text = textResolver.getDisplayNameById(key);
            textCache.put(key, text);
        }
        return text;
    }

    /**
     * Reads the cache only: it returns null on a miss and never calls the resolver.
     */
    String peekCachedText(String key) {
        return (String) textCache.get(key);
    }

    /**
     * Opens execution activity for job or issue from message thread.
     */
    protected void openExecution(Source source, Activity activity) {
        String jobId = source.getJobId();
        // If the job manager doesn't know the job, the action ends in the view: showDone for an
        // issue job, clearSelection otherwise.
        if (cursorFactory.getJobById(jobId) == null) {
            if (isInternalJobRunnable()) {
                ((CodeView) view).showDone();
            } else {
                ((CodeView) view).clearSelection();
            }
            return;
        }
        if (isInternalJobRunnable()) {
            // The actor id prefers the source's user over its role, and stays null when the source
            // has neither.
            String actorId = null;
            if (source.hasUser()) {
                actorId = source.getUser().getId();
            } else if (source.hasRole()) {
                actorId = source.getRole().getId();
            }
            JobExecutionActivity.startJob(jobId, activity, actorId, false);
            return;
        }
        // Reached only when internalJob is null or not an issue.
        IssueExecutionActivity.startIssue(jobId, activity, true);
    }

    protected boolean isInternalJobRunnable() {
        return internalJob != null && internalJob.isIssue();
    }

    /**
     * Scroll to specific message by label.
     */
    protected boolean scrollToMessage(String label) {
        if (label == null) {
            return false;
        }
        // indexOfMessage scans newest first, so when labels repeat, the latest match is selected.
        int pos = indexOfMessage(label);
        if (pos >= 0) {
            ((CodeView) view).setSelection(pos);
            return true;
        }
        return false;
    }

    /**
     * Marks messages as read up to the given sequence, or up to the last message when it is 0.
     */
    protected void markRead(final String userId, boolean background, long sequenceId) {
        // An empty list has no last message to default to, so nothing is written.
        if (getMessageCount() == 0) {
            return;
        }
        // Zero means up to the newest message: if the last message's parentId is 42, the read
        // sequence becomes 42.
        if (sequenceId == 0) {
            ExecutionRecord msg = (ExecutionRecord) messages.get(messages.size() - 1);
            sequenceId = msg.getParentId();
        }
        final long messageSequence = sequenceId;
        Runnable updateTask = new Runnable() {

            @Override
            public void run() {
                // A false result from the update skips the view change.
                if (!cursorFactoryOf(AbstractMessagePresenter.this).updateLastReadSequenceId(userId, messageSequence)) {
                    return;
                }
                handlerOf(AbstractMessagePresenter.this).post(new Runnable() {

                    @Override
                    public void run() {
                        // The view can be detached by the time this post runs.
                        if (view == null) {
                            return;
                        }
                        ((CodeView) view).setEnabled2(false);
                        ((CodeView) view).showCancelled();
                    }
                });
            }
        };
        // Background calls share the single-thread executor. A call from the main looper gets its
        // own thread so the database write stays off the main thread. From any other thread, the
        // update runs inline before markRead returns.
        if (background) {
            executor.submit(updateTask);
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
            new Thread(updateTask).start();
        } else {
            updateTask.run();
        }
    }

    protected void updateLastSeen(String value, long messageTime) {
        // Only a strictly newer time counts: with 5 stored, a time of 5 is ignored, while 7 is
        // stored and its value shown as the title.
        if (messageTime <= lastSeenTimestamp) {
            return;
        }
        lastSeenTimestamp = messageTime;
        ((CodeView) view).showTitle(value);
    }

    /**
     * Set internal job and rebuild message cursor.
     */
    public void setInternalJob(InternalJob internalJob) {
        // Messages load only when the first job is set. Replacing an existing job keeps the
        // current list until buildMessageCursor is called again.
        boolean isNew = this.internalJob == null;
        this.internalJob = internalJob;
        if (isNew) {
            buildMessageCursor();
        }
    }

    /**
     * The screen destroys its presenter when it goes away; the message list is cleaned up then.
     */
    @Override
    public void destroy() {
        // Routing through onDetach means subclass overrides of onDetach also run on destroy.
        onDetach();
    }

    public void onDetach() {
        if (executor != null) {
            // shutdownNow drops queued markRead tasks and interrupts a running one.
            executor.shutdownNow();
        }
        // Clearing is posted so it runs on the handler's thread, after any publish already queued
        // there.
        handler.post(new Runnable() {

            @Override
            public void run() {
                StringUtils.clearList(messages);
            }
        });
        super.destroy();
    }

    /**
     * Initiates asynchronous message loading from database.
     */
    protected void buildMessageCursor() {
        if (internalJob != null) {
            logger.logDebug("buildMessageCursor");
            // Set before the load, so publishing this load doesn't move the last-seen title.
            autoMarkRead = false;
            taskRunner.submitWithPriority(cursorTask(), TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
        } else {
            logger.logWarning("Skip buildMessageCursor as internalJob is null");
        }
    }

    /**
     * Find the position of a message by its label, searching from latest to oldest.
     */
    protected int indexOfMessage(String label) {
        // Compares with label.equals, so label must be non-null; scrollToMessage checks this.
        for (int i = messages.size() - 1; i >= 0; i--) {
            ExecutionRecord msg = (ExecutionRecord) messages.get(i);
            if (label.equals(msg.getLabel())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Create task to load messages from database.
     */
    protected Runnable cursorTask() {
        return new Runnable() {

            @Override
            public void run() {
                loadMessages();
            }
        };
    }

    /**
     * Queries the messages and publishes them if the view is still attached.
     */
    protected void loadMessages() {
        // Any Throwable from the query is logged and swallowed. On error nothing is published and
        // the current messages stay.
        Throwable error = null;
        List result = null;
        try {
            result = queryMessages();
            logger.logDebug("Num messages: " + result.size());
        } catch (Throwable query) {
            error = query;
            logger.logError(error);
        }
        // The view is checked once after the query, so a detach during the query discards the
        // result instead of publishing it.
        BaseView viewRef = view;
        if (viewRef == null) {
            StringUtils.clearList(result);
            return;
        }
        if (error == null) {
            // An empty result leaves the previous messages on screen.
            if (result.isEmpty()) {
                logger.logDebug("message cursor is invalid");
                StringUtils.clearList(result);
                return;
            }
            publishMessages(result);
        }
    }

    /**
     * Loads the messages of the current job.
     */
    protected abstract List queryMessages();

    protected SdkLogger createLogger() {
        return new SdkLogger(this.getClass());
    }

    /**
     * Publishes the loaded messages on the handler's thread.
     */
    private void publishMessages(List result) {
        final List finalResult = result;
        handler.post(new Runnable() {

            @Override
            public void run() {
                // loadMessages publishes only non-empty lists, so the last element exists. The job
                // id becomes the title text and the message's parentId becomes its time.
                if (autoMarkRead && view != null) {
                    ExecutionRecord lastMessage = (ExecutionRecord) finalResult.get(finalResult.size() - 1);
                    updateLastSeen(internalJob.getId(), lastMessage.getParentId());
                }
                applyMessages(finalResult);
            }
        });
    }

    /**
     * Replaces the held messages and shows them.
     */
    private void applyMessages(List result) {
        // The list is emptied before the new records go in, so it never mixes old and new records.
        StringUtils.clearList(messages);
        messages.clear();
        messages.addAll(result);
        if (view != null) {
            ((CodeView) view).showItems(messages);
        }
    }

    /**
     * These static accessors give nested code the private handler and job manager.
     */
    static Handler handlerOf(AbstractMessagePresenter instance) {
        return instance.handler;
    }

    static JobManager cursorFactoryOf(AbstractMessagePresenter instance) {
        return instance.cursorFactory;
    }

    /**
     * position must be within 0 to getMessageCount() - 1, or List.get throws
     * IndexOutOfBoundsException.
     */
    protected ExecutionRecord getMessage(int position) {
        return (ExecutionRecord) messages.get(position);
    }

    protected int getMessageCount() {
        return messages.size();
    }
}
