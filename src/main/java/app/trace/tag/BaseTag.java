/*
 * Base for typed tag keys. The key string is set at construction and cannot change afterwards.
 */
package app.trace.tag;

public abstract class BaseTag {

    protected final String key;

    public BaseTag(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
