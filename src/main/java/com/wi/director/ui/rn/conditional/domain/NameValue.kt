/*
 * A required string name paired with a required string value.
 */
package com.wi.director.ui.rn.conditional.domain

data class NameValue(
	val name: String,
	val value: String,
)
