/*
 * Mutable holder for an untyped value and its optional NumberUnit.
 */
package com.wi.director.ui.rn.conditional.domain

import com.wi.director.thrift.v1.field_data.NumberUnit

data class PreviousValue(
	var value: Any? = null,
	var unit: NumberUnit? = null,
)
