/*
 * Records a data field whose evaluation failed, along with the exception, any partial result value
 * and whether the item can be retried. The error and result are set after construction.
 */
package app.model.fields;

import app.step.Field2;
import com.wi.director.persistence.db.ExecutionData;
import expr.Value;
import java.util.Objects;

public class FailedFieldItem extends DataFieldItem {
    private boolean retryable;
    private Exception error;
    private Value result;

    public FailedFieldItem(Field2 field, String key, String name,
                           String sourceName, String description,
                           String placeholder, String hint, int index,
                           ExecutionData storage, boolean sortable,
                           boolean dirty, boolean inline, boolean retryable) {
        // This constructor takes name before sourceName, the reverse of DataFieldItem's order, and
        // passes them on in DataFieldItem's order.
        super(field, key, sourceName, name, description, placeholder, hint, index,
                storage, sortable, dirty, inline);
        this.retryable = retryable;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public void setResult(Value result) {
        this.result = result;
    }

    public Exception getError() {
        return error;
    }

    public Value getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FailedFieldItem)) return false;
        if (!super.equals(o)) return false;
        FailedFieldItem that = (FailedFieldItem) o;
        return Objects.equals(error, that.error) &&
                retryable == that.retryable &&
                Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        // Hashes only result beyond the base fields. Equal items always share result, so equal
        // items still hash the same.
        return Objects.hash(super.hashCode(), result);
    }
}
