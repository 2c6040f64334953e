/*
 * Callback for detaching the component tied to a given field item.
 */
package com.wi.director.ui.rn.common.presentation.rncomponent;

import androidx.annotation.NonNull;

import app.model.fields.DataFieldItem;

public interface RnComponentListener {

    void detachComponent(@NonNull final DataFieldItem fieldItem);

}
