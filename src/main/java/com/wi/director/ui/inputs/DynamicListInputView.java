/*
 * Hosts a dynamic list. The constructor inflates dynamic_list_input_view, binds rn_container and
 * the status view, and then creates the DynamicListInputPresenter that holds the value.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wi.director.R;
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListParams;
import com.wi.director.ui.views.StateView;

import java.util.List;

import sync.SyncItem;

/**
 * Hosts a dynamic list in rn_container. Value and delegate go straight to DynamicListInputPresenter,
 * and the other InputView setters have no effect.
 */
public final class DynamicListInputView extends ConstraintLayout implements InputView {

    @Override
    public void setValue(Object value) {
        // Anything other than DynamicListParams or null makes this cast throw ClassCastException.
        setValue((DynamicListParams)value);
    }

    @Override
    public DynamicListParams getValue() {
        // Returns whatever the presenter holds, cast to DynamicListParams.
        Object value = presenter.getValue2();
        return (DynamicListParams)value;
    }

    public void setValue(DynamicListParams value) {
        this.presenter.setValue(value);
    }

    private DynamicListInputPresenter presenter;
    private View rnContainer;
    private StateView statusView;

    public DynamicListInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.dynamic_list_input_view, this);

        View view = findViewById(R.id.rn_container);
        this.rnContainer = view;

        view = findViewById(R.id.sv_status);
        this.statusView = (StateView)view;

        // Created after both child views are bound, so the presenter exists from the end of the
        // constructor onward.
        this.presenter = new DynamicListInputPresenter(this);
    }

    public void refresh2() {}

    public void onCountChanged(int unfilled, int width) {}

    public void setError(String error) {}

    public void setNotices(List notices) {}

    public void setItemChecked(int position, boolean softFill) {}

    public void setActionButtonColor(int color) {}

    public void setInputDelegate(InputDelegate inputDelegate) {
        this.presenter.setDelegate(inputDelegate);
    }

    public void setProblems(List<InputProblem> problems) {}

    public final void setRnContainerId(int id) {
        // Gives the container a caller-chosen view id, so separate instances do not all carry the
        // layout's rn_container id.
        this.rnContainer.setId(id);
    }

    public void setState(int state) {}

    public void setSyncEvent(SyncItem event) {
        // The sync event is the one status update shown, and it goes straight to the StateView.
        this.statusView.setSyncEvent(event);
    }

    public void setTitle(CharSequence title) {}

    public void setTitleIcon(Drawable drawable) {}
}
