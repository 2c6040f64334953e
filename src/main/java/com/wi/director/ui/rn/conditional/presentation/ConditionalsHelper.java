/*
 * Turns execution data values into the forms the React Native conditional-logic bridge uses: a
 * type name, a plain value, or a WritableMap with unit data. It also forwards field updates and
 * data-fetch requests to ConditionalsSyncModule. Six types are supported (text, choice, boolean,
 * number, precise number and measurement), and the three numeric ones collapse to the type name
 * "number" and to Double values. notifyFieldUpdate chains the two-argument getTypeName and
 * getWritableMapWithValueAndUnitData before it calls onInputUpdate. fetchConditionalData gathers
 * job ids through addAllJobIdsWhereLogicVersionIsSet. All methods are static and share no state.
 */
package com.wi.director.ui.rn.conditional.presentation;

import com.facebook.react.bridge.WritableMap;
import com.wi.director.persistence.db.ExecutionDataEntity;
import com.wi.director.persistence.db.StepState;
import com.wi.director.ui.rn.common.presentation.RnCommonExtensions;
import com.wi.director.ui.rn.conditional.data.ConditionalsSyncModule;
import com.wi.director.ui.rn.conditional.domain.FieldRnUpdateData;
import com.wi.director.ui.rn.conditional.domain.undo.MappedStepsAndInputs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.jobs.JobModular;

import logger.SdkLogger;

import app.model.ExecutionData;

import app.step.BaseStep;

import app.jobs2.StepStateManager;

import app.template.JobTemplateModular;

public final class ConditionalsHelper {
    /**
     * Throws UnsupportedOperationException for any type outside the v1 set, null included. For
     * example, PRECISE_NUMBER gives "number", while TEXT_VALUE gives its own getFieldName().
     */
    public static final String getTypeName(ExecutionData.ExecutionDataType executionDataType) {
        if (!isConditionalsV1SupportedType(executionDataType)) {
            throw new UnsupportedOperationException("Type " + executionDataType + " not supported for v1 conditionals implementation");
        }
        return isNumber(executionDataType) ? "number" : executionDataType.getFieldName();
    }

    /**
     * Never returns null; when neither value yields a type it returns "". An unsupported type on
     * the first value throws inside the try, so the lookup ends with "" and the second value is
     * not tried.
     */
    public static final String getTypeName(ExecutionData executionData, ExecutionData otherExecutionData) {
        String str = null;
        try {
            ExecutionData.ExecutionDataType type;
            String typeName;
            // Falls back to the second value's type when the first has none
            if (executionData != null && (type = (ExecutionData.ExecutionDataType) executionData.getSetField()) != null
                    && (typeName = getTypeName(type)) != null) {
                str = typeName;
            } else if (otherExecutionData != null) {
                ExecutionData.ExecutionDataType otherType = (ExecutionData.ExecutionDataType) otherExecutionData.getSetField();
                if (otherType != null) {
                    str = getTypeName(otherType);
                }
            }
        } catch (UnsupportedOperationException e) {
            // The exception is logged and swallowed, so callers still get a string.
            new SdkLogger("ConditionalsHelper").logError(e);
        }
        return str == null ? "" : str;
    }

    /**
     * Adds the job id at most once, since each branch returns right after the first match. When
     * templates are set, the step group is never examined, even if the template list is null or
     * has no positive logicVersion.
     */
    private static final void addAllJobIdsWhereLogicVersionIsSet(JobModular jobModular, List<String> list) {
        if (jobModular.isTemplatesSet()) {
            Iterable<JobTemplateModular> templates = jobModular.getTemplates();
            if (templates != null) {
                Iterator<JobTemplateModular> it = templates.iterator();
                while (it.hasNext()) {
                    // Any logicVersion above zero qualifies; zero or a negative value does not.
                    if (((JobTemplateModular) it.next()).logicVersion > 0) {
                        String id = jobModular.getId();
                        list.add(id);
                        return;
                    }
                }
                return;
            }
            return;
        }
        if (jobModular.isStepGroupSet()) {
            // Only the direct children of the step group are checked, and only those that are step
            // groups with a source template.
            Iterator<?> stepIterator = jobModular.getStepGroup().children.iterator();
            while (stepIterator.hasNext()) {
                BaseStep baseStep = (BaseStep) stepIterator.next();
                if (baseStep.impl.isStepGroup() && baseStep.impl.getStepGroup().isSetSourceTemplate() && baseStep.impl.getStepGroup().sourceTemplate.logicVersion > 0) {
                    String id = jobModular.getId();
                    list.add(id);
                    return;
                }
            }
        }
    }

    /**
     * Does nothing when teamId or jobs is null. No event is sent when no job qualifies. For
     * example, with three jobs of which one has a template with logicVersion 2, a single id is
     * sent.
     */
    public static final void fetchConditionalData(String teamId, List<? extends JobModular> jobs) {
        if (teamId == null || jobs == null) {
            return;
        }
        ArrayList jobIds = new ArrayList();
        Iterator<? extends JobModular> it = jobs.iterator();
        while (it.hasNext()) {
            addAllJobIdsWhereLogicVersionIsSet(it.next(), jobIds);
        }
        if (!jobIds.isEmpty()) {
            ConditionalsSyncModule.Companion.onFetchConditionalDataEvent(teamId, jobIds);
        }
    }

    /**
     * Returns a Double for the three numeric types and getFieldValue() for text, choice and
     * boolean. It returns null for a null or unset value and for any other type. For example, a
     * MEASUREMENT_VALUE whose number.value is 3.5 gives 3.5, and its unit is dropped.
     */
    public static final Object getFieldValueForType(ExecutionData executionData) {
        ExecutionData.ExecutionDataType type = executionData != null ? (ExecutionData.ExecutionDataType) executionData.getSetField() : null;
        if (type == null) {
            return null;
        }
        switch (type) {
            case PRECISE_NUMBER:
                return Double.valueOf(executionData.getPreciseNumber().value);
            case MEASUREMENT_VALUE:
                return Double.valueOf(executionData.getMeasurementValue().number.value);
            case NUMBER:
                return Double.valueOf(executionData.getNumber());
            case TEXT_VALUE:
            case CHOICE_VALUE:
            case BOOLEAN_VALUE:
                return executionData.getFieldValue();
            default:
                return null;
        }
    }

    /**
     * A hidden step maps to CONDITIONAL_LOGIC_SHOW_SUCCESS; every other state, null included, maps
     * to SUCCESS.
     */
    public static final StepStateManager.SaveOutcome getSaveAndUploadDataResult(StepState stepState) {
        return stepState == StepState.STEP_HIDDEN ? StepStateManager.SaveOutcome.CONDITIONAL_LOGIC_SHOW_SUCCESS : StepStateManager.SaveOutcome.SUCCESS;
    }

    /**
     * Uses the same type mapping as getFieldValueForType but wraps the value in a map under key.
     * When the type is unset, executionData itself, possibly null, goes to createWritableMap; an
     * unsupported type gives null.
     */
    public static final WritableMap getWritableMapWithFieldValue(ExecutionData executionData, String key) {
        ExecutionData.ExecutionDataType type;
        if (executionData != null) {
            type = (ExecutionData.ExecutionDataType) executionData.getSetField();
        } else {
            type = null;
        }
        if (type == null) {
            return RnCommonExtensions.createWritableMap(executionData, key);
        }
        switch (type) {
            case PRECISE_NUMBER:
                return RnCommonExtensions.createWritableMap(executionData.getPreciseNumber().value, key);
            case MEASUREMENT_VALUE:
                return RnCommonExtensions.createWritableMap(executionData.getMeasurementValue().number.value, key);
            case NUMBER:
                return RnCommonExtensions.createWritableMap(executionData.getNumber(), key);
            case TEXT_VALUE:
            case CHOICE_VALUE:
            case BOOLEAN_VALUE:
                return RnCommonExtensions.createWritableMap(executionData.getFieldValue(), key);
            default:
                return null;
        }
    }

    public static final WritableMap getWritableMapWithValueAndUnitData(ExecutionData executionData) {
        // The value is stored under the key "value". A null map means an unsupported type, and
        // then no unit data is added.
        WritableMap writableMapWithFieldValue = getWritableMapWithFieldValue(executionData, "value");
        if (writableMapWithFieldValue != null) {
            RnCommonExtensions.putUnitData(writableMapWithFieldValue, executionData);
            return writableMapWithFieldValue;
        }
        return null;
    }

    /**
     * Null and every type not listed here return false.
     */
    public static final boolean isConditionalsV1SupportedType(ExecutionData.ExecutionDataType executionDataType) {
        return executionDataType == ExecutionData.ExecutionDataType.TEXT_VALUE || executionDataType == ExecutionData.ExecutionDataType.CHOICE_VALUE || executionDataType == ExecutionData.ExecutionDataType.BOOLEAN_VALUE || executionDataType == ExecutionData.ExecutionDataType.NUMBER || executionDataType == ExecutionData.ExecutionDataType.PRECISE_NUMBER || executionDataType == ExecutionData.ExecutionDataType.MEASUREMENT_VALUE;
    }

    public static final boolean isNumber(ExecutionData.ExecutionDataType executionDataType) {
        return executionDataType == ExecutionData.ExecutionDataType.NUMBER || executionDataType == ExecutionData.ExecutionDataType.PRECISE_NUMBER || executionDataType == ExecutionData.ExecutionDataType.MEASUREMENT_VALUE;
    }

    public static final void notifyFieldUpdate(ExecutionData executionData, ExecutionData otherExecutionData, FieldRnUpdateData fieldRnUpdateData, Map<String, MappedStepsAndInputs> map, String eventName) {
        // The type name is taken from either value, so it can still come from otherExecutionData
        // when executionData has no type.
        String typeName = getTypeName(executionData, otherExecutionData);
        WritableMap writableMapWithValueAndUnitData = getWritableMapWithValueAndUnitData(executionData);
        // Nothing is sent unless the current value produces a map; the other value's map passed
        // next may be null.
        if (writableMapWithValueAndUnitData == null) {
            return;
        }
        ConditionalsSyncModule.Companion.onInputUpdate(writableMapWithValueAndUnitData, getWritableMapWithValueAndUnitData(otherExecutionData), fieldRnUpdateData, typeName, map, eventName);
    }

    /**
     * Returns null for a null entity or missing data and throws for unsupported types. Unlike
     * getFieldValueForType, NUMBER goes through getFieldValue() here instead of
     * Double.valueOf(getNumber()).
     */
    public static final Object valueOrNull(ExecutionDataEntity executionDataEntity) {
        if ((executionDataEntity != null && executionDataEntity.getData() != null ? executionDataEntity.getData().getData() : null) == null) {
            return null;
        }
        if (isConditionalsV1SupportedType((ExecutionData.ExecutionDataType) executionDataEntity.getData().getData().getSetField())) {
            ExecutionData.ExecutionDataType type = (ExecutionData.ExecutionDataType) executionDataEntity.getData().getData().getSetField();
            // The nested ternary unwraps PRECISE_NUMBER and MEASUREMENT_VALUE to Double; every
            // other supported type goes through getFieldValue().
            return type != ExecutionData.ExecutionDataType.PRECISE_NUMBER ? type != ExecutionData.ExecutionDataType.MEASUREMENT_VALUE ? executionDataEntity.getData().getData().getFieldValue() : Double.valueOf(executionDataEntity.getData().getData().getMeasurementValue().number.value) : Double.valueOf(executionDataEntity.getData().getData().getPreciseNumber().value);
        }
        throw new UnsupportedOperationException("Type " + executionDataEntity.getData().getData().getSetField() + " not supported for v1 conditionals implementation");
    }
}
