/*
 * Exposes MathBase's float-to-int and double-to-long conversions as direct static pass-throughs.
 */
package app.math;

public abstract class MathUtils extends MathBase {
  public static int floatToInt(float f) {
    return MathBase.floatToInt(f);
  }

  public static long doubleToLong(double d) {
    return MathBase.doubleToLong(d);
  }
}
