/*
 * Multiplies the current text size by the level's factor and makes the face bold. Both passes do
 * the same, so the measured line metrics match what is drawn.
 */
package xl;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import ul.NodeTheme;

/**
 * A heading: bold, larger for the higher levels (level 1 twice the body size, level 6 two
 * thirds of it).
 */
public class CountNode extends MetricAffectingSpan {

    private static final float[] SIZES = {2f, 1.5f, 1.17f, 1f, .83f, .67f};

    private final NodeTheme theme;
    private final int level;

    public CountNode(NodeTheme theme, Integer level) {
        this.theme = theme;
        // Null gives level 1 and other values are clamped to 1..6, so 9 becomes 6 and SIZES[level
        // - 1] stays in range.
        this.level = level == null ? 1 : Math.max(1, Math.min(6, level));
    }

    private void apply(TextPaint paint) {
        paint.setTextSize(paint.getTextSize() * SIZES[level - 1]);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }
}
