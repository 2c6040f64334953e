package app.util;

import app.template.TemplateSelectOpts;

/**
 * Fixed settings of the app.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Notifications of one kind are gathered under a summary notification.
     */
    public static final boolean groupSummary = true;

    /**
     * Notifications show their whole text in the expanded style.
     */
    public static final boolean styledNotifications = true;

    /**
     * What the server sends with each template: its team, its root headers and its reference map.
     */
    public static final TemplateSelectOpts FETCH_OPTIONS = new TemplateSelectOpts()
            .setIncludeTeam(true)
            .setIncludeRootHeaders(true)
            .setIncludeRefMap(true);
}
