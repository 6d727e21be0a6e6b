package com.mivorio.dev337735.app676850;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {
    /**
     * Returns the index of this screen's class in its getActivityClasses(), or -1 if it is not
     * listed. Entries are relative to the package, so an entry "Main" matches <package>.Main.
     */
    static int findActivityIndex(MivorioActivity activity) {
        String[] activityClasses = activity.getActivityClasses();
        String className = activity.getClass().getName();
        String packageNamePrefix = activity.getPackageName() + ".";
        for (int i = 0; i < activityClasses.length; i++) {
            String thisName = packageNamePrefix + activityClasses[i];
            if (className.equals(thisName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns true only when the home or about item was handled. Other ids return false so the
     * caller can pass them on.
     */
    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = ActivityNavigator.navigateUp(activity);
                break;
            case R.id.about:
                handled = ActivityNavigator.showAbout(activity);
                break;
        }
        return handled;
    }
}
