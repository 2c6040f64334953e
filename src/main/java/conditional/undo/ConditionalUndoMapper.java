/*
 * Builds two views of a job's step tree for conditional-logic undo. loadTemplateMap takes each
 * template under the root and snapshots, by client id, every regular step's hidden state and every
 * field's hidden state and current value. createUndoPlan reads an UndoRequest and picks the steps
 * and inputs inside one template that it names. Both walk the tree the same way: they recurse
 * through containers via loadChildren and stop at nodes whose StepImpl is a step. Visibility and
 * stored values come from the shared StepStateManager.
 */
package conditional.undo;

import app.featureflags.LaunchDarklyManager;
import app.jobs2.StepStateManager;
import app.model.ExecutionData;
import app.step.Field2;
import app.step.Step;
import app.step.StepImpl;

import checklist.ConditionalTemplateService;

import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.persistence.db.ExecutionRecord;
import com.wi.director.persistence.db.StepState;
import com.wi.director.ui.rn.conditional.domain.TemplateData;
import com.wi.director.ui.rn.conditional.domain.undo.MappedInputs;
import com.wi.director.ui.rn.conditional.domain.undo.MappedSteps;
import com.wi.director.ui.rn.conditional.domain.undo.MappedStepsAndInputs;
import com.wi.director.ui.rn.conditional.domain.undo.StepInputData;
import com.wi.director.ui.rn.conditional.domain.undo.UndoRequest;
import com.wi.director.ui.rn.conditional.presentation.ConditionalsHelper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import logger.SdkLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalUndoMapper implements ConditionalTemplateService{
    /**
     * Source of the hidden flags and stored field records for every lookup in this class.
     */
    private final StepStateManager dataManager;
    private final SdkLogger logger;

    public ConditionalUndoMapper(StepStateManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;

        logger = new SdkLogger("ConditionalLogicUndoMapper");
    }

    /**
     * Returns the value as ConditionalsHelper converts it, or null when there is no DATA record,
     * the field or its step or group is marked not applicable, or the record holds no data; that
     * null is stored as the input's current value.
     */
    private Object loadFieldValue(String jobId, String stepId) {
        com.wi.director.persistence.db.ExecutionData entityData = dataManager.getRecordForFieldOrStep(jobId, stepId, StepState.DATA);
        if (entityData != null && !entityData.isFieldNotApplicable() && !entityData.isStepOrGroupNotApplicable()) {
            ExecutionData modelData = entityData.getData();
            return modelData != null ? ConditionalsHelper.getFieldValueForType(modelData) : null;
        }
        return null;
    }

    private void collectStepMappings(
            InternalBaseStep internalStep,
            Map<String, MappedSteps.StepItem> mappedSteps,
            Map<String, MappedInputs.InputItem> mappedInputs
    ) {
        // The client id is both the map key and the item's id, so two steps that share a client id
        // collide.
        String stepId = internalStep.getClientId();
        String clientId = internalStep.getClientId();

        Intrinsics.checkNotNullExpressionValue(clientId, "step.clientId");
        // isStepHidden receives the node's selected flag along with its job step id.
        Boolean isHidden = dataManager.isStepHidden(
                internalStep.getJobBaseStepId(),
                internalStep.getSelected());

        MappedSteps.StepItem item = new MappedSteps.StepItem(clientId, isHidden);
        // putIfAbsent keeps the first step seen for a client id in walk order; a later duplicate
        // is only logged, never stored.
        if (mappedSteps.putIfAbsent(stepId, item) != null) {
            logger.logNotice(
                    "[CL] Duplicated step with same client " + internalStep.getClientId()
                            + " id for job: " + internalStep.getJobBaseStepId()
            );
        }

        // A step with no impl, step or field list still gets its step entry but adds no inputs.
        StepImpl stepImpl = internalStep.getStepImpl();
        if (stepImpl == null) {
            return;
        }

        Step step = stepImpl.getStep();
        if (step == null) {
            return;
        }

        Iterable<Field2> stepFields = step.stepFields;
        if (stepFields == null) {
            return;
        }

        int index = 0;
        for (Field2 field : stepFields) {
            String inputClientId = field.clientId;
            String stepClientId = internalStep.getClientId();

            Intrinsics.checkNotNullExpressionValue(stepClientId, "step.clientId");
            String fieldClientId = field.clientId;
            Intrinsics.checkNotNullExpressionValue(fieldClientId, "field.clientId");

            // Hidden state is looked up by job step id and field id, with the field's startHidden
            // passed as well.
            Boolean inputIsHidden = dataManager.isFieldHidden(
                    internalStep.getJobBaseStepId(),
                    field.id, field.startHidden
            );
            String jobBaseStepId = internalStep.getJobBaseStepId();
            Intrinsics.checkNotNullExpressionValue(jobBaseStepId, "step.jobBaseStepId");
            String fieldId = field.id;
            Intrinsics.checkNotNullExpressionValue(fieldId, "field.id");
            // The stored value is read by job step id and field id, not by client id.
            Object inputCurrentValue = loadFieldValue(jobBaseStepId, fieldId);
            MappedInputs.InputItem inputItem = new MappedInputs.InputItem(
                    stepClientId,
                    fieldClientId,
                    inputIsHidden,
                    inputCurrentValue
            );

            // Inputs are keyed by field client id across the whole template, so when the same
            // client id appears in two steps only the first one is kept.
            if (mappedInputs.putIfAbsent(inputClientId, inputItem) != null) {
                logger.logNotice(
                        "[CL] Duplicated input with same client " + field.clientId
                                + " id for job: " + internalStep.getJobBaseStepId()
                );
            }
            index += 1;
        }
    }

    /**
     * Adds one undo step for this node when the request's steps map has its client id, and one
     * undo input for each field whose client id is in the request's inputs map, skipping anything
     * already in the shared lists.
     */
    private void collectUndoItems(
            InternalBaseStep internalStep,
            List<ConditionalUndoStep> undoSteps,
            List<ConditionalUndoInput> undoInputs,
            UndoRequest undoRequest
    ) {
        Map<String, StepInputData> stepsUndoRequests = undoRequest.getSteps();
        if (stepsUndoRequests != null) {
            Map<String, StepInputData> filteredUndos = new LinkedHashMap<>();
            for (Map.Entry<String, StepInputData> entry : stepsUndoRequests.entrySet()) {
                // Only the entry keyed by this step's client id passes, and since map keys are
                // unique at most one entry survives.
                if (!Intrinsics.areEqual(internalStep.getClientId(), entry.getKey())) {
                    continue;
                }

                // The duplicate check compares step ids, the value ConditionalUndoStep stores, so
                // a step reached twice is planned once.
                Iterable<ConditionalUndoStep> iterable = undoSteps;
                Iterator<ConditionalUndoStep> iterator = iterable.iterator();
                Collection stepIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                while (iterator.hasNext()) {
                    ConditionalUndoStep it = iterator.next();
                    stepIds.add(it.getStepId());
                }
                boolean contains = ((List) stepIds).contains(internalStep.getId());
                if (contains) {
                    continue;
                }
                filteredUndos.put(entry.getKey(), entry.getValue());
            }

            Set<Map.Entry<String, StepInputData>> filteredEntries = filteredUndos.entrySet();
            // The loop runs at most once and never reads the entry's StepInputData, so only the
            // key's presence in the request matters.
            for (Map.Entry<String, StepInputData> filteredEntry : filteredEntries) {
                ConditionalUndoStep undoItem = new ConditionalUndoStep(
                        internalStep.getId(),
                        internalStep.getJobBaseStepId(),
                        Boolean.valueOf(internalStep.getSelected()).booleanValue()
                );
                undoSteps.add(undoItem);
            }
        }

        StepImpl stepImpl = internalStep.getStepImpl();
        if (stepImpl == null) {
            return;
        }

        Step step = stepImpl.getStep();
        if (step == null) {
            return;
        }

        Iterable<Field2> stepFields = step.stepFields;
        if (stepFields == null) {
            return;
        }

        for (Field2 field : stepFields) {
            // With no inputs map in the request, no input entries are added for any field.
            Map<String, StepInputData> inputsUndoRequests = undoRequest.getInputs();
            if (inputsUndoRequests == null) {
                continue;
            }

            Map<String, StepInputData> filteredInputUndos = new LinkedHashMap<>();
            for (Map.Entry<String, StepInputData> entry : inputsUndoRequests.entrySet()) {
                // Request entries are matched to this field by its client id.
                if (!Intrinsics.areEqual(entry.getKey(), field.clientId)) {
                    continue;
                }

                Iterable<ConditionalUndoInput> iterable = undoInputs;
                Iterator<ConditionalUndoInput> iterator = iterable.iterator();
                // Planned inputs are compared by field client id, so an input already planned from
                // an earlier step is not added again.
                Collection fieldClientIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                while (iterator.hasNext()) {
                    ConditionalUndoInput it = iterator.next();
                    fieldClientIds.add(it.getFieldClientId());
                }
                boolean contains = ((List) fieldClientIds).contains(entry.getKey());
                if (contains) {
                    continue;
                }
                filteredInputUndos.put(entry.getKey(), entry.getValue());
            }

            Set<Map.Entry<String, StepInputData>> filteredEntries = filteredInputUndos.entrySet();
            for (Map.Entry<String, StepInputData> filteredEntry : filteredEntries) {
                String fieldId = field.id;
                Intrinsics.checkNotNullExpressionValue(fieldId, "field.id");
                String key = filteredEntry.getKey();
                String jobBaseStepId = internalStep.getJobBaseStepId();
                Intrinsics.checkNotNullExpressionValue(jobBaseStepId, "step.jobBaseStepId");
                String title = internalStep.getId();
                Intrinsics.checkNotNullExpressionValue(title, "step.id");

                // Here key equals field.clientId, stepId receives the owning step's id, and
                // startHidden is the field's own default.
                ConditionalUndoInput undoItem = new ConditionalUndoInput(
                        fieldId,
                        key,
                        jobBaseStepId,
                        title,
                        Boolean.valueOf(field.startHidden).booleanValue()
                );
                undoInputs.add(undoItem);
            }
        }
    }

    private void collectTemplateMappings(
            InternalBaseStep internalStep,
            Map<String, MappedSteps.StepItem> mappedSteps,
            Map<String, MappedInputs.InputItem> mappedInputs
    ) {
        StepImpl stepImpl = internalStep.getStepImpl();
        if (stepImpl != null) {
            // A node counts as a regular step only when it has an impl whose isStep() is true;
            // such a node is mapped and its children are never visited.
            if (!stepImpl.isStep()) {
                stepImpl = null;
            }

            if (stepImpl != null) {
                collectStepMappings(internalStep, mappedSteps, mappedInputs);
                return;
            }
        }

        // Containers and nodes without an impl are walked through their loaded children, and a
        // null child list ends this branch.
        Iterable<InternalBaseStep> subSteps = internalStep.loadChildren();
        if (subSteps == null) {
            return;
        }

        for (InternalBaseStep subStep : subSteps) {
            Intrinsics.checkNotNullExpressionValue(subStep, "subStep");
            collectTemplateMappings(subStep, mappedSteps, mappedInputs);
        }
    }

    /**
     * The regular steps under the template step, at any depth (as collectTemplateMappings walks
     * them), are collected; anything else is only a container, and its loaded children are walked.
     */
    private void collectTemplateUndoItems(
            InternalBaseStep internalStep,
            List<ConditionalUndoStep> undoSteps,
            List<ConditionalUndoInput> undoInputs,
            UndoRequest undoRequest
    ) {
        StepImpl stepImpl = internalStep.getStepImpl();
        if (stepImpl != null) {
            if (!stepImpl.isStep()) {
                stepImpl = null;
            }

            if (stepImpl != null) {
                collectUndoItems(internalStep, undoSteps, undoInputs, undoRequest);
                return;
            }
        }

        Iterable<InternalBaseStep> children = internalStep.loadChildren();
        if (children == null) {
            return;
        }
        for (InternalBaseStep subStep : children) {
            Intrinsics.checkNotNullExpressionValue(subStep, "subStep");
            collectTemplateUndoItems(subStep, undoSteps, undoInputs, undoRequest);
        }
    }

    /**
     * Both result lists follow the order of the tree walk from rootStepGroup, the template step
     * that templateData names.
     */
    @Override
    public ConditionalUndoOutput createUndoPlan(
            TemplateData templateData,
            UndoRequest undoRequest,
            InternalBaseStep rootStepGroup
    ) {
        Intrinsics.checkNotNullParameter(templateData, "templateData");
        Intrinsics.checkNotNullParameter(undoRequest, "undoRequest");
        Intrinsics.checkNotNullParameter(rootStepGroup, "rootStepGroup");
        
        List<ConditionalUndoStep> undoSteps = new ArrayList<>();
        List<ConditionalUndoInput> undoInputs = new ArrayList<>();

        // Both lists start empty and are filled in place throughout the walk, so the duplicate
        // checks see items added from earlier steps.
        collectTemplateUndoItems(
                rootStepGroup,
                undoSteps,
                undoInputs,
                undoRequest
        );
        // The lists are handed to the output as built, without a copy.
        return new ConditionalUndoOutput(undoSteps, undoInputs);
    }

    @Override
    public Map<String, MappedStepsAndInputs> loadTemplateMap(InternalBaseStep rootStepGroup) {
        // With the undo-lib-enabled flag off the result is null, not an empty map.
        if (!LaunchDarklyManager.Companion.getInstance().isFeatureEnabled("undo-lib-enabled")) {
            return null;
        }

        Map<String, MappedStepsAndInputs> data = new LinkedHashMap<>();
        // A null root, or a root with no loaded children, yields an empty map.
        if (rootStepGroup == null) {
            return data;
        }

        Iterable<InternalBaseStep> templates = rootStepGroup.loadChildren();
        if (templates == null) {
            return data;
        }

        // Each direct child of the root is one template, keyed by its jobBaseStepId; put
        // overwrites, so when two templates share an id only the later one's mappings remain.
        for (InternalBaseStep template : templates) {
            // Fresh maps for each template keep the duplicate checks on client ids scoped to one
            // template.
            LinkedHashMap mappedSteps = new LinkedHashMap();
            LinkedHashMap mappedInputs = new LinkedHashMap();
            Intrinsics.checkNotNullExpressionValue(template, "template");
            collectTemplateMappings(template, mappedSteps, mappedInputs);
            String key = template.getJobBaseStepId();
            // toMap copies the working maps, so the stored MappedSteps and MappedInputs do not
            // share them.
            MappedInputs mappedInputs1 = new MappedInputs(MapsKt.toMap(mappedInputs));
            data.put(
                    key,
                    new MappedStepsAndInputs(
                            new MappedSteps(MapsKt.toMap(mappedSteps)),
                            mappedInputs1
                    )
            );
        }
        return data;
    }
}
