package app.util;

import app.util2.StringUtils;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import logger.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    private static final SdkLogger LOG = new SdkLogger("JsonUtils");

    public static JSONObject parseJsonOrEmpty(String data) throws JSONException {
        // Null or blank input gives an empty object. Anything else must be valid JSON, or
        // JSONException is thrown.
        return StringUtils.isBlank(data) ? new JSONObject() : new JSONObject(data);
    }



    /**
     * This method creates a String to String map whose keys and values are from a given JsonObject.
     *
     * @param jsonObject a JsonObject that contains Strings Values.
     * @return a String to String Map that is Serializable.
     * @throws JSONException if reading a value from the given JsonObject fails.
     */
    public static Map toStringMap(JSONObject jsonObject) throws JSONException {
        Map<String, String> map = new HashMap<>();
        // JSONObject.NULL, the JSON null sentinel, yields an empty map.
        if( jsonObject != JSONObject.NULL ){
            map = copyStringValues(jsonObject);
        }
        return map;
    }

    /**
     * This method gets the values and keys of a JSONObject Object and assigns them
     * into a new String to String map.
     *
     * @param jSONObject a JSONObject that needs to be parsed.
     * @return A String to String Map object that is Serializable.
     * @throws JSONException if reading a value from the given JsonObject fails.
     */
    private static Map copyStringValues(JSONObject jSONObject) throws JSONException {
        Map<String, String> newMap = new HashMap<>();
        for (Iterator iterator = jSONObject.keys(); iterator.hasNext();) {
            String key = (String) iterator.next();
            Object value = jSONObject.get(key);

            // Only String values are copied. Numbers, booleans, nested objects and nulls are
            // logged and dropped, not converted, so 42 is lost while "42" is kept.
            if (value instanceof String) {
                newMap.put(key, (String) value);
            } else {
                LOG.logVerbose("Value (" + value + ") is not an instance of String on key(" + key + ")");
            }
        }

        return newMap;
    }



}
