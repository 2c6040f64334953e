/*
 * A RecyclerView whose context menu carries the adapter position and item id of the long-pressed
 * child. showContextMenuForChild stores those values in contextMenuInfo just before delegating to
 * the superclass. getContextMenuInfo returns that stored object, so menu callbacks see the info
 * from the most recent request.
 */
package com.wi.director.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuRecyclerView extends RecyclerView {
    public static class ViewContextMenuInfo implements ContextMenu.ContextMenuInfo {

        public final int position;

        public final long itemId;

        public ViewContextMenuInfo(int position, long itemId){
            this.position = position;
            this.itemId = itemId;
        }
    }

    private ViewContextMenuInfo contextMenuInfo;

    public ContextMenuRecyclerView(Context context, AttributeSet attrs)  {
        super(context, attrs);
    }

    @Override protected ContextMenu.ContextMenuInfo getContextMenuInfo(){
        return contextMenuInfo;
    }


    @Override public boolean showContextMenuForChild(View originalView){

        // Only direct children are handled; for nested views this returns false and no menu is
        // shown from here.
        if(originalView.getParent()!=this){
            return false;
        }

        final int position = getChildAdapterPosition(originalView);
        if(position==NO_POSITION || position<0){
            return false;
        }
        // The id comes from the adapter; an adapter that does not override getItemId yields NO_ID.
        final long itemId = getAdapter().getItemId(position);

        contextMenuInfo = new ViewContextMenuInfo(position,itemId);
        return super.showContextMenuForChild(originalView);
    }
}
