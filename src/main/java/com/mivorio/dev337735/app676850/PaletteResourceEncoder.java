/*
 * Glide encoder that writes a zero marker byte and then hands the palette to the wrapped encoder,
 * producing the layout PaletteResourceDecoder recognises as a cached palette.
 */
package com.mivorio.dev337735.app676850;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements ResourceEncoder {
    private final ResourceEncoder<Palette> encoder;

    public PaletteResourceEncoder(final ResourceEncoder<Palette> encoder) {
        this.encoder = encoder;
    }

    private boolean encodePalette(Resource<Palette> data, OutputStream os) {
        boolean written;
        try {
            // Zero marker byte that tells the decoder a cached palette follows.
            os.write(0);
            written = encoder.encode(data, os);
        } catch (IOException e) {
            // An IOException during writing is reported as false instead of being thrown;
            // otherwise the wrapped encoder's answer is returned.
            written = false;
        }
        return written;
    }

    @Override
    public final String getId() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        return encodePalette((Resource) data, os);
    }
}
