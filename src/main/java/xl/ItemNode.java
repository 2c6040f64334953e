/*
 * Replaces the covered characters with a filled bar in ruleColor. The bar is centred vertically on
 * the line and runs from x to the canvas's right edge.
 */
package xl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import ul.NodeTheme;

/**
 * A thematic break: the text it covers is drawn as a thin horizontal rule across the line.
 */
public class ItemNode extends ReplacementSpan {

    private final NodeTheme theme;

    public ItemNode(NodeTheme theme) {
        this.theme = theme;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reports zero width and leaves fm untouched, so the covered text takes no horizontal
        // space and the line keeps the font's height.
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setColor(theme.ruleColor);
        paint.setStyle(Paint.Style.FILL);
        float middle = (top + bottom) / 2f;
        // With top 0, bottom 40 and ruleHeight 2, the bar spans y 19 to 21.
        canvas.drawRect(x, middle - theme.ruleHeight / 2f, canvas.getWidth(), middle + theme.ruleHeight / 2f, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
