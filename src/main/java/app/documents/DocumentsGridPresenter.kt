/*
 * Runs a grid of documents: it keeps a set of selected item keys that the view can read, save into
 * a Bundle, toggle or clear, and it does slow work through the task executor. Loading one document
 * looks up its record, calls WIGlideModule.fetchDocumentRecord when the file is not on disk,
 * builds a row of display strings, and on success shows details for Photo fields. A thumbnail is
 * first looked for on disk. If it is there, Glide loads it; if not, a fetch starts, and that
 * fetch's message callback runs the thumbnail check again.
 */
package app.documents

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import app.checklist.StepStateSource
import app.director.database.FileEntry
import endpoints.EndpointProvider
import app.jobs2.JobStore
import app.jobs2.StepStateManager
import media.MediaKeyModel
import app.model.FieldType
import app.net.NetworkManager
import app.permission.ThemeColors
import app.step.Field2
import app.task.TaskExecutor
import app.util.DocumentPathResolver
import app.util2.StringUtils
import app.util.TimeFormatter
import app.util2.ProgressListener
import app.util2.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.wi.director.R.id as ViewIds
import com.wi.director.images.WIGlideModule
import com.wi.director.persistence.db.StepState
import java.util.concurrent.Future
import mvp.BasePresenter
import sync.SyncHelper

open class DocumentsGridPresenter(
    private val documentsGridView: ProgressView,
    private val taskManager: TaskExecutor,
    private val documentsManager: JobStore,
    private val dataManager: StepStateManager,
    private val userInfoManager: StepStateSource,
    private val networkManager: NetworkManager,
    private val resourceLocator: EndpointProvider,
    list: List<Any>,
    customColorWrapper: ThemeColors
) : BasePresenter<ProgressView>(documentsGridView) {
    private val customColorWrapper: ThemeColors
    /**
     * Future of the latest loadDocumentAsync call; each call overwrites it, so cancelPendingLoad
     * can only reach the most recent load.
     */
    private var pendingLoad: Future<*>? = null
    /**
     * Holds keys of selected items; as a set, a key appears at most once, so toggling the same key
     * twice leaves it unselected.
     */
    private var selectedItems: HashSet<String> = HashSet()

    init {
        this.customColorWrapper = customColorWrapper
    }

    var items: List<Any> = list

    /**
     * Returns a copy, so a caller changing the list does not change the selection.
     */
    fun getSelectedList(): ArrayList<String> {
        return ArrayList<String>(selectedItems)
    }

    fun closeGrid() {
        documentsGridView.close()
    }

    fun updateSelection() {
        documentsGridView.deliverSelection(selectedItems)
    }

    fun refreshGrid() {
        documentsGridView.showLoading()
    }

    fun saveState(outState: Bundle) {
        // Writes the selection under "key_selected"; nothing here reads it back.
        outState.putStringArrayList("key_selected", getSelectedList())
    }

    fun toggleSelection(item: String) {
        // add returns false when the key is already present, so one call either selects or
        // deselects.
        if (!selectedItems.add(item)) {
            selectedItems.remove(item)
        }
    }

    /**
     * Runs on the network pool at ultra priority; the view is set busy in pre-execute and unset on
     * cancel, error or success.
     */
    fun loadDocumentAsync(field: Field2, jobBaseStepId: String, docId: String) {
        pendingLoad = taskManager
            .executeTask(object : TaskExecutor.MvpTask(documentsGridView) {
                private var doc: FileEntry? = null
                private var row: Array<String>? = null

                override fun onCancelled2() {
                    documentsGridView.setBusy(false)
                }

                override fun onPreExecute2() {
                    super.onPreExecute2()
                    documentsGridView.setBusy(true)
                }

                override fun onError(throwable: Throwable) {
                    documentsGridView.setBusy(false)
                    documentsGridView.showError(throwable)
                }

                override fun onSuccess() {
                    documentsGridView.setBusy(false)
                    showDetailsIfReady()
                }

                override fun doWork() {
                    // The same docId is passed as both arguments of the lookup.
                    val loaded = documentsManager
                        .getStepByParent(docId, docId)
                    doc = loaded
                    if (loaded == null) {
                        // A missing record fails the task with the view's title as message, which
                        // reaches onError.
                        throw Throwable(documentsGridView.title)
                    } else if (!loaded
                            .toFile(resourceLocator).exists() && !isCancelled()
                    ) {
                        // Reached only when the file is not on disk and the task is not cancelled:
                        // if isSlow is false the task fails with the view's jobId as message,
                        // otherwise the record is fetched with no listener.
                        if (!networkManager
                                .isSlow
                        ) {
                            throw Throwable(
                                documentsGridView.jobId
                            )
                        }
                        WIGlideModule.fetchDocumentRecord(
                            doc!!,
                            null,
                            null,
                            false
                        )
                    }
                    // After a cancel the row is not built and stays null.
                    if (!isCancelled()) {
                        row = buildRowData(field, jobBaseStepId, doc)
                    }
                }

                // Called from onSuccess; doc is non-null there because a null record throws in
                // doWork. Details show only when the file now exists and the field type is Photo;
                // every other type does nothing.
                private fun showDetailsIfReady() {
                    if (doc!!
                            .toFile(resourceLocator).exists()
                    ) {
                        when (field.type) {
                            FieldType.Photo -> documentsGridView.showJobDetails(
                                field,
                                row!!,
                                docId,
                                field.type
                            )

                            else -> {}
                        }
                    }
                }
            }, TaskExecutor.ExecutorPool.NETWORK, TaskExecutor.Priority.ULTRA)
    }

    /**
     * Returns five strings in the order path, note, user name, date, time; all stay empty when no
     * field record exists. The timestamp comes from the doc and falls back to the record's when
     * the doc's is zero or less. The user key comes from the doc's extension and falls back to the
     * record's updatedBy.
     */
    private fun buildRowData(field: Field2, recordId: String?, doc: FileEntry?): Array<String> {
        val record =
            dataManager
                .getFieldRecord(recordId, field.id, StepState.DATA)
        var date: String = ""
        var time: String = ""
        var path: String = ""
        var note: String = ""
        var userId: String = ""
        var ts: Long = -1L
        if (record != null) {
            var uid = ""
            if (doc != null) {
                path = doc.resolvePath(resourceLocator)
                note = doc.description
                uid = doc.extension
                ts = doc.updatedAt
            }

            if (ts <= 0) {
                ts = record.updatedAt.toLong()
            }

            if (StringUtils.isEmpty(uid)) {
                uid = record.updatedBy
            }
            userId = userInfoManager.findJob(uid).job.name
        }

        if (ts > 0) {
            // The timestamp is taken as seconds and scaled to milliseconds, e.g. 1500 becomes
            // 1500000.
            val ldi = TimeFormatter.LocalDateInfo(ts * 1000)
            date = ldi.dateText
            time = ldi.timeText
        }

        return arrayOf(
            path,
            note,
            userId,
            date,
            time
        )
    }

    /**
     * Checks on the user pool whether the thumbnail or path exists, then on post-execute either
     * loads it with Glide or clears the view and starts a fetch. A null document only gets the
     * check and, if nothing is found, the cleared image.
     */
    fun loadThumbnailAsync(document: FileEntry?, imageView: ImageView) {
        taskManager.executeTask(
            object : TaskExecutor.Task() {
                private var isThumbAvailable: Boolean = false

                override fun runInBackground() {
                    isThumbAvailable = DocumentPathResolver.exists(
                        DocumentPathResolver.getDocThumbOrPath(document, true, resourceLocator),
                        document,
                        resourceLocator
                    )
                }

                override fun onPostExecute2() {
                    if (isThumbAvailable) {
                        if (document != null) {
                            loadGlideThumbnail(document, imageView)
                        }
                    } else {
                        // Clears the view so it does not keep an earlier image while the fetch
                        // runs.
                        imageView.setImageResource(0)
                        if (document != null) {
                            loadThumbnail(document, imageView)
                        }
                    }
                }
            },
            TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.NORMAL
        )
    }

    fun cancelPendingLoad() {
        if (pendingLoad != null) {
            pendingLoad!!.cancel(true)
        }
    }

    fun clearSelection() {
        selectedItems.clear()
    }

    /**
     * Submits the fetch to the network pool with a listener that ignores progress; onMessage calls
     * loadThumbnailAsync again, so the disk is rechecked once the fetch reports. Throwables are
     * caught and passed to SyncHelper.handleSyncError rather than rethrown.
     */
    open fun loadThumbnail(document: FileEntry, imageView: ImageView) {
        val listener = object : ProgressListener {
            override fun onProgress(progress: Long, total: Long) {
            }

            override fun onMessage(docId: String) {
                loadThumbnailAsync(document, imageView)
            }
        }

        taskManager.submit(
            object : Runnable {
                private var error: Throwable? = null

                override fun run() {
                    try {
                        WIGlideModule.fetchDocumentRecord(
                            document,
                            listener,
                            null,
                            true
                        )
                    } catch (t: Throwable) {
                        error = t
                        SyncHelper.handleSyncError(
                            null,
                            t,
                            null,
                            null
                        )
                    }
                }

            },
            TaskExecutor.ExecutorPool.NETWORK
        )
    }

    /**
     * Read from ThemeColors on each access, not cached.
     */
    val customColor: Int
        get() = customColorWrapper.secondaryCColor()

    fun isSelected(item: String): Boolean {
        return selectedItems!!.contains(item)
    }

    /**
     * doWork takes the current items, onSuccess assigns them back, then hides progress and
     * refreshes the list; an error shows it and hides progress.
     */
    fun refreshItems() {
        taskManager
            .executeTask(object : TaskExecutor.MvpTask(documentsGridView) {
                lateinit var newItems: List<Any>

                override fun doWork() {
                    newItems = items
                }

                override fun onSuccess() {
                    items = newItems
                    documentsGridView.hideProgress()
                    documentsGridView.refreshList()
                }

                override fun onError(t: Throwable) {
                    documentsGridView.showError(t)
                    documentsGridView.hideProgress()
                }
            }, TaskExecutor.ExecutorPool.USER, TaskExecutor.Priority.HIGH)
    }

    /**
     * Does nothing when the view's activity is not alive.
     */
    open fun loadGlideThumbnail(document: FileEntry, imageView: ImageView) {
        if (ViewUtils.isActivityAlive(imageView.context)
        ) {
            // Tags the view with this document's checksum before loading, so the result callback
            // can tell if the view was given another document meanwhile.
            imageView.setTag(ViewIds.multi_files_input_checksum_tag, document.checksum)
            val target = Glide.with(imageView.context)
                .load(MediaKeyModel(document, true))
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(
                    object : DrawableImageViewTarget(imageView) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            if (imageView.getTag(ViewIds.multi_files_input_checksum_tag) != document.checksum) {
                                return  // the view now shows another document
                            }
                            super.onResourceReady(resource, transition)
                        }
                    })

            // Keeps the Glide target on the view under its own tag key, apart from the checksum
            // tag.
            imageView.setTag(ViewIds.glide_target_tag_key, target)
        }
    }

    companion object
}
