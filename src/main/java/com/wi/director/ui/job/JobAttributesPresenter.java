/*
 * Holds the state for editing or creating a job's attribute selections and drives a TaskView.
 * loadAttributes runs a task that fetches the team's attribute definitions plus either the job's
 * saved attributes (edit mode) or the user's cached selections (create mode), then stores them and
 * asks the view to build its inputs and revalidate. Pending choices live in selectedValues, keyed
 * by attribute id with a list of value objects. applyChanges either hands them back to the view
 * (create mode) or saves them through saveAttributes. Definitions must be loaded before the
 * getters and validation that read them.
 */
package com.wi.director.ui.job;

import app.checklist.TaskView;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import abac.AbacAttribute;
import abac.EntityType;

import api.error.ErrorCode;
import api.error.SystemException;

import app.director.database.Profile;
import app.jobs2.JobManager;
import app.jobs2.UserManager;
import app.net.NetworkManager;
import app.task.TaskExecutor;
import app.util2.StringUtils;
import app.util2.Triple;

import event.bus.EventBus;

import logger.Trace2;
import logger.Tracer;

import mvp.BasePresenter;

import ui.AbacHelper;
import ui.AbacManager;
import ui.ModularContext;

public class JobAttributesPresenter extends BasePresenter {
	private final AbacManager teamRepository;
	private final ModularContext attributeRepository;
	private final TaskExecutor taskRunner;
	private final JobManager jobRepository;
	private final NetworkManager networkMonitor;
	private final UserManager cacheRepository;
	private final AccountManager accountManager;
	private final String jobId;
	private final String teamId;
	/**
	 * Together with creating and the connection state, decides isEditable.
	 */
	private boolean completed;
	private boolean creating;
	/**
	 * Attribute definitions keyed by id; replaced on each successful load.
	 */
	protected Map attributeDefinitions;
	/**
	 * The job's saved attributes keyed by id; loaded only in edit mode, so null in create mode.
	 */
	protected Map savedAttributes;
	/**
	 * Pending selections per attribute id; restoreSelections replaces this map and sets it to null
	 * when the cache is empty.
	 */
	protected Map selectedValues = new HashMap();
	private boolean dirty = false;

	public JobAttributesPresenter(TaskView view, AbacManager teamRepository, ModularContext attributeRepository, TaskExecutor taskRunner, JobManager jobRepository, NetworkManager networkMonitor, UserManager cacheRepository, AccountManager accountManager, String jobId, String teamId, boolean completed, boolean creating) {
		super(view);
		this.teamRepository = teamRepository;
		this.attributeRepository = attributeRepository;
		this.taskRunner = taskRunner;
		this.jobRepository = jobRepository;
		this.networkMonitor = networkMonitor;
		this.cacheRepository = cacheRepository;
		this.accountManager = accountManager;
		this.jobId = jobId;
		this.teamId = teamId;
		this.completed = completed;
		this.creating = creating;
	}

	/**
	 * Does nothing when there are no pending selections. In create mode the view's showLoading
	 * forwards them; otherwise a copy is saved, so edits made during the save do not change what
	 * is sent.
	 */
	public void applyChanges() {
		if (StringUtils.isNotEmpty(selectedValues)) {
			if (creating) {
				((TaskView) this.view).showLoading();
				return;
			}

			Map updates = new HashMap(selectedValues);
			saveAttributes(updates);
		}
	}

	/**
	 * Returns false as soon as a definition absent from selectedIds has non-empty saved values.
	 * Example: saved {A:[x]} with selectedIds {} gives false; with selectedIds {A} it gives true.
	 * With no saved map it returns true.
	 */
	protected boolean areRequiredSatisfied(Set selectedIds) {
		List<AbacAttribute> definitions = new ArrayList(getAttributeDefinitions().values());
		for (AbacAttribute definition : definitions) {
			String id = definition.getId();
			if (selectedIds.contains(id)) {
				continue;
			}

			Map saved = savedAttributes;
			if (saved == null) {
				continue;
			}

			AbacAttribute savedAttribute = (AbacAttribute) saved.get(id);
			if ((savedAttribute != null) && (StringUtils.isNotEmpty(savedAttribute.getValues()))) {
				return false;
			}
		}
		return true;
	}

	public void clearSelections() {
		selectedValues.clear();
	}

	/**
	 * In create mode only pending values are used, and these may be null. In edit mode a pending
	 * entry wins even when empty; otherwise the saved values are returned.
	 */
	protected List getSelectedValues(String attributeId) {
		List values = null;
		if ((creating) || (selectedValues.containsKey(attributeId))) {
			values = (List) selectedValues.get(attributeId);
		} else if (StringUtils.isNotEmpty(savedAttributes)) {
			AbacAttribute saved = (AbacAttribute) savedAttributes.get(attributeId);
			if (saved != null) {
				values = saved.getValues();
			}
		}
		return values;
	}

	protected Map getDetailMap() {
		return savedAttributes;
	}

	/**
	 * Keeps only the active user's cached attributes for this team whose ids are defined for the
	 * team; returns an empty map when the profile or its attributes are missing.
	 */
	protected Map filterCachedSelections(Map definitions) {
		Map selections = new HashMap();

		Profile profile = cacheRepository.findUserById(accountManager.getActiveUserId());
		if ((profile == null) || (profile.getAttributes() == null)) {
			return selections;
		}

		List<AbacAttribute> teamAttributes = (List) profile.getAttributes().get(teamId);
		if (!StringUtils.isNotEmpty(teamAttributes)) {
			return selections;
		}

		for (AbacAttribute attribute : teamAttributes) {
			if (definitions.containsKey(attribute.getId())) {
				selections.put(attribute.getId(), attribute.getValues());
			}
		}
		return selections;
	}

	public String getJobIdValue() {
		return jobId;
	}

	/**
	 * Maps the chosen names onto the definition's value objects; an unknown id returns null and
	 * leaves dirty untouched.
	 */
	public AbacAttribute updateAttributeValue(String attributeId, Set names) {
		Map definitions = getAttributeDefinitions();
		if (definitions.containsKey(attributeId)) {
			AbacAttribute attribute = (AbacAttribute) definitions.get(attributeId);
			setSelectedValues(attributeId, AbacHelper.filterByNames(attribute.getValues(), names));
			return attribute;
		}
		return null;
	}

	/**
	 * An empty pending list gives an empty set, while no data gives null; saved values are not
	 * consulted in create mode.
	 */
	public Set getValuesFor(String attributeId) {
		HashSet names = null;
		if (selectedValues.containsKey(attributeId)) {
			names = new HashSet(AbacHelper.collectNames((List) selectedValues.get(attributeId)));
		} else if (!creating) {
			AbacAttribute saved = (AbacAttribute) getDetailMap().get(attributeId);
			if (saved != null) {
				List values = saved.getValues();
				if (StringUtils.isNotEmpty(values)) {
					names = new HashSet(AbacHelper.collectNames(values));
				}
			}
		}
		return names;
	}

	protected Map getAttributeDefinitions() {
		return attributeDefinitions;
	}

	/**
	 * Builds one AbacAttribute per pending entry, taking its label from the definitions, so each
	 * pending id must have a definition; returns null when nothing is pending.
	 */
	public Map getJobAttributeUpdates() {
		Map updates = null;
		if (StringUtils.isNotEmpty(selectedValues)) {
			updates = new HashMap();
			for (Map.Entry entry : (Set<Map.Entry>) selectedValues.entrySet()) {
				AbacAttribute attribute = new AbacAttribute();
				attribute.setId((String) entry.getKey());
				AbacAttribute definition = (AbacAttribute) attributeDefinitions.get(entry.getKey());
				attribute.setLabel(definition.getLabel());
				attribute.setValues((List) entry.getValue());
				updates.put(entry.getKey(), attribute);
			}
		}
		return updates;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Returns networkMonitor.isSlow(); isEditable and the fragment's offline handling both depend
	 * on this result.
	 */
	public boolean isConnected() {
		return networkMonitor.isSlow();
	}

	/**
	 * Create mode is always editable; edit mode needs isConnected true and completed false.
	 */
	public boolean isEditable() {
		return (creating) || ((isConnected()) && (!completed));
	}

	/**
	 * The task's fields carry results from doWork to onSuccess. On success the definitions and
	 * saved values are always replaced, but cached selections are adopted only when nothing is
	 * pending, so a reload keeps the user's edits. Offline, the view's offline message replaces
	 * validation.
	 */
	public void loadAttributes() {
		TaskExecutor.MvpTask task = new TaskExecutor.MvpTask((TaskView) this.view) {
			private Map definitions;
			private Map saved;
			private Map selections;

			@Override
			protected void onError(Throwable error) {
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).refresh();
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).showError(error);
			}

			@Override
			protected void onPreExecute2() {
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).showEmpty();
			}

			@Override
			protected void onSuccess() {
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).refresh();

				attributeDefinitions = definitions;
				savedAttributes = saved;

				if ((StringUtils.isEmpty(selectedValues)) && (StringUtils.isNotEmpty(selections))) {
					selectedValues = selections;
				}

				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).openTaskList();
				if (isConnected())
				{
					refreshValidation();
				}
				else
				{
					String message = ((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).getTeamId();
					int color = ((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).getTaskCount();
					((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).showCode(message, color);
				}
			}

			@Override
			protected void doWork() {
				definitions = teamRepository.getRoleMap(teamId);

				// Edit mode loads saved values and skips the cache; in create mode saved stays
				// null.
				if (!creating) {
					saved = attributeRepository.getValuesById(jobId);
					return;
				}

				selections = filterCachedSelections(definitions);
			}
		};

		taskRunner.executeDefault(task);
	}

	/**
	 * Converts a cache of AbacAttribute objects, as built by getJobAttributeUpdates, back into
	 * id-to-value-list entries.
	 */
	public void restoreSelections(Map cachedAttributes) {
		Map selections = null;
		if (StringUtils.isNotEmpty(cachedAttributes)) {
			selections = new HashMap();
			for (Map.Entry entry : (Set<Map.Entry>) cachedAttributes.entrySet()) {
				selections.put((String) entry.getKey(), ((AbacAttribute) entry.getValue()).getValues());
			}
		}
		selectedValues = selections;
	}

	/**
	 * doWork writes each pending list into the matching object of savedAttributes, or into a new
	 * attribute that has only its id. It then derives the entity type from the job's location and
	 * sends the update. A rejection posts event 116 with the message instead of throwing, so
	 * onSuccess still runs; any other error goes to onError.
	 */
	public void saveAttributes(Map updates) {
		TaskExecutor.MvpTask task = new TaskExecutor.MvpTask(this.view) {
			private Trace2 span;
			Map pending = updates;

			private void endSpan() {
				if (span != null) {
					span.end();
				}
			}

			@Override
			protected void onError(Throwable error) {
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).refresh();
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).showError(error);
				endSpan();
			}

			@Override
			protected void onPreExecute2() {
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).showEmpty();
			}

			@Override
			protected void onSuccess() {
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).refresh();

				// Removes only entries equal to those sent. Example: A:[x] was sent but the user
				// has since picked A:[y], so (A,[y]) does not match and stays pending.
				selectedValues.entrySet().removeAll(pending.entrySet());
				((TaskView) ((JobAttributesPresenter) JobAttributesPresenter.this).view).hideLoading();
				endSpan();
			}

			@Override
			protected void doWork() throws SystemException {
				span = Tracer.startTrace("UpdateJobMetadata");

				Map attributes = new HashMap();
				for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
					AbacAttribute attribute = (AbacAttribute) savedAttributes.get(entry.getKey());

					if (attribute == null) {
						attribute = new AbacAttribute().setId((String) entry.getKey());
					}

					attribute.setValues((List) entry.getValue());

					attributes.put(entry.getKey(), attribute);
				}

				InternalJob job = jobRepository.getJobById(jobId);
				EntityType jobType = AbacHelper.issueOrJobType(job.getLocation());

				SystemException error = (SystemException) jobRepository.updateAbacAttributes(jobId,
						attributes, jobType, span).second;
				if ((error != null) && (error.getErrorCode() == ErrorCode.ATTRIBUTE_UPDATE_REJECTED))
				{
					EventBus.getInstance().post(116, new Triple(EntityType.JOB, jobId, error.getMessage()));
				}
				else if (error != null)
				{
					throw error;
				}
			}
		};

		taskRunner.executeDefault(task);
	}

	/**
	 * Every call marks the presenter dirty, which makes the back press show the unsaved-changes
	 * dialog.
	 */
	public void setSelectedValues(String attributeId, List values) {
		selectedValues.put(attributeId, values);
		dirty = true;
	}

	/**
	 * nothingSelected turns false as soon as any pending list is non-empty; otherwise
	 * areRequiredSatisfied decides. If it stays true, the red no-selection message is shown and
	 * setBusy(false) is called; otherwise the message is cleared and setBusy(true) is called.
	 * Example: pending {} with saved {A:[x]} gives false, so apply is enabled; pending {A:[]}
	 * gives true, so the message appears.
	 */
	public void refreshValidation() {
		boolean nothingSelected = true;

		Set<String> selectedIds = selectedValues.keySet();
		for (String attributeId : selectedIds) {
			List values = (List) selectedValues.get(attributeId);
			if (!StringUtils.isNotEmpty(values)) {
				continue;
			}
			nothingSelected = false;
			break;
		}

		if (nothingSelected) {
			nothingSelected = areRequiredSatisfied(selectedIds);
		}

		String message = null;
		int color = -1;
		if (nothingSelected) {
			message = ((TaskView) view).getJobId();
			color = ((TaskView) view).getJobCount();
		}
		((TaskView) view).showCode(message, color);
		((TaskView) view).setBusy(!nothingSelected);
	}
}
