/*
 * Pairs a ConditionalLogicAction with its arguments, given as name-value pairs.
 */
package com.wi.director.ui.rn.conditional.domain

data class ActionsRequest(
	val name: ConditionalLogicAction,
	val args: List<NameValue>,
)
