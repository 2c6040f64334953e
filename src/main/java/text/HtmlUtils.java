package text;

import app.util2.StringUtils;

/**
 * Another name for StringUtils, whose static helpers it reaches.
 */
public abstract class HtmlUtils extends StringUtils {
}
