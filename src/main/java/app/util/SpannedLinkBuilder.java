package app.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

/**
 * Helper class to dynamically build a label for making a link in a text field
 */
public final class SpannedLinkBuilder {
    private SpannedLinkBuilder() {

    }

// +-----------------+
// | API          |
// +-----------------+

    /**
     * Function creates a link wrapping a clickable span around a label for convenience setting a
     * clickable link. The {{ and }} tags will be removed so the link just has the text inside them.
     * For Example: "{{My Link}} " it will only link My Link
     * @param linkLabel The text to link with a pre-defined clickable span
     * @param span the clickable span used to make the label a link
     * @return A link with the label and the defined click span
     */
    public static SpannableStringBuilder buildLinkSpan(String linkLabel, ClickableSpan span) {
        // linkLabel must not be null. Only the first {{ ... }} pair is linked; any later braces
        // stay as plain text.
        final SpannableStringBuilder textToDisplay = new SpannableStringBuilder();
        int linkBegin = linkLabel.indexOf("{{");
        int linkEnd = -1;

        if (linkBegin >= 0) {
            // Searching from linkBegin + 2 ignores any }} that comes before the opener, as in "a}}
            // {{b}}".
            linkEnd = linkLabel.indexOf("}}", linkBegin + 2);
        }

        if (linkEnd < 0) {
            // No link format found. Just append the label as it is.
            textToDisplay.append(linkLabel);
        } else {
            // Extract the actual label without the brackets
            String displayLabel = linkLabel.substring(linkBegin + 2, linkEnd);
            // Extract the pre-label
            String preLabel = linkLabel.substring(0, linkBegin);
            // Extract the post-label
            String postLabel = linkLabel.substring(linkEnd + 2);
            textToDisplay.append(preLabel);
            textToDisplay.append(displayLabel);
            textToDisplay.append(postLabel);
            // The braces are dropped from the output, so the label starts at linkBegin and ends
            // two characters before linkEnd. For "Tap {{here}} now", linkBegin is 4 and linkEnd is
            // 10, so the span covers 4..8, which is "here".
            textToDisplay.setSpan(span, linkBegin, linkEnd - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return textToDisplay;
    }
}
