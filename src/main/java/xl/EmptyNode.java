/*
 * A StyleSpan fixed to Typeface.ITALIC, which reads no theme.
 */
package xl;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * Emphasised text: italic.
 */
public class EmptyNode extends StyleSpan {

    public EmptyNode() {
        super(Typeface.ITALIC);
    }
}
