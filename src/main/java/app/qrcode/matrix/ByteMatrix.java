/*
 * A grid of byte cells stored row by row, so the array is indexed [y][x] while the accessors take
 * x first.
 */
package app.qrcode.matrix;

public final class ByteMatrix {
  private final byte[][] array;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height) {
    array = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void clear(byte value) {
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        array[y][x] = value;
      }
    }
  }

  public byte get(int x, int y) {
    return array[y][x];
  }

  /**
   * Returns the live backing array; writes through it change the matrix.
   */
  public byte[][] getArray() {
    return array;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  /**
   * The int is narrowed to its low byte, so 256 is stored as 0 and 255 as -1.
   */
  public void set(int x, int y, int value) {
    array[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value) {
    array[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    // Each cell prints as two characters, and values other than 0 and 1 print as blanks; for
    // example, 2 shows as two spaces.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        switch (array[y][x]) {
          case 0: result.append(" 0"); break;
          case 1: result.append(" 1"); break;
          default: result.append("  "); break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
