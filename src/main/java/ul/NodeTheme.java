/*
 * Holds the fixed colours and pixel sizes that every span class reads while measuring and drawing.
 * All fields are final, so one instance can be shared by all the spans built for a text.
 */
package ul;

/**
 * Colours and sizes the rich-text nodes draw with.
 */
public class NodeTheme {

    public final int linkColor;
    public final int quoteColor;
    public final int codeBackgroundColor;
    public final int ruleColor;
    public final int bulletWidth;
    public final int blockMargin;
    public final int quoteWidth;
    public final int ruleHeight;

    public NodeTheme(int linkColor, int quoteColor, int codeBackgroundColor, int ruleColor,
                     int bulletWidth, int blockMargin, int quoteWidth, int ruleHeight) {
        this.linkColor = linkColor;
        this.quoteColor = quoteColor;
        this.codeBackgroundColor = codeBackgroundColor;
        this.ruleColor = ruleColor;
        this.bulletWidth = bulletWidth;
        this.blockMargin = blockMargin;
        this.quoteWidth = quoteWidth;
        this.ruleHeight = ruleHeight;
    }

    /**
     * The default look, scaled to the screen density.
     */
    public static NodeTheme create(float density) {
        // Sizes are dp times density, truncated. Only ruleHeight adds 0.5 to round, so at density
        // 0.75 it is 1 px where truncating would give 0.
        return new NodeTheme(0xFF1E88E5, 0x40000000, 0x0F000000, 0x33000000,
                (int) (4 * density), (int) (24 * density), (int) (4 * density), (int) (1 * density + 0.5f));
    }
}
