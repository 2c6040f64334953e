/*
 * Lists file entries with a per-row sync status, narrowed by three checkboxes. The fetch button,
 * onResume and event 112 on EventBus all funnel into applyFilter, which asks DocumentsPresenter to
 * load a matching set. The presenter answers through showDocuments, which swaps the backing list
 * and refreshes the inner adapter. The event listener is registered only between onResume and
 * onPause, and a missing "job_id" extra finishes the screen before any layout is set.
 */
package com.wi.director.ui.dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.director.database.FileEntry;

import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import endpoints.DefaultEndpointProvider;
import endpoints.EndpointProvider;

import event.bus.EventBus;
import event.bus.EventSubscriber;

import app.jobs2.DocumentsManagerImpl;

import app.util2.StringUtils;

import app.util2.SizeFormatter;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import presentation.DocumentsPresenter;
import presentation.DocumentsView;

public class DocumentsSyncStatusActivity extends DirectorBaseFragmentActivity implements DocumentsView {

  ListView docsList;
  CheckBox showOnlyThisJobCheck;
  CheckBox showOnlyUnsyncedCheck;
  CheckBox showOnlyLocalCheck;

  String jobId;
  DocumentsPresenter documentsPresenter;
  /**
   * May hold a Closeable list from the presenter; it is closed when replaced and in onDestroy.
   */
  List documents = new ArrayList<>();
  EndpointProvider localPathResolver = DefaultEndpointProvider.getInstance();

  @Override
  public String getClassName() {
    return "DocumentsSyncStatusActivity";
  }

  @Override
  public String getTrackScreenName() {
    return getClassName();
  }

  @Override
  public boolean isAlive() {
    return !isActivityDestroyed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    jobId = getIntent().getStringExtra("job_id");
    // Returns before setContentView, so none of the view fields are assigned on this path.
    if (TextUtils.isEmpty(jobId)) {
      finish();
      return;
    }

    setContentView(R.layout.documents_sync_status);

    setActionBar(R.string.documents);

    ((TextView) findViewById(R.id.jobTitle)).setText(getIntent().getStringExtra("job_title"));
    showOnlyThisJobCheck = (CheckBox) findViewById(R.id.showOnlyThisJob);
    showOnlyUnsyncedCheck = (CheckBox) findViewById(R.id.showOnlyUnsynced);
    showOnlyLocalCheck = (CheckBox) findViewById(R.id.showOnlyLocal);

    docsList = (ListView) findViewById(R.id.docsList);
    docsList.setAdapter(new DocumentsAdapter());

    findViewById(R.id.fetch).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        refreshStatus(DocumentsSyncStatusActivity.this);
      }
    });

    documentsPresenter = new DocumentsPresenter(this, (DocumentsManagerImpl) DocumentsManagerImpl.getInstance(), jobId);
  }

  @Override
  public void onPause() {
    // Pairs with the subscribe in onResume, so sync events arrive only while the screen is in the
    // foreground.
    EventBus.getInstance().unsubscribe(112, syncEventListener);
    super.onPause();
  }

  @Override
  public void onDestroy() {
    if(documents instanceof Closeable) {
      StringUtils.closeQuietly((Closeable)documents);
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();

    EventBus.getInstance().subscribe(112, syncEventListener);
    applyFilter();
  }

  /**
   * "Only this job" takes priority and passes the other two flags to loadFiltered. Without it,
   * unsynced wins over local: with unsynced and local both checked, loadUnsynced runs exactly as
   * for unsynced alone. Only local gives loadLocal, and no boxes checked gives loadAll.
   */
  private void applyFilter() {
    boolean onlyThisJob = showOnlyThisJobCheck.isChecked();
    boolean onlyUnsynced = showOnlyUnsyncedCheck.isChecked();
    boolean onlyLocal = showOnlyLocalCheck.isChecked();

    if(onlyThisJob){
      documentsPresenter.loadFiltered(
          showOnlyUnsyncedCheck.isChecked(), showOnlyLocalCheck.isChecked());
    }else if(onlyUnsynced && onlyLocal){
      documentsPresenter.loadUnsynced();
    }else if(onlyUnsynced){
      documentsPresenter.loadUnsynced();
    }else if(onlyLocal){
      documentsPresenter.loadLocal();
    }else{
      documentsPresenter.loadAll();
    }
  }

  EventSubscriber syncEventListener = new EventSubscriber() {
    @Override
    public void onEvent(int event, Object data) {
      switch (event) {
        case 112:
          if (data instanceof FileEntry) {
            FileEntry fileEntry = (FileEntry) data;
            // With "only this job" unchecked, every FileEntry event reloads; with it checked, only
            // entries whose getMimeType() equals jobId do.
            if (!showOnlyThisJobCheck.isChecked() || jobId.equals(fileEntry.getMimeType())) {
              refreshStatus(DocumentsSyncStatusActivity.this);
            }
          }
          break;
      }
    }
  };

  static void refreshStatus(final DocumentsSyncStatusActivity activity) {
    activity.applyFilter();
  }

  private class DocumentsAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return documents.size();
    }

    @Override
    public FileEntry getItem(int i) {
      return (FileEntry) documents.get(i);
    }

    @Override
    public long getItemId(int i) {
      // The row id comes from the entry's hashCode.
      return getItem(i).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      // Reuses the recycled row view when the list supplies one and inflates a new row only
      // otherwise.
      if (view == null) {
        view = getLayoutInflater().inflate(R.layout.documents_sync_status_item, parent, false);
      }

      FileEntry file = getItem(position);

      TextView name = (TextView)view.findViewById(R.id.documentName);
      TextView size = (TextView)view.findViewById(R.id.documentSize);
      TextView mimeType = (TextView)view.findViewById(R.id.documentMimeType);
      TextView status = (TextView)view.findViewById(R.id.documentStatus);

      name.setText(file.getStoragePath());

      // A size of zero or below shows an empty string, not "0".
      if (file.getSize() > 0) {
        size.setText(SizeFormatter.formatSize(file.getSize()));
      } else {
        size.setText("");
      }

      mimeType.setText(file.getChecksum());

      String fileName = file.getPrimaryName() != null ? file.getPrimaryName() : file.getTitle();
      // The on-disk name is the relative path when it is non-empty, otherwise the primary name,
      // falling back to the title when the primary name is null.
      String localPath = !TextUtils.isEmpty(file.getRelativePath()) ? file.getRelativePath() : fileName;

      String statusString = null;
      // Check that if document is local
      if (new File(localPathResolver.getLocalPath(localPath)).exists()) {
        if (file.isDeleted() || file.isArchived() || TextUtils.isEmpty(file.getPrimaryName())) {
          statusString = getString(R.string.upload_pending);
        }
      } else {
        statusString = getString(R.string.download_pending);
      }

      if(statusString == null){
        // INVISIBLE rather than GONE keeps the row height the same with or without a status.
        status.setVisibility(View.INVISIBLE);
      }else{
        status.setVisibility(View.VISIBLE);
        status.setText(statusString);
      }

      return view;
    }
  }


  @Override
  public void showDocuments(List documents) {
    // A Closeable list is closed before its reference is dropped; the new one stays open until the
    // next call or destroy.
    if(this.documents instanceof Closeable) {
      StringUtils.closeQuietly((Closeable)this.documents);
    }
    this.documents = documents;
    ((DocumentsAdapter)docsList.getAdapter()).notifyDataSetChanged();
  }

  @Override
  public void showError(Throwable throwable) {
    displayErrorDialog(throwable);
  }

}
