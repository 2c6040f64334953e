package app.message;

import org.apache.thrift.TEnum;

/**
 * What a mention in a message links to (ChatPerson.type).
 */
public enum LinkType implements TEnum {
  USER(0),
  JOB_ROLE(1),
  JOB(2),
  STEP(3),
  ALL_USERS_IN_JOB(4),
  LOOKUP_ID(5),
  FIELD(6),
  DOCUMENT(7),
  OTHER(8);

  private final int value;

  private LinkType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static LinkType findByValue(int value) { 
    switch (value) {
      case 0:
        return USER;
      case 1:
        return JOB_ROLE;
      case 2:
        return JOB;
      case 3:
        return STEP;
      case 4:
        return ALL_USERS_IN_JOB;
      case 5:
        return LOOKUP_ID;
      case 6:
        return FIELD;
      case 7:
        return DOCUMENT;
      case 8:
        return OTHER;
      default:
        return null;
    }
  }
}
