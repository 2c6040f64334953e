/*
 * Represents one element of a step description as a union holding one of four structs, a
 * TextElement, a LinkElement, a Document or a NoticeHeader, tagged by field ids 1 to 4. The class
 * plugs into TUnion through its protected hooks. _Fields and getFieldDesc translate between ids,
 * constants and descriptors; r and t build and read a new member for an incoming id; s and u write
 * the held value; and checkType ties each tag to its class. Typed getters throw unless their own
 * tag is the one set, and equality, hashing and ordering all look at the tag before the value.
 */
package app.step;

import app.document.Document;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TEnum;
import do_.TException;
import org.apache.thrift.TFieldIdEnum;
import do_.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import fo.TField;
import fo.TProtocol;
import fo.TProtocolException;
import fo.TProtocolUtil;
import fo.TStruct;
import notice.NoticeHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class StepDescriptionElement extends TUnion {
    /**
     * Every member is a struct, so each descriptor has wire type STRUCT; r compares incoming types
     * against these.
     */
    private static final TStruct STRUCT_DESC = new TStruct("StepDescriptionElement");
    private static final TField TXT_FIELD_DESC = new TField("txt", TType.STRUCT,
        (short)1);
    private static final TField LINK_FIELD_DESC = new TField("link",
        TType.STRUCT, (short)2);
    private static final TField DOC_FIELD_DESC = new TField("doc", TType.STRUCT,
        (short)3);
    private static final TField NOTICE_FIELD_DESC = new TField("notice",
        TType.STRUCT, (short)4);

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public static enum _Fields implements TFieldIdEnum {
        /**
         * These ids must stay in step with findByThriftId, getFieldDesc and the switches in r, s,
         * t and u, which list them by hand.
         */
        TXT((short)1, "txt"), LINK((short)2, "link"), DOC((short)3, "doc"), NOTICE(
            (short)4, "notice");

        /**
         * Built once from all constants when the enum loads, keyed by field name.
         */
        private static final Map<String, _Fields> byName =
            new HashMap<String, _Fields>();

        static {
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        final private short _thriftId;
        final private String _fieldName;

        _Fields(final short thriftId, final String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches thriftId, or null if its not found.
         */
        public static _Fields findByThriftId(final int thriftId) {
            // Takes an int so that a widened short id can be passed in; any id other than 1 to 4,
            // such as 0 or 5, gives null.
            switch (thriftId) {
                case 1: // TXT
                    return TXT;
                case 2: // LINK
                    return LINK;
                case 3: // DOC
                    return DOC;
                case 4: // NOTICE
                    return NOTICE;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches thriftId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(final int thriftId) {
            // For id 5, findByThriftId gives null and this throws IllegalArgumentException with
            // the message "Field 5 doesn't exist!".
            final _Fields field = findByThriftId(thriftId);
            if (field == null) {
                throw new IllegalArgumentException("Field " + thriftId
                    + " doesn't exist!");
            }
            return field;
        }

        /**
         * Get the thrift field id for this field.
         */
        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        /**
         * Get the field name for this field.
         */
        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Read-only per-field metadata; all four entries use the DEFAULT requirement and struct
     * metadata naming the member's class.
     */
    public static final Map<_Fields, FieldMetaData> META_DATA_MAP;
    static {
        final Map<_Fields, FieldMetaData> map =
            new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        map.put(_Fields.TXT, new FieldMetaData("txt",
            TFieldRequirementType.DEFAULT, new StructMetaData(
                TType.STRUCT, TextElement.class)));
        map.put(_Fields.LINK, new FieldMetaData("link",
            TFieldRequirementType.DEFAULT, new StructMetaData(
                TType.STRUCT, LinkElement.class)));
        map.put(_Fields.DOC, new FieldMetaData("doc",
            TFieldRequirementType.DEFAULT, new StructMetaData(
                TType.STRUCT, Document.class)));
        map.put(_Fields.NOTICE, new FieldMetaData("notice",
            TFieldRequirementType.DEFAULT, new StructMetaData(
                TType.STRUCT, NoticeHeader.class)));
        META_DATA_MAP = Collections.unmodifiableMap(map);
    }

    static {
        // Runs after META_DATA_MAP is built, because static blocks run in textual order.
        FieldMetaData.addStructMetaDataMap(StepDescriptionElement.class,
            META_DATA_MAP);
    }

    public StepDescriptionElement() {
        super();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public StepDescriptionElement(final StepDescriptionElement other) {
        // The copying is done entirely by TUnion's constructor.
        super(other);
    }

    public Document getDoc() {
        // Returns l() cast to Document only when m() is DOC; for any other tag the
        // RuntimeException names the current field, taken from the descriptor that getFieldDesc
        // returns.
        if (m() == _Fields.DOC) {
            return (Document)l();
        } else {
            throw new RuntimeException(
                "Cannot get field 'doc' because union is currently set to "
                    + getFieldDesc((_Fields)m()).a);
        }
    }

    /**
     * Maps each constant to its static descriptor; k uses it for TUnion, and the getters use it to
     * name the current field in their errors.
     */
    protected TField getFieldDesc(final _Fields setField) {
        switch (setField) {
            case TXT:
                return TXT_FIELD_DESC;
            case LINK:
                return LINK_FIELD_DESC;
            case DOC:
                return DOC_FIELD_DESC;
            case NOTICE:
                return NOTICE_FIELD_DESC;
            default:
                throw new IllegalArgumentException("Unknown field id "
                    + setField);
        }
    }

    /**
     * getLink, getNotice and getTxt make the same check as getDoc for their own tags, so a union
     * holding text throws on getLink.
     */
    public LinkElement getLink() {
        if (m() == _Fields.LINK) {
            return (LinkElement)l();
        } else {
            throw new RuntimeException(
                "Cannot get field 'link' because union is currently set to "
                    + getFieldDesc((_Fields)m()).a);
        }
    }

    public NoticeHeader getNotice() {
        if (m() == _Fields.NOTICE) {
            return (NoticeHeader)l();
        } else {
            throw new RuntimeException(
                "Cannot get field 'notice' because union is currently set to "
                    + getFieldDesc((_Fields)m()).a);
        }
    }

    public TextElement getTxt() {
        if (m() == _Fields.TXT) {
            return (TextElement)l();
        } else {
            throw new RuntimeException(
                "Cannot get field 'txt' because union is currently set to "
                    + getFieldDesc((_Fields)m()).a);
        }
    }

    public boolean isSetDoc() {
        // Tests only the tag in X; the value in s is not examined.
        return X == _Fields.DOC;
    }

    public boolean isSetLink() {
        return X == _Fields.LINK;
    }

    public boolean isSetNotice() {
        return X == _Fields.NOTICE;
    }

    public boolean isSetTxt() {
        return X == _Fields.TXT;
    }

    public void setTxt(final TextElement value) {
        // A null value is rejected before X or s changes, so the union keeps its previous
        // contents. Otherwise both are overwritten, so setting text replaces whichever member was
        // set before.
        if (value == null) {
            throw new NullPointerException();
        }
        X = _Fields.TXT;
        s = value;
    }

    /**
     * The rule tying each tag to a value type lives in checkType, which throws ClassCastException
     * on a mismatch.
     */
    @Override
    protected void b(final TFieldIdEnum setField, final Object value) {
        checkType((_Fields)setField, value);
    }

    /**
     * Throws ClassCastException for an argument of another type; the ordering is in
     * compareToElement.
     */
    @Override
    public int compareTo(final Object other) {
        return compareToElement((StepDescriptionElement)other);
    }

    @Override
    public boolean equals(final Object other) {
        // Also false for null, since instanceof is false for null.
        if (other instanceof StepDescriptionElement) {
            return equalsElement((StepDescriptionElement)other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the class name and, when a field is set, its id as a Short and the value, with a
        // TEnum value replaced by its int. An unset union hashes a one-element list holding the
        // class name.
        final List<Object> list = new ArrayList<Object>();
        list.add(getClass().getName());
        final TFieldIdEnum setField = m();
        if (setField != null) {
            list.add(setField.getThriftFieldId());
            final Object value = l();
            if (value instanceof TEnum) {
                list.add(((TEnum)l()).getValue());
            } else {
                list.add(value);
            }
        }
        return list.hashCode();
    }

    /**
     * k and n give TUnion the descriptor for a field constant and the descriptor for the whole
     * struct.
     */
    @Override
    protected TField k(final TFieldIdEnum setField) {
        return getFieldDesc((_Fields)setField);
    }

    @Override
    protected TStruct n() {
        return STRUCT_DESC;
    }

    @Override
    public StepDescriptionElement deepCopy() {
        return new StepDescriptionElement(this);
    }

    /**
     * Unlike findByThriftId, this throws on an unknown id instead of returning null.
     */
    @Override
    protected StepDescriptionElement._Fields j(final short fieldID) {
        return StepDescriptionElement._Fields
            .findByThriftIdOrThrow(fieldID);
    }

    @Override
    protected Object r(final TProtocol iprot, final TField field)
        throws TException {
        // Reads a member named by a full field header: the id picks the class, and the value is
        // read only when the wire type equals that member's descriptor type. An unknown id or a
        // wrong type goes through TProtocolUtil.a and yields null.
        final _Fields setField = _Fields
            .findByThriftId(field.c);
        if (setField != null) {
            switch (setField) {
                case TXT:
                    if (field.b == TXT_FIELD_DESC.b) {
                        final TextElement txt = new TextElement();
                        txt.read(iprot);
                        return txt;
                    } else {
                        TProtocolUtil.a(iprot, field.b);
                        return null;
                    }
                case LINK:
                    if (field.b == LINK_FIELD_DESC.b) {
                        final LinkElement link = new LinkElement();
                        link.read(iprot);
                        return link;
                    } else {
                        TProtocolUtil.a(iprot, field.b);
                        return null;
                    }
                case DOC:
                    if (field.b == DOC_FIELD_DESC.b) {
                        final Document doc = new Document();
                        doc.read(iprot);
                        return doc;
                    } else {
                        TProtocolUtil.a(iprot, field.b);
                        return null;
                    }
                case NOTICE:
                    if (field.b == NOTICE_FIELD_DESC.b) {
                        final NoticeHeader notice = new NoticeHeader();
                        notice.read(iprot);
                        return notice;
                    } else {
                        TProtocolUtil.a(iprot, field.b);
                        return null;
                    }
                // Every _Fields constant has a case above, so this branch is reached only if a
                // constant is added without one.
                default:
                    throw new IllegalStateException(
                        "setField wasn't null, but didn't match any of the case statements!");
            }
        } else {
            TProtocolUtil.a(iprot, field.b);
            return null;
        }
    }

    /**
     * Writes only the held value, cast to the class for the current tag; the cast throws
     * ClassCastException if s holds another type.
     */
    @Override
    protected void s(final TProtocol oprot) {
        switch ((_Fields)X) {
            case TXT:
                final TextElement txt = (TextElement)s;
                txt.write(oprot);
                return;
            case LINK:
                final LinkElement link = (LinkElement)s;
                link.write(oprot);
                return;
            case DOC:
                final Document doc = (Document)s;
                doc.write(oprot);
                return;
            case NOTICE:
                final NoticeHeader notice = (NoticeHeader)s;
                notice.write(oprot);
                return;
            default:
                throw new IllegalStateException(
                    "Cannot write union with unknown field " + X);
        }
    }

    /**
     * Takes only an id and has no wire type to compare, so every known id reads its member
     * directly. An unknown id throws TProtocolException rather than returning null as r does.
     */
    @Override
    protected Object t(final TProtocol iprot, final short fieldID)
        throws TException {
        final _Fields setField = _Fields.findByThriftId(fieldID);
        if (setField == null) {
            throw new TProtocolException(
                "Couldn't find a field with field id " + fieldID);
        }
        switch (setField) {
            case TXT:
                final TextElement txt = new TextElement();
                txt.read(iprot);
                return txt;
            case LINK:
                final LinkElement link = new LinkElement();
                link.read(iprot);
                return link;
            case DOC:
                final Document doc = new Document();
                doc.read(iprot);
                return doc;
            case NOTICE:
                final NoticeHeader notice = new NoticeHeader();
                notice.read(iprot);
                return notice;
            default:
                throw new IllegalStateException(
                    "setField wasn't null, but didn't match any of the case statements!");
        }
    }

    /**
     * Same body as s: writes the held value for the current tag and throws IllegalStateException
     * when X is none of the four constants.
     */
    @Override
    protected void u(final TProtocol oprot) {
        switch ((_Fields)X) {
            case TXT:
                final TextElement txt = (TextElement)s;
                txt.write(oprot);
                return;
            case LINK:
                final LinkElement link = (LinkElement)s;
                link.write(oprot);
                return;
            case DOC:
                final Document doc = (Document)s;
                doc.write(oprot);
                return;
            case NOTICE:
                final NoticeHeader notice = (NoticeHeader)s;
                notice.write(oprot);
                return;
            default:
                throw new IllegalStateException(
                    "Cannot write union with unknown field " + X);
        }
    }

    /**
     * Each tag accepts its own class, subclasses included through instanceof; any other class
     * throws ClassCastException naming the expected type and the actual simple class name.
     */
    protected void checkType(final _Fields setField, final Object value)
        throws ClassCastException {
        switch (setField) {
            case TXT:
                if (value instanceof TextElement) {
                    break;
                }
                throw new ClassCastException(
                    "Was expecting value of type TextElement for field 'txt', but got "
                        + value.getClass().getSimpleName());
            case LINK:
                if (value instanceof LinkElement) {
                    break;
                }
                throw new ClassCastException(
                    "Was expecting value of type LinkElement for field 'link', but got "
                        + value.getClass().getSimpleName());
            case DOC:
                if (value instanceof Document) {
                    break;
                }
                throw new ClassCastException(
                    "Was expecting value of type com.wi.director.thrift.v1.document.Document for field 'doc', but got "
                        + value.getClass().getSimpleName());
            case NOTICE:
                if (value instanceof NoticeHeader) {
                    break;
                }
                throw new ClassCastException(
                    "Was expecting value of type com.wi.director.thrift.v1.group_headers.NoticeHeader for field 'notice', but got "
                        + value.getClass().getSimpleName());
            default:
                throw new IllegalArgumentException("Unknown field id " + setField);
        }
    }

    public int compareToElement(final StepDescriptionElement other) {
        // Orders first by tag and then by value; when the tags are _Fields constants their enum
        // declaration order applies, so a TXT element sorts before a LINK element whatever their
        // contents.
        int lastComparison = TBaseHelper.compareTo((Comparable)m(), (Comparable)other.m());
        if (lastComparison == 0) {
            return TBaseHelper.compareTo(l(), other.l());
        }
        return lastComparison;
    }

    public boolean equalsElement(final StepDescriptionElement other) {
        // Tags are compared by reference, which is enough for enum constants, and values by their
        // own equals; a null other is never equal.
        return other != null && m() == other.m()
            && l().equals(other.l());
    }
}
