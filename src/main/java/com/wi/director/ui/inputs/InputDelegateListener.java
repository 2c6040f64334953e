/*
 * Joins both value-input delegate contracts into one type that a single listener implements.
 */
package com.wi.director.ui.inputs;

public interface InputDelegateListener extends ValueInputDelegate, ValueInput.ValueInputDelegate {
}
