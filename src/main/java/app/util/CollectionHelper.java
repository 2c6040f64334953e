package app.util;

import app.util2.StringUtils;

/**
 * Another name for StringUtils, whose static helpers it reaches.
 */
public abstract class CollectionHelper extends StringUtils {
}
