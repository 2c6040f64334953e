/*
 * One span that plays three roles. As a MetricAffectingSpan it sets monospace at 87% size for both
 * measuring and drawing. As a LeadingMarginSpan it indents each line by half of blockMargin. As a
 * LineBackgroundSpan it fills each line's box from left to right with codeBackgroundColor.
 */
package xl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;
import android.text.style.MetricAffectingSpan;

import ul.NodeTheme;

/**
 * A code block: monospace lines on a background that spans the whole width, indented a little.
 */
public class WrapperNode extends MetricAffectingSpan implements LeadingMarginSpan, LineBackgroundSpan {

    private final NodeTheme theme;

    public WrapperNode(NodeTheme theme) {
        this.theme = theme;
    }

    private void apply(TextPaint paint) {
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(paint.getTextSize() * .87f);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Integer half of the margin: 24 px when blockMargin is 48.
        return theme.blockMargin / 2;
    }

    /**
     * Left empty, because the margin gets no drawing of its own beyond the line background.
     */
    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        int color = p.getColor();
        p.setColor(theme.codeBackgroundColor);
        // Only the colour is changed, and it is put back afterwards because the same paint then
        // draws the text.
        c.drawRect(left, top, right, bottom, p);
        p.setColor(color);
    }
}
