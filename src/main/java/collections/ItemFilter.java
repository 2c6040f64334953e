package collections;

/**
 * A test on the elements of a collection, typed by element; CollectionUtils takes it beside its
 * untyped FetchUpdatedResult.
 */
public abstract class ItemFilter<T> {

    public abstract boolean apply(T item);
}
