package styleable;

import com.wi.director.R;

/**
 * Styleable attribute sets of the app's own views.
 */
public final class Styleables {

    /**
     * Indexes: 0 the letters under the digit, 1 the item type, 2 the digit.
     */
    public static final int[] PinViewKeypadItem = R.styleable.PinViewKeypadItem;

    private Styleables() {
    }
}
