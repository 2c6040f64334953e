/*
 * Job variant of the creation presenter. It is always a new creation, always requires metadata,
 * never runs in issue mode and has no source pointer. As a result, canSubmit is true only when
 * both availableJobs and availableKeys are empty. Button and screen labels switch between
 * properties and parameters wording depending on whether TeamInfoManager reports ABAC enabled for
 * the owner.
 */
package com.wi.director.ui.dashboard;

import android.os.Handler;

import app.jobs.JobType;
import app.jobs2.JobManager;
import app.jobs2.JobReferenceCache;
import app.jobs2.MetadataEntryManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;
import app.task.TaskExecutor;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.job.JobExecutionActivity;

import ui.AbacManager;
import ui.ModularContext;

import views.CreateView;

public class JobCreationPresenter extends BaseCreationPresenter {
    public JobCreationPresenter(CreateView view,
                                Handler handler,
                                String ownerKey,
                                JobManager jobs,
                                JobReferenceCache jobmeta,
                                AbacManager metadataFilter,
                                String sourceId,
                                TaskExecutor taskRunner,
                                AccountManager accountManager,
                                UserManager templateStore,
                                MetadataEntryManager metadataRepository,
                                ModularContext moduleStore) {
        super(view, handler, ownerKey, jobs, jobmeta, metadataFilter, sourceId, taskRunner, accountManager, templateStore, metadataRepository, moduleStore);
    }

    @Override
    public boolean isNewCreation() {
        return true;
    }

    @Override
    public boolean requiresMetadata() {
        return true;
    }

    @Override
    public boolean hasSourcePointer() {
        return false;
    }

    /**
     * When canSubmit is true the label is start_job. Otherwise it points to the next screen, whose
     * wording depends on the ABAC setting for ownerKey.
     */
    @Override
    public int getTitleResId() {
        int title = TeamInfoManager.getInstance().isAbacEnabled(ownerKey)
                ? R.string.next_job_properties
                : R.string.next_job_parameter;

        return canSubmit() ? R.string.start_job : title;
    }

    /**
     * Without a loaded source job this returns null, so DataLoadTask takes the filterMetadata
     * path.
     */
    @Override
    protected String resolveSourceId(InternalJob sourceJob) {
        return sourceJob == null ? null : sourceJob.getId();
    }

    @Override
    public Class getExecutionActivity() {
        return JobExecutionActivity.class;
    }

    @Override
    public JobType getProductType() {
        return JobType.Normal;
    }

    /**
     * Chooses the same wording as getTitleResId, so the button label and the screen title match.
     */
    @Override
    public int getPropertiesTitleResId() {
        return TeamInfoManager.getInstance().isAbacEnabled(ownerKey)
                ? R.string.job_properties
                : R.string.job_parameters;
    }

    @Override
    public int getStartTitleResId() {
        return R.string.start_job;
    }

    @Override
    public int getCreateTitleResId() {
        return R.string.create_job;
    }

    @Override
    public boolean isIssueMode() {
        return false;
    }
}
