package app.director.database;

import abac.AbacAttribute;

/**
 * ListCodec subclass for handling {@link abac.AbacAttribute} lists.
 * <p>
 * This class is used to serialize and deserialize lists of {@link abac.AbacAttribute} objects.
 * </p>
 */
public class RecordListCodec extends ListCodec<AbacAttribute> {

    public RecordListCodec() {
        super(AbacAttribute.class);
    }
}
