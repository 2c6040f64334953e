/*
 * BaseTag subtype with no behavior of its own, used for most keys in Tags.
 */
package app.trace.tag;

public class StringTag extends BaseTag {

    public StringTag(String key) {
        super(key);
    }
}
