/*
 * Lookup helpers that walk from an InternalBaseStep through its step implementation view to its
 * Field2 list and pick entries by client id. They build FieldIdsData from the first match, number
 * part items for display, and filter parts by job base step id. Every method is static and keeps
 * no state. The chained lookups return null when a step, its view or its field list is missing,
 * but findItemByClientId throws when its key is present and holds no match. Client id comparisons
 * use Intrinsics.areEqual, so a null id matches only a null id.
 */
package app.util;

import checklist.FieldIdsData;

import kotlin.collections.CollectionsKt;

import app.jobs2.StepStateManager;

import app.model.fields.ConfigurableFieldItem;
import app.model.fields.DataFieldItem;
import app.model.fields.FieldItem;
import app.model.fields.IntField;
import app.model.fields.LongField;
import app.model.fields.TextField;

import app.step.BaseStep;
import app.step.Field2;
import app.step.Step;

import com.wi.director.dao.generated.InternalBaseStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class JobUtils2
{
    /**
     * Returns null when the step, its implementation view or its field list is null, or when no
     * field has the client id. Otherwise it pairs the first matching field's id and client id with
     * the step's job base step id and the step's own id.
     */
    public static FieldIdsData findJobStepInfo(InternalBaseStep step, String clientId)
    {
        Step stepImpl = step == null ? null : step.getStepImplView();
        Field2 jobClient = stepImpl == null || stepImpl.stepFields == null ? null : stepImpl.stepFields.stream().filter(f -> Intrinsics.areEqual(f.clientId, clientId)).findFirst().orElse(null);
        return jobClient == null
                ? null
                : new FieldIdsData(
                jobClient.getId(), jobClient.getClientId(), step.getJobBaseStepId(), step.getId());
    }

    /**
     * Keeps only the children whose parent step id equals parentJobBaseStepId, in list order, then
     * returns the FieldIdsData of the first of them that holds a field with clientId, or null.
     * childSteps itself must not be null.
     */
    public static FieldIdsData findJobStepInfoByParent(List<InternalBaseStep> childSteps, String clientId, String parentJobBaseStepId)
    {
        List<InternalBaseStep> filteredSteps = new ArrayList<>();
        for (InternalBaseStep step : childSteps)
        {
            if (Intrinsics.areEqual(step.getParentStepId(), parentJobBaseStepId))
            {
                filteredSteps.add(step);
            }
        }

        InternalBaseStep jobStep = filteredSteps
                .stream()
                .filter(finder -> findJobStepInfo(finder, clientId) != null)
                .findFirst()
                .orElse(null);
        // The winning step is resolved a second time here, because the filter above kept only the
        // step and not the FieldIdsData it produced.
        return jobStep != null ? findJobStepInfo(jobStep, clientId) : null;
    }

    /**
     * Uses the same null-tolerant chain as findJobStepInfo, starting from the part's entity, but
     * returns the Field2 itself instead of FieldIdsData.
     */
    public static Field2 findJobByClientIdInPart(LongField part, String clientId)
    {
        InternalBaseStep entity = part == null ? null : part.getEntity();
        Step step = entity == null ? null : entity.getStepImplView();
        List<Field2> fields = step == null ? null : step.stepFields;

        return fields == null ? null : findJobByClientId(fields, clientId);
    }

    /**
     * A linear scan that returns the first field with that client id, or null. The list must be
     * non-null, and the order of jobsData decides which duplicate wins.
     */
    public static Field2 findJobByClientId(List<Field2> jobsData, String clientId)
    {
        for (Field2 it : jobsData)
        {
            if (Intrinsics.areEqual(it.clientId, clientId))
            {
                return it;
            }
        }

        return null;
    }

    /**
     * Returns the one-based display number of item among its siblings as a string, or null when
     * item is not numbered. IntFields and visible LongFields count from zero within each run. A
     * LongField whose step isStepHidden reports as hidden is skipped unless allowHiddenFields is
     * true, in which case dataManager is never called. Example: [IntField A, LongField B,
     * TextField, IntField C] gives A=0, B=1 and C=0, so C yields "1" and B yields "2".
     */
    public static String nextSequenceNumber(List<? extends FieldItem> itemsWithSequenceNumber, ConfigurableFieldItem item, boolean allowHiddenFields, StepStateManager dataManager) {
        int i = -1;
        List<Pair<FieldItem, Integer>> fieldItemsWithSequenceNumber = new ArrayList<>();
        for (FieldItem fieldItem : itemsWithSequenceNumber) {
            Pair<FieldItem, Integer> it = null;
            // a text field restarts the numbering
            if (fieldItem instanceof TextField) {
                i = -1;
            } else if ((fieldItem instanceof LongField &&
                    (allowHiddenFields || !dataManager.isStepHidden(((LongField) fieldItem).getEntity().getJobBaseStepId(), ((LongField) fieldItem).getEntity().getSelected())))) {
                i += 1;
                it = TuplesKt.to(fieldItem, i);
            } else if (fieldItem instanceof IntField) {
                i += 1;
                it = TuplesKt.to(fieldItem, i);
            }
            if (it != null) {
                fieldItemsWithSequenceNumber.add(it);
            }
        }
        Pair<FieldItem, Integer> itemWithEntityField = null;
        for (Pair<FieldItem, Integer> pair : fieldItemsWithSequenceNumber) {
            // Matching is by entity equality, and the first entry with the same entity wins. Every
            // numbered entry must be a ConfigurableFieldItem, or the cast throws.
            if (Intrinsics.areEqual(((ConfigurableFieldItem) pair.getFirst()).getEntity(), item.getEntity())) {
                itemWithEntityField = pair;
                break;
            }
        }
        if (itemWithEntityField != null) {
            return String.valueOf(((Number) itemWithEntityField.getSecond()).intValue() + 1);
        }
        return null;
    }

    /**
     * A null list yields null; otherwise the result is the first part whose entity step holds a
     * field with clientId.
     */
    public static LongField findPartWithJob(List<LongField> parts, String clientId) {
        return parts == null
                ? null
                : parts.stream().filter(
                it -> JobUtils2.findJobByClientIdInPart((LongField) it, clientId) != null).findFirst().orElse(null);
    }

    /**
     * Looks up the bucket stored under clientId and returns its first item whose display name
     * equals that same clientId. A missing key returns null, but a present bucket with no such
     * item throws NoSuchElementException, so callers must handle both outcomes.
     */
    public static DataFieldItem findItemByClientId(Map<String, ? extends List<DataFieldItem>> itemsByClientId, String clientId) {
        DataFieldItem item = null;
        List<DataFieldItem> filteredList = itemsByClientId.get(clientId);
        if (filteredList != null) {
            for (DataFieldItem dataFieldItem : filteredList) {
                if (Intrinsics.areEqual(dataFieldItem.getDisplayName(), clientId)) {
                    item = dataFieldItem;
                    break;
                }
            }
            if (item == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        return item;
    }

    /**
     * step and step.impl must be non-null. When fields exist, the returned list is the step's own
     * stepFields reference, not a copy.
     */
    public static List<Field2> getJobSteps(BaseStep step) {
        // Never returns null. A missing step or field list yields CollectionsKt.emptyList() instead.
        List<Field2> result = !step.impl.isStep()
                ? CollectionsKt.emptyList()
                : step.impl.getStep().stepFields == null ? CollectionsKt.emptyList() : step.impl.getStep().stepFields;
        return result;
    }

    /**
     * Keeps, in input order, the LongField items whose name equals jobBaseStepId. Other FieldItem
     * types and parts with a null name are dropped, and an empty input gives a new empty list.
     */
    public static List<LongField> filterByJobBaseStep(List<FieldItem> parts, String jobBaseStepId) {
        List<LongField> result;
        List<LongField> tmpPartItems = new ArrayList<>();
        for (FieldItem o : parts) {
            if (o instanceof LongField) {
                tmpPartItems.add((LongField) o);
            }
        }
        List<LongField> stepParts = new ArrayList<>();
        for (LongField part : tmpPartItems) {
            if (part.getName() != null && Intrinsics.areEqual(part.getName(), jobBaseStepId))
                stepParts.add(part);
        }
        result = stepParts;
        return result;
    }
}
