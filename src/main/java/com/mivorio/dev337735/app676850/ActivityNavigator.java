/*
 * Static helpers that screens call from their menu handling. start launches an intent as given,
 * navigateUp returns to the parent screen named in the manifest, and showAbout opens a dialog with
 * the app name and installed version. Both menu helpers return whether they acted, so a caller can
 * chain them ahead of the framework's own handling.
 */
package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class ActivityNavigator {
    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Goes back to the parent screen that the manifest names, closing this one; false when the
     * screen has no parent.
     */
    static boolean navigateUp(AppCompatActivity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null) {
            return false;
        }
        // CLEAR_TOP reuses the parent if it is already in the back stack and drops the screens
        // above it, instead of stacking a second copy.
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
        return true;
    }

    /**
     * Shows the app's name and version.
     */
    static boolean showAbout(AppCompatActivity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is left blank and the dialog still shows.
            version = "";
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
