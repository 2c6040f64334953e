package app.util;

/**
 * Reacts to edits of an input field; only afterTextChanged needs overriding.
 */
public abstract class TextChangedListener extends SimpleTextWatcher {
}
