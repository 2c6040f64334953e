/*
 * Holds one non-null hidden flag, the value type of UndoRequest's maps.
 */
package com.wi.director.ui.rn.conditional.domain.undo

data class StepInputData(
    val hidden: Boolean
)
