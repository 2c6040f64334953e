package app.util2;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public abstract class StringUtils {
    public static String wrapBold(String s) {
        return "<b>" + s + "</b>";
    }

    final private static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Lowercase, two characters per byte, high nibble first: {0x0f, 0xa0} gives "0fa0". An empty
     * array gives an empty string.
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            chars[i * 2] = HEX_DIGITS[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[v & 0xf];
        }
        return new String(chars);
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    private static final DecimalFormat sizeFormat = new DecimalFormat("#.00");
    private static final FieldPosition position = new FieldPosition(0);

    /**
     * Binary units with two decimals: 1023 gives "1023 b" and 1536 gives "1.50 kb".
     */
    public static String formatSize(long size) {
        double sz = (double) size;
        StringBuffer buf = new StringBuffer();
        if (size < 1024L) {
            return size + " b";
        }

        if (size < 1024 * 1024L) {
            return sizeFormat.format(sz / 1024D, buf, position).append(" kb").toString();
        }

        if (size < 1024 * 1024 * 1024L) {
            return sizeFormat.format(sz / (1024D * 1024D), buf, position).append(" mb").toString();
        }

        return sizeFormat.format(sz / (1024D * 1024D * 1024D), buf, position).append(" gb").toString();
    }

    /**
     * False whenever s1 is null or empty, even if s2 is the same.
     */
    public static boolean equalsNonEmpty(String s1, String s2) {
        return s1 != null && s1.length() > 0 && s1.equals(s2);
    }
}
