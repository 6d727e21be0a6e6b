// Stand-in for the ad network's glue, which is not rebuilt: no ads are fetched or shown, and every
// container stays empty.
package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.widget.LinearLayout;

final class AdLoader {
    static void loadAdConfig() {
    }

    static void load(Activity activity, LinearLayout container) {
    }

    static void load(Activity activity, LinearLayout container, AdPlacements.Type type) {
    }

    static void onDashboardCreated() {
    }
}
