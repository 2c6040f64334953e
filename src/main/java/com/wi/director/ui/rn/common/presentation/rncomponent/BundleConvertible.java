/*
 * Contract for types that can turn themselves into an Android Bundle.
 */
package com.wi.director.ui.rn.common.presentation.rncomponent;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface BundleConvertible {

    @NonNull
    Bundle toBundle();
}
