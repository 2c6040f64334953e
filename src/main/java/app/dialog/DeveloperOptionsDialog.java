/*
 * Hosts developer controls for one job: session timeout overrides, beacon pause, image compression
 * quality, bulk completion of open jobs and generation of test step data. Inputs are read from
 * inflated views and written straight to the account, preference and signal singletons. Database
 * work runs on the thread pool as ProgressMvpTasks. Those tasks use this fragment as their
 * ProgressErrorView, which is why it implements isAlive, progress and error display. The job id
 * comes from the "arg_job" argument.
 */
package app.dialog;

import app.checklist.StepStateSource;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import config.ClusterSettings;
import app.jobs2.BaseStepManager;
import app.jobs2.JobManager;
import app.jobs2.StepStateManager;
import app.jobs2.UserPreferences;
import app.messages2.SignalClient;
import app.step.Field2;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util.ReferenceUtils;
import app.util2.StringUtils;
import app.util2.Optional2;
import app.util2.ToastUtils;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.InternalJobDao;
import com.wi.director.persistence.db.DatabaseManager;
import com.wi.director.ui.job.JobPermissionPolicy;

import java.util.List;
import java.util.Stack;

import mvp.ProgressErrorView;

import org.greenrobot.greendao.query.QueryBuilder;

public class DeveloperOptionsDialog extends DialogFragment implements ProgressErrorView {

    /**
     * Reports attachment state to progress tasks.
     */
    @Override
    public boolean isAlive() {
        return this.isAdded() ? true : false;
    }

    public static DeveloperOptionsDialog newInstance(String jobId) {

        DeveloperOptionsDialog frag = new DeveloperOptionsDialog();
        Bundle args = new Bundle();
        args.putString("arg_job", jobId);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Selects open jobs (CompletedAt equal to 0), ordered by LastMessageTimestamp oldest first
     * when oldFirst is set and newest first otherwise. It keeps at most count of them and
     * completes each with the reason "ban hammer" and a timestamp in seconds. For example,
     * oldFirst with count 5 completes the five open jobs with the oldest last message. Runs on the
     * default pool.
     */
    private void applyBanToJobs(boolean oldFirst, int count) {
        TaskExecutor.ProgressMvpTask task = new TaskExecutor.ProgressMvpTask(this) {
            @Override
            protected void onError(Throwable ex) {
                ToastUtils.showToast("you can't wield the ban hammer good day sir, i say good day");
            }

            @Override
            protected void onSuccess() {
                ToastUtils.showToast("you're welcome have a nice day");
            }

            @Override
            protected void doWork() {
                QueryBuilder q = DatabaseManager.getInstance().getSession().getInternalJobDao().queryBuilder().where(InternalJobDao.Properties.CompletedAt.eq(0));
                if (oldFirst) {
                    q.orderAsc(InternalJobDao.Properties.LastMessageTimestamp);
                } else {
                    q.orderDesc(InternalJobDao.Properties.LastMessageTimestamp);
                }
                q.limit(count);

                // The raw QueryBuilder returns an unchecked list, hence the cast.
                for (InternalJob job : (List<InternalJob>) q.list()) {
                    JobManager.getInstance().completeJob(
                            job.getId(),
                            Optional2.of("ban hammer"),
                            null,
                            null,
                            System.currentTimeMillis() / 1000,
                            true
                    );
                }
            }
        };
        ThreadPoolTaskExecutor.getInstance().executeDefault(task);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.developer_options));

        final View view = getActivity().getLayoutInflater().inflate(R.layout.developer_options, null);
        final TextView gk = (TextView) view.findViewById(R.id.gatekeeperUrl);
        gk.setText(ClusterSettings.getInstance().getGatekeeperUrl());
        final TextView ms = (TextView) view.findViewById(R.id.mothershipUrl);
        ms.setText(ClusterSettings.getInstance().getMothershipUrl());
        final CheckBox overrideTimeouts = (CheckBox) view.findViewById(R.id.overrideSessionTimeouts);
        final Button warningButton = (Button) view.findViewById(R.id.warning);
        final Button lockoutButton = (Button) view.findViewById(R.id.lockout);
        final Button dataDumpButton = (Button) view.findViewById(R.id.dataDump);
        final TextView warningMinutes = (TextView) view.findViewById(R.id.warningMinutes);
        final TextView lockoutMinutes = (TextView) view.findViewById(R.id.lockoutMinutes);
        final TextView dataDumpMinutes = (TextView) view.findViewById(R.id.dataDumpMinutes);
        Switch swDisableBeacon = (Switch) view.findViewById(R.id.sw_disable_beacon);
        Button bnGenerateData = (Button) view.findViewById(R.id.bn_generate_data);
        final EditText rounds = (EditText) view.findViewById(R.id.et_rounds);
        bnGenerateData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The job id is read at click time from the arguments set by newInstance.
                final String jobId = getArguments().getString("arg_job");
                ThreadPoolTaskExecutor.getInstance().executeDefault(new TaskExecutor.ProgressMvpTask(DeveloperOptionsDialog.this) {
                    @Override
                    protected void onError(Throwable e) {
                        Log.e("dev", "Error gening data", e);
                    }

                    @Override
                    protected void onSuccess() {
                    }

                    @Override
                    protected void doWork() {
                        // The rounds text is parsed inside doWork, on the worker thread, each time
                        // the button is pressed.
                        generateData(StepStateManager.openBlocking(jobId),
                                JobManager.getInstance(),
                                JobPermissionPolicy.lookup(jobId),
                                Integer.valueOf(rounds.getText().toString()),
                                jobId);
                    }
                });
            }
        });
        swDisableBeacon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // While the switch is on, the signal client is paused.
                SignalClient.getInstance().setPaused(isChecked);
            }
        });

        // The three timeout buttons are enabled only while the override is on, both at start and
        // on every toggle.
        boolean checked = AccountManager.getInstance().isOverrideSession();
        overrideTimeouts.setChecked(checked);
        warningButton.setEnabled(checked);
        lockoutButton.setEnabled(checked);
        dataDumpButton.setEnabled(checked);
        overrideTimeouts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView,
                                         final boolean isChecked) {
                AccountManager.getInstance().onSessionTimeout(isChecked);
                warningButton.setEnabled(isChecked);
                lockoutButton.setEnabled(isChecked);
                dataDumpButton.setEnabled(isChecked);
            }
        });

        warningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minutes may be fractional and become milliseconds: "1.5" gives 1.5 × 60 × 1000 =
                // 90000. An empty field counts as 0, and an unparsable value leaves the dialog
                // open with nothing saved.
                String minutesStr = warningMinutes.getText().toString();
                if (TextUtils.isEmpty(minutesStr)) {
                    minutesStr = "0";
                }
                try {
                    AccountManager.getInstance().setWarningTime((long) (Float.parseFloat(minutesStr) * 60 * 1000));
                } catch (NumberFormatException e) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });

        lockoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String minutesStr = lockoutMinutes.getText().toString();
                if (TextUtils.isEmpty(minutesStr)) {
                    minutesStr = "0";
                }
                try {
                    AccountManager.getInstance().setLockoutTime((long) (Float.parseFloat(minutesStr) * 60 * 1000));
                } catch (NumberFormatException e) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });

        dataDumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike warning and lockout, an empty field does nothing here instead of applying
                // 0.
                String minutesStr = dataDumpMinutes.getText().toString();
                if (TextUtils.isEmpty(minutesStr)) {
                    return;
                }
                try {
                    AccountManager.getInstance().shiftDumpTime((long) (Float.parseFloat(minutesStr) * 60 * 1000));
                } catch (NumberFormatException e) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });

        //image compress quality
        final EditText imageCompressQuality = (EditText) view.findViewById(R.id.imageCompressQuality);
        // Pre-filled with the current quality so OK keeps it when the field is left unchanged.
        imageCompressQuality.setText("" + UserPreferences.getInstance().getCompressImages());

        builder.setView(view);
        builder.setPositiveButton(R.string.ok_str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Only values from 0 to 100 are saved. Out-of-range or non-numeric input is
                // ignored, and the dialog still closes.
                try {
                    int quality = Integer.valueOf(imageCompressQuality.getText().toString());
                    if (quality < 0 || quality > 100) {
                        return;
                    }
                    UserPreferences.getInstance().setCompressImages(quality);
                } catch (NumberFormatException e) {
                    // nothing
                }
            }
        });

        Button bnComplete = (Button) view.findViewById(R.id.bn_complete);
        bnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio button chooses oldest-first; otherwise newest-first order is used.
                RadioButton rbOldDate = (RadioButton) view.findViewById(R.id.rb_old);
                boolean oldFirst = rbOldDate.isChecked();
                try {
                    int count = Integer.parseInt(((TextView) view.findViewById(R.id.et_complete_count)).getText().toString());
                    applyBanToJobs(oldFirst, count);
                } catch (NumberFormatException e) {
                    // failed to parse number, do nothing
                }
            }
        });

        Dialog dialog = builder.create();

        return dialog;
    }

    /**
     * Walks the job's step tree depth first with an explicit stack, starting at the queue root.
     * Children are pushed in reverse, so the first child is popped next. rounds limits the number
     * of steps popped, not leaves filled. For example, rounds 3 on a root with two leaf children
     * visits the root, then both leaves. Steps with an active implementation are only expanded.
     * Other steps get test values when signable and are marked complete when editable.
     */
    public void generateData(StepStateManager stepStateManager, JobManager jobManager, StepStateSource stepStateSource, int rounds, String jobId) {
        InternalJob job = jobManager.getJob(jobId);
        Stack<InternalBaseStep> steps = new Stack<>();
        steps.push(job.getQueue());
        while (!steps.empty() && rounds > 0) {
            rounds--;
            InternalBaseStep s = steps.pop();

            // Both permissions are checked before branching, though only the leaf branch uses
            // them.
            boolean canSubmit = stepStateSource.canSignStep(s.getStepImplView());
            boolean canComplete = stepStateSource.canEditStep(s.getStepImplView());
            if (s.hasActiveImpl()) {
                List<InternalBaseStep> steps2 = s.loadChildren();
                if (StringUtils.hasItems(steps2)) {
                    for (int i = steps2.size() - 1; i >= 0; i--) {
                        steps.add(steps2.get(i));
                    }
                }
            } else {
                if (canSubmit) {
                    List<Field2> fields = s.getStepImplView().getStepFields();
                    ReferenceUtils.getBaseStepTarget(BaseStepManager.findEnabledAncestor(s));
                    for (Field2 field : fields) {
                        String testVal = "";
                        // Only Text and Number fields get a value ("aaaa" and "123.456"). Other
                        // types keep the empty string and are skipped below.
                        switch (field.type) {
                            case Text:
                                testVal = "aaaa";
                                break;
                            case Number:
                                testVal = "123.456";
                                break;
                        }
                        if (StringUtils.isNotEmpty(testVal)) {
                            stepStateManager.saveTextValue(
                                    s.getTitle(),
                                    s.getChildrenKey(),
                                    field.getId(),
                                    field.getClientId(),
                                    field.type,
                                    testVal,
                                    true,
                                    true
                            );
                        }
                    }

                }

                if (canComplete) {
                    stepStateManager.markTaskComplete(
                            s.getTitle(),
                            s.getChildrenKey(),
                            true,
                            true,
                            stepStateManager.isStepAbsentDefault(s.getChildrenKey(), s.getSelected())
                    );
                }
            }
        }
    }

    private ProgressDialog progressDialog;

    @Override
    public void startProgress() {
        // Indeterminate and not cancelable, so it stays until stopProgress runs.
        progressDialog = ProgressDialog.show(getActivity(), "progress", "Doing the thing", true, false);
    }

    @Override
    public String getTrackScreenName() {
        return "DeveloperOptionsDialog";
    }

    /**
     * Delegates to the application so a task can run disk work under a relaxed StrictMode policy.
     */
    @Override
    public void permitDiskOperations(Runnable runnable, boolean permitWrites) {
        com.wi.common.BaseApplication.getInstance().runWithStrictModePolicy(runnable, permitWrites);
    }

    @Override
    public void showError(Throwable error) {
        ToastUtils.showToast(app.util2.AppInfo.getErrorMessage(error));
    }

    @Override
    public void stopProgress() {
        // Guarded because stopProgress may run without a matching startProgress.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
