/*
 * Turns a string-keyed map of steps into an Android Bundle, handing each entry to
 * StepItem.toBundle, which stores the client id and optional hidden flag.
 */
package com.wi.director.ui.rn.conditional.domain.undo

import android.os.Bundle
import androidx.core.os.bundleOf
import com.wi.director.ui.rn.common.presentation.mapWithItemToBundle
import com.wi.director.ui.rn.common.presentation.rncomponent.BundleConvertible

data class MappedSteps(
    var steps: Map<String, StepItem>
): BundleConvertible {

    override fun toBundle(): Bundle {
        return steps.mapWithItemToBundle(StepItem::toBundle)
    }

    data class StepItem(
        val clientId: String,
        val hidden: Boolean?
    ): BundleConvertible {

        override fun toBundle(): Bundle {
            // A null hidden is still written, as a null entry under its key.
            return bundleOf(
                "clientId" to clientId,
                "hidden" to hidden
            )
        }
    }
}
