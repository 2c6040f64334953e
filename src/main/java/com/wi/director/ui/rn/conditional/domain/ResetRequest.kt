/*
 * Carries a client ID and a step ID, with an optional PreviousValue and an optional list of
 * ActionsRequest entries.
 */
package com.wi.director.ui.rn.conditional.domain

data class ResetRequest(
	val clientId: String,
	val jobBaseStepId: String,
	val value: PreviousValue? = null,
	val actions: List<ActionsRequest>? = null,
)
