/*
 * PIN entry view that shows one dot per digit and forwards keypad presses to a PinInputPresenter,
 * which holds the PIN length, the entered digits and the listener. Dots are built only when
 * setMaxPinLength sets a length and calls initViews, which inflates the layout once and rebuilds
 * the dots on every call. updateNumberViews lights as many dots as the presenter reports entered,
 * and clearPin and onInvalidPin reset both presenter and dots.
 */
package com.wi.director.ui.inputs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import app.jobs2.TeamInfoManager;
import app.util2.ToastUtils;

import com.wi.director.R;
import com.wi.director.ui.views.PinViewKeypadItem;

import java.util.ArrayList;
import java.util.List;

public class PinInputView extends LinearLayout implements PinViewKeypadItem.OnKeypadClickListener {

    public interface PinListener {
        public void onPinEntered(String pin);
    }

    private PinInputPresenter pinPresenter;

    /**
     * Holds the dot ImageViews in display order; updateNumberViews indexes it by position.
     */
    private List numberViews = new ArrayList();
    private LinearLayout numberContainer;

    public PinInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter exists from construction, so setDelegate and keypad presses work before
        // any dots are built.
        this.pinPresenter = new PinInputPresenter(this, TeamInfoManager.getInstance());
    }

    private void initViews() {
        // Inflates only on the first call; later calls reuse the container.
        if (numberContainer == null) {
            inflate(getContext(), R.layout.input_pin_view, this);
            this.numberContainer = (LinearLayout) findViewById(R.id.pin_view_number_container);
        }

        createNumberViews();
    }

    private void createNumberViews() {
        // Clearing first stops a second setMaxPinLength from adding dots to the old ones; going
        // from 4 to 6 leaves exactly 6.
        numberContainer.removeAllViews();
        numberViews.clear();
        for (int index = 1; index <= this.pinPresenter.getPinLength(); index++) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(R.drawable.pin_view_number_background);
            view.setId(ViewCompat.generateViewId());
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    (int)getResources().getDimension(R.dimen.pin_view_hidden_number_width),
                    (int)getResources().getDimension(R.dimen.pin_view_hidden_number_height),
                    1.0f));
            // Each dot starts disabled; updateNumberViews enables one per entered digit.
            view.setEnabled(false);
            numberViews.add(view);
            numberContainer.addView(view);
        }
    }

    public void clearPin() {
        pinPresenter.clear();
        updateNumberViews();
    }

    public void onInvalidPin() {
        ToastUtils.showToastDuration("Invalid PIN", Toast.LENGTH_SHORT);
        clearPin();
    }

    public void updateNumberViews() {

        int length = pinPresenter.getEnteredLength();
        // With 6 dots and 2 digits entered, dots 1 and 2 are enabled and 3 to 6 disabled; i is
        // 1-based, hence the i - 1 index.
        for (int i = 1 ; i <= numberViews.size() ; i++) {
            if (i <= length) {
                ((ImageView)numberViews.get(i - 1)).setEnabled(true);
            } else {
                ((ImageView)numberViews.get(i - 1)).setEnabled(false);
            }

        }
    }

    @Override
    public void onKeypadClicked(View v) {
        switch (v.getId()) {
            case R.id.key_pad_item_del:
                pinPresenter.deleteLast();
                break;
            case R.id.key_pad_item_0:
            case R.id.key_pad_item_1:
            case R.id.key_pad_item_2:
            case R.id.key_pad_item_3:
            case R.id.key_pad_item_4:
            case R.id.key_pad_item_5:
            case R.id.key_pad_item_6:
            case R.id.key_pad_item_7:
            case R.id.key_pad_item_8:
            case R.id.key_pad_item_9:
                // The digit comes from the key's String tag; keys that are not PinViewKeypadItem
                // or lack a String tag are ignored.
                if (v instanceof PinViewKeypadItem && v.getTag() instanceof String) {
                    pinPresenter.appendDigit((String)v.getTag());
                }
                break;
        }
    }

    public void setDelegate(PinListener delegate) {
        pinPresenter.setListener(delegate);
    }

    public void setMaxPinLength(int length) {
        pinPresenter.setPinLength(length);
        initViews();
    }
}
