/*
 * Holds the optional inputs of a conditional-logic request, including a React Native bridge
 * Promise; every field defaults to null or an empty list.
 */
package com.wi.director.ui.rn.conditional.domain

import com.facebook.react.bridge.Promise

data class ConditionalRequest(
	val valueClientId: String? = null,
	val promise: Promise? = null,
	val stepFieldActionNameClientIdPairs: List<NameValue> = listOf(),
	val templateId: String? = null,
	val jobBaseStepId: String? = null,
)
