package widgets;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.wi.director.R;

/**
 * Option row without the bordered container: just the check mark and the label, as in a plain
 * list of choices. It is the team choice on the sign-in screen, so the label is light on its dark
 * background, as the list's title is.
 */
public class SimpleCheckboxItem extends CheckboxItem {

    public SimpleCheckboxItem(Context context, String label, CheckboxMode mode) {
        super(context, label, mode);
        labelView.setTextColor(ContextCompat.getColor(context, R.color.pa_white));
    }

    @Override
    public void refresh() {
        setBackground(null);
        setPadding(0, 0, 0, 0);
    }
}
