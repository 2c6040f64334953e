/*
 * Converts values between the React Native bridge and Kotlin data. Readable maps and arrays are
 * serialized into org.json objects, whose text Gson then parses into typed models. Writable maps
 * are filled from plain Kotlin values, including measurement unit data. The JvmName lets Java
 * callers reach these functions as static methods of RnCommonExtensions.
 */
@file:JvmName("RnCommonExtensions")

package com.wi.director.ui.rn.common.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.model.ExecutionData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wi.director.thrift.v1.field_data.NumberUnit
import com.wi.director.ui.rn.common.presentation.rncomponent.BundleConvertible
import com.wi.director.ui.rn.conditional.domain.PreviousValue
import org.json.JSONArray
import org.json.JSONObject

/**
 * The map is sent through its JSON text and Gson, so T must be a type Gson can build from that
 * JSON; because the function is inline and reified, the TypeToken keeps generic arguments such as
 * List<String>.
 */
inline fun <reified T> ReadableMap.typeFromReadableMap(): T {
    val stringValue = "${toJSON()}"
    val data = Gson().fromJson<T>(stringValue, object : TypeToken<T>() {}.type)
    return if (data is PreviousValue) {
        val found = data.value
        // JSON numbers come back as Double; whole numbers are turned back into Int
        val newValue = if (found is Double) {
            // For example, 3.0 % 1 is 0.0, so the value becomes 3, while 2.5 % 1 is 0.5, so it
            // stays 2.5.
            if (found % 1 == 0.0) {
                found.toInt()
            } else {
                found
            }
        } else {
            found
        }
        // The cast back to T holds because data was just found to be a PreviousValue; copy leaves
        // its other fields as they were.
        data.copy(value = newValue) as T
    } else {
        data
    }
}

inline fun <reified T> ReadableArray.listFromReadableArray(): T {
    val stringValue = "${this.toJSON()}"
    return Gson().fromJson<T>(stringValue, object : TypeToken<T>() {}.type)
}

/**
 * Every number is written with getDouble, even if the JS value was whole, which is why
 * PreviousValue needs the Int correction above; types outside these cases are skipped, so the
 * result can be shorter than the source.
 */
fun ReadableArray.toJSON(): JSONArray {
    val data = JSONArray()
    val length = size()
    for (i in 0 until length) {
        when (getType(i)) {
            ReadableType.Null -> data.put(JSONObject.NULL)
            ReadableType.Boolean -> data.put(getBoolean(i))
            ReadableType.Number -> data.put(getDouble(i))
            ReadableType.String -> data.put(getString(i))
            ReadableType.Map -> data.put(getMap(i).toJSON())
            // A null nested array becomes JSONObject.NULL, so later elements keep their positions.
            ReadableType.Array -> data.put(getArray(i)?.toJSON() ?: JSONObject.NULL)
            else -> {
            }
        }
    }
    return data
}

/**
 * Returns null for a null receiver, and otherwise copies every key in iterator order.
 */
fun ReadableMap?.toJSON(): JSONObject? {
    val start = this ?: return null
    val data = JSONObject()
    val iterator = start.keySetIterator()

    while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        when (getType(key)) {
            ReadableType.Null -> data.put(key, JSONObject.NULL)
            ReadableType.Boolean -> data.put(key, getBoolean(key))
            ReadableType.Number -> data.put(key, getDouble(key))
            ReadableType.String -> data.put(key, getString(key))
            // A null nested array passes null to JSONObject.put, which removes the key rather than
            // storing JSON null; a null nested map below does the same through the nullable
            // toJSON.
            ReadableType.Array -> data.put(key, getArray(key)?.toJSON())
            ReadableType.Map -> data.put(key, getMap(key).toJSON())
            else -> {
            }
        }
    }
    return data
}

/**
 * Gives one entry per map key, each value turned into a nested Bundle by converter; an empty map
 * gives an empty Bundle.
 */
fun <T : BundleConvertible> Map<String, T>.mapWithItemToBundle(converter: (T) -> Bundle) =
        bundleOf(*entries.map { (key, value) -> (key to converter(value)) }.toTypedArray())

/**
 * Returns the same map so calls can chain, as in createUnitDataMap; Long, Float and any other
 * unlisted type throw UnsupportedOperationException.
 */
fun WritableMap.putValue(key: String, value: Any?): WritableMap {
    when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Double -> putDouble(key, value)
        is Boolean -> putBoolean(key, value)
        is ReadableArray -> putArray(key, value)
        is ReadableMap -> putMap(key, value)
        null -> {
            putNull(key)
        }
        else -> throw UnsupportedOperationException("Type not implemented")
    }
    return this
}

/**
 * Each field goes through putValue, so a field of an unsupported type throws.
 */
fun createUnitDataMap(
        unitData: NumberUnit
): WritableMap = Arguments.createMap()
        .putValue("id", unitData.id)
        .putValue("name", unitData.name)
        .putValue("symbol", unitData.symbol)

fun WritableMap.putUnitData(
        executionData: ExecutionData?
): WritableMap {
    // When executionData exists and isValid() is false, the map comes back with no "unit" key at
    // all, unlike the explicit null written below.
    executionData?.isValid()?.let { isValid ->
        if (!isValid) return this
    }
    val unitData = executionData?.takeIf { it.isMeasurement() }?.getMeasurementValue()?.unit
    // Null executionData, a value that is no measurement or a missing unit still writes "unit" as
    // an explicit null.
    if (unitData == null) {
        this.putMap("unit", null)
    } else {
        this.putMap("unit", createUnitDataMap(unitData))
    }
    return this
}

fun Any?.resolveValue(promise: Promise) {
    promise.resolve(this)
}

/**
 * Wraps the receiver in a new single-key map, with the same type limits as putValue.
 */
fun Any?.createWritableMap(
        key: String
): WritableMap {
    return Arguments.createMap().putValue(key, this)
}
