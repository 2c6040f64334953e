package app.util2;

/**
 * A test on the elements of a list, as CollectionUtils takes it.
 */
public interface ItemPredicate extends FetchUpdatedResult {
}
