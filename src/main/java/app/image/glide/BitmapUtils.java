/*
 * Pixel-level helpers for Android Bitmaps. toGrayscale reads every pixel into an int array,
 * rewrites each non-zero ARGB value as an opaque gray, and copies the array into a new ARGB_4444
 * bitmap; scaleBitmap resizes through a scale Matrix.
 */
package app.image.glide;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {



    public static Bitmap toGrayscale(Bitmap bitmap) {

        int h = bitmap.getHeight();

        int w = bitmap.getWidth();

        int[] pixels = new int[h * w];

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int alpha = 0xFF << 24;

        for (int i = 0; i < h; i++) {

            for (int j = 0; j < w; j++) {

                int index = w * i + j;

                // Pixels equal to 0 (fully transparent black) are left as they are; every other
                // pixel gets alpha 0xFF, so partial transparency is lost.
                if (pixels[index] != 0) {

                    int color = pixels[index];

                    int r = (color & 0x00FF0000) >> 16;

                    int g = (color & 0x0000FF00) >> 8;

                    int b = color & 0x000000FF;

                    // Weighted sum, truncated: r=200, g=100, b=50 gives 88 + 45 + 5.5 = 138.5, so
                    // all three channels become 138.
                    r = g = b = (int) (r * 0.44 + g * 0.45 + b * 0.11);

                    color = alpha;

                    color |= r << 16;

                    color |= g << 8;

                    color |= b;

                    pixels[index] = color;

                }

            }

        }

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

        result.setPixels(pixels, 0, w, 0, 0, w, h);

        return result;



    }



    public static Bitmap scaleBitmap(final Bitmap bitmap, final int newWidth, final int newHeight) {

        final int width = bitmap.getWidth();

        final int height = bitmap.getHeight();

        final Matrix matrix = new Matrix();

        // X and y factors are independent, so aspect ratio is not kept: 200x100 to 100x100 gives
        // 0.5 and 1.0.
        float scaleWidth = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        matrix.postScale(scaleWidth, scaleHeight);

        // The whole source is drawn through the matrix, and the final true turns on filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }
}
