/*
 * Draws a horizontal two-choice input: a label plus left and right text views inflated from
 * yes_no_buttons. It tracks a LEFT, RIGHT or NONE selection together with an InputState. A tap
 * goes through onChoiceClicked to selectSide and then refreshState. refreshState either shows both
 * choices, coloured by the selection, or hides them behind the overlay and puts the chosen text
 * into the label. setComplete and setNA each change one half of the state and keep the other,
 * giving NORMAL, COMPLETE, NA and COMPLETE_NA. Most setters redraw only when their value actually
 * changes.
 */
package com.wi.director.ui.inputfields;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wi.director.R;

import app.util.UIUtils;

import choice.InputState;
import choice.Selection2;

public class TwoOptionInputView extends LinearLayout {
    public interface Callback {
    }

    public void setCallback(Callback callback) {}

    /**
     * When true, tapping the side that is already selected clears the selection to NONE; when
     * false, a tap always selects that side.
     */
    private boolean allowNone;
    private TextView labelTextView;
    private TextView leftTextView;
    private TextView rightTextView;
    private View naOverlay;

    protected View.OnLongClickListener longClickListener;
    protected InputState state = InputState.NORMAL;
    /**
     * Starts as null until setSelected runs, and every check here treats null like NONE.
     */
    protected Selection2 selection;
    private boolean clickable;
    private boolean disabled;
    private boolean focusable;

    public TwoOptionInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private int getChoiceColor(boolean selected) {
        return ContextCompat.getColor(getContext(), selected ? R.color.pa_white : R.color.pa_primary);
    }

    private void init() {
        setWeightSum(2f);
        setOrientation(HORIZONTAL);

        inflate(getContext(), R.layout.yes_no_buttons, this);

        labelTextView = (TextView)findViewById(R.id.tv_label);
        leftTextView = (TextView)findViewById(R.id.tv_left);
        rightTextView = (TextView)findViewById(R.id.tv_right);

        naOverlay = this.findViewById(R.id.rl_marked_na);

        OnClickListener clickListener = new OnClickListener() {
            public void onClick(View v) {
                // One listener serves both sides, and identity with leftTextView decides the side,
                // so any other view counts as the right choice.
                onChoiceClicked(v == leftTextView);
            }
        };

        leftTextView.setOnClickListener(clickListener);
        rightTextView.setOnClickListener(clickListener);

        // Returning false leaves long presses unconsumed. The field is protected, so subclasses
        // can reach it.
        longClickListener = new OnLongClickListener() {
            public boolean onLongClick(View v) {
                return false;
            }
        };

        labelTextView.setOnLongClickListener(longClickListener);
        leftTextView.setOnLongClickListener(longClickListener);
        rightTextView.setOnLongClickListener(longClickListener);
    }

    /**
     * Used for the three read-only states and for the disabled case. The label shows
     * getSelectedText in the normal text colour for COMPLETE or NORMAL and in the NA colour
     * otherwise. Both choices are hidden and the overlay is shown.
     */
    private void showNaState() {
        labelTextView.setText(getSelectedText());

        if (state == InputState.COMPLETE || state == InputState.NORMAL)
        {
            labelTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.pa_text));
        } else {
            labelTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.pa_na_field_text));
        }

        naOverlay.setVisibility(View.VISIBLE);
        leftTextView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);

        labelTextView.setFocusable(focusable);
        labelTextView.setClickable(clickable);

        labelTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    /**
     * Example with allowNone true: from LEFT, a left tap gives NONE and a right tap gives RIGHT.
     * With allowNone false, a repeated left tap leaves LEFT.
     */
    private void selectSide(boolean isLeftSide) {
        if (isLeftSide) {
            selection = selection == Selection2.LEFT && allowNone ? Selection2.NONE : Selection2.LEFT;
        } else {
            selection = selection == Selection2.RIGHT && allowNone ? Selection2.NONE : Selection2.RIGHT;
        }
    }

    /**
     * COMPLETE, COMPLETE_NA and NA always use the read-only layout. Any other state does so only
     * while disabled; otherwise both choices are shown, with their selected flag and text colour
     * taken from selection.
     */
    private void refreshState() {
        switch (state) {
            case COMPLETE_NA:
            case COMPLETE:
            case NA:
                showNaState();
                break;
            default:
                if (disabled) {
                    showNaState();
                } else {
                    boolean left = selection == Selection2.LEFT;
                    leftTextView.setSelected(left);

                    boolean right = selection == Selection2.RIGHT;
                    rightTextView.setSelected(right);

                    naOverlay.setVisibility(View.GONE);
                    leftTextView.setVisibility(View.VISIBLE);
                    rightTextView.setVisibility(View.VISIBLE);

                    leftTextView.setTextColor(getChoiceColor(left));
                    rightTextView.setTextColor(getChoiceColor(right));
                }
                break;
        }
    }

    /**
     * Only the disabled flag blocks a tap here. In the read-only states the choices are already
     * hidden by refreshState, so they cannot be tapped.
     */
    protected void onChoiceClicked(boolean isLeftSide) {
        if (!disabled) {
            selectSide(isLeftSide);
            refreshState();
        }
    }
    
    /**
     * The NA states win over any selection. Otherwise the chosen side's current text is returned.
     * With nothing chosen, the hint is returned in COMPLETE and an empty string in every other
     * state.
     */
    public CharSequence getSelectedText() {
        CharSequence selectedText = null;

        if (state == InputState.NA || state == InputState.COMPLETE_NA) {
            selectedText = getContext().getString(R.string.marked_as_na);
        } else if (selection == Selection2.LEFT) {
            selectedText = leftTextView.getText();
        } else if (selection == Selection2.RIGHT) {
            selectedText = rightTextView.getText();
        } else {
            if (state == InputState.COMPLETE) {
                selectedText = getContext().getString(R.string.input_field_choice_hint);
            } else {
                selectedText = "";
            }
        }

        return selectedText;
    }

    public void setActionButtonColor(int color)
    {
        Drawable drawable = getResources().getDrawable(R.drawable.sharp_corners_gray);
        UIUtils.setStateTextBackground(getContext(), leftTextView, drawable, color);
        UIUtils.setStateTextBackground(getContext(), rightTextView, drawable, color);
    }

    public void setComplete(boolean complete) {
        InputState newState = null;

        if (complete) {
            newState = InputState.COMPLETE;
        } else {
            newState = InputState.NORMAL;
        }

        // Keeps the NA half of the state: NA with setComplete(true) becomes COMPLETE_NA, and
        // COMPLETE_NA with setComplete(false) becomes NA.
        if (state == InputState.NA || state == InputState.COMPLETE_NA) {
            if (newState == InputState.NORMAL) {
                newState = InputState.NA;
            } else if (newState == InputState.COMPLETE) {
                newState = InputState.COMPLETE_NA;
            }
        }

        if (newState != state) {
            state = newState;
            refreshState();
        }
    }

    public void setIsClickable(boolean clickable) {
        if (this.clickable != clickable) {
            this.clickable = clickable;
            refreshState();
        }
    }

    public void setIsDisabled(boolean disabled) {
        if (this.disabled != disabled) {
            this.disabled = disabled;
            refreshState();
        }
    }

    /**
     * Does not redraw; the value reaches the label only the next time showNaState runs.
     */
    public void setIsFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * Does not redraw, so a label already showing this side's text keeps the old text until the
     * next refreshState.
     */
    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    public void setNA(boolean na) {
        InputState newState = null;

        if (na) {
            newState = InputState.NA;
        } else {
            newState = InputState.NORMAL;
        }

        // Keeps the completion half, mirroring setComplete: COMPLETE with setNA(true) becomes
        // COMPLETE_NA, and COMPLETE_NA with setNA(false) becomes COMPLETE.
        if (state == InputState.COMPLETE || state == InputState.COMPLETE_NA) {
            if (newState == InputState.NORMAL) {
                newState = InputState.COMPLETE;
            } else if (newState == InputState.NA) {
                newState = InputState.COMPLETE_NA;
            }
        }

        if (newState != state) {
            state = newState;
            refreshState();
        }
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setSelected(Selection2 item) {
        // null is stored as NONE, so after this call selection is no longer null.
        if (item == null) {
            item = Selection2.NONE;
        }

        if (selection != item) {
            selection = item;
            refreshState();
        }
    }
}
