/*
 * An auto-complete text field that suggests completions only for the word after the nearest '@'
 * before the cursor, and replaces that word with the chosen suggestion. performFiltering and
 * replaceText both call findMentionStart on the text up to the selection end. The filter query and
 * the replaced range are therefore the same span.
 */
package com.wi.director.ui.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.QwertyKeyListener;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

public class AtMentionAutoCompleteTextView extends AutoCompleteTextView {

    public AtMentionAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int findMentionStart(CharSequence text, int selectionEnd) {
        for(int i=selectionEnd-1; i >= 0; --i) {
            if(text.charAt(i) == '@') {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Any non-empty text is enough, so filtering is attempted on each edit and performFiltering
     * decides whether there is a mention to query.
     */
    @Override
    public boolean enoughToFilter() {
        return getText().length() > 0;
    }
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(AtMentionAutoCompleteTextView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(AtMentionAutoCompleteTextView.class.getName());
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // The cursor position, not the text length, bounds the query, so editing in the middle of
        // the text filters on the mention under the cursor.
        int selectionEnd = getSelectionEnd();

        int mentionStart = findMentionStart(text,selectionEnd);
        if(mentionStart >= 0) {
            Filter filter = getFilter();
            if (filter != null) {
                // When the cursor sits right after '@', mentionStart equals selectionEnd and the
                // query is empty.
                filter.filter(text.subSequence(mentionStart,selectionEnd), this);
            }
        } else {
            // With no '@' before the cursor, the popup is closed and the filter is given null to
            // clear its results.
            dismissDropDown();
            Filter filter = getFilter();
            if (filter != null) {
                filter.filter(null);
            }
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        clearComposingText();

        int selectionEnd = getSelectionEnd();
        int mentionStart = findMentionStart(getText(),selectionEnd);

        // If the cursor is no longer after an '@', the chosen suggestion is dropped and the text
        // is left untouched.
        if(mentionStart < 0) {
            return;
        }

        Editable editable = getText();
        QwertyKeyListener.markAsReplaced(editable, mentionStart, selectionEnd, TextUtils.substring(editable,mentionStart,selectionEnd));
        // Only the span after '@' is replaced, so the '@' stays, and a space is appended. Example:
        // "hi @jo" with "john" chosen becomes "hi @john ".
        editable.replace(mentionStart, selectionEnd, text + " ");
    }
}
