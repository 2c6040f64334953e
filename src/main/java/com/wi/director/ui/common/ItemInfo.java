/*
 * Mutable title, summary, position and selectedIndex fields, with selectedIndex starting at -1;
 * attachToActivity does nothing unless overridden.
 */
package com.wi.director.ui.common;

import android.app.Activity;

public class ItemInfo {
    public String title;
    public String summary;
    public int position;
    public int selectedIndex = -1;

    public void attachToActivity(Activity activity) {
        // No-op by default.
    }
}
