package state;

import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.StepState;

import app.steps.StepStateMachine;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored execution records of one job step: the step's own records, one per state, and the
 * records of each of its fields. The step's state machine is cached here once built.
 */
public class JobState
{
    private final Map<StepState, ExecutionData> stepRecords = new EnumMap<>(StepState.class);
    private final Map<String, StepRecords> fields = new LinkedHashMap<>();
    private StepStateMachine stepStateMachine;

    /**
     * When several records of a state are added, the one updated last is kept; on equal times the
     * later one wins.
     */
    public void addStepValue(StepState state, ExecutionData value)
    {
        if (state == null || value == null)
        {
            return;
        }
        ExecutionData current = stepRecords.get(state);
        if (current == null || current.getUpdatedAt() <= value.getUpdatedAt())
        {
            stepRecords.put(state, value);
        }
    }

    public ExecutionData getStepRecord(StepState state)
    {
        return stepRecords.get(state);
    }

    public StepRecords getField(String fieldId)
    {
        return fields.get(fieldId);
    }

    public StepRecords getStepRecords(String fieldId)
    {
        return getField(fieldId);
    }

    public void putField(String fieldId, StepRecords records)
    {
        fields.put(fieldId, records);
    }

    public Collection<StepRecords> getRecords()
    {
        return fields.values();
    }

    public StepStateMachine getStepStateMachine()
    {
        return stepStateMachine;
    }

    public void setStepStateMachine(StepStateMachine stepStateMachine)
    {
        this.stepStateMachine = stepStateMachine;
    }
}
