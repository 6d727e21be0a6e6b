/*
 * Decodes an image stream into a Bitmap shrunk by a power-of-two sample size, so that its sides
 * fit within 1024 pixels or within smaller limits set in maxWidth and maxHeight.
 * decodeSampledBitmap first reads only the bounds and lets calculateInSampleSize pick the factor.
 * It then rewinds the stream with reset() and decodes it for real, so the stream passed in must
 * support reset.
 */
package com.mivorio.dev337735.app676850;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
    /**
     * Zero or negative means the 1024 default; a value of 1024 or more has no effect on the
     * result.
     */
    static int maxWidth;

    static int maxHeight;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        final int height = options.outHeight;
        final int width = options.outWidth;
        int limitWidth = maxWidth > 0 ? maxWidth : 1024;
        int limitHeight = maxHeight > 0 ? maxHeight : 1024;

        // Configured limits only apply when they are below the 1024 default.
        if (1024 > limitWidth)
            reqWidth = limitWidth;
        if (1024 > limitHeight)
            reqHeight = limitHeight;

        if (reqHeight > 0 || reqWidth > 0) {
            if (height > reqHeight || width > reqWidth) {
                // Doubles the factor until both scaled sides fit: 3000x2000 against 1024 tries 2,
                // which gives 1500 wide and is still too big, then 4, which gives 750x500, so 4 is
                // returned.
                while ((height / inSampleSize) > reqHeight
                        || (width / inSampleSize) > reqWidth) {
                    inSampleSize *= 2;
                }
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(InputStream stream) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            stream.reset();
        } catch (IOException e) {
            // Ignore this.
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
