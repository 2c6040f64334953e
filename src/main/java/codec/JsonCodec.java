/*
 * Converts thrift structs to and from JSON, and writes and reads lists of strings or structs on
 * any thrift protocol. Writing JSON goes through thrift's TSerializer with the simple JSON
 * protocol. Reading goes the other way: the JSON is parsed with org.json, then the struct's own
 * generated read method is run against SimpleJsonReader, a protocol that serves values from the
 * parsed tree. The map helpers nest the single-struct JSON inside larger JSON objects and read it
 * back with the same reader.
 */
package codec;

import android.util.Base64;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TSerializer;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TSimpleJSONProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Thrift structs as JSON and as lists on a protocol.
 * <p>
 * The JSON is thrift's simple JSON: each struct is an object keyed by field name, lists and sets
 * are arrays, maps are objects, enums are their numbers and binary values are Base64 text. It is
 * read back into a struct with the help of the struct's field metadata, which tells the field ids
 * and types behind the names.
 */
public final class JsonCodec {

    /**
     * No instances; every member is static.
     */
    private JsonCodec() {
    }

    // ==============================================================================
    // Single structs
    // ==============================================================================

    public static String toJson(TBase struct) throws TException {
        // thrift's simple JSON writes binary as UTF-8 text; here it is Base64, as readBinary reads it
        return new TSerializer(trans -> new TSimpleJSONProtocol(trans) {
            // Needed because TSerializer calls writeBinary for binary fields, and the base class
            // would not produce the Base64 text that readBinary decodes.
            @Override
            public void writeBinary(ByteBuffer bin) throws TException {
                // Encodes only the unread part of the buffer: with arrayOffset 0, position 2 and
                // remaining 5, bytes 2 to 6 of the backing array are encoded.
                writeString(Base64.encodeToString(bin.array(), bin.arrayOffset() + bin.position(), bin.remaining(), Base64.NO_WRAP));
            }
        }).toString(struct);
    }

    /**
     * Fills struct from json, as toJson writes it. Fields that the struct does not know are
     * skipped.
     */
    public static void fromJson(String json, TBase struct) throws TException {
        // The root may turn out to be any JSON value, so it is checked before use.
        Object root;
        // JSONException is unchecked here only by name; wrapping it means callers of this method
        // handle a single exception type, TException.
        try {
            root = new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new TProtocolException(TProtocolException.INVALID_DATA, "Not JSON: " + e.getMessage());
        }
        // A top-level array, string or number cannot fill a struct, so it is rejected before any
        // field is touched.
        if (!(root instanceof JSONObject)) {
            throw new TProtocolException(TProtocolException.INVALID_DATA, "Not a JSON object");
        }
        // The reader is built for this one call; it reads the root once and cannot be reused.
        new SimpleJsonReader((JSONObject) root, struct.getClass()).readInto(struct);
    }

    /**
     * Same as fromJson.
     */
    public static void decode(String json, TBase struct) throws TException {
        fromJson(json, struct);
    }

    /**
     * Same as fromJson.
     */
    public static void readObject(String json, TBase struct) throws TException {
        fromJson(json, struct);
    }

    // ==============================================================================
    // Maps of structs
    // ==============================================================================

    /**
     * A map of lists of structs as one JSON object: each key holds an array of structs.
     */
    public static String mapOfListsToJson(Map map) throws TException, JSONException {
        // Keys pass through String.valueOf, so a null key is written as "null" and keys of other
        // types lose their type.
        JSONObject result = new JSONObject();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            JSONArray array = new JSONArray();
            List list = (List) entry.getValue();
            if (list != null) {
                for (Object item : list) {
                    // The struct's JSON text is parsed back into a JSONObject so that it nests as
                    // an object rather than as a quoted string.
                    array.put(new JSONObject(toJson((TBase) item)));
                }
            }
            result.put(String.valueOf(entry.getKey()), array);
        }
        return result.toString();
    }

    /**
     * A map of maps keyed by structs (AbacManager's results: a decision for each request) as one
     * JSON object of JSON objects, each inner key the struct's JSON.
     */
    public static String mapOfMapsToJson(Map map) throws TException, JSONException {
        // Inner keys are whole struct JSON texts, so two structs with the same JSON land on one
        // key and the later value wins.
        JSONObject result = new JSONObject();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            JSONObject inner = new JSONObject();
            Map innerMap = (Map) entry.getValue();
            if (innerMap != null) {
                for (Object i : innerMap.entrySet()) {
                    Map.Entry innerEntry = (Map.Entry) i;
                    // The value is put as it is; JSONObject.put accepts booleans, numbers, strings
                    // and JSON values, and throws JSONException for a non-finite number.
                    inner.put(toJson((TBase) innerEntry.getKey()), innerEntry.getValue());
                }
            }
            result.put(String.valueOf(entry.getKey()), inner);
        }
        return result.toString();
    }

    /**
     * Reads what mapOfListsToJson writes into map, making each element of the given struct class.
     */
    public static void readMapOfLists(String json, Map map, Class structClass)
            throws TException, JSONException, IllegalAccessException, InstantiationException {
        // Keys come back as strings whatever type they had when written; an existing entry in map
        // under the same key is replaced.
        JSONObject root = new JSONObject(json);
        for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Throws JSONException when a key holds anything but an array.
            JSONArray array = root.getJSONArray(key);
            List list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                // newInstance needs a public no-argument constructor; generated thrift structs
                // have one.
                TBase item = (TBase) structClass.newInstance();
                new SimpleJsonReader(array.getJSONObject(i), structClass).readInto(item);
                list.add(item);
            }
            map.put(key, list);
        }
    }

    /**
     * Reads what mapOfMapsToJson writes into map, making each inner key of the given struct class.
     */
    public static void readMapOfMaps(String json, Map map, Class structClass)
            throws TException, JSONException, IllegalAccessException, InstantiationException {
        JSONObject root = new JSONObject(json);
        for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject innerJson = root.getJSONObject(key);
            // Values read here keep the JSON types org.json gives them, such as Integer, Boolean
            // or String, not the types they were written from.
            Map inner = new HashMap();
            for (Iterator<String> innerKeys = innerJson.keys(); innerKeys.hasNext(); ) {
                String innerKey = innerKeys.next();
                TBase item = (TBase) structClass.newInstance();
                // The inner key is itself struct JSON, so it is parsed again before the struct is
                // read from it.
                new SimpleJsonReader(new JSONObject(innerKey), structClass).readInto(item);
                inner.put(item, innerJson.get(innerKey));
            }
            map.put(key, inner);
        }
    }

    // ==============================================================================
    // Lists on a protocol
    // ==============================================================================

    /**
     * Writes the list as a thrift list of strings when its elements are strings, else of structs.
     * A null list is written empty.
     */
    public static void writeList(List list, TProtocol protocol) throws TException {
        // An empty list is written for null so the reader always finds a list header.
        List items = list != null ? list : new ArrayList();
        // The element type is chosen from the first element only; an empty list is written as a
        // struct list of size 0, which reads back empty either way.
        boolean strings = !items.isEmpty() && items.get(0) instanceof String;
        protocol.writeListBegin(new TList(strings ? TType.STRING : TType.STRUCT, items.size()));
        for (Object item : items) {
            if (strings) {
                protocol.writeString((String) item);
            } else {
                ((TBase) item).write(protocol);
            }
        }
        protocol.writeListEnd();
    }

    /**
     * Reads a list that writeList wrote, adding each element, made of elementType, to list.
     */
    public static void readList(TProtocol protocol, List list, Class elementType)
            throws TException, IllegalAccessException, InstantiationException {
        // The element type comes from the list header, not from elementType, which is used only
        // for struct elements.
        TList tList = protocol.readListBegin();
        for (int i = 0; i < tList.size; i++) {
            if (tList.elemType == TType.STRING) {
                list.add(protocol.readString());
            } else {
                TBase item = (TBase) elementType.newInstance();
                item.read(protocol);
                list.add(item);
            }
        }
        protocol.readListEnd();
    }

    // ==============================================================================
    // Reading simple JSON
    // ==============================================================================

    /**
     * A read-only protocol over a parsed simple-JSON object. The struct being read drives it, as
     * with any protocol; the field metadata of each struct class turns the JSON names into the
     * field ids and wire types that the struct asks for.
     */
    private static final class SimpleJsonReader extends TProtocol {

        /**
         * One level of the value being read. nextMeta must be called before next, because next
         * moves the frame along; nextMeta gives the metadata of the value the following next call
         * returns.
         */
        private abstract static class Frame {
            abstract Object next() throws TException;

            abstract FieldValueMetaData nextMeta() throws TException;
        }

        /**
         * Serves the fields of one JSON object. readFieldBegin picks the next known, non-null key
         * and stores its value and metadata in value and meta; next then returns that stored
         * value.
         */
        private static final class StructFrame extends Frame {
            final JSONObject object;
            /**
             * Field name to field id enum and metadata, built from the metadata thrift registers
             * for the struct class.
             */
            final Map<String, Map.Entry<TFieldIdEnum, FieldMetaData>> fields;
            final Iterator<String> keys;
            Object value;
            FieldValueMetaData meta;

            StructFrame(JSONObject object, Class structClass) {
                this.object = object;
                this.fields = new HashMap<String, Map.Entry<TFieldIdEnum, FieldMetaData>>();
                Map<? extends TFieldIdEnum, FieldMetaData> metaData = FieldMetaData.getStructMetaDataMap(structClass);
                // A class with no registered metadata yields no known names, so every key of its
                // object is skipped and the struct stays empty.
                if (metaData != null) {
                    for (Map.Entry<? extends TFieldIdEnum, FieldMetaData> entry : metaData.entrySet()) {
                        fields.put(entry.getKey().getFieldName(), (Map.Entry<TFieldIdEnum, FieldMetaData>) entry);
                    }
                }
                // Field order follows the JSON keys; the ids come from the metadata, so key order
                // does not matter to the struct.
                this.keys = object.keys();
            }

            /**
             * Returns the same stored value on every call until readFieldBegin moves on.
             */
            @Override
            Object next() {
                return value;
            }

            @Override
            FieldValueMetaData nextMeta() {
                return meta;
            }
        }

        /**
         * Serves the elements of a JSON array, used for both lists and sets.
         */
        private static final class ArrayFrame extends Frame {
            final JSONArray array;
            final FieldValueMetaData elemMeta;
            /**
             * Index of the next element to hand out.
             */
            int index;

            ArrayFrame(JSONArray array, FieldValueMetaData elemMeta) {
                this.array = array;
                this.elemMeta = elemMeta;
            }

            @Override
            Object next() throws TException {
                try {
                    // Reading past the end throws JSONException, which becomes an INVALID_DATA
                    // protocol error.
                    return array.get(index++);
                } catch (JSONException e) {
                    throw new TProtocolException(TProtocolException.INVALID_DATA, e.getMessage());
                }
            }

            @Override
            FieldValueMetaData nextMeta() {
                return elemMeta;
            }
        }

        /**
         * Serves a JSON object as a thrift map, alternating key, value, key, value.
         */
        private static final class MapFrame extends Frame {
            final JSONObject object;
            final Iterator<String> keys;
            final FieldValueMetaData keyMeta;
            final FieldValueMetaData valueMeta;
            /**
             * The key last handed out, needed to look up its value on the following call.
             */
            String key;
            /**
             * True while the next call should return a key.
             */
            boolean atKey = true;

            MapFrame(JSONObject object, FieldValueMetaData keyMeta, FieldValueMetaData valueMeta) {
                this.object = object;
                this.keys = object.keys();
                this.keyMeta = keyMeta;
                this.valueMeta = valueMeta;
            }

            @Override
            Object next() throws TException {
                if (atKey) {
                    atKey = false;
                    // Keys are always strings; a numeric key such as "5" under i32 metadata is
                    // turned into 5 by nextNumber.
                    key = keys.next();
                    return key;
                }
                atKey = true;
                try {
                    return object.get(key);
                } catch (JSONException e) {
                    throw new TProtocolException(TProtocolException.INVALID_DATA, e.getMessage());
                }
            }

            @Override
            FieldValueMetaData nextMeta() {
                // Read before next flips atKey, so the key's metadata is returned for a key and
                // the value's for a value.
                return atKey ? keyMeta : valueMeta;
            }
        }

        /**
         * Innermost frame on top; each begin pushes one and the matching end pops it.
         */
        private final Deque<Frame> frames = new ArrayDeque<Frame>();
        private final JSONObject root;
        private final Class rootClass;
        /**
         * False until the first readStructBegin, which takes root; every later struct comes from
         * the frame above it.
         */
        private boolean rootRead;

        SimpleJsonReader(JSONObject root, Class rootClass) {
            // TProtocol needs a transport; this empty buffer is never read, since all values come
            // from root.
            super(new TMemoryBuffer(0));
            this.root = root;
            this.rootClass = rootClass;
        }

        void readInto(TBase struct) throws TException {
            struct.read(this);
        }

        /**
         * The wire type of a value of this metadata: enums travel as i32 and binary as string.
         */
        private static byte wireType(FieldValueMetaData meta) {
            // Without metadata a value is reported as a string, so readString can still take it.
            if (meta == null) {
                return TType.STRING;
            }
            // Generated code reads enum fields with readI32, so the number in the JSON is served
            // as i32.
            if (meta.type == TType.ENUM) {
                return TType.I32;
            }
            return meta.type;
        }

        /**
         * An empty stack means a value was asked for outside any struct, list or map.
         */
        private Frame top() throws TException {
            Frame frame = frames.peek();
            if (frame == null) {
                throw new TProtocolException(TProtocolException.INVALID_DATA, "No value to read");
            }
            return frame;
        }

        private Object nextValue() throws TException {
            return top().next();
        }

        /**
         * Accepts JSON numbers, booleans and numeric text. "12" gives 12L, "1.5" fails as a Long
         * and gives 1.5, and "abc" fails both and is rejected. A boolean true gives 1.
         */
        private Number nextNumber() throws TException {
            Object value = nextValue();
            if (value instanceof Number) {
                return (Number) value;
            }
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1 : 0;
            }
            try {
                return Long.valueOf(String.valueOf(value));
            } catch (NumberFormatException e) {
                // not a whole number; read it as a double below
            }
            try {
                return Double.valueOf(String.valueOf(value));
            } catch (NumberFormatException e) {
                throw new TProtocolException(TProtocolException.INVALID_DATA, "Not a number: " + value);
            }
        }

        /**
         * The order nextMeta then nextValue keeps the frame's metadata in step with the value
         * taken.
         */
        @Override
        public TStruct readStructBegin() throws TException {
            JSONObject object;
            Class structClass;
            if (!rootRead) {
                rootRead = true;
                object = root;
                structClass = rootClass;
            } else {
                FieldValueMetaData meta = top().nextMeta();
                Object value = nextValue();
                if (!(value instanceof JSONObject) || !(meta instanceof StructMetaData)) {
                    throw new TProtocolException(TProtocolException.INVALID_DATA, "Expected a struct");
                }
                object = (JSONObject) value;
                // The nested struct's class comes from the parent's metadata, so its own field
                // names can be resolved.
                structClass = ((StructMetaData) meta).structClass;
            }
            frames.push(new StructFrame(object, structClass));
            // An empty TStruct is enough here, as the struct name is not used when reading.
            return new TStruct();
        }

        @Override
        public void readStructEnd() {
            frames.pop();
        }

        @Override
        public TField readFieldBegin() throws TException {
            // Field headers are only asked for inside a struct, so the top frame is a StructFrame.
            StructFrame frame = (StructFrame) top();
            while (frame.keys.hasNext()) {
                String name = frame.keys.next();
                Map.Entry<TFieldIdEnum, FieldMetaData> field = frame.fields.get(name);
                Object value = frame.object.opt(name);
                // Names the struct does not know, missing values and JSON nulls are skipped,
                // leaving those fields unset.
                if (field == null || value == null || value == JSONObject.NULL) {
                    continue;
                }
                frame.value = value;
                frame.meta = field.getValue().valueMetaData;
                // The id lets the generated code find the field; the wire type is checked by that
                // code against the field's declared type.
                return new TField(name, wireType(frame.meta), field.getKey().getThriftFieldId());
            }
            // STOP ends the generated read loop once every key has been seen.
            return new TField("", TType.STOP, (short) 0);
        }

        @Override
        public void readFieldEnd() {
        }

        /**
         * Shared by lists and sets, which are both written as JSON arrays.
         */
        private JSONArray nextArray() throws TException {
            Object value = nextValue();
            if (!(value instanceof JSONArray)) {
                throw new TProtocolException(TProtocolException.INVALID_DATA, "Expected an array");
            }
            return (JSONArray) value;
        }

        @Override
        public TList readListBegin() throws TException {
            FieldValueMetaData meta = top().nextMeta();
            JSONArray array = nextArray();
            // Without list metadata the element metadata is null, and elements are served as
            // strings.
            FieldValueMetaData elemMeta = meta instanceof ListMetaData ? ((ListMetaData) meta).elemMetaData : null;
            frames.push(new ArrayFrame(array, elemMeta));
            // The size is the array's length, so the generated loop reads exactly that many
            // elements.
            return new TList(wireType(elemMeta), array.length());
        }

        @Override
        public void readListEnd() {
            frames.pop();
        }

        @Override
        public TSet readSetBegin() throws TException {
            FieldValueMetaData meta = top().nextMeta();
            JSONArray array = nextArray();
            // Same as readListBegin, with set metadata.
            FieldValueMetaData elemMeta = meta instanceof SetMetaData ? ((SetMetaData) meta).elemMetaData : null;
            frames.push(new ArrayFrame(array, elemMeta));
            return new TSet(wireType(elemMeta), array.length());
        }

        @Override
        public void readSetEnd() {
            frames.pop();
        }

        @Override
        public TMap readMapBegin() throws TException {
            // The map frame pushed below starts at a key, so the struct's value is taken before it
            // is pushed.
            FieldValueMetaData meta = top().nextMeta();
            Object value = nextValue();
            if (!(value instanceof JSONObject)) {
                throw new TProtocolException(TProtocolException.INVALID_DATA, "Expected an object");
            }
            JSONObject object = (JSONObject) value;
            FieldValueMetaData keyMeta = meta instanceof MapMetaData ? ((MapMetaData) meta).keyMetaData : null;
            FieldValueMetaData valueMeta = meta instanceof MapMetaData ? ((MapMetaData) meta).valueMetaData : null;
            frames.push(new MapFrame(object, keyMeta, valueMeta));
            // object.length() counts the keys, which is the number of key and value pairs the
            // generated loop reads.
            return new TMap(wireType(keyMeta), wireType(valueMeta), object.length());
        }

        @Override
        public void readMapEnd() {
            frames.pop();
        }

        @Override
        public boolean readBool() throws TException {
            // Booleans, numbers and text are accepted: any nonzero number is true after intValue,
            // so 0.5 gives false; text is true only for "true" in any case or "1".
            Object value = nextValue();
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            return Boolean.parseBoolean(String.valueOf(value)) || "1".equals(String.valueOf(value));
        }

        @Override
        public byte readByte() throws TException {
            // Narrowing keeps the low bits, so 300 gives 44 and 2.9 gives 2 once it reaches an
            // integer read.
            return nextNumber().byteValue();
        }

        @Override
        public short readI16() throws TException {
            return nextNumber().shortValue();
        }

        @Override
        public int readI32() throws TException {
            return nextNumber().intValue();
        }

        @Override
        public long readI64() throws TException {
            return nextNumber().longValue();
        }

        @Override
        public double readDouble() throws TException {
            return nextNumber().doubleValue();
        }

        /**
         * Any JSON value becomes text: a number 42 gives "42" and a nested object its JSON.
         */
        @Override
        public String readString() throws TException {
            return String.valueOf(nextValue());
        }

        @Override
        public ByteBuffer readBinary() throws TException {
            // DEFAULT decoding accepts the NO_WRAP text that toJson writes.
            return ByteBuffer.wrap(Base64.decode(String.valueOf(nextValue()), Base64.DEFAULT));
        }

        /**
         * Only bare structs are read; thrift messages are not supported.
         */
        @Override
        public TMessage readMessageBegin() throws TException {
            throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Structs only");
        }

        @Override
        public void readMessageEnd() {
        }

        /**
         * Shared by every write method, since this protocol only reads.
         */
        private static TException readOnly() {
            return new TProtocolException(TProtocolException.NOT_IMPLEMENTED, "Read-only protocol");
        }

        @Override
        public void writeMessageBegin(TMessage message) throws TException {
            throw readOnly();
        }

        @Override
        public void writeMessageEnd() throws TException {
            throw readOnly();
        }

        @Override
        public void writeStructBegin(TStruct struct) throws TException {
            throw readOnly();
        }

        @Override
        public void writeStructEnd() throws TException {
            throw readOnly();
        }

        @Override
        public void writeFieldBegin(TField field) throws TException {
            throw readOnly();
        }

        @Override
        public void writeFieldEnd() throws TException {
            throw readOnly();
        }

        @Override
        public void writeFieldStop() throws TException {
            throw readOnly();
        }

        @Override
        public void writeMapBegin(TMap map) throws TException {
            throw readOnly();
        }

        @Override
        public void writeMapEnd() throws TException {
            throw readOnly();
        }

        @Override
        public void writeListBegin(TList list) throws TException {
            throw readOnly();
        }

        @Override
        public void writeListEnd() throws TException {
            throw readOnly();
        }

        @Override
        public void writeSetBegin(TSet set) throws TException {
            throw readOnly();
        }

        @Override
        public void writeSetEnd() throws TException {
            throw readOnly();
        }

        @Override
        public void writeBool(boolean b) throws TException {
            throw readOnly();
        }

        @Override
        public void writeByte(byte b) throws TException {
            throw readOnly();
        }

        @Override
        public void writeI16(short i16) throws TException {
            throw readOnly();
        }

        @Override
        public void writeI32(int i32) throws TException {
            throw readOnly();
        }

        @Override
        public void writeI64(long i64) throws TException {
            throw readOnly();
        }

        @Override
        public void writeDouble(double dub) throws TException {
            throw readOnly();
        }

        @Override
        public void writeString(String str) throws TException {
            throw readOnly();
        }

        @Override
        public void writeBinary(ByteBuffer buf) throws TException {
            throw readOnly();
        }
    }
}
