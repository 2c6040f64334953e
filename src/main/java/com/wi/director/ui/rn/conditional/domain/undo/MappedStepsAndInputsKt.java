/*
 * Turns a map from ids to MappedStepsAndInputs into a React Native WritableMap:
 * RnCommonExtensions.mapWithItemToBundle builds one Bundle, with MappedStepsAndInputsToBundle
 * converting each value, and Arguments.fromBundle turns it into a bridge map.
 */
package com.wi.director.ui.rn.conditional.domain.undo;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.wi.director.ui.rn.common.presentation.RnCommonExtensions;

import java.util.Map;

public final class MappedStepsAndInputsKt {

    @NonNull
    public static final WritableMap toWritableMap(@NonNull final Map<String, MappedStepsAndInputs> map) {
        final WritableMap writableMap = Arguments.fromBundle(
                RnCommonExtensions.mapWithItemToBundle(map, MappedStepsAndInputsToBundle.INSTANCE)
        );
        return writableMap;
    }

}
