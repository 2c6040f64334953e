package presentation;

import java.util.List;

import mvp.BaseView;

/**
 * The document sync status screen: a list of stored documents.
 */
public interface DocumentsView extends BaseView {

    void showDocuments(List documents);

    void showError(Throwable throwable);
}
