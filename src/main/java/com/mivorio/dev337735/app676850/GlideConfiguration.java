package com.mivorio.dev337735.app676850;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * Class that configures custom run-time options for the Glide library.
 */
public class GlideConfiguration implements GlideModule {
    /**
     * ARGB_8888 stores four bytes per pixel, twice the memory of RGB_565.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Prefer the higher-quality ARGB_8888 bitmap format.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Glide's own components are used as they are.
    }
}
