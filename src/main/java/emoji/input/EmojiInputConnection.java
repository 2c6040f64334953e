/*
 * Wraps a TextView's InputConnection so that delete-surrounding-text requests first go through
 * EmojiCompat, which can remove a whole emoji at once. The delegate also updates the EditorInfo
 * during construction. When EmojiCompat does not handle a deletion, the request falls through to
 * the wrapped connection.
 */
package emoji.input;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

/**
 * This class wraps an inputConnection of a TextView and handles deletion of surrounding text
 * in an emoji-aware way.
 */
final class EmojiInputConnection extends InputConnectionWrapper {

    private final TextView textView;
    private final EmojiDelegate emojiDelegate;

    EmojiInputConnection(@NonNull final TextView textView,
                         @NonNull final InputConnection inputConnection,
                         @NonNull final EditorInfo outAttrs,
                         EmojiDelegate emojiDelegate) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be replaced
        // later through setTarget.
        super(inputConnection, false);
        this.textView = textView;
        this.emojiDelegate = emojiDelegate;
        emojiDelegate.initInfo(outAttrs);
    }

    EmojiInputConnection(@NonNull final TextView textView,
                         @NonNull final InputConnection inputConnection,
                         @NonNull final EditorInfo outAttrs) {
        this(textView, inputConnection, outAttrs, new EmojiDelegate());
    }


    /**
     * Returns an {@link Editable} for the underlying {@link TextView}.
     */
    @NonNull
    private Editable getEditable() {
        // The editable is fetched on each call, so deletions act on the view's current text.
        return textView.getEditableText();
    }

    @Override
    public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        // Lengths here count UTF-16 chars; the code-point variant below passes true instead.
        if (emojiDelegate.deleteEmojiAware(this, getEditable(), beforeLength,
                afterLength, false)) {
            return true;
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {
        if (emojiDelegate.deleteEmojiAware(this, getEditable(), beforeLength,
                afterLength, true)) {
            return true;
        }

        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    /**
     * Separate delegate that forwards deletion and editor info updates to EmojiCompat.
     */
    public static class EmojiDelegate {
        /**
         * A true result means EmojiCompat performed the deletion, and the caller then skips the
         * default handling.
         */
        public boolean deleteEmojiAware(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
            return EmojiCompat.handleDeleteSurroundingText(
                    inputConnection, editable, beforeLength, afterLength, inCodePoints
            );
        }

        public void initInfo(EditorInfo info) {
            // EmojiCompat.get() is reached only once EmojiCompat is configured; otherwise the
            // EditorInfo is left as it was passed.
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().updateEditorInfo(info);
            }
        }
    }
}
