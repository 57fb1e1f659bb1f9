/*
 * Glide transformation that hands the work to TransformationUtils.circleCrop. It has no
 * parameters, so every instance is equal to every other and shares one hash and one disk-cache
 * key.
 */
package app.image.glide.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆形图片: crops the centre of the bitmap to a circle the size of the smaller target side.
 */
public class CircleCropTransform extends BitmapTransformation {

    private static final String ID = "app.image.glide.transform.CircleCropTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Equality by type alone matches the constant cache key, so Glide can reuse results across
        // instances.
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
