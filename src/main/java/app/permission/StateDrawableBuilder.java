/*
 * Builds a StateListDrawable through a fluent API. Each setter stores an optional drawable for one
 * view state and returns the builder for chaining. build adds only the states that were given
 * drawables. With nothing set, it returns an empty StateListDrawable.
 */
package app.permission;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * State list drawable builder.
 */
public class StateDrawableBuilder {

    private static final int[] selectedState = { android.R.attr.state_selected };
    /**
     * A negated attribute id matches when that state is absent, so this entry applies to views
     * that are not selected.
     */
    private static final int[] notSelectedState = { -android.R.attr.state_selected };
    private static final int[] checkedState =  new int[] { android.R.attr.state_checked };
    private static final int[] disabledState = new int[] { -android.R.attr.state_enabled };
    private static final int[] enabledState = new int[] { android.R.attr.state_enabled };

    private Drawable checkedDrawable;
    private Drawable disabledDrawable;
    private Drawable enabledDrawable;
    private Drawable notSelectedDrawable;
    private Drawable selectedDrawable;

    public StateListDrawable build() {
        StateListDrawable states = new StateListDrawable();
        // Order matters because StateListDrawable uses the first entry whose states match. A view
        // that is both selected and disabled therefore shows selectedDrawable when one is set, not
        // disabledDrawable.
        if (selectedDrawable != null) {
            states.addState(selectedState, selectedDrawable);
        }
        if (notSelectedDrawable != null) {
            states.addState(notSelectedState, notSelectedDrawable);
        }
        if (checkedDrawable != null) {
            states.addState(checkedState, checkedDrawable);
        }
        if (enabledDrawable != null) {
            states.addState(enabledState, enabledDrawable);
        }
        if (disabledDrawable != null) {
            states.addState(disabledState, disabledDrawable);
        }
        return states;
    }
    
    public StateDrawableBuilder disabled(Drawable drawable) {
        this.disabledDrawable = drawable;
        return this;
    }

    public StateDrawableBuilder enabled(Drawable drawable) {
        this.enabledDrawable = drawable;
        return this;
    }
    
    public StateDrawableBuilder notSelected(Drawable drawable) {
        this.notSelectedDrawable = drawable;
        return this;
    }
    
    public StateDrawableBuilder selected(Drawable drawable) {
        this.selectedDrawable = drawable;
        return this;
    }

}
