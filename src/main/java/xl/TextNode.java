/*
 * Draws its text underlined in linkColor. On a tap it passes the tapped view and its stored
 * destination to the resolver given at construction.
 */
package xl;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ul.LinkResolver;
import ul.NodeTheme;

/**
 * A link: underlined in the link colour; a tap hands the destination to the resolver.
 */
public class TextNode extends ClickableSpan {

    private final NodeTheme theme;
    private final String destination;
    private final LinkResolver resolver;

    public TextNode(NodeTheme theme, String destination, LinkResolver resolver) {
        this.theme = theme;
        this.destination = destination;
        this.resolver = resolver;
    }

    @Override
    public void onClick(View widget) {
        // With no resolver or no destination, a tap does nothing.
        if (resolver != null && destination != null) {
            resolver.resolve(widget, destination);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
        ds.setColor(theme.linkColor);
    }
}
