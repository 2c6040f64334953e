/*
 * A FrameLayout that reports it can scroll vertically in a direction when it, or any direct child,
 * can. A parent that checks canScrollVertically therefore sees the children's scroll state. Deeper
 * descendants are not checked.
 */
package com.wi.director.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutForSwipeRefresh extends FrameLayout {
    public FrameLayoutForSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (super.canScrollVertically(direction)) {
            return true;
        } else {
            for (int i = 0, n = getChildCount(); i < n; i++) {
                if (getChildAt(i).canScrollVertically(direction)) {
                    return true;
                }
            }
            return false;
        }
    }
}
