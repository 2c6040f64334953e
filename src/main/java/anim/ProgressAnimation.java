package anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Moves a progress bar from one value to another out of a total. Values are multiplied by scale
 * so the bar moves smoothly between whole steps: 3 of 8 at scale 100 is 300 of 800.
 */
public class ProgressAnimation extends Animation {

    private final ProgressBar progressBar;
    private final int total;
    private final int from;
    private final int to;
    private final int scale;

    public ProgressAnimation(ProgressBar progressBar, int total, int from, int to, int scale) {
        this.progressBar = progressBar;
        this.total = total;
        this.from = from;
        this.to = to;
        this.scale = scale;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        progressBar.setMax(total * scale);
        progressBar.setProgress((int) ((from + (to - from) * interpolatedTime) * scale));
    }
}
