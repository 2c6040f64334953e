package anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height from one pixel height to another. When an end height is set
 * (such as WRAP_CONTENT), the layout takes it once the animation finishes.
 */
public class HeightAnimation extends Animation {

    private final View view;
    private final int startHeight;
    private final int targetHeight;
    private Integer endHeight;

    public HeightAnimation(View view, int startHeight, int targetHeight) {
        this.view = view;
        this.startHeight = startHeight;
        this.targetHeight = targetHeight;
    }

    /**
     * Layout height to leave on the view after the last frame, instead of the target height.
     */
    public void setEndHeight(int endHeight) {
        this.endHeight = endHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (interpolatedTime >= 1f && endHeight != null) {
            lp.height = endHeight;
        } else {
            lp.height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
