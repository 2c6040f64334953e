/*
 * Issue variant of the creation presenter. It always runs in issue mode and never requires
 * metadata. Whether the creation is new depends on whether the view's launch intent lacks an
 * "extra_src_ptr" extra. When present, that extra is a Source that becomes the request's requester
 * and, when no source job was loaded, supplies the job id used to load metadata.
 */
package com.wi.director.ui.dashboard;

import android.os.Handler;

import app.director.database.BookRecord;
import app.jobs.JobType;
import app.jobs2.JobManager;
import app.jobs2.JobManager.JobParams;
import app.jobs2.JobReferenceCache;
import app.jobs2.MetadataEntryManager;
import app.jobs2.UserManager;
import app.message.Source;
import app.task.TaskExecutor;

import com.wi.director.R;
import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.ui.job.IssueExecutionActivity;

import items.CreationItem;

import java.util.List;
import java.util.Map;

import ui.AbacManager;
import ui.ModularContext;

import views.IssueCreationView;

public class IssueCreationPresenter extends BaseCreationPresenter {
    public IssueCreationPresenter(
            IssueCreationView view,
            Handler handler,
            String ownerKey,
            JobManager jobs,
            JobReferenceCache jobmeta,
            AbacManager metadataFilter,
            String sourceId,
            TaskExecutor taskRunner,
            AccountManager accountManager,
            UserManager templateRepository,
            MetadataEntryManager metadataRepository,
            ModularContext metadataStore
    ) {
        super(view, handler, ownerKey, jobs, jobmeta, metadataFilter, sourceId, taskRunner, accountManager, templateRepository, metadataRepository, metadataStore);
    }

    /**
     * True when launched with a source pointer. DataLoadTask then loads values by the resolved id
     * even though sourceJob is null.
     */
    @Override
    protected boolean allowsEmptyMetadata() {
        return !isNewCreation();
    }

    /**
     * Reads the launch intent on each call, so the answer follows the intent the view currently
     * reports.
     */
    @Override
    public boolean isNewCreation() {
        return ((IssueCreationView) view).getLaunchIntent().getSerializableExtra("extra_src_ptr") == null;
    }

    @Override
    public boolean requiresMetadata() {
        return false;
    }

    @Override
    public boolean hasSourcePointer() {
        return ((IssueCreationView) view).getLaunchIntent().getSerializableExtra("extra_src_ptr") != null;
    }

    /**
     * src is null for a new issue, and that null is passed through as the requester.
     */
    @Override
    protected JobParams createRequest(String jobTitle, List<CreationItem> templates, Map<String, String> metadata, Map<String, Object> metadataValues, BookRecord selectedTemplate) {
        Source src = (Source) ((IssueCreationView) view).getLaunchIntent().getSerializableExtra("extra_src_ptr");

        return super.createRequest(jobTitle, templates, metadata, metadataValues, selectedTemplate)
                .setRequester(src);
    }

    /**
     * For example, a new issue with any available keys cannot submit directly, so the button reads
     * next_issue_properties.
     */
    @Override
    public int getTitleResId() {
        return canSubmit() ? R.string.create_issue : R.string.next_issue_properties;
    }

    /**
     * The loaded source job wins. Otherwise the pointer's job id is used, and a new issue resolves
     * to null, which skips loading keys and values by id.
     */
    @Override
    protected String resolveSourceId(InternalJob sourceJob) {
        if (sourceJob != null) return sourceJob.getId();

        if (!isNewCreation()) {
            Source src = (Source) ((IssueCreationView) view).getLaunchIntent().getSerializableExtra("extra_src_ptr");

            if (src != null) {
                return src.getJobId();
            }
        }

        return null;
    }

    @Override
    public Class getExecutionActivity() {
        return IssueExecutionActivity.class;
    }

    @Override
    public JobType getProductType() {
        return JobType.Issue;
    }

    @Override
    public int getPropertiesTitleResId() {
        return R.string.issue_properties;
    }

    @Override
    public int getStartTitleResId() {
        return R.string.create_issue;
    }

    @Override
    public int getCreateTitleResId() {
        return R.string.create_issue;
    }

    @Override
    public boolean isIssueMode() {
        return true;
    }
}
