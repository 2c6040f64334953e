// Adapter to libthrift 0.9.3: thrift.TFieldRequirementType is a renamed org.apache.thrift.TFieldRequirementType.
package thrift;

public final class TFieldRequirementType {
  public static final byte REQUIRED = org.apache.thrift.TFieldRequirementType.REQUIRED;
  public static final byte OPTIONAL = org.apache.thrift.TFieldRequirementType.OPTIONAL;
  public static final byte DEFAULT = org.apache.thrift.TFieldRequirementType.DEFAULT;

  private TFieldRequirementType() {}
}
