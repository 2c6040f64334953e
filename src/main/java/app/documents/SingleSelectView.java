package app.documents;

/**
 * Adds no methods; SingleSelectPresenter casts its view to this type, as MultiSelectPresenter does
 * with MultiSelectView.
 */
interface SingleSelectView extends SelectView {
}
