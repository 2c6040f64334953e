/*
 * Decodes images from reopenable streams with BitmapFactory, shrunk for the current screen, and
 * also rotates photos upright, saves a view as JPEG and tints drawables. decodeWithDecoder reads
 * only the bounds, then hands those options to a decoder that opens the source again for the real
 * decode. The sampled path picks a power-of-two inSampleSize; the scaled path decodes at full size
 * and resizes to the size BitmapScaling computes. fixOrientation chains these: it reads the
 * rotation, loads the screen-scaled image, rotates it and overwrites the file. Decode failures are
 * logged and give null.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.exifinterface.media.ExifInterface;

import com.wi.common.BaseApplication;

import logger.SdkLogger;


import securestore.EncryptedOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapLoader {

    private static final SdkLogger logger = new SdkLogger(BitmapLoader.class);

    /**
     * Doubles the sample size while half the image, divided by it, still exceeds the request in
     * either dimension, so the decoded image stays at least about the requested size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // For 4000x3000 against a 1080x1920 request the halves are 2000 and 1500; 2000 > 1080
            // doubles to 2, then 1000 and 750 both fit, so the result is 2.
            while ((halfHeight / inSampleSize) > reqHeight || (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        // check if allocation does not exceed 8mb
        long allocationSize = height * width * 4;
        // Example: a 1500x1500 image against a larger request keeps sample 1, but 1500*1500*4 =
        // 9,000,000 bytes exceeds 8,388,608, so it is decoded at half size.
        if (inSampleSize == 1 && allocationSize > 8388608L) {
            inSampleSize = 2;
            logger.logDebug("forced sample size to 2:" + allocationSize);
        }
        return inSampleSize;
    }

    /**
     * Screen size read once when the class loads; both screen-sized loaders use it as the
     * requested size.
     */
    private static final DisplayMetrics dm = BaseApplication.getAppContext().getResources().getDisplayMetrics();

    /**
     * Opens a new FileInputStream on each call, as decodeWithDecoder needs two separate reads of
     * the same file.
     */
    public static class FileStreamSource implements StreamSource {

        private String fileName;

        public FileStreamSource(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public InputStream openStream() {
            try {
                return new FileInputStream(fileName);
            } catch (FileNotFoundException e) {
                // A missing file surfaces as an unchecked exception, because openStream declares
                // no checked exceptions.
                throw new RuntimeException(e);
            } catch (OutOfMemoryError e) {
                logger().logError(e);
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Decodes one full stream with the given options and closes it in every case; a decode error
     * is logged and gives null.
     */
    private static Bitmap decodeFromSource(StreamSource source, BitmapFactory.Options options) {
        InputStream in = new BufferedInputStream(source.openStream());
        Bitmap pic = null;
        try {
            pic = BitmapFactory.decodeStream(in, null, options);
            logger.logDebug(describeOptions("Bitmap", options, null, null, null, null));
        } catch (Throwable t) {
            logger.logError(t);
        } finally {
            try {
                in.close();
            } catch (Throwable t) {
                logger.logError(t);
            }
        }
        return pic;
    }

    /**
     * Builds a one-line log text from the decoded bounds; target, sample and factor are added only
     * when not null.
     */
    private static String describeOptions(String name,
                                          BitmapFactory.Options options,
                                          Integer targetWidth,
                                          Integer targetHeight,
                                          Integer sample,
                                          Double factor) {
        StringBuilder sb = new StringBuilder();
        if (!name.isEmpty()) {
            sb.append(name + " ");
        }
        sb.append("image size w=" + options.outWidth +
                " h=" + options.outHeight +
                " image mime type=" + options.outMimeType +
                " image config=" + options.outConfig
        );

        if (targetWidth != null && targetHeight != null) {
            sb.append(" target w=" + targetWidth + " h=" + targetHeight);
        }

        if (sample != null) {
            sb.append(" sample=" + sample);
        }
        if (factor != null) {
            sb.append(" scale factor=" + factor);
        }
        return sb.toString();
    }

    /**
     * Reads the MediaStore orientation of the external image whose data path equals path,
     * returning 0 when no row matches.
     */
    public static int queryOrientation(Context context, String path) {
        String orientationColumn[] = {MediaStore.Images.Media.ORIENTATION};
        Cursor cur = null;
        try {
            cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, orientationColumn,
                    "_data = ?", new String[]{path}, null);
            if (cur.moveToFirst()) {
                int orientation = cur.getInt(0);
                return orientation;
            } else {
                return 0;
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Picks a sample size from the bounds in options and decodes the source again with it.
     */
    private static Bitmap decodeSampled(int reqWidth, int reqHeight, StreamSource source, BitmapFactory.Options options) {
        int sample = calculateInSampleSize(options, reqWidth, reqHeight);
        logger.logWarning(BitmapLoader.describeOptions("", options, reqWidth, reqHeight, sample, null));
        return decodeWithSampleSize(source, sample);
    }

    private static Bitmap decodeScaled(StreamSource source, int reqWidth, int reqHeight, BitmapFactory.Options options) {
        return decodeScaledBitmap(source, reqWidth, reqHeight, options);
    }

    /**
     * Resizes toward the fixed box below, or toward the request when the request's area is at
     * least the box's; see BitmapScaling.
     */
    private static Bitmap decodeScaledBitmap(StreamSource source, int reqWidth, int reqHeight, BitmapFactory.Options options) {
        int widther = 2476;
        int heighter = 1864;

        Triple<Integer, Integer, Double> res = BitmapScaling.computeScaledSize(options.outWidth, options.outHeight, widther, heighter, reqWidth, reqHeight);
        int w = res.first;
        int h = res.second;
        double factor = res.third;
        logger.logWarning(BitmapLoader.describeOptions("", options, res.first, res.second, null, factor));
        // Decodes at full resolution, then resizes with filtering to the computed size; a failed
        // decode passes null through.
        Bitmap map = decodeWithSampleSize(source, 1);
        return map == null ? null : Bitmap.createScaledBitmap(map, w, h, true);
    }

    public static Bitmap loadScreenSized(StreamSource source) {
        final int reqWidth = dm.widthPixels;
        final int reqHeight = dm.heightPixels;
        return decodeWithDecoder(source, (BitmapFactory.Options opts) -> decodeSampled(reqWidth, reqHeight, source, opts));
    }

    public static Bitmap decodeWithSampleSize(StreamSource source, int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return decodeFromSource(source, options);
    }

    /**
     * Reads only the bounds into options, then lets decoder do the real decode, which must open
     * the source again because the bounds pass consumes this stream. Errors from either step are
     * logged and give null.
     */
    public static Bitmap decodeWithDecoder(StreamSource source, BitmapDecoder decoder) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(source.openStream());
        in.mark(1024);
        Bitmap pic = null;
        try {
            BitmapFactory.decodeStream(in, null, options);
            pic = decoder.decode(options);
            if (pic != null) {
                logger().logDebug("Loaded image size w=" + pic.getWidth() + " h=" + pic.getHeight() + " size=" + pic.getByteCount() + " image bitmap config=" + pic.getConfig());
            }
        } catch (Throwable t) {
            logger().logError(t);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                logger().logError(e);
            }
        }
        return pic;
    }

    /**
     * Loads the source resized to the size BitmapScaling picks for the screen; fixOrientation and
     * loadBitmap use this path.
     */
    public static Bitmap loadScaledToScreen(StreamSource source) {
        final int reqWidth = dm.widthPixels;
        final int reqHeight = dm.heightPixels;
        return decodeWithDecoder(source, (BitmapFactory.Options opts) -> decodeScaled(source, reqWidth, reqHeight, opts));
    }

    /**
     * Rewrites the file at path with upright pixels, doing nothing when the orientation is normal,
     * undefined or anything but a plain 90, 180 or 270 rotation.
     */
    public static void fixOrientation(final Context ctx, String path) {
        Bitmap bmp;
        int degree;
        try {
            ExifInterface exif = new ExifInterface(path);
            degree = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            // When EXIF can't be read, the MediaStore degrees are turned into the matching EXIF
            // constant so the switch below handles both sources alike.
            int mediaDegree = queryOrientation(ctx, path);
            degree = mediaDegree == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                    : mediaDegree == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                    : mediaDegree == 270 ? ExifInterface.ORIENTATION_ROTATE_270
                    : ExifInterface.ORIENTATION_UNDEFINED;
        }

        if (degree == ExifInterface.ORIENTATION_NORMAL
                || degree == ExifInterface.ORIENTATION_UNDEFINED) {
            return;
        }

        StreamSource stream = new FileStreamSource(path);

        int rot;
        switch (degree) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rot = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rot = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rot = 270;
                break;
            default:
                return;
        }

        // The saved image is the screen-scaled one, so a large photo may be written back smaller.
        bmp = loadScaledToScreen(stream);

        bmp = rotateBitmap(ctx, bmp, rot);

        if (bmp != null && !bmp.isRecycled()) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
                // Written as lossless PNG over the original path, whatever its extension.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception | OutOfMemoryError e) {
                logger().logError(e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ex) {
                        logger().logError(ex);
                    }
                }
                bmp.recycle();
            }
        }

    }

    /**
     * Returns a rotated copy for 0, 90, 180 or 270 degrees, and null for any other angle, a null
     * context, or a null or recycled bitmap.
     */
    private static Bitmap rotateBitmap(Context ctx, Bitmap bitmap, int degree) {
        if (ctx == null) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }

        switch (degree) {
            case 0:
            case 90:
            case 180:
            case 270:
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return null;
    }

    /**
     * Each call must return a fresh stream from the start, since one decode reads the source
     * twice.
     */
    public interface StreamSource {
        InputStream openStream();
    }

    /**
     * Other names of loadScaledToScreen and saveViewAsJpeg.
     */
    public static Bitmap loadBitmap(StreamSource source) {
        return loadScaledToScreen(source);
    }

    public static void saveViewImage(View v, String path) throws IOException {
        saveViewAsJpeg(v, path);
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and writes quality-100 JPEG; the
     * view must already be laid out, since createBitmap rejects a zero width or height.
     */
    public static void saveViewAsJpeg(View v, String path) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        if (bmp != null) {
            Canvas canvas = new Canvas(bmp);
            v.draw(canvas);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(new File(path));
                BufferedOutputStream bos = new BufferedOutputStream(fos, 16 * 1024);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                // Flushing first makes the buffered JPEG bytes reach the file stream before sync2
                // gets it.
                bos.flush();
                EncryptedOutputStream.sync2(fos);
            } finally {
                FileUtils2.closeOutput(fos);
            }
        } else {
            throw new RuntimeException("bitmap null");
        }
    }

    /**
     * tintColor is a color resource id here, resolved through the context; tintDrawable and
     * tintDrawableRes take a color value instead.
     */
    public static Drawable getTintedDrawable(Context ctx, int drawableRes, int tintColor, boolean mutate) {
        return tintDrawableWithColor(ctx, ContextCompat.getDrawable(ctx, drawableRes), tintColor, mutate);
    }

    public static Drawable tintDrawableWithColor(Context ctx, Drawable drawable, int tintColor, boolean mutate) {
        Drawable tinted = DrawableCompat.wrap(drawable);
        // Without mutate, the tint can carry over to other drawables loaded from the same
        // resource, since they share state.
        if (mutate) {
            tinted = tinted.mutate();
        }
        DrawableCompat.setTint(tinted, ContextCompat.getColor(ctx, tintColor));
        return tinted;
    }

    public static Drawable tintDrawable(Drawable drawable, int tintColor, boolean mutate) {
        Drawable tinted = DrawableCompat.wrap(drawable);
        if (mutate) {
            tinted = tinted.mutate();
        }
        DrawableCompat.setTint(tinted, tintColor);
        return tinted;
    }

    public static Drawable tintDrawableRes(Context ctx, int drawableRes, int tintColor, boolean mutate) {
        return tintDrawable(ContextCompat.getDrawable(ctx, drawableRes), tintColor, mutate);
    }

    /**
     * Turns the bounds-only options into a decoded bitmap; the two screen loaders supply lambdas.
     */
    private interface BitmapDecoder {
        Bitmap decode(BitmapFactory.Options options);
    }

    static SdkLogger logger() {
        return logger;
    }
}
