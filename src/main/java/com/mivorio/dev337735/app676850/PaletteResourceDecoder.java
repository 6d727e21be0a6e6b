package com.mivorio.dev337735.app676850;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes either a cached palette, marked by a leading zero byte, or raw image data from which a
 * palette is built using the eight PaletteTargets.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.e {
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        // Peeking at the first byte needs mark and reset, so a stream without mark support is
        // wrapped in a buffer.
        if (!source.markSupported()) {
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
            // Raw image data: decode a bitmap and build the palette from it. The finally block
            // runs on res even if building throws.
            com.bumptech.glide.load.b.l<Bitmap> res = bitmapDecoder.a(source, width, height);
            try {
                android.support.v7.d.b.a builder = new android.support.v7.d.b.a(res.a());
                builder.a();
                builder.a(PaletteTargets.FIRST);
                builder.a(PaletteTargets.SECOND);
                builder.a(PaletteTargets.THIRD);
                builder.a(PaletteTargets.FOURTH);
                builder.a(PaletteTargets.FIFTH);
                builder.a(PaletteTargets.SIXTH);
                builder.a(PaletteTargets.SEVENTH);
                builder.a(PaletteTargets.EIGHTH);
                android.support.v7.d.b palette = builder.b();
                // If the first build gives an empty list, the build is repeated with builderz.a
                // cleared before b().
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    android.support.v7.d.b.a builderz = new android.support.v7.d.b.a(res.a());
                    builderz.a();
                    builderz.a(PaletteTargets.FIRST);
                    builderz.a(PaletteTargets.SECOND);
                    builderz.a(PaletteTargets.THIRD);
                    builderz.a(PaletteTargets.FOURTH);
                    builderz.a(PaletteTargets.FIFTH);
                    builderz.a(PaletteTargets.SIXTH);
                    builderz.a(PaletteTargets.SEVENTH);
                    builderz.a(PaletteTargets.EIGHTH);
                    builderz.a.clear();
                    palette = builderz.b();
                }
                com.bumptech.glide.load.b.l<android.support.v7.d.b> result = new c_2<android.support.v7.d.b>(palette);
                return result;
            } finally {
                res.c();
            }
        }
        // The earlier peek was undone by reset, so this read consumes the zero marker and
        // paletteDecoder starts at the palette bytes.
        if (source.read() != 0) {
            throw new IOException("Cannot read palette magic.");
        }
        return paletteDecoder.a(source, width, height);
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String a() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
