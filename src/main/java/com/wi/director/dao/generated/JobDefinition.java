/*
 * Holds one definition record: strings, numbers and flags, three enum-typed fields and two
 * object-typed fields. It also carries the codec classes that turn those typed fields into column
 * values. The enum codecs build on EnumCodec over the full constant list of their type, and the
 * object codecs build on ObjectCodec for their class. fromEntity builds a definition directly from
 * a Metadata item and a source string. It has no no-argument constructor and, unlike the two job
 * entities, no session or DAO.
 */
package com.wi.director.dao.generated;

import app.director.database.EnumCodec;
import app.director.database.ObjectCodec;
import metadata.Constraints;
import metadata.FieldType;
import metadata.Metadata;
import metadata.MetadataValue;
import metadata.OwnerType;
import metadata.Tag;

import java.io.Serializable;

public class JobDefinition implements Serializable {
    private String name;
    private String command;

    private Constraints payloadType;

    private FieldType category;

    private String description;
    private long limit;
    private long window;
    private long delay;
    private boolean enabled;
    private boolean paused;
    private boolean archived;
    private MetadataValue kind;

    private OwnerType priority;

    private double ratio;

    private Tag state;

    /**
     * Passes values by position. The id becomes name, source becomes description and key becomes
     * command. Type, constraints, owner and default value become category, payloadType, priority
     * and kind. createdAt, archivedAt and updatedAt become limit, delay and window, and position
     * becomes ratio. clearDefault, externallyManaged and isRequired become enabled, paused and
     * archived, and the system key becomes state. A null item throws NullPointerException.
     */
    public static JobDefinition fromEntity(String source, Metadata item) {
        return new JobDefinition(item.getId(), source, item.getKey(), item.getType(), item.getConstraints(),
                item.getOwner(), item.getDefaultValue(), item.getCreatedAt(), item.getArchivedAt(), item.getUpdatedAt(),
                item.getPosition(), item.isClearDefault(), item.isExternallyManaged(), item.isRequired, item.getSystemKey());
    }

    public static class CategoryEnumConverter extends EnumCodec<FieldType> {
        public CategoryEnumConverter() {
            super(FieldType.values());
        }

        /**
         * Each of the three enum codecs here reports null as its default value, not one of the
         * constants.
         */
        @Override
        protected FieldType defaultValue() {
            return null;
        }
    }

    public static class PriorityEnumConverter extends EnumCodec<OwnerType> {
        public PriorityEnumConverter() {
            super(OwnerType.values());
        }

        @Override
        protected OwnerType defaultValue() {
            return null;
        }
    }

    public static class StateEnumConverter extends EnumCodec<Tag> {
        public StateEnumConverter() {
            super(Tag.values());
        }

        @Override
        protected Tag defaultValue() {
            return null;
        }
    }

    /**
     * Encodes the Constraints payload through ObjectCodec; KindConverter below does the same for
     * MetadataValue.
     */
    public static class PayloadConverter extends ObjectCodec<Constraints> {
        public PayloadConverter() {
            super(Constraints.class);
        }
    }

    public static class KindConverter extends ObjectCodec<MetadataValue> {
        public KindConverter() {
            super(MetadataValue.class);
        }
    }

    public void setCategory(FieldType category) {
        this.category = category;
    }

    public void setPriority(OwnerType priority) {
        this.priority = priority;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setState(Tag state) {
        this.state = state;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWindow(long window) {
        this.window = window;
    }

    /**
     * The parameter order differs from the field order: description comes before command, and
     * delay before window. fromEntity depends on this order.
     */
    public JobDefinition(String name, String description, String command, FieldType category,
                         Constraints payloadType, OwnerType priority, MetadataValue kind, long limit, long delay,
                         long window, double ratio, boolean enabled, boolean paused, boolean archived,
                         Tag state) {
        this.name = name;
        this.description = description;
        this.command = command;
        this.category = category;
        this.payloadType = payloadType;
        this.priority = priority;
        this.kind = kind;
        this.limit = limit;
        this.delay = delay;
        this.window = window;
        this.ratio = ratio;
        this.enabled = enabled;
        this.paused = paused;
        this.archived = archived;
        this.state = state;
    }

    public long getDelay() {
        return this.delay;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Constraints getPayloadType() {
        return this.payloadType;
    }

    public long getLimit() {
        return this.limit;
    }

    public MetadataValue getKind() {
        return this.kind;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public String getName() {
        return this.name;
    }

    public boolean isArchived() {
        return this.archived;
    }

    public String getCommand() {
        return this.command;
    }

    public FieldType getCategory() {
        return this.category;
    }

    public OwnerType getPriority() {
        return this.priority;
    }

    public double getRatio() {
        return this.ratio;
    }

    public Tag getState() {
        return this.state;
    }

    public String getDescription() {
        return this.description;
    }

    public long getWindow() {
        return this.window;
    }

    /**
     * True only when a Constraints object is set; it does not look at the object's contents.
     */
    public boolean hasPayload() {
        return payloadType != null;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPayloadType(Constraints payloadType) {
        this.payloadType = payloadType;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public void setKind(MetadataValue kind) {
        this.kind = kind;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setCommand(String command) {
        this.command = command;
    }

}
