/*
 * Abstract base for a message list shown in a RecyclerView inside a BaseExecutionActivity, where
 * the presenter supplies message count and content. The inner adapter asks the presenter for each
 * item, and subclasses supply view holders, view types and item storage. Message bodies with
 * {{tag}} placeholders are expanded on a background pool into clickable spans. Results are cached
 * by message id and dropped if the view was reused for another message meanwhile. Refresh and
 * reload requests go through a Handler, so repeated requests collapse into one pending run.
 * onAttach must run before any method that reads the activity.
 */
package com.wi.director.ui.job;

import app.checklist.CodeView;

import app.director.database.FileEntry;

import app.jobs2.DocumentsManagerImpl;
import app.jobs2.JobManager;

import app.message.ChatPerson;
import app.message.LinkType;
import app.message.ResourcePtr;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import app.util.Refreshable;
import app.util2.StringUtils;

import android.app.Activity;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.persistence.SyncService;
import com.wi.director.persistence.db.MessageHelper;
import com.wi.director.ui.common.DirectorMvpFragment;
import com.wi.director.ui.common.LinkSpan;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import mvp.ProgressErrorView;

import recycler.BaseViewHolder;

import org.json.JSONException;

public abstract class MessageListFragment<V extends CodeView, P extends AbstractMessagePresenter>
        extends DirectorMvpFragment<V, P> implements CodeView, ProgressErrorView, Refreshable {

    /**
     * Adapter with no data of its own: count and items come from the presenter on every call, so
     * presenter changes show only after notifyDataSetChanged.
     */
    protected class MessageAdapter
            extends RecyclerView.Adapter {

        @Override
        public void onViewRecycled(final RecyclerView.ViewHolder holder) {
            // Recycling goes through attachHolder, which runs the base recycle step and then the
            // subclass hook bindHolder for the holder leaving the screen.
            attachHolder((BaseViewHolder) holder);
        }

        public void bindItem(final BaseViewHolder holder, final int position) {
            holder.bind(presenter.getMessage(position), position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
            return createHolder(parent, type);
        }

        public void attachHolder(BaseViewHolder holder) {
            super.onViewRecycled(holder);
            bindHolder(holder);
        }

        @Override
        public int getItemCount() {
            return presenter.getMessageCount();
        }

        @Override
        public long getItemId(final int position) {
            // Ids equal positions, so an id names a slot rather than a message; inserting a
            // message shifts the ids of every later row.
            return position;
        }

        @Override
        public int getItemViewType(final int position) {
            return itemViewType(position);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            bindItem((BaseViewHolder) holder, position);
        }

    }

    /**
     * Set in onAttach by casting the host, so a host of any other type fails there with
     * ClassCastException.
     */
    private BaseExecutionActivity activity;
    protected RecyclerView recyclerView;
    protected MessageAdapter adapter;
    protected int currentIndex;
    /**
     * Expanded message bodies keyed by message id; the default LruCache sizing counts each entry
     * as 1, so at most 50 are kept and scrolling back skips re-parsing.
     */
    private LruCache spanCache = new LruCache(50);
    /**
     * A no-argument Handler binds to the looper of the thread constructing the fragment; both
     * tasks below run there.
     */
    private Handler handler = new Handler();
    /**
     * Repaints existing rows only, without sync or reload.
     */
    private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            refreshIfNeeded(true, false, false);
        }
    };
    /**
     * Starts a sync and rebuilds the presenter's message cursor, but does not notify the adapter
     * itself.
     */
    private Runnable reloadTask = new Runnable() {

        @Override
        public void run() {
            refreshIfNeeded(false, true, true);
        }
    };

    @Override
    public void showTitle(final String title) {
        // Forwards the title to presenter.markRead with true and 0L; nothing is displayed here.
        presenter.markRead(title, true, 0L);
    }

    protected void refreshIfAlive() {
        if (!isAlive()) {
            return;
        }
        presenter.buildMessageCursor();
    }

    protected abstract BaseViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public void showItems(final List items) {
        if (!isAlive()) {
            return;
        }
        // The adapter is created on the first delivery and reused afterwards, so row counts are
        // read only once items exist.
        if (this.adapter == null) {
            this.adapter = new MessageAdapter();
            this.recyclerView.setAdapter(this.adapter);
        }
        // setItems runs before the notify so subclass storage is current when rows rebind.
        this.setItems(items);
        this.adapter.notifyDataSetChanged();
    }

    protected abstract int itemViewType(int itemPosition);

    /**
     * Returns the presenter's current count for the caller to pass back next time.
     * getScrollTarget(false) serves as a null check and getScrollTarget(true) supplies the value
     * for scrollToMessage; if that succeeds nothing else happens. Otherwise the list jumps to the
     * last row only when the count changed: a previous 10 and a current 12 scroll to position 11,
     * while 10 and 10 leave the position alone.
     */
    protected int resolvePosition(final int messageCount) {
        int targetMessage = presenter.getMessageCount();
        if (activity.getScrollTarget(false) != null && presenter.scrollToMessage(activity.getScrollTarget(true))) {
            // do nothing
        } else if (targetMessage != messageCount) {
            this.setSelection(this.adapter.getItemCount() - 1);
        }
        return targetMessage;
    }

    protected abstract void bindHolder(BaseViewHolder holder);

    /**
     * Three independent switches applied in order: repaint rows, start a sync for the activity's
     * job, rebuild the message cursor. It does nothing when the fragment is not alive or before
     * the view and activity are set, so posted tasks that fire late have no effect.
     */
    protected void refreshIfNeeded(final boolean refresh, final boolean sync,
                                   final boolean reloadMessages) {
        if (!this.isAlive()) {
            return;
        }
        if (this.recyclerView == null || this.activity == null) {
            return;
        }
        if (refresh) {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
        if (sync) {
            SyncService.startSync(this.activity.getJobId(), false, true);
        }
        if (reloadMessages) {
            this.refreshIfAlive();
        }
    }

    /**
     * Expands {{tag}} placeholders in template with the step map parsed from serializedSteps and
     * shows the result in messageBody. The message id tag records which message the view is bound
     * to. A pending expansion stored under R.id.future is cancelled on rebind, and a cached
     * expansion is shown at once.
     */
    protected void bindFormattedText(final TextView messageBody, final String template,
                                     final String serializedSteps, final Long messageId) {
        // Without steps or an id nothing is bound, and the view keeps its previous text.
        if (serializedSteps == null || messageId == null) {
            return;
        }
        // The view already carries this message, so no new expansion starts.
        if (messageId == messageBody.getTag(R.id.message_id)) {
            return;
        }
        messageBody.setMovementMethod(LinkMovementMethod.getInstance());
        // Clearing first keeps a reused view from showing the previous message's body while the
        // new one is built.
        messageBody.setText("");
        // The id is tagged before the task starts so onSuccess can tell whether the view still
        // belongs to this message.
        messageBody.setTag(R.id.message_id, messageId);
        final Future currentTask = (Future) messageBody.getTag(R.id.future);
        if (currentTask != null) {
            // Stops, with interruption, the expansion started for an earlier message in this
            // recycled view.
            currentTask.cancel(true);
        }
        final SpannableStringBuilder cached = (SpannableStringBuilder) spanCache.get(messageId);
        if (cached != null) {
            messageBody.setText(cached, TextView.BufferType.EDITABLE);
            return;
        }
        // Parsing runs on the GENERAL pool at HIGH priority, and the Future stays on the view so a
        // later bind can cancel it.
        messageBody.setTag(R.id.future, ThreadPoolTaskExecutor.getInstance()
                .executeTask(new TaskExecutor.MvpTask(this) {

                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

                    @Override
                    protected void doWork() {
                        try {
                            final Map steps = MessageHelper.parseStepMap(serializedSteps);
                            int pos = 0;
                            // Scans left to right, copying literal text and replacing each
                            // {{tag}}. For "Ask {{a}} now" with a in the map: append "Ask ", take
                            // tag "a", append its text with a span, move pos past "}}", and the
                            // next pass finds no "{{" and appends " now".
                            while (pos < template.length()) {
                                final int open = template.indexOf("{{", pos);
                                if (open < 0) {
                                    spanBuilder.append(template.substring(pos));
                                    return;
                                }
                                spanBuilder.append(template.substring(pos, open));
                                final int close = template.indexOf("}}", open + 2);
                                // An unclosed "{{" is kept literally together with the rest of the
                                // template.
                                if (close < 0) {
                                    spanBuilder.append(template.substring(open));
                                    return;
                                }
                                final String tag = template.substring(open + 2, close);
                                final ChatPerson person = (ChatPerson) steps.get(tag);
                                // Tags missing from the map stay as written, braces included.
                                if (person == null) {
                                    spanBuilder.append(template.substring(open, close + 2));
                                    pos = close + 2;
                                    continue;
                                }
                                // Marked before appending, so the span covers exactly the
                                // substituted text.
                                final int linkStart = spanBuilder.length();
                                String text = person.label != null ? person.label : "";
                                // A label starting with '@' counts as a mention; this picks the
                                // LinkSpan style and keeps the '@' when a USER name is
                                // substituted.
                                final boolean mention = !TextUtils.isEmpty(person.label) && person.label.charAt(0) == '@';
                                if (person.type != null) {
                                    switch (person.type) {
                                        case USER:
                                            // USER: a non-empty cached name from the presenter
                                            // replaces the label, with "@" prefixed for mentions;
                                            // otherwise the stored label stays.
                                            final String userName = presenter.getCachedText(person.getId());
                                            if (!TextUtils.isEmpty(userName)) {
                                                if (mention) {
                                                    text = "@" + userName;
                                                } else {
                                                    text = userName;
                                                }
                                            }
                                            break;
                                        case LOOKUP_ID:
                                            // LOOKUP_ID: the current job's owner name is used when
                                            // the id matches and the name is non-empty; otherwise
                                            // JobManager's job for the id supplies a non-empty
                                            // owner name. If neither applies, the label stays.
                                            if (activity.getJobId()
                                                    .equals(person.id) && StringUtils.isNotEmpty(activity.getJob()
                                                                                   .getOwnerName())) {
                                                text = activity.getJob()
                                                        .getOwnerName();
                                            } else {
                                                final InternalJob j = JobManager.getInstance()
                                                        .findJob(person.id);
                                                if (j != null && StringUtils.isNotEmpty(j.getOwnerName())) {
                                                    text = j.getOwnerName();
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                spanBuilder.append(text);
                                // JOB and untyped persons stay plain text; every other type gets a
                                // clickable span.
                                if (person.type != null && person.type != LinkType.JOB) {
                                    spanBuilder.setSpan(new LinkSpan(mention) {

                                        @Override
                                        public void onClick(final View widget) {
                                            // Clicks while no activity is attached are ignored.
                                            if (activity == null) {
                                                return;
                                            }
                                            switch (person.type) {
                                                case STEP:
                                                    activity.dismissKeyboard();
                                                    activity.openStep(person.id, null);
                                                    break;
                                                case USER:
                                                case JOB_ROLE:
                                                case ALL_USERS_IN_JOB:
                                                    // These three types all open the user list with the
                                                    // actors the presenter resolves for this person from
                                                    // the full step map.
                                                    activity.showUsers(3, true, presenter.resolveActors(steps, person));
                                                    break;
                                                case FIELD:
                                                    // FIELD ids hold exactly two comma-separated parts
                                                    // passed as the two arguments of openStep, whose
                                                    // first is the step id as in STEP. "s1,f2" opens s1
                                                    // with f2; any other part count does nothing.
                                                    final String tokenString = person.id;
                                                    if (StringUtils.isNotEmpty(tokenString)) {
                                                        final String[] tokens = tokenString.split(",");
                                                        if (tokens.length == 2) {
                                                            activity.dismissKeyboard();
                                                            activity.openStep(tokens[0], tokens[1]);
                                                        }
                                                    }
                                                    break;
                                                case DOCUMENT:
                                                    // Opens the latest stored file for the id, or tab 2
                                                    // when none exists.
                                                    final FileEntry existing = DocumentsManagerImpl.getInstance()
                                                            .getLatestStep(person.id);
                                                    if (existing != null) {
                                                        activity.openDocument(existing);
                                                    } else {
                                                        activity.openTab(2);
                                                    }
                                                    break;
                                                case OTHER:
                                                    // Acts only when a pointer is set and carries a job
                                                    // pointer, opening that execution from the hosting
                                                    // activity.
                                                    if (person.isSetPtr()) {
                                                        final ResourcePtr resource = person.getPtr();
                                                        if (resource.isJobPtrSet()) {
                                                            presenter.openExecution(resource.getJobPtr(), MessageListFragment.this.getActivity());
                                                        }
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }, linkStart, linkStart + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                // Continue after the closing braces.
                                pos = close + 2;
                            }
                        } catch (final JSONException e) {
                            log.logError(e);
                            // Steps that can't be read leave every tag unknown, so the template
                            // is shown as it is.
                            spanBuilder = new SpannableStringBuilder(template);
                        }
                    }

                    @Override
                    protected void onSuccess() {
                        // Cached even if the view moved on, so this message shows at once when it
                        // is bound again.
                        spanCache.put(messageId, this.spanBuilder);
                        final Object existingId = messageBody.getTag(R.id.message_id);
                        // The recycled view now shows another message, so this result is not
                        // displayed.
                        if (!messageId.equals(existingId)) {
                            return;
                        }
                        messageBody.setText(this.spanBuilder, TextView.BufferType.EDITABLE);
                    }

                    @Override
                    protected void onError(final Throwable throwable) {
                        log.logError(throwable);
                    }

                },
                                        TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH));
    }

    /**
     * Installs a vertical LinearLayoutManager. When the list's bottom edge moves up, for example
     * from 1800 to 1100, it scrolls to the last item so the newest message stays visible.
     */
    protected void setupAutoScroll(final RecyclerView list) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        list.setLayoutManager(layoutManager);
        list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(final View v, final int left, final int top, final int right,
                                       final int bottom, final int oldLeft, final int oldTop,
                                       final int oldRight, final int oldBottom) {
                final RecyclerView.Adapter adapter = list.getAdapter();
                if (adapter != null && bottom < oldBottom) {
                    layoutManager.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
    }

    @Override
    protected boolean requiresPresenter() {
        return true;
    }

    protected abstract void setItems(List items);

    @Override
    public void setSelection(final int position) {
        // Negative positions are ignored, such as -1 from an empty adapter's count minus one.
        if (position >= 0) {
            this.recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void clearSelection() {
        // Shows the membership error dialog with the issue advice string; showDone below uses the
        // job variant.
        this.activity.displayErrorDialog(this.getString(R.string.membership_error),
                                         this.getString(R.string.ask_admin_issue), false);
    }

    @Override
    public void setEnabled2(final boolean enabled) {
        // true queues the sync-and-reload task, false only the repaint. Removing before posting
        // keeps at most one copy of each queued, so a burst of calls runs once.
        if (enabled) {
            handler.removeCallbacks(reloadTask);
            handler.post(reloadTask);
        } else {
            handler.removeCallbacks(refreshTask);
            handler.post(refreshTask);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        // Stored before super.onAttach so the activity is set before the base class's attach logic
        // runs.
        this.activity = (BaseExecutionActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void showDone() {
        this.activity.displayErrorDialog(this.getString(R.string.membership_error),
                                         this.getString(R.string.ask_admin_job), false);
    }

    @Override
    public void refresh() {
        // Passes the activity's current job to the presenter instead of reloading here.
        this.presenter.setInternalJob(this.activity.getJob());
    }

    @Override
    public void startProgress() {
        this.activity.startProgress(this.getString(R.string.loading_progress));
    }

    @Override
    public void stopProgress() {
        this.activity.stopProgress();
    }

    /**
     * The job stops being the active one; JobManager keeps a newer active job.
     */
    protected void releaseJob(String jobId) {
        JobManager.getInstance().clearActiveJob(jobId);
    }

    @Override
    public void showError(Throwable error) {
        showThrowableErrorDialog(error);
    }
}
