/*
 * Narrows the inherited values() view to a Collection.
 */
package collect;

import java.util.Collection;

public interface MultiValueMap extends BaseMultiValueMap {

    @Override
    Collection values();


}
