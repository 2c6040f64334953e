package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list rows. Binding goes bind(item, position) → bindWithPosition → bind(item)
 * → onBind, so a row overrides whichever level it needs. The show/hide/attach hooks do nothing by
 * default.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates layoutRes into a new row for parent, without attaching it.
     */
    public BaseViewHolder(int layoutRes, ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public View getItemView() {
        return itemView;
    }

    public void bind(Object item, int position) {
        bindWithPosition(item, position);
    }

    public void bindWithPosition(Object item, int position) {
        bind(item);
    }

    public void bind(Object item) {
        onBind(item);
    }

    public void onBind(Object item) {
    }

    /**
     * The row's view was attached to the window.
     */
    public void onAttached() {
    }

    /**
     * The row is shown outside its list, as in a drag tray.
     */
    public void onShown() {
    }

    public void onHidden() {
    }
}
