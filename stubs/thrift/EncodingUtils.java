// Adapter to libthrift 0.9.3: thrift.EncodingUtils is a renamed org.apache.thrift.EncodingUtils (bit fields and big-endian
// helpers).
package thrift;

public final class EncodingUtils {
  private EncodingUtils() {}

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

  public static void encodeBigEndian(int integer, byte[] buf) {
    org.apache.thrift.EncodingUtils.encodeBigEndian(integer, buf);
  }

  public static void encodeBigEndian(int integer, byte[] buf, int offset) {
    org.apache.thrift.EncodingUtils.encodeBigEndian(integer, buf, offset);
  }

  public static int decodeBigEndian(byte[] buf) {
    return org.apache.thrift.EncodingUtils.decodeBigEndian(buf);
  }

  public static int decodeBigEndian(byte[] buf, int offset) {
    return org.apache.thrift.EncodingUtils.decodeBigEndian(buf, offset);
  }

  // The shrunk names (see do_.a_2).

  public static byte c(byte v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static byte d(byte v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static short c(short v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static short d(short v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static int c(int v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static int d(int v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static long c(long v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static long d(long v, int position, boolean value) {
    return org.apache.thrift.EncodingUtils.setBit(v, position, value);
  }

  public static boolean f(byte v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean g(byte v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean f(short v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean g(short v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean f(int v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean g(int v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean f(long v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
  }

  public static boolean g(long v, int position) {
    return org.apache.thrift.EncodingUtils.testBit(v, position);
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
