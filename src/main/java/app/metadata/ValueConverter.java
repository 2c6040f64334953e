package app.metadata;

import app.director.database.ProcessRecord;

import api.error.SelectedListValueIds;
import api.error.SelectedListValues;

import metadata.MetadataValue;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores a metadata value as the text of a metadata record (its location) and reads it back. The
 * record's ordinal holds the id of the value's set field, so the text is read as that kind:
 * text and list values as they are, numbers and dates in decimal, and selections as a JSON array
 * of the selected values.
 */
public final class ValueConverter {

    private ValueConverter() {
    }

    /**
     * The text form of the value; null for a value with no field set.
     */
    public static String serializeValue(MetadataValue value) {
        if (value == null || value.getSetField() == null) {
            return null;
        }
        switch ((MetadataValue.MetadataValueField) value.getSetField()) {
            case TEXT:
                return value.getText();
            case NUMBER:
                return String.valueOf(value.getNumber());
            case LIST_VALUE:
                return value.getListValue();
            case LIST_VALUE_ID:
                return (String) value.getFieldValue();
            case SELECTED_LIST_VALUES:
                return toJson(value.getSelectedListValues().getValues());
            case SELECTED_LIST_VALUE_IDS:
                return toJson(((SelectedListValueIds) value.getFieldValue()).valueIds);
            case DATE:
                return String.valueOf(value.getFieldValue());
            default:
                return null;
        }
    }

    /**
     * The selected values stored in the record; empty when it holds none or cannot be read.
     */
    public static SelectedListValues parseSelectedListValues(ProcessRecord record) {
        Set<String> values = new HashSet<>();
        String stored = record.getLocation();
        if (stored != null) {
            try {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    values.add(array.getString(i));
                }
            } catch (JSONException e) {
                values.clear();
            }
        }
        return new SelectedListValues().setValues(values);
    }

    /**
     * Whether the record holds the given value: the same kind of value with the same text. A
     * missing value matches only a record without one.
     */
    public static boolean valueEquals(ProcessRecord record, MetadataValue value) {
        if (value == null || value.getSetField() == null) {
            return record.getLocation() == null;
        }
        if (record.getOrdinal() != value.getSetField().getThriftFieldId()) {
            return false;
        }
        if (value.getSetField() == MetadataValue.MetadataValueField.SELECTED_LIST_VALUES) {
            return parseSelectedListValues(record).getValues().equals(value.getSelectedListValues().getValues());
        }
        String text = serializeValue(value);
        return text == null ? record.getLocation() == null : text.equals(record.getLocation());
    }

    private static String toJson(Set values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (Object item : values) {
                array.put(item);
            }
        }
        return array.toString();
    }
}
