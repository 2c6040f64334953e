/*
 * Keeps at most one chosen string: select clears the set before adding, then delivers at once, and
 * isSelected compares against the set's first element. Items are the fixed list from the
 * arguments, and onCancel just closes.
 */
package app.documents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.permission.ThemeColors;
import app.task.TaskExecutor;

class SingleSelectPresenter extends BaseSelectPresenter {

    private ThemeColors colorResolver3;

    SingleSelectPresenter(SingleSelectView v, TaskExecutor colorResolver, List preSelectedValues, List items, ThemeColors colorResolver3) {
        super(v, colorResolver, items, preSelectedValues);
        this.colorResolver3 = colorResolver3;
    }

    /**
     * Returns the first value the iterator yields, or null when nothing is selected.
     */
    private String getSelectedValue() {
        Iterator i = selectedValues.iterator();
        return i.hasNext() ? (String)i.next() : null;
    }

    @Override
    protected ArrayList collectSelectedValues() {
        return new ArrayList(selectedValues);
    }

    /**
     * A null item is never selected, even when nothing is chosen and the selected value is null.
     */
    public boolean isSelected(String item) {
        return item != null && item.equals(getSelectedValue());
    }

    protected boolean matchesItem(String filter, String item) {
        return item.toLowerCase().contains(filter.toLowerCase());
    }

    /**
     * Example: with "A" selected, select("B") leaves only "B" and delivers {"B"}; the fragment
     * then closes.
     */
    public void select(String item) {
        selectedValues.clear();

        super.addSelected(item);
        ((SingleSelectView) this.view).deliverSelection(selectedValues);
    }

    @Override
    public int getAccentColor() {
        return colorResolver3.secondaryCColor();
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    protected boolean matches(String filter, Object item) {
        return matchesItem(filter, (String) item);
    }

    @Override
    void onCancel() {
        super.onCancel();
        ((SingleSelectView) view).close();
    }
}
