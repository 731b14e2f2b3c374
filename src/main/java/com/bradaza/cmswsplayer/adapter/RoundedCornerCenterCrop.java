/*
 * Glide keys its memory cache on equals and hashCode and its disk cache on updateDiskCacheKey. All
 * three use the class id plus the radius, so instances with the same radius share cached bitmaps
 * and different radii do not.
 */
package com.bradaza.cmswsplayer.adapter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to the target size, then rounds its corners
 * with the given radius in pixels.
 */
public class RoundedCornerCenterCrop extends BitmapTransformation {
    private static final String ID = "com.bradaza.cmswsplayer.adapter.RoundedCornerCenterCrop";
    /**
     * The id's bytes are computed once, since every disk-key update writes them.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int radius;

    public RoundedCornerCenterCrop(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first rounds the corners at the final size; rounding before the crop would let
        // the crop cut the corners away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerCenterCrop && ((RoundedCornerCenterCrop) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, so a radius of 8 adds 00 00 00 08 after
        // the id.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
