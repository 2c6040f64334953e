package app.qrcode.matrix;

abstract class QrMaskUtil {

  /**
   * N1 : Adjacent modules penalty rule
   * - 5+ is 3 + (N #7 - 5)
   * - 6+ is 4 + (N #7 - 6)
   * - 7+ is 5 + (N #7 - 7)
   * - ...
   * @param matrix matrix object
   * @return score according to "Adjacent modules in row/column in same color" rule
   */
  static int calculateRunPenalty(ByteMatrix matrix) {
    return countRuns(matrix, true) + countRuns(matrix, false);
  }

  /**
   * isHorizontal scans rows, otherwise columns. A run of n >= 5 equal cells adds 3 + (n - 5), e.g.
   * a run of 7 adds 5. prev starts at -1, so with 0/1 data the first cell always starts a run.
   */
  private static int countRuns(ByteMatrix matrix, boolean isHorizontal) {
    int total    = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int inverted = isHorizontal ? matrix.getWidth()  : matrix.getHeight();
    byte[][] array = matrix.getArray();
    int penalty = 0;
    for (int i = 0; i < total; i++) {
      byte prev = -1;
      int score = 0;
      for (int j = 0; j < inverted; j++) {
        byte value = isHorizontal ? array[i][j] : array[j][i];
        if (value == prev) {
          score++;
        } else {
          if (score >= 5) {
            penalty += 3 + (score - 5);
          }
          prev = value;
          score = 1;
        }
      }
      // A run reaching the end of the line is only scored here, because the inner loop scores on a
      // change of value.
      if (score >= 5) {
        penalty += 3 + (score - 5);
      }
    }
    return penalty;
  }

  /**
   * N2 : Block penalty rule
   * For every block of color (2x2), penalty is 3
   * @param matrix matrix object
   * @return score according to "Block of modules in same color" rule
   */
  static int calculateBlockPenalty(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    final int width = matrix.getWidth();
    final int height = matrix.getHeight();
    int penalty = 0;
    // Loops stop one short of each edge so x + 1 and y + 1 stay in bounds. Overlapping 2x2 blocks
    // each count, so a 3x3 area of one color holds 4 blocks, scoring 12.
    for (int y = 0; y < height - 1; y += 1) {
      for (int x = 0; x < width - 1; x += 1) {
        byte value = array[y][x];
        if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
          penalty++;
        }
      }
    }
    return penalty * 3;
  }

  /**
   * N3 : Finder-like pattern in rows/columns
   * If the finder-like pattern (1:1:3:1:1 ratio dark:light:dark:light:dark pattern)
   * exists in a row or column, score is added +40 for every existence.
   * @param matrix matrix object
   * @return score according to "Finder-like pattern in matrix" rule
   */
  static int calculateFinderPenalty(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    final int width = matrix.getWidth();
    final int height = matrix.getHeight();
    int penalty = 0;
    for (int y = 0; y < height; y += 1) {
      for (int x = 0; x < width; x += 1) {
        byte[] row = array[y];
        // The dark/light pattern 1011101 needs 7 cells. The check also needs 4 light cells before
        // or after it, and cells past the edge count as light.
        if (x + 6 < width) {
          if (row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row
              [x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1
              && (isRowRangeEmpty(row, x - 4, x) || isRowRangeEmpty(row, x + 7, x + 11))) {
            penalty += 1;
          }
        }
        if (y + 6 < height) {
          if (array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array
              [y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1
              && (isColumnRangeEmpty(array, x, y - 4, y) || isColumnRangeEmpty(array, x, y + 7, y + 11))) {
            penalty += 1;
          }
        }
      }
    }
    return penalty * 40;
  }

  /**
   * N4 : The ratio of number of dark modules
   * @param matrix matrix object
   * @return score according to "The ratio of number of dark modules" rule
   */
  static int calculateBalancePenalty(ByteMatrix matrix) {
    byte[][] array = matrix.getArray();
    final int width = matrix.getWidth();
    final int height = matrix.getHeight();
    int black = 0;
    for (int y = 0; y < height; y += 1) {
      byte[] row = array[y];
      for (int x = 0; x < width; x += 1) {
        // Only the value 1 counts as dark. Every other value counts as light.
        if (row[x] == 1){
          black += 1;
        }
      }
    }
    final int total = matrix.getHeight() * matrix.getWidth();
    // Integer math scores each full 5% step of deviation from half dark as 10. E.g. 260 dark of
    // 441: |520 - 441| * 10 / 441 = 1, so 10. A matrix with zero cells throws ArithmeticException
    // here.
    return Math.abs(black * 2 - total) * 10 / total * 10;
  }

  // Returns whether the module at "x" and "y" is masked by the given mask pattern.
  static boolean isMasked(int maskPattern, int x, int y) {
    int intermediate;
    int temp;
    switch (maskPattern) {
      case 0: intermediate = (x + y) & 0x1; break;
      case 1: intermediate = y & 0x1; break;
      case 2: intermediate = x % 3; break;
      case 3: intermediate = (x + y) % 3; break;
      case 4: intermediate = ((y / 2) + (x / 3)) & 0x1; break;
      case 5: temp = x * y; intermediate = (temp & 0x1) + (temp % 3); break;
      case 6: temp = x * y; intermediate = ((temp & 0x1) + (temp % 3)) & 0x1; break;
      case 7: temp = x * y; intermediate = ((temp % 3) + ((x + y) & 0x1)) & 0x1; break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return intermediate == 0;
  }

  /**
   * Checks the half-open range [xStart, xEnd). Indices outside the row are skipped, so a range
   * past the edge counts as empty.
   */
  private static boolean isRowRangeEmpty(byte[] row, int xStart, int xEnd) {
    for (int x = xStart; x < xEnd; x += 1) {
      if (x >= 0 && x < row.length) {
        if (row[x] == 1) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Same as isRowRangeEmpty, over rows [yStart, yEnd) of column x.
   */
  private static boolean isColumnRangeEmpty(byte[][] array, int x, int yStart, int yEnd) {
    for (int y = yStart; y < yEnd; y += 1) {
      if (y >= 0 && y < array.length) {
        if (array[y][x] == 1) {
          return false;
        }
      }
    }
    return true;
  }
}
