/*
 * Android view for a single-file input, built from file_input_view, that hands value and state
 * work to a BaseFileInputPresenter. A click on the choose text calls presenter.requestClear, a
 * click on the input area calls requestOpen, and a long click calls notifyClick. State flags set
 * through setState or setItemChecked return through the presenter's onFlagsChanged to
 * onCountChanged, which updates the input helper and the background. Flags 1 and 2, read through
 * isState, pick the background, the hint colour and whether actions show. Most methods do nothing
 * while presenter is null.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.director.database.FileEntry;
import app.model.FieldType;

import com.wi.director.R;

import endpoints.EndpointProvider;

import java.util.List;

import sync.JobSyncEvent;
import sync.SyncItem;

public abstract class FileInputView2 extends BaseInputView2<BaseFileInputPresenter> implements Refreshable {

    protected AppCompatImageView previewImage;
    protected AppCompatImageView previewOverlay;
    protected TextView hintText, chooseText;

    // the main parent layout
    protected View containerLayout;
    // container layout with hint and choose on the right
    protected View userInputContainer;
    // preview layout with preview image
    protected View previewContainer;

    protected View divider;

    /**
     * Created once in the constructor, so each call to bindClickListeners reattaches the same
     * listener instances.
     */
    private final View.OnClickListener chooseClickListener;
    private final View.OnClickListener inputClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.file_input_view;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        containerLayout = findViewById(R.id.ll_container);
        hintText = (TextView) findViewById(R.id.tv_input_hint);
        chooseText = (TextView) findViewById(R.id.tv_choose);
        divider = findViewById(R.id.divider);
        previewImage = (AppCompatImageView) findViewById(R.id.iv_file_preview);
        previewOverlay = (AppCompatImageView) findViewById(R.id.iv_file_preview_overlay);
        userInputContainer = findViewById(R.id.fl_user_input_container);
        previewContainer = findViewById(R.id.fl_preview_container);
    }

    /**
     * The listeners are assigned before init2 because init2 goes through resetViews to
     * bindClickListeners, which attaches them. If init2 ran first, null listeners would be set.
     */
    public FileInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        chooseClickListener = v -> onChooseClicked(v);
        inputClickListener = v -> onInputClicked(v);
        init2();
    }

    /**
     * Moves focus to the container before asking the presenter to clear.
     */
    private void onChooseClicked(View v) {
        containerLayout.requestFocus();
        if (presenter != null) {
            presenter.requestClear();
        }
    }

    private void onInputClicked(View v) {
        containerLayout.requestFocus();
        if (presenter != null) {
            presenter.requestOpen();
        }
    }

    public void setInputDelegate(InputDelegate listener) {
        if (presenter != null) {
            presenter.setDelegate(listener);
        }
    }

    /**
     * Casts to FileEntry, so any other non-null type throws ClassCastException.
     */
    public void setValue(Object value) {
        if (presenter != null) {
            presenter.setDocument((FileEntry) value);
        }
    }

    /**
     * The long click is consumed only when a presenter exists. Without one it returns false so the
     * event can pass on.
     */
    protected void bindClickListeners() {
        chooseText.setOnClickListener(chooseClickListener);
        userInputContainer.setOnClickListener(inputClickListener);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (presenter != null) {
                    presenter.notifyClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Flag 2 is tested first, so when flags 1 and 2 are both set, the not_available background
     * wins over the disabled one.
     */
    private void updateContainerBackground() {
        if (isState(2)) {
            containerLayout.setBackgroundResource(R.drawable.data_container_not_available);
        } else if (isState(1)) {
            containerLayout.setBackgroundResource(R.drawable.checklist_data_container_disabled);
        } else {
            containerLayout.setBackgroundResource(R.drawable.data_container_enabled);
        }
    }

    protected void showHint() {
        hintText.setVisibility(View.VISIBLE);
        hidePreviewContainer();
    }

    /**
     * Flag 1 gives grey_800. Otherwise an empty presenter value gives grey_600, and a filled value
     * or a missing presenter gives grey_900. showHint then hides the preview container.
     */
    public void setHintText(int hintId) {
        int hintTextColor;
        if (isState(1)) {
            hintTextColor = R.color.pa_grey_800;
        } else {
            if (presenter != null && presenter.isEmpty2()) {
                hintTextColor = R.color.pa_grey_600;
            } else {
                hintTextColor = R.color.pa_grey_900;
            }
        }
        hintText.setText(hintId);
        hintText.setTextColor(ContextCompat.getColor(getContext(), hintTextColor));
        showHint();
    }

    public void showPreviewContainer() {
        previewContainer.setVisibility(View.VISIBLE);
    }

    public void hidePreviewContainer() {
        previewContainer.setVisibility(View.GONE);
    }

    public void showPreview() {
        previewOverlay.setVisibility(View.VISIBLE);
    }

    public void hidePreview() {
        previewOverlay.setVisibility(GONE);
    }

    @Override
    public void setProblems(List<InputProblem> problems) {
        if (presenter != null) {
            presenter.setProblems2(problems);
        }
    }

    /**
     * Left empty, so the error text built by setProblems2 is not displayed by this view. Only
     * notices are rendered.
     */
    @Override
    public void setError(String errorMessage) {

    }

    @Override
    public void setNotices(List<InputProblem> notices) {
        NoticeListRenderer.renderNotices(notices, noticeContainer);
    }

    /**
     * Replaces the presenter's whole flag set. The presenter calls back onCountChanged only if the
     * flags differ.
     */
    @Override
    public void setState(int stateFlags) {
        if (presenter == null) return;
        presenter.setFlagsValue(stateFlags);
    }

    @Override
    public void setSyncEvent(SyncItem syncEvent) {
        statusView.setSyncEvent(syncEvent);
        if (syncEvent != null) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the full flag set and the mask of changed bits, as passed by the presenter's
     * onFlagsChanged.
     */
    @Override
    public void onCountChanged(int count, int changed) {
        inputHelper.onStateChanged(changed);
        updateContainerBackground();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitleIcon(Drawable icon) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    @Override
    public void setActionButtonColor(int color) {
        chooseText.setTextColor(color);
    }

    @Override
    public void setItemChecked(int flag, boolean flagValue) {
        if (presenter != null) {
            presenter.setFlags(flag, flagValue);
        }
    }

    /**
     * Simulates a click on the input area, which runs onInputClicked and so asks the presenter to
     * open.
     */
    @Override
    public void onRefresh() {
        userInputContainer.callOnClick();
    }

    @Override
    public void showProgress() {
        lockView.setVisibility(VISIBLE);
    }

    @Override
    public void hideProgress() {
        lockView.setVisibility(GONE);
    }

    /**
     * Skipped when flag 1 is set. showActions below is skipped on flag 2 instead.
     */
    @Override
    public void showActionsIfEnabled() {
        if (isState(1)) {
            return;
        }
        bindClickListeners();
        chooseText.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActions() {
        if (isState(2)) {
            return;
        }
        bindClickListeners();
        chooseText.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActions() {
        chooseText.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        hideActions();
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onReset() {

    }

    @Override
    public FileEntry getValue() {
        // Returns null without a presenter, and also when the presenter holds no value.
        return presenter == null ? null : (FileEntry) presenter.getValue2();
    }

    public void init2() {
        resetViews();
    }

    public void resetViews() {
        bindClickListeners();
        showHint();
    }

    /**
     * Returns false without a presenter, so every flag check falls through to its default branch.
     */
    @Override
    public boolean isState(int state) {
        return presenter != null && presenter.hasFlag(state);
    }

    @Override
    public void refresh2() {

    }

    /**
     * The callback is told about this view before the presenter is initialised with it. Nothing
     * happens at all when presenter is null.
     */
    public void bind(BaseFileInputPresenter.FileInputCallback callback, EndpointProvider resourceLocator, JobSyncEvent syncEvent) {
        if (presenter != null) {
            callback.onValueChanged(this);
            presenter.init(callback, resourceLocator, syncEvent);
        }
    }

    /**
     * Uses the presenter without a null check, so bind must have a presenter before this is
     * called. The hint text is replaced only when flag 2 is not set.
     */
    public void updateLabels() {
        int imageId = presenter.getTitleRes();
        iconView.setImageResource(imageId);

        if (!isState(2)) {
            hintText.setText(presenter.getEmptyMessageRes());
        }

        chooseText.setText(presenter.getActionLabelRes());
    }

    /**
     * The hint is hidden, and the overlay is shown only for video files.
     */
    public void updatePreview() {
        hintText.setVisibility(View.GONE);
        showPreviewContainer();
        if (presenter.isVideo()) {
            showPreview();
        } else {
            hidePreview();
        }
    }

    public void setFieldType(FieldType fieldType) {
        if (presenter != null) {
            presenter.setFileType(fieldType);
        }
    }

    public AppCompatImageView getIvFilePreview() {
        return previewImage;
    }
}
