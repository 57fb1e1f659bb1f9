/*
 * Glide bitmap transformation that center-crops to the requested size and then rounds the chosen
 * corners with one radius. Glide calls transform for each image it decodes. updateDiskCacheKey,
 * equals and hashCode all derive from the same ID plus radius and the four flags. Two instances
 * with equal settings therefore share cached results, and changing any flag yields a different
 * key.
 */
package com.tortevio.dev04.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the bitmap to the target size and rounds only the corners set by setNeedCorner (all four
 * until it is called).
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.tortevio.dev04.view.RoundedCornersTransform";

    public float radius;
    public boolean leftTop = true;
    public boolean rightTop = true;
    public boolean leftBottom = true;
    public boolean rightBottom = true;

    /**
     * The context is not kept; only the radius is stored, in pixels as Glide's corner rounding
     * takes it.
     */
    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * The flags feed the cache key and equality, so set them before the instance is used for a
     * load.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // roundedCorners takes radii in the order top-left, top-right, bottom-right, bottom-left,
        // so the bottom flags are passed crossed relative to the field order. A false flag gives a
        // square corner with radius 0.
        Bitmap result = TransformationUtils.roundedCorners(pool, cropped,
                leftTop ? radius : 0, rightTop ? radius : 0, rightBottom ? radius : 0, leftBottom ? radius : 0);
        // centerCrop may return the input itself when no crop is needed. The intermediate bitmap
        // goes back to the pool only when it is neither the caller's bitmap nor the one being
        // returned.
        if (cropped != toTransform && cropped != result) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, radius 12 with all corners on gives ID + "12.0truetruetruetrue", so any
        // change of radius or flag changes the key bytes.
        messageDigest.update((ID + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop
                && other.leftBottom == leftBottom && other.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        // Hashes the same string as the cache key, which keeps hashCode consistent with equals.
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }
}
