package utils;

import app.util2.StringUtils;

/**
 * Another name for StringUtils, whose static helpers it reaches.
 */
public abstract class Utils extends StringUtils {
}
