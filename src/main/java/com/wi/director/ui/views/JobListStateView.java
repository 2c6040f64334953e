/*
 * A StateView that tells its base class to use the text layout and to delay hiding, and adds
 * nothing else.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class JobListStateView extends StateView {

    @Override
    protected boolean useTextLayout() {
        return true;
    }

    public JobListStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected boolean shouldDelayHide() {
        return true;
    }
}
