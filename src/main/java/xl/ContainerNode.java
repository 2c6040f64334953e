/*
 * Indents each line of the quote by blockMargin and paints a bar quoteWidth wide at the margin's
 * outer edge. The bar is drawn on every line, so wrapped lines show one unbroken bar.
 */
package xl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import ul.NodeTheme;

/**
 * A quoted block: indented, with a bar down its left side.
 */
public class ContainerNode implements LeadingMarginSpan {

    private final NodeTheme theme;

    public ContainerNode(NodeTheme theme) {
        this.theme = theme;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return theme.blockMargin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = p.getStyle();
        int color = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(theme.quoteColor);
        int left = x;
        // With dir -1 the right edge lies left of x, so min and max order the corners for
        // drawRect. The paint's style and colour are restored because the layout reuses that paint
        // for the text.
        int right = x + dir * theme.quoteWidth;
        c.drawRect(Math.min(left, right), top, Math.max(left, right), bottom, p);
        p.setStyle(style);
        p.setColor(color);
    }
}
