/*
 * Receives autocomplete results for the field last given to setField. It copies them onto the
 * presenter's stored step for that field and shows them as problems on the bound input view.
 */
package checklist;

import app.checklist.ExecutionView;
import app.model.fields.DataFieldItem;

import com.wi.director.ui.inputs.FieldInputValidator;
import com.wi.director.ui.inputs.InputView;

import logger.SdkLogger;

import java.util.List;

/**
 * Associates an input view and a field.
 * Receives the results of validation and shows them on the input view
 * while the field is still the one that was validated.
 */
public class ChecklistFieldValidator implements FieldInputValidator.ValidationCallback {
    
    private final SdkLogger log = new SdkLogger("ChecklistFieldValidator") ;
    
    private InputView inputView ;
    
    private DataFieldItem field ;
    
    /**
     * Key captured by setField; it stays null until setField is first called, and until then
     * onResult ignores every result.
     */
    private String fieldKey ;
    
    private final ExecutionView host ;
    
    private final CheckListPresenter presenter ;

    public ChecklistFieldValidator(ExecutionView host, CheckListPresenter presenter) {
        super();
        this.host = host;
        this.presenter = presenter;
    }

    @Override
    public void onResult(List autoCompleteItems) {
    	// Results that arrive after the host is gone are dropped. So are results for a field whose
    	// description or field key changed since setField, because the current key is recomputed
    	// and compared with the stored one.
    	if (host.isAlive()) {
    	     if (fieldKey != null && fieldKey.equals(fieldKeyOf(field))) {
    	         field = presenter.findExistingStep(field) ;
    	         field.setItems(autoCompleteItems) ;
    	         
    	         if (inputView != null) {
                     inputView.setProblems(autoCompleteItems);
                 }
    	         else {
    	             log.logNotice("No input view on field validated for field " + fieldKey);
    	         }
    	     }  
    	}
    }
    
    
    public String fieldKeyOf(DataFieldItem field) {
        return field == null ? "" : field.getDescription() + ":" + field.getField().getKey() ;
    }
    
    public void setField(DataFieldItem field) {
        this.field = field;
        this.fieldKey = fieldKeyOf(field) ;
    }
    
    public void setInputView(InputView input) {
        this.inputView = input;
    }
}
