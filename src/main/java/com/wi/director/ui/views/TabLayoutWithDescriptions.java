/*
 * Copies each tab's text into its content description just before the tab is added, so
 * accessibility services announce the tab label.
 */
package com.wi.director.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutWithDescriptions extends TabLayout {
    public TabLayoutWithDescriptions(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
        tab.setContentDescription(tab.getText());
        super.addTab(tab, position, setSelected);
    }
}
