package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's own wallpaper picker, used when no app takes the "set as" chooser.
 */
final class WallpaperFallback {
    /**
     * True when an app on this device answers ACTION_SET_WALLPAPER.
     */
    static boolean isAvailable() {
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(MivorioApplication.getAppContext().getPackageManager()) != null;
    }

    static void launch(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
