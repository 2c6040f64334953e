package presentation;

import java.util.ArrayList;
import java.util.Map;

import mvp.ProgressErrorView;

/**
 * The template picker as its selection controller drives it (with progress while a picked
 * template's metadata is checked).
 */
public interface TemplateListView extends ProgressErrorView {

    void updateSelectedCount(int selectedTemplateCount);

    /**
     * The picked templates and template sets, and the ids of everything picked, in pick order.
     */
    void onTemplatesSelected(Map selection, Map steps, ArrayList refs);

    void showRefsError(String titleMsg, String detailMsg);

    String getRefsTitleMessage();

    /**
     * Message for a template that references job parameters the job lacks.
     */
    String getRefsDetailMessage(String existingJobName);

    /**
     * Message for a template that can't be added here.
     */
    String getCopyBlockedMessage();
}
