/*
 * Reads screen facts from a context's resources: the size class that marks a tablet, and the
 * display width in pixels.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.content.res.Configuration;

final class DeviceUtils {
    /**
     * Large and extra-large screens count as tablets.
     */
    static boolean isTablet(Context context) {
        // The mask keeps only the size bits, whose values rise from small to extra large.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
