/*
 * Operations that update an input's state display: refresh, the N/A state, enabling, the title
 * resource and the order title.
 */
package com.wi.director.ui.inputs;

public interface InputStateUi {
    void refresh();

    void setNaStateUi(boolean hasNa);

    void setInputEnable(boolean inputEnable);

    void setInputTitle(int titleId);

    void setInputOrderTitleEnable(boolean inputOrderTitleEnable);
}
