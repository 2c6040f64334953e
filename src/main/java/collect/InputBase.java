/*
 * Static helpers that work on raw Iterators: bulk adding, element-by-element comparison, draining,
 * removing, reading the last or next element, and rendering as text. The class also holds shared
 * iterator instances: an unmodifiable empty iterator, an empty array-backed list view, and a
 * one-shot singleton iterator. Most helpers advance or use up the iterator they are given, so
 * callers should not expect to reuse it afterwards.
 */
package collect;

import base.Objects;
import base.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class InputBase  {

    public static boolean addAll(Collection addTo, Iterator iterator) {
        Preconditions.checkNotNull(addTo);
        Preconditions.checkNotNull(iterator);
        boolean wasModified = false;
        while (iterator.hasNext()) {
            // The |= keeps draining after the first true. Example: adding a, a to an empty set
            // gives true and then false, so the result is true.
            wasModified |= addTo.add(iterator.next());
        }
        return wasModified;
    }

    public static boolean elementsEqual(Iterator iterator1, Iterator iterator2) {
        // Both iterators are advanced in step. Unequal lengths give false, and Objects.equal
        // treats two nulls as equal.
        while (iterator1.hasNext()) {
            if (!iterator2.hasNext()) {
                return false;
            }
            Object o1 = iterator1.next();
            Object o2 = iterator2.next();
            if (!Objects.equal(o1, o2)) {
                return false;
            }
        }
        // Reaching this point means iterator1 is used up, so any element left in iterator2 makes
        // the sequences unequal.
        return !iterator2.hasNext();
    }

    static ConfirmDiscardCallback emptyIterator() {
        // Returns the shared empty ArraySlice rather than EmptyIterator.
        return emptyListView();
    }

    static Iterator emptyModifiableIterator() {
        return EmptyIterator.INSTANCE;
    }


    private enum EmptyIterator implements Iterator {
        INSTANCE;

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            // No element is ever returned, so remove is checked with false.
            CollectPreconditions.checkRemove(false);
        }
    }

    static void clear(Iterator iterator) {
        // The iterator must support remove, because each element is removed right after next.
        Preconditions.checkNotNull(iterator);
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    public static Object getLast(Iterator iterator) {
        while (true) {
            // next is called before hasNext, so an empty iterator fails in next rather than
            // returning a value; the whole iterator is used up.
            Object current = iterator.next();
            if (!iterator.hasNext()) {
                return current;
            }
        }
    }

    static Object pollNext(Iterator iterator) {
        if (iterator.hasNext()) {
            Object result = iterator.next();
            iterator.remove();
            return result;
        } else {
            // A null result is ambiguous, since an element that is itself null is also returned as
            // null.
            return null;
        }
    }

    public static boolean removeAll(Iterator removeFrom, Collection elementsToRemove) {
        Preconditions.checkNotNull(elementsToRemove);
        boolean modified = false;
        while (removeFrom.hasNext()) {
            // Each element is tested with contains on elementsToRemove, so the cost depends on
            // that collection's lookup.
            if (elementsToRemove.contains(removeFrom.next())) {
                removeFrom.remove();
                modified = true;
            }
        }
        return modified;
    }

    public static Object getNextOrDefault(Iterator iterator, Object defaultValue) {
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }

    public static ConfirmDiscardCallback singletonIterator(Object value) {
        return new ConfirmDiscardCallback() {
            // Flips to true on the first next, so the value is handed out exactly once.
            boolean done;

            @Override
            public boolean hasNext() {
                return !done;
            }

            @Override
            public Object next() {
                if (done) {
                    throw new NoSuchElementException();
                }
                done = true;
                return value;
            }
        };
    }

    public static String iteratorToString(Iterator iterator) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        boolean first = true;
        while (iterator.hasNext()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            // StringBuilder.append(Object) prints null elements as "null". Example: 1, 2 gives
            // "[1, 2]" and an empty iterator gives "[]".
            sb.append(iterator.next());
        }
        sb.append(']');
        return sb.toString();
    }


    static InputDelegate emptyListView() {
        return ArraySlice.EMPTY;
    }

    private static final class ArraySlice extends AbstractIndexedListIterator {
        static final InputDelegate EMPTY = new ArraySlice(new Object[0], 0, 0, 0);

        private final Object[] array;

        private final int offset;

        ArraySlice(Object[] array, int offset, int length, int index) {
            super(length, index);
            this.array = array;
            this.offset = offset;
        }

        @Override
        protected Object get(int index) {
            // Indexes are relative to the slice, so the offset is added before reading the backing
            // array.
            return array[this.offset + index];
        }


    }

}
