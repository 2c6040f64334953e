/*
 * Holds an email message as five nullable string fields and converts it to and from an Apache
 * Thrift protocol stream. A field counts as set exactly when it is non-null, and the has* checks
 * drive equality, hashing, ordering, printing and copying. Reading and writing go through
 * SCHEME_FACTORIES to a nested scheme, which streams fields by numeric id. validate requires to,
 * subject and body to be non-null, and it runs after every read and before every write. The static
 * block builds a metadata map for each field and registers it for the class.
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
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolException;
import protocol.TProtocolUtil;
import protocol.TStruct;
import scheme.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

/**
 * Implements the raw TBase and Comparable types, so compareTo and the scheme methods take Object
 * or TBase and cast to Email; any other type fails with ClassCastException.
 */
public class Email implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("Email");

    /**
     * Each descriptor pairs a wire name with type STRING and the id that readFields' switch
     * matches on; ids 1 to 5 must stay in step with EmailField and those switch cases.
     */
    private static final TField TO_FIELD_DESC = new TField("to", TType.STRING, (short) 1);
    private static final TField TO_NAME_FIELD_DESC = new TField("toName", TType.STRING, (short) 2);
    private static final TField SUBJECT_FIELD_DESC = new TField("subject", TType.STRING, (short) 3);
    private static final TField BODY_FIELD_DESC = new TField("body", TType.STRING, (short) 4);
    private static final TField LOCALE_FIELD_DESC = new TField("locale", TType.STRING, (short) 5);

    /**
     * Unmodifiable map from each EmailField to its requirement level and value type, built once in
     * the static block.
     */
    public static final Map metaDataMap;
    /**
     * Keyed by a Class and looked up in read and write with the result of tProtocol.a(); only one
     * entry is registered, so any other key yields null and a NullPointerException at the call
     * that follows.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    /**
     * Lists the two fields that metaDataMap marks OPTIONAL.
     */
    private static final EmailField[] OPTIONAL_FIELDS;
    /**
     * There is no separate presence bitset; each of these fields counts as set exactly when it is
     * non-null.
     */
    public String body;
    public String locale;
    public String subject;
    public String to;
    public String toName;

    static {
        SCHEME_FACTORIES.put(go.c_2.class, new EmailStandardSchemeFactory());
        OPTIONAL_FIELDS = new EmailField[]{EmailField.TO_NAME, EmailField.LOCALE};
        Map map = new EnumMap(EmailField.class);
        map.put(
                EmailField.TO,
                new FieldMetaData(
                        "to", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
        map.put(
                EmailField.TO_NAME,
                new FieldMetaData(
                        "toName", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        map.put(
                EmailField.SUBJECT,
                new FieldMetaData(
                        "subject", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
        map.put(
                EmailField.BODY,
                new FieldMetaData(
                        "body", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
        map.put(
                EmailField.LOCALE,
                new FieldMetaData(
                        "locale", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        // The map is wrapped unmodifiable before it is published, then registered under
        // Email.class with FieldMetaData so that library code can look the metadata up by struct
        // class.
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(Email.class, metaDataMap);
    }

    public Email() {
    }

    /**
     * Copies each set field and leaves unset ones null; Strings are immutable, so sharing
     * references gives an independent copy. A null argument throws NullPointerException at the
     * first has check.
     */
    public Email(Email email) {
        if (email.hasTo()) {
            this.to = email.to;
        }
        if (email.hasToName()) {
            this.toName = email.toName;
        }
        if (email.hasSubject()) {
            this.subject = email.subject;
        }
        if (email.hasBody()) {
            this.body = email.body;
        }
        if (email.hasLocale()) {
            this.locale = email.locale;
        }
    }

    /**
     * These package-private accessors let the nested scheme reach the private descriptors when
     * writing.
     */
    static TField getBodyDesc() {
        return BODY_FIELD_DESC;
    }

    static TField getLocaleDesc() {
        return LOCALE_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getSubjectDesc() {
        return SUBJECT_FIELD_DESC;
    }

    static TField getToDesc() {
        return TO_FIELD_DESC;
    }

    static TField getToNameDesc() {
        return TO_NAME_FIELD_DESC;
    }

    /**
     * Checks only the three REQUIRED fields, in the order to, subject, body, and reports the first
     * one missing; optional fields are never checked. The catch passes the TProtocolException
     * through sneakyThrow, so it propagates even though validate declares no exception.
     */
    public void validate() {
        try {
            if (this.to == null) {
                throw new TProtocolException(
                        "Required field 'to' was not present! Struct: " + toString());
            }
            if (this.subject == null) {
                throw new TProtocolException(
                        "Required field 'subject' was not present! Struct: " + toString());
            }
            if (this.body == null) {
                throw new TProtocolException(
                        "Required field 'body' was not present! Struct: " + toString());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int compareTo(Object obj) {
        // Delegates to compareWith after a cast; a non-Email argument throws ClassCastException.
        return compareWith((Email) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Email) {
            return isEqualTo((Email) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Builds a list holding each field's presence flag, followed by its value when present, in
        // id order, and hashes that list. This mirrors isEqualTo, so equal emails give equal lists
        // and equal hashes. Example: with only to, subject and body set, the list is [true, to,
        // false, true, subject, true, body, false].
        List list = new ArrayList();
        boolean hasTo = hasTo();
        list.add(Boolean.valueOf(hasTo));
        if (hasTo) {
            list.add(this.to);
        }
        boolean hasToName = hasToName();
        list.add(Boolean.valueOf(hasToName));
        if (hasToName) {
            list.add(this.toName);
        }
        boolean hasSubject = hasSubject();
        list.add(Boolean.valueOf(hasSubject));
        if (hasSubject) {
            list.add(this.subject);
        }
        boolean hasBody = hasBody();
        list.add(Boolean.valueOf(hasBody));
        if (hasBody) {
            list.add(this.body);
        }
        boolean hasLocale = hasLocale();
        list.add(Boolean.valueOf(hasLocale));
        if (hasLocale) {
            list.add(this.locale);
        }
        return list.hashCode();
    }

    @Override
    public String toString() {
        // Required fields always print, showing null when missing, while toName and locale appear
        // only when set. For example, an email with only to="a" prints Email(to:a, subject:null,
        // body:null). validate embeds this text in its error messages.
        StringBuilder sb = new StringBuilder("Email(");
        sb.append("to:");
        if (this.to == null) {
            sb.append("null");
        } else {
            sb.append(this.to);
        }

        if (hasToName()) {
            sb.append(", ");
            sb.append("toName:");
            if (this.toName == null) {
                sb.append("null");
            } else {
                sb.append(this.toName);
            }
        }
        sb.append(", ");
        sb.append("subject:");
        if (this.subject == null) {
            sb.append("null");
        } else {
            sb.append(this.subject);
        }

        sb.append(", ");
        sb.append("body:");
        if (this.body == null) {
            sb.append("null");
        } else {
            sb.append(this.body);
        }

        if (hasLocale()) {
            sb.append(", ");
            sb.append("locale:");
            if (this.locale == null) {
                sb.append("null");
            } else {
                sb.append(this.locale);
            }
        }
        return sb.append(")").toString();
    }

    /**
     * Orders by class name when the runtime classes differ. Otherwise it compares field by field
     * in id order: presence first, with unset before set because false sorts before true, then the
     * values when both sides have the field. Example: if this email has no to and the other has
     * one, the result is negative before any other field is looked at.
     */
    public int compareWith(Email email) {
        if (!getClass().equals(email.getClass())) {
            return getClass().getName().compareTo(email.getClass().getName());
        }
        int compareTo = Boolean.valueOf(hasTo()).compareTo(Boolean.valueOf(email.hasTo()));
        if (compareTo != 0) {
            return compareTo;
        }
        // Presence is equal at this point, so checking this side alone means both values are
        // non-null.
        if (hasTo() && (compareTo = TBaseHelper.compareTo(this.to, email.to)) != 0) {
            return compareTo;
        }
        compareTo = Boolean.valueOf(hasToName()).compareTo(Boolean.valueOf(email.hasToName()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (hasToName() && (compareTo = TBaseHelper.compareTo(this.toName, email.toName)) != 0) {
            return compareTo;
        }
        compareTo = Boolean.valueOf(hasSubject()).compareTo(Boolean.valueOf(email.hasSubject()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (hasSubject() && (compareTo = TBaseHelper.compareTo(this.subject, email.subject)) != 0) {
            return compareTo;
        }
        compareTo = Boolean.valueOf(hasBody()).compareTo(Boolean.valueOf(email.hasBody()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (hasBody() && (compareTo = TBaseHelper.compareTo(this.body, email.body)) != 0) {
            return compareTo;
        }
        compareTo = Boolean.valueOf(hasLocale()).compareTo(Boolean.valueOf(email.hasLocale()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (hasLocale() && (compareTo = TBaseHelper.compareTo(this.locale, email.locale)) != 0) {
            return compareTo;
        }
        return 0;
    }

    /**
     * A field matches when it is unset on both sides, or set on both sides with equal strings; a
     * field set on only one side makes the emails unequal. The checks run in id order and return
     * on the first mismatch.
     */
    public boolean isEqualTo(Email email) {
        if (email == null) {
            return false;
        }
        boolean hasTo = hasTo();
        boolean hasTo2 = email.hasTo();
        if (hasTo || hasTo2) {
            if (hasTo && hasTo2) {
                // Both sides are non-null here, so equals cannot throw.
                if (!this.to.equals(email.to)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        boolean hasToName = hasToName();
        boolean hasToName2 = email.hasToName();
        if (hasToName || hasToName2) {
            if (hasToName && hasToName2) {
                if (!this.toName.equals(email.toName)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        boolean hasSubject = hasSubject();
        boolean hasSubject2 = email.hasSubject();
        if (hasSubject || hasSubject2) {
            if (hasSubject && hasSubject2) {
                if (!this.subject.equals(email.subject)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        boolean hasBody = hasBody();
        boolean hasBody2 = email.hasBody();
        if (hasBody || hasBody2) {
            if (hasBody && hasBody2) {
                if (!this.body.equals(email.body)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        boolean hasLocale = hasLocale();
        boolean hasLocale2 = email.hasLocale();
        if (hasLocale || hasLocale2) {
            if (hasLocale && hasLocale2) {
                if (!this.locale.equals(email.locale)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public Email deepCopy() {
        return new Email(this);
    }

    public boolean hasBody() {
        return this.body != null;
    }

    public boolean hasLocale() {
        return this.locale != null;
    }

    /**
     * Looks up the scheme factory by the value of tProtocol.a(). The registered factory creates an
     * EmailStandardScheme, whose a forwards to readFields, filling this instance in place.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.a())).a().a(tProtocol, this);
    }

    public boolean hasSubject() {
        return this.subject != null;
    }

    public boolean hasTo() {
        return this.to != null;
    }

    public boolean hasToName() {
        return this.toName != null;
    }

    /**
     * Passing false clears the field to null; passing true leaves it unchanged, since being set
     * means non-null. The reader's setXIsSet(true) calls after each assignment therefore change
     * nothing.
     */
    public void setBodyIsSet(boolean z) {
        if (!z) {
            this.body = null;
        }
    }

    public void setLocaleIsSet(boolean z) {
        if (!z) {
            this.locale = null;
        }
    }

    public void setSubjectIsSet(boolean z) {
        if (!z) {
            this.subject = null;
        }
    }

    public void setToIsSet(boolean z) {
        if (!z) {
            this.to = null;
        }
    }

    public void setToNameIsSet(boolean z) {
        if (!z) {
            this.toName = null;
        }
    }

    /**
     * Uses the same factory lookup as read; the scheme's b forwards to writeFields, which
     * validates before writing.
     */
    @Override
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.a())).a().b(tProtocol, this);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime. The declared
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Names each field with the short id used on the wire; the ids match the TField descriptors
     * and the readFields switch.
     */
    public enum EmailField implements TFieldIdEnum {
        TO((short) 1, "to"),
        TO_NAME((short) 2, "toName"),
        SUBJECT((short) 3, "subject"),
        BODY((short) 4, "body"),
        LOCALE((short) 5, "locale");

        /**
         * Filled once from every constant in the static block, mapping field name to constant; the
         * names are unique, so no entry is overwritten.
         */
        private static final Map byName = new HashMap();
        private final short thriftId;
        private final String fieldName;

        static {
            Iterator it = EnumSet.allOf(EmailField.class).iterator();
            while (it.hasNext()) {
                EmailField emailField = (EmailField) it.next();
                byName.put(emailField.getFieldName(), emailField);
            }
        }

        EmailField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return this.thriftId;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    /**
     * Creates a new stateless scheme on each call.
     */
    private static class EmailStandardSchemeFactory implements SchemeFactory {
        @Override
        public EmailStandardScheme a() {
            return new EmailStandardScheme();
        }
    }

    /**
     * Adapts the generic TBase read and write entry points to the typed readFields and
     * writeFields; a non-Email argument fails the cast.
     */
    private static class EmailStandardScheme extends StandardScheme {
        @Override
        public void a(TProtocol tProtocol, TBase email) throws TException {
            readFields(tProtocol, (Email) email);
        }

        @Override
        public void b(TProtocol tProtocol, TBase email) {
            writeFields(tProtocol, (Email) email);
        }

        /**
         * Reads fields until the end marker and dispatches on the numeric id. A known id with the
         * wrong wire type, or an unknown id, is skipped with TProtocolUtil.skip so that later
         * fields still decode. A repeated id overwrites the earlier value. Fields absent from the
         * stream keep whatever value the instance already held.
         */
        public void readFields(TProtocol protocol, Email email) throws TException {
            protocol.u();
            while (true) {
                TField field = protocol.g();
                byte type = field.b;
                // Type 0 marks the end of the struct; every known field is a string (type 11).
                if (type == 0) {
                    protocol.v();
                    // validate runs only after the end marker, so a missing to, subject or body is
                    // reported only after every field has been read.
                    email.validate();
                    return;
                }
                switch (field.c) {
                    case 1:
                        if (type == 11) {
                            email.to = protocol.t();
                            email.setToIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, type);
                        }
                        break;
                    case 2:
                        if (type == 11) {
                            email.toName = protocol.t();
                            email.setToNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, type);
                        }
                        break;
                    case 3:
                        if (type == 11) {
                            email.subject = protocol.t();
                            email.setSubjectIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, type);
                        }
                        break;
                    case 4:
                        if (type == 11) {
                            email.body = protocol.t();
                            email.setBodyIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, type);
                        }
                        break;
                    case 5:
                        if (type == 11) {
                            email.locale = protocol.t();
                            email.setLocaleIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol, type);
                        }
                        break;
                    default:
                        // An unknown id is skipped whatever its wire type.
                        TProtocolUtil.skip(protocol, type);
                        break;
                }
                protocol.h();
            }
        }

        /**
         * Validates first, so a missing required field throws before anything reaches the
         * protocol. Fields are then written in id order, each only when non-null. After validate,
         * the three required fields are always written, while toName and locale are left out when
         * unset.
         */
        public void writeFields(TProtocol protocol, Email email) {
            email.validate();
            protocol.writeStructBegin(Email.getStructDesc());
            if (email.to != null) {
                protocol.writeFieldBegin(Email.getToDesc());
                protocol.writeString(email.to);
                protocol.A();
            }
            if (email.toName != null && email.hasToName()) {
                protocol.writeFieldBegin(Email.getToNameDesc());
                protocol.writeString(email.toName);
                protocol.A();
            }
            if (email.subject != null) {
                protocol.writeFieldBegin(Email.getSubjectDesc());
                protocol.writeString(email.subject);
                protocol.A();
            }
            if (email.body != null) {
                protocol.writeFieldBegin(Email.getBodyDesc());
                protocol.writeString(email.body);
                protocol.A();
            }
            if (email.locale != null && email.hasLocale()) {
                protocol.writeFieldBegin(Email.getLocaleDesc());
                protocol.writeString(email.locale);
                protocol.A();
            }
            protocol.B();
            protocol.P();
        }
    }
}
