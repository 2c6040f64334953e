package checklist;

import java.util.Objects;

/**
 * Identifiers of a checklist field and of the step it belongs to.
 *
 * Immutable; equality / hashCode cover all four ids.
 */
public final class FieldIdsData {

    private final String fieldId;
    private final String fieldClientId;
    private final String jobBaseStepId;
    private final String stepId;

    /**
     * No null checks here; equals and hashCode both accept null ids.
     */
    public FieldIdsData(String fieldId, String fieldClientId, String jobBaseStepId, String stepId) {
        this.fieldId = fieldId;
        this.fieldClientId = fieldClientId;
        this.jobBaseStepId = jobBaseStepId;
        this.stepId = stepId;
    }

    public String getFieldId() { return fieldId; }

    public String getFieldClientId() { return fieldClientId; }

    public String getJobBaseStepId() { return jobBaseStepId; }

    public String getStepId() { return stepId; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so instanceof admits no subclass and equality stays symmetric.
        if (!(other instanceof FieldIdsData)) return false;
        FieldIdsData that = (FieldIdsData) other;
        return Objects.equals(fieldId, that.fieldId)
                && Objects.equals(fieldClientId, that.fieldClientId)
                && Objects.equals(jobBaseStepId, that.jobBaseStepId)
                && Objects.equals(stepId, that.stepId);
    }

    @Override
    public int hashCode() {
        // Folds the ids in declared order with multiplier 31; a null id contributes 0.
        int h = Objects.hashCode(fieldId);
        h = 31 * h + Objects.hashCode(fieldClientId);
        h = 31 * h + Objects.hashCode(jobBaseStepId);
        h = 31 * h + Objects.hashCode(stepId);
        return h;
    }

    @Override
    public String toString() {
        return "FieldIdsData(fieldId=" + fieldId
                + ", fieldClientId=" + fieldClientId
                + ", jobBaseStepId=" + jobBaseStepId
                + ", stepId=" + stepId + ")";
    }
}
