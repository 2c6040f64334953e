/*
 * Builds the whole row in the constructor. The mode picks a radio button or a check box, and that
 * button is made non-clickable so the row's own click listener is the only way a tap changes it.
 * The label is weighted to take the remaining width. refresh then applies the background and
 * padding. refresh, updateLayout and setup all reapply the same look, so a side margin set later
 * shows only after one of them runs. setEnabled passes the flag down to both children, and a
 * disabled row ignores taps.
 */
package widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.wi.director.R;

/**
 * One option row: a check mark (a square box for MULTI, a round button for SINGLE) and its label,
 * inside a bordered container. A tap anywhere on the row toggles it, also in SINGLE mode, and
 * tells the listener. setChecked from code does not tell the listener.
 */
public class CheckboxItem extends LinearLayout {

    public enum CheckboxMode {
        SINGLE,
        MULTI
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(CheckboxItem item, String value, boolean isChecked);
    }

    protected final String label;
    protected final CheckboxMode mode;
    protected final CompoundButton checkView;
    protected final TextView labelView;
    private CheckedChangeListener listener;
    private int sideMargin;

    public CheckboxItem(Context context, String label, CheckboxMode mode) {
        super(context);
        this.label = label;
        this.mode = mode;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels, the side margin used until setInputContainerSideMargin replaces it.
        sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());

        checkView = mode == CheckboxMode.SINGLE ? new AppCompatRadioButton(context) : new AppCompatCheckBox(context);
        // The row handles taps, so the button only shows the state.
        checkView.setClickable(false);
        // Kept out of focus as well, so the button takes no input apart from the row.
        checkView.setFocusable(false);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        labelView.setTextColor(ContextCompat.getColor(context, R.color.pa_grey_900));
        // Width 0 with weight 1 lets the label fill all the width left after the check mark and
        // wrap inside it.
        LayoutParams labelParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(labelView, labelParams);

        setOnClickListener(this::onRowClicked);
        refresh();
    }

    private void onRowClicked(View v) {
        // isEnabled reads the flag that the overridden setEnabled below sets on the row.
        if (!isEnabled()) {
            return;
        }
        boolean checked = !checkView.isChecked();
        checkView.setChecked(checked);
        if (listener != null) {
            listener.onCheckedChanged(this, label, checked);
        }
    }

    public String getLabel() {
        return label;
    }

    /**
     * Stores the margin only. It reaches the padding at the next refresh, updateLayout or setup
     * call.
     */
    public void setInputContainerSideMargin(int margin) {
        this.sideMargin = margin;
    }

    /**
     * Applies the container background and side margin.
     */
    public void refresh() {
        setBackgroundResource(R.drawable.data_container_enabled);
        // Horizontal padding is the side margin plus 8 dp on each side. With the default 16 dp at
        // density 2 that is 32 + 16 = 48 px.
        int padding = sideMargin + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
    }

    public void updateLayout() {
        refresh();
    }

    public void setup() {
        refresh();
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public boolean getChecked() {
        return checkView.isChecked();
    }

    public void setOnCheckedListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkView.setEnabled(enabled);
        labelView.setEnabled(enabled);
    }
}
