/*
 * Keeps a set of chosen strings over the fixed list from the arguments. toggleSelection flips
 * membership, onConfirm delivers the set and onCancel closes. getItems returns the list it was
 * given, so a full reload simply reuses it.
 */
package app.documents;

import java.util.ArrayList;
import java.util.List;

import app.permission.ThemeColors;
import app.task.TaskExecutor;

class MultiSelectPresenter extends BaseSelectPresenter {

    private ThemeColors colorResolver2;

    MultiSelectPresenter(MultiSelectView v, TaskExecutor colorResolver, List items, List preSelectedValues, ThemeColors colorResolver2) {
        super(v, colorResolver, items, preSelectedValues);
        this.colorResolver2 = colorResolver2;
    }

    /**
     * Copies the set into a list whose order follows HashSet iteration.
     */
    @Override
    protected ArrayList collectSelectedValues() {
        return new ArrayList(selectedValues);
    }

    public boolean isSelected(String item) {
        return selectedValues.contains(item);
    }

    /**
     * Case-insensitive substring match, so "ap" matches "Apple".
     */
    protected boolean matchesItem(String filter, String item) {
        return item.toLowerCase().contains(filter.toLowerCase());
    }

    /**
     * add returns false when the value is already present, and that case removes it, so toggling
     * "x" twice leaves the set as it was.
     */
    public void toggleSelection(String item) {
        if (!selectedValues.add(item)) selectedValues.remove(item);
    }

    @Override
    protected int getAccentColor() {
        return colorResolver2.secondaryCColor();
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
        ((MultiSelectView) this.view).close();
    }

    @Override
    void onConfirm() {
        super.onConfirm();
        ((MultiSelectView) view).deliverSelection(selectedValues);
    }
}
