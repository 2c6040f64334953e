/*
 * Converts a FieldRnUpdateData into a React Native WritableMap by building its Bundle and passing
 * it to Arguments.fromBundle.
 */
package com.wi.director.ui.rn.conditional.domain;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

public final class FieldRnUpdateDataKt {

    @NonNull
    public static final WritableMap toWritableMap(@NonNull final FieldRnUpdateData fieldRnUpdateData) {
        return Arguments.fromBundle(fieldRnUpdateData.toBundleData());
    }
}
