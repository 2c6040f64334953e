/*
 * Represents a chat-message action as a Thrift struct with three fields: the message id (string,
 * field 1), an optional NoticeIcon (field 2) and a DescripWrapper (field 3). Serialization goes
 * through read and write, which look up a scheme factory by the protocol's scheme. StandardScheme
 * is the only registered scheme, and its reader and writer do the field-by-field work. A field
 * counts as set exactly when it is non-null, and equality, hashing, ordering and copying all
 * follow that rule. validate runs after every read and before every write, and it only checks the
 * nested structs.
 */
package app.model;

import app.reference.DescripWrapper;
import notice.NoticeIcon;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class MessageAction implements TBase, Serializable, Cloneable, Comparable {
    
        /**
         * Written under the wire name "id", and null means unset.
         */
        public String messageId;
        /**
         * The only optional field; toString prints it only when it is set.
         */
        public NoticeIcon icon;
        public DescripWrapper descripWrapper;

        /**
         * Registered in SCHEME_FACTORIES under StandardScheme.class; each getScheme call returns a
         * new scheme instance.
         */
        private static class MessageActionSchemeFactory implements SchemeFactory {
            
                private MessageActionSchemeFactory() {
                }

                @Override
                public MessageActionStandardScheme getScheme() {
                    return new MessageActionStandardScheme();
                }
        }

        private static class MessageActionStandardScheme extends StandardScheme
        {

            private MessageActionStandardScheme()
            {
            }

            /**
             * Narrows the generic TBase to MessageAction, so passing another struct type throws
             * ClassCastException.
             */
            @Override
            public void read(TProtocol tprotocol, TBase tbase)
                throws TException
            {
                read(tprotocol, (MessageAction)tbase);
            }

            @Override
            public void write(TProtocol tprotocol, TBase tbase)
            {
                write(tprotocol, (MessageAction)tbase);
            }

            public void read(TProtocol tprotocol, MessageAction messageAction)
                throws TException
            {
                tprotocol.readStructBegin();
                while(true)
                {
                    TField tfield = tprotocol.readFieldBegin();
                    byte type = tfield.type;
                    // Type 0 is Thrift's stop marker; the struct is closed and validated before
                    // the loop returns.
                    if(type == 0)
                    {
                        tprotocol.readStructEnd();
                        messageAction.validate();
                        return;
                    }
                    // Field ids: 1 = id (string), 2 = icon (struct), 3 = descripWrapper (struct); anything else is skipped
                    short id = tfield.id;
                    // A known id whose wire type is not the expected one (11 for string, 12 for
                    // struct) is skipped, so that field keeps whatever value it had before the
                    // read.
                    if(id != 1)
                    {
                        if(id != 2)
                        {
                            if(id != 3)
                            {
                                TProtocolUtil.skip(tprotocol, type);
                            }
                            else if(type == 12)
                            {
                                (messageAction.descripWrapper = new DescripWrapper()).read(tprotocol);
                                // Set-ness follows non-null, so passing true changes nothing; only
                                // false clears the field.
                                messageAction.setDescripWrapperIsSet(true);
                            }
                            else
                            {
                                TProtocolUtil.skip(tprotocol, type);
                            }
                        }
                        else if(type == 12)
                        {
                            (messageAction.icon = new NoticeIcon()).read(tprotocol);
                            messageAction.setIconIsSet(true);
                        }
                        else
                        {
                            TProtocolUtil.skip(tprotocol, type);
                        }
                    }
                    else if(type == 11)
                    {
                        messageAction.messageId = tprotocol.readString();
                        messageAction.setMessageIdIsSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(tprotocol, type);
                    }
                    // Called after every field, including skipped ones, to keep the protocol's
                    // field framing balanced.
                    tprotocol.readFieldEnd();
                }
            }

            public void write(TProtocol tprotocol, MessageAction messageAction)
            {
                // Validation comes before any output, so a nested struct that fails validate
                // leaves nothing written.
                messageAction.validate();
                tprotocol.writeStructBegin(MessageAction.getStructDesc());
                // Unset fields are left out of the output entirely rather than written as null.
                if(messageAction.messageId != null)
                {
                    tprotocol.writeFieldBegin(MessageAction.getIdField());
                    tprotocol.writeString(messageAction.messageId);
                    tprotocol.writeFieldEnd();
                }
                if(messageAction.icon != null && messageAction.isIconSet())
                {
                    tprotocol.writeFieldBegin(MessageAction.getIconField());
                    messageAction.icon.write(tprotocol);
                    tprotocol.writeFieldEnd();
                }
                if(messageAction.descripWrapper != null)
                {
                    tprotocol.writeFieldBegin(MessageAction.getDescripWrapperField());
                    messageAction.descripWrapper.write(tprotocol);
                    tprotocol.writeFieldEnd();
                }
                // The stop marker is what lets the reader's loop end at type 0.
                tprotocol.writeFieldStop();
                tprotocol.writeStructEnd();
            }
        }

        public enum Fields implements TFieldIdEnum
        {
            ID((short)1, "id"),
            ICON((short)2, "icon"),
            DESCRIP_WRAPPER((short)3, "descripWrapper");

            /**
             * Maps each field name to its Fields constant; the static block below fills it once,
             * when the enum is initialized.
             */
            private static final Map nameMap = new HashMap();
            private final short _thriftId;
            private final String _fieldName;

            static
            {
                for(Fields field : EnumSet.allOf(Fields.class))
                {
                    nameMap.put(field.getFieldName(), field);
                }
            }

            Fields(short thriftId, String fieldName)
            {
                _thriftId = thriftId;
                _fieldName = fieldName;
            }

            @Override
            public short getThriftFieldId()
            {
                return _thriftId;
            }

            public String getFieldName()
            {
                return _fieldName;
            }
        }
        
        private static final TStruct STRUCT_DESC = new TStruct("MessageAction");
        private static final TField field = new TField("id", TType.STRING, (short)1);
        private static final TField field1 = new TField("icon", TType.STRUCT, (short)2);
        private static final TField field2 = new TField("descripWrapper", TType.STRUCT, (short)3);
        private static final Map SCHEME_FACTORIES;
        private static final Fields optionals[];
        public static final Map META_DATA;
        
        static 
        {
            SCHEME_FACTORIES = new HashMap();
            SCHEME_FACTORIES.put(StandardScheme.class, new MessageActionSchemeFactory());
            // Lists ICON as the struct's only optional field.
            Fields fld[] = new Fields[1];
            Fields iconField = fld[0] = Fields.ICON;
            optionals = fld;
            Map map = new EnumMap(Fields.class);
            // The id metadata carries the typedef name "UUID" but is a plain string on the wire;
            // icon is OPTIONAL and the other two use the DEFAULT requirement.
            map.put(Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING, "UUID")));
            map.put(iconField, new FieldMetaData("icon", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, notice.NoticeIcon.class)));
            map.put(Fields.DESCRIP_WRAPPER, new FieldMetaData("descripWrapper", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, app.reference.DescripWrapper.class)));
            META_DATA = Collections.unmodifiableMap(map);
            // Registers this metadata globally against the class, where Thrift metadata lookups
            // can find it.
            FieldMetaData.addStructMetaDataMap(app.model.MessageAction.class, META_DATA);
        }
        
        public MessageAction()
        {
        }

        /**
         * The id string reference is shared with the source, while icon and descripWrapper are
         * rebuilt through their own constructors; fields unset in the source stay null.
         */
        public MessageAction(MessageAction a)
        {
            if(a.messageIdIsSet())
                messageId = a.messageId;
            if(a.isIconSet())
                icon = new NoticeIcon(a.icon);
            if(a.isDescripWrapperSet())
                descripWrapper = new DescripWrapper(a.descripWrapper);
        }

        static TField getDescripWrapperField()
        {
            return field2;
        }

        static TField getIconField()
        {
            return field1;
        }

        static TField getIdField()
        {
            return field;
        }

        static TStruct getStructDesc()
        {
            return STRUCT_DESC;
        }

        @Override
        public int compareTo(Object obj)
        {
            // Throws ClassCastException for a non-MessageAction argument and NullPointerException
            // for null.
            return compareWith((MessageAction)obj);
        }

        @Override
        public boolean equals(Object obj)
        {
            if(obj == null)
                return false;
            if(obj instanceof MessageAction)
                return equalsMessage((MessageAction)obj);
            else
                return false;
        }

        /**
         * Hashes a list of each field's set flag followed by its value when set; for example, with
         * all three fields unset the list is [false, false, false].
         */
        @Override
        public int hashCode()
        {
            ArrayList arraylist = new ArrayList();
            boolean flag = messageIdIsSet();
            arraylist.add(Boolean.valueOf(flag));
            if(flag)
                arraylist.add(messageId);
            boolean flag1 = isIconSet();
            arraylist.add(Boolean.valueOf(flag1));
            if(flag1)
                arraylist.add(icon);
            boolean flag2 = isDescripWrapperSet();
            arraylist.add(Boolean.valueOf(flag2));
            if(flag2)
                arraylist.add(descripWrapper);
            return arraylist.hashCode();
        }

        /**
         * Orders first by class name, then field by field: the set flags are compared, then the
         * values if both are set. For example, if this has a messageId and the other does not,
         * Boolean true compared with false gives 1, so this sorts after it.
         */
        public int compareWith(MessageAction messageaction)
        {
            if(!getClass().equals(messageaction.getClass()))
                return getClass().getName().compareTo(messageaction.getClass().getName());
            int i = Boolean.valueOf(messageIdIsSet()).compareTo(Boolean.valueOf(messageaction.messageIdIsSet()));
            if(i != 0)
                return i;
            if(messageIdIsSet())
            {
                i = TBaseHelper.compareTo(messageId, messageaction.messageId);
                if(i != 0)
                    return i;
            }
            i = Boolean.valueOf(isIconSet()).compareTo(Boolean.valueOf(messageaction.isIconSet()));
            if(i != 0)
                return i;
            if(isIconSet())
            {
                i = TBaseHelper.compareTo(icon, messageaction.icon);
                if(i != 0)
                    return i;
            }
            i = Boolean.valueOf(isDescripWrapperSet()).compareTo(Boolean.valueOf(messageaction.isDescripWrapperSet()));
            if(i != 0)
                return i;
            if(isDescripWrapperSet())
            {
                i = TBaseHelper.compareTo(descripWrapper, messageaction.descripWrapper);
                if(i != 0)
                    return i;
            }
            return 0;
        }

        @Override
        public MessageAction deepCopy()
        {
            return new MessageAction(this);
        }

        /**
         * Each field must be set on both sides or on neither, and equal when set; the nested
         * structs are compared with isEqualTo.
         */
        public boolean equalsMessage(MessageAction messageaction)
        {
            if(messageaction == null)
                return false;
            boolean flag = messageIdIsSet();
            boolean flag1 = messageaction.messageIdIsSet();
            if(flag || flag1)
            {
                if(!flag || !flag1)
                    return false;
                if(!messageId.equals(messageaction.messageId))
                    return false;
            }
            boolean flag2 = isIconSet();
            boolean flag3 = messageaction.isIconSet();
            if(flag2 || flag3)
            {
                if(!flag2 || !flag3)
                    return false;
                if(!icon.isEqualTo(messageaction.icon))
                    return false;
            }
            boolean flag4 = isDescripWrapperSet();
            boolean flag5 = messageaction.isDescripWrapperSet();
            if(flag4 || flag5)
            {
                if(!flag4 || !flag5)
                    return false;
                if(!descripWrapper.isEqualTo(messageaction.descripWrapper))
                    return false;
            }
            return true;
        }

        public DescripWrapper getDescripWrapper()
        {
            return descripWrapper;
        }

        public boolean isDescripWrapperSet()
        {
            return descripWrapper != null;
        }

        public boolean isIconSet()
        {
            return icon != null;
        }

        public boolean messageIdIsSet()
        {
            return messageId != null;
        }

        /**
         * Only StandardScheme is registered, so the protocol's getScheme must return
         * StandardScheme.class for the lookup to find a factory.
         */
        @Override
        public void read(TProtocol tprotocol)
            throws TException
        {
            ((SchemeFactory)SCHEME_FACTORIES.get(tprotocol.getScheme())).getScheme().read(tprotocol, this);
        }

        /**
         * Only clearing is meaningful; the field becomes set again only by assigning a non-null
         * value.
         */
        public void setDescripWrapperIsSet(boolean flag)
        {
            if(!flag)
                descripWrapper = null;
        }

        public void setIconIsSet(boolean flag)
        {
            if(!flag)
                icon = null;
        }

        /**
         * The id and descripWrapper are always printed, as "null" when unset, while icon appears
         * only when set.
         */
        @Override
        public String toString()
        {
            StringBuilder stringbuilder;
            stringbuilder = new StringBuilder("MessageAction(");
            stringbuilder.append("id:");
            if(messageId == null)
                stringbuilder.append("null");
            else
                stringbuilder.append(messageId);
            if(isIconSet())
            {
                stringbuilder.append(", ");
                stringbuilder.append("icon:");
                if(icon == null)
                    stringbuilder.append("null");
                else
                    stringbuilder.append(icon);
            }
            stringbuilder.append(", ");
            stringbuilder.append("descripWrapper:");
            if(descripWrapper == null)
                stringbuilder.append("null");
            else
                stringbuilder.append(descripWrapper);
            stringbuilder.append(")");
            return stringbuilder.toString();
        }

        /**
         * Returns this so that setters can be chained.
         */
        public MessageAction setMessageId(String s)
        {
            messageId = s;
            return this;
        }

        public void setMessageIdIsSet(boolean flag)
        {
            if(!flag)
                messageId = null;
        }

        /**
         * Checks no fields of its own, so a struct with all three fields null passes; only the
         * nested icon and descripWrapper are validated, when present.
         */
        public void validate()
        {
            if(icon != null)
                icon.validate();
            if(descripWrapper != null)
                descripWrapper.validate();
        }

        /**
         * Uses the same scheme lookup as read, so the same StandardScheme precondition applies.
         */
        @Override
        public void write(TProtocol tprotocol)
        {
            ((SchemeFactory)SCHEME_FACTORIES.get(tprotocol.getScheme())).getScheme().write(tprotocol, this);
        }
}
