package ul;

/**
 * What every node factory is given: the theme to draw with and what opens links.
 */
public class FieldStatus {

    private final NodeTheme theme;
    private final LinkResolver resolver;

    public FieldStatus(NodeTheme theme, LinkResolver resolver) {
        this.theme = theme;
        this.resolver = resolver;
    }

    public NodeTheme getTheme() {
        return theme;
    }

    public LinkResolver getResolver() {
        return resolver;
    }
}
