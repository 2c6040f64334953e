/*
 * Holds one webhook description (url, method, a string-to-string headers map, payload and a list
 * of ResponsePath) and converts it to and from a protocol object with numbered fields 1 to 5. read
 * and write look up a scheme factory keyed by tProtocol.a(). The only key registered is
 * go.c_2.class, and its factory returns a StandardScheme that walks the fields by id. A field
 * counts as set exactly when it is non-null. The copy constructor, equals, hashCode and
 * compareToTyped all test set-ness before values, always in the order url, method, headers,
 * payload, responsePaths.
 */
package app.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class Webhook implements do_.d_2, java.io.Serializable, Cloneable, Comparable {
    /**
     * Maps a scheme class to the factory that serves it; filled once in the static block, so read
     * and write only find a scheme when tProtocol.a() returns go.c_2.class.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("Webhook");
    /**
     * Each descriptor pairs a field name with its wire type and id; writeStruct emits these, and
     * the ids 1 to 5 must match the cases readStruct switches on and the Field2 ids.
     */
    private static final fo.c_2 URL_FIELD_DESC = new fo.c_2("url", TType.STRING, (short) 1);
    private static final fo.c_2 METHOD_FIELD_DESC = new fo.c_2("method", TType.STRING, (short) 2);
    private static final fo.c_2 HEADERS_FIELD_DESC = new fo.c_2("headers", TType.MAP, (short) 3);
    private static final fo.c_2 PAYLOAD_FIELD_DESC = new fo.c_2("payload", TType.STRING, (short) 4);
    private static final fo.c_2 RESPONSE_PATHS_FIELD_DESC = new fo.c_2("responsePaths", TType.LIST, (short) 5);
    /**
     * Unmodifiable EnumMap from Field2 to field metadata, in enum order; headers is declared as a
     * STRING-to-STRING map and responsePaths as a list of ResponsePath structs.
     */
    public static final Map metaDataMap;

    static {
        SCHEME_FACTORIES.put(go.c_2.class, new SchemeFactory());
        Map map = new EnumMap(Field2.class);
        map.put(Field2.URL, new FieldMetaData("url", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        map.put(Field2.METHOD, new FieldMetaData("method", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        map.put(Field2.HEADERS, new FieldMetaData("headers", TFieldRequirementType.DEFAULT, new MapMetaData(TType.MAP, new FieldValueMetaData(TType.STRING), new FieldValueMetaData(TType.STRING))));
        map.put(Field2.PAYLOAD, new FieldMetaData("payload", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        map.put(Field2.RESPONSE_PATHS, new FieldMetaData("responsePaths", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ResponsePath.class))));
        metaDataMap = Collections.unmodifiableMap(map);
        // Registers the same metadata under Webhook.class so code holding only the class can look
        // up its field descriptions.
        FieldMetaData.addStructMetaDataMap(Webhook.class, metaDataMap);
    }

    /**
     * Public and mutable; none of the five fields has a default, so a new Webhook starts with
     * every field unset (null).
     */
    public Map headers;
    public String method;
    public String payload;
    public List responsePaths;
    public String url;

    public Webhook() {
    }

    /**
     * Copies only the fields that are set, so null fields stay null; the strings are shared, since
     * Java strings are immutable.
     */
    public Webhook(Webhook webhook) {
        if (webhook.isSetUrl()) {
            this.url = webhook.url;
        }
        if (webhook.isSetMethod()) {
            this.method = webhook.method;
        }
        if (webhook.isSetHeaders()) {
            // A new HashMap with the same entries, so later puts on either copy do not reach the
            // other.
            this.headers = new HashMap(webhook.headers);
        }
        if (webhook.isSetPayload()) {
            this.payload = webhook.payload;
        }
        if (webhook.isSetResponsePaths()) {
            // Each element is rebuilt through the ResponsePath copy constructor, so the list and
            // its elements are separate from the source's; the cast fails if the list holds
            // anything else.
            ArrayList arrayList = new ArrayList(webhook.responsePaths.size());
            for (Object next : webhook.responsePaths) {
                arrayList.add(new ResponsePath((ResponsePath) next));
            }
            this.responsePaths = arrayList;
        }
    }

    /**
     * Package-level accessors let the nested StandardScheme reach the private descriptors when
     * writing.
     */
    static fo.c_2 headersFieldDesc() {
        return HEADERS_FIELD_DESC;
    }

    static fo.c_2 methodFieldDesc() {
        return METHOD_FIELD_DESC;
    }

    static fo.c_2 payloadFieldDesc() {
        return PAYLOAD_FIELD_DESC;
    }

    static fo.c_2 responsePathsFieldDesc() {
        return RESPONSE_PATHS_FIELD_DESC;
    }

    static fo.n_2 structDesc() {
        return STRUCT_DESC;
    }

    static fo.c_2 urlFieldDesc() {
        return URL_FIELD_DESC;
    }

    /**
     * Has an empty body; readStruct calls it after reading and writeStruct calls it before
     * writing, so no field is ever required.
     */
    public void validate() {
    }

    /**
     * Casts to Webhook, so comparing with any other type throws ClassCastException.
     */
    public int compareTo(Object obj) {
        return compareToTyped((Webhook) obj);
    }

    /**
     * Null and non-Webhook arguments give false; otherwise the field-by-field test in isEqualTo
     * decides.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj instanceof Webhook ? isEqualTo((Webhook) obj) : false;
    }

    /**
     * Builds a list holding, for each field in order, its set flag followed by its value when set,
     * and hashes that list. For example, with only url set to "a" the list is [true, "a", false,
     * false, false, false]. The flags keep an unset field from hashing like a set one, in step
     * with isEqualTo.
     */
    public int hashCode() {
        ArrayList arrayList = new ArrayList();
        boolean isSetUrl = isSetUrl();
        arrayList.add(Boolean.valueOf(isSetUrl));
        Object valueOf;
        if (isSetUrl) {
            arrayList.add(this.url);
        }
        valueOf = Boolean.valueOf(isSetMethod());
        arrayList.add(valueOf);
        if (isSetMethod()) {
            arrayList.add(this.method);
        }
        valueOf = Boolean.valueOf(isSetHeaders());
        arrayList.add(valueOf);
        if (isSetHeaders()) {
            arrayList.add(this.headers);
        }
        valueOf = Boolean.valueOf(isSetPayload());
        arrayList.add(valueOf);
        if (isSetPayload()) {
            arrayList.add(this.payload);
        }
        valueOf = Boolean.valueOf(isSetResponsePaths());
        arrayList.add(valueOf);
        if (isSetResponsePaths()) {
            arrayList.add(this.responsePaths);
        }
        return arrayList.hashCode();
    }

    /**
     * Orders first by class name, then field by field. For each field the set flags are compared
     * first, and Boolean ordering puts an unset field before a set one. Only when both are set are
     * the values compared. The first non-zero result wins.
     */
    public int compareToTyped(Webhook webhook) {
        if (!getClass().equals(webhook.getClass())) {
            return getClass().getName().compareTo(webhook.getClass().getName());
        }
        int compareTo = Boolean.valueOf(isSetUrl()).compareTo(Boolean.valueOf(webhook.isSetUrl()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetUrl()) {
            compareTo = TBaseHelper.compareTo(this.url, webhook.url);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf(isSetMethod()).compareTo(Boolean.valueOf(webhook.isSetMethod()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetMethod()) {
            compareTo = TBaseHelper.compareTo(this.method, webhook.method);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf(isSetHeaders()).compareTo(Boolean.valueOf(webhook.isSetHeaders()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetHeaders()) {
            compareTo = TBaseHelper.compareTo(this.headers, webhook.headers);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf(isSetPayload()).compareTo(Boolean.valueOf(webhook.isSetPayload()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetPayload()) {
            compareTo = TBaseHelper.compareTo(this.payload, webhook.payload);
            if (compareTo != 0) {
                return compareTo;
            }
        }
        compareTo = Boolean.valueOf(isSetResponsePaths()).compareTo(Boolean.valueOf(webhook.isSetResponsePaths()));
        if (compareTo != 0) {
            return compareTo;
        }
        // When neither side has responsePaths, compareTo is already 0 here, so equal objects
        // return 0.
        return isSetResponsePaths() ? TBaseHelper.compareTo(this.responsePaths, webhook.responsePaths) : compareTo;
    }

    /**
     * Deep copy through the copy constructor; see it for which parts are shared.
     */
    public Webhook deepCopy() {
        return new Webhook(this);
    }

    /**
     * Two unset fields match. One set and one unset never match. Two set fields must be equal by
     * equals. The first mismatch returns false.
     */
    public boolean isEqualTo(Webhook webhook) {
        if (webhook == null) {
            return false;
        }
        boolean isSetUrl = isSetUrl();
        boolean isSetUrl2 = webhook.isSetUrl();
        // The inner test is only reached when at least one side is set, so the equals call never
        // runs on a null url; the same pattern guards each later field.
        if (isSetUrl || isSetUrl2) {
            if (!isSetUrl || !isSetUrl2 || !this.url.equals(webhook.url)) {
                return false;
            }
        }
        isSetUrl = isSetMethod();
        isSetUrl2 = webhook.isSetMethod();
        if (isSetUrl || isSetUrl2) {
            if (!isSetUrl || !isSetUrl2 || !this.method.equals(webhook.method)) {
                return false;
            }
        }
        isSetUrl = isSetHeaders();
        isSetUrl2 = webhook.isSetHeaders();
        if (isSetUrl || isSetUrl2) {
            if (!isSetUrl || !isSetUrl2 || !this.headers.equals(webhook.headers)) {
                return false;
            }
        }
        isSetUrl = isSetPayload();
        isSetUrl2 = webhook.isSetPayload();
        if (isSetUrl || isSetUrl2) {
            if (!isSetUrl || !isSetUrl2 || !this.payload.equals(webhook.payload)) {
                return false;
            }
        }
        isSetUrl = isSetResponsePaths();
        isSetUrl2 = webhook.isSetResponsePaths();
        if (isSetUrl || isSetUrl2) {
            if (!isSetUrl || !isSetUrl2 || !this.responsePaths.equals(webhook.responsePaths)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSetHeaders() {
        return this.headers != null;
    }

    public boolean isSetMethod() {
        return this.method != null;
    }

    /**
     * Dispatch by scheme: the factory found for tProtocol.a() supplies a scheme whose a method
     * fills this object; a key with no registered factory makes the lookup return null.
     */
    public void read(fo.h_2 tProtocol) throws do_.h_2 {
        ((go.b_2) SCHEME_FACTORIES.get(tProtocol.a())).a().a(tProtocol, this);
    }

    public boolean isSetPayload() {
        return this.payload != null;
    }

    public boolean isSetResponsePaths() {
        return this.responsePaths != null;
    }

    /**
     * Prints every field, set or not, as name:value pairs in declaration order, with the literal
     * null for unset fields; headers and responsePaths use their collections' own toString.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Webhook(");
        stringBuilder.append("url:");
        String str = this.url;
        Object obj = "null";
        if (str == null) {
            stringBuilder.append(obj);
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("method:");
        str = this.method;
        if (str == null) {
            stringBuilder.append(obj);
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("headers:");
        obj = this.headers;
        if (obj == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(obj);
        }
        stringBuilder.append(", ");
        stringBuilder.append("payload:");
        str = this.payload;
        if (str == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(str);
        }
        stringBuilder.append(", ");
        stringBuilder.append("responsePaths:");
        List list = this.responsePaths;
        if (list == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(list);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public boolean isSetUrl() {
        return this.url != null;
    }

    /**
     * Passing true does nothing, because set-ness is just non-null; only false clears the field.
     * readStruct calls these with true after it has already assigned the value.
     */
    public void setHeadersIsSet(boolean z) {
        if (!z) {
            this.headers = null;
        }
    }

    public void setMethodIsSet(boolean z) {
        if (!z) {
            this.method = null;
        }
    }

    /**
     * Same factory lookup as read, but the scheme's b method writes this object out.
     */
    public void write(fo.h_2 tProtocol) {
        ((go.b_2) SCHEME_FACTORIES.get(tProtocol.a())).a().b(tProtocol, this);
    }

    public void setPayloadIsSet(boolean z) {
        if (!z) {
            this.payload = null;
        }
    }

    public void setResponsePathsIsSet(boolean z) {
        if (!z) {
            this.responsePaths = null;
        }
    }

    public void setUrlIsSet(boolean z) {
        if (!z) {
            this.url = null;
        }
    }

    /**
     * Field-by-field codec for Webhook; a and b are the entry points the dispatch in read and
     * write calls, and they only cast and delegate.
     */
    private static class StandardScheme extends go.c_2 {
        private StandardScheme() {
        }

        public void a(fo.h_2 tProtocol, do_.d_2 tBase) throws do_.h_2 {
            readStruct(tProtocol, (Webhook) tBase);
        }

        public void b(fo.h_2 tProtocol, do_.d_2 tBase) {
            writeStruct(tProtocol, (Webhook) tBase);
        }

        /**
         * Fills the given object in place, so a field that is missing from the input keeps
         * whatever value the object already had.
         */
        public void readStruct(fo.h_2 tProtocol, Webhook webhook) throws do_.h_2 {
            // Paired with tProtocol.v() after the loop; the loop in between consumes one field per
            // pass.
            tProtocol.u();
            while (true) {
                fo.c_2 g = tProtocol.g();
                byte b = g.b;
                // Element counter for the responsePaths loop; it is reset to 0 on every pass of
                // the outer loop.
                int i = 0;
                // A field header of type STOP ends the struct; every other header is followed
                // by tProtocol.h() at the bottom of the loop.
                if (b == TType.STOP) {
                    break;
                }
                int i2;
                short s = g.c;
                // Field 5 is handled outside the switch; a type other than LIST falls to
                // the same path as unknown ids, and responsePaths stays as it was.
                if (s != 5) {
                    String str;
                    switch (s) {
                        case 1:
                            if (b == TType.STRING) {
                                webhook.url = tProtocol.t();
                                webhook.setUrlIsSet(true);
                                break;
                            }
                            // A known id with an unexpected type is passed to fo.k_2.a with its
                            // type, like an unknown id, so the field is left unchanged.
                            fo.k_2.a(tProtocol, b);
                            break;
                        case 2:
                            if (b == TType.STRING) {
                                webhook.method = tProtocol.t();
                                webhook.setMethodIsSet(true);
                                break;
                            }
                            fo.k_2.a(tProtocol, b);
                            break;
                        case 3:
                            if (b == TType.MAP) {
                                fo.f_2 n = tProtocol.n();
                                // Sized at twice the announced entry count, for example 3 entries
                                // give an initial capacity of 6; keys and values are each read as
                                // strings, and a repeated key keeps its last value.
                                webhook.headers = new HashMap(n.c * 2);
                                for (i2 = 0; i2 < n.c; i2++) {
                                    str = tProtocol.t();
                                    String t = tProtocol.t();
                                    webhook.headers.put(str, t);
                                }
                                // Closes the map before the field, matching the write order of map
                                // end then field end.
                                tProtocol.o();
                                webhook.setHeadersIsSet(true);
                                break;
                            }
                            fo.k_2.a(tProtocol, b);
                            break;
                        case 4:
                            if (b == TType.STRING) {
                                webhook.payload = tProtocol.t();
                                webhook.setPayloadIsSet(true);
                                break;
                            }
                            fo.k_2.a(tProtocol, b);
                            break;
                        // Ids outside 1 to 5 are handed to fo.k_2.a with their type, so unknown
                        // fields do not stop the read.
                        default:
                            fo.k_2.a(tProtocol, b);
                            break;
                    }
                } else if (b == TType.LIST) {
                    fo.e_2 l = tProtocol.l();
                    // Replaces any earlier list; each element is read by ResponsePath.read on the
                    // same protocol, so the element count from l.b decides how many structs are
                    // taken in order.
                    webhook.responsePaths = new ArrayList(l.b);
                    while (i < l.b) {
                        ResponsePath responsePath = new ResponsePath();
                        responsePath.read(tProtocol);
                        webhook.responsePaths.add(responsePath);
                        i++;
                    }
                    tProtocol.m();
                    webhook.setResponsePathsIsSet(true);
                } else {
                    fo.k_2.a(tProtocol, b);
                }
                // Runs after every field that is not STOP, including skipped ones, closing the
                // field before the next header is read.
                tProtocol.h();
            }
            // Closes the struct opened by tProtocol.u(), then runs validate, which checks nothing.
            tProtocol.v();
            webhook.validate();
        }

        /**
         * Writes only non-null fields, each as header, value and field end, in id order 1 to 5. An
         * unset field is left out entirely, so a reader keeps its own value for it.
         */
        public void writeStruct(fo.h_2 tProtocol, Webhook webhook) {
            webhook.validate();
            tProtocol.O(Webhook.structDesc());
            if (webhook.url != null) {
                tProtocol.z(Webhook.urlFieldDesc());
                tProtocol.N(webhook.url);
                tProtocol.A();
            }
            if (webhook.method != null) {
                tProtocol.z(Webhook.methodFieldDesc());
                tProtocol.N(webhook.method);
                tProtocol.A();
            }
            if (webhook.headers != null) {
                tProtocol.z(Webhook.headersFieldDesc());
                // The map header carries both element types (STRING) and the entry count, and that
                // count has to equal the number of key/value pairs written next.
                tProtocol.H(new fo.f_2(TType.STRING, TType.STRING, webhook.headers.size()));
                for (Map.Entry entry : (Set<Map.Entry>) webhook.headers.entrySet()) {
                    tProtocol.N((String) entry.getKey());
                    tProtocol.N((String) entry.getValue());
                }
                tProtocol.I();
                tProtocol.A();
            }
            if (webhook.payload != null) {
                tProtocol.z(Webhook.payloadFieldDesc());
                tProtocol.N(webhook.payload);
                tProtocol.A();
            }
            if (webhook.responsePaths != null) {
                tProtocol.z(Webhook.responsePathsFieldDesc());
                // The list header announces STRUCT elements and the list size; each ResponsePath
                // then writes itself through the same protocol.
                tProtocol.F(new fo.e_2(TType.STRUCT, webhook.responsePaths.size()));
                for (ResponsePath write : (List<ResponsePath>) webhook.responsePaths) {
                    write.write(tProtocol);
                }
                tProtocol.G();
                tProtocol.A();
            }
            // Ends the fields before ending the struct; the order mirrors the opening calls O and
            // z.
            tProtocol.B();
            tProtocol.P();
        }
    }

    /**
     * Creates a new StandardScheme on each call, so read and write each get their own scheme
     * instance.
     */
    private static class SchemeFactory implements go.b_2 {
        private SchemeFactory() {
        }

        public StandardScheme a() {
            return new StandardScheme();
        }
    }

    /**
     * Field ids and names here must match both the descriptors and the metadata map; TFieldIdEnum
     * exposes them to code that resolves fields generically.
     */
    public enum Field2 implements TFieldIdEnum {
        URL((short) 1, "url"),
        METHOD((short) 2, "method"),
        HEADERS((short) 3, "headers"),
        PAYLOAD((short) 4, "payload"),
        RESPONSE_PATHS((short) 5, "responsePaths");

        /**
         * Name-to-constant index filled from every constant in the static block below; field names
         * are unique, so no entry is overwritten.
         */
        private static final Map BY_NAME = new HashMap();
        private final String fieldName;
        private final short thriftId;

        static {
            // EnumSet.allOf walks the constants in declaration order, so every field name is
            // registered.
            Iterator it = EnumSet.allOf(Field2.class).iterator();
            while (it.hasNext()) {
                Field2 field2 = (Field2) it.next();
                BY_NAME.put(field2.getFieldName(), field2);
            }
        }

        private Field2(short s, String str) {
            this.thriftId = s;
            this.fieldName = str;
        }

        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }
}
