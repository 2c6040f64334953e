/*
 * Carries an id and a list of NotificationTemplateField structs and serializes them through a
 * TProtocol. write and read pick the factory registered for the protocol's scheme and delegate to
 * NotificationActionStandardScheme. That scheme reads and writes the list by handing each element
 * to NotificationTemplateField's own read and write. Presence of both fields means non-null, and
 * equals, hashCode, compareToTyped, writeStandard and the copy constructor all follow that rule.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import app.notification2.NotificationTemplateField;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class NotificationAction implements TBase, Serializable, Cloneable, Comparable {
    private static final TStruct STRUCT_DESC = new TStruct("NotificationAction");
    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
    /**
     * The wire and metadata name is notificationTemplatesField while the Java field is
     * notificationTemplates; readStandard matches only id 2 and type LIST, so the name shows up in
     * output and toString but plays no part in reading.
     */
    private static final TField NOTIFICATION_TEMPLATES_FIELD_DESC = new TField("notificationTemplatesField", TType.LIST, (short) 2);
    /**
     * Only StandardScheme is registered in the static block, so for a protocol that reports any
     * other scheme the lookup in write and read yields null and throws NullPointerException.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();
    public static final Map METADATA_MAP;
    public String id;
    /**
     * Holds NotificationTemplateField elements; writeStandard and the copy constructor cast each
     * element to that type.
     */
    public List notificationTemplates;

    static TField getIdFieldDesc() {
        return ID_FIELD_DESC;
    }

    static TField getNotificationTemplatesFieldDesc() {
        return NOTIFICATION_TEMPLATES_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    /**
     * Both fields start null, which means absent.
     */
    public NotificationAction() {
    }

    public NotificationAction setId(String str) {
        this.id = str;
        return this;
    }

    public boolean isSetId() {
        return this.id != null;
    }

    public void setIdIsSet(boolean z) {
        if (!z) {
            this.id = null;
        }
    }

    public boolean isSetNotificationTemplates() {
        return this.notificationTemplates != null;
    }

    /**
     * true is a no-op because presence is just non-null; false drops the list.
     */
    public void setNotificationTemplatesIsSet(boolean z) {
        if (!z) {
            this.notificationTemplates = null;
        }
    }

    /**
     * Performs no checks, so either or both fields may be absent on read and write.
     */
    public void validate() {
    }

    @Override
    public void write(TProtocol tProtocol) {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).getScheme().write(tProtocol, this);
    }

    /**
     * Fills this instance in place; fields missing from the input keep their prior values.
     */
    @Override
    public void read(TProtocol tProtocol) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(tProtocol.getScheme())).getScheme().read(tProtocol, this);
    }

    @Override
    public String toString() {
        // Both fields are always printed, null ones as null, so a new instance prints
        // NotificationAction(id:null, notificationTemplatesField:null).
        StringBuilder sb = new StringBuilder("NotificationAction(");
        sb.append("id:");
        String str = this.id;
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        sb.append(", ");
        sb.append("notificationTemplatesField:");
        List list = this.notificationTemplates;
        if (list == null) {
            sb.append("null");
        } else {
            sb.append(list);
        }
        sb.append(")");
        return sb.toString();
    }

    private static class NotificationActionStandardScheme extends StandardScheme {
        @Override
        public void read(TProtocol tProtocol, TBase tBase) throws TException {
            readStandard(tProtocol, (NotificationAction) tBase);
        }

        @Override
        public void write(TProtocol tProtocol, TBase tBase) {
            writeStandard(tProtocol, (NotificationAction) tBase);
        }

        /**
         * Loops over field headers until type 0 (STOP). id 1 is accepted only as STRING (11) and
         * id 2 only as LIST (15); any other id or type is skipped.
         */
        public void readStandard(TProtocol iprot, NotificationAction struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte b = schemeField.type;
                if (b == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                short s = schemeField.id;
                if (s != 1) {
                    if (s != 2) {
                        TProtocolUtil.skip(iprot, b);
                    } else if (b == 15) {
                        TList tList = iprot.readListBegin();
                        // A fresh list replaces any earlier one each time field 2 appears, so a
                        // repeated field keeps only its last occurrence.
                        struct.notificationTemplates = new ArrayList(tList.size);
                        for (int i = 0; i < tList.size; i++) {
                            // Each element is a new NotificationTemplateField that reads its own
                            // nested struct from the stream, including that struct's stop marker,
                            // before the next element starts.
                            NotificationTemplateField notificationTemplateField = new NotificationTemplateField();
                            notificationTemplateField.read(iprot);
                            struct.notificationTemplates.add(notificationTemplateField);
                        }
                        iprot.readListEnd();
                        struct.setNotificationTemplatesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, b);
                    }
                } else if (b == 11) {
                    struct.id = iprot.readString();
                    struct.setIdIsSet(true);
                } else {
                    TProtocolUtil.skip(iprot, b);
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes id and then the list, each only when non-null, followed by a stop marker; the
         * list header declares STRUCT elements with the current size, and each element writes
         * itself.
         */
        public void writeStandard(TProtocol oprot, NotificationAction struct) {
            struct.validate();
            oprot.writeStructBegin(NotificationAction.getStructDesc());
            if (struct.id != null) {
                oprot.writeFieldBegin(NotificationAction.getIdFieldDesc());
                oprot.writeString(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.notificationTemplates != null) {
                oprot.writeFieldBegin(NotificationAction.getNotificationTemplatesFieldDesc());
                oprot.writeListBegin(new TList(TType.STRUCT, struct.notificationTemplates.size()));
                for (NotificationTemplateField notificationTemplateField : (List<NotificationTemplateField>) struct.notificationTemplates) {
                    notificationTemplateField.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Pairs wire ids with field names; NOTIFICATION_TEMPLATES_FIELD carries the name
     * notificationTemplatesField, matching the descriptor.
     */
    public enum NotificationActionField implements TFieldIdEnum {
        ID((short) 1, "id"),
        NOTIFICATION_TEMPLATES_FIELD((short) 2, "notificationTemplatesField");
        
        private static final Map BY_NAME = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            Iterator it = EnumSet.allOf(NotificationActionField.class).iterator();
            while (it.hasNext()) {
                NotificationActionField notificationActionField = (NotificationActionField) it.next();
                BY_NAME.put(notificationActionField.getFieldName(), notificationActionField);
            }
        }

        private NotificationActionField(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        @Override public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Returns a new scheme object on every call to getScheme.
     */
    private static class NotificationActionStandardSchemeFactory implements SchemeFactory {
        @Override
        public NotificationActionStandardScheme getScheme() {
            return new NotificationActionStandardScheme();
        }
    }

    /**
     * Hashes presence flags together with the present values; for example, id "x" with a null list
     * hashes the list [true, "x", false], and a present list adds a hash built from its elements'
     * hashCode.
     */
    @Override
    public int hashCode() {
        List list = new ArrayList();
        boolean isSetId = isSetId();
        list.add(Boolean.valueOf(isSetId));
        if (isSetId) {
            list.add(this.id);
        }
        boolean isSetNotificationTemplates = isSetNotificationTemplates();
        list.add(Boolean.valueOf(isSetNotificationTemplates));
        if (isSetNotificationTemplates) {
            list.add(this.notificationTemplates);
        }
        return list.hashCode();
    }

    /**
     * Orders by class name first, then id, then the template list; an absent field sorts before a
     * present one, and present values are compared by TBaseHelper.compareTo.
     */
    public int compareToTyped(NotificationAction notificationAction) {
        int g;
        int h;
        if (!getClass().equals(notificationAction.getClass())) {
            return getClass().getName().compareTo(notificationAction.getClass().getName());
        }
        int compareTo = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(notificationAction.isSetId()));
        if (compareTo != 0) {
            return compareTo;
        }
        if (isSetId() && (g = TBaseHelper.compareTo(this.id, notificationAction.id)) != 0) {
            return g;
        }
        int compareTo2 = Boolean.valueOf(isSetNotificationTemplates()).compareTo(Boolean.valueOf(notificationAction.isSetNotificationTemplates()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (!isSetNotificationTemplates() || (h = TBaseHelper.compareTo(this.notificationTemplates, notificationAction.notificationTemplates)) == 0) {
            return 0;
        }
        return h;
    }

    @Override
    public NotificationAction deepCopy() {
        return new NotificationAction(this);
    }

    /**
     * Returns the live list, not a copy, and may return null.
     */
    public List getNotificationTemplates() {
        return this.notificationTemplates;
    }

    /**
     * Each field must be absent on both sides, or present on both with equal values; list equality
     * goes element by element through NotificationTemplateField's equals, in order. A null
     * argument is unequal.
     */
    public boolean equals(NotificationAction notificationAction) {
        if (notificationAction == null) {
            return false;
        }
        boolean isSetId = isSetId();
        boolean isSetId2 = notificationAction.isSetId();
        if ((isSetId || isSetId2) && (!isSetId || !isSetId2 || !this.id.equals(notificationAction.id))) {
            return false;
        }
        boolean isSetNotificationTemplates = isSetNotificationTemplates();
        boolean isSetNotificationTemplates2 = notificationAction.isSetNotificationTemplates();
        if (isSetNotificationTemplates || isSetNotificationTemplates2) {
            return isSetNotificationTemplates && isSetNotificationTemplates2 && this.notificationTemplates.equals(notificationAction.notificationTemplates);
        }
        return true;
    }

    /**
     * instanceof also lets subclasses through to the typed overload; anything else, including
     * null, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof NotificationAction) {
            return equals((NotificationAction) obj);
        }
        return false;
    }

    /**
     * Casts without checking, so any other argument type throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareToTyped((NotificationAction) obj);
    }

    /**
     * The id string is shared, while the list is rebuilt with a new NotificationTemplateField per
     * element made by its copy constructor, so adding to or removing from the copy's list leaves
     * the original's list unchanged.
     */
    public NotificationAction(NotificationAction notificationAction) {
        if (notificationAction.isSetId()) {
            this.id = notificationAction.id;
        }
        if (notificationAction.isSetNotificationTemplates()) {
            ArrayList arrayList = new ArrayList(notificationAction.notificationTemplates.size());
            for (NotificationTemplateField notificationTemplateField : (List<NotificationTemplateField>) notificationAction.notificationTemplates) {
                arrayList.add(new NotificationTemplateField(notificationTemplateField));
            }
            this.notificationTemplates = arrayList;
        }
    }

    static {
        // Registers the StandardScheme factory before any read or write can run, once the
        // SCHEME_FACTORIES initializer has created the map.
        SCHEME_FACTORIES.put(StandardScheme.class, new NotificationActionStandardSchemeFactory());
        EnumMap enumMap = new EnumMap(NotificationActionField.class);
        // Both fields get DEFAULT requirement: id with the type name UUID, and the list as a LIST
        // of NotificationTemplateField structs; the unmodifiable view becomes METADATA_MAP and is
        // registered with FieldMetaData.
        enumMap.put(NotificationActionField.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING, "UUID")));
        enumMap.put(NotificationActionField.NOTIFICATION_TEMPLATES_FIELD, new FieldMetaData("notificationTemplatesField", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, NotificationTemplateField.class))));
        Map unmodifiableMap = Collections.unmodifiableMap(enumMap);
        METADATA_MAP = unmodifiableMap;
        FieldMetaData.addStructMetaDataMap(NotificationAction.class, unmodifiableMap);
    }
}
