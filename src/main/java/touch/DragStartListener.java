package touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row, typically when its drag handle is touched.
 */
public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
