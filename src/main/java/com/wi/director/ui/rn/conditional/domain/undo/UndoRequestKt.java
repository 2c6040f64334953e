/*
 * Builds an UndoRequest from the map React Native sends. The inputs and steps sub-maps are each
 * read into id-to-hidden flags, wrapped in StepInputData, and passed to the UndoRequest
 * constructor. A missing, null or non-map section gives an empty map, so a payload holding only
 * one section still yields a request. LinkedHashMaps keep the entries in the order the conversion
 * produced.
 */
package com.wi.director.ui.rn.conditional.domain.undo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.wi.director.ui.rn.conditional.data.RnConditionalConstantsKt;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UndoRequestKt {

    @NonNull
    public static final UndoRequest toUndoRequest(@NonNull final ReadableMap readableMap) {
        final Map<String, Boolean> inputData = extractDataMap(readableMap, RnConditionalConstantsKt.INPUTS);
        // Example: inputs {a: {hidden: true}, b: {}} gives a -> StepInputData(true) and b ->
        // StepInputData(false).
        final Map<String, StepInputData> inputs = new LinkedHashMap<>(MapsKt.mapCapacity(inputData.size()));
        for (final Map.Entry<String, Boolean> entry : inputData.entrySet()) {
            inputs.put(entry.getKey(), new StepInputData(entry.getValue()));
        }

        // Steps go through the same path as inputs, each under its own key, so the two sections
        // never mix.
        final Map<String, Boolean> stepData = extractDataMap(readableMap, RnConditionalConstantsKt.STEPS);
        final Map<String, StepInputData> steps = new LinkedHashMap<>(MapsKt.mapCapacity(stepData.size()));
        for (final Map.Entry<String, Boolean> entry : stepData.entrySet()) {
            steps.put(entry.getKey(), new StepInputData(entry.getValue()));
        }

        return new UndoRequest(inputs, steps);
    }

    @NonNull
    private static Map<String, Boolean> extractDataMap(@Nullable final ReadableMap map,
                                                       @NonNull final String key) {
        // getMap is only reached once the key is known to hold a map, so a string or number under
        // the key gives an empty result, not a read of the wrong type.
        if (map == null || !map.hasKey(key) || map.getType(key) != ReadableType.Map) {
            return MapsKt.emptyMap();
        }

        final ReadableMap dataMap = map.getMap(key);

        if (dataMap == null) {
            return MapsKt.emptyMap();
        }

        final Map<String, Object> values = dataMap.toHashMap();

        if (values == null) {
            return MapsKt.emptyMap();
        }

        // Maps each entry to its "hidden" flag; entries that are not maps count as not hidden
        final Map<String, Boolean> hiddenFlags = new LinkedHashMap<>(MapsKt.mapCapacity(values.size()));
        for (final Map.Entry<String, Object> entry : values.entrySet()) {
            // A bridge map nests HashMaps, a JavaOnlyMap keeps its ReadableMaps
            final Object value = entry.getValue() instanceof ReadableMap ? ((ReadableMap) entry.getValue()).toHashMap() : entry.getValue();

            if (value instanceof Map) {
                // Only a Boolean true counts: a string "true", a number, or a missing or null
                // hidden entry all give false.
                hiddenFlags.put(entry.getKey(), Boolean.TRUE.equals(((Map<?, ?>) value).get("hidden")));
            } else {
                hiddenFlags.put(entry.getKey(), false);
            }
        }
        return hiddenFlags;
    }

}
