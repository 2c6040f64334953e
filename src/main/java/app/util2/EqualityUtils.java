package app.util2;

/**
 * Another name for StringUtils, whose static helpers it reaches.
 */
public abstract class EqualityUtils extends StringUtils {
}
