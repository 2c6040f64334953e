/*
 * Joins mapped steps and inputs into one Bundle, nesting each one's own Bundle under the keys
 * "steps" and "inputs".
 */
package com.wi.director.ui.rn.conditional.domain.undo

import android.os.Bundle
import androidx.core.os.bundleOf
import com.wi.director.ui.rn.common.presentation.rncomponent.BundleConvertible

data class MappedStepsAndInputs(
    val steps: MappedSteps,
    val inputs: MappedInputs
): BundleConvertible {

    override fun toBundle(): Bundle {
        return bundleOf(
            "steps" to steps.toBundle(),
            "inputs" to inputs.toBundle()
        )
    }
}
