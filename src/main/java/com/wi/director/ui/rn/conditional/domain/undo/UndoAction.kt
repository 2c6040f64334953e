/*
 * Models two actions that each carry a ResetRequest: Undo adds an optional UndoRequest and
 * TemplateData, while Reset carries nothing more; being sealed, it allows exhaustive when checks.
 */
package com.wi.director.ui.rn.conditional.domain.undo

import com.wi.director.ui.rn.conditional.domain.ResetRequest
import com.wi.director.ui.rn.conditional.domain.TemplateData

sealed class UndoAction {

    abstract val resetRequest: ResetRequest

    data class Undo(
        override val resetRequest: ResetRequest,
        val undoRequest: UndoRequest?,
        val templateData: TemplateData?
    ): UndoAction()

    data class Reset(
        override val resetRequest: ResetRequest
    ): UndoAction()
}
