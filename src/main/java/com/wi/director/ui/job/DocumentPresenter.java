/*
 * Keeps the document list for one job and drives its screen state through three background tasks:
 * refreshDocuments reloads the list, attachDocument checks a picked content Uri, stores it and
 * reloads, and removeDocument deletes one entry. Each task does its repository work in doWork and
 * changes documents and state only in onSuccess or onError, then calls back into the view.
 * loadDocuments, used by both reload paths, also records the primary names of read-only entries so
 * canRemove can hide their remove action.
 */
package com.wi.director.ui.job;

import app.checklist.ActivityView;
import app.checklist.StepStateSource;
import app.director.database.FileEntry;

import android.content.ContentResolver;
import android.net.Uri;

import com.wi.director.DirectorApp;
import com.wi.director.account.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.jobs2.JobStore;
import app.net.NetworkManager;
import app.permission.ThemeColors;
import app.task.TaskExecutor;
import app.task.ThreadPoolTaskExecutor;
import app.util2.StringUtils;
import app.util2.FileUtils2;
import api.error.SystemException;
import logger.Trace2;
import logger.Tracer;
import mvp.BasePresenter;
import mvp.ProgressErrorView;
import tracking.EventTracker;

public class DocumentPresenter extends BasePresenter {

  enum DocumentState {
    loading,
    empty,
    showing;
  }

  /**
   * Replaced whole by the refresh and attach tasks' onSuccess, while removeDocument drops a single
   * entry; adapter positions index straight into it.
   */
  private List documents = new ArrayList();
  // Names of read-only documents, which can't be removed
  private Set protectedIds = Collections.synchronizedSet(new HashSet());
  private DocumentState state = DocumentState.loading;
  private final TaskExecutor taskExecutor;
  private final JobStore documentRepository;
  private EventTracker documentCache;
  private boolean canEditDocs;
  private ThemeColors resourceProvider;

  public DocumentPresenter(ActivityView v,
                           TaskExecutor taskExecutor,
                           JobStore documentRepository,
                           EventTracker documentCache,
                           ThemeColors resourceProvider) {
    super(v);
    this.taskExecutor = taskExecutor;
    this.documentRepository = documentRepository;
    this.documentCache = documentCache;
    this.resourceProvider = resourceProvider;
  }

  private void cancelRequest(Trace2 trace) {
    if (trace != null) trace.stop();
  }

  /**
   * Returns the repository list as is, possibly null, after adding the primary name of each
   * read-only entry to protectedIds.
   */
  private List loadDocuments(String jobId) {
    List result = documentRepository.listStepsForJob(jobId);
    if (result != null) {
      Iterator iter = result.iterator();
      while (iter.hasNext()) {
        FileEntry entry = (FileEntry) iter.next();
        if (entry.isReadOnly()) {
          protectedIds.add(entry.getPrimaryName());
        }
      }
    }
    return result;
  }

  public int getAccentColor() {
    return resourceProvider.secondaryAColor();
  }

  public FileEntry getDocument(int position) {
    return (FileEntry) documents.get(position);
  }

  public boolean isEmpty() {
    return state == DocumentState.empty;
  }

  /**
   * Returns FileUtils2.isSizeWithinLimit for the uri; without a ContentResolver it reports false,
   * so attachDocument stops with showEmptyState.
   */
  protected boolean hasReadPermission(Uri uri) {
    ContentResolver contentResolver = ((ActivityView) view).getContentResolver();
    if (contentResolver != null) {
      return FileUtils2.isSizeWithinLimit(contentResolver, uri);
    }
    return false;
  }

  /**
   * True means FileUtils2 found the content empty, which makes attachDocument stop via closeView;
   * without a resolver it returns false and the attach goes on.
   */
  protected boolean isAlreadyAttached(Uri uri) {
    ContentResolver contentResolver = ((ActivityView) view).getContentResolver();
    if (contentResolver != null) {
      return FileUtils2.isEmptyContent(contentResolver, uri);
    }
    return false;
  }

  public boolean isShowing() {
    return state == DocumentState.showing;
  }

  public int getDocumentCount() {
    return documents.size();
  }

  /**
   * With 3 documents, positions 0 to 2 open a record, 4 calls refreshView, and 3 or anything above
   * 4 does nothing.
   */
  public void onDocumentSelected(int position) {
    if (position == documents.size() + 1) {
      ((ActivityView) view).refreshView();
    } else if (position < documents.size()) {
      ((ActivityView) view).showRecord((FileEntry) documents.get(position));
    }
  }

  public void removeDocument(final FileEntry file, final String jobId) {
    // The same measurement goes to the app's analytics tracker now and to documentCache again
    // after a successful removal.
    DirectorApp.getInstance2().getAnalyticsTracker().trackMeasurement(jobId, file.getPrimaryName(), file.getChecksum());
    // Runs on the shared ThreadPoolTaskExecutor's USER pool at ULTRA priority, not on the injected
    // executor.
    ThreadPoolTaskExecutor.getInstance().executeTask(
      new TaskExecutor.ProgressMvpTask((ProgressErrorView) view) {
        Trace2 trace = null;

        @Override
        protected void onError(Throwable t) {
          ((ActivityView) DocumentPresenter.this.view).showError(t);
          cancelRequest(trace);
        }

        @Override
        protected void onSuccess() {
          documents.remove(file);
          // State only becomes empty when the last entry is removed; otherwise it keeps its
          // current value.
          if (StringUtils.isEmptyList(documents)) {
            state = DocumentState.empty;
          }
          documentCache.trackMeasurement(jobId, file.getPrimaryName(), file.getChecksum());
          ((ActivityView) DocumentPresenter.this.view).showMessage(file.getStoragePath(), false, file.getPrimaryName());
          cancelRequest(trace);
        }

        @Override
        protected void doWork() throws SystemException {
          try {
            // The trace carries user, team and network latency, is passed to the repository, and
            // is stopped in finally whether or not the removal throws.
            trace = Tracer.create("DocumentPresenter_RemoveDocument")
              .putAttribute("userId", AccountManager.getInstance().getActiveUserId())
              .putAttribute("teamId", AccountManager.getInstance().getTeamId())
              .setMetric("latency", NetworkManager.getInstance().getLatency());
            documentRepository.removeDocument(file, jobId, trace);
          } finally {
            trace.stop();
          }
        }
      }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
  }

  public void refreshDocuments(final String jobId) {
    taskExecutor.executeTask(new TaskExecutor.MvpTask((ActivityView) view) {
      List loadedDocuments;

      @Override
      protected void onError(Throwable t) {
        log.logError(t);
        // A failed reload keeps the old list and derives state from it, so the screen leaves
        // loading even on error.
        state = StringUtils.isEmptyList(documents) ? DocumentState.empty : DocumentState.showing;
        ((ActivityView) DocumentPresenter.this.view).showSyncing();
        ((ActivityView) DocumentPresenter.this.view).showError(t);
      }

      @Override
      protected void onSuccess() {
        // A null result becomes an empty list so the adapter never reads null; a null load
        // therefore gives count 0 and state empty.
        documents = loadedDocuments != null ? loadedDocuments : new ArrayList();
        if (StringUtils.isEmptyList(loadedDocuments)) {
          state = DocumentState.empty;
        } else {
          state = DocumentState.showing;
        }
        ((ActivityView) DocumentPresenter.this.view).showSyncing();
      }

      @Override
      protected void doWork() {
        loadedDocuments = loadDocuments(jobId);
      }
    }, TaskExecutor.ExecutorPool.GENERAL, TaskExecutor.Priority.HIGH);

  }

  public void setDocumentState(DocumentState state) {
    this.state = state;
  }

  /**
   * A null source leaves canEditDocs as it was; otherwise it takes the source's isLocked() value.
   */
  public void setSettings(StepStateSource stepSettings) {
    if (stepSettings != null) {
      this.canEditDocs = stepSettings.isLocked();
    }
  }

  /**
   * These checks run before any task starts, in this order, and each one ends the call with its
   * own view response.
   */
  public void attachDocument(final Uri uri, final String jobId, final String stepId) {
    if (uri == null) {
      ((ActivityView) view).showError(new Exception("File can not be found"));
      return;
    }
    if (!hasReadPermission(uri)) {
      ((ActivityView) view).showEmptyState();
      return;
    }
    if (isAlreadyAttached(uri)) {
      ((ActivityView) view).closeView();
      return;
    }

    ThreadPoolTaskExecutor.getInstance().executeTask(
      new TaskExecutor.ProgressMvpTask((ProgressErrorView) view) {
        String fileName;
        String label;
        List loadedDocuments;
        Trace2 trace = null;

        @Override
        protected void onError(Throwable t) {
          ((ActivityView) DocumentPresenter.this.view).showError(t);
          cancelRequest(trace);
        }

        @Override
        protected void onSuccess() {
          documents = loadedDocuments != null ? loadedDocuments : new ArrayList();
          // Set to showing even when the reloaded list is empty.
          state = DocumentState.showing;
          ((ActivityView) DocumentPresenter.this.view).showMessage(fileName, true, label);
          cancelRequest(trace);
        }

        @Override
        protected void doWork() throws Exception {
          try {
            trace = Tracer.create("DocumentPresenter_AttachFileToJob")
              .putAttribute("userId", AccountManager.getInstance().getActiveUserId())
              .putAttribute("teamId", AccountManager.getInstance().getTeamId())
              .setMetric("latency", NetworkManager.getInstance().getLatency());

            // After the repository stores the picked content for this job and step, the list is
            // reloaded so the new entry and its read-only flag are seen.
            documentRepository.downloadFile(uri, jobId, stepId, trace);

            loadedDocuments = loadDocuments(jobId);

          } finally {
            cancelRequest(trace);
          }
        }
      }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.ULTRA);
  }

  /**
   * Both must hold: with canEditDocs false no document is removable, and with it true a name
   * recorded as read-only still is not.
   */
  public boolean canRemove(String primaryName) {
    return canEditDocs && !protectedIds.contains(primaryName);
  }
}
