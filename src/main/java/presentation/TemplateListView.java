package presentation;

import java.util.ArrayList;
import java.util.Map;

import mvp.BaseView;

/**
 * The template picker as its selection controller drives it.
 */
public interface TemplateListView extends BaseView {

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
