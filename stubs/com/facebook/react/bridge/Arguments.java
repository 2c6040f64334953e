// Stand-in for React Native's Arguments: makes the maps and arrays passed to JavaScript, here the
// Java-only kinds, and converts Bundles, arrays and lists the way React Native does.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value.getClass().isArray()) {
                map.putArray(key, fromArray(value));
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value instanceof Number) {
                if (value instanceof Integer) {
                    map.putInt(key, (Integer) value);
                } else {
                    map.putDouble(key, ((Number) value).doubleValue());
                }
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else if (value instanceof List) {
                map.putArray(key, fromList((List) value));
            } else {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }
        return map;
    }

    public static WritableArray fromList(List list) {
        WritableArray array = createArray();
        for (Object item : list) {
            pushValue(array, item);
        }
        return array;
    }

    public static WritableArray fromArray(Object array) {
        WritableArray result = createArray();
        // Any array is read through reflection, so long or char arrays are converted too; React
        // Native accepts only a fixed set of array types and throws IllegalArgumentException for
        // others.
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            pushValue(result, Array.get(array, i));
        }
        return result;
    }

    private static void pushValue(WritableArray array, Object item) {
        if (item == null) {
            array.pushNull();
        } else if (item.getClass().isArray()) {
            array.pushArray(fromArray(item));
        } else if (item instanceof Bundle) {
            array.pushMap(fromBundle((Bundle) item));
        } else if (item instanceof List) {
            array.pushArray(fromList((List) item));
        } else if (item instanceof String) {
            array.pushString((String) item);
        } else if (item instanceof Integer) {
            array.pushInt((Integer) item);
        } else if (item instanceof Number) {
            array.pushDouble(((Number) item).doubleValue());
        } else if (item instanceof Boolean) {
            array.pushBoolean((Boolean) item);
        } else {
            throw new IllegalArgumentException("Unknown value type " + item.getClass());
        }
    }
}
