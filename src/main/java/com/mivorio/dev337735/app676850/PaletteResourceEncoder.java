package com.mivorio.dev337735.app676850;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

    public PaletteResourceEncoder(final com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
        this.encoder = encoder;
    }

    /**
     * The output is one zero byte followed by the wrapped encoder's output. Any IOException
     * becomes a false return instead of propagating.
     */
    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        boolean written;
        try {
            // Zero marker byte that tells the decoder a cached palette follows.
            os.write(0);
            written = encoder.a(data, os);
        } catch (IOException e) {
            written = false;
        }
        return written;
    }

    @Override
    public final String a() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream os) {
        return encodePalette((com.bumptech.glide.load.b.l) data, os);
    }
}
