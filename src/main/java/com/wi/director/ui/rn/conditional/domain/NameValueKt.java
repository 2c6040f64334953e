/*
 * Collects the value of each NameValue into a new list, in the same order.
 */
package com.wi.director.ui.rn.conditional.domain;

import androidx.annotation.NonNull;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class NameValueKt {

    @NonNull
    public static final List<String> values(@NonNull final List<NameValue> nameValues) {
        // For a List the capacity is its size; the 10 is only the fallback for inputs that are not
        // collections.
        final List<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nameValues, 10));
        for (final NameValue nameValue : nameValues) {
            values.add(nameValue.getValue());
        }
        return values;
    }

}
