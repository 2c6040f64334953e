/*
 * A shared one-argument function object that calls toBundle on a MappedStepsAndInputs, used to
 * convert each value when bundling maps.
 */
package com.wi.director.ui.rn.conditional.domain.undo;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class MappedStepsAndInputsToBundle extends FunctionReferenceImpl implements Function1 {

    public static final MappedStepsAndInputsToBundle INSTANCE = new MappedStepsAndInputsToBundle();

    MappedStepsAndInputsToBundle() {
        // Describes the referenced method: one argument, its owner class, its name and its JVM
        // signature.
        super(1, MappedStepsAndInputs.class, "toBundle", "toBundle()Landroid/os/Bundle;", 0);
    }

    @Override
    public Bundle invoke(Object stepsAndInputs) {
        // Any argument that is not a MappedStepsAndInputs fails the cast with a
        // ClassCastException.
        return ((MappedStepsAndInputs) stepsAndInputs).toBundle();
    }
}
