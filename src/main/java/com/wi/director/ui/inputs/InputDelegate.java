/*
 * Callbacks an input raises on dismissal, reset, state and value changes, plus an action query.
 */
package com.wi.director.ui.inputs;

public interface InputDelegate {
    void onDismiss();

    boolean isActionEnabled(int value);

    void onReset();

    void onStateChanged(int state);

    void onValueChanged(Object value);

    void onValueSet(Object value);
}
