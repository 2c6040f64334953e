package app.director.database;

import abac.AbacAttribute;

/**
 * ListMapCodec subclass for maps whose values are lists of {@link AbacAttribute}.
 */
public class MapCodec extends ListMapCodec<AbacAttribute> {
    public MapCodec() {
        super(AbacAttribute.class);
    }
}
