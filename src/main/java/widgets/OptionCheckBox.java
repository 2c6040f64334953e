package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box for one option of a multiple-choice field shown inline.
 */
public class OptionCheckBox extends AppCompatCheckBox {

    public OptionCheckBox(Context context) {
        super(context);
    }

    public OptionCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
