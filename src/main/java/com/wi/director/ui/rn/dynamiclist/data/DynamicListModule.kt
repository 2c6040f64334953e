/*
 * Receives dynamic list selection changes from React Native and passes them to native code.
 * onSelectionChange turns both incoming maps into JSON text. Gson parses the template into a
 * DynamicListParamsDTO and the fields into DynamicListOptions, and the two are merged into one
 * DynamicListParams. That result is posted on the shared EventBus under event code 1100, which is
 * the only output, since nothing is returned to JavaScript.
 */
package com.wi.director.ui.rn.dynamiclist.data

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wi.director.ui.rn.common.presentation.toJSON
import com.wi.director.ui.rn.conditional.domain.PreviousValue
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListOptions
import com.wi.director.ui.rn.dynamiclist.domain.DynamicListParams
import event.bus.EventBus
import org.json.JSONException

class DynamicListModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        // JavaScript finds the module by this name, so renaming it breaks calls from the React
        // Native side.
        return "DynamicListModule"
    }

    /**
     * Exposed to JavaScript: the template map supplies the identifiers and the fields map supplies
     * the selected levels.
     */
    @ReactMethod
    @Throws(JSONException::class)
    fun onSelectionChange(template: ReadableMap, fields: ReadableMap) {
        //model data
        val configurationParams: DynamicListParamsDTO = Gson().fromJson<Any>(
            template.toJSON().toString(),
            object : TypeToken<DynamicListParamsDTO>() {}.type
        ).let {
            if (it is PreviousValue) {
                var value: Any? = it.value
                // Gson reads every number as Double; whole numbers are passed on as Int
                if (value is Double) {
                    // For example, 3.0 comes out as 3 because 3.0 % 1 is 0.0, while 2.5 fails the
                    // check and stays a Double.
                    value = value.takeIf { number -> number % 1 == 0.0 }?.toInt() ?: value
                }
                it.copy(value = value) as DynamicListParamsDTO
            } else {
                it as DynamicListParamsDTO
            }
        }

        val dynamicListOptions: DynamicListOptions = Gson().fromJson<Any>(
            fields.toJSON().toString(),
            object : TypeToken<DynamicListOptions>() {}.type
        ).let {
            // The same whole-number handling as for the template, applied to the parsed options.
            if (it is PreviousValue) {
                var value: Any? = it.value
                // Gson reads every number as Double; whole numbers are passed on as Int
                if (value is Double) {
                    value = (value as Double).takeIf { number -> number % 1 == 0.0 }?.toInt() ?: value
                }
                it.copy(value = value) as DynamicListOptions
            } else {
                it as DynamicListOptions
            }
        }
        val dynamicListParams: DynamicListParams = DynamicListParamsDTOKt.toDynamicListParams(configurationParams, dynamicListOptions)
        EventBus.getInstance().post(1100, dynamicListParams)
    }
}
