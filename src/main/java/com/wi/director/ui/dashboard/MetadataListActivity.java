/*
 * Editor screen for a job's metadata fields, access attributes, and display, template and
 * team-category choices; the edits go back to the caller as a SavedEntries result. onCreate reads
 * DisplayParams from the intent, finds the EditorCallbacks registered under the parent id, and
 * loads the lists from its MetadataSource plus any saved entries. A background load then builds
 * the input rows. Row models write through onMetadataSet, onMetadataCleared, onAttributeSet or
 * onAttributeCleared, which keep the value maps, the changed and removed id sets, the failsafe
 * records and the callbacks in step. Bus events handled between onResume and onPause reload values
 * or titles, and leaving the screen packs the maps into the result intent.
 */
package com.wi.director.ui.dashboard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import abac.AbacAttribute;
import abac.EntityType;

import app.checklist.InputFieldViews;
import app.dialog.NoOpDialogListener;
import app.documents.SelectionResultListener;
import app.jobs2.FailsafeRecordsManager;
import app.jobs2.JobManager;
import app.jobs2.JobReferenceCache;
import app.mapping.OverridableRecord;
import app.model.NumberConstraints;
import app.reference.AccessRights;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util.ReferenceResolver;
import app.util2.StringUtils;
import app.util.UIUtils;
import app.util2.ToastUtils;
import app.util2.Triple;

import api.error.SelectedListValues;

import com.wi.common.scan.PhoneScannerActivity;
import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.dao.generated.InternalJob;
import com.wi.director.dao.generated.JobDefinition;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;
import com.wi.director.ui.views.SingleWatcherText;
import com.wi.director.ui.views.StatusView;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import metadata.Constraints;
import metadata.FieldType;
import metadata.MetadataEntry;
import metadata.MetadataValue;

import notice.TeamCategory;

import ui.AbacHelper;
import ui.ModularContext;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MetadataListActivity extends DirectorBaseFragmentActivity
        implements SelectionResultListener
{
    /**
     * Registry of editor callbacks keyed by parent id, filled by registerCallbacks and read in
     * onCreate. The values are weak references, so the caller must hold its own strong reference
     * or the lookup finds nothing.
     */
    private static final Map<String, WeakReference<EditorCallbacks>> sCallbacks = new HashMap<>();

    /**
     * Copies of what is passed to setResult. finishWithResult first sets them to RESULT_CANCELED
     * and null, and a read-only screen finishes with those values.
     */
    public int resultCode;
    public Intent resultIntent;

    /**
     * Reacts to bus events for the open job; onResume subscribes it to 110, 106 and 116, and
     * onPause unsubscribes it.
     */
    EventSubscriber eventListener = new EventSubscriber()
    {
        // Acts only on job triples, whose second element is the metadata id and third the message.
        // Values are reloaded before the error dialog appears.
        private void handleError(Triple s)
        {
            if (s.first == EntityType.JOB)
            {
                loadUserAndShow((String) s.second, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        String message;

                        // The reload finishes asynchronously, so the screen may already be gone by
                        // the time this runs.
                        if (!isAlive())
                        {
                            return;
                        }

                        message = (String) s.third;

                        displayGenericDialog(getString(R.string.error_str), message, null, false);
                    }
                });
            }
        }

        // Fetches values by id on a user-pool background thread. Back on the main thread it
        // re-resolves the display parameters, replaces the attribute values when any came back,
        // refreshes the rows and then runs onDone. A blank id returns at once, so onDone never
        // runs and no error dialog is shown.
        private void loadUserAndShow(String metadataId, final Runnable onDone)
        {
            if (StringUtils.isBlank(metadataId))
            {
                return;
            }

            ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task()
            {
                Map values;

                @Override
                protected void runInBackground()
                {
                    values = ModularContext.getInstance().getValuesById(metadataId);
                }

                @Override
                protected void onPostExecute2()
                {
                    displayParams = editorCallbacks.resolveDisplayParams(displayParams);

                    if (values != null)
                    {
                        attributeValues = values;

                        refreshInputViews();
                    }

                    if (onDone != null)
                    {
                        onDone.run();
                    }
                }
            }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH);
        }

        @Override
        public void onEvent(int eventId, Object eventObject)
        {
            // Events are dropped until onCreate has set up both the display parameters and the
            // callbacks, and after the screen stops being alive.
            if (!isAlive() || displayParams == null || editorCallbacks == null)
            {
                return;
            }

            switch (eventId)
            {
                case 106:
                {
                    // Only a string equal to this screen's metadata id counts, and only when
                    // addJobHeader built a title view. The new title comes from freshly resolved
                    // parameters.
                    if (jobTitleView == null || !(eventObject instanceof String) || !eventObject.equals(displayParams.getMetadataId()))
                    {
                        break;
                    }

                    displayParams = editorCallbacks.resolveDisplayParams(displayParams);
                    jobTitleView.setText(displayParams.jobTitle);

                    break;
                }

                case 110:
                {
                    Map entries;

                    // Uses the same id check as above. The callbacks supply the current metadata
                    // values; a null result keeps the old map but still refreshes the parameters.
                    if (!(eventObject instanceof String) || !eventObject.equals(displayParams.metadataId))
                    {
                        break;
                    }

                    entries = editorCallbacks.getValues();

                    displayParams = editorCallbacks.resolveDisplayParams(displayParams);

                    if (entries != null)
                    {
                        metadataValues = entries;

                        refreshInputViews();
                    }

                    break;
                }

                case 116:
                {
                    if (eventObject instanceof Triple)
                    {
                        handleError((Triple) eventObject);
                    }

                    break;
                }

                case 115:
                {
                    // A string payload is treated as a metadata id and triggers the same reload as
                    // an error, but shows no dialog.
                    if (eventObject instanceof String)
                    {
                        loadUserAndShow((String) eventObject, null);
                    }
                    break;
                }
            }
        }
    };
    /**
     * Found in sCallbacks by parent id. It stays null when nothing is registered, which makes
     * onCreate close the screen.
     */
    EditorCallbacks editorCallbacks;
    DisplayParams displayParams;
    /**
     * Lists from the MetadataSource, replaced by empty lists when null. metadataFields is also
     * emptied when metadata is hidden, and onCreate removes delayed fields from it.
     */
    private List teamCategories;
    private List displayTypes;
    private List templateTypes;
    private List metadataFields;
    private List attributes;
    /**
     * Current values keyed by attribute id or metadata field name. The removed and changed sets
     * record the ids touched since the screen opened, and they go into the result.
     */
    private Map attributeValues = new HashMap<>();
    private HashSet removedAttributeIds = new HashSet<>();
    private HashSet changedAttributeIds = new HashSet<>();
    private Map metadataValues = new HashMap<>();
    private HashSet removedMetadataIds = new HashSet<>();
    private HashSet changedMetadataIds = new HashSet<>();
    private TeamCategory selectedTeamCategory;
    /**
     * Target of a camera scan in progress; a field's lock click sets it and onActivityResult
     * consumes it.
     */
    private JobDefinition pendingScanField;
    private TextView pendingScanView;
    private ScrollView scrollView;
    /**
     * Indexes into displayTypes and templateTypes, with -1 meaning none. The initial copies are
     * what reset and chooser removal restore.
     */
    private int displayIndex;
    private int templateIndex;
    private int initialDisplayIndex;
    private int initialTemplateIndex;
    /**
     * Background load started by loadMetadataValues. A non-null value means a load is running, and
     * that blocks starting another.
     */
    private TaskExecutor.Task pendingLoad;
    /**
     * Ids of the input fields in display order
     */
    private ArrayList inputIds;
    /**
     * Ids of referenced fields. They come from the intent first and are replaced by the cache
     * result when that result is non-empty.
     */
    private ArrayList referencedIds;
    /**
     * Input row views keyed by field or attribute id and held weakly, so every lookup must check
     * for a cleared reference.
     */
    private HashMap inputViews = new HashMap<>();
    private ProgressBar progressBar;
    private StatusView statusView;
    /**
     * Set only by submitResult, so the result tells the caller whether the call-to-action button
     * closed the screen.
     */
    private boolean ctaPressed;
    /**
     * Field models cached by field name, or by fixed keys for the display, template and
     * team-category choosers. Cached models survive rebuilds, so the flags set when a model is
     * first built are not recomputed.
     */
    private final HashMap viewTypeCache = new HashMap<>();
    /**
     * True while rebuildInputFields removes the old views, so the set and clear handlers ignore
     * any callbacks raised during that removal.
     */
    private boolean suppressUpdates;
    /**
     * For updating the UI
     */
    private View focusedView;
    /**
     * For updating the UI
     */
    InputFieldViews.FieldModel focusedListener;
    /**
     * Defaults to true when the intent has no flag. It controls both the locking of referenced
     * fields and whether their rules and ids are loaded.
     */
    private boolean jobStarted;
    private TextView jobTitleView = null;
    private HashMap fieldRules = new HashMap<>();
    private boolean jobCompleted = false;
    private boolean hideMetadata = false;
    // event handlers
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            switch (actionId)
            {

                // Moves to the next field in inputIds instead of using the default keyboard
                // behaviour.
                case EditorInfo.IME_ACTION_NEXT :
                {
                    String metadataId = (String) v.getTag(R.id.metadata_id_tag);
                    return focusNextField(metadataId);
                }

                // Done closes the screen the same way as the back key and returns the edits.
                case EditorInfo.IME_ACTION_DONE :
                {
                    onBackPressed();

                    return true;
                }
            }

            return false;
        }
    };

    /**
     * Looks up the field after metadataId in inputIds and moves to it. A text input takes focus;
     * any other input hides the keyboard and is clicked, which opens its chooser. With ids [a, b,
     * c], next on b focuses c, while next on c finds no successor and does nothing. It always
     * returns true, so the editor action counts as handled.
     */
    private boolean focusNextField(String metadataId)
    {
        int index = inputIds.indexOf(metadataId);

        if (index >= 0 && index < inputIds.size() - 1)
        {
            String nextId = (String) inputIds.get(index + 1);
            // Relies on every id in inputIds having a view entry; the add methods fill both
            // together.
            View container = (View) ((WeakReference) inputViews.get(nextId)).get();
            View view = container.findViewById(R.id.inputField);

            if (view instanceof EditText)
            {
                view.requestFocus();
            }
            else
            {
                dismissKeyboard();

                view.callOnClick();
            }
        }

        return true;
    }

    /**
     * Undoes attribute edits. Each attribute that currently has a value is marked removed and
     * changed, so the result tells the caller to drop it. The map is then emptied, the indices and
     * team category are restored, and the rows are rebuilt.
     */
    private void resetAttributeEdits()
    {
        displayIndex = initialDisplayIndex;
        templateIndex = initialTemplateIndex;

        removedAttributeIds.addAll(attributeValues.keySet());
        changedAttributeIds.addAll(attributeValues.keySet());

        attributeValues.clear();
        selectedTeamCategory = null;

        rebuildInputFields(getLayoutInflater(), (LinearLayout) findViewById(R.id.inputFieldContainer));

        // Lets onCreateOptionsMenu check again whether the reset item should still show.
        invalidateOptionsMenu();
    }

    /**
     * Works like resetAttributeEdits, but for metadata values; the reset dialog runs both, so the
     * rows are rebuilt twice.
     */
    private void resetMetadataEdits()
    {
        displayIndex = initialDisplayIndex;
        templateIndex = initialTemplateIndex;

        removedMetadataIds.addAll(metadataValues.keySet());
        changedMetadataIds.addAll(metadataValues.keySet());

        metadataValues.clear();
        selectedTeamCategory = null;

        rebuildInputFields(getLayoutInflater(), (LinearLayout) findViewById(R.id.inputFieldContainer));

        invalidateOptionsMenu();
    }

    /**
     * Records that an attribute has no value. The id goes into both the removed and changed sets,
     * the value is dropped, the menu is refreshed, the parent job's failsafe record is told to
     * remove it, and the callbacks are notified.
     */
    void onAttributeCleared(AbacAttribute choice)
    {
        if (suppressUpdates)
        {
            return;
        }

        removedAttributeIds.add(choice.getId());

        changedAttributeIds.add(choice.getId());

        attributeValues.remove(choice.getId());

        invalidateOptionsMenu();

        if (displayParams != null && displayParams.parentId != null)
        {
            // Failsafe updates need the parent job id; without one, only the in-memory state and
            // the callbacks change.
            FailsafeRecordsManager.getInstance().updateJobParams(displayParams.parentId, null, Arrays.asList(choice.getId()));
        }

        if (editorCallbacks != null)
        {
            editorCallbacks.onAttributeCleared(choice);
        }
    }

    /**
     * Drops the registry entry for a parent id, so a later screen opened with that id finds no
     * callbacks.
     */
    public static void removeCallbacks(String contextId)
    {
        sCallbacks.remove(contextId);
    }

    /**
     * Metadata counterpart of onAttributeCleared, keyed by field name instead of attribute id.
     */
    void onMetadataCleared(JobDefinition field)
    {
        if (suppressUpdates)
        {
            return;
        }

        removedMetadataIds.add(field.getName());

        changedMetadataIds.add(field.getName());

        metadataValues.remove(field.getName());

        invalidateOptionsMenu();

        if (displayParams != null && displayParams.parentId != null)
        {
            FailsafeRecordsManager.getInstance().updateJobParams(displayParams.parentId, null, Arrays.asList(field.getName()));
        }

        if (editorCallbacks != null)
        {
            editorCallbacks.onFieldCleared(field);
        }
    }

    /**
     * Rebinds every live row to the current values after an external reload, without rebuilding
     * the views; rows whose views were collected are skipped. Attributes are refreshed only when
     * metadataFields is non-null, which onCreate sets up whenever setup succeeds.
     */
    public void refreshInputViews()
    {
        if (isActivityDestroyed())
        {
            return;
        }

        if (metadataFields != null)
        {
            for (JobDefinition e : (List<JobDefinition>) metadataFields)
            {
                WeakReference r = (WeakReference) inputViews.get(e.getName());

                if (r != null && r.get() != null)
                {
                    bindFieldState(((View) r.get()), e);
                }
            }

            for (AbacAttribute e : (List<AbacAttribute>) attributes)
            {
                WeakReference r = (WeakReference) inputViews.get(e.getId());

                if (r != null && r.get() != null)
                {
                    bindAttributeState(((View) r.get()), e);
                }
            }
        }
    }

    /**
     * Resolves a number field's rule against the job's metadata id and stores it in fieldRules for
     * the number model's getConstraints. The high bound is stored as the raw value, the low bound
     * as the formatted value, and the unit through resolveTemplate, each only when it is set. A
     * null rule leaves the field without an entry.
     */
    private void applyFieldRule(String fieldId, NumberConstraints extras)
    {
        ReferenceResolver resolver = ReferenceResolver.getInstance();

        if (extras != null)
        {
            OverridableRecord overridable = new OverridableRecord(extras);

            if (extras.isSetRangeHighWrapper())
            {
                overridable.setRawValue(resolver.resolveDecimal(this.displayParams.metadataId, null, extras.getRangeHighWrapper()));
            }

            if (extras.isSetRangeLowWrapper())
            {
                overridable.setFormattedValue(resolver.resolveDecimal(this.displayParams.metadataId, null, extras.getRangeLowWrapper()));
            }

            if (extras.isSetUnitWrapper())
            {
                overridable.setTextOverride(resolver.resolveTemplate(this.displayParams.metadataId, null, extras.getUnitWrapper()));
            }

            this.fieldRules.put(fieldId, overridable);
        }
    }

    /**
     * Shows progress and, on a general-pool thread, computes the number rules and referenced ids,
     * both only once the job has started. Back on the main thread, a non-empty result replaces
     * referencedIds, progress stops and all rows are built. onCreate calls this for the first
     * build.
     */
    private void loadReferencedValues()
    {
        startProgress();

        ThreadPoolTaskExecutor.getInstance().executeTask(new TaskExecutor.Task()
        {
            Set referenced;

            @Override
            protected void runInBackground()
            {
                if (jobStarted)
                {
                    if (StringUtils.hasItems(metadataFields))
                    {
                        for (JobDefinition field : ((List<JobDefinition>) metadataFields))
                        {
                            if (field.getCategory() == FieldType.NUMBER && field.hasPayload())
                            {
                                // Only number fields with a payload get a rule; other fields fall
                                // back to their payload constraints in getConstraints.
                                applyFieldRule(field.getName(), toFieldRecord(field.getPayloadType()));
                            }
                        }
                    }

                    if (displayParams != null && StringUtils.hasText(displayParams.metadataId))
                    {
                        referenced = JobReferenceCache.getInstance().getReferencedIds(displayParams.metadataId, AccessRights.JOB_METADATA);
                    }
                }
            }

            @Override
            protected void onPostExecute2()
            {
                if (StringUtils.hasItems(referenced))
                {
                    referencedIds = new ArrayList(referenced);
                }

                stopProgress();

                rebuildInputFields(getLayoutInflater(), (LinearLayout) findViewById(R.id.inputFieldContainer));
            }
        }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);
    }

    /**
     * Hides the keyboard and tells the focused text or number model that it lost focus, which
     * makes it commit the typed value through onMetadataSet or onMetadataCleared.
     */
    private void clearFocus()
    {
        dismissKeyboard();

        if (focusedListener != null && focusedView != null)
        {
            focusedListener.onFocusChanged(focusedView, false);
        }

        // Cleared after notifying, so a second call does not notify the same model again.
        focusedListener = null;
        focusedView = null;
    }

    /**
     * Stores a new attribute object holding only the chosen values instead of changing the
     * definition, so the definition keeps its full value list for later choices.
     */
    void onAttributeSet(AbacAttribute choice, List set)
    {
        AbacAttribute entry;

        if (suppressUpdates)
        {
            return;
        }

        entry = new AbacAttribute()
                .setId(choice.getId())
                .setLabel(choice.getLabel())
                .setValues(set);

        // clear the removal flag and update the attribute list
        removedAttributeIds.remove(choice.getId());

        // A clear followed by a set therefore leaves the id only in the changed set, and the
        // caller sees the attribute as set.
        changedAttributeIds.add(choice.getId());

        attributeValues.put(choice.getId(), entry);

        invalidateOptionsMenu();

        if (displayParams != null && displayParams.parentId != null)
        {
            Map update = new HashMap();
            update.put(choice.getId(), entry);

            // The failsafe copy receives the whole attribute object, while metadata updates send
            // only the value.
            FailsafeRecordsManager.getInstance().updateJobAttributes(displayParams.parentId, update, null);
        }

        if (editorCallbacks != null)
        {
            editorCallbacks.onAttributeSet(choice, entry);
        }
    }

    /**
     * Wires the keyboard action of a row's text input; read-only screens skip this. The last row
     * of a group gets the done action, which closes the screen through editorActionListener, and
     * other rows get displayParams.columnCount as their action. The metadata id tag is copied onto
     * the input so that focusNextField can find its position.
     */
    private void configureInputField(View container, boolean hasNext)
    {
        if (displayParams.readOnly)
        {
            return;
        }

        TextView text = container.findViewById(R.id.inputField);

        if (text != null)
        {
            // 6 is IME_ACTION_DONE
            text.setImeOptions(hasNext ? displayParams.columnCount : 6);
            text.setTag(R.id.metadata_id_tag, container.getTag(R.id.metadata_id_tag));
            text.setOnEditorActionListener(editorActionListener);
        }
    }

    /**
     * Stores a metadata entry built from the field's name, its command and the new value, then
     * updates the same sets, menu, failsafe record and callbacks as onAttributeSet.
     */
    void onMetadataSet(JobDefinition choice, MetadataValue value)
    {
        MetadataEntry entry;

        if (suppressUpdates)
        {
            return;
        }

        entry = new MetadataEntry()
                .setMetadataId(choice.getName())
                .setKey(choice.getCommand())
                .setValue(value);

        // clear the removal flag and update the metadata list
        removedMetadataIds.remove(choice.getName());

        // An id stays in the changed set for the life of the screen even if the field is cleared
        // later, so the caller can see every field that was touched.
        changedMetadataIds.add(choice.getName());

        metadataValues.put(choice.getName(), entry);

        invalidateOptionsMenu();

        if (displayParams != null && displayParams.parentId != null)
        {
            Map update = new HashMap();
            update.put(choice.getName(), value);

            FailsafeRecordsManager.getInstance().updateJobParams(displayParams.parentId, update, null);
        }

        if (editorCallbacks != null)
        {
            editorCallbacks.onFieldSet(choice, value);
        }
    }

    /**
     * Ends the screen with the edits. A read-only screen just finishes with RESULT_CANCELED and
     * sets no result. Other screens return RESULT_OK with a SavedEntries extra and a flag telling
     * whether the call-to-action button was used.
     */
    private void finishWithResult()
    {
        // close the keyboard before navigating away
        clearFocus();

        this.resultCode = RESULT_CANCELED;
        this.resultIntent = null;

        if (displayParams.readOnly)
        {
            finish();

            return;
        }

        resultCode = RESULT_OK;

        // The removed id sets are copied into lists, while the value maps and changed sets are
        // passed as they stand. clearFocus above has already committed any value still being
        // typed.
        resultIntent = new Intent()
                .putExtra(
                        "extra_metadata_entries",
                        new SavedEntries(
                                metadataValues,
                                selectedTeamCategory,
                                new ArrayList(removedMetadataIds),
                                attributeValues,
                                new ArrayList(removedAttributeIds),
                                displayIndex,
                                templateIndex
                        )
                                .withChanges(
                                        changedMetadataIds,
                                        changedAttributeIds
                                )
                )
                .putExtra("extra_result_cta_button", ctaPressed);

        setResult(resultCode, resultIntent);

        finish();
    }

    /**
     * Adds the header only when the title or description is non-empty, and hides whichever one is
     * missing. jobTitleView is kept only when a title exists, so event 106 can update it later;
     * without a title that event is ignored.
     */
    private void addJobHeader(LayoutInflater inflater, ViewGroup container)
    {
        boolean hasJobTitle = TextUtils.isEmpty(displayParams.jobTitle) == false;
        boolean hasJobDescription = TextUtils.isEmpty(displayParams.jobDescription) == false;

        if (hasJobTitle || hasJobDescription)
        {
            LinearLayout header = (LinearLayout) inflater.inflate(R.layout.job_param_header, container, true);

            if (hasJobTitle)
            {
                jobTitleView = (TextView) header.findViewById(R.id.job_title);
                jobTitleView.setText(displayParams.jobTitle);
                jobTitleView.setVisibility(View.VISIBLE);
            }
            else
            {
                TextView jobTitle = (TextView) header.findViewById(R.id.job_title);
                jobTitle.setVisibility(View.GONE);
            }

            TextView jobDescription = (TextView) header.findViewById(R.id.job_description);

            if (hasJobDescription)
            {
                jobDescription.setText(displayParams.jobDescription);
                jobDescription.setVisibility(View.VISIBLE);
            }
            else
            {
                jobDescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True when templateIndex points inside templateTypes. With two types, -1 and 2 both give
     * false, while 0 and 1 give true.
     */
    private boolean hasTemplateType()
    {
        return templateIndex > -1 && !StringUtils.isEmpty(templateTypes) && templateIndex < templateTypes.size();
    }

    /**
     * Picks one sticky banner by priority: completed job, then read-only, then referenced fields.
     * Referenced fields show a locked message once the job has started and a will-lock message
     * before it starts. When none of these apply, no message is shown and the banner is left as it
     * is.
     */
    private void updateStatusBanner()
    {
        String message = null;
        int iconId = -1;

        if (jobCompleted)
        {
            message = getString(R.string.completed_job_param_banner);

            iconId = R.drawable.ic_lock;
        }

        else if (displayParams.readOnly)
        {
            message = getString(R.string.you_dont_have_permission);

            iconId = R.drawable.ic_lock;
        }

        else if (hasReferencedIds())
        {
            message = getString(jobStarted ? R.string.ref_fields_cant_be_edited : R.string.ref_fields_will_lock);

            iconId = jobStarted ? R.drawable.ic_lock : R.drawable.ic_unlock;
        }

        if (message != null)
        {
            statusView.setSticky(true);

            statusView.setDrawableTint(R.color.pa_white);

            statusView.showHtmlMessage(message, iconId, R.color.pa_grey_800);
        }
    }

    /**
     * Rebinds an existing row to the model for its category; the text, number and list models come
     * from viewTypeCache. A category outside the four handled here leaves the view unchanged.
     */
    private void bindFieldState(View container, JobDefinition definition)
    {
        switch (definition.getCategory())
        {
            case TEXT :
            {
                InputFieldViews.bindTextField(container, buildTextField(definition));

                break;
            }
            case NUMBER :
            {
                InputFieldViews.bindNumberField(container, buildNumberField(definition));

                break;
            }
            case LIST :
            {
                InputFieldViews.bindChoiceField(container, buildListOptions(definition), true);

                break;
            }
            case MULTI_SELECT_LIST :
            {
                InputFieldViews.bindMultiSelect(container, buildMultiSelectOptions(definition));

                break;
            }
        }
    }

    /**
     * Attribute rows are always multi-select and are bound to a newly built row model.
     */
    private void bindAttributeState(View container, AbacAttribute choice)
    {
        InputFieldViews.bindMultiSelect(container, buildAttributeOptions(choice));
    }

    /**
     * Adds a label and a multi-select row for each attribute. Each row is tagged with the
     * attribute id and recorded in inputViews and in a new inputIds list.
     */
    private void addAttributeFields(LayoutInflater inflater, LinearLayout parent)
    {
        if (attributes.size() > 0)
        {
            Iterator i = attributes.iterator();
            inputIds = new ArrayList();

            while (i.hasNext())
            {
                AbacAttribute choice = (AbacAttribute) i.next();

                InputFieldViews.MultiSelectFieldModel model = buildAttributeOptions(choice);
                View vi = InputFieldViews.createFieldView(inflater, choice.getLabel(), model, R.id.abac_attribute_id_tag, false);
                View ci = InputFieldViews.createMultiSelectView(inflater, model, parent);

                if (vi != null)
                {
                    parent.addView(vi);
                }

                if (ci != null)
                {
                    ci.setTag(R.id.abac_attribute_id_tag, choice.getId());

                    parent.addView(ci);

                    this.inputViews.put(choice.id, new WeakReference(ci));

                    inputIds.add(choice.id);

                    configureInputField(ci, i.hasNext());
                }
            }
        }
    }

    /**
     * Adds one label and one input row for each typed field, choosing the view pair by category;
     * fields without a category are left out. This method starts a new inputIds list, so when
     * metadata fields exist, next-field navigation runs through them only and not through the
     * attribute rows added before.
     */
    private void addMetadataFields(LayoutInflater inflator, LinearLayout parent)
    {
        if (metadataFields.size() > 0)
        {
            Iterator i = metadataFields.iterator();
            inputIds = new ArrayList();

            while (i.hasNext())
            {
                JobDefinition choice = (JobDefinition) i.next();
                View ci = null;
                View vi = null;

                if (choice.getCategory() == null)
                {
                    // ignore items with no type
                    continue;
                }

                switch (choice.getCategory())
                {
                    case TEXT :
                    {
                        InputFieldViews.PlainTextFieldModel model = buildTextField(choice);
                        vi = InputFieldViews.createFieldView(inflator, choice.getCommand(), model, R.id.metadata_id_tag, false);
                        ci = InputFieldViews.createTextView(inflator, model);

                        break;
                    }
                    case NUMBER :
                    {
                        InputFieldViews.NumberFieldModel model = buildNumberField(choice);
                        vi = InputFieldViews.createNumberView(inflator, choice.getCommand(), model, R.id.metadata_id_tag, false);
                        ci = InputFieldViews.createNumberInputView(inflator, model, null);

                        break;
                    }
                    case LIST :
                    {
                        InputFieldViews.ChoiceFieldModel model = buildListOptions(choice);
                        vi = InputFieldViews.createFieldView(inflator, choice.getCommand(), model, R.id.metadata_id_tag, false);
                        ci = InputFieldViews.createChoiceView(inflator, model, true);

                        break;
                    }
                    case MULTI_SELECT_LIST :
                    {
                        InputFieldViews.MultiSelectFieldModel model = buildMultiSelectOptions(choice);
                        vi = InputFieldViews.createFieldView(inflator, choice.getCommand(), model, R.id.metadata_id_tag, false);
                        ci = InputFieldViews.createMultiSelectView(inflator, model, parent);

                        break;
                    }
                }

                if (vi != null)
                {
                    parent.addView(vi);
                }

                if (ci != null)
                {
                    ci.setTag(R.id.metadata_id_tag, choice.getName());

                    parent.addView(ci);

                    this.inputViews.put(choice.getName(), new WeakReference(ci));

                    inputIds.add(choice.getName());

                    // i.hasNext() is false only for the last field, so only that field gets the
                    // done action.
                    configureInputField(ci, i.hasNext());
                }
            }
        }
    }

    /**
     * Rebuilds the header, the choice fields and all input fields
     */
    private void rebuildInputFields(LayoutInflater inflator, LinearLayout parent)
    {
        // Views are removed with updates suppressed, so callbacks from the old rows are not
        // recorded as edits. The cached focus is cleared because those views are gone, and the
        // removal also drops the progress bar if it is still attached.
        suppressUpdates = true;

        focusedListener = null;

        focusedView = null;

        parent.removeAllViews();

        suppressUpdates = false;

        // Parts are added in this order: banner, header, the display, template and team-category
        // choosers, attributes, metadata, and finally the call-to-action button.
        updateStatusBanner();

        addJobHeader(inflator, parent);

        // add catch all click handler
        parent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clearFocus();
            }
        });

        // Each chooser appears only when its list is non-empty, and configureInputField with false
        // gives it the done action.
        if (!StringUtils.isEmpty(displayTypes))
        {
            View vi = InputFieldViews.createFieldViewDefault(inflator, getString(R.string.display), null, false);

            // add the field label
            parent.addView(vi);

            View ci = InputFieldViews.createChoiceView(inflator, buildDisplayOptions(), false);

            // attach the buttons
            if (ci != null)
            {
                ci.setTag(R.id.metadata_id_tag, getString(R.string.display));

                parent.addView(ci);

                configureInputField(ci, false);
            }
        }

        if (!StringUtils.isEmpty(templateTypes))
        {
            // field type header
            View vi = InputFieldViews.createFieldViewDefault(inflator, getString(R.string.template_type), null, false);

            // add the field label
            parent.addView(vi);

            View ci = InputFieldViews.createChoiceView(inflator, buildTemplateOptions(), false);

            if (ci != null)
            {
                // attach the buttons
                parent.addView(ci);

                configureInputField(ci, false);
            }
        }

        if (!StringUtils.isEmpty(teamCategories))
        {
            // field type header
            View vi = InputFieldViews.createFieldViewDefault(inflator, getString(R.string.procedure_type), null, false);

            // add the field label
            parent.addView(vi);

            // add the procedure types
            View ci = InputFieldViews.createChoiceView(inflator, buildTeamCategoryOptions(), true);

            if (ci != null)
            {
                ci.setTag(R.id.metadata_id_tag, getString(R.string.procedure_type));

                // attach the buttons
                parent.addView(ci);

                configureInputField(ci, false);
            }
        }

        addAttributeFields(inflator, parent);

        addMetadataFields(inflator, parent);

        // The call-to-action button appears only when ctaText is set. It goes through
        // submitResult, which validates the referenced fields before returning.
        if (!TextUtils.isEmpty(displayParams.ctaText))
        {
            View wrapper = inflator.inflate(R.layout.wi_cta_button_wrapper, parent, true);
            Button button = (Button) wrapper.findViewById(R.id.wrappedCtaButton);

            button.setText(displayParams.ctaText);
            button.setBackgroundColor(customColorWrapper.secondaryAColor());
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    submitResult();
                }
            });
        }
    }

    /**
     * Opens the scanner for the field stored in pendingScanField. When checkAndRequestPermissions
     * reports false, it returns without scanning. Request code 1 matches the case in
     * onActivityResult.
     */
    private void launchCameraScanner()
    {
        if (checkAndRequestPermissions(true, new String[] {
                Manifest.permission.CAMERA
        }) == false)
        {
            return;
        }

        Intent intent = new Intent(this, PhoneScannerActivity.class);

        intent.putExtra("scanner_prompt", getString(R.string.take_scan));
        intent.putExtra("action_button_color", Integer.valueOf(customColorWrapper.secondaryAColor()));

        startActivityForResult(intent, 1);
    }

    /**
     * Same bounds check as hasTemplateType, applied to displayIndex and displayTypes.
     */
    private boolean hasDisplayTypeSet()
    {
        return displayIndex > -1 && !StringUtils.isEmpty(displayTypes) && displayIndex < displayTypes.size();
    }

    /**
     * Builds the team-category chooser once and caches it. The choices are the category names in
     * list order, so a selected option index maps straight back into teamCategories.
     */
    private InputFieldViews.ChoiceFieldModel buildTeamCategoryOptions()
    {
        if (viewTypeCache.containsKey("TEAM_CATEGORIES"))
        {
            return (InputFieldViews.ChoiceFieldModel) viewTypeCache.get("TEAM_CATEGORIES");
        }

        final List choices = new ArrayList(teamCategories.size());
        final InputFieldViews.ChoiceFieldModel build;

        for (TeamCategory category : (List<TeamCategory>) teamCategories)
        {
            choices.add(category.getName());
        }


        build = new InputFieldViews.ChoiceFieldModel()
        {
            @Override
            public boolean isClickable()
            {
                return !displayParams.readOnly;
            }

            @Override
            public String formatValue(Object data)
            {
                return getDisplayValue((TextView) data);
            }

            @Override
            public void onChoiceSelected(int option, String value)
            {
                selectedTeamCategory = (TeamCategory) teamCategories.get(option);

                invalidateOptionsMenu();
            }

            @Override
            public List getChoices()
            {
                return choices;
            }

            @Override
            public FragmentManager getFragmentManager()
            {
                return getSupportFragmentManager();
            }

            @Override
            public String getHintText()
            {
                // Read-only screens show no hint in an empty chooser.
                return displayParams.readOnly ? "" : super.getHintText();
            }

            @Override
            public String getTitle()
            {
                return getString(R.string.type);
            }

            @Override
            public boolean canSelect(View view)
            {
                // Clears text focus before the chooser opens, so a value still being typed is
                // committed first.
                clearFocus();

                return !displayParams.readOnly;
            }

            @Override
            public void onRemoved()
            {
                selectedTeamCategory = null;

                invalidateOptionsMenu();
            }

            public String getDisplayValue(TextView view)
            {
                String value = selectedTeamCategory == null ? null : selectedTeamCategory.getName();

                return value;
            }
        };

        viewTypeCache.put("TEAM_CATEGORIES", build);

        return build;
    }

    /**
     * List field chooser, cached by field name. Its options come from the field's list payload, or
     * are empty without one. A selection is stored as a list value, and removal clears the field.
     */
    private InputFieldViews.ChoiceFieldModel buildListOptions(JobDefinition definition)
    {
        if (viewTypeCache.containsKey(definition.getName()))
        {
            return (InputFieldViews.ChoiceFieldModel) viewTypeCache.get(definition.getName());
        }

        InputFieldViews.ChoiceFieldModel build = new InputFieldViews.ChoiceFieldModel()
        {
            @Override
            public boolean isClickable()
            {
                return !displayParams.readOnly;
            }

            @Override
            public boolean isEditable()
            {
                return !displayParams.readOnly;
            }

            @Override
            public String formatValue(Object data)
            {
                return getDisplayValue((TextView) data);
            }

            @Override
            public void onChoiceSelected(int option, String value)
            {

                MetadataValue entry = new MetadataValue();
                entry.setListValue(value);

                onMetadataSet(definition, entry);
            }

            @Override
            public List getChoices()
            {
                return definition.hasPayload() && definition.getPayloadType().isSetList() ? definition.getPayloadType().getList().getOptions() : Collections.EMPTY_LIST;
            }

            @Override
            public FragmentManager getFragmentManager()
            {
                return getSupportFragmentManager();
            }

            @Override
            public String getHintText()
            {
                return displayParams.readOnly ? "" : super.getHintText();
            }

            @Override
            public String getTitle()
            {
                return definition.getCommand();
            }

            @Override
            public boolean isSearchable()
            {
                // Search turns on above ten options, so 11 choices are searchable and 10 are not.
                return getChoices().size() > 10;
            }

            @Override
            public boolean canSelect(View view)
            {
                clearFocus();

                return !displayParams.readOnly;
            }

            @Override
            public void onRemoved()
            {
                onMetadataCleared(definition);
            }

            public String getDisplayValue(TextView view)
            {
                // Reads the current value from metadataValues each time, so the cached model
                // reflects resets and reloads; values that are not list values show as empty.
                MetadataEntry value = (MetadataEntry) metadataValues.get(definition.getName());

                return value != null && value.isSetValue() && value.getValue().isListValue() ? value.getValue().getListValue() : null;
            }

        };

        viewTypeCache.put(definition.getName(), build);

        return build;
    }

    /**
     * Display-type chooser, cached under a fixed key. It only moves displayIndex, which reaches
     * the caller through the result.
     */
    private InputFieldViews.ChoiceFieldModel buildDisplayOptions()
    {
        if (viewTypeCache.containsKey("DISPLAY_TYPES"))
        {
            return (InputFieldViews.ChoiceFieldModel) viewTypeCache.get("DISPLAY_TYPES");
        }

        InputFieldViews.ChoiceFieldModel build = new InputFieldViews.ChoiceFieldModel()
        {
            @Override
            public boolean isClickable()
            {
                return !displayParams.readOnly;
            }

            @Override
            public String formatValue(Object data)
            {
                return getDisplayValue((TextView) data);
            }

            @Override
            public void onChoiceSelected(int option, String value)
            {
                displayIndex = option;

                invalidateOptionsMenu();
            }

            @Override
            public List getChoices()
            {
                return displayTypes;
            }

            @Override
            public FragmentManager getFragmentManager()
            {
                return getSupportFragmentManager();
            }

            @Override
            public String getHintText()
            {
                return displayParams.readOnly ? "" : super.getHintText();
            }

            @Override
            public String getTitle()
            {
                return getString(R.string.display);
            }

            @Override
            public boolean canSelect(View view)
            {
                clearFocus();

                return !displayParams.readOnly;
            }

            @Override
            public void onRemoved()
            {
                // Removal restores the starting index rather than -1, so a source with an initial
                // display keeps it.
                displayIndex = initialDisplayIndex;

                invalidateOptionsMenu();
            }

            public String getDisplayValue(TextView view)
            {
                return hasDisplayTypeSet() ? (String) displayTypes.get(displayIndex) : null;
            }

        };

        viewTypeCache.put("DISPLAY_TYPES", build);

        return build;
    }

    private InputFieldViews.MultiSelectFieldModel buildMultiSelectOptions(JobDefinition definition)
    {
        // Not cached: each call builds a new row carrying the field's current saved entry, which
        // may be null.
        MetadataEntry field = (MetadataEntry) metadataValues.get(definition.getName());

        return new MetadataFieldRow(this, definition, field, definition);
    }

    private InputFieldViews.MultiSelectFieldModel buildAttributeOptions(AbacAttribute choice)
    {
        // Also not cached, so each bind sees the attribute's current saved selection.
        AbacAttribute field = (AbacAttribute) attributeValues.get(choice.getId());

        return new AttributeFieldRow(this, choice, field, choice);
    }

    /**
     * Copies only the start and end of a number range from the payload constraints. Returns null
     * when there is no payload or it holds no number constraint.
     */
    private NumberConstraints toFieldRecord(Constraints o)
    {
        NumberConstraints record;

        if (o == null || !o.isSetNumber())
        {
            return null;
        }

        record = new NumberConstraints();

        if (o.getNumber().isSetRangeEnd())
        {
            record.setRangeEnd(o.getNumber().getRangeEnd());
        }

        if (o.getNumber().isSetRangeStart())
        {
            record.setRangeStart(o.getNumber().getRangeStart());
        }

        return record;
    }

    private InputFieldViews.NumberFieldModel buildNumberField(JobDefinition definition)
    {
        // Number field model, cached by field name. It is locked (dirty) when the job has started
        // and the field is referenced, and flagged when the field is referenced; both flags are
        // set once, at first build.
        if (viewTypeCache.containsKey(definition.getName()))
        {
            return (InputFieldViews.NumberFieldModel) viewTypeCache.get(definition.getName());
        }

        MetadataEntry field = (MetadataEntry) metadataValues.get(definition.getName());
        InputFieldViews.NumberFieldModel model = new InputFieldViews.NumberFieldModel()
        {
            @Override
            public boolean isClickable()
            {
                return !displayParams.readOnly && !isDirty();
            }

            @Override
            public boolean isEditable()
            {
                return !displayParams.readOnly && !isDirty();
            }

            @Override
            public void onFocusChanged(View view, boolean hasFocus)
            {
                // edited is read before the superclass handles the focus change, so the check
                // below uses the state from before this change.
                boolean update = edited;

                super.onFocusChanged(view, hasFocus);

                if (hasFocus)
                {
                    // Remembered so that clearFocus can trigger this same commit later.
                    MetadataListActivity.this.focusedListener = this;
                    MetadataListActivity.this.focusedView = view;
                }
                else if (update)
                {
                    String textValue = ((TextView) view).getText().toString();

                    // Leaving the field empty clears the value. Otherwise the text must parse as a
                    // double; on failure the error is logged and the saved value stays unchanged.
                    if (TextUtils.isEmpty(textValue))
                    {
                        onMetadataCleared(definition);
                    }
                    else
                    {
                        MetadataValue entry = new MetadataValue();

                        try
                        {
                            entry.setNumber(Double.parseDouble((String) textValue));
                        }
                        catch (Throwable error)
                        {
                            MetadataListActivity.this.logger.error(error);

                            return;
                        }

                        onMetadataSet(definition, entry);
                    }
                }
            }

            @Override
            public String formatValue(Object target)
            {
                return getValue();
            }

            @Override
            public String getActionText()
            {
                return DirectorApp.getInstance().getString(R.string.scan);
            }

            @Override
            public String getValue()
            {
                // A stored 12.50 reads back as 12.5, 3.0 as 3 and 1.0E7 as 10000000. A non-number
                // value or a missing entry gives null.
                MetadataEntry entry = (MetadataEntry) metadataValues.get(definition.getName());

                // print without trailing zeros or exponent notation
                return entry != null && entry.isSetValue() && entry.getValue().isNumber() ? BigDecimal.valueOf(entry.getValue().getNumber()).stripTrailingZeros().toPlainString() : null;
            }

            @Override
            public void onLockClick(View view, TextView field)
            {
                // The action button scans a value, so the target field and view are remembered for
                // onActivityResult before the scanner opens.
                pendingScanField = definition;
                pendingScanView = field;

                launchCameraScanner();
            }

            @Override
            public NumberConstraints getConstraints()
            {
                // Rules resolved in loadReferencedValues take precedence; otherwise the range
                // comes straight from the field payload.
                if (fieldRules.containsKey(definition.getName()))
                {
                    return (NumberConstraints) fieldRules.get(definition.getName());
                }

                return toFieldRecord(definition.getPayloadType());
            }

            @Override
            public boolean isStrict()
            {
                return true;
            }
        };

        model.setDirty(isFieldLocked(field, definition.getName()));

        model.setFlagged(isReferenced(definition.getName()));

        viewTypeCache.put(definition.getName(), model);

        return model;
    }

    /**
     * Template-type chooser, built like the display chooser but moving templateIndex. It uses the
     * same title string as the team-category chooser.
     */
    private InputFieldViews.ChoiceFieldModel buildTemplateOptions()
    {
        if (viewTypeCache.containsKey("TEMPLATE_TYPES"))
        {
            return (InputFieldViews.ChoiceFieldModel) viewTypeCache.get("TEMPLATE_TYPES");
        }

        InputFieldViews.ChoiceFieldModel build = new InputFieldViews.ChoiceFieldModel()
        {
            @Override
            public boolean isClickable()
            {
                return !displayParams.readOnly;
            }

            @Override
            public String formatValue(Object data)
            {
                return getDisplayValue((TextView) data);
            }

            @Override
            public void onChoiceSelected(int option, String value)
            {
                templateIndex = option;

                invalidateOptionsMenu();
            }

            @Override
            public List getChoices()
            {
                return templateTypes;
            }

            @Override
            public FragmentManager getFragmentManager()
            {
                return getSupportFragmentManager();
            }

            @Override
            public String getHintText()
            {
                return displayParams.readOnly ? "" : super.getHintText();
            }

            @Override
            public String getTitle()
            {
                return getString(R.string.type);
            }

            @Override
            public boolean canSelect(View view)
            {
                clearFocus();

                return !displayParams.readOnly;
            }

            @Override
            public void onRemoved()
            {
                templateIndex = initialTemplateIndex;

                invalidateOptionsMenu();
            }

            public String getDisplayValue(TextView view)
            {
                return hasTemplateType() ? (String) templateTypes.get(templateIndex) : null;
            }

        };

        viewTypeCache.put("TEMPLATE_TYPES", build);

        return build;
    }

    /**
     * Text field model, cached by field name. It has the same lock, flag, focus-commit and scan
     * behaviour as the number model but stores raw text, and empty text clears the field.
     */
    private InputFieldViews.PlainTextFieldModel buildTextField(JobDefinition definition)
    {
        if (viewTypeCache.containsKey(definition.getName()))
        {
            return (InputFieldViews.PlainTextFieldModel) viewTypeCache.get(definition.getName());
        }

        MetadataEntry field = (MetadataEntry) metadataValues.get(definition.getName());
        InputFieldViews.PlainTextFieldModel model = new InputFieldViews.PlainTextFieldModel()
        {
            @Override
            public boolean isClickable()
            {
                return !displayParams.readOnly && !isDirty();
            }

            @Override
            public boolean isEditable()
            {
                return !displayParams.readOnly && !isDirty();
            }

            @Override
            public void onFocusChanged(View view, boolean hasFocus)
            {
                boolean update = edited;

                super.onFocusChanged(view, hasFocus);

                if (hasFocus)
                {
                    MetadataListActivity.this.focusedListener = this;
                    MetadataListActivity.this.focusedView = view;
                }
                else if (update)
                {
                    String textValue = ((TextView) view).getText().toString();

                    if (TextUtils.isEmpty(textValue))
                    {
                        onMetadataCleared(definition);
                    }
                    else
                    {
                        MetadataValue entry = new MetadataValue();
                        entry.setText(textValue);

                        onMetadataSet(definition, entry);
                    }
                }
            }

            @Override
            public String formatValue(Object target)
            {
                return getValue();
            }

            @Override
            public String getActionText()
            {
                return DirectorApp.getInstance().getString(R.string.scan);
            }

            @Override
            public String getValue()
            {
                MetadataEntry entry = (MetadataEntry) metadataValues.get(definition.getName());

                return entry != null && entry.isSetValue() && entry.getValue().isText() ? entry.getValue().getText() : null;
            }

            @Override
            public void onLockClick(View view, TextView field)
            {
                pendingScanField = definition;
                pendingScanView = field;

                launchCameraScanner();
            }
        };

        model.setDirty(isFieldLocked(field, definition.getName()));

        model.setFlagged(isReferenced(definition.getName()));

        viewTypeCache.put(definition.getName(), model);

        return model;
    }

    protected boolean hasReferencedIds()
    {
        return StringUtils.hasItems(referencedIds);
    }

    protected boolean isReferenced(String fieldId)
    {
        // referencedIds may be null when neither the intent nor the cache supplied ids.
        return referencedIds != null && referencedIds.contains(fieldId);
    }

    /**
     * Applies a dialog selection to the field with this id. Metadata field names are checked first
     * and receive selected list values; attribute ids come next and receive the values matched by
     * name. An id that matches neither is ignored.
     */
    public void applyAttributeChoice(Set choices, String fieldId)
    {
        // try to parse as metadata
        for (JobDefinition field : ((List<JobDefinition>) metadataFields))
        {
            if (field.getName().equals(fieldId))
            {
                MetadataValue value = new MetadataValue();
                SelectedListValues values = new SelectedListValues();

                values.setValues(choices);

                value.setSelectedListValues(values);

                onMetadataSet(field, value);

                return;
            }
        }

        // must be an attribute
        for (AbacAttribute choice : ((List<AbacAttribute>) attributes))
        {
            if (choice.getId().equals(fieldId))
            {
                onAttributeSet(choice, AbacHelper.filterByNames(choice.getValues(), choices));

                break;
            }
        }
    }

    protected void scrollToView(View view)
    {
        // Asks the scroll view to bring the view's hit rectangle, measured in its parent, into
        // sight, jumping there without animation.
        Rect location = new Rect();

        view.getHitRect(location);

        scrollView.requestChildRectangleOnScreen(findViewById(R.id.inputFieldContainer), location, true);
    }

    /**
     * Locks referenced fields once the job has started
     */
    protected boolean isFieldLocked(MetadataEntry entry, String id)
    {
        return jobStarted && isReferenced(id);
    }

    protected boolean validateReferencedInputs()
    {
        // don't check for values if they can't be changed
        if (!jobStarted && !StringUtils.isEmpty(metadataFields) && !StringUtils.isEmpty(referencedIds))
        {
            // Commits any value still being typed, so the entries marked below include it.
            clearFocus();

            for (String id : (ArrayList<String>) referencedIds)
            {
                WeakReference r = (WeakReference) inputViews.get(id);

                if (r != null && r.get() != null)
                {
                    View container = ((View) r.get()).findViewById(R.id.input_field_container);
                    TextView status = (TextView) ((View) r.get()).findViewById(R.id.input_field_error_message);
                    AppCompatEditText field = (SingleWatcherText) ((View) r.get()).findViewById(R.id.inputField);

                    if (field != null && TextUtils.isEmpty(field.getText()))
                    {
                        // set background and display an error message
                        container.setBackgroundResource(R.drawable.background_red_outline);

                        if (status != null)
                        {
                            status.setText(R.string.ref_values_are_required);

                            status.setVisibility(View.VISIBLE);
                        }

                        scrollToView(field);

                        return false;
                    }
                    else
                    {
                        container.setBackgroundResource(R.drawable.data_container_enabled);

                        if (status != null)
                        {
                            status.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // mark all the referenced entries
            for (String id : (ArrayList<String>) referencedIds)
            {
                MetadataEntry e = (MetadataEntry) metadataValues.get(id);

                if (e != null)
                {
                    e.setReferenced(true);
                }
            }
        }

        return true;
    }

    @Override
    public void onSelectionResult(Set selections, Object extras)
    {
        // The selection dialog passes the field or attribute id back as extras.
        applyAttributeChoice(selections, (String) extras);
    }

    @Override
    public String getClassName()
    {
        return "MetadataListActivity";
    }

    @Override
    public String getTrackScreenName()
    {

        return displayParams != null ? displayParams.trackScreenName : null;
    }

    /**
     * Cancels a running metadata load, so its result is not applied after the screen pauses.
     */
    protected void cancelPendingLoad()
    {
        if (pendingLoad != null)
        {
            pendingLoad.cancel(true);

            pendingLoad = null;
        }
    }

    protected void loadMetadataValues(final String metadataId)
    {
        // Starts a background job lookup unless a load is already running or the id is blank. The
        // post step applies only when the screen is alive and this load was not cancelled. It sets
        // jobCompleted from the job's hasParent and redraws the banner only when that flag
        // changes.
        if ((pendingLoad == null || pendingLoad.isCancelled()) && StringUtils.hasText(metadataId))
        {
            pendingLoad = new TaskExecutor.Task()
            {
                boolean hasParent = false;

                @Override
                protected void runInBackground()
                {
                    InternalJob job = JobManager.getInstance().getJobById(metadataId);

                    job.delete();

                    hasParent = job.hasParent();
                }

                @Override
                protected void onCancelled2()
                {
                    super.onCancelled2();

                    pendingLoad = null;
                }

                @Override
                protected void onPostExecute2()
                {
                    if (isAlive() && pendingLoad != null && !pendingLoad.isCancelled())
                    {
                        // only update the UI if the record has changed
                        if (jobCompleted != hasParent)
                        {
                            jobCompleted = hasParent;

                            updateStatusBanner();
                        }
                    }

                    // Cleared in every case, so the next onResume can start a new load.
                    pendingLoad = null;
                }
            };

            ThreadPoolTaskExecutor.getInstance().executeDefault(pendingLoad);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 1 is the camera scan started by launchCameraScanner; other codes go to the
        // superclass.
        switch (requestCode)
        {
            case 1 :
            {
                final JobDefinition choice = pendingScanField;
                final TextView field = pendingScanView;

                // The pending targets are cleared before the result is checked, so a cancelled
                // scan leaves nothing behind.
                pendingScanField = null;

                pendingScanView = null;

                if (resultCode == RESULT_OK && data != null && choice != null && field != null)
                {
                    if (choice.getCategory() == FieldType.TEXT || choice.getCategory() == FieldType.NUMBER)
                    {
                        // update the metadata record as well and refresh the UI
                        String label = data.getStringExtra("scanned_content");

                        // An empty scan changes nothing.
                        if (TextUtils.isEmpty(label))
                        {
                            return;
                        }

                        MetadataValue value = new MetadataValue();

                        if (choice.getCategory() == FieldType.TEXT)
                        {
                            value.setText(label);

                            field.setText(label);
                        }
                        else
                        {
                            double number;

                            // A scanned number is shown without trailing zeros, so 42.0 shows as
                            // 42. Text that does not parse shows a toast and leaves the field
                            // unchanged.
                            try
                            {
                                number = Double.parseDouble(label);
                                value.setNumber(number);
                                field.setText(BigDecimal.valueOf(number).stripTrailingZeros().toPlainString());
                            }
                            catch (Exception error)
                            {
                                ToastUtils.showToastDuration(getString(R.string.input_not_numeric), Toast.LENGTH_SHORT);

                                return;
                            }
                        }

                        // The view text is set directly, so the scanned value is stored here
                        // rather than through the model's focus commit.
                        onMetadataSet(choice, value);
                    }
                }

                break;
            }

            default :
            {
                super.onActivityResult(requestCode, resultCode, data);

                break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initial load
        displayParams = getIntent().getParcelableExtra("extra_display_params");

        // A missing extra falls back to defaults: editable, resettable and without ids. No
        // callbacks are then found, so the screen closes.
        if (displayParams == null)
        {
            displayParams = new DisplayParams();
        }

        // Callbacks must be registered under the parent id before this screen starts; a collected
        // reference counts as missing.
        if (displayParams.parentId != null)
        {
            WeakReference r = (WeakReference) sCallbacks.get(displayParams.parentId);

            if (r != null && r.get() != null)
            {
                editorCallbacks = (EditorCallbacks) r.get();
            }
        }

        // now create the view with custom action bar
        setupCustomActionBarWithView((displayParams.title != null) ? displayParams.title : getString(R.string.filter_and_sort), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        setContentView(R.layout.metadata_list_activity);

        // A missing started flag is treated as started, which locks referenced fields.
        jobStarted = getIntent().getBooleanExtra("extra_job_started", true);
        // ids that will 'lock' when the job starts
        referencedIds = getIntent().getStringArrayListExtra("extra_referenced_metadata_ids");
        jobCompleted = getIntent().getBooleanExtra("extra_job_completed", false);
        hideMetadata = getIntent().getBooleanExtra("extra_hide_metadata", false);
        statusView = (StatusView) findViewById(R.id.job_params_status);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        // With no source, or with every list empty (metadata ignored when hidden), a toast is
        // shown and the screen closes before any view is built.
        MetadataSource sources = editorCallbacks != null ? editorCallbacks.getSource() : null;

        // only show this page when there is an use for it
        if (sources == null || StringUtils.allEmpty(hideMetadata ? null : sources.metadataFields, sources.attributes, sources.teamCategories, sources.displayTypes))
        {
            ToastUtils.showToastDuration(getString(R.string.no_metadata), Toast.LENGTH_LONG);

            finish();
        }
        else
        {
            metadataFields = hideMetadata || sources.metadataFields == null ? new ArrayList() : sources.metadataFields;

            attributes = sources.attributes == null ? new ArrayList() : sources.attributes;

            teamCategories = sources.teamCategories == null ? new ArrayList() : sources.teamCategories;

            displayTypes = sources.displayTypes == null ? new ArrayList() : sources.displayTypes;

            // templateTypes come from the source's referencedIds field, which holds the
            // constructor's templateTypes argument.
            templateTypes = sources.referencedIds == null ? new ArrayList() : sources.referencedIds;

            // The current and initial indices both start from the source; saved entries below may
            // move the current ones.
            displayIndex = initialDisplayIndex = sources.initialDisplayIndex;

            templateIndex = initialTemplateIndex = sources.initialTemplateIndex;

            // load stored values
            SavedEntries savedEntries = (SavedEntries) getIntent().getSerializableExtra("extra_metadata_entries");

            // Entries in the intent take priority, and the callbacks' saved entries are used only
            // when the intent has none. Null maps inside them keep the empty defaults, while the
            // indices and team category are always taken.
            if (savedEntries == null && editorCallbacks != null)
            {
                savedEntries = editorCallbacks.getSavedEntries();
            }

            if (savedEntries != null)
            {
                if (savedEntries.metadataValues != null)
                    metadataValues = savedEntries.metadataValues;

                if (savedEntries.attributeValues != null)
                    attributeValues = savedEntries.attributeValues;

                selectedTeamCategory = savedEntries.teamCategory;

                displayIndex = savedEntries.displayIndex;

                templateIndex = savedEntries.templateIndex;
            }

            // apply additional filters
            boolean showAll = !displayParams.showAll;

            // Fields with a nonzero delay are dropped when displayParams.showAll is false; when it
            // is true, they stay only if they already have a saved value. A delayed field without
            // a value is therefore never shown. The views are built only after
            // loadReferencedValues finishes its background step.
            for (Iterator i = metadataFields.iterator(); i.hasNext();)
            {
                JobDefinition field = (JobDefinition) i.next();
                boolean hasDelay = field.getDelay() != 0;

                if (showAll && hasDelay || (hasDelay && !metadataValues.containsKey(field.getName())))
                {
                    i.remove();
                }
            }

            // initialize the fields
            loadReferencedValues();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.metadata_list_menu, menu);

        // The reset item is hidden when reset is disabled, when the screen is read-only, or when
        // there is nothing to reset: no metadata values, no team category and no display type in
        // range.
        if (!displayParams.allowReset || displayParams.readOnly || (metadataValues.isEmpty() && selectedTeamCategory == null && !hasDisplayTypeSet()))
        {
            menu.removeItem(R.id.reset_filters);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home :
            {
                // The home button commits typed values and leaves the same way as the back key.
                clearFocus();
                finishWithResult();

                break;
            }
            case R.id.reset_filters :
            {
                // Resets run only after the user confirms in the dialog.
                displayConfirmationDialog(getString(R.string.reset_filters_title), getString(R.string.reset_filters_confirm), getString(R.string.reset_str), getString(R.string.cancel_str), new NoOpDialogListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        resetAttributeEdits();
                        resetMetadataEdits();
                    }
                });

                break;
            }
            default :
            {
                return super.onOptionsItemSelected(item);
            }
        }

        return true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Pausing stops the job load and event handling, commits any typed value and removes the
        // progress bar; onResume restarts the load and the subscriptions.
        cancelPendingLoad();

        EventBus eventBus = EventBus.getInstance();

        eventBus.unsubscribe(110, eventListener);
        eventBus.unsubscribe(106, eventListener);
        eventBus.unsubscribe(116, eventListener);

        clearFocus();

        stopProgress();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        UIUtils.tintMenuIcon(this, menu.findItem(R.id.reset_filters), R.color.pa_white);

        return true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        EventBus eventBus = EventBus.getInstance();

        eventBus.subscribe(110, eventListener);
        eventBus.subscribe(106, eventListener);
        eventBus.subscribe(116, eventListener);

        if (displayParams != null)
        {
            loadMetadataValues(displayParams.metadataId);
        }
    }

    protected void submitResult()
    {
        // require that any referenced metadata ids have values
        if (validateReferencedInputs())
        {
            // Reached only when the referenced fields are filled, so the result can be marked as
            // coming from the button.
            this.ctaPressed = true;

            finishWithResult();
        }
    }

    @Override
    public void startProgress()
    {
        // Creates a centred indeterminate spinner once and appends it to the input container;
        // stopProgress or rebuildInputFields removes it.
        if (progressBar == null)
        {
            progressBar = new ProgressBar(this, null, android.R.attr.indeterminateProgressStyle);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            progressBar.setLayoutParams(params);
        }

        if (progressBar != null)
        {
            LinearLayout view = (LinearLayout) findViewById(R.id.inputFieldContainer);

            view.addView(progressBar);
        }
    }

    @Override
    public void stopProgress()
    {
        if (progressBar != null)
        {
            LinearLayout view = (LinearLayout) findViewById(R.id.inputFieldContainer);

            view.removeView(progressBar);
        }
    }

    public static void registerCallbacks(String contextId, EditorCallbacks callbacks)
    {
        // Stores callbacks under a parent id for the next screen to find; only a weak reference is
        // kept.
        sCallbacks.put(contextId, new WeakReference(callbacks));
    }

    /**
     * Screen options passed in the intent. readFromParcel reads the fields in exactly the order
     * writeToParcel writes them, so a new field must be added at the same position in both.
     */
    public static class DisplayParams implements Parcelable
    {
        public static final Parcelable.Creator<DisplayParams> CREATOR = new Parcelable.Creator<DisplayParams>()
        {
            @Override
            public DisplayParams createFromParcel(Parcel in)
            {
                return new DisplayParams().readFromParcel(in);
            }

            @Override
            public DisplayParams[] newArray(int size)
            {
                return new DisplayParams[size];
            }
        };
        /**
         * For flagging disabled fields
         */
        public boolean readOnly;
        /**
         * configureInputField uses this as the keyboard action of every row except the last in its
         * group.
         */
        public int columnCount = 3;
        /**
         * Reset filters menu
         */
        public boolean allowReset = true;

        /**
         * When false, fields with a delay are hidden; when true, delayed fields that have a saved
         * value are shown.
         */
        public boolean showAll = false;

        /**
         * Activity titles
         */
        public String title;
        public String jobTitle;
        public String jobDescription;

        /**
         * Call to action text
         */
        public String ctaText;

        public String trackScreenName;
        public Map extras;

        /**
         * Set only through setIds. parentId keys the callback registry and the failsafe updates;
         * metadataId keys reloads, events and rule resolution.
         */
        private String parentId;
        private String metadataId;


        @Override
        public int describeContents()
        {
            return 0;
        }

        public String getMetadataId()
        {
            return metadataId;
        }

        public DisplayParams readFromParcel(Parcel source)
        {
            readOnly = source.readByte() == 1;
            columnCount = source.readInt();
            allowReset = source.readByte() == 1;
            showAll = source.readByte() == 1;
            title = source.readString();
            jobTitle = source.readString();
            jobDescription = source.readString();
            ctaText = source.readString();
            parentId = source.readString();
            trackScreenName = source.readString();
            metadataId = source.readString();
            // extras is read into a new map each time the parameters are read from a parcel.
            source.readMap((extras = new HashMap()), null);

            return this;
        }

        public void setIds(String parentId, String metadataId)
        {
            this.metadataId = metadataId;
            this.parentId = parentId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeByte((byte) (readOnly ? 1 : 0));
            dest.writeInt(columnCount);
            dest.writeByte((byte) (allowReset ? 1 : 0));
            dest.writeByte((byte) (showAll ? 1 : 0));
            dest.writeString(title);
            dest.writeString(jobTitle);
            dest.writeString(jobDescription);
            dest.writeString(ctaText);
            dest.writeString(parentId);
            dest.writeString(trackScreenName);
            dest.writeString(metadataId);
            dest.writeMap(extras);
        }
    }

    /**
     * Supplied by the screen that opens this editor. It receives each set and clear as it happens,
     * and it provides the source lists, saved entries, current values and refreshed display
     * parameters.
     */
    public interface EditorCallbacks
    {
        SavedEntries getSavedEntries();

        Map getValues();

        void onFieldSet(JobDefinition field, MetadataValue value);

        void onFieldCleared(JobDefinition field);

        void onAttributeCleared(AbacAttribute choice);

        void onAttributeSet(AbacAttribute choice, AbacAttribute values);

        DisplayParams resolveDisplayParams(DisplayParams data);

        MetadataSource getSource();
    }

    /**
     * Lists the editor shows; the initial indices default to -1, meaning no choice.
     */
    public static class MetadataSource implements Serializable
    {
        /**
         * Optional starting index
         */
        public int initialDisplayIndex = -1;
        public int initialTemplateIndex = -1;

        public List metadataFields;
        public List attributes;
        public List teamCategories;
        public List displayTypes;

        /**
         * Holds the templateTypes constructor argument, which the activity reads as its template
         * list.
         */
        private final List referencedIds;

        public MetadataSource(List metadataFields, List attributes, List teamCategories, List displayTypes, List templateTypes)
        {
            this.metadataFields = metadataFields;
            this.attributes = attributes;
            this.teamCategories = teamCategories;
            this.displayTypes = displayTypes;
            this.referencedIds = templateTypes;
        }

        /**
         * Optional starting index
         */
        public MetadataSource setDisplayIndex(int displayIndex)
        {
            this.initialDisplayIndex = displayIndex;

            return this;
        }

        /**
         * Optional starting index
         */
        public MetadataSource setTemplateIndex(int templateIndex)
        {
            this.initialTemplateIndex = templateIndex;

            return this;
        }
    }

    /**
     * Result and restore payload holding the value maps, the chosen team category and indices, the
     * removed ids, and, through withChanges, the ids changed during the session.
     */
    public static class SavedEntries implements Serializable
    {
        public Map metadataValues;
        public Map attributeValues;
        public TeamCategory teamCategory;
        public List removedMetadataIds;
        public List removedAttributeIds;
        public Set changedAttributeIds;
        public Set changedMetadataIds;
        public int displayIndex;
        final int templateIndex;

        public SavedEntries(Map metadataValues, TeamCategory teamCategory, List removedMetadataIds, Map attributeValues, List removedAttributeIds, int displayIndex, int templateIndex)
        {
            this.metadataValues = metadataValues;
            this.teamCategory = teamCategory;
            this.removedMetadataIds = removedMetadataIds;
            this.attributeValues = attributeValues;
            this.removedAttributeIds = removedAttributeIds;
            this.displayIndex = displayIndex;
            this.templateIndex = templateIndex;
        }


        public Map getAttributeValues()
        {
            return attributeValues;
        }


        public Map getMetadataValues()
        {
            return metadataValues;
        }


        /**
         * Attaches the changed id sets after construction and returns this for chaining.
         */
        public SavedEntries withChanges(Set changedMetadataIds, Set changedAttributeIds)
        {
            this.changedMetadataIds = changedMetadataIds;
            this.changedAttributeIds = changedAttributeIds;

            return this;
        }
    }
}
