/*
 * Runs an activity task with an optional progress indicator: progress starts before execution and
 * stops when the task finishes. Errors are shown through the activity's error dialog, and success
 * does nothing by default.
 */
package app.dialog;

import com.wi.common.ui.BaseFragmentActivity;

import app.task.TaskExecutor;

public abstract class ProgressTask extends TaskExecutor.ActivityTask {
    boolean showProgress;
    private final BaseFragmentActivity activity;

    public ProgressTask(BaseFragmentActivity activity, boolean showProgress){
        super(activity);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute2() {
        super.onPreExecute2();
        if(showProgress) {
            activity.startProgress();
        }
    }

    @Override
    protected void onSuccess(){

    }

    @Override
    protected void onError(Throwable e){
        activity.displayErrorDialog(e);
    }

    @Override
    protected void onFinished(){
        // Reads the same flag as onPreExecute2, so stop is called only when a start was.
        if(showProgress) {
            activity.stopProgress();
        }
    }
}
