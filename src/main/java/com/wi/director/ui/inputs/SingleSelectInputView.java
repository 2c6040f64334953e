/*
 * Select input built on InputViewBase with a SingleSelectInputPresenter, whose close icon reports
 * completion to that presenter.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wi.director.R;

/**
 * Input type for selection boolean values.
 */
public class SingleSelectInputView extends InputViewBase{

    public SingleSelectInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setActionButtonColor(int size) {
    }

    private void onCloseClicked(View view) {
        SingleSelectInputPresenter state = (SingleSelectInputPresenter)this.presenter;

        // Does nothing when no presenter has been created.
        if(state != null) {
            state.notifyDone();
        }
    }

    @Override protected SingleSelectInputPresenter createPresenter() {
        return new SingleSelectInputPresenter(this);
    }

    @Override protected OnClickListener getCloseClickListener() {
        // The listener reads the presenter when clicked, not when it is created.
        return this::onCloseClicked;
    }

    @Override public int getCloseIconVisibility() {
        ObjectInputPresenter temp = this.presenter;
        // Visible only when a presenter exists, holds a non-empty value and has no flags set; any
        // non-zero flags value hides the icon.
        return temp == null || ((SingleSelectInputPresenter) temp).isEmpty2()
                || ((SingleSelectInputPresenter) this.presenter).getFlags() != 0 ? View.GONE : View.VISIBLE;
    }

    @Override protected int getIconDrawableId() {
        return R.drawable.ic_boolean;
    }
}
