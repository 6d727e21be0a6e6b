/*
 * Tests the palette decoder and encoder, which share a one-byte marker: a leading 0 means cached
 * palette bytes follow for the wrapped cache reader, and image bytes (PNG here) are decoded to a
 * bitmap and a palette is built from it. The encoder writes the 0 and then lets the wrapped
 * palette encoder write the rest, returning false when the stream fails. A last test checks that
 * Glide finds exactly one configuration module in the manifest and that it sets ARGB_8888
 * decoding.
 */
package com.mivorio.dev337735.app676850;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * A one-swatch grey palette; the fake reader returns this exact instance, so assertSame proves
     * the cached path was taken.
     */
    private static final Palette CACHED = Palette.from(java.util.Collections.singletonList(new Palette.Swatch(Color.GRAY, 1)));

    /** Stands for the cache's palette reader: it checks that the palette bytes follow the marker. */
    private final ResourceDecoder<InputStream, Palette> cacheReader = new ResourceDecoder<InputStream, Palette>() {
        @Override public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
            // Reading 42 as the first byte shows the decoder consumed only the marker before
            // handing the stream on.
            assertEquals(42, source.read());
            return new SimpleResource<>(CACHED);
        }
        @Override public String getId() { return "cache"; }
    };

    /**
     * The image path uses a real stream decoder with a pool adapter and ARGB_8888, so the bitmap
     * is decoded from actual PNG bytes.
     */
    private final PaletteResourceDecoder decoder = new PaletteResourceDecoder(cacheReader,
            new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.PREFER_ARGB_8888));

    private Palette decodeImageOf(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A single solid colour makes the expected palette easy to state.
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return (Palette) decoder.decode(new ByteArrayInputStream(png.toByteArray()), 16, 16).get();
    }

    @Test
    public void imageBytesGiveAPaletteOfTheImagesColour() throws IOException {
        List<Palette.Swatch> swatches = decodeImageOf(0xFF1565C0).getSwatches();
        // A solid 16 by 16 image yields one swatch counting all 256 pixels.
        assertEquals(1, swatches.size());
        assertEquals(256, swatches.get(0).getPopulation());
    }

    @Test
    public void whenEveryColourIsFilteredOutTheBuildRetriesWithoutFilters() throws IOException {
        // White is dropped by the palette's default filters, so a swatch of 256 can only come from
        // the build being retried without filters.
        assertEquals(256, decodeImageOf(Color.WHITE).getSwatches().get(0).getPopulation());
    }

    @Test
    public void aLeadingZeroMarksACachedPalette() throws IOException {
        // The bytes are the 0 marker followed by the 42 that the fake reader checks for.
        assertSame(CACHED, decoder.decode(new ByteArrayInputStream(new byte[] {0, 42}), 16, 16).get());
    }

    @Test
    public void theEncoderWritesTheMarkerThenThePaletteAndFailsOnIOException() {
        PaletteResourceEncoder encoder = new PaletteResourceEncoder(new ResourceEncoder<Palette>() {
            @Override public boolean encode(Resource<Palette> data, OutputStream os) {
                try {
                    // The wrapped encoder writes a single 42, so the expected output is the marker
                    // 0 followed by it.
                    os.write(42);
                    return true;
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
            @Override public String getId() { return "palette"; }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(encoder.encode(new SimpleResource<>(CACHED), out));
        assertArrayEquals(new byte[] {0, 42}, out.toByteArray());

        // A stream that fails on every write makes encode return false instead of throwing.
        assertFalse(encoder.encode(new SimpleResource<>(CACHED), new OutputStream() {
            @Override public void write(int b) throws IOException {
                throw new IOException("full");
            }
        }));
    }

    @Test
    public void glideFindsTheConfigurationInTheManifestAndItAsksForArgb8888() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest parser collects GlideModule entries declared as metadata; exactly one is
        // expected.
        List<GlideModule> modules = new ManifestParser(app).parse();
        assertEquals(1, modules.size());
        GlideBuilder builder = new GlideBuilder(app);
        modules.get(0).applyOptions(app, builder);
        // The builder offers no getter for the decode format, so the field is read through
        // reflection.
        Field format = GlideBuilder.class.getDeclaredField("decodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.get(builder));
    }
}
