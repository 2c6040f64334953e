/*
 * Indents every line of the item by blockMargin and draws one circle, bulletWidth across, in that
 * margin on the item's first line. A null level counts as 0, which gives the filled style.
 */
package xl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import ul.NodeTheme;

/**
 * A bulleted list item: indented, with a bullet on its first line. Top-level bullets are filled
 * circles, nested ones hollow.
 */
public class BulletNode implements LeadingMarginSpan {

    private final NodeTheme theme;
    private final int level;

    public BulletNode(NodeTheme theme, Integer level) {
        this.theme = theme;
        this.level = level == null ? 0 : level;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return theme.blockMargin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // The layout calls this for every line. Drawing only on a paragraph's first line that also
        // starts where this span starts keeps wrapped lines and later paragraphs free of bullets.
        if (!first || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        Paint.Style style = p.getStyle();
        p.setStyle(level == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
        float radius = theme.bulletWidth / 2f;
        // The centre sits half the margin in from x, in the text direction. With x 0, dir 1 and
        // blockMargin 48 it is at 24. With dir -1 it mirrors for right-to-left text.
        float cx = x + dir * (theme.blockMargin / 2f);
        float cy = (top + bottom) / 2f;
        c.drawCircle(cx, cy, radius, p);
        p.setStyle(style);
    }
}
