package emoji.input;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * TextWatcher that runs EmojiCompat over each inserted range of an EditText. While emoji metadata
 * is still loading, the work is deferred until loading succeeds.
 */
final class EmojiTextWatcher implements TextWatcher {
    private final EditText editText;
    private boolean enabled;
    private final boolean enabledByDefault;
    private EmojiCompat.InitCallback spanWatcher;
    /**
     * By default there is no limit on the emoji count. Both counts are passed straight to process.
     */
    private int maxEmojiCount = Integer.MAX_VALUE;

    private int emojiCount = 0;

    EmojiTextWatcher(EditText editText, boolean enabledByDefault) {
        this.editText = editText;
        this.enabledByDefault = enabledByDefault;
        this.enabled = true;
    }

    private EmojiCompat.InitCallback getSpanWatcher() {
        // The callback is created once on demand, so repeated edits during loading register the
        // same object.
        if (spanWatcher == null) spanWatcher = new EditTextSpanWatcher(editText);
        return spanWatcher;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Processes the text of the view for emojis and restores its selection afterwards.
     */
    static void updateEmojis(EditText view, int editorLoadState) {
        // Process only once the emoji metadata has loaded successfully.
        if (editorLoadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
       
        // The view may be gone or detached when loading finishes, because the callback holds it
        // only weakly.
        if (view == null || !view.isAttachedToWindow()) {
            return;
        }
      
        final Editable editable = view.getEditableText();
        // Processing rewrites spans in the text, so the selection is saved before and restored
        // after.
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);

        final EmojiCompat emojiCompat = EmojiCompat.get();

        emojiCompat.process(editable);

        updateSelection(editable, selectionStart, selectionEnd);
    }

    /**
     * Puts back a saved selection. A negative bound means that bound was unset, so only the other
     * is restored, as a cursor.
     */
    static void updateSelection(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int offset, int start, int end) {
        // start and end hold the removed and inserted lengths, so deletions are skipped. Text that
        // is not Spannable cannot hold emoji spans.
        if (!editText.isInEditMode() && !shouldSkip() && start <= end
                && charSequence instanceof Spannable) {
            final Spannable spannable = (Spannable) charSequence;

            EmojiCompat emojiCompat = EmojiCompat.get();
            final int emojiReplaceStrategy = emojiCompat.getLoadState();

            if (emojiReplaceStrategy == EmojiCompat.LOAD_STATE_LOADING
                    || emojiReplaceStrategy == EmojiCompat.LOAD_STATE_DEFAULT) {
                // Add the span watcher to be able to update EmojiSpans on successful completion of
                // loading emoji metadata.
                EmojiCompat.get().registerInitCallback(getSpanWatcher());
            } else if (emojiReplaceStrategy == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                EmojiCompat emojiCompat1 = EmojiCompat.get();
                // Only the inserted text is processed, from offset to offset + end. For example,
                // two chars typed at index 5 give the range 5 to 7.
                emojiCompat1.process(spannable, offset, offset + start == offset + start ? offset + end : offset + end, maxEmojiCount,
                        emojiCount);
            }
        }
    }

    // Skip when disabled, or when EmojiCompat is neither expected nor configured.
    private boolean shouldSkip() {
        return !enabled || (!enabledByDefault && !EmojiCompat.isConfigured());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Returns whether emoji processing of this text watcher is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether emoji processing of this text watcher is enabled.
     *
     * @param enabled whether emoji processing should be enabled.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            // Any change drops the pending load callback. Enabling again reprocesses the full text
            // at once.
            if (spanWatcher != null)
                EmojiCompat.get().unregisterInitCallback(spanWatcher);
            this.enabled = enabled;
            if (enabled) updateEmojis(editText, EmojiCompat.get().getLoadState());
        }
    }

    private static class EditTextSpanWatcher extends EmojiCompat.InitCallback {
        private final Reference editTextRef;
        EditTextSpanWatcher(final EditText editText) {
            // Held weakly so the registered callback does not keep the EditText alive.
            editTextRef = new WeakReference(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            updateEmojis((EditText) editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }

    }
}
