/*
 * Test helpers that drive the app through Robolectric. They launch the manifest's launcher
 * activity, follow started intents into new activities, pump the main looper while background
 * decodes finish, long-press into context menus, and read gallery assets for byte comparison.
 * GALLERY is the asset folder prefix and PROVIDER the content URI prefix that tests join with
 * asset names.
 */
package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as its user does: from the launcher, through taps, long-presses and menus.
 */
final class AppDriver {
    static final String GALLERY = "Gallery105978/gallery_676850_337735_105978/";
    static final String PROVIDER = "content://com.mivorio.dev337735.app676850.provider.FileAssetProvider/";

    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match of the launcher query and loads its class by name, so the driver
        // needs no compile-time reference to the launcher screen.
        String name = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started intent can be
        // followed once; setup takes the new activity through create, start and resume.
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper until the condition holds, letting background decodes finish. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds with a 10 ms sleep gives roughly ten seconds before failing; the sleep
        // lets the decoder thread finish and post its result to the main looper.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    static void idleUntilLoaded(ImageView... views) throws InterruptedException {
        idleUntil(() -> {
            // Every view must have a drawable; one that is still empty sends the loop round again.
            for (ImageView view : views) if (view.getDrawable() == null) return false;
            return true;
        });
    }

    static ImageView thumbnail(RecyclerView grid, int position) {
        return (ImageView) grid.getChildAt(position).findViewById(R.id.thumbnail);
    }

    /** Long-presses the view and picks the context menu item with the given title. */
    static void chooseContextItem(View view, int titleRes) {
        view.performLongClick();
        // The context menu shows as a framework AlertDialog that lists item titles, so the item is
        // found by matching its title text.
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String title = view.getContext().getString(titleRes);
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(items).performItemClick(i);
                // Idling runs whatever the item's handler posted to the main looper before the
                // caller checks results.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no context item " + title);
    }

    static byte[] asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(GALLERY + name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
