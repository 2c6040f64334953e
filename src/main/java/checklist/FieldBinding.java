package checklist;

import app.model.fields.DataFieldItem;

import com.wi.director.ui.inputs.FieldInputValidator;
import com.wi.director.ui.inputs.ValueInputDelegate;

/**
 * Input delegate that exposes its validation callback and the field it edits.
 */
interface FieldBinding extends ValueInputDelegate {

    /**
     * The callback that receives validation results for the field set through setField.
     */
    FieldInputValidator.ValidationCallback getValidator();

    void setField(DataFieldItem field);
}
