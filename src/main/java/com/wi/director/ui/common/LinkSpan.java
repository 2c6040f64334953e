/*
 * Styles clickable text without an underline, drawing it in the app's link color when asked, or
 * else in ClickableSpan's default colors; subclasses supply onClick.
 */
package com.wi.director.ui.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.wi.director.DirectorApp;
import com.wi.director.R;

public abstract class LinkSpan extends ClickableSpan {
    private boolean useLinkColor = false;
    /**
     * Read once when the class is initialized, so DirectorApp's instance must exist by then.
     */
    private static final int linkColor = DirectorApp.getInstance2().getResources().getColor(R.color.pa_link);

    public LinkSpan(boolean useLinkColor) {
        this.useLinkColor = useLinkColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (this.useLinkColor) {
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        } else {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
