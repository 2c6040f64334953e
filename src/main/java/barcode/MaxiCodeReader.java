/*
 * Reads a MaxiCode symbol from a "pure" image and wraps the decoded text in a Result. decode first
 * demands the PURE_BARCODE hint, then extractBitMatrix samples the black matrix into a fixed 30x33
 * module grid, and the shared Decoder turns that grid into text, raw bytes and an optional
 * error-correction level. No result points are reported. reset has nothing to clear, because the
 * reader keeps no per-image state.
 */
package barcode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.Map;

import com.google.zxing.maxicode.decoder.Decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

public final class MaxiCodeReader implements Reader {

    /**
     * Module grid size that the Decoder is given: 30 columns by 33 rows.
     */
    private static final int MATRIX_WIDTH = 30;
    private static final int MATRIX_HEIGHT = 33;

    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Passing null hints means this overload always throws NotFoundException, because the
        // two-argument decode requires the PURE_BARCODE key.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints)
            throws ChecksumException, FormatException, NotFoundException {
        // Only the presence of the PURE_BARCODE key is checked, not its value; without it no
        // detection is tried.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = extractBitMatrix(image.getBlackMatrix());
        DecoderResult decoderResult = decoder.decode(bits, hints);
        // A pure-image read has no finder pattern, so the Result gets an empty points array.
        ResultPoint[] points = NO_POINTS;
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.MAXICODE);

        String ecLevel = decoderResult.getECLevel();
        // The error-correction level is added as metadata only when the decoder reported one.
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }


    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it.
     */
    private static BitMatrix extractBitMatrix(BitMatrix image) throws NotFoundException {

        // A null rectangle means no enclosing box of black pixels was found, so there is nothing
        // to sample.
        int[] enclosingRectangle = image.getEnclosingRectangle();
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
        for (int y = 0; y < MATRIX_HEIGHT; y++) {
            // Samples the vertical centre of row y. Example: height 330 gives (0 * 330 + 165) / 33
            // = 5, so row 0 reads pixel row top + 5.
            int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
            for (int x = 0; x < MATRIX_WIDTH; x++) {
                // Odd rows are shifted right by half a module to follow the staggered row layout.
                // Example: width 300, x 0: row 0 gives 150 / 30 = 5 and row 1 gives (150 + 150) /
                // 30 = 10, which is half of a 10-pixel module further right.
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
                if (image.get(ix, iy)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

}
