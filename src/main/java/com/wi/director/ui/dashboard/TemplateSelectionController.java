/*
 * Presenter that keeps the current template and job selection for a template list screen and
 * checks metadata before adding some items. Templates, and unions with references, go through
 * fetchMetadataAndAdd, which runs on the thread pool. It adds the item only when the required
 * metadata keys are owned by team members, and otherwise shows an error through the view. Other
 * items are added directly. Each change ends in refreshSelection, which either reports the count
 * and redraws the registered listeners in multi-select mode, or hands the selection straight to
 * the view in single-pick mode.
 */
package com.wi.director.ui.dashboard;

import android.text.TextUtils;

import app.director.database.ProcessRecord;

import com.wi.director.dao.generated.InternalJobTemplate;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.dao.generated.JobGroup;

import app.template.JobTemplateModular;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mvp.BasePresenter;
import mvp.ProgressErrorView;

import app.util.ReferenceUtils;

import app.util2.StringUtils;

import app.reference.AccessRights;

import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;

import app.jobs2.MetadataEntryManager;
import app.jobs2.MetadataManager;

import app.query.TemplateSet;
import app.query.TemplateUnion;

import logger.SdkLogger;

import presentation.TemplateListView;

public class TemplateSelectionController extends BasePresenter implements TemplateSelection.SelectionListener {

    /**
     * A Logger.
     */
    protected final SdkLogger logger = new SdkLogger(TemplateSelectionController.class);

    /**
     * Selected templates, keyed by name.
     */
    private Map selectedTemplates = new HashMap();
    /**
     * Selected jobs, keyed by template or template-set id.
     */
    private Map selectedJobs = new HashMap();
    private List refreshListeners = new ArrayList();
    /**
     * Holds filter listeners; notifySearchChanged sends each new filter to all of them.
     */
    private List itemClickListeners = new ArrayList();
    private boolean fetchMetadata;
    /**
     * Also the answer to isSelectionMode. True means multi-select with count updates; false means
     * a selection is delivered at once.
     */
    private boolean notifyListeners;
    private String teamId;
    private String teamKey;
    /**
     * Preselected ids passed in; never null after construction.
     */
    private ArrayList selectedIds;

    @Override
    public void addTemplate(InternalJobTemplate e) {
        // Non-null templates go through the background check, which calls addTemplate2 on success;
        // a null template only triggers a refresh.
        if (e != null) {
            fetchMetadataAndAdd(null, e, null);
            return;
        }
        addTemplate2(e);
    }

    @Override
    public void addJob(TemplateUnion e) {
        // Takes the metadata path when a single template has references, or when a set has at
        // least one template with a non-empty reference set.
        if (e != null && ((e.isTemplate() && e.getTemplate().isSetReferences()) || (e.isTemplateSet() && hasAnyMetadata(e.getTemplateSet())))) {
            addJobWithMetadata(e);
        } else {
            addJob2(e);
        }
    }

    public TemplateSelectionController(final TemplateListView view,
                                       final String teamId,
                                       final String teamKey,
                                       final boolean notifyListeners,
                                       final boolean fetchMetadata, final ArrayList selectedIds) {
        super(view);
        this.teamId = teamId;
        this.teamKey = teamKey;
        this.notifyListeners = notifyListeners;
        this.fetchMetadata = fetchMetadata;
        this.selectedIds = selectedIds != null ? selectedIds : new ArrayList();
    }

    /**
     * Gathers the tags of all job groups into one set. Returns null rather than an empty set when
     * no group has tags, so the caller skips the lookup.
     */
    protected Set collectJobMetadata(List jobGroups) {
        Set metadata = null;
        if (StringUtils.isNotEmpty(jobGroups)) {
            for (JobGroup jg : (List<JobGroup>)jobGroups) {
                if (StringUtils.isNotEmpty(jg.getTags())) {
                    if (metadata == null) {
                        metadata = new HashSet();
                    }
                    metadata.addAll(jg.getTags());
                }
            }
        }
        return metadata;
    }

    @Override
    public boolean isIdSelected(final String id) {
        return selectedIds != null && selectedIds.contains(id);
    }

    @Override
    public boolean isSelected(final String filename) {
        // Preselected ids count as selected here but not in getSelectionCount.
        return (selectedTemplates.containsKey(filename)
                || selectedJobs.containsKey(filename) || selectedIds.contains(filename));
    }

    public int getSelectionCount() {
        return selectedTemplates.size() + selectedJobs.size();
    }

    protected ArrayList getSelectedIds() {
        return selectedIds;
    }

    /**
     * Clears all three stores, then refreshes; in single-pick mode that reports nothing, since the
     * count is zero.
     */
    public void clearSelection() {
        selectedTemplates.clear();
        selectedJobs.clear();
        selectedIds.clear();
        refreshSelection();
    }

    protected void addTemplate2(InternalJobTemplate e) {
        if (e != null) {
            selectedTemplates.put(e.getName(), e);
        }
        refreshSelection();
    }

    protected void addJob2(TemplateUnion e) {
        // Unions with no field value are skipped, but the refresh still runs.
        if (e != null && e.getFieldValue() != null) {
            String id = null;
            if (e.isTemplate()) {
                id = e.getTemplate().getId();
            } else {
                id = e.getTemplateSet().getId();
            }
            selectedJobs.put(id, e);
        }
        refreshSelection();
    }

    protected void addJobWithMetadata(TemplateUnion e) {
        if (e != null) {
            // A union with a data sheet link is refused with an error, and nothing is added.
            if (ReferenceUtils.hasDataSheetLink(e)) {
                ((TemplateListView) this.view).showRefsError(((TemplateListView) this.view).getRefsTitleMessage(), ((TemplateListView) this.view).getCopyBlockedMessage());
                return;
            }
            // Merges the job-metadata sets of the template, or of every template in the set, into
            // one collection.
            Set collection = new HashSet();
            if (e.isTemplate()) {
                JobTemplateModular jt = e.getTemplate();
                Set metadata = extractMetadataSet(jt.getReferences());
                if (StringUtils.isNotEmpty(metadata)) {
                    collection.addAll(metadata);
                }
            } else if (e.isTemplateSet()) {
                TemplateSet ts = e.getTemplateSet();
                for (JobTemplateModular jt : (List<JobTemplateModular>) ts.getTemplates()) {
                    Set metadata = jt.getReferences() != null ? extractMetadataSet(jt.getReferences()) : null;
                    if (StringUtils.isNotEmpty(metadata)) {
                        collection.addAll(metadata);
                    }
                }
            }
            // With no metadata to check, the job is added directly.
            if (StringUtils.isNotEmpty(collection)) {
                fetchMetadataAndAdd(collection, null, e);
                return;
            }
        }
        addJob2(e);
    }

    protected Set extractMetadataSet(Map refMap) {
        // Returns the JOB_METADATA entry of the references map, or null when it is absent.
        return (Set)refMap.get(AccessRights.JOB_METADATA);
    }

    public void saveSelection() {
        ((TemplateListView) view).onTemplatesSelected(selectedTemplates, selectedJobs, selectedIds);
    }

    /**
     * Returns a key no member owns, or null when every key is owned. With no members any key
     * counts as unmatched, so keys must not be empty. For example, keys {A, B} with member owners
     * {A} give B.
     */
    protected String findUnmatchedKey(final Set keys, final List members) {
        if (StringUtils.isEmpty(members)) {
            return (String) keys.iterator().next();
        }
        Set matchingKeys = new HashSet(keys);
        for (ProcessRecord pr : (List<ProcessRecord>) members) {
            matchingKeys.remove(pr.getOwner());
        }
        if (matchingKeys.size() > 0) {
            return (String) matchingKeys.iterator().next();
        }
        return null;
    }

    protected List getMembers() {
        // Without a team key there are no members, so lookupMetadata treats the first pending key
        // as unmatched.
        return teamKey != null ? MetadataEntryManager.getInstance().listByJob(teamKey) : null;
    }

    protected void fetchMetadataAndAdd(final Set keys, final InternalJobTemplate template, final TemplateUnion taskSet) {
        // The view must implement both ProgressErrorView and TemplateListView for the casts in
        // this task to succeed.
        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.ProgressMvpTask((ProgressErrorView) this.view) {

            // For a template, doWork replaces the pending keys with its job tags; for a union they
            // stay as passed.
            Set pending = keys;

            @Override
            public void doWork() throws Throwable {
                // A template with a data sheet definition reference fails at once with the
                // copy-blocked message.
                if (template != null) {
                    if (ReferenceUtils.hasDataSheetDefinitionRef(template)) {
                        throw new Throwable(((TemplateListView) TemplateSelectionController.this.view).getCopyBlockedMessage());
                    }
                    pending = collectJobMetadata(template.getJobs());
                }
                String errorMessage = null;
                // The lookup runs only when metadata fetching is on and keys are pending;
                // otherwise the task succeeds.
                if (fetchMetadata && StringUtils.isNotEmpty(pending)) {
                    errorMessage = lookupMetadata();
                }
                // A non-empty message fails the task, so onError shows it and nothing is added.
                if (StringUtils.hasText(errorMessage)) {
                    throw new Throwable(errorMessage);
                }
            }

            private String lookupMetadata() {
                String result = null;
                String metakey = null;
                // Resolves the unmatched key to the job definition with the same name and puts its
                // command in the message, falling back to the key itself.
                result = findUnmatchedKey(pending, getMembers());
                if (StringUtils.hasText(result)) {
                    MetadataManager mgr = MetadataManager.getInstance();
                    try {
                        List JobDefinitions = mgr.getJobs(teamId, false);
                        for (JobDefinition jd : (List<JobDefinition>) JobDefinitions) {
                            if (jd.getName().equals(result)) {
                                metakey = jd.getCommand();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(metakey)) {
                            metakey = result;
                        }
                        result = ((TemplateListView) TemplateSelectionController.this.view).getRefsDetailMessage(metakey);
                    } catch (Throwable e) {
                        log.logWarningWithCause("Problem getting metadata for team " + teamId, e);
                        return null;
                    }
                }
                return result;
            }

            @Override
            public void onSuccess() {
                // The callers pass either a template or a union, and the one given is the one
                // added.
                if (template != null) {
                    addTemplate2(template);
                } else if (taskSet != null) {
                    addJob2(taskSet);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ((TemplateListView) TemplateSelectionController.this.view).showRefsError(((TemplateListView) TemplateSelectionController.this.view).getRefsTitleMessage(), throwable.getMessage());
            }

        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    protected void refreshSelection() {
        // Counts only the two maps, not the preselected ids.
        int nrSelected = getSelectionCount();
        if (notifyListeners) {
            notifySelectionCount(nrSelected);
        } else if (nrSelected > 0) {
            ((TemplateListView) view).onTemplatesSelected(selectedTemplates, selectedJobs, selectedIds);
        }
    }

    protected void notifySelectionCount(int selectedCount) {
        ((TemplateListView) this.view).updateSelectedCount(selectedCount);
        for (TemplateSelection.RefreshListener rl : (List<TemplateSelection.RefreshListener>) refreshListeners) {
            rl.onRefresh();
        }
    }

    protected void addRefreshListener(TemplateSelection.RefreshListener refreshListener) {
        refreshListeners.add(refreshListener);
    }

    @Override
    public void removeSelection(final String key) {
        selectedTemplates.remove(key);
        selectedJobs.remove(key);
        // Removal drops the key from both maps and from the preselected ids, then refreshes.
        if (StringUtils.isNotEmpty(selectedIds)) {
            selectedIds.remove(key);
        }
        refreshSelection();
    }

    protected void addItemClickListener(JobTemplateListActivity.TemplateFilterListener listener) {
        if (listener != null) {
            itemClickListeners.add(listener);
        }
    }

    protected void notifySearchChanged(final String filter) {
        for (JobTemplateListActivity.TemplateFilterListener listener : (List<JobTemplateListActivity.TemplateFilterListener>) itemClickListeners) {
            listener.onFilterChanged(filter);
        }
    }

    /**
     * Returns true at the first template whose references hold a non-empty set; returns false when
     * none do or the set has no templates.
     */
    protected boolean hasAnyMetadata(final TemplateSet templateSet) {
        List templates = templateSet.getTemplates();
        if (StringUtils.isNotEmpty(templates)) {
            for (final JobTemplateModular tm : (List<JobTemplateModular>)templates) {
                if (tm.isSetReferences()) {
                    Collection refSets = tm.getReferences().values();
                    if (StringUtils.isNotEmpty(refSets)) {
                        for (final Set rs : (Collection<Set>)refSets) {
                            if (StringUtils.isNotEmpty(rs)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSelectionMode() {
        return notifyListeners;
    }

}
