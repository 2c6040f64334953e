package presentation;

import java.util.List;

import mvp.BaseView;

/**
 * The saved templates tab of the template picker.
 */
public interface SavedTemplatesView extends BaseView {

    /**
     * The templates found, or an empty list.
     */
    void showTemplates(List templates);
}
