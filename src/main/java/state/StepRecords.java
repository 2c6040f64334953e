package state;

import com.wi.director.persistence.db.ExecutionData;
import com.wi.director.persistence.db.StepState;

import java.util.EnumMap;
import java.util.Map;

/**
 * The stored execution records of one field of a step, one per state. When several records of a
 * state are added, the one updated last is kept; on equal times the later one wins.
 */
public class StepRecords
{
    private final String fieldId;
    private final Map<StepState, ExecutionData> records = new EnumMap<>(StepState.class);

    public StepRecords(String fieldId)
    {
        this.fieldId = fieldId;
    }

    public String getFieldId()
    {
        return fieldId;
    }

    public void addFieldValue(StepState state, ExecutionData value)
    {
        if (state == null || value == null)
        {
            return;
        }
        ExecutionData current = records.get(state);
        if (current == null || current.getUpdatedAt() <= value.getUpdatedAt())
        {
            records.put(state, value);
        }
    }

    public ExecutionData getStateRecord(StepState state)
    {
        return records.get(state);
    }

    public ExecutionData getByState(StepState state)
    {
        return getStateRecord(state);
    }

    public Map<StepState, ExecutionData> getRecords()
    {
        return records;
    }
}
