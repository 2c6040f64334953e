package ul;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties of the element a node is made for, such as a list item's kind and number. Read
 * through the typed keys of vl.NodeProperties.
 */
public class NodeArgs {

    private final Map<Object, Object> values = new HashMap<>();

    public <T> void set(Object key, T value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(Object key) {
        return values.get(key);
    }
}
