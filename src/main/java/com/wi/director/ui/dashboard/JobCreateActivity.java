/*
 * Sets up the shared create screen for jobs: the Job template kind, the job title hint, the
 * tracking names and JobTemplateListActivity as the template picker. Its presenter is a
 * JobCreationPresenter built from the same singletons as the issue variant.
 */
package com.wi.director.ui.dashboard;

import com.wi.director.R;
import com.wi.director.account.AccountManager;

import app.jobs2.JobManager;
import app.jobs2.JobReferenceCache;
import app.jobs2.MetadataEntryManager;
import app.jobs2.UserManager;

import app.task.ThreadPoolTaskExecutor;

import app.template.WorkItemKind;

import ui.AbacManager;
import ui.ModularContext;

import views.CreateView;

public class JobCreateActivity extends BaseCreateActivity<JobCreationPresenter>
    implements CreateView {

  @Override
  protected Class getListActivityClass() {
    return JobTemplateListActivity.class;
  }

  @Override
  protected WorkItemKind[] getTemplateTypes() {
    return new WorkItemKind[] {WorkItemKind.Job};
  }

  @Override
  protected int getTitleHintRes() {
    return R.string.job_title;
  }

  @Override
  public String getClassName() {
    return "JobCreateActivity";
  }

  @Override
  public String getTrackScreenName() {
    return "Jobs_create";
  }

  @Override
  protected JobCreationPresenter buildPresenter(String teamId, String preselectedJobId) {
    return new JobCreationPresenter(
        this, getHandler(), teamId,
        JobManager.getInstance(), JobReferenceCache.getInstance(),
        AbacManager.getInstance(),
        preselectedJobId,
        ThreadPoolTaskExecutor.getInstance(),
        AccountManager.getInstance(),
        UserManager.getInstance(),
        MetadataEntryManager.getInstance(),
        ModularContext.getInstance());

  }
}
