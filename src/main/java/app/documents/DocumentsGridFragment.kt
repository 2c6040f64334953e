/*
 * Shows a grid of document items passed in through the fragment arguments, lets the user switch
 * into a selecting mode to mark and delete items, and opens one document in a full-screen image
 * viewer. Every setting is read back from the argument Bundle that newInstance fills. Loading,
 * selection, deletion and closing are handed to the presenter, which calls back into view methods
 * such as showDocuments, refreshList, setBusy and showJobDetails. GridAdapter reads the fragment's
 * viewMode and the presenter's selection on every bind, so a mode change must be followed by
 * notifyDataSetChanged. onStart and onStop hide and restore the activity action bar around the
 * fragment's own toolbar.
 */
package app.documents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.dialog.DocumentLoaderDialog
import endpoints.DefaultEndpointProvider
import app.jobs2.DocumentsManagerImpl
import app.jobs2.StepStateManager
import app.model.FieldType
import app.net.NetworkManager
import app.permission.ThemeColors
import app.step.Field2 as Field
import app.documents.SelectionResultListener as ListSelectListener
import app.task.ThreadPoolTaskExecutor
import app.util2.StringUtils

import com.wi.director.R
import com.wi.director.ui.common.DirectorMvpFragment
import com.wi.director.ui.job.JobPermissionPolicy
import com.wi.director.ui.media.ImageViewingActivity

import java.io.Serializable

import ml.TrackedScreen

class DocumentsGridFragment : DirectorMvpFragment<ProgressView, DocumentsGridPresenter>(),
    ProgressView, TrackedScreen {
    private lateinit var llBack: View
    private lateinit var tvBack: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvActionLink: TextView
    private lateinit var tvFieldTitle: TextView

    private lateinit var tvTotalDocuments: TextView
    private lateinit var gvGrid: GridView

    private lateinit var llBottom: View
    private lateinit var tvBottomEnd: TextView

    private lateinit var pbLoading: ProgressBar

    private lateinit var adapter: GridAdapter

    /**
     * Starts as VIEWING and is reset to it in onCreateView and showDocuments. GridAdapter reads
     * this value on every bind and click, so any change must be followed by a grid refresh to show
     * or hide the selection overlays.
     */
    private var viewMode = ViewMode.VIEWING

    private enum class ViewMode { VIEWING, SELECTING }

    /**
     * Finds the dialog by the same tag that setBusy uses to show it, and does nothing when no such
     * dialog is present.
     */
    private fun dismissLoader() {
        val fragment = fragmentManager?.findFragmentByTag("tag_document_loader")
        if (fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    override fun getTrackScreenName(): String = ""

    public override fun getTitle(): String = getString(R.string.document_not_found)

    /**
     * Falls back to an empty list when the arguments or the key are missing, so callers never
     * receive null.
     */
    private fun getStringListArgument(name: String): ArrayList<String> =
        arguments?.getStringArrayList(name) ?: ArrayList()

    /**
     * The presenter is built from the fragment arguments. JobPermissionPolicy.lookup must return a
     * policy for the job id, or the !! throws a NullPointerException. The items list is captured
     * once, at creation.
     */
    override fun createPresenter2(): DocumentsGridPresenter =
        DocumentsGridPresenter(
            this,
            ThreadPoolTaskExecutor.getInstance(),
            DocumentsManagerImpl.getInstance(),
            StepStateManager.open(getJobId()),
            JobPermissionPolicy.lookup(getJobId())!!,
            NetworkManager.getInstance(),
            DefaultEndpointProvider.getInstance(),
            items,
            ThemeColors(activity)
        )

    override fun showJobDetails(
        field: Field,
        photoInfo: Array<String>,
        docId: String,
        fieldType: FieldType
    ) {

        // photoInfo is read at indexes 0 to 4, so it needs at least five entries. Index 0 is the
        // single image path, index 1 is the caption, and indexes 2 to 4 are formatted into the sub
        // text.
        val list = ArrayList<String>()
        list.add(photoInfo[0])
        val subText =
            getString(R.string.photo_caption_sub_text, photoInfo[2], photoInfo[3], photoInfo[4])
        var intent = Intent(activity, ImageViewingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .putExtra("image_paths_array", list)
            .putExtra("caption_msg", photoInfo[1])
            .putExtra("team_id", teamId)
            .putExtra("show_loading", false)
            .putExtra("caption_sub_text", subText)
            .putExtra("viewing_document_id", docId)
            .putExtra("arg_callback_id", field as Serializable)
            .putExtra(
                "hide_document_delete_button",
                isDocumentDeleteHidden
            )
        // Multi-document mode is turned on only for Photo fields, the same case that waits for a
        // result below.
        intent = intent.putExtra(
            "is_multi_document_mode",
            fieldType == FieldType.Photo
        )
        // Request code 109 is matched in onActivityResult, which passes the viewed document id on
        // as the selection.
        if (fieldType == FieldType.Photo) {
            startActivityForResult(intent, 109)
        } else {
            startActivity(intent)
        }
    }

    override fun getOfflineErrorMessage(): String = getString(R.string.offline_mode_not_synced_error_message)
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state goes into the same Bundle right after the fragment's own state.
        presenter.saveState(outState)
    }

    override fun requiresPresenter(): Boolean {
        return true
    }

    /**
     * Reads the arguments again on each access, so every call returns a new list.
     */
    val items: ArrayList<String>
        get() = getStringListArgument("arg_items")

    val baseStepId: String?
        get() = arguments?.getString("arg_base_step_id")

    val callback: Field?
        get() {
            // The stored value is checked for type. Anything that is not a Field gives null, which
            // leaves the field title empty and turns off opening documents from the grid.
            val value = arguments?.get("arg_callback_id")
            return if (value is Field) {
                value
            } else {
                null
            }
        }

    public override fun getScreenName(): String? {
        return null
    }

    val teamId: String?
        get() = arguments?.getString("arg_team_id")

    val isDocumentDeleteHidden: Boolean
        get() = arguments?.getBoolean("arg_hide_document_delete_button", false) ?: false

    override fun getJobId(): String? = arguments?.getString("arg_job_id")

    val title3: String?
        get() = arguments?.getString("arg_title")

    /**
     * Always returns to viewing mode, clears the selection and replaces the adapter data. The
     * total is counted from the list passed in, so three items give a count of 3.
     */
    fun showDocuments(data: List<String>) {
        viewMode = ViewMode.VIEWING
        tvActionLink.text = getString(R.string.select)
        tvTotalDocuments.text = getString(R.string.total_number, data.size)
        llBottom.visibility = View.GONE
        presenter.clearSelection()
        adapter.setData(data)
    }

    public override fun showError(t: Throwable) {
        screenTracker.trackError(t.toString())
    }


    // Switches between viewing and selecting mode
    public override fun showLoading() {
        if (viewMode == ViewMode.VIEWING) {
            viewMode = ViewMode.SELECTING
            tvActionLink.text = getString(R.string.button_cancel)
            llBottom.visibility = View.VISIBLE
        } else {
            viewMode = ViewMode.VIEWING
            tvActionLink.text = getString(R.string.select)
            llBottom.visibility = View.GONE
        }
        // The selection is cleared on every mode switch, so cancelling a selection drops its
        // marks. Rebinding then shows or hides each cell's selection overlay.
        presenter.clearSelection()
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes this fragment and then pops the back stack. Nothing happens when the fragment is no
     * longer attached to an activity.
     */
    public override fun close() {
        val manager: FragmentManager? = activity?.supportFragmentManager

        if (manager != null) {
            val transaction = manager.beginTransaction()
            transaction?.remove(this)?.commit()
        }
        manager?.popBackStack()
    }

    public override fun setBusy(busy: Boolean) {
        if (busy) {
            // Each busy call shows a new loader dialog under the shared tag, with this fragment as
            // target and request code 1000.
            val loader = DocumentLoaderDialog()
            loader.setTargetFragment(this, 1000)
            fragmentManager?.let { loader.show(it, "tag_document_loader") }
        } else {
            dismissLoader()
        }
    }

    public override fun hideProgress() {
        pbLoading.visibility = View.GONE
    }

    /**
     * The target fragment takes priority over the host activity. If neither implements the
     * listener, the selection is dropped. The callback passed along may be null.
     */
    override fun deliverSelection(selected: Set<String>) {
        val target = targetFragment
        val listener = when {
            target is ListSelectListener -> target
            activity is ListSelectListener -> activity as ListSelectListener
            else -> null
        }
        listener?.onSelectionResult(selected, callback)
    }

    public override fun refreshList() {

        // The total here is taken from the presenter's items and not from the adapter data.
        tvTotalDocuments.text =
            getString(R.string.total_number, presenter.items.size)
        adapter.notifyDataSetChanged()
    }

    public override fun isSelectionEnabled(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 109 is handled. A cancelled result or missing data delivers nothing.
        when (requestCode) {
            109 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val uid: String? = data.getStringExtra("viewing_document_id")
                    deliverSelection(setOf(uid ?: ""))
                }
            }
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All views are bound here, before onViewCreated uses them. presenter.customColor is read
        // at this point, so the presenter must already exist.
        val view = inflater.inflate(R.layout.documents_grid_fragment, container, false)

        llBack = view.findViewById(R.id.ll_back)
        tvBack = view.findViewById(R.id.tv_back)
        tvBack.setTextColor(presenter.customColor)
        tvTitle = view.findViewById(R.id.tv_title)
        tvTitle.setTextColor(presenter.customColor)
        tvActionLink = view.findViewById(R.id.tv_action_link)
        tvActionLink.setTextColor(presenter.customColor)
        tvFieldTitle = view.findViewById(R.id.tv_field_title)
        tvTotalDocuments = view.findViewById(R.id.tv_total_documents)
        gvGrid = view.findViewById(R.id.gv_grid)
        llBottom = view.findViewById(R.id.ll_bottom)
        tvBottomEnd = view.findViewById(R.id.tv_bottom_end)
        pbLoading = view.findViewById(R.id.pb_loading)
        // A recreated view always starts in viewing mode, matching the fresh adapter created in
        // onViewCreated.
        viewMode = ViewMode.VIEWING

        val toolbar: Toolbar? = view.findViewById(R.id.documents_grid_toolbar)
        // The toolbar is optional in the layout, so a missing one is skipped.
        toolbar?.setBackgroundColor(ThemeColors(activity).primaryBColor())
        return view
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx: Context = context!!
        val itemsList: ArrayList<String> = items
        // The adapter exists only from this point on. Presenter callbacks that touch it, such as
        // showDocuments or refreshList, must come after this call, or the lateinit access throws.
        adapter = GridAdapter(this, ctx, itemsList, presenter)
        gvGrid.adapter = adapter
        tvTitle.text = title3
        tvBack.text = getString(R.string.back)
        llBack.setOnClickListener {
            presenter.closeGrid()
        }

        // When deletion is hidden, the select link is hidden too, so the link can never start
        // selecting mode.
        if (isDocumentDeleteHidden) {
            tvActionLink.visibility = View.GONE
        } else {
            tvActionLink.visibility = View.VISIBLE
            tvActionLink.text = getString(R.string.select)
            tvActionLink.setOnClickListener {
                presenter.refreshGrid()
            }
        }
        // Shows the callback's key, or nothing when the callback is missing.
        tvFieldTitle.text = callback?.key
        tvBottomEnd.text = getString(R.string.delete)
        // The bottom bar is visible only in selecting mode. Its delete action passes the current
        // selection on to the presenter.
        tvBottomEnd.setOnClickListener {
            presenter.updateSelection()
        }
    }

    public override fun onStart() {
        super.onStart()
        // The fragment brings its own toolbar
        val ab: ActionBar? = (activity as AppCompatActivity).supportActionBar
        ab?.hide()
    }

    public override fun onResume() {
        super.onResume()
        presenter.refreshItems()
    }

    public override fun onStop() {
        super.onStop()
        // Pending loads are cancelled when the fragment stops, and the action bar hidden in
        // onStart is shown again.
        presenter.cancelPendingLoad()
        val ab: ActionBar? = (activity as AppCompatActivity).supportActionBar
        ab?.show()
    }

    companion object DocumentsGridFragmentFactory {

        /**
         * Every value is stored in the arguments so the getters above can read it back after the
         * fragment is recreated. The keys here must match the keys those getters use.
         */
        @JvmStatic
        fun newInstance(
            title: String, items: ArrayList<String>, field: Serializable,
            stepId: String, jobId: String, teamId: String,
            isDocumentDeleteHidden: Boolean
        ): DocumentsGridFragment {
            val fragment =
                DocumentsGridFragment()
            val args = Bundle()
            args.putString("arg_title", title)
            args.putStringArrayList("arg_items", items)
            args.putSerializable("arg_callback_id", field)
            args.putString("arg_base_step_id", stepId)
            args.putString("arg_job_id", jobId)
            args.putString("arg_team_id", teamId)
            args.putBoolean("arg_hide_document_delete_button", isDocumentDeleteHidden)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Binds each item to a cell with a thumbnail and an optional selection overlay. Mode and
     * selection state are read from the fragment and the presenter and are not kept here.
     */
    class GridAdapter(
        private val fragment: DocumentsGridFragment,
        private val context: Context,
        data: ArrayList<String>,
        private val presenter: DocumentsGridPresenter
    ) : BaseAdapter() {
        /**
         * The adapter keeps its own copy of the list. Changes to the list passed in do not show
         * until setData is called.
         */
        private val data = ArrayList<String>()
        class ViewHolder {
            lateinit var imageView: ImageView
            lateinit var selectionLayout: RelativeLayout
            lateinit var emptyIndicator: ImageView
            lateinit var filledIndicator: ImageView
        }

        init {
            this.data.clear()
            this.data.addAll(data)
        }

        /**
         * Exactly one of the two indicators is visible, depending on whether the presenter reports
         * the item as selected.
         */
        private fun updateSelectionIndicator(
            holder: ViewHolder,
            item: String
        ) {
            if (presenter.isSelected(item)) {
                holder.filledIndicator.visibility = View.VISIBLE
                holder.emptyIndicator.visibility = View.GONE
            } else {
                holder.filledIndicator.visibility = View.GONE
                holder.emptyIndicator.visibility = View.VISIBLE
            }
        }

        fun setData(data: List<String>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun getItem(position: Int): Any {
            return data[position]
        }

        /**
         * The id is the position, so ids are not stable across setData calls.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            var view: View
            val holder: ViewHolder

            // Recycled cells reuse the ViewHolder stored in the view tag, so the findViewById
            // lookups run only once per inflated cell.
            if (convertView == null) {
                // The context must be an Activity, or this cast throws.
                view = (context as Activity).layoutInflater
                    .inflate(R.layout.document_gallery_grid_item, parent, false)
                holder = ViewHolder()
                holder.imageView = view.findViewById(R.id.gallery_item_image)
                holder.selectionLayout = view.findViewById(R.id.selection_layout)
                holder.emptyIndicator = view.findViewById(R.id.empty_selection_image)
                holder.filledIndicator = view.findViewById(R.id.filled_selection_image)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }

            // A thumbnail load starts on every bind, including binds of recycled cells.
            val file = DocumentsManagerImpl.getInstance()
                .getStepByParent(data[position], data[position])

            presenter.loadThumbnailAsync(file, holder.imageView)

            // The overlay and its indicator are shown only in selecting mode.
            if (fragment.viewMode == ViewMode.SELECTING) {
                holder.selectionLayout.visibility = View.VISIBLE
                updateSelectionIndicator(holder, data[position])
            } else {
                holder.selectionLayout.visibility = View.GONE
            }

            // Toggles the selection while selecting, otherwise opens the document
            holder.imageView.setOnClickListener {
                if (fragment.viewMode == ViewMode.SELECTING) {
                    // Only this cell's indicator is updated, so the rest of the grid is not
                    // rebound.
                    presenter.toggleSelection(data[position])
                    updateSelectionIndicator(holder, data[position])
                } else if (fragment.callback != null && StringUtils.isNotEmpty(fragment.baseStepId)) {
                    // This runs only in viewing mode, when the callback is a Field and the base
                    // step id is not empty. Otherwise a click does nothing.
                    presenter.loadDocumentAsync(
                        fragment.callback!!,
                        fragment.baseStepId!!,
                        data[position]
                    )
                }
            }
            return view
        }
    }
}
