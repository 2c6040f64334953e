package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wi.director.R;

/**
 * Base for simple icon-and-title rows. Subclasses supply the count, the icons and the titles, and
 * getItem returns the title.
 */
public abstract class ParsableListAdapter extends BaseAdapter {
    /**
     * Get the icon resource for the given position, return 0 for no icon
     */
    public abstract int getIconResource(int position);
    /**
     * Callback when user select the listitem at given position
     */
    public abstract void onItemSelected(int position);

    /**
     * Get the title of the listitem at given position
     */
    public abstract String getTitle2(int position);

    /**
     * Empty hook that subclasses may override.
     */
    public void onReset(){
        //override
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when rows are added or removed.
        return position;
    }

    @Override
    public String getItem(int position) {
        return getTitle2(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View root = view;
        // A recycled row is reused when given; a new row is inflated only when there is none.
        if(root == null){
            root = LayoutInflater.from(parent.getContext()).inflate(R.layout.parsable_simple_list_item,
                    parent, false);
        }
        int resId = getIconResource(position);
        ImageView imageView = root.findViewById(R.id.bottom_sheet_icon);
        // Visibility is set both ways because a recycled row may still carry the previous row's
        // icon state.
        if(resId != 0){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resId);
        }else{
            imageView.setVisibility(View.GONE);
        }
        TextView textView = root.findViewById(R.id.bottom_sheet_title);
        textView.setText(getItem(position));
        return root;
    }
}
