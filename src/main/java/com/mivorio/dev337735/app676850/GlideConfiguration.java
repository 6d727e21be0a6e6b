package com.mivorio.dev337735.app676850;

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
    public void a(GlideBuilder builder) {
        // Prefer the higher-quality ARGB_8888 bitmap format.
        builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
