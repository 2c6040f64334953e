/*
 * Contract for loading a step's template map and for building an undo plan that applies an undo
 * request for a conditional template to a target step.
 */
package checklist;

import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.ui.rn.conditional.domain.TemplateData;
import com.wi.director.ui.rn.conditional.domain.undo.UndoRequest;

import conditional.undo.ConditionalUndoOutput;

import java.util.Map;

public interface ConditionalTemplateService {

    Map loadTemplateMap(InternalBaseStep step);

    ConditionalUndoOutput createUndoPlan(
            TemplateData conditionalTemplate,
            UndoRequest undoRequest,
            InternalBaseStep targetStep);
}
