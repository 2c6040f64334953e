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
     * What the server sends with each template: its team, its root headers, its steps (a saved
     * template gives a job its steps offline) and its reference map.
     */
    public static final TemplateSelectOpts FETCH_OPTIONS = new TemplateSelectOpts(true, true, true,
            false, false, false, false, false, false, false, false, true, false);
}
