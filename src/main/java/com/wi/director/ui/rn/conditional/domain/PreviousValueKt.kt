/*
 * Builds a PreviousValue from a React Native ReadableMap by turning the map into JSON and parsing
 * it with Gson. Whole-number values are then narrowed to Int, and the nested unit map is parsed on
 * its own.
 */
package com.wi.director.ui.rn.conditional.domain

import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wi.director.thrift.v1.field_data.NumberUnit
import com.wi.director.ui.rn.common.presentation.toJSON
import org.json.JSONException

@Throws(JSONException::class)
fun ReadableMap.toPreviousValue(): PreviousValue {
	val valueJson = toJSON().toString()

	val valueType = object : TypeToken<PreviousValue>() {}.type
	var value: PreviousValue? = Gson().fromJson(valueJson, valueType)
	// Gson reads every JSON number as Double; whole numbers are turned back into Int
	if (value?.value is Double && ((value.value as Double) % 1 == 0.0)) {
		// For example, 3.0 becomes 3, while 3.5 stays a Double.
		value = value.copy(value = (value.value as Double).toInt())
	}
	val unit: NumberUnit? = this.getMap("unit")
		?.let { unitMap ->
			val unitJson = unitMap.toJSON().toString()
			val unitType = object : TypeToken<NumberUnit>() {}.type
			Gson().fromJson<NumberUnit>(unitJson, unitType)
		}
	// The unit parsed here replaces whatever Gson set from the full map, and is null when getMap
	// returns null.
	value?.unit = unit

	return value!!
}
