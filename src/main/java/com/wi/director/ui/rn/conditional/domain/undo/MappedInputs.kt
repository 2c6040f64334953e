/*
 * Turns a string-keyed map of inputs into an Android Bundle, handing each entry to
 * InputItem.toBundle, which stores the step id, client id, optional hidden flag and value.
 */
package com.wi.director.ui.rn.conditional.domain.undo

import android.os.Bundle
import androidx.core.os.bundleOf
import com.wi.director.ui.rn.common.presentation.mapWithItemToBundle
import com.wi.director.ui.rn.common.presentation.rncomponent.BundleConvertible

data class MappedInputs(
    var inputs: Map<String, InputItem>
): BundleConvertible {

    override fun toBundle(): Bundle {
        return inputs.mapWithItemToBundle(InputItem::toBundle)
    }

    data class InputItem(
        val stepClientId: String,
        val clientId: String,
        val hidden: Boolean?,
        val value: Any?
    ): BundleConvertible {

        override fun toBundle(): Bundle {
            // bundleOf throws IllegalArgumentException if value holds a type that a Bundle cannot
            // store.
            return bundleOf(
                "stepClientId" to stepClientId,
                "clientId" to clientId,
                "hidden" to hidden,
                "value" to value
            )
        }
    }
}
