package enums;

/**
 * An enum with a fixed numeric code for each constant.
 */
public interface ValueEnum {
    int getValue();
}
