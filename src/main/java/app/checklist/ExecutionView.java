/*
 * Interface for the view side of checklist execution, extending ProgressErrorView. It has display
 * calls for items, step dialogs and prompts, attachments, toasts, badges, counters and progress.
 * It has queries for counts, scroll position, dirty state, titles and the job id, and getters for
 * icon drawables. runOnUi and postDelayed let callers hand work to the implementer as Runnables.
 * It holds no state or logic of its own; each implementer decides how every call is rendered and
 * where its values come from.
 */
package app.checklist;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.director.database.FileEntry;

import app.model.FieldType;

import com.wi.director.dao.generated.InternalBaseStep;
import com.wi.director.ui.rn.conditional.domain.undo.UndoAction;

import app.model.fields.LongField;

import app.model.fields.ReferenceFieldItem;

import app.message.Source;

import java.util.List;

import mvp.ProgressErrorView;

import app.step.Field2;

import app.dialog.ChoiceAdapter;

import checklist.CheckListPresenter;

public interface ExecutionView extends ProgressErrorView {
    void openUri(Uri uri, String filename, boolean isImage);
    void showStepNote(Field2 field, String note, String status, String source);
    void showItems(List stepError);
    void setRefreshing(boolean enabled);
    void setEditable(boolean editable);
    /**
     * Work is passed as a Runnable, so the implementer chooses when and on which thread it runs.
     */
    void runOnUi(Runnable action);
    void setStatusText(String text, boolean a);
    int getScrollPosition();
    void pushUndoAction(UndoAction uastep);
    void showBadge(int count);
    void setCheckable(boolean enabled);
    void setSubmitEnabled(boolean enabled);
    void setBusy(boolean busy);
    /**
     * Returns the implementer's ContentResolver, so callers can resolve Uri values without holding
     * their own Context.
     */
    ContentResolver getContentResolver();
    int getSelectedCount();
    void hideKeyboard();
    void finishView();
    Drawable getAddIcon();
    int getTotal();
    String getJobId();
    boolean isDirty();
    String getSubtitle();
    int getMaxProgress();
    boolean canUndo();
    void setStepItems(InternalBaseStep sortOrder, List labelValue);
    void refreshList();
    Drawable getWarningIcon();
    Drawable getInfoIcon();
    void clearSelection();
    void scrollToRow(int index, int quantityError);
    /**
     * Takes any RecyclerView.ItemDecoration, such as the StickyHeaderDecoration in this package,
     * to attach to the implementer's list.
     */
    void setItemDecoration(RecyclerView.ItemDecoration decoration);
    void showFieldEditor(Source idEditor);
    int getRowCount();
    void showStep(LongField field, boolean errorType, boolean dueItem, boolean b);
    void attachPhoto(Field2 uri, String title, Uri type);
    void updateCounter(int selectedCount, int min);
    String getLabel();
    void showDetails(InternalBaseStep step);
    void setSortOrder(List field, ChoiceAdapter.ChoiceListener text);
    void setProgress(int length);
    void showNotice(ReferenceFieldItem mailGunErrorcontent, String json);
    /**
     * Like runOnUi, but the long argument delays when the Runnable runs.
     */
    void postDelayed(Runnable runnable, long locations);
    void showOptions(String title, CheckListPresenter.SavedState selected, int checkedItem);
    void showPickerResult(CheckListPresenter.SavedState name, boolean title, int length, String selected);
    String getCurrentTitle();
    int getIndex();
    void showStepDialog(Field2 mailGunErroredData, String index, String inputData, String an);
    @Override
    void stopProgress();
    void attachSignature(Field2 bannerData, Uri uri, String index, String name);
    Drawable getEditIcon();
    void setStepDone(InternalBaseStep step, boolean fieldGuid);
    void attachFile(Field2 mailGunErrorData, Uri responseErrorData, String mailGunErrorCode, String b);
    Drawable getSecondaryIcon();
    void dismissDialog();
    void showLoading();
    void showStepPrompt(Field2 field, String value, String creator);
    void showConfirm(String text, String title, boolean creator);
    Drawable getPrimaryIcon();
    Drawable getSuccessIcon();
    Drawable getErrorIcon();
    Drawable getEmptyIcon();
    void saveStepEntry(Field2 mailGunErrorData, String uri, String index, String jsonString);
    Drawable getDeleteIcon();
    String getMessage();
    String translateKey(String key);
    void showStepResult(Field2 field, FileEntry originalData);
    void setOrientation(int orientation);
    void showToast(String message, String reportTitle);
    /**
     * The String array is passed through as it stands; the implementer decides how it is used for
     * the given field.
     */
    void requestPermissionsFor(Field2 field2, String[] field, String creator, FieldType userdata, boolean makeOfflineMode);
    int getPendingCount();
    int getStepCount();
    void showStepView(InternalBaseStep jsonError, View a);
    int getItemCount();
    void clearErrors();
}
