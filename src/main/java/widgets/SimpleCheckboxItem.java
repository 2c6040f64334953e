package widgets;

import android.content.Context;

/**
 * Option row without the bordered container: just the check mark and the label, as in a plain
 * list of choices.
 */
public class SimpleCheckboxItem extends CheckboxItem {

    public SimpleCheckboxItem(Context context, String label, CheckboxMode mode) {
        super(context, label, mode);
    }

    @Override
    public void refresh() {
        setBackground(null);
        setPadding(0, 0, 0, 0);
    }
}
