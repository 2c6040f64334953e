package checklist;

import androidx.recyclerview.widget.DiffUtil;

import mvp.BaseView;

/**
 * The sync error screen: the list of a job's sync errors, or a note that there are none.
 */
public interface SyncErrorView extends BaseView {

    /**
     * Shows the error list in place of the no-errors note.
     */
    void showDragHint();

    /**
     * Shows the no-errors note in place of the list.
     */
    void hideDragHint();

    /**
     * Applies the changes between the shown and the new errors to the list.
     */
    void setAdapter(DiffUtil.DiffResult diff);
}
