/*
 * Base view for an input field holding a list of FileEntry values, drawing either a row of
 * thumbnails or a hint text when the list is empty. The view stays passive: almost every setter,
 * click and long-press is forwarded to a BaseMultiFilesInputPresenter, which owns the values, the
 * state flags and the resource ids. When the view redraws, it reads back isEmpty2, isFilled,
 * displayCount and the flags. Flag 1 dims thumbnails and hint text and stops showActionsIfEnabled,
 * flag 2 stops showActions and the hint update in updateUi, and both choose the container
 * background. Concrete subclasses such as MultiFilesInputView supply the presenter.
 */
package com.wi.director.ui.inputs

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.director.database.FileEntry
import app.model.FieldType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.wi.common.ui.LocalizationTextView
import com.wi.common.ui.image.RoundedImageView
import com.wi.director.R
import endpoints.EndpointProvider
import logger.SdkLogger
import sync.JobSyncEvent
import sync.SyncItem

abstract class BaseMultiFilesInputView @JvmOverloads constructor(context: Context,
                                                                 attrs: AttributeSet? = null,
                                                                 defStyleAttr: Int = 0,
                                                                 defStyleRes: Int = 0)
    : BaseInputView2<BaseMultiFilesInputPresenter>(context, attrs, defStyleAttr, defStyleRes), Refreshable {

    protected lateinit var tvInputHint: TextView
    protected lateinit var tvChoose: TextView
    protected lateinit var vDivider: View
    protected lateinit var llFilesPreviewContainer: LinearLayout
    protected lateinit var vUserInputContainer: View
    protected lateinit var vgContainer: View

    /**
     * Both click listeners request focus on the container before notifying the presenter; the
     * choose label leads to onCleared, while the user-input area leads to notifyChanged.
     */
    private val chooseClickListener = View.OnClickListener {
        vgContainer.requestFocus()
        (presenter as BaseMultiFilesInputPresenter).onCleared()
    }
    private val userInputClickListener = View.OnClickListener {
        vgContainer.requestFocus()
        (presenter as BaseMultiFilesInputPresenter).notifyChanged()
    }

    /**
     * initViews runs from this base constructor, so the lateinit views must already be bound at
     * this point or the first access throws UninitializedPropertyAccessException; subclass
     * overrides also run before the subclass's own fields are set.
     */
    init {
        initViews()
    }

    /**
     * Subclasses can override this to render previews into another container. refreshContent and
     * refreshPreviews use it, but showPreviews and hidePreviewContainer always toggle
     * llFilesPreviewContainer.
     */
    open fun getFilesPreviewContainerLayout(): LinearLayout {
        return llFilesPreviewContainer
    }

    override fun getLayoutId(): Int = R.layout.multi_files_input_view

    /**
     * Errors are only logged at verbose level and not shown in this view; null or empty strings
     * are dropped.
     */
    override fun setError(error: String?) {
        if (!error.isNullOrEmpty()) {
            logger.logVerbose(error)
        }
    }

    override fun setNotices(problems: List<InputProblem?>?) {
        val container = noticeContainer
        NoticeListRenderer.renderNotices(problems, container)
    }

    override fun setItemChecked(flag: Int, checked: Boolean) {
        (presenter as BaseMultiFilesInputPresenter).setFlags(flag, checked)
    }

    override fun onLoaded() {

    }

    override fun refresh2() {

    }

    override fun onReset() {

    }

    override fun hideProgress() {
        lockView.visibility = GONE
    }

    override fun showProgress() {
        lockView.visibility = VISIBLE
    }

    override fun showActionsIfEnabled() {
        if (isState(1)) {
            // field is disabled, skipping
            return
        }
        showChooseControls()
    }

    /**
     * This check uses flag 2, unlike showActionsIfEnabled, so a view in state 1 still gets its
     * choose controls here.
     */
    override fun showActions() {
        if (isState(2)) {
            return
        }
        showChooseControls()
    }

    override fun onCountChanged(count: Int, flag: Int) {
        // The flag goes to inputHelper, and the background is then recomputed from the presenter's
        // current flags.
        inputHelper.onStateChanged(flag)
        updateBackground()
    }

    override fun onRefresh() {
        // A refresh is a simulated tap on the user-input area, so it runs the same focus request
        // and notifyChanged as a real click.
        vUserInputContainer.callOnClick()
    }

    override fun bindViews() {
        super.bindViews()
        // Every id here must exist in the layout from getLayoutId; otherwise the null result fails
        // the assignment to the non-null lateinit field.
        vgContainer = findViewById(R.id.ll_container)
        tvInputHint = findViewById(R.id.tv_input_hint)
        tvChoose = findViewById(R.id.tv_choose)
        vDivider = findViewById(R.id.divider)
        llFilesPreviewContainer = findViewById(R.id.ll_preview_container)
        vUserInputContainer = findViewById(R.id.fl_user_input_container)
    }

    override fun setActionButtonColor(colorStateList: Int) {
        tvChoose.setTextColor(colorStateList)
    }

    open fun setFilled(filled: Boolean) {
        // A filled field disables the choose label, so it no longer reacts to taps.
        tvChoose.isEnabled = !filled
    }

    override fun setProblems(problems: List<InputProblem>?) {
        (presenter as BaseMultiFilesInputPresenter).setProblems2(problems)
    }

    override fun setState(flag: Int) {
        (presenter as BaseMultiFilesInputPresenter).setFlagsValue(flag)
    }

    override fun setSyncEvent(syncEvent: SyncItem?) {
        statusView.setSyncEvent(syncEvent)
        // The status view is visible only while there is a sync event to show.
        if(syncEvent != null){
            statusView.visibility = VISIBLE
        }else{
            statusView.visibility = GONE
        }
    }

    override fun setTitle(resId: CharSequence?) {
        titleView.text = resId
    }

    override fun setTitleIcon(icon: Drawable?) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }

    override fun setInputDelegate(delegate: InputDelegate) {
        (presenter as BaseMultiFilesInputPresenter).setDelegate(delegate)
    }

    override fun setValue(value: Any?) {
        (presenter as BaseMultiFilesInputPresenter).setValues(value as List<FileEntry>?)
    }

    override fun getValue(): List<FileEntry>? {
        return (presenter as BaseMultiFilesInputPresenter).getValue2() as List<FileEntry>?
    }

    /**
     * Leaves the hint visible and the previews hidden.
     */
    open fun resetViews() {
        bindClickListeners()
        showHint()
    }

    open fun initViews() {
        resetViews()
    }

    open fun bindClickListeners() {
        tvChoose.setOnClickListener(chooseClickListener)
        vUserInputContainer.setOnClickListener(userInputClickListener)
        // A long-press anywhere on the view reports to the presenter, and returning true consumes
        // it so no regular click follows.
        setOnLongClickListener {
            (presenter as BaseMultiFilesInputPresenter).notifyClick()
            true
        }
    }

    open fun refreshContent() {
        val container: ViewGroup = getFilesPreviewContainerLayout()
        val childCount = container.childCount
        // Pending Glide loads on the old thumbnails are cleared first, so a late image does not
        // land in a view that is about to be removed.
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = container.getChildAt(i)
                if (child is RoundedImageView) {
                    clearGlideTarget(child)
                }
            }
        }
        val filesPresenter = presenter as BaseMultiFilesInputPresenter
        // The presenter decides the branch: a non-empty list rebuilds the previews and updates the
        // choose label, and an empty one clears the row and shows the empty message.
        if (!filesPresenter.isEmpty2) {
            refreshPreviews()
            setFilled(filesPresenter.isFilled)
        } else {
            container.removeAllViews()
            showHintText(filesPresenter.emptyMessageRes)
        }
    }

    open fun showHint() {
        tvInputHint.visibility = VISIBLE
        hidePreviewContainer()
    }

    open fun showPreviews() {
        llFilesPreviewContainer.visibility = VISIBLE
    }

    open fun hidePreviewContainer() {
        llFilesPreviewContainer.visibility = GONE
    }

    /**
     * Reached only through refreshContent when the presenter is not empty; the row is rebuilt from
     * scratch, and getValue() must hold at least previewCount entries or the `!!` or the index
     * throws.
     */
    private fun refreshPreviews() {
        val container = getFilesPreviewContainerLayout()
        container.removeAllViews()
        hideHintAndShowPreviews()
        val count = (presenter as BaseMultiFilesInputPresenter).displayCount
        val inflater = LayoutInflater.from(container.context)
        // more than five files: four previews and a "+N" label for the rest
        val previewCount = if (count > 5) 4 else count
        for (i in 0 until previewCount) {
            container.addView(createPreviewItem(inflater, getValue()!![i], container))
        }
        // Example: displayCount 7 gives thumbnails for entries 0 to 3 plus a "+3" label, and
        // displayCount 5 gives five thumbnails and no label.
        if (count > 5) {
            container.addView(createRemainingLabel(inflater, count - 4, container))
        }
    }

    open fun hideHintAndShowPreviews() {
        tvInputHint.visibility = GONE
        showPreviews()
    }

    override fun onHide() {
        hideActions()
    }

    override fun hideActions() {
        tvChoose.visibility = GONE
        vDivider.visibility = GONE
    }

    /**
     * The icon, hint and choose label all come from presenter resource ids, and the hint text is
     * left unchanged in state 2.
     */
    open fun updateUi() {
        val filesPresenter = presenter as BaseMultiFilesInputPresenter
        iconView.setImageResource(filesPresenter.titleRes)

        if (!isState(2)) {
            tvInputHint.setText(filesPresenter.emptyMessageRes)
        }

        tvChoose.setText(filesPresenter.chooseLabelRes)
    }

    private fun updateBackground() {
        // Flag 2 takes precedence over flag 1; with neither set, the enabled background is used.
        vgContainer.setBackgroundResource(if (isState(2)) R.drawable.data_container_not_available
        else if (isState(1)) R.drawable.checklist_data_container_disabled else R.drawable.data_container_enabled)
    }

    private fun showChooseControls() {
        // setOnClickListener replaces the previous listener, and the same listener objects are
        // reused, so repeated calls do not stack handlers.
        bindClickListeners()
        tvChoose.visibility = VISIBLE
        vDivider.visibility = VISIBLE
    }

    override fun isState(state: Int): Boolean {
        // Every flag check in this view goes through the presenter's hasFlag.
        return (presenter as BaseMultiFilesInputPresenter).hasFlag(state)
    }

    open fun showHintText(@StringRes resId: Int) {
        // Colour priority is flag 1 first, then emptiness, else pa_grey_900; for example, an empty
        // field with flag 1 gets pa_grey_800.
        @ColorRes val textColor =
                if (isState(1)) R.color.pa_grey_800 else if ((presenter as BaseMultiFilesInputPresenter).isEmpty2) R.color.pa_grey_600 else R.color.pa_grey_900
        tvInputHint.setText(resId)
        tvInputHint.setTextColor(ContextCompat.getColor(context, textColor))
        showHint()
    }

    private fun clearGlideTarget(imageView: RoundedImageView) {
        val tag = imageView.getTag(R.id.glide_target_tag_key)
        // Only a Glide Target stored under this tag is cleared; any other tag, or none, is
        // ignored.
        if (tag != null && tag is Target<*>) {
            Glide.with(imageView).clear(tag)
        }
    }

    open fun createPreviewItem(inflater: LayoutInflater, file: FileEntry?, container: LinearLayout): RoundedImageView {
        val itemView = (inflater.inflate(R.layout.multi_files_input_preview_item,
                container, false) as RoundedImageView)
        // With flag 1 set, the thumbnail is drawn at half opacity (alpha 128 of 255).
        if (isState(1)) {
            itemView.imageAlpha = 128
        } else {
            itemView.imageAlpha = 255
        }
        (presenter as BaseMultiFilesInputPresenter).loadThumbnail(file, itemView)
        return itemView
    }

    fun createRemainingLabel(inflater: LayoutInflater, count: Int, container: LinearLayout): LocalizationTextView {
        val remainTextView = (inflater.inflate(R.layout.multi_files_input_remain_text_item,
                container, false) as LocalizationTextView)
        // Shows the number of files beyond the four shown, such as "+3".
        remainTextView.text = "+$count"
        return remainTextView
    }

    fun setFieldType(type: FieldType) {
        (presenter as BaseMultiFilesInputPresenter).setFieldType(type)
    }

    private val logger = SdkLogger("BaseMultiFilesInputView")

    fun bindPresenter(filesInputListener: BaseMultiFilesInputPresenter.MultiFilesCallback, resourceLocator: EndpointProvider,
                      jobSyncEvent: JobSyncEvent, teamId: String) {
        // The callback learns which view it serves before the callback and the other dependencies
        // are handed to the presenter's configure.
        filesInputListener.onSelected(this)
        (presenter as BaseMultiFilesInputPresenter).configure(filesInputListener, resourceLocator, jobSyncEvent, teamId)
    }
}
