/*
 * Pairs optional maps from string keys to hidden flags, one for inputs and one for steps.
 */
package com.wi.director.ui.rn.conditional.domain.undo

data class UndoRequest(
    val inputs: Map<String, StepInputData>?,
    val steps: Map<String, StepInputData>?
)
