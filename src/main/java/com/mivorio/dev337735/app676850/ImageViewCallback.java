/*
 * Delivers a loaded bitmap to an ImageView only while that view still exists and still carries the
 * expected String tag; a view whose tag has changed since the load began is left alone.
 */
package com.mivorio.dev337735.app676850;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements AdManager.ImageLoadCallback {
    /**
     * A soft reference keeps this pending callback from holding the view strongly; once the
     * reference is cleared, the bitmap is dropped.
     */
    private final SoftReference<ImageView> imageViewRef;
    private final String expectedTag;

    public ImageViewCallback(ImageView view, String tag) {
        this.imageViewRef = new SoftReference<ImageView>(view);
        expectedTag = tag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable bitmap) {
        ImageView view = imageViewRef.get();
        if (view != null) {
            Object viewTag = view.getTag();
            boolean validTag = false;
            if (viewTag != null && viewTag instanceof String) {
                String stringTag = (String)viewTag;
                if (stringTag != null) {
                    validTag = stringTag.equalsIgnoreCase(expectedTag);
                } else {
                    validTag = true;
                }
            }
            if (validTag) {
                view.setImageDrawable(bitmap);
                // Clearing the tag means a later callback with the same tag no longer matches this
                // view.
                view.setTag(null);
            }
        }
    }
}
