package com.mivorio.dev337735.app676850;

import android.app.Activity;

/**
 * Remembers the configuration that its screen was last set up with; each screen holds one
 * static instance, so the answer outlives the activity instance.
 */
final class ActivityHelper {
    private String configuration;

    /**
     * Records the configuration and returns true when it differs from the one last recorded,
     * that is, when the screen is set up with it for the first time.
     */
    boolean configure(Activity activity, String configuration) {
        boolean changed = !configuration.equals(this.configuration);
        this.configuration = configuration;
        return changed;
    }
}
