/*
 * Glide decoder that turns an InputStream into a Palette resource from either of two formats,
 * which it tells apart by peeking at the first byte. A zero byte marks the layout
 * PaletteResourceEncoder writes; the marker is skipped and the rest is handed to paletteDecoder.
 * Anything else is treated as an image, decoded to a bitmap by bitmapDecoder with the requested
 * size, and analysed for the eight PaletteTargets.
 */
package com.mivorio.dev337735.app676850;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteResourceDecoder implements ResourceDecoder {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder, ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    /**
     * A palette builder for the bitmap that looks for the eight PaletteTargets only.
     */
    private static Palette.Builder newBuilder(Bitmap bitmap) {
        Palette.Builder builder = new Palette.Builder(bitmap);
        // Drops the builder's default targets so that only the eight added below are resolved.
        builder.clearTargets();
        builder.addTarget(PaletteTargets.FIRST);
        builder.addTarget(PaletteTargets.SECOND);
        builder.addTarget(PaletteTargets.THIRD);
        builder.addTarget(PaletteTargets.FOURTH);
        builder.addTarget(PaletteTargets.FIFTH);
        builder.addTarget(PaletteTargets.SIXTH);
        builder.addTarget(PaletteTargets.SEVENTH);
        builder.addTarget(PaletteTargets.EIGHTH);
        return builder;
    }

    private Resource<Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        if (!source.markSupported()) {
            // Peeking at the marker needs mark and reset, which BufferedInputStream supplies.
            source = new BufferedInputStream(source);
        }
        int paletteType;
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // A leading zero byte marks a cached palette; anything else is raw image data.
        source.mark(1);
        paletteType = source.read() == 0 ? 0 : 1;
        source.reset();
        if (paletteType != 0) {
            Resource<Bitmap> res = bitmapDecoder.decode(source, width, height);
            try {
                Palette palette = newBuilder(res.get()).generate();
                // If the first build gives an empty list, the build is repeated with
                // the filters cleared before generate().
                if (Collections.unmodifiableList(palette.getSwatches()).isEmpty()) {
                    // Clearing the filters lets colours that the default filter rejects, such as
                    // near-black or near-white ones, count toward swatches.
                    Palette.Builder retryBuilder = newBuilder(res.get());
                    retryBuilder.clearFilters();
                    palette = retryBuilder.generate();
                }
                return new SimpleResource<Palette>(palette);
            } finally {
                // The bitmap is only needed for the analysis, so it is recycled in finally, even
                // when palette generation throws.
                res.recycle();
            }
        }
        // Consumes the zero marker that reset() put back, so paletteDecoder starts at the palette
        // data.
        if (source.read() != 0) {
            throw new IOException("Cannot read palette magic.");
        }
        return paletteDecoder.decode(source, width, height);
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        // Glide passes the source untyped; anything other than an InputStream fails here with a
        // ClassCastException.
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String getId() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
