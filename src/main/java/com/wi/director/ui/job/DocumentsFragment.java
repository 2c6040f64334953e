/*
 * Shows a job's documents in a ListView with an attach footer row and serves as the view that
 * DocumentPresenter calls back. The presenter owns the list and its state; the adapter reads
 * count, items and removability straight from it, while showSyncing redraws and toggles the empty,
 * list and loading views after each task. Attaching starts from the footer or from a pending Uri
 * held by the host activity, goes through the system content picker under request code 18, and
 * ends in presenter.attachDocument; removal goes through a confirmation dialog to
 * presenter.removeDocument.
 */
package com.wi.director.ui.job;

import app.checklist.ActivityView;
import app.checklist.StepStateSource;
import app.director.database.FileEntry;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.dialog.NoOpDialogListener;
import app.jobs2.DocumentsManagerImpl;
import app.permission.IntentUtils;
import app.permission.ThemeColors;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;
import app.util.UIUtils;
import app.util2.AppInfo;
import app.util2.ToastUtils;

import com.wi.director.DirectorApp;
import com.wi.director.R;
import com.wi.director.ui.common.DirectorMvpFragment;

public class DocumentsFragment extends DirectorMvpFragment<ActivityView, DocumentPresenter> implements ActivityView {
  /**
   * Set from onAttach as a BaseExecutionActivity and nulled in onDetach.
   */
  private BaseExecutionActivity activity;
  private ListView docsList;
  private DocumentAdapter adapter;
  private View emptyView;
  private View loadingView;
  private View footerView;

  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
      presenter.onDocumentSelected(position);
    }

  };
  private View.OnClickListener attachClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Checked in order: blocked editing is handled by the activity, then any pending activity
      // action runs, and only otherwise does the picker open.
      if (activity.isEditingBlocked()) {
        activity.handleEditingBlocked();
      } else if (activity.hasPendingAction()) {
        activity.runPendingAction();
      } else {
        openDocumentPicker();
      }
    }
  };

  private StepStateSource getSettings() {
    return activity.getStepStateSource();
  }

  public static DocumentsFragment newInstance() {
    DocumentsFragment frag = new DocumentsFragment();
    // Retained across configuration changes, so the presenter and its list survive activity
    // recreation while onAttach rebinds the activity field.
    frag.setRetainInstance(true);
    return frag;
  }

  @Override
  protected DocumentPresenter createPresenter2() {
    return new DocumentPresenter(this,
      ThreadPoolTaskExecutor.getInstance(),
      DocumentsManagerImpl.getInstance(),
      DirectorApp.getInstance2().getAnalyticsTracker(),
      new ThemeColors(getActivity()));
  }

  /*
        This function opens the document picker.
      */
  public void openDocumentPicker() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    // Any MIME type is accepted; CATEGORY_OPENABLE limits the choices to content that can be
    // opened as a stream.
    intent.setType("*/*");
    intent.addCategory(Intent.CATEGORY_OPENABLE);

    try {
      startActivityForResult(Intent.createChooser(intent, getString(R.string.attach_document)), 18);
    }
    catch (ActivityNotFoundException e) {
      ToastUtils.showToastDuration(getString(R.string.operation_failed), Toast.LENGTH_LONG);
    }
  }

  public void refreshView2() {
    // Returns before onCreateView has built the list, or when isAlive() is false.
    if (docsList == null || !isAlive()) {
      return;
    }
    presenter.setSettings(getSettings());

    // The footer carrying the attach action is hidden when the step does not allow attaching.
    final boolean attachEnabled = activity.getStepStateSource().isAttachEnabled();
    if (footerView != null) {
      if (attachEnabled) {
        footerView.setVisibility(View.VISIBLE);
      }
      else {
        footerView.setVisibility(View.GONE);
      }
    }
    if (presenter != null) {
      presenter.refreshDocuments(activity.getJobId());
    }
  }

  @Override
  public void showSyncing() {
    if (adapter == null || !isAlive()) {
      return;
    }
    // The adapter reads the presenter's current list, so this picks up whatever the last task
    // stored.
    adapter.notifyDataSetChanged();
    final boolean isEmpty = presenter.isEmpty();
    final boolean isShowing = presenter.isShowing();
    StringUtils.setVisible(emptyView, isEmpty);
    // The list stays visible in the empty state so its footer, and with it the attach action, can
    // still be reached.
    StringUtils.setVisible(docsList, isShowing || isEmpty);
    loadingView.setVisibility(View.GONE);
    if (isEmpty) {
      presenter.setDocumentState(DocumentPresenter.DocumentState.empty);
    }
    else if (isShowing) {
      presenter.setDocumentState(DocumentPresenter.DocumentState.showing);
      // Removing before adding keeps exactly one footer on the list however often this runs.
      docsList.removeFooterView(footerView);
      docsList.addFooterView(footerView);
    }
  }

  @Override
  public void showError(Throwable t) {
    if (!isAlive()) {
      return;
    }
    ToastUtils.showToast(AppInfo.getErrorMessage(t));
  }

  @Override
  public ContentResolver getContentResolver() {
    // Used by the presenter for its size and empty-content checks on a picked Uri.
    return getContext().getContentResolver();
  }

  @Override
  public String getTrackScreenName() {
    return activity.isIssue() ? "Issue_document" : "Job_document";
  }

  @Override
  public void showRecord(FileEntry document) {
    activity.openDocument(document);
  }

  @Override
  public void closeView() {
    // Reached when the presenter finds the picked content empty.
    showErrorDialog(getString(R.string.operation_failed), getString(R.string.error_file_no_content), null, false);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {

    super.onActivityResult(requestCode, resultCode, resultData);

    if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
      // The document selected by the user won't be returned in the intent.
      // Instead, a URI to that document will be contained in the return intent
      // provided to this method as a parameter.
      // Pull that URI using resultData.getData().
      activity.onDocumentPicked();
      // onDocumentPicked runs before the attach starts; a null data Uri is rejected inside
      // attachDocument with a "File can not be found" error.
      presenter.attachDocument(resultData.getData(), activity.getJobId(), activity.getStepId());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    this.activity = (BaseExecutionActivity) activity;
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
    trackCreateView();
    // Settings reach the presenter before the first refresh, so canRemove sees the edit flag when
    // rows are bound.
    presenter.setSettings(getSettings());
    View view = inflater.inflate(R.layout.docs_lyt, container, false);
    // The load starts before the list and adapter exist; showSyncing returns early while adapter
    // is null.
    presenter.refreshDocuments(activity.getJobId());
    docsList = (ListView) view.findViewById(R.id.docsList);
    emptyView = view.findViewById(R.id.tv_empty_view);
    docsList.setOnItemClickListener(itemClickListener);
    adapter = new DocumentAdapter();
    loadingView = view.findViewById(R.id.pb_loading);
    footerView = inflater.inflate(R.layout.docs_footer_item, docsList, false);
    footerView.findViewById(R.id.l_attach_docs).setOnClickListener(attachClickListener);
    final TextView textView = (TextView) footerView.findViewById(R.id.tv_attach_docs_text);
    textView.setTextColor(presenter.getAccentColor());
    final ImageView imageView = (ImageView) footerView.findViewById(R.id.iv_attach_docs_icon);
    imageView.setColorFilter(presenter.getAccentColor());
    // The footer is added before setAdapter, which ListView requires on older platform versions.
    docsList.addFooterView(footerView);
    docsList.setAdapter(adapter);

    // Attach a document handed over by the activity, if there is one.
    Uri uri = activity.getPendingDocumentUri();
    if (uri != null) {
      presenter.attachDocument(uri, activity.getJobId(), activity.getStepId());
    }

    return view;
  }

  @Override
  public void onDetach() {
    activity = null;
    super.onDetach();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void showEmptyState() {
    // Reached when the picked content fails the presenter's size check; the value 100 is formatted
    // into the message.
    showErrorDialog(getString(R.string.operation_failed), getString(R.string.error_max_file_upload_limit, Long.valueOf(100L)), null, false);
  }

  @Override
  public void showMessage(String fileName, boolean added, String storageName) {
    if (!isAlive()) {
      return;
    }
    // The toast is skipped for an empty name, but the list is redrawn either way.
    if (app.util2.StringUtils.isNotEmpty(fileName)) {
      ToastUtils.showToast(getString(added ? R.string.document_added : R.string.document_removed, fileName));
    }
    showSyncing();
  }

  @Override
  public void startProgress() {
    if (!isAlive()) {
      return;
    }
    activity.startProgress(getString(R.string.please_wait));
  }

  @Override
  public void stopProgress() {
    if (!isAlive()) {
      return;
    }
    activity.stopProgress();
  }

  @Override
  public String getScreenName() {
    return "DocumentsFragment";
  }

  @Override
  protected boolean requiresPresenter() {
    return true;
  }

  /**
   * Called by the presenter for the row position just after the footer; it opens an email to the
   * address from the activity's details.
   */
  @Override
  public void refreshView() {
    if (activity.isEditingBlocked()) {
      activity.handleEditingBlocked();
      return;
    }
    try {
      IntentUtils.sendEmail(getActivity(), activity.getDetails().getEmail(), "", "");
    } catch (Throwable t) {
      // Any Throwable is logged and shown as a long toast instead of escaping the click.
      screenTracker.logError(t);
      ToastUtils.showToastDuration(AppInfo.getErrorMessage(t), Toast.LENGTH_LONG);
    }
  }

  /**
   * Holds no data of its own: count, items and removability all come from the presenter, and an
   * item's id is its position.
   */
  class DocumentAdapter extends BaseAdapter {

    @Override
    public FileEntry getItem(int position) {
      return presenter.getDocument(position);
    }

    @Override
    public int getCount() {
      return presenter.getDocumentCount();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      View row = view;
      // Recycled rows are reused; only new rows are inflated.
      if (row == null) {
        row = activity.getLayoutInflater().inflate(R.layout.docs_item, parent, false);
      }
      final FileEntry file = presenter.getDocument(position);
      ImageView imageView = (ImageView) row.findViewById(R.id.documentIcon);
      // The icon is chosen from the entry's checksum value and tinted grey, and the row's text is
      // the storage path.
      imageView.setImageResource(UIUtils.getFileIconResource(file.getChecksum()));
      imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.pa_grey_800));
      TextView textView = (TextView) row.findViewById(R.id.documentName);
      textView.setText(file.getStoragePath());

      final View removeIcon = row.findViewById(R.id.iv_remove_doc);
      // The listener is replaced on every bind because a recycled row may now show a different
      // file.
      if (presenter.canRemove(file.getPrimaryName())) {
        removeIcon.setVisibility(View.VISIBLE);
        removeIcon.setOnClickListener(new RemoveClickListener(file));
      } else {
        removeIcon.setVisibility(View.GONE);
      }
      return row;
    }

    /**
     * Captures the file of the row it was bound to, so the confirmation acts on that entry even
     * after the row is recycled.
     */
    class RemoveClickListener implements View.OnClickListener {
      final FileEntry file;

      RemoveClickListener(FileEntry file) {
        this.file = file;
      }

      @Override
      public void onClick(View v) {
        activity.displayConfirmationDialog(getString(R.string.remove_document), getString(R.string.remove_document_confirm, file.getStoragePath()),
          new RemoveConfirmListener());
      }

      class RemoveConfirmListener extends NoOpDialogListener {
        @Override
        public void onConfirm() {
          // Removal only starts after the user confirms the dialog.
          presenter.removeDocument(file, activity.getJobId());
        }
      }
    }
  }
}
