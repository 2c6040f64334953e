/*
 * Ties a step ID to a template's ID, version and logic version.
 */
package com.wi.director.ui.rn.conditional.domain

data class TemplateData(
	val jobBaseStepId: String,
	val id: String,
	val version: Int,
	val logicVersion: Int,
)
