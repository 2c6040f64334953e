/*
 * Drives a field list for one job, identified by itemKey, within the form formId. loadItems
 * fetches the job definitions on a background task and fills the shared state that the query
 * methods read: items, localChanges, flaggedKeys, readOnly and requiredKeys. Those methods include
 * getVisibleItems, shouldShow and allRefsLoaded. setItemValue records each entered value. In
 * localOnly mode the value goes only into the in-memory localChanges map; otherwise it is marked
 * pending, upserted into cacheStore and followed by a sync. Either way applyItemValue then
 * recomputes the job's status flag. reloadAll checks that all required values exist before loading
 * the user's ABAC attributes.
 */
package app.checklist;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wi.director.account.AccountManager;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.persistence.SyncService;

import abac.AbacAttribute;

import app.director.database.Profile;
import app.jobs.JobType;
import app.jobs2.JobManager;
import app.jobs2.JobReferenceCache;
import app.jobs2.MetadataEntryManager;
import app.jobs2.MetadataManager;
import app.jobs2.TeamInfoManager;
import app.jobs2.UserManager;
import app.mapping.OverridableRecord;
import app.model.NumberConstraints;
import app.net.NetworkManager;
import app.permission.ThemeColors;
import app.reference.AccessRights;
import app.task.TaskExecutor;
import app.util.ReferenceResolver;
import app.util2.StringUtils;
import app.util2.CollectionUtils;
import app.util2.ItemPredicate;

import evaluation.ValueUtils;

import metadata.Constraints;
import metadata.FieldType;
import metadata.MetadataEntry;
import metadata.MetadataValue;

import mvp.BasePresenter;

import query.UserRole;

import ui.AbacManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import logger.SdkLogger;

public class FieldPresenter extends BasePresenter<FieldView> {

    private final SdkLogger logger = new SdkLogger("FieldPresenter");

    /**
     * Keeps only definitions named in requiredKeys, read when the filter runs; getVisibleItems
     * applies it only when ABAC is on, the mode is not localOnly and the job is readOnly.
     */
    private ItemPredicate filter = entry -> isRequired((JobDefinition) entry);
    private final MetadataManager dataStore;
    private final MetadataEntryManager cacheStore;
    private final AccountManager accountManager;
    private final JobReferenceCache metadataStore;
    private final ReferenceResolver valueFactory;
    private final TaskExecutor taskRunner;
    private final JobManager itemStore;
    private final NetworkManager connectivity;
    private final AbacManager lookupStore;
    private final TeamInfoManager settings;
    private final UserManager profileStore;
    private final String formId;
    private final String itemKey;
    private final ThemeColors counter;
    /**
     * Number view models keyed by definition name; addViewModel stores one per name and never
     * replaces it.
     */
    private final HashMap<String, NumberConstraints> viewModels = new HashMap<>();
    /**
     * Definitions from the last successful loadItems; null until then, which getVisibleItems turns
     * into an empty list.
     */
    private List items;
    protected boolean localOnly;
    protected boolean resolveOnLoad;
    /**
     * Definition name to MetadataEntry; in non-local mode it stays null until loadItems publishes
     * the cached map.
     */
    private Map localChanges;
    private boolean executorOnly;
    private Map<String, AbacAttribute> resolvedItems;
    /**
     * Names that must have an entry in localChanges before allRefsLoaded passes.
     */
    protected Set flaggedKeys;
    protected Set requiredKeys;
    protected boolean readOnly;

    public FieldPresenter(FieldView view,
                          MetadataManager dataStore,
                          MetadataEntryManager cacheStore,
                          AccountManager accountManager,
                          JobReferenceCache consumableStore,
                          ReferenceResolver valueFactory,
                          TaskExecutor taskRunner,
                          JobManager itemStore,
                          NetworkManager connectivity,
                          AbacManager lookupStore,
                          TeamInfoManager settings,
                          UserManager profileStore,
                          ThemeColors counter,
                          String itemKey,
                          String formId,
                          boolean resolveOnLoad,
                          boolean localOnly) {
        super(view);
        this.dataStore = dataStore;
        this.cacheStore = cacheStore;
        this.accountManager = accountManager;
        this.metadataStore = consumableStore;
        this.valueFactory = valueFactory;
        this.taskRunner = taskRunner;
        this.itemStore = itemStore;
        this.connectivity = connectivity;
        this.lookupStore = lookupStore;
        this.settings = settings;
        this.profileStore = profileStore;
        this.counter = counter;
        this.itemKey = itemKey;
        this.formId = formId;
        this.resolveOnLoad = resolveOnLoad;
        this.localOnly = localOnly;
        // Only localOnly mode needs a map here, because loadItems never replaces localChanges in
        // that mode.
        if (localOnly) {
            localChanges = new HashMap<>();
        }
        // Computed once from the roles held at construction; later role changes are not picked up.
        this.executorOnly = checkExecutor();
    }

    /**
     * Returns the ids referenced by itemKey under JOB_METADATA, or an empty set when itemKey has
     * no text or nothing is referenced.
     */
    private Set loadMetadataKeys() {
        if (StringUtils.hasText(itemKey)) {
            Set keys = metadataStore.getReferencedIds(itemKey, AccessRights.JOB_METADATA);
            if (StringUtils.isNotEmpty(keys)) {
                return keys;
            }
        }

        return Collections.emptySet();
    }

    /**
     * For "Name" with required true the label becomes "Name *", and the span covers indexes 4 to 6
     * so only the appended two characters turn red.
     */
    public static SpannableStringBuilder buildRequiredLabel(String title, boolean required) {
        SpannableStringBuilder label = new SpannableStringBuilder(title);
        if (required) {
            label.append(" *");
            label.setSpan(new ForegroundColorSpan(Color.RED), label.length() - 2, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return label;
    }

    /**
     * True when the user has no roles for formId, or exactly one role that is EXECUTOR; for
     * example [EXECUTOR] gives true and [EXECUTOR, another] gives false.
     */
    protected boolean checkExecutor() {
        List roles = (List) accountManager.getRoles().get(formId);
        // && binds tighter than ||, so the size check and the EXECUTOR comparison form one
        // alternative.
        return StringUtils.isEmpty(roles) || roles.size() == 1 && ((UserRole) roles.get(0)).getValue() == UserRole.EXECUTOR.getValue();
    }

    int getCounter() {
        return counter.secondaryAColor();
    }

    /**
     * With requiredKeys null or empty nothing counts as required, so the ABAC filter would hide
     * every definition.
     */
    private boolean isRequired(JobDefinition definition) {
        return StringUtils.isNotEmpty(requiredKeys) && requiredKeys.contains(definition.getName());
    }

    /**
     * Looks the job up again on every call so the status is applied to the current stored record.
     */
    private void applyChanges(MetadataEntry metadataEntry) {
        applyItemValue(itemStore.getJobById(itemKey), metadataEntry);
    }

    /**
     * Keeps copies of only those user attributes for formId whose id is also a key of the form's
     * role map. If the user or either collection is missing, resolvedItems is left untouched; if
     * nothing matches it becomes an empty map.
     */
    private void loadResolvedItems() {
        Map groups = lookupStore.getRoleMap(formId);
        Profile user = profileStore.findUserById(accountManager.getActiveUserId());
        if (user != null && user.getAttributes() != null) {
            List<AbacAttribute> userRoles = (List<AbacAttribute>) user.getAttributes().get(formId);
            if (StringUtils.isNotEmpty(groups) && StringUtils.isNotEmpty(userRoles)) {
                resolvedItems = new HashMap<>();
                for (AbacAttribute attribute : userRoles) {
                    if (groups.containsKey(attribute.getId())) {
                        resolvedItems.put(attribute.getId(), new AbacAttribute(attribute));
                    }
                }
            }
        }
    }

    public Map<String, AbacAttribute> getResolvedItems() {
        return resolvedItems;
    }

    public String getItemKey() {
        return itemKey;
    }

    public Map getLocalChanges() {
        return localChanges;
    }

    /**
     * Returns null when there is no number constraint; only the range bounds that are set are
     * copied, so unset bounds stay unset.
     */
    protected NumberConstraints toValueModel(Constraints constraints) {

        if (constraints == null || !constraints.isSetNumber()) {
            return null;
        }

        NumberConstraints output = new NumberConstraints();
        if (constraints.getNumber().isSetRangeStart()) {
            output.setRangeStart(constraints.getNumber().getRangeStart());
        }
        if (constraints.getNumber().isSetRangeEnd()) {
            output.setRangeEnd(constraints.getNumber().getRangeEnd());
        }

        return output;
    }

    /**
     * The ABAC filter applies only when all three conditions hold; in every other case the raw
     * list comes back unfiltered.
     */
    public List getVisibleItems() {
        if (settings.isAbacEnabled(formId) && !localOnly && readOnly) {
            return items != null ? CollectionUtils.filter(items, filter) : Collections.<JobDefinition>emptyList();
        } else {
            return items == null ? Collections.<JobDefinition>emptyList() : items;
        }
    }

    protected NumberConstraints getViewModel(String elementId) {
        return viewModels.get(elementId);
    }

    public String getFormId() {
        return formId;
    }

    public List getRawItems() {
        return items;
    }

    public boolean hasFlaggedKeys() {
        return StringUtils.isNotEmpty(flaggedKeys);
    }

    public boolean isExecutor() {
        return executorOnly;
    }

    public boolean isFlagged(String elementKey) {
        return StringUtils.isNotEmpty(flaggedKeys) && flaggedKeys.contains(elementKey);
    }

    public boolean isOnline() {
        return connectivity.isOnline();
    }

    /**
     * Runs on the USER pool at ULTRA priority; doWork gathers results and onSuccess publishes
     * them, so a failed load leaves the previous state in place.
     */
    public void loadItems(final boolean resolveRefs, final boolean refreshCache) {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {

            // These fields shadow the presenter's own, which is why onSuccess writes through
            // FieldPresenter.this.
            private List items;
            private Map metadataMap;
            private Set flaggedSet;

            @Override
            protected void onPreExecute2() {
                FieldPresenter.this.view.showLoading();
            }

            @Override
            protected void onError(Throwable e) {
                FieldPresenter.this.view.hideLoading();
                FieldPresenter.this.view.showError(e);
            }

            @Override
            protected void onSuccess() {
                FieldPresenter.this.items = items;
                // In localOnly mode loadDetails is skipped, so metadataMap and flaggedSet stay
                // null and must not overwrite the in-memory map or the flags.
                if (!localOnly) {
                    FieldPresenter.this.localChanges = metadataMap;
                    FieldPresenter.this.flaggedKeys = flaggedSet;
                }

                FieldPresenter.this.view.hideLoading();
                // Executors, and users with no roles, get a read-only view.
                FieldPresenter.this.view.setEditable(!executorOnly);
            }

            @Override
            protected void doWork() {
                items = dataStore.getJobsFiltered(formId, refreshCache, false);
                if (!localOnly) {
                    loadDetails();
                }
            }

            // readOnly and requiredKeys are assigned here, directly during doWork, unlike items
            // which wait for onSuccess. For a job located at JobType.Issue, metadataMap stays null
            // and requiredKeys keeps its earlier value.
            private void loadDetails() {
                flaggedSet = selectNumberFields(items);
                InternalJob item = itemStore.getJobById(itemKey);
                readOnly = !item.isRetry();
                if (item.getLocation() != JobType.Issue) {
                    metadataMap = cacheStore.mapByKey(itemKey);
                    if (resolveRefs) {
                        try {
                            // A failure here is logged and swallowed so the rest of the load still
                            // succeeds.
                            lookupStore.updateEntityRoles(item, items);
                        } catch (Exception e) {
                            logger.logError("Error in resolveRefAndParameters:" + e.getLocalizedMessage());
                        }
                    }
                    requiredKeys = item.getTags();
                }
            }
        }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
    }

    /**
     * When resolveOnLoad is set, this builds view models for NUMBER definitions that have a
     * payload and returns the job's referenced metadata keys as the flagged set; otherwise it
     * flags nothing.
     */
    private Set selectNumberFields(List items) {
        if (resolveOnLoad) {
            if (StringUtils.isNotEmpty(items)) {
                for (Object flag : items) {
                    JobDefinition definition = (JobDefinition) flag;
                    if (definition.getCategory() == FieldType.NUMBER && definition.hasPayload()) {
                        addViewModel(definition.getName(), toValueModel(definition.getPayloadType()));
                    }
                }
            }
            return loadMetadataKeys();
        }
        return Collections.emptySet();
    }

    /**
     * Loads only when resolvedItems is null or empty, so a non-empty map given to setResolvedItems
     * is kept.
     */
    protected void resolveRefsIfNeeded() {
        if (StringUtils.isEmpty(resolvedItems)) {
            loadResolvedItems();
        }
    }

    /**
     * Runs on the GENERAL pool at NORMAL priority; when a check fails, allRefsLoaded has already
     * reported the missing item through view.showMissingRef.
     */
    public void reloadAll() {
        taskRunner.executeTask(new TaskExecutor.MvpTask(view) {

            // Overwritten in doWork before onSuccess reads it; showLoaded only follows a full
            // pass.
            boolean allLoaded = true;

            @Override
            protected void onPreExecute2() {
                FieldPresenter.this.view.showProgress();
            }

            @Override
            protected void onError(Throwable e) {
                FieldPresenter.this.view.hideProgress();
                FieldPresenter.this.view.showError(e);
            }

            @Override
            protected void onSuccess() {
                FieldPresenter.this.view.hideProgress();
                if (allLoaded) {
                    FieldPresenter.this.view.showLoaded();
                }
            }

            @Override
            protected void doWork() {
                allLoaded = allRefsLoaded();
                if (allLoaded) {
                    resolveRefsIfNeeded();
                }
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.NORMAL);
    }

    /**
     * A null constraint is ignored. Each wrapper is resolved against itemKey: the high wrapper
     * becomes the raw value, the low wrapper the formatted value and the unit wrapper the text
     * override.
     */
    protected void addViewModel(String elementId, NumberConstraints constraint) {
        if (constraint != null) {
            if (viewModels.containsKey(elementId)) {
                return;
            }
            OverridableRecord model = new OverridableRecord(constraint);
            if (constraint.isSetRangeHighWrapper()) {
                model.setRawValue(valueFactory.resolveDecimal(itemKey, null, constraint.getRangeHighWrapper()));
            }
            if (constraint.isSetRangeLowWrapper()) {
                model.setFormattedValue(valueFactory.resolveDecimal(itemKey, null, constraint.getRangeLowWrapper()));
            }
            if (constraint.isSetUnitWrapper()) {
                model.setTextOverride(valueFactory.resolveTemplate(itemKey, null, constraint.getUnitWrapper()));
            }
            viewModels.put(elementId, model);
        }
    }

    /**
     * A null or empty map is ignored and the previous attributes stay.
     */
    public void setResolvedItems(Map entityRoles) {
        if (StringUtils.isNotEmpty(entityRoles)) {
            this.resolvedItems = entityRoles;
        }
    }

    /**
     * A null or empty list keeps the current flags; otherwise duplicates collapse into the new
     * set.
     */
    public void setFlagged(List<String> keys) {
        if (StringUtils.isNotEmpty(keys)) {
            flaggedKeys = new HashSet<>(keys);
        }
    }

    /**
     * A non-zero delay marks an item as conditional. Non-conditional items always show, and
     * conditional ones show only with showAll. For example, delay 5 with showAll true gives false
     * if localChanges exists without its name, and true if localChanges is null.
     */
    public boolean shouldShow(boolean showAll, JobDefinition item) {
        boolean conditional = item.getDelay() != 0;
        if (showAll || !conditional) {
            // a conditional item is hidden when known local changes lack it
            if (conditional && localChanges != null && !localChanges.containsKey(item.getName())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True only for a list payload with exactly two options, each at most 20 characters;
     * ["Yes","No"] gives true, while a 21-character option gives false.
     */
    public boolean isCompactOptions(JobDefinition item) {
        if (item.hasPayload() && item.getPayloadType().isSetList() && item.getPayloadType().getList().getOptions().size() == 2) {
            for (Object value : item.getPayloadType().getList().getOptions()) {
                String entryValue = (String) value;
                if (StringUtils.hasText(entryValue) && entryValue.length() > 20) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The entry carries the definition name as metadata id, the command as key and data as value,
     * which may be null.
     */
    public void setItemValue(final JobDefinition item, final MetadataValue data) {

        final MetadataEntry entry = new MetadataEntry()
                .setMetadataId(item.getName())
                .setKey(item.getCommand())
                .setValue(data);

        final Runnable applyTask = () -> applyChanges(entry);

        if (localOnly) {
            // A null value clears the field in local mode, while the non-local path stores the
            // entry with its null value.
            if (data == null) {
                localChanges.remove(item.getName());
            } else {
                if (StringUtils.isNotEmpty(flaggedKeys) && flaggedKeys.contains(item.getName())) {
                    entry.setReferenced(true);
                }
                localChanges.put(item.getName(), entry);
            }
            // Applied on the USER pool at HIGH priority so the status recomputation stays off the
            // calling path.
            taskRunner.submitWithPriority(applyTask, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
        } else {
            // Marked pending on the calling thread, before the background write begins.
            cacheStore.markPending(itemKey, item.getName());
            taskRunner.executeTask(new TaskExecutor.Task() {
                @Override
                protected void runInBackground() {
                    // localChanges may still be null if loadItems has not finished, in which case
                    // only the cache is updated.
                    if (localChanges != null) {
                        localChanges.put(entry.getMetadataId(), entry);
                    }
                    cacheStore.upsert(itemKey, entry, true);
                    applyTask.run();
                }

                @Override
                protected void onPostExecute2() {
                    if (!localOnly) {
                        // Sync starts only after the upsert and the status update have run.
                        SyncService.startSync(itemKey, false, false);
                    }
                }
            }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
        }
    }

    /**
     * newStatus stays null unless system metadata is enabled for the form and ValueUtils finds a
     * value for this entry and tag. The job is saved only when the result differs from
     * getPriorityFlag(), so an unchanged status causes no write.
     */
    protected void applyItemValue(InternalJob item, MetadataEntry metadataEntry) {
        if (item == null) {
            return;
        }

        Boolean newStatus = null;
        if (settings.isSystemMetadataEnabled(formId)) {
            String tagValue = dataStore.getTagValue(item.getDescription());
            if (ValueUtils.hasValue(metadataEntry, tagValue)) {
                newStatus = ValueUtils.computeValue(metadataEntry, tagValue, dataStore.getPendingTagValue());
            }
        }

        if (!Objects.equals(newStatus, item.getPriorityFlag())) {
            item.setVisible(newStatus);
            item.save();
        }
    }

    /**
     * Fails at the first conditional, archived definition that has no local entry, then at the
     * first flagged name without one; either way it reports that name with the view's ref key and
     * stops. A null localChanges counts as missing everything. No items and no flags gives true.
     */
    public boolean allRefsLoaded() {
        if (StringUtils.isNotEmpty(items)) {
            for (Object item1 : items) {
                JobDefinition item = (JobDefinition) item1;
                if (item.getDelay() != 0 && item.isArchived() && (localChanges == null || !localChanges.containsKey(item.getName()))) {
                    view.showMissingRef(item.getName(), view.getRefKey());
                    return false;
                }
            }
        }
        if (StringUtils.isNotEmpty(flaggedKeys)) {
            for (Object flaggedKey : flaggedKeys) {
                String flaggedItem = (String) flaggedKey;
                if (localChanges == null || !localChanges.containsKey(flaggedItem)) {
                    view.showMissingRef(flaggedItem, view.getRefKey());
                    return false;
                }
            }
        }
        return true;
    }
}
