/*
 * Glide transformation that draws the source, cut to a rounded rectangle, onto a pooled ARGB_8888
 * bitmap of the same size. A BitmapShader fills a path built from the margin-inset rectangle and
 * per-corner radii, so the margin and the rounded-off corners are left undrawn. radius, margin and
 * cornerType feed equals, hashCode and the disk-cache key together.
 */
package app.image.glide.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角图片: draws the bitmap inset by margin on every side, with the corners that the corner type
 * names rounded by radius.
 */
public class RoundedCornersTransform2 extends BitmapTransformation {

    private static final String ID = "app.image.glide.transform.RoundedCornersTransform2";

    public enum CornerType {
        ALL
    }

    public int radius;
    public int margin;
    public CornerType cornerType;

    public RoundedCornersTransform2(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source size, not outWidth and outHeight; the margin shrinks only
        // the drawn area.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed because the corners and the margin are left undrawn.
        bitmap.setHasAlpha(true);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP samples the source at the same coordinates it is drawn at, so a margin cuts off
        // edge pixels instead of scaling or shifting the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200x100 source with margin 5 is drawn inside (5, 5)–(195, 95).
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        // Path.addRoundRect takes an x and y radius for each of the four corners, eight values in
        // all; ALL is the only constant, so every entry gets radius, and entries left at zero
        // would stay square.
        float[] radii = new float[8];
        if (cornerType == CornerType.ALL) {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = radius;
            }
        }
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Detaches the canvas from the bitmap before the bitmap is returned.
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example radius 10, margin 0 and ALL add "10_0_ALL" after the ID.
        messageDigest.update((ID + radius + "_" + margin + "_" + cornerType).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform2)) {
            return false;
        }
        RoundedCornersTransform2 other = (RoundedCornersTransform2) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // cornerType must be non-null here, since ordinal() is called on it.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal() * 10;
    }
}
