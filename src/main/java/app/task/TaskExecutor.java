/*
 * Declares the task-submission contract: pool and priority choices, task base classes, and the
 * AsyncTaskAdapter that drives a task's lifecycle hooks. A task is bound to its adapter by
 * setAdapter; the adapter then calls onPreExecute2 before the work is queued, runInBackground on a
 * worker, and onPostExecute2 or onCancelled2 afterwards. MvpTask and ActivityTask catch any
 * Throwable from doWork and report success or error later, but only while their weakly held view
 * or activity is still alive. PrioritizedRunnable carries an integer priority for queue ordering
 * and logs failures instead of propagating them.
 */
package app.task;

import android.os.AsyncTask;

import com.wi.common.BaseApplication;
import com.wi.common.ui.BaseFragmentActivity;

import logger.SdkLogger;
import mvp.BaseView;
import mvp.PresenterFragment;
import mvp.ProgressErrorView;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

public interface TaskExecutor {

    enum ExecutorPool {
        NETWORK,        // used for network access
        GENERAL,        // fewer threads, used for general tasks
        USER,           // separate thread pool for user tasks
        DELAY_USER;        // single-thread pool executing scheduled delayed tasks
    }

    enum Priority {
        /**
         * ULTRA skips to 104; only the order of the values matters, since the queue comparator
         * subtracts them.
         */
        LOW(100), NORMAL(101), HIGH(102), ULTRA(104);

        Priority(int value) {
            this.value = value;
        }

        private final int value;

        public int getValue() {
            return value;
        }

    }

    abstract class Task {
        private TaskExecutor.AsyncTaskAdapter adapter;


        /**
         * Cancels through the adapter's AsyncTask state; before setAdapter has run there is
         * nothing to stop and true is returned.
         */
        public final boolean cancel(boolean b) {
            if (adapter != null) {
                return adapter.cancel(b);
            } else {
                return true;
                // the task has not been submitted yet
            }
        }

        /**
         * Runs before the task is queued; by default it calls onPreExecute.
         */
        protected void onPreExecute2() {
            onPreExecute();
        }

        protected void onPreExecute() {
        }

        protected abstract void runInBackground();

        /**
         * Requires setAdapter to have been called; on an unsubmitted task adapter is null and this
         * throws NullPointerException.
         */
        public final boolean isCancelled() {
            return adapter.isCancelled();
        }

        protected void onCancelled2() {
        }

        protected void onProgressUpdate2(Object value) {

        }

        /**
         * Runs on the main thread once runInBackground has returned; by default it calls
         * onPostExecute.
         */
        protected void onPostExecute2() {
            onPostExecute();
        }

        protected void onPostExecute() {
        }

        protected final void publishProgress(Object value) {
            // Goes through AsyncTask.publishProgress, and the adapter's onProgressUpdate hands
            // this single value on to onProgressUpdate2; setAdapter must have run first.
            adapter.publish(value);
        }

        public final void setAdapter(TaskExecutor.AsyncTaskAdapter adapter) {
            this.adapter = adapter;
        }
    }

    public abstract class MvpTask extends TaskExecutor.Task {
        private WeakReference viewRef;
        /**
         * Written on the worker thread in runInBackground and read later in deliverResult to
         * choose between onError and onSuccess.
         */
        private Throwable failure;
        protected SdkLogger log = new SdkLogger("MVPTask");

        public MvpTask(BaseView biz) {
            viewRef = new WeakReference(biz);
        }

        @Override
        protected final void runInBackground() {
            // A dead view skips doWork entirely; onPostExecute2 still calls onFinished afterwards.
            if (isViewGone()) return;
            try {
                doWork();
            } catch (Throwable e) {
                // Any Throwable, Errors included, is kept rather than rethrown, so the background
                // run returns normally and the failure is reported later through onError.
                failure = e;
                BaseView view = getView();
                // The view may have been collected while doWork ran, hence the empty-name
                // fallback.
                String viewName = view == null ? "" : view.getClass().getSimpleName();
                log.errorWithCauseMessage("Error " + viewName, e);
            }
        }

        protected abstract void doWork() throws Throwable;

        protected BaseView getView() {
            return (BaseView) viewRef.get();
        }

        protected boolean isViewGone() {
            if (viewRef == null) {
                return true;
            }
            BaseView view = (BaseView) viewRef.get();
            boolean gone = view == null || !view.isAlive();
            return gone;
        }

        @Override
        protected void onPreExecute2() {
            // The base hook runs first, then onStart only for a live view.
            super.onPreExecute2();
            if (!isViewGone()) {
                onStart();
            }
        }

        @Override
        protected final void onPostExecute2() {
            if (!isViewGone()) {
                deliverResult();
            }
            // Runs even when the view is gone and nothing was delivered, so cleanup placed here is
            // not skipped.
            onFinished();
        }

        protected void deliverResult() {
            beforeDeliver();

            // A stored failure takes precedence; onSuccess runs only when doWork finished without
            // throwing.
            if (failure != null) {
                onError(failure);
            } else {
                onSuccess();
            }
        }

        protected void beforeDeliver() {
        }

        protected void onStart() {
        }

        protected void onFinished() {
        }

        protected abstract void onSuccess();

        protected abstract void onError(Throwable e);
    }

    public abstract class ProgressMvpTask extends TaskExecutor.MvpTask {

        public ProgressMvpTask(ProgressErrorView biz) {
            super(biz);
        }

        @Override
        protected void deliverResult() {
            ProgressErrorView pv = (ProgressErrorView) getView();
            pv.stopProgress();
            super.deliverResult();
        }

        @Override
        protected void onStart() {
            // Reached only from onPreExecute2 after the live-view check; the constructor takes a
            // ProgressErrorView, so the cast on the next line holds.
            super.onStart();
            ((ProgressErrorView) getView()).startProgress();
        }
    }


    /**
     * Unlike MvpTask, a null activity is accepted and means the task is never treated as gone, and
     * onFinished runs before the result callbacks but only while the target is present.
     */
    public abstract class ActivityTask extends TaskExecutor.Task {

        private WeakReference activityRef;
        private WeakReference threadRef;
        private boolean usesThread;

        private Throwable failure;

        public ActivityTask(BaseFragmentActivity activity) {
            activityRef = activity == null ? null : new WeakReference(activity);
        }

        @Override
        protected void runInBackground() {
            if (isTargetGone()) return;
            try {
                doWork();
            } catch (Throwable e) {
                failure = e;
            }
        }

        protected abstract void doWork();

        @Override
        protected void onPostExecute2() {
            // With the target gone no callback runs, not even onFinished.
            if (isTargetGone()) return;
            onFinished();
            if (failure != null) {
                onError(failure);
            } else {
                onSuccess();
            }
        }

        protected void onFinished() {
        }


        protected abstract void onSuccess();

        protected abstract void onError(Throwable nested);

        protected boolean isTargetGone() {
            // usesThread picks which reference decides liveness, the PresenterFragment in
            // threadRef or the activity in activityRef; on either path a null reference returns
            // false, so the task still runs and delivers.
            if (usesThread) {
                if (threadRef == null) return false;
                PresenterFragment fragment = (PresenterFragment) threadRef.get();
                return fragment == null || !fragment.isAlive();
            } else {
                if (activityRef == null) return false;
                BaseFragmentActivity activity = (BaseFragmentActivity) activityRef.get();
                return activity == null || activity.isActivityDestroyed();
            }
        }


    }

    /**
     * Carries the task's callbacks on an AsyncTask subclass; the executor calls onPreExecute,
     * runTask, finishTask and onCancelled directly rather than through execute.
     */
    class AsyncTaskAdapter extends AsyncTask<Void, Object, Void> {

        private TaskExecutor.Task task;


        /**
         * Released once task.onPreExecute2 has returned, so any thread awaiting it knows the
         * pre-execute hook has finished.
         */
        private CountDownLatch preExecuteLatch = new CountDownLatch(1);

        public AsyncTaskAdapter(TaskExecutor.Task task) {
            this.task = task;
        }

        public void publish(Object value) {
            super.publishProgress(value);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return runTask(voids);
        }

        @Override
        protected void onCancelled() {
            task.onCancelled2();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            finishTask(aVoid);
        }

        protected Void runTask(Void... voids) {
            task.runInBackground();
            return null;
        }

        protected void finishTask(Void aVoid) {
            task.onPostExecute2();
        }

        @Override
        protected void onPreExecute() {
            task.onPreExecute2();
            preExecuteLatch.countDown();
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            // Only the first value is forwarded; publish always passes exactly one.
            task.onProgressUpdate2(values[0]);
        }
    }

    Future submitTask(Task task, TaskExecutor.ExecutorPool pool, Priority priority, Long delay);

    Future submit(Runnable runnable, TaskExecutor.ExecutorPool pool);

    Future submitWithPriority(Runnable runnable, TaskExecutor.ExecutorPool pool, Priority priority);

    Future executeTask(Task task, TaskExecutor.ExecutorPool pool, Priority priority);

    Future executeDefault(Task task);

    /**
     * Other names of executeTask and submit.
     */
    default Future execute(Task task, TaskExecutor.ExecutorPool pool, Priority priority) {
        return executeTask(task, pool, priority);
    }

    default Future execute(Runnable runnable, TaskExecutor.ExecutorPool pool) {
        return submit(runnable, pool);
    }

    void shutdown(boolean restart);

    class PrioritizedRunnable implements Runnable {

        private static final SdkLogger log = new SdkLogger(ThreadPoolTaskExecutor.class);
        /**
         * Read once when the class is initialised, so BaseApplication must already have its
         * instance by the first use.
         */
        private static final boolean debug = BaseApplication.getInstance().isDebug();
        final Runnable delegate;
        final int priority;

        PrioritizedRunnable(Runnable task, Priority priority) {
            delegate = task;
            this.priority = priority.getValue();
        }

        @Override
        public void run() {

            // Thread.interrupted also clears the flag, so a worker interrupted between tasks skips
            // only this runnable and goes on with a clean interrupt status.
            if (Thread.interrupted()) {
                log.logWithMask("TaskManager: Task interrupted", 8);
                return;
            }
            try {
                if (debug)
                    log.logWithMask("TaskManager: calling: identity = " + System.identityHashCode(delegate), 8);
                delegate.run();
                if (debug)
                    log.logWithMask("TaskManager: called: identity = " + System.identityHashCode(delegate), 8);
            } catch (Throwable e) {
                // A Throwable from the delegate is logged and not rethrown, so it does not
                // propagate out to the pool's worker thread.
                log.errorWithCauseMessage("TaskManager error:", e);
            }
        }
    }

}
