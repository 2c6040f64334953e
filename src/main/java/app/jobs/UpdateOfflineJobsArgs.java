/*
 * Carries the arguments of the updateOfflineJobs call: a job id string, a list of TemplateInfo and
 * a list of StepInfo. It moves them to and from a Thrift protocol. read and write fetch the scheme
 * that SCHEMES holds for the protocol's scheme class, and the nested standard scheme handles ids
 * 1, 2 and 3. The copy constructor, equals, hashCode, compareTo, toString and the writer all take
 * a field as present exactly when it is non-null, and they visit jobId, templateInfo and stepInfo
 * in that order. The setters store the given references and return this, so calls can be chained.
 */
package app.jobs;

import app.step.StepInfo;
import app.template.TemplateInfo;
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
import org.apache.thrift.scheme.IScheme;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class UpdateOfflineJobsArgs implements TBase, Serializable, Cloneable, Comparable {

    /**
     * Unmodifiable map from each Fields constant to its metadata, registered with FieldMetaData
     * under this class in the static block.
     */
    public static final Map<Fields, FieldMetaData> META_DATA_MAP;

    /**
     * Id 1 must agree with the JOB_ID constant and case 1 in readFromProtocol.
     */
    private static final TField JOB_ID_FIELD_DESC = new TField("jobId", TType.STRING, (short) 1);
    private static final TStruct STRUCT_DESC = new TStruct("updateOfflineJobs_args");
    /**
     * Id 3 must agree with STEP_INFO and case 3, even though this descriptor is declared before
     * the templateInfo one.
     */
    private static final TField STEP_INFO_FIELD_DESC = new TField("stepInfo", TType.LIST, (short) 3);
    /**
     * Id 2 must agree with TEMPLATE_INFO and case 2 in readFromProtocol.
     */
    private static final TField TEMPLATE_INFO_FIELD_DESC = new TField("templateInfo", TType.LIST, (short) 2);
    /**
     * Its single entry is added in the static block, so read and write find a factory only for
     * protocols reporting StandardScheme.class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * A null value means unset. Each of the three fields is written only when non-null.
     */
    public String jobId;
    /**
     * A null list is omitted on write, while an empty list is written as a zero-length list, so
     * the two stay distinct.
     */
    public List<StepInfo> stepInfo;
    public List<TemplateInfo> templateInfo;

    static {
        SCHEMES.put(StandardScheme.class, new StandardSchemeFactory());
        Map<Fields, FieldMetaData> map = new EnumMap<Fields, FieldMetaData>(Fields.class);
        map.put(Fields.JOB_ID, new FieldMetaData("jobId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        map.put(Fields.TEMPLATE_INFO, new FieldMetaData("templateInfo", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, TemplateInfo.class))));
        map.put(Fields.STEP_INFO, new FieldMetaData("stepInfo", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, StepInfo.class))));
        META_DATA_MAP = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(UpdateOfflineJobsArgs.class, META_DATA_MAP);
    }

    public UpdateOfflineJobsArgs() {
    }

    /**
     * jobId is shared, because String is immutable. Each list becomes a new ArrayList of the same
     * capacity, with every element rebuilt through its copy constructor. Unset fields stay null.
     */
    public UpdateOfflineJobsArgs(UpdateOfflineJobsArgs updateofflinejobsargs) {
        if (updateofflinejobsargs.isSetJobId()) {
            jobId = updateofflinejobsargs.jobId;
        }
        if (updateofflinejobsargs.isSetTemplateInfo()) {
            List<TemplateInfo> list = new ArrayList<TemplateInfo>(updateofflinejobsargs.templateInfo.size());
            for (TemplateInfo templateinfo : updateofflinejobsargs.templateInfo) {
                list.add(new TemplateInfo(templateinfo));
            }
            templateInfo = list;
        }
        if (updateofflinejobsargs.isSetStepInfo()) {
            List<StepInfo> stepList = new ArrayList<StepInfo>(updateofflinejobsargs.stepInfo.size());
            for (StepInfo stepinfo : updateofflinejobsargs.stepInfo) {
                stepList.add(new StepInfo(stepinfo));
            }
            stepInfo = stepList;
        }
    }

    static TField getJobIdFieldDesc() {
        return JOB_ID_FIELD_DESC;
    }

    static TField getStepInfoFieldDesc() {
        return STEP_INFO_FIELD_DESC;
    }

    static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    static TField getTemplateInfoFieldDesc() {
        return TEMPLATE_INFO_FIELD_DESC;
    }

    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException when obj is another type.
        return compareToTyped((UpdateOfflineJobsArgs) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof UpdateOfflineJobsArgs) {
            return equalsTyped((UpdateOfflineJobsArgs) obj);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes a presence flag per field, followed by the value when present. The lists use
        // List.hashCode, so the order of their elements changes the result. With only jobId set,
        // the list is [true, jobId, false, false].
        List<Object> list = new ArrayList<Object>();
        boolean hasJobId = isSetJobId();
        list.add(Boolean.valueOf(hasJobId));
        if (hasJobId) {
            list.add(jobId);
        }
        boolean hasTemplateInfo = isSetTemplateInfo();
        list.add(Boolean.valueOf(hasTemplateInfo));
        if (hasTemplateInfo) {
            list.add(templateInfo);
        }
        boolean hasStepInfo = isSetStepInfo();
        list.add(Boolean.valueOf(hasStepInfo));
        if (hasStepInfo) {
            list.add(stepInfo);
        }
        return list.hashCode();
    }

    /**
     * Compares class names first, then each field in id order: presence first, where unset sorts
     * before set, then value through TBaseHelper.compareTo. The first nonzero result is returned.
     * For example, a jobId of "a" against "b" returns a negative value before the lists are
     * examined.
     */
    public int compareToTyped(UpdateOfflineJobsArgs updateofflinejobsargs) {
        if (!getClass().equals(updateofflinejobsargs.getClass())) {
            return getClass().getName().compareTo(updateofflinejobsargs.getClass().getName());
        }
        int i = Boolean.valueOf(isSetJobId()).compareTo(Boolean.valueOf(updateofflinejobsargs.isSetJobId()));
        if (i != 0) {
            return i;
        }
        if (isSetJobId()) {
            i = TBaseHelper.compareTo(jobId, updateofflinejobsargs.jobId);
            if (i != 0) {
                return i;
            }
        }
        i = Boolean.valueOf(isSetTemplateInfo()).compareTo(Boolean.valueOf(updateofflinejobsargs.isSetTemplateInfo()));
        if (i != 0) {
            return i;
        }
        if (isSetTemplateInfo()) {
            i = TBaseHelper.compareTo(templateInfo, updateofflinejobsargs.templateInfo);
            if (i != 0) {
                return i;
            }
        }
        i = Boolean.valueOf(isSetStepInfo()).compareTo(Boolean.valueOf(updateofflinejobsargs.isSetStepInfo()));
        if (i != 0) {
            return i;
        }
        if (isSetStepInfo()) {
            i = TBaseHelper.compareTo(stepInfo, updateofflinejobsargs.stepInfo);
            if (i != 0) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public UpdateOfflineJobsArgs deepCopy() {
        return new UpdateOfflineJobsArgs(this);
    }

    /**
     * Fields match when both are unset, or both are set and equal. jobId is compared with
     * String.equals and the lists with List.equals, which depends on element order. The first
     * mismatch returns false.
     */
    public boolean equalsTyped(UpdateOfflineJobsArgs updateofflinejobsargs) {
        if (updateofflinejobsargs == null) {
            return false;
        }
        boolean thisHasJobId = isSetJobId();
        boolean otherHasJobId = updateofflinejobsargs.isSetJobId();
        if (thisHasJobId || otherHasJobId) {
            if (!thisHasJobId || !otherHasJobId) {
                return false;
            }
            if (!jobId.equals(updateofflinejobsargs.jobId)) {
                return false;
            }
        }
        boolean thisHasTemplateInfo = isSetTemplateInfo();
        boolean otherHasTemplateInfo = updateofflinejobsargs.isSetTemplateInfo();
        if (thisHasTemplateInfo || otherHasTemplateInfo) {
            if (!thisHasTemplateInfo || !otherHasTemplateInfo) {
                return false;
            }
            if (!templateInfo.equals(updateofflinejobsargs.templateInfo)) {
                return false;
            }
        }
        boolean thisHasStepInfo = isSetStepInfo();
        boolean otherHasStepInfo = updateofflinejobsargs.isSetStepInfo();
        if (thisHasStepInfo || otherHasStepInfo) {
            if (!thisHasStepInfo || !otherHasStepInfo) {
                return false;
            }
            if (!stepInfo.equals(updateofflinejobsargs.stepInfo)) {
                return false;
            }
        }
        return true;
    }

    public boolean isSetJobId() {
        return jobId != null;
    }

    public boolean isSetStepInfo() {
        return stepInfo != null;
    }

    public boolean isSetTemplateInfo() {
        return templateInfo != null;
    }

    /**
     * Stores the reference as given. Passing null unsets jobId.
     */
    public UpdateOfflineJobsArgs setJobId(String s) {
        jobId = s;
        return this;
    }

    @Override
    public void read(TProtocol tprotocol) throws TException {
        ((SchemeFactory) SCHEMES.get(tprotocol.getScheme())).getScheme().read(tprotocol, this);
    }

    /**
     * Only false has an effect: it nulls jobId. The reader calls this with true after it has
     * assigned the value.
     */
    public void setJobIdIsSet(boolean flag) {
        if (!flag) {
            jobId = null;
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here and in the next write.
     */
    public UpdateOfflineJobsArgs setStepInfo(List<StepInfo> list) {
        stepInfo = list;
        return this;
    }

    public void setStepInfoIsSet(boolean flag) {
        if (!flag) {
            stepInfo = null;
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy. Passing null unsets the field.
     */
    public UpdateOfflineJobsArgs setTemplateInfo(List<TemplateInfo> list) {
        templateInfo = list;
        return this;
    }

    public void setTemplateInfoIsSet(boolean flag) {
        if (!flag) {
            templateInfo = null;
        }
    }

    @Override
    public String toString() {
        // Prints each field in id order, and prints null for unset fields. The lists print through
        // their own toString.
        StringBuilder stringbuilder = new StringBuilder("updateOfflineJobs_args(");
        stringbuilder.append("jobId:");
        if (jobId == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(jobId);
        }
        stringbuilder.append(", ");
        stringbuilder.append("templateInfo:");
        if (templateInfo == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(templateInfo);
        }
        stringbuilder.append(", ");
        stringbuilder.append("stepInfo:");
        if (stepInfo == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(stepInfo);
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    @Override
    public void write(TProtocol tprotocol) {
        ((SchemeFactory) SCHEMES.get(tprotocol.getScheme())).getScheme().write(tprotocol, this);
    }

    /**
     * Empty, so reading and writing perform no field checks.
     */
    public void validate() {
    }

    /**
     * Maps the Thrift ids 1, 2 and 3 to field names that match the TField descriptors.
     */
    public static enum Fields implements TFieldIdEnum {

        JOB_ID((short) 1, "jobId"), TEMPLATE_INFO((short) 2, "templateInfo"), STEP_INFO((short) 3, "stepInfo");
        private static final Map<String, Fields> BY_NAME = new HashMap<String, Fields>();

        private final short thriftId;
        private final String fieldName;

        static {
            // Registers every constant in BY_NAME by field name when the enum loads.
            Iterator iterator = EnumSet.allOf(app.jobs.UpdateOfflineJobsArgs.Fields.class).iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Fields fields = (Fields) iterator.next();
                BY_NAME.put(fields.getFieldName(), fields);
            } while (true);
        }

        private Fields(short id, String s) {
            thriftId = id;
            fieldName = s;
        }

        @Override
        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }

    }

    /**
     * Hands out a new scheme on every getScheme call.
     */
    private static class StandardSchemeFactory implements SchemeFactory {

        @Override
        public UpdateOfflineJobsArgsStandardScheme getScheme() {
            return new UpdateOfflineJobsArgsStandardScheme();
        }

    }

    private static class UpdateOfflineJobsArgsStandardScheme extends StandardScheme {

        @Override
        public void read(TProtocol tprotocol, TBase tbase) throws TException {
            readFromProtocol(tprotocol, (UpdateOfflineJobsArgs) tbase);
        }

        @Override
        public void write(TProtocol tprotocol, TBase tbase) {
            writeToProtocol(tprotocol, (UpdateOfflineJobsArgs) tbase);
        }


        /**
         * Reads fields until STOP. A field with an unknown id, or with a known id but an
         * unexpected wire type, is skipped. A repeated id overwrites the earlier value.
         */
        public void readFromProtocol(TProtocol tprotocol, UpdateOfflineJobsArgs updateofflinejobsargs) throws TException {
            tprotocol.readStructBegin();
            do {
                TField tfield = tprotocol.readFieldBegin();
                // A STOP field marks the end of the struct
                if (tfield.type == 0) {
                    tprotocol.readStructEnd();
                    updateofflinejobsargs.validate();
                    return;
                }
                switch (tfield.id) {
                    default:
                        TProtocolUtil.skip(tprotocol, tfield.type);
                        break;

                    case 1:
                        // 11 is TType.STRING, the type declared in JOB_ID_FIELD_DESC.
                        if (tfield.type == 11) {
                            updateofflinejobsargs.jobId = tprotocol.readString();
                            updateofflinejobsargs.setJobIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(tprotocol, tfield.type);
                        }
                        break;

                    case 2:
                        // 15 is TType.LIST. A list header reporting a size of 2 leads to two
                        // TemplateInfo reads before readListEnd.
                        if (tfield.type == 15) {
                            TList tlist = tprotocol.readListBegin();
                            // The ArrayList is sized from the size in the list header.
                            updateofflinejobsargs.templateInfo = new ArrayList<TemplateInfo>(tlist.size);
                            for (int i = 0; i < tlist.size; i++) {
                                TemplateInfo templateinfo = new TemplateInfo();
                                templateinfo.read(tprotocol);
                                updateofflinejobsargs.templateInfo.add(templateinfo);
                            }
                            tprotocol.readListEnd();
                            updateofflinejobsargs.setTemplateInfoIsSet(true);
                        } else {
                            TProtocolUtil.skip(tprotocol, tfield.type);
                        }
                        break;

                    case 3:
                        // 15 is TType.LIST, read here as StepInfo structs, one per element counted
                        // in the header.
                        if (tfield.type == 15) {
                            TList tlist = tprotocol.readListBegin();
                            updateofflinejobsargs.stepInfo = new ArrayList<StepInfo>(tlist.size);
                            for (int j = 0; j < tlist.size; j++) {
                                StepInfo stepinfo = new StepInfo();
                                stepinfo.read(tprotocol);
                                updateofflinejobsargs.stepInfo.add(stepinfo);
                            }
                            tprotocol.readListEnd();
                            updateofflinejobsargs.setStepInfoIsSet(true);
                        } else {
                            TProtocolUtil.skip(tprotocol, tfield.type);
                        }
                        break;
                }
                // Runs for skipped fields too, so each readFieldBegin is paired with a
                // readFieldEnd.
                tprotocol.readFieldEnd();
            } while (true);
        }

        /**
         * Calls validate first, then writes the non-null fields in id order 1, 2 and 3. Each list
         * is written with a header of element type STRUCT and the current size, followed by the
         * elements in iteration order.
         */
        public void writeToProtocol(TProtocol tprotocol, UpdateOfflineJobsArgs updateofflinejobsargs) {
            updateofflinejobsargs.validate();
            tprotocol.writeStructBegin(UpdateOfflineJobsArgs.getStructDesc());
            if (updateofflinejobsargs.jobId != null) {
                tprotocol.writeFieldBegin(UpdateOfflineJobsArgs.getJobIdFieldDesc());
                tprotocol.writeString(updateofflinejobsargs.jobId);
                tprotocol.writeFieldEnd();
            }
            if (updateofflinejobsargs.templateInfo != null) {
                tprotocol.writeFieldBegin(UpdateOfflineJobsArgs.getTemplateInfoFieldDesc());
                // The size is read at this point, so the list must not change during the write or
                // the header count will not match the elements written.
                tprotocol.writeListBegin(new TList(TType.STRUCT, updateofflinejobsargs.templateInfo.size()));
                for (Iterator<TemplateInfo> iterator = updateofflinejobsargs.templateInfo.iterator(); iterator.hasNext(); ) {
                    TemplateInfo templateinfo = iterator.next();
                    templateinfo.write(tprotocol);
                }

                tprotocol.writeListEnd();
                tprotocol.writeFieldEnd();
            }
            if (updateofflinejobsargs.stepInfo != null) {
                tprotocol.writeFieldBegin(UpdateOfflineJobsArgs.getStepInfoFieldDesc());
                tprotocol.writeListBegin(new TList(TType.STRUCT, updateofflinejobsargs.stepInfo.size()));
                for (Iterator<StepInfo> stepIterator = updateofflinejobsargs.stepInfo.iterator(); stepIterator.hasNext(); ) {
                    StepInfo stepinfo = stepIterator.next();
                    stepinfo.write(tprotocol);
                }

                tprotocol.writeListEnd();
                tprotocol.writeFieldEnd();
            }
            // STOP ends the field sequence, which is where readFromProtocol stops reading.
            tprotocol.writeFieldStop();
            tprotocol.writeStructEnd();
        }

    }

}
