/*
 * A FieldItem describing a trace entry: a TeamCategory, a span name, an operation, a sampled flag
 * and an owning step. The owner is fixed by the constructor, whose parameter is called name but
 * holds the step. The other four fields start as null or false and are set afterwards.
 */
package app.model.fields;

import java.util.Objects;
import notice.TeamCategory;
import com.wi.director.dao.generated.InternalBaseStep;

public class TraceField extends FieldItem {

    private TeamCategory trace;

    private String spanName;

    private boolean sampled;

    private String operation;

    private InternalBaseStep owner;

    public TraceField(String code, String description, InternalBaseStep name) {
        super(2, code, description);
        this.owner = name;
    }

    /**
     * Equality and hashCode cover trace, spanName, operation and sampled but not owner. Fields
     * built for different steps therefore compare equal when the rest matches. sampled is boxed
     * for Objects.equals, which gives the same result as ==.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof TraceField)) return false;
        if(!super.equals(o)) return false;
        TraceField that = (TraceField) o;
        return Objects.equals(trace, that.trace)
                && Objects.equals(spanName, that.spanName)
                && Objects.equals(operation, that.operation)
                && Objects.equals(sampled, that.sampled);
    }

    public TeamCategory getTrace() {
        return trace;
    }

    public String getOperation() {
        return operation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), trace, spanName, operation, sampled);
    }

    public InternalBaseStep getOwner() {
        return owner;
    }

    public String getSpanName() {
        return spanName;
    }

    public boolean isSampled() {
        return sampled;
    }

    public void setTrace(TeamCategory trace) {
        this.trace = trace;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setSampled(boolean sampled) {
        this.sampled = sampled;
    }

    public void setSpanName(String spanName) {
        this.spanName = spanName;
    }
}
