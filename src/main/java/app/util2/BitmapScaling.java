/*
 * Scales an image size, keeping its aspect ratio, until its area matches a box oriented like the
 * image, or the request when that area is larger; it never enlarges, and scaled sides are made
 * even.
 */
package app.util2;

public abstract class BitmapScaling {

    public static Triple<Integer, Integer, Double> computeScaledSize(int outWidth, int outHeight, int maxWidth, int maxHeight, int reqWidth, int reqHeight) {
        boolean isLandscape = outWidth > outHeight;

        boolean sameOrientation = !(isLandscape ^ (reqWidth > reqHeight));

        int propW = sameOrientation ? reqWidth : reqHeight;
        int propH = sameOrientation ? reqHeight : reqWidth;

        int boxW = isLandscape ? maxWidth : maxHeight;
        int boxH = isLandscape ? maxHeight : maxWidth;

        boolean smallerThanbox = (reqWidth * reqHeight) >= (maxWidth * maxHeight);

        // 4000x3000 into box 2476x1864: factor sqrt(12,000,000/4,615,264) ≈ 1.61 gives 2480x1860.
        double factor = Math.sqrt((((double) outWidth) * ((double) outHeight)) / ((double) ((smallerThanbox ? propW : boxW) * (smallerThanbox ? propH : boxH))));
        boolean shrunk = factor > 1;
        int w = shrunk ? (int) ((Math.round((double) outWidth / factor) / 2L) * 2L) : outWidth;
        int h = shrunk ? (int) ((Math.round((double) outHeight / factor) / 2L) * 2L) : outHeight;

        return new Triple<Integer, Integer, Double>(w, h, factor);
    }

}
