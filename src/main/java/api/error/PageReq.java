/*
 * Holds one paging request as a Thrift struct with six fields and moves it to and from a protocol:
 * an optional page token, a size that defaults to 25, and optional skip, count, preview and
 * reverse. Whether each primitive field was given is kept in the issetBitfield byte, while the
 * token counts as given whenever it is non-null. equals, hashCode, compareTo, toString and the
 * writer consult these flags for the optional fields. read and write pick a scheme factory from
 * SCHEME_FACTORIES by the value the protocol returns, and the StandardScheme it builds walks the
 * fields by id. Setters return this so calls can be chained.
 */
package api.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class PageReq implements do_.d_2, Serializable, Cloneable, Comparable {
    /**
     * Read-only map from each Field2 to its name, requirement and wire type, filled once in the
     * static block and also registered with FieldMetaData under PageReq.class; only size is
     * DEFAULT, the other five are OPTIONAL.
     */
    public static final Map META_DATA_MAP;
    public boolean count;
    public String pageToken;
    public int preview;
    /**
     * Set to 25 by both constructors and clear(); its bit stays clear until the int constructor or
     * a read sets it, yet equals, hashCode, toString and the writer use the value regardless of
     * that bit.
     */
    public int size;
    public int skip;
    public boolean reverse;
    // set flags: bit 0 size, bit 1 skip, bit 2 count, bit 3 preview, bit 4 reverse
    private byte issetBitfield;
    private static final fo.n_2 STRUCT_DESC = new fo.n_2("PageReq");
    /**
     * Each descriptor carries the name, wire type and id a field is written with; ids 1 to 6 must
     * match Field2 and the id cases in readStruct.
     */
    private static final fo.c_2 PAGE_TOKEN_FIELD_DESC = new fo.c_2("pageToken", TType.STRING, (short) 1);
    private static final fo.c_2 SIZE_FIELD_DESC = new fo.c_2("size", TType.I32, (short) 2);
    private static final fo.c_2 SKIP_FIELD_DESC = new fo.c_2("skip", TType.I32, (short) 3);
    private static final fo.c_2 COUNT_FIELD_DESC = new fo.c_2("count", TType.BOOL, (short) 4);
    private static final fo.c_2 PREVIEW_FIELD_DESC = new fo.c_2("preview", TType.I32, (short) 5);
    private static final fo.c_2 REVERSE_FIELD_DESC = new fo.c_2("reverse", TType.BOOL, (short) 6);
    /**
     * Keyed by scheme class, with only go.c_2.class registered, so read and write find a factory
     * only when tProtocol.a() returns that key; any other value makes get return null and the
     * following call throw NullPointerException.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    /**
     * Lists the five OPTIONAL fields in id order, leaving out SIZE.
     */
    private static final Field2[] ORDERED_FIELDS = {Field2.PAGE_TOKEN, Field2.SKIP, Field2.COUNT, Field2.PREVIEW, Field2.REVERSE};

    static {
        SCHEME_FACTORIES.put(go.c_2.class, new StandardSchemeFactory());
        Map enumMap = new EnumMap(Field2.class);
        enumMap.put(Field2.PAGE_TOKEN, new FieldMetaData("pageToken", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        enumMap.put(Field2.SIZE, new FieldMetaData("size", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        enumMap.put(Field2.SKIP, new FieldMetaData("skip", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(Field2.COUNT, new FieldMetaData("count", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        enumMap.put(Field2.PREVIEW, new FieldMetaData("preview", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(Field2.REVERSE, new FieldMetaData("reverse", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(PageReq.class, META_DATA_MAP);
    }

    public enum Field2 implements TFieldIdEnum {
        PAGE_TOKEN((short) 1, "pageToken"),
        SIZE((short) 2, "size"),
        SKIP((short) 3, "skip"),
        COUNT((short) 4, "count"),
        PREVIEW((short) 5, "preview"),
        REVERSE((short) 6, "reverse");

        private static final Map byName = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static {
            // Enum static blocks run after every constant is built, so allOf sees all six; the
            // names are distinct, so no entry overwrites another.
            Iterator it = EnumSet.allOf(Field2.class).iterator();
            while (it.hasNext()) {
                Field2 field2 = (Field2) it.next();
                byName.put(field2.getFieldName(), field2);
            }
        }

        Field2(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return this.fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }
    }

    /**
     * No flag is set and size is 25, so a fresh request reports isSetSize() false yet still writes
     * size 25.
     */
    public PageReq() {
        this.issetBitfield = (byte) 0;
        this.size = 25;
    }

    /**
     * this() runs first to clear the flags, then size is overridden and marked set; new
     * PageReq(50) ends with only bit 0 set.
     */
    public PageReq(int size) {
        this();
        this.size = size;
        setSizeIsSet(true);
    }

    /**
     * Copies the whole bitfield and every value. The token is copied only when non-null, leaving
     * it null otherwise, the same as the source; strings are immutable, so sharing the reference
     * is enough for deepCopy.
     */
    public PageReq(PageReq pageReq) {
        this.issetBitfield = (byte) 0;
        this.issetBitfield = pageReq.issetBitfield;
        if (pageReq.isSetPageToken()) {
            this.pageToken = pageReq.pageToken;
        }
        this.size = pageReq.size;
        this.skip = pageReq.skip;
        this.count = pageReq.count;
        this.preview = pageReq.preview;
        this.reverse = pageReq.reverse;
    }

    /**
     * These package-level accessors let StandardScheme.writeStruct reach the private descriptors.
     */
    static fo.c_2 countFieldDesc() {
        return COUNT_FIELD_DESC;
    }

    static fo.c_2 pageTokenFieldDesc() {
        return PAGE_TOKEN_FIELD_DESC;
    }

    static fo.c_2 previewFieldDesc() {
        return PREVIEW_FIELD_DESC;
    }

    static fo.c_2 reverseFieldDesc() {
        return REVERSE_FIELD_DESC;
    }

    static fo.c_2 sizeFieldDesc() {
        return SIZE_FIELD_DESC;
    }

    static fo.c_2 skipFieldDesc() {
        return SKIP_FIELD_DESC;
    }

    static fo.n_2 structDesc() {
        return STRUCT_DESC;
    }

    /**
     * The token has no bit: false clears it to null, true changes nothing, so it counts as set
     * only once a non-null value is stored.
     */
    public void setPageTokenIsSet(boolean value) {
        if (!value) {
            this.pageToken = null;
        }
    }

    /**
     * Stores the value and sets its bit; new PageReq().setSkip(10).setCount(true) ends with bits 1
     * and 2 set.
     */
    public PageReq setPreview(int preview) {
        this.preview = preview;
        setPreviewIsSet(true);
        return this;
    }

    /**
     * EncodingUtils.setBit returns a new byte with bit 3 set or cleared, so the result must be
     * stored back.
     */
    public void setPreviewIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 3, value);
    }

    public PageReq setReverse(boolean reverse) {
        this.reverse = reverse;
        setReverseIsSet(true);
        return this;
    }

    public void setReverseIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 4, value);
    }

    /**
     * Touches bit 0 only; clearing it leaves the size value as it was.
     */
    public void setSizeIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
    }

    public PageReq setSkip(int skip) {
        this.skip = skip;
        setSkipIsSet(true);
        return this;
    }

    public void setSkipIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, value);
    }

    /**
     * Called by writeStruct before writing and by readStruct after the final field; it enforces no
     * field as present.
     */
    public void validate() {
    }

    /**
     * Casts without a check, so a non-PageReq argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return comparePageReq((PageReq) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof PageReq) {
            return equalsPageReq((PageReq) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each optional field adds its set flag and, only when set, its value, so unset values
        // never change the hash. Size is always added after a constant true, in line with equals,
        // which compares size without its bit.
        ArrayList arrayList = new ArrayList();
        boolean isSetPageToken = isSetPageToken();
        arrayList.add(Boolean.valueOf(isSetPageToken));
        if (isSetPageToken) {
            arrayList.add(this.pageToken);
        }
        arrayList.add(true);
        arrayList.add(Integer.valueOf(this.size));
        boolean isSetSkip = isSetSkip();
        arrayList.add(Boolean.valueOf(isSetSkip));
        if (isSetSkip) {
            arrayList.add(Integer.valueOf(this.skip));
        }
        boolean isSetCount = isSetCount();
        arrayList.add(Boolean.valueOf(isSetCount));
        if (isSetCount) {
            arrayList.add(Boolean.valueOf(this.count));
        }
        boolean isSetPreview = isSetPreview();
        arrayList.add(Boolean.valueOf(isSetPreview));
        if (isSetPreview) {
            arrayList.add(Integer.valueOf(this.preview));
        }
        boolean isSetReverse = isSetReverse();
        arrayList.add(Boolean.valueOf(isSetReverse));
        if (isSetReverse) {
            arrayList.add(Boolean.valueOf(this.reverse));
        }
        return arrayList.hashCode();
    }

    /**
     * Returns the fields to the no-argument state: token null, size 25, and the four optional bits
     * cleared with values zeroed. The size bit is left as it was.
     */
    public void clear() {
        this.pageToken = null;
        this.size = 25;
        setSkipIsSet(false);
        this.skip = 0;
        setCountIsSet(false);
        this.count = false;
        setPreviewIsSet(false);
        this.preview = 0;
        setReverseIsSet(false);
        this.reverse = false;
    }

    /**
     * Fields are compared in id order. For each, the set flags are compared first and false sorts
     * before true, so a request lacking a field comes first; values are compared only when both
     * are set. For example, skip unset against skip 5 returns negative before count, preview or
     * reverse are read.
     */
    public int comparePageReq(PageReq pageReq) {
        int compareTo;
        int compareTo2;
        int compareTo3;
        int compareTo4;
        int compareTo5;
        // Objects of different classes, such as a subclass, are ordered by class name instead.
        if (getClass().equals(pageReq.getClass())) {
            int compareTo6 = Boolean.valueOf(isSetPageToken()).compareTo(Boolean.valueOf(pageReq.isSetPageToken()));
            if (compareTo6 != 0) {
                return compareTo6;
            }
            // Reached only when both tokens are non-null, because their flags already matched.
            if (isSetPageToken() && (compareTo5 = TBaseHelper.compareTo(this.pageToken, pageReq.pageToken)) != 0) {
                return compareTo5;
            }
            int compareTo7 = Boolean.valueOf(isSetSize()).compareTo(Boolean.valueOf(pageReq.isSetSize()));
            if (compareTo7 != 0) {
                return compareTo7;
            }
            if (isSetSize() && (compareTo4 = TBaseHelper.compareTo(this.size, pageReq.size)) != 0) {
                return compareTo4;
            }
            int compareTo8 = Boolean.valueOf(isSetSkip()).compareTo(Boolean.valueOf(pageReq.isSetSkip()));
            if (compareTo8 != 0) {
                return compareTo8;
            }
            if (isSetSkip() && (compareTo3 = TBaseHelper.compareTo(this.skip, pageReq.skip)) != 0) {
                return compareTo3;
            }
            int compareTo9 = Boolean.valueOf(isSetCount()).compareTo(Boolean.valueOf(pageReq.isSetCount()));
            if (compareTo9 != 0) {
                return compareTo9;
            }
            if (isSetCount() && (compareTo2 = TBaseHelper.compareTo(this.count, pageReq.count)) != 0) {
                return compareTo2;
            }
            int compareTo10 = Boolean.valueOf(isSetPreview()).compareTo(Boolean.valueOf(pageReq.isSetPreview()));
            if (compareTo10 != 0) {
                return compareTo10;
            }
            if (isSetPreview() && (compareTo = TBaseHelper.compareTo(this.preview, pageReq.preview)) != 0) {
                return compareTo;
            }
            int compareTo11 = Boolean.valueOf(isSetReverse()).compareTo(Boolean.valueOf(pageReq.isSetReverse()));
            if (compareTo11 != 0) {
                return compareTo11;
            }
            if (isSetReverse() && (compareTo = TBaseHelper.compareTo(this.reverse, pageReq.reverse)) != 0) {
                return compareTo;
            }
            return 0;
        }
        return getClass().getName().compareTo(pageReq.getClass().getName());
    }

    @Override
    public PageReq deepCopy() {
        return new PageReq(this);
    }

    public boolean equalsPageReq(PageReq pageReq) {
        if (pageReq == null) {
            return false;
        }
        boolean isSetPageToken = isSetPageToken();
        boolean isSetPageToken2 = pageReq.isSetPageToken();
        // Two fields are equal when both are unset, or both set with equal values; one set and one
        // unset is unequal. Set means non-null for the token, so this equals call never sees a
        // null receiver.
        if ((isSetPageToken || isSetPageToken2) && (!isSetPageToken || !isSetPageToken2 || !this.pageToken.equals(pageReq.pageToken))) {
            return false;
        }
        // Size is compared by value alone, its set bit ignored.
        if (!(this.size == pageReq.size)) {
            return false;
        }
        boolean isSetSkip = isSetSkip();
        boolean isSetSkip2 = pageReq.isSetSkip();
        if ((isSetSkip || isSetSkip2) && (!isSetSkip || !isSetSkip2 || this.skip != pageReq.skip)) {
            return false;
        }
        boolean isSetCount = isSetCount();
        boolean isSetCount2 = pageReq.isSetCount();
        if ((isSetCount || isSetCount2) && (!isSetCount || !isSetCount2 || this.count != pageReq.count)) {
            return false;
        }
        boolean isSetPreview = isSetPreview();
        boolean isSetPreview2 = pageReq.isSetPreview();
        if ((isSetPreview || isSetPreview2) && (!isSetPreview || !isSetPreview2 || this.preview != pageReq.preview)) {
            return false;
        }
        boolean isSetReverse = isSetReverse();
        boolean isSetReverse2 = pageReq.isSetReverse();
        return !(isSetReverse || isSetReverse2) || (isSetReverse && isSetReverse2 && this.reverse == pageReq.reverse);
    }

    public String getPageToken() {
        return this.pageToken;
    }

    /**
     * A new scheme from the looked-up factory fills this object; fields absent from the input keep
     * their current values, so a fresh object read without size keeps 25.
     */
    @Override
    public void read(fo.h_2 tProtocol) throws do_.h_2 {
        ((go.b_2) SCHEME_FACTORIES.get(tProtocol.a())).a().a(tProtocol, this);
    }

    public boolean isSetCount() {
        return EncodingUtils.testBit(this.issetBitfield, 2);
    }

    /**
     * An empty string counts as set; only null is unset.
     */
    public boolean isSetPageToken() {
        return this.pageToken != null;
    }

    /**
     * The token is printed only when set and size always, then each optional field whose bit is
     * set, joined by commas; a request with token "t" and skip 5 prints PageReq(pageToken:t,
     * size:25, skip:5).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PageReq(");
        boolean first = true;
        if (isSetPageToken()) {
            sb.append("pageToken:");
            String token = this.pageToken;
            if (token == null) {
                sb.append("null");
            } else {
                sb.append(token);
            }
            first = false;
        }
        // The comma before size is added only when the token was printed first.
        if (!first) {
            sb.append(", ");
        }
        sb.append("size:");
        sb.append(this.size);
        if (isSetSkip()) {
            sb.append(", ");
            sb.append("skip:");
            sb.append(this.skip);
        }
        if (isSetCount()) {
            sb.append(", ");
            sb.append("count:");
            sb.append(this.count);
        }
        if (isSetPreview()) {
            sb.append(", ");
            sb.append("preview:");
            sb.append(this.preview);
        }
        if (isSetReverse()) {
            sb.append(", ");
            sb.append("reverse:");
            sb.append(this.reverse);
        }
        sb.append(")");
        return sb.toString();
    }

    public boolean isSetPreview() {
        return EncodingUtils.testBit(this.issetBitfield, 3);
    }

    public boolean isSetReverse() {
        return EncodingUtils.testBit(this.issetBitfield, 4);
    }

    public boolean isSetSize() {
        return EncodingUtils.testBit(this.issetBitfield, 0);
    }

    public boolean isSetSkip() {
        return EncodingUtils.testBit(this.issetBitfield, 1);
    }

    /**
     * Uses the same factory lookup as read; the scheme calls validate before writing anything.
     */
    @Override
    public void write(fo.h_2 tProtocol) {
        ((go.b_2) SCHEME_FACTORIES.get(tProtocol.a())).a().b(tProtocol, this);
    }

    public PageReq setCount(boolean count) {
        this.count = count;
        setCountIsSet(true);
        return this;
    }

    public void setCountIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 2, value);
    }

    /**
     * Passing null unsets the token, since its set state is just a null check.
     */
    public PageReq setPageToken(String pageToken) {
        this.pageToken = pageToken;
        return this;
    }

    /**
     * a and b are the entry points called on the scheme the factory builds; both cast the struct
     * to PageReq, so any other type throws ClassCastException.
     */
    private static class StandardScheme extends go.c_2 {
        private StandardScheme() {
        }

        @Override
        public void a(fo.h_2 tProtocol, do_.d_2 tBase) throws do_.h_2 {
            readStruct(tProtocol, (PageReq) tBase);
        }

        @Override
        public void b(fo.h_2 tProtocol, do_.d_2 tBase) {
            writeStruct(tProtocol, (PageReq) tBase);
        }

        /**
         * Calls O with the struct descriptor, then for each field to send calls z with its
         * descriptor, the typed value call and A, in id order; size is always sent, the others
         * only when set. B and then P close the output.
         */
        public void writeStruct(fo.h_2 tProtocol, PageReq pageReq) {
            pageReq.validate();
            tProtocol.O(PageReq.structDesc());
            // Both checks reduce to the token being non-null.
            if (pageReq.pageToken != null && pageReq.isSetPageToken()) {
                tProtocol.z(PageReq.pageTokenFieldDesc());
                tProtocol.N(pageReq.pageToken);
                tProtocol.A();
            }
            tProtocol.z(PageReq.sizeFieldDesc());
            tProtocol.D(pageReq.size);
            tProtocol.A();
            if (pageReq.isSetSkip()) {
                tProtocol.z(PageReq.skipFieldDesc());
                tProtocol.D(pageReq.skip);
                tProtocol.A();
            }
            if (pageReq.isSetCount()) {
                tProtocol.z(PageReq.countFieldDesc());
                tProtocol.w(pageReq.count);
                tProtocol.A();
            }
            if (pageReq.isSetPreview()) {
                tProtocol.z(PageReq.previewFieldDesc());
                tProtocol.D(pageReq.preview);
                tProtocol.A();
            }
            if (pageReq.isSetReverse()) {
                tProtocol.z(PageReq.reverseFieldDesc());
                tProtocol.w(pageReq.reverse);
                tProtocol.A();
            }
            tProtocol.B();
            tProtocol.P();
        }

        /**
         * Loops until a field of type 0, which is TType.STOP, then calls v and validate. Each
         * field is matched by id and wire type (2 is BOOL, 8 is I32, 11 is STRING); a match stores
         * the value and sets its flag, while an unknown id or wrong type goes to fo.k_2.a with
         * that type. h is called after every field.
         */
        public void readStruct(fo.h_2 tProtocol, PageReq pageReq) throws do_.h_2 {
            tProtocol.u();
            while (true) {
                fo.c_2 field = tProtocol.g();
                byte type = field.b;
                if (type == 0) {
                    tProtocol.v();
                    pageReq.validate();
                    return;
                }
                short id = field.c;
                if (id != 1) {
                    if (id != 2) {
                        if (id != 3) {
                            if (id != 4) {
                                // Id 6 is tested before id 5; a reverse field of the wrong type
                                // falls to the id != 5 branch and goes to fo.k_2.a, as does any id
                                // below 1 or above 6.
                                if (id == 6 && type == 2) {
                                    pageReq.reverse = tProtocol.d();
                                    pageReq.setReverseIsSet(true);
                                } else if (id != 5) {
                                    fo.k_2.a(tProtocol, type);
                                } else if (type == 8) {
                                    pageReq.preview = tProtocol.j();
                                    pageReq.setPreviewIsSet(true);
                                } else {
                                    fo.k_2.a(tProtocol, type);
                                }
                            } else if (type == 2) {
                                pageReq.count = tProtocol.d();
                                pageReq.setCountIsSet(true);
                            } else {
                                fo.k_2.a(tProtocol, type);
                            }
                        } else if (type == 8) {
                            pageReq.skip = tProtocol.j();
                            pageReq.setSkipIsSet(true);
                        } else {
                            fo.k_2.a(tProtocol, type);
                        }
                    } else if (type == 8) {
                        // A size read from the wire sets bit 0, so comparePageReq then counts it
                        // as set.
                        pageReq.size = tProtocol.j();
                        pageReq.setSizeIsSet(true);
                    } else {
                        fo.k_2.a(tProtocol, type);
                    }
                } else if (type == 11) {
                    // setPageTokenIsSet(true) changes nothing; the token counts as set only if the
                    // value stored here is non-null.
                    pageReq.pageToken = tProtocol.t();
                    pageReq.setPageTokenIsSet(true);
                } else {
                    fo.k_2.a(tProtocol, type);
                }
                tProtocol.h();
            }
        }
    }

    /**
     * Builds a new StandardScheme on every call, so separate reads and writes never share a scheme
     * instance.
     */
    private static class StandardSchemeFactory implements go.b_2 {
        private StandardSchemeFactory() {
        }

        @Override
        public StandardScheme a() {
            return new StandardScheme();
        }
    }
}
