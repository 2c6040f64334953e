/*
 * Represents one saved job filter and maps it onto a stored row: id, name, a JSON list of sort
 * conditions, an int kind, a JobType operator and a JobFilterOpts value, with enabled and
 * description kept private. Two sets of getters read the same fields, the filter-facing ones and
 * the row-facing ones from getSortJson down, so changing a field changes both views.
 * parseConditions rebuilds JobOrder objects from the stored JSON on every call. ValueSerializer
 * turns the value into bytes and back, and JobTypeConverter stores the operator through EnumCodec.
 */
package com.wi.director.dao.generated;

import com.wi.director.ui.landing.FilterType;

import app.director.database.EnumCodec;
import app.director.database.TypedEntity;

import app.jobs.JobOrder;
import app.jobs.JobType;
import app.jobs.SortField;

import logger.SdkLogger;

import app.cache.rpc.JobFilterOpts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PAFilter implements TypedEntity, FilterEntity, JobFilterEntity {
    /**
     * Static and shared by every instance; the nested ValueSerializer reaches it through
     * getLogger.
     */
    private static SdkLogger logger = new SdkLogger("PAFilter");

    public String id;

    private boolean enabled;
    private String description;
    public String name, conditionsJson;

    public int kind;
    public JobType operator;

    JobFilterOpts value;

    /**
     * Arguments are stored as given: conjson becomes conditionsJson and descr the description, and
     * nothing is validated or parsed here.
     */
    public PAFilter(String id, String name, String conjson, int kind, JobType operator, JobFilterOpts value, boolean enabled, String descr) {
        this.id = id;
        this.name = name;
        this.conditionsJson = conjson;
        this.kind = kind;
        this.operator = operator;
        this.value = value;
        this.enabled = enabled;
        this.description = descr;
    }

    /**
     * Null and empty bytes map to each other: serialize(null) gives a zero-length array, and
     * deserialize of null or a zero-length array gives null.
     */
    public static class ValueSerializer {
        public byte[] serialize(JobFilterOpts binderObj) {
            if (binderObj == null) {
                return new byte[0];
            }

            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ho.a_2 transport = new ho.a_2(bos)) {
                fo.b_2 oProto = new fo.b_2(transport);
                // If the caught exception occurs it is only logged, and the method still returns
                // whatever bytes the stream holds at that point.
                binderObj.write(oProto);
            } catch (do_.h_2 e) {
                getLogger().logError(e);
            }
            return bos.toByteArray();
        }

        public JobFilterOpts deserialize(byte[] bytes) {
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            final ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            // A fresh object is filled by read; on the caught exception, null is returned instead
            // of this partly read object.
            JobFilterOpts mEntityPersisted = new JobFilterOpts();
            try {
                try (ho.a_2 transport = new ho.a_2(bis)) {
                    fo.b_2 iProto = new fo.b_2(transport);
                    mEntityPersisted.read(iProto);
                }
            } catch (do_.h_2 e) {
                getLogger().logError(e);
                return null;
            }
            return mEntityPersisted;
        }
    }

    public JobFilterOpts getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getConditionsJson() {
        return conditionsJson;
    }

    /**
     * Each array element needs an int "f" and a boolean "a"; for example [{"f":1,"a":false}]
     * yields one JobOrder with ascending false if SortField.findByValue(1) finds a field, and
     * elements whose value finds none are dropped. A JSONException from a missing key or malformed
     * text is logged, and the orders built before it are returned.
     */
    public List<JobOrder> parseConditions() {
        List<JobOrder> conditions = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(conditionsJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                SortField sf = SortField.findByValue(obj.getInt("f"));
                if (sf != null) {
                    JobOrder field = new JobOrder();
                    field.setAscending(obj.getBoolean("a"));
                    field.setField(sf);
                    conditions.add(field);
                }
            }
        } catch (JSONException e) {
            logger.logError(e);
        }

        return conditions;
    }

    public int getKind() {
        return kind;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public FilterType getType() {
        // Every instance reports the NORMAL filter type, whatever its kind field holds.
        return FilterType.NORMAL;
    }

    @Override
    public int hashCode() {
        // Covers the same seven fields as equals and leaves out description in both, so two
        // filters differing only in description are equal and hash alike.
        return java.util.Objects.hash(id, name, conditionsJson, kind, operator, value, enabled);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PAFilter filter = (PAFilter) o;
        return kind == filter.kind &&
                enabled == filter.enabled &&
                java.util.Objects.equals(id, filter.id) &&
                java.util.Objects.equals(name, filter.name) &&
                java.util.Objects.equals(conditionsJson, filter.conditionsJson) &&
                operator == filter.operator &&
                java.util.Objects.equals(value, filter.value);
    }

    public JobType getOperator() {
        return operator;
    }

    public void setValue(JobFilterOpts value) {
        this.value = value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOperator(JobType operator) {
        this.operator = operator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setConditionsJson(String conditionsJson) {
        this.conditionsJson = conditionsJson;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    static SdkLogger getLogger(){
        return logger;
    }

    /**
     * As a row of PA_FILTER: the conditions JSON is SORT_JSON, the kind POSITION, the operator
     * JOB_TYPE, the value FILTER_OPTS, the enabled flag IS_DIRTY and the description USER_ID.
     */
    public String getSortJson() {
        return conditionsJson;
    }

    public int getPosition() {
        return kind;
    }

    public JobType getJobType() {
        return operator;
    }

    public JobFilterOpts getFilterOpts() {
        return value;
    }

    public boolean isDirty() {
        return enabled;
    }

    public String getUserId() {
        return description;
    }

    /**
     * Stores a JobType as its Thrift value. Unknown values read back as null.
     */
    public static class JobTypeConverter extends EnumCodec<JobType> {
        public JobTypeConverter() {
            super(JobType.values());
        }

        @Override
        protected JobType defaultValue() {
            return null;
        }
    }
}
