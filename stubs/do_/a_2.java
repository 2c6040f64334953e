// Adapter to libthrift 0.9.3: do_.a_2 is the shrunk name of org.apache.thrift.EncodingUtils, used for the isset
// bit fields: a is clearBit, c and d are setBit, f, g and h are testBit (the shrunk overloads got one letter each;
// here each letter takes every width, so the argument type picks the same one).
package do_;

public final class a_2 {
  private a_2() {}

  public static byte c(byte v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static byte d(byte v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean f(byte v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean g(byte v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static short c(short v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static short d(short v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean f(short v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean g(short v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static int c(int v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static int d(int v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean f(int v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean g(int v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static long c(long v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static long d(long v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean f(long v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean g(long v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  // libthrift's names.

  public static byte setBit(byte v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean testBit(byte v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static byte clearBit(byte v, int position) {
    return org.apache.thrift.EncodingUtils.clearBit(v, position);
  }

  public static short setBit(short v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean testBit(short v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static short clearBit(short v, int position) {
    return org.apache.thrift.EncodingUtils.clearBit(v, position);
  }

  public static int setBit(int v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean testBit(int v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static int clearBit(int v, int position) {
    return org.apache.thrift.EncodingUtils.clearBit(v, position);
  }

  public static long setBit(long v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean testBit(long v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static long clearBit(long v, int position) {
    return org.apache.thrift.EncodingUtils.clearBit(v, position);
  }

  // More shrunk names: a = clearBit, h = testBit.

  public static byte a(byte v, int position) {
    return org.apache.thrift.EncodingUtils.clearBit(v, position);
  }

  public static short a(short v, int position) {
    return org.apache.thrift.EncodingUtils.clearBit(v, position);
  }

  public static int a(int v, int position) {
    return org.apache.thrift.EncodingUtils.clearBit(v, position);
  }

  public static long a(long v, int position) {
    return org.apache.thrift.EncodingUtils.clearBit(v, position);
  }

  public static boolean h(byte v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean h(short v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean h(int v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean h(long v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }
}
