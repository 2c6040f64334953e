package com.wi.director.ui.inputs;

/**
 * Lets callers test whether an input is empty without knowing its value type.
 */
public interface EmptyCheckable {
    /**
     * Returns whether the input holds no value.
     *
     * @return true if empty
     */
    boolean isEmpty2();
}
