/*
 * A StyleSpan fixed to Typeface.BOLD, which reads no theme or properties.
 */
package xl;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * Strongly emphasised text: bold.
 */
public class ListNode extends StyleSpan {

    public ListNode() {
        super(Typeface.BOLD);
    }
}
