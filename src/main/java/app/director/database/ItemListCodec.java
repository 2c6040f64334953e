package app.director.database;

import abac.AbacAttributeValue;

/**
 * ListCodec subclass for handling {@link abac.AbacAttributeValue} lists.
 * <p>
 * This class is used to serialize and deserialize lists of {@link abac.AbacAttributeValue} objects.
 * </p>
 */
public class ItemListCodec extends ListCodec<AbacAttributeValue> {

    public ItemListCodec() {
        // ListCodec.fromBytes creates each element with newInstance, so this class needs an
        // accessible no-arg constructor.
        super(AbacAttributeValue.class);
    }

}
