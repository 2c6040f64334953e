/*
 * Fixed table of symbol sizes. Each entry gives a version number, module width and height,
 * alignment dimensions and an error-correction block layout, and its constructor computes total
 * codewords from that layout once. getVersionForDimensions finds the entry matching a measured
 * width and height and rejects odd sizes early. Versions 1 to 24 are square and 25 to 30 are
 * rectangular. ECBlocks and ECBlock describe how many blocks hold how many data codewords, with
 * one error-correction count shared by every block.
 */
package qrcode;

import com.google.zxing.FormatException;

public final class Version {
  /**
   * Built once when the class loads and never changed afterwards; lookups scan it in order.
   */
  private static final Version[] VERSIONS = buildVersions();
  private final int versionNumber;
  private final int width;
  private final int height;
  private final int alignmentWidth;
  private final int alignmentHeight;
  private final ECBlocks ecBlocks;
  private final int totalCodewords;

  private Version(int versionNumber, int width, int height, int alignmentWidth, int alignmentHeight, ECBlocks ecBlocks) {
    this.versionNumber = versionNumber;
    this.width = width;
    this.height = height;
    this.alignmentWidth = alignmentWidth;
    this.alignmentHeight = alignmentHeight;
    this.ecBlocks = ecBlocks;
    int total = 0;
    int ecCodewords = ecBlocks.getECCodewordsPerBlock();
    for (ECBlock ecBlock : ecBlocks.getECBlocks()) {
      // The total is the sum over groups of count × (data + EC codewords); e.g. version 1 gives 1
      // × (3 + 5) = 8 and version 24 gives 8 × (156 + 62) + 2 × (155 + 62) = 2178.
      total += ecBlock.getCount() * (ecBlock.getDataCodewords() + ecCodewords);
    }
    this.totalCodewords = total;
  }

  private static Version[] buildVersions() {
    // Only version 24 uses two block groups; every other entry has one.
    return new Version[]{new Version(1, 10, 10, 8, 8, new ECBlocks(5, new ECBlock(1, 3))), new Version(2, 12, 12, 10, 10, new ECBlocks(7, new ECBlock(1, 5))), new Version(3, 14, 14, 12, 12, new ECBlocks(10, new ECBlock(1, 8))), new Version(4, 16, 16, 14, 14, new ECBlocks(12, new ECBlock(1, 12))), new Version(5, 18, 18, 16, 16, new ECBlocks(14, new ECBlock(1, 18))), new Version(6, 20, 20, 18, 18, new ECBlocks(18, new ECBlock(1, 22))), new Version(7, 22, 22, 20, 20, new ECBlocks(20, new ECBlock(1, 30))), new Version(8, 24, 24, 22, 22, new ECBlocks(24, new ECBlock(1, 36))), new Version(9, 26, 26, 24, 24, new ECBlocks(28, new ECBlock(1, 44))), new Version(10, 32, 32, 14, 14, new ECBlocks(36, new ECBlock(1, 62))), new Version(11, 36, 36, 16, 16, new ECBlocks(42, new ECBlock(1, 86))), new Version(12, 40, 40, 18, 18, new ECBlocks(48, new ECBlock(1, 114))), new Version(13, 44, 44, 20, 20, new ECBlocks(56, new ECBlock(1, 144))), new Version(14, 48, 48, 22, 22, new ECBlocks(68, new ECBlock(1, 174))), new Version(15, 52, 52, 24, 24, new ECBlocks(42, new ECBlock(2, 102))), new Version(16, 64, 64, 14, 14, new ECBlocks(56, new ECBlock(2, 140))), new Version(17, 72, 72, 16, 16, new ECBlocks(36, new ECBlock(4, 92))), new Version(18, 80, 80, 18, 18, new ECBlocks(48, new ECBlock(4, 114))), new Version(19, 88, 88, 20, 20, new ECBlocks(56, new ECBlock(4, 144))), new Version(20, 96, 96, 22, 22, new ECBlocks(68, new ECBlock(4, 174))), new Version(21, 104, 104, 24, 24, new ECBlocks(56, new ECBlock(6, 136))), new Version(22, 120, 120, 18, 18, new ECBlocks(68, new ECBlock(6, 175))), new Version(23, 132, 132, 20, 20, new ECBlocks(62, new ECBlock(8, 163))), new Version(24, 144, 144, 22, 22, new ECBlocks(62, new ECBlock(8, 156), new ECBlock(2, 155))), new Version(25, 8, 18, 6, 16, new ECBlocks(7, new ECBlock(1, 5))), new Version(26, 8, 32, 6, 14, new ECBlocks(11, new ECBlock(1, 10))), new Version(27, 12, 26, 10, 24, new ECBlocks(14, new ECBlock(1, 16))), new Version(28, 12, 36, 10, 16, new ECBlocks(18, new ECBlock(1, 22))), new Version(29, 16, 36, 14, 16, new ECBlocks(24, new ECBlock(1, 32))), new Version(30, 16, 48, 14, 22, new ECBlocks(28, new ECBlock(1, 49)))};
  }

  /**
   * numModules is matched against width and bottomModules against height. Order matters for
   * rectangular sizes such as 8 × 18. If nothing matches, this throws the exception from FormatException.getFormatInstance().
   */
  public static Version getVersionForDimensions(int numModules, int bottomModules) throws FormatException {
    // Every size in the table is even, so an odd width or height fails before the search; e.g. 9 ×
    // 10 throws at once.
    if ((numModules & 1) != 0 || (bottomModules & 1) != 0) {
      throw FormatException.getFormatInstance();
    }
    for (Version version : VERSIONS) {
      // Both sizes must match exactly; 18 × 8 finds nothing, since version 25 is 8 wide and 18
      // high.
      if (version.width == numModules && version.height == bottomModules) {
        return version;
      }
    }
    throw FormatException.getFormatInstance();
  }

  public int getAlignmentHeight() {
    return this.alignmentHeight;
  }

  public int getAlignmentWidth() {
    return this.alignmentWidth;
  }

  ECBlocks getEcBlocks() {
    return this.ecBlocks;
  }

  public int getHeight() {
    return this.height;
  }

  public int getWidth() {
    return this.width;
  }

  public int getTotalCodewords() {
    return this.totalCodewords;
  }

  public int getVersionNumber() {
    return this.versionNumber;
  }

  public String toString() {
    return String.valueOf(this.versionNumber);
  }

  /**
   * A group of count blocks, each carrying dataCodewords data codewords.
   */
  static final class ECBlock {
    private final int count;
    private final int dataCodewords;

    private ECBlock(int count, int dataCodewords) {
      this.count = count;
      this.dataCodewords = dataCodewords;
    }

    int getCount() {
      return this.count;
    }

    int getDataCodewords() {
      return this.dataCodewords;
    }
  }

  /**
   * The error-correction count is per block and applies to every block in every group of ecBlocks.
   */
  static final class ECBlocks {
    private final int ecCodewordsPerBlock;
    private final ECBlock[] ecBlocks;

    private ECBlocks(int ecCodewordsPerBlock, ECBlock ecBlock) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.ecBlocks = new ECBlock[]{ecBlock};
    }

    private ECBlocks(int ecCodewordsPerBlock, ECBlock firstBlock, ECBlock secondBlock) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.ecBlocks = new ECBlock[]{firstBlock, secondBlock};
    }

    ECBlock[] getECBlocks() {
      return this.ecBlocks;
    }

    int getECCodewordsPerBlock() {
      return this.ecCodewordsPerBlock;
    }
  }
}
