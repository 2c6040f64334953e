package app.model;

import org.apache.thrift.TEnum;

/**
 * Kind of an input field of a step.
 */
public enum FieldType implements TEnum {
  Text(0),
  Number(1),
  YesNo(2),
  List(3),
  MultiSelectList(4),
  Date(5),
  DateTime(6),
  Photo(7),
  Video(8),
  Audio(9),
  Signature(10),
  File(11),
  Link(12),
  Integration(13),
  DynamicList(14);

  private final int value;

  private FieldType(int value) {
    this.value = value;
  }

  /** Get the integer value of this enum value, as defined in the Thrift IDL. */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static FieldType findByValue(int value) {
    switch (value) {
      case 0:
        return Text;
      case 1:
        return Number;
      case 2:
        return YesNo;
      case 3:
        return List;
      case 4:
        return MultiSelectList;
      case 5:
        return Date;
      case 6:
        return DateTime;
      case 7:
        return Photo;
      case 8:
        return Video;
      case 9:
        return Audio;
      case 10:
        return Signature;
      case 11:
        return File;
      case 12:
        return Link;
      case 13:
        return Integration;
      case 14:
        return DynamicList;
      default:
        return null;
    }
  }

  /** Same as findByValue. */
  public static FieldType e(int value) {
    return findByValue(value);
  }
}
