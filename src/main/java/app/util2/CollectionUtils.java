package app.util2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import collections.ItemFilter;

/**
 *  Helpers for filtering and checking collections.
 */
public abstract class CollectionUtils {
    
    /**
     * A null collection counts the same as one with no elements.
     */
    public static boolean isNullOrEmpty(Collection coll) {
        return null == coll || 0 == coll.size();
    }

    /**
     *  Filter a list.
     */
    public static List filter(List input, FetchUpdatedResult method) {
        // Always returns a new list, empty when nothing matches; the input list is left unchanged.
        List result = new ArrayList();
        for(Object iObj : input) {
            if(method.apply(iObj) ) {
                result.add(iObj);
            }
        }
        return result;
    }

    /**
     *  Returns the first instance which passes the test.
     */
    public static Object findFirst(Collection input, FetchUpdatedResult method) {
        for(Object iObj : input) {
            if(method.apply(iObj)) {
                return iObj;
            }
        }
        // Null means either that nothing matched or that the matching element was itself null.
        return null;
    }

    /**
     *  Returns the first instance which passes the typed test.
     */
    public static Object findFirst(Collection input, ItemFilter filter) {
        for(Object iObj : input) {
            if(filter.apply(iObj)) {
                return iObj;
            }
        }
        return null;
    }

    /**
     *  Removes, in place, every element which passes the typed test.
     */
    public static void removeMatching(List input, ItemFilter filter) {
        for(Iterator iter = input.iterator(); iter.hasNext();) {
            if(filter.apply(iter.next())) {
                iter.remove();
            }
        }
    }

    /**
     *  Removes, in place, every element which passes the test.
     */
    public static void removeMatching(List input, FetchUpdatedResult method) {
        // Removal goes through the iterator, because removing from the list inside a for-each
        // would throw ConcurrentModificationException.
        for(Iterator iter = input.iterator(); iter.hasNext();) {
            Object iObj = iter.next();
            if(method.apply(iObj)) {
                iter.remove();
            }
        }
    }
}
