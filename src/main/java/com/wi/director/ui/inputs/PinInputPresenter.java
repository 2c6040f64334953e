/*
 * Builds a PIN one digit at a time and refreshes the view after each append or delete. When the
 * entered length equals pinLength, the listener receives the PIN. pinLength starts from the team's
 * default limit and can be changed with setPinLength. setListener must be called before the final
 * digit arrives.
 */
package com.wi.director.ui.inputs;

import app.jobs2.TeamInfoManager;
import app.util2.StringUtils;
import logger.SdkLogger;

/**
 * The underlying logic for PIN entry operations.
 * Notifies listener when the PIN string entered is complete and ready for processing.
 */
public class PinInputPresenter {
    // region - instance vars
    private static final SdkLogger log = new SdkLogger("PinInputPresenter");
    private PinInputView view;
    /**
     * Null until the first digit, and set to null again by clear.
     */
    private String pin;
    private PinInputView.PinListener listener;
    private int pinLength;
    // endregion

    public PinInputPresenter(PinInputView view, TeamInfoManager teamInfoManager) {
        this.view = view;
        this.pinLength = teamInfoManager.getDefaultLimit();
    }

    private boolean isComplete() {
        return !StringUtils.isEmpty(pin) && pin.length() == getPinLength();
    }

    /**
     * The listener fires only at exact length. With a length of 4, the fourth digit notifies, but
     * a fifth makes 5 characters and does not notify again.
     */
    public void appendDigit(String digit) {
        if (StringUtils.isEmpty(pin)) {
            pin = digit;
        } else {
            pin += digit;
        }
        view.updateNumberViews();
        if (isComplete()) {
            listener.onPinEntered(pin);
        }
    }

    /**
     * Does not refresh the view, so the caller must trigger updateNumberViews itself.
     */
    public void clear() {
        pin = null;
    }

    /**
     * Removes one character when the PIN is not empty. The view is refreshed even when there was
     * nothing to delete.
     */
    public void deleteLast() {
        if (StringUtils.isNotEmpty(pin)) {
            pin = pin.substring(0, pin.length() - 1);
        }
        view.updateNumberViews();
    }

    public int getEnteredLength() {
        return StringUtils.isEmpty(pin) ? 0 : pin.length();
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setListener(PinInputView.PinListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }
}
