/*
 * Draws a single-line text field whose value, flags, problems and text live in a ValueInput
 * presenter. Each keystroke goes through the TextWatcher to the presenter, and the text is
 * restyled when it becomes empty or non-empty. refreshText writes the presenter's text back with
 * the watcher detached, so the write does not echo into notifyTextChanged. Focus changes, editor
 * actions, scan taps, long presses and edit clicks are each passed to the matching presenter call.
 * initialize uses the views assigned in bindViews. onHide detaches the watcher, and only
 * refreshText attaches it again.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.util2.ViewUtils;

import com.wi.director.R;

import java.util.List;

import sync.SyncItem;

public abstract class TextInputView2 extends BaseInputView implements Refreshable {

    /**
     * Created once in initialize and kept, so that onHide and refreshText remove the same instance
     * they added.
     */
    private TextWatcher textWatcher;

    protected View containerView;

    protected EditText editText;

    protected View scanButton;
    protected View divider;

    protected View rnContainer;

    public TextInputView2(Context context) {
        super(context);
    }

    public TextInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setInputDelegate(InputDelegate delegate) {
        setInputDelegate((InputDelegateListener)delegate);
    }

    public void setInputDelegate(InputDelegateListener delegate) {
        ((ValueInput) presenter).setDelegate(delegate);
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The check also passes on any insertion that replaces nothing. Example: typing a
            // second letter gives before 0 and length 2, so the style is applied again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ValueInput) presenter).notifyTextChanged(s);
                // Restyle only when the text switches between empty and non-empty.
                if (before == 0 && s.length() > 0 || s.length() == 0) {
                    ((TextInputView2) TextInputView2.this).updateTextColor(s.length() == 0);
                }
            }

            // Hands the edited text to onTextEdited, which does nothing unless a subclass
            // overrides it.
            @Override
            public void afterTextChanged(Editable s) {
                TextInputView2.this.onTextEdited(s);
            }
        };
    }

    protected abstract int getHintTextId();

    /**
     * Only on gaining focus with non-empty text does this place the cursor after the last
     * character.
     */
    protected void moveCursorToEnd(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(editText.getText())) {
            editText.setSelection(editText.getText().length());
        }
    }

    public void setIme(int action) {
        editText.setImeOptions(action);
    }

    @Override
    public void refresh2() {
        refreshText();
    }

    @Override
    public void showProgress() {
        ivLock.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        ivLock.setVisibility(View.GONE);
    }

    /**
     * Applies the flags to the helper first, then redraws the background and the text style from
     * the presenter.
     */
    @Override
    public void onCountChanged(int pendingCount, int stateFlags) {
        defaultInputStateHelper.onStateChanged(stateFlags);
        updateContainerBackground();
        updateTextColor(((ValueInput) presenter).isEmpty2());

    }

    @Override
    public Object getValue() {
        return ((ValueInput) presenter).getValue2();
    }

    /**
     * Makes the text reachable by focus and shows the scan button and divider. hideActions makes
     * the field unfocusable, so it cannot be typed into.
     */
    @Override
    public void showActions() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        scanButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActions() {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        scanButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * After this, edits no longer reach the presenter until refreshText attaches the watcher
     * again.
     */
    @Override
    public void onHide() {
        editText.removeTextChangedListener(textWatcher);
        divider.setVisibility(View.GONE);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onReset() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.text_input_view;
    }

    /**
     * Formats resId with values through Context.getString.
     */
    public String getFormattedString(int resId, Object... values) {
        return getThisContext().getString(resId, values);
    }

    @Override
    public void setError(String error) {
        if (TextUtils.isEmpty(error)) {
            tvError.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(error);
        }
        updateContainerBackground();
    }

    @Override
    public void setNotices(List input) {
        NoticeListRenderer.renderNotices(input, llNotices);
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        ((ValueInput) presenter).setFlags(position, checked);
    }

    /**
     * Reloads the text from the presenter and shows the divider; the scan button is left as it is.
     */
    @Override
    public void showActionsIfEnabled() {
        refreshText();
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isState(int state) {
        return ((ValueInput) presenter).hasFlag(state);
    }

    /**
     * Called through Refreshable; it moves focus to the edit text, which triggers onFocusChanged.
     */
    @Override
    public void onRefresh() {
        editText.requestFocus();
    }

    @Override
    public void setActionButtonColor(int actionButtonColor) {
        ((TextView) scanButton).setTextColor(actionButtonColor);
    }

    @Override
    public void setProblems(List<InputProblem> problems) {
        ((ValueInput) presenter).setProblems2(problems);
    }

    @Override
    public void setState(int flag) {
        ((ValueInput) presenter).setFlagsValue(flag);
    }

    @Override
    public void setSyncEvent(SyncItem syncEvent) {
        svSyncingState.setSyncEvent(syncEvent);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitleIcon(Drawable icon) {
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    /**
     * Only restyles the text; the edit text shows the new value once refresh2 runs refreshText.
     */
    @Override
    public void setValue(Object value) {
        ((ValueInput) presenter).setValue(value);
        updateTextColor(((ValueInput) presenter).isEmpty2());
    }

    @Override
    public void bindViews() {
        super.bindViews();
        editText = (EditText)findViewById(R.id.tv_user_input);
        scanButton = findViewById(R.id.tv_scan);
        divider = findViewById(R.id.divider);
        containerView = findViewById(R.id.rl_container);
        rnContainer = findViewById(R.id.rn_container);
    }
    @Override
    protected void initialize() {
        // The watcher is stored before it is attached, so later removals find it. The hint comes
        // from the subclass's getHintTextId.
        super.initialize();
        textWatcher = createTextWatcher();
        editText.addTextChangedListener(textWatcher);
        editText.setHint(getHintTextId());
        final TextInputView2 view = this;
        editText.setOnFocusChangeListener((v, hasFocus) ->
        view.onFocusChanged(v, hasFocus));
        editText.setOnEditorActionListener(
                (v, actionId, event) -> view.onEditorAction(v, actionId, event));
        inputIconView.setImageResource(((ValueInput) presenter).getTitleRes());
        scanButton.setOnClickListener(
                v -> view.onScanClick(v));
        setOnLongClickListener(
                v -> view.onInputLongClick(v));
        editText.setOnClickListener(
                v -> view.onEditTextClick(v));

    }


    public void enableLinkMovement() {
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setRnContainerId(int id) {
        rnContainer.setId(id);
    }

    public void setRnContainerVisibility(int visibility) {
        rnContainer.setVisibility(visibility);
    }

    public void onTextEdited(Editable s) {
    }

    /**
     * The keyboard is hidden when focus is lost or flag 1 is set, and shown otherwise. Only the
     * edit text reports focus to the presenter.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus || isState(1)) {
            ViewUtils.hideKeyboard(v);
        } else {
           ViewUtils.showKeyboard(v, false);
        }

        moveCursorToEnd(v, hasFocus);
        if (editText == v) {
            ((ValueInput) presenter).setFocused(hasFocus);
        }
    }

    /**
     * Next and Done clear focus from this view and its focused child, which hides the keyboard
     * through onFocusChanged. The presenter's checkAllowed decides whether the action counts as
     * handled.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE) {
            clearFocus();
        }
        return ((ValueInput) presenter).checkAllowed(actionId);
    }

    private void onScanClick(View v) {
        ((ValueInput) presenter).notifyDone2();
    }

    private boolean onInputLongClick(View v) {
        ((ValueInput) presenter).notifyClick();
        return true;
    }

    private void onEditTextClick(View v) {
        ((ValueInput) presenter).notifyEditClick();
    }

    /**
     * Order of priority: flag 2, then flag 1, then a visible error, otherwise the enabled
     * drawable. setError toggles the error view before calling this, so the check sees the new
     * visibility.
     */
    private void updateContainerBackground() {
        if (isState(2)) {
            containerView.setBackgroundResource(
                    R.drawable.data_container_not_available);
        } else {
            if (isState(1)) {
                containerView.setBackgroundResource(
                        R.drawable.checklist_data_container_disabled);
                return;
            }
            if (tvError.getVisibility() == View.VISIBLE) {
                containerView.setBackgroundResource(
                        R.drawable.checklist_data_container_error);
                return;
            }
            containerView.setBackgroundResource(
                    R.drawable.data_container_enabled);
        }
    }


    /**
     * Detaching the watcher keeps the presenter's own text from being fed back as a change. The
     * cursor ends up after the last character, and the text colour is not recomputed here.
     */
    private void refreshText() {
        editText.removeTextChangedListener(textWatcher);
        editText.setText(((ValueInput) presenter).getText());
        editText.setSelection(editText.getText().length());
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * When hint is true the text is empty and gets the medium font in grey 900. Otherwise it gets
     * the semibold font, in grey 800 when flag 1 is set and grey 900 otherwise.
     */
    private void updateTextColor(boolean hint) {
        int color = R.color.pa_grey_900;
        String font;
        if (hint) {
            font = "fonts/proximanova-medium.otf";
        } else {
            if (isState(1)) {
                color = R.color.pa_grey_800;
            }
            font = "fonts/proximanova-semibold.otf";
        }
        editText.setTextColor(getResources().getColor(color));
        ((ValueInput) presenter).applyFont(
                editText, getResources().getAssets(), font);
    }

    /**
     * Writes the argument as the presenter's whole flag value, the same as setState does.
     */
    public void setInputMode(int phoneNumberInput) {
        ((ValueInput) presenter).setFlagsValue(phoneNumberInput);
    }

    /**
     * Lets package code restyle a view through the private updateTextColor.
     */
    static void applyTextColor(TextInputView2 view, boolean hint) {
        view.updateTextColor(hint);
    }
}
