/*
 * Indents every line by blockMargin. On the span's first line only, it draws the stored label into
 * that margin with the layout's own paint.
 */
package xl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import ul.NodeTheme;

/**
 * A numbered list item: indented, with its number label ("3. ") right-aligned in the margin of
 * its first line.
 */
public class LabelNode implements LeadingMarginSpan {

    private final NodeTheme theme;
    private final String label;

    public LabelNode(NodeTheme theme, String label) {
        this.theme = theme;
        this.label = label;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return theme.blockMargin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!first || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        float width = p.measureText(label);
        // Left to right, the label ends at the margin's inner edge: x 0, margin 48 and width 20
        // put its start at 28. Right to left, it starts at x minus the margin.
        float left = dir > 0 ? x + theme.blockMargin - width : x - theme.blockMargin;
        c.drawText(label, left, baseline, p);
    }
}
