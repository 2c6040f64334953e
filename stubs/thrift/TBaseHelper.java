// Adapter to libthrift 0.9.3: thrift.TBaseHelper is a renamed org.apache.thrift.TBaseHelper (final in libthrift, so
// these are static hand-ons).
package thrift;

public final class TBaseHelper {
  private TBaseHelper() {}

  public static int compareTo(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int compareTo(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static void toString(java.util.Collection<java.nio.ByteBuffer> bbs, StringBuilder sb) {
    org.apache.thrift.TBaseHelper.toString(bbs, sb);
  }

  public static void toString(java.nio.ByteBuffer bb, StringBuilder sb) {
    org.apache.thrift.TBaseHelper.toString(bb, sb);
  }

  public static String paddedByteString(byte b) {
    return org.apache.thrift.TBaseHelper.paddedByteString(b);
  }

  public static byte[] byteBufferToByteArray(java.nio.ByteBuffer bb) {
    return org.apache.thrift.TBaseHelper.byteBufferToByteArray(bb);
  }

  public static boolean wrapsFullArray(java.nio.ByteBuffer bb) {
    return org.apache.thrift.TBaseHelper.wrapsFullArray(bb);
  }

  public static int byteBufferToByteArray(java.nio.ByteBuffer bb, byte[] target, int offset) {
    return org.apache.thrift.TBaseHelper.byteBufferToByteArray(bb, target, offset);
  }

  public static java.nio.ByteBuffer rightSize(java.nio.ByteBuffer in) {
    return org.apache.thrift.TBaseHelper.rightSize(in);
  }

  public static java.nio.ByteBuffer copyBinary(java.nio.ByteBuffer orig) {
    return org.apache.thrift.TBaseHelper.copyBinary(orig);
  }

  public static byte[] copyBinary(byte[] orig) {
    return org.apache.thrift.TBaseHelper.copyBinary(orig);
  }

  // The shrunk names (see do_.e_2).

  public static int b(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int b(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int c(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int d(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int e(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int f(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int g(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int h(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int i(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(Object a, Object b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(boolean a, boolean b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(byte a, byte b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(short a, short b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(int a, int b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(long a, long b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(double a, double b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(String a, String b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(byte[] a, byte[] b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(Comparable a, Comparable b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(java.util.List a, java.util.List b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(java.util.Set a, java.util.Set b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }

  public static int k(java.util.Map a, java.util.Map b) {
    return org.apache.thrift.TBaseHelper.compareTo(a, b);
  }
}
