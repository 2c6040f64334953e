/*
 * Sets monospace at 87% of the current size in both the measure and the draw pass. Only the draw
 * pass sets the background colour, which measuring does not need.
 */
package xl;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import ul.NodeTheme;

/**
 * Inline code: monospace, slightly smaller, on a light background.
 */
public class LinkNode extends MetricAffectingSpan {

    private final NodeTheme theme;

    public LinkNode(NodeTheme theme) {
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
        paint.bgColor = theme.codeBackgroundColor;
    }
}
