/*
 * Combines the input view, input state and state-display contracts into one type.
 */
package com.wi.director.ui.inputs;

public interface InputViewContract extends InputView, InputStateView, InputStateUi {
}
