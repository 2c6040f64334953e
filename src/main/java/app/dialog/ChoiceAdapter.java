/*
 * List adapter over a raw list of ChoiceItem objects; each row's icon resource is the item's id,
 * and its title is the item's label.
 */
package app.dialog;

import java.util.List;

public abstract class ChoiceAdapter extends ParsableListAdapter {

    /**
     * Every element must be a ChoiceItem; any other type fails with ClassCastException when its
     * row is read.
     */
    private final List items;

    @Override
    public int getIconResource(int position) {
        return ((ChoiceItem) items.get(position)).getId();
    }

    @Override
    public String getTitle2(int position) {
        return ((ChoiceItem) items.get(position)).getLabel();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public static class ChoiceItem {
        private String label;
        private final int id;

        /**
         * The id doubles as the row's icon resource.
         */
        public ChoiceItem(String label, int id) {
            this.label = label;
            this.id = id;
        }

        public int getId() {
            return id;
        }
        public String getLabel() {
            return label;
        }
    }

    public interface ChoiceListener {
        void onChoiceSelected(String symbol);
        void onChoiceCancelled();
    }

    public ChoiceAdapter(List items) {
        this.items = items;
    }
}
