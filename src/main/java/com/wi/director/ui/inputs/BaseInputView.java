/*
 * Base for input widgets built on a ConstraintLayout. Construction creates the presenter and state
 * helpers, inflates the subclass layout into this view, and binds the shared child views: title,
 * sync state, icon, container, error, lock and notices. refresh lets the optional InputStateUi
 * helper refresh before binding again, and the NA, enable and title setters forward to that
 * helper. Subclasses supply the presenter, the layout id, and all value, problem, state and sync
 * handling.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wi.director.R;
import com.wi.director.ui.views.StateView;

import java.util.List;

import sync.SyncItem;

public abstract class BaseInputView extends ConstraintLayout implements InputViewContract {
    /**
     * Null unless createBaseInputViewHelper or setBaseInputViewHelper supplies one. refresh skips
     * it when null, but the four InputViewContract setters below call it directly.
     */
    private InputStateUi baseInputViewHelper;
    /**
     * Receives this view in initialize, before the layout is inflated, so its constructor sees no
     * child views yet.
     */
    protected DefaultInputStateHelper defaultInputStateHelper;
    protected AppCompatImageView inputIconView;
    protected ImageView ivLock;
    protected LinearLayout llNotices;
    protected BaseInputPresenter presenter;
    protected View rlNaComplete;
    protected StateView svSyncingState;
    protected TextView tvError;
    protected TextView tvTitle;

    /**
     * Called from the constructor before subclass field initializers have run, so it must not
     * depend on subclass fields; the same holds for getLayoutId and createBaseInputViewHelper.
     */
    protected abstract BaseInputPresenter createPresenter();

    protected abstract int getLayoutId();

    @Override
    public abstract Object getValue();

    public abstract void setActionButtonColor(int color);

    @Override
    public abstract void setInputDelegate(InputDelegate inputDelegate);

    @Override
    public abstract void setProblems(List<InputProblem> problems);

    @Override
    public abstract void setState(int state);

    @Override
    public abstract void setSyncEvent(SyncItem syncItem);

    @Override
    public abstract void setTitle(CharSequence title);

    @Override
    public abstract void setTitleIcon(Drawable drawable);

    @Override
    public abstract void setValue(Object value);

    protected BaseInputView(Context context) {
        super(context);
        // Both constructors end here, so every instance is initialized the same way.
        initialize();
    }

    protected BaseInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    // Creates the presenter and helpers, then inflates the layout and binds its views
    protected void initialize() {
        // The presenter and helpers exist before inflation, so code run during inflation can reach
        // them.
        setPresenter(createPresenter());
        this.baseInputViewHelper = createBaseInputViewHelper();
        setDefaultInputStateHelper(new DefaultInputStateHelper(this));
        // Passing this as the root attaches the layout's children to this view. This must come
        // before refresh, because bindViews looks the ids up among those children.
        View.inflate(getThisContext(), getLayoutId(), this);
        refresh();
    }

    /**
     * By default there is no helper; subclasses override this to provide one.
     */
    protected InputStateUi createBaseInputViewHelper() {
        return null;
    }

    public Context getThisContext() {
        return getContext();
    }

    @Override
    public void refresh() {
        InputStateUi baseInputViewHelper = this.baseInputViewHelper;
        if (baseInputViewHelper != null) {
            baseInputViewHelper.refresh();
        }
        // Runs on every refresh and reads the ids again. findViewById returns null for an id the
        // layout lacks, so that field stays null.
        bindViews();
    }

    /**
     * No-op by default; subclasses with options override it.
     */
    public void setOptionsEnabled(boolean optionsEnabled) {
    }

    public void bindViews() {
        setTvTitle((TextView) findViewById(R.id.tv_title));
        setSvSyncingState((StateView) findViewById(R.id.sv_status));
        setInputIconView((AppCompatImageView) findViewById(R.id.iv_icon));
        setRlNaComplete(findViewById(R.id.rl_container));
        setTvError((TextView) findViewById(R.id.tv_error));
        setIvLock((ImageView) findViewById(R.id.iv_lock));
        setLlNotices((LinearLayout) findViewById(R.id.ll_notices));
    }

    @Override
    public void setNaStateUi(boolean hasNa) {
        // Needs a helper; see the field note on baseInputViewHelper.
        this.baseInputViewHelper.setNaStateUi(hasNa);
    }

    @Override
    public void setInputEnable(boolean inputEnable) {
        this.baseInputViewHelper.setInputEnable(inputEnable);
    }

    @Override
    public void setInputTitle(int titleId) {
        this.baseInputViewHelper.setInputTitle(titleId);
    }

    @Override
    public void setInputOrderTitleEnable(boolean inputOrderTitleEnable) {
        this.baseInputViewHelper.setInputOrderTitleEnable(inputOrderTitleEnable);
    }

    public final InputStateUi getBaseInputViewHelper() {
        return this.baseInputViewHelper;
    }

    public final void setBaseInputViewHelper(InputStateUi inputStateUi) {
        this.baseInputViewHelper = inputStateUi;
    }

    protected final BaseInputPresenter getPresenter() {
        return this.presenter;
    }

    protected final void setPresenter(BaseInputPresenter baseInputPresenter) {
        this.presenter = baseInputPresenter;
    }

    protected final TextView getTvTitle() {
        return this.tvTitle;
    }

    protected final void setTvTitle(TextView textView) {
        this.tvTitle = textView;
    }

    protected final StateView getSvSyncingState() {
        return this.svSyncingState;
    }

    protected final void setSvSyncingState(StateView stateView) {
        this.svSyncingState = stateView;
    }

    protected final AppCompatImageView getInputIconView() {
        return this.inputIconView;
    }

    protected final void setInputIconView(AppCompatImageView appCompatImageView) {
        this.inputIconView = appCompatImageView;
    }

    protected final View getRlNaComplete() {
        return this.rlNaComplete;
    }

    protected final void setRlNaComplete(View view) {
        this.rlNaComplete = view;
    }

    protected final TextView getTvError() {
        return this.tvError;
    }

    protected final void setTvError(TextView textView) {
        this.tvError = textView;
    }

    protected final ImageView getIvLock() {
        return this.ivLock;
    }

    protected final void setIvLock(ImageView imageView) {
        this.ivLock = imageView;
    }

    protected final LinearLayout getLlNotices() {
        return this.llNotices;
    }

    protected final void setLlNotices(LinearLayout linearLayout) {
        this.llNotices = linearLayout;
    }

    protected final DefaultInputStateHelper getDefaultInputStateHelper() {
        return this.defaultInputStateHelper;
    }

    protected final void setDefaultInputStateHelper(DefaultInputStateHelper defaultInputStateHelper) {
        this.defaultInputStateHelper = defaultInputStateHelper;
    }
}
