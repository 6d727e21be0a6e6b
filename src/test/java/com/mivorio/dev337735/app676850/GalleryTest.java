/*
 * Robolectric tests of the gallery as its user meets it. They cover the thumbnail grid, its sizing
 * and its caching, taps that open the viewer, and the long-press menu's share and set-as-wallpaper
 * paths. The wallpaper tests include the storage permission request, the rationale dialog, devices
 * that forbid wallpapers, and the fallbacks when no app takes the chooser. Each test starts from a
 * fresh launch in launch(), and exportDir is the public Pictures folder that wallpaper copies are
 * written to.
 */
package com.mivorio.dev337735.app676850;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The wallpaper path writes copies to public storage, so tests grant or withhold this
     * permission to steer it.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Application app;
    private Gallery105978 gallery;
    private RecyclerView grid;
    private File exportDir;

    @Before
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppDriver.launch resolves the launcher activity, which these tests expect to be
        // Gallery105978.
        gallery = (Gallery105978) AppDriver.launch();
        grid = gallery.findViewById(R.id.recycler);
        // Folder where exported wallpaper copies land; tests read files from it or check that it
        // was never made.
        exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "American Flag");
    }

    @Test
    public void gridShowsEachThumbnailSizedToTheDisplayAndCachesIt() throws Exception {
        String[] thumbnails = gallery.getResources().getStringArray(R.array.Gallery105978_photo_index_files);
        // One grid cell for each entry in the thumbnail list.
        assertEquals(thumbnails.length, grid.getAdapter().getItemCount());
        // 320x470 px: a third of 320 is 106, which fits 3.02 times, so 4 columns of 80.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(80, AppDriver.thumbnail(grid, 0).getLayoutParams().width);
        assertEquals(2, grid.getPaddingLeft());

        for (int i = 0; i < thumbnails.length; i++) {
            ImageView thumbnail = AppDriver.thumbnail(grid, i);
            AppDriver.idleUntilLoaded(thumbnail);
            // A cleared tag shows that the callback placed the image and released the path.
            assertNull(thumbnail.getTag());
            // A second load of the same path hits the cache and returns the very drawable on
            // screen; the null callback is never used because no decode is queued.
            assertSame(thumbnail.getDrawable(),
                    AdManager.getInstance(gallery).loadDrawable(AppDriver.GALLERY + thumbnails[i], null));
        }
    }

    @Test
    public void aLoadedImageGoesOnlyToTheViewThatStillNamesItsPath() {
        // Drives ImageViewCallback directly with a 4x4 bitmap, so no decode is involved.
        ImageView view = new ImageView(gallery);
        BitmapDrawable image = new BitmapDrawable(gallery.getResources(), android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        view.setTag("Gallery105978/other.jpg");
        // The tag names another asset, as on a recycled view, so the image is dropped and the view
        // stays empty.
        new ImageViewCallback(view, "Gallery105978/thumb.jpg").onBitmapLoaded(image);
        assertNull(view.getDrawable());

        // A tag that differs only in case still counts as a match, so the path comparison ignores
        // case; the callback sets the drawable and clears the tag.
        view.setTag("Gallery105978/THUMB.jpg");
        new ImageViewCallback(view, "Gallery105978/thumb.jpg").onBitmapLoaded(image);
        assertSame(image, view.getDrawable());
        assertNull(view.getTag());
    }

    @Test
    public void aDeviceThatForbidsWallpapersOffersOnlyShare() throws Exception {
        // Relaunches after changing the shadow, so the new screen builds its context menu under
        // the forbidding setting.
        shadowOf(android.app.WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(false);
        grid = ((Gallery105978) AppDriver.launch()).findViewById(R.id.recycler);
        grid.getChildAt(0).performLongClick();
        android.widget.ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Only one item remains: the share entry.
        assertEquals(1, items.getCount());
        assertEquals(gallery.getString(R.string.photo_context_menu_share), items.getAdapter().getItem(0).toString());
    }

    @Test
    public void tapOpensTheViewerAtThatPosition() {
        grid.getChildAt(2).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery105978_Content.class.getName(), next.getComponent().getClassName());
        // The viewer receives the tapped position in its index_position extra.
        assertEquals(2, next.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressShareOffersTheProviderUriOfThatPhoto() {
        // Positions 0 and 3 map to photo_1 and photo_4: the expected URI is the provider prefix,
        // the gallery folder and photo_(position + 1).jpg.
        for (int position : new int[] {0, 3}) {
            AppDriver.chooseContextItem(grid.getChildAt(position), R.string.photo_context_menu_share);
            Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(Uri.parse(AppDriver.PROVIDER + AppDriver.GALLERY + "photo_" + (position + 1) + ".jpg"),
                    send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void setAsWallpaperExportsUniqueCopiesAndOffersEachToSetAs() throws Exception {
        // Granted up front, so each export runs at once without a permission request.
        shadowOf(app).grantPermissions(STORAGE);
        for (int position : new int[] {1, 2}) {
            AppDriver.chooseContextItem(grid.getChildAt(position), R.string.photo_context_menu_wallpaper);
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            // Strips the trailing numeric row id so that only the MediaStore images base URI is
            // compared.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), attach.getData().toString().replaceAll("/\\d+$", ""));
        }
        // The first export takes wallpaper.jpg; the second finds that name taken and gets
        // wallpaper1.jpg. Each file holds the bytes of its asset: photo_2 for position 1 and
        // photo_3 for position 2.
        assertArrayEquals(AppDriver.asset("photo_2.jpg"), Files.readAllBytes(new File(exportDir, "wallpaper.jpg").toPath()));
        assertArrayEquals(AppDriver.asset("photo_3.jpg"), Files.readAllBytes(new File(exportDir, "wallpaper1.jpg").toPath()));
    }

    @Test
    public void withoutPermissionTheWallpaperWaitsForTheGrant() {
        AppDriver.chooseContextItem(grid.getChildAt(0), R.string.photo_context_menu_wallpaper);
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        // Without the grant, the item asks for storage permission under request code 2.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
        // Empties the queue of started activities, so later checks see only what the permission
        // result starts.
        shadowOf(gallery).getNextStartedActivity();

        // A denial starts nothing and writes no file.
        gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertFalse(new File(exportDir, "wallpaper.jpg").exists());

        // A later grant runs the held export: the file appears and a chooser starts.
        gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(exportDir, "wallpaper.jpg").exists());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void theRationaleDialogAsksBeforeTheRequest() {
        // With a rationale due, a dialog shows before any permission request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        AppDriver.chooseContextItem(grid.getChildAt(0), R.string.photo_context_menu_wallpaper);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog without requesting.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        AppDriver.chooseContextItem(grid.getChildAt(0), R.string.photo_context_menu_wallpaper);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button goes on to the request under code 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNothingToTakeTheChooserTheWallpaperIsSetDirectlyAndToastedOnce() {
        shadowOf(app).grantPermissions(STORAGE);
        // checkActivities makes startActivity throw when nothing resolves an intent, so here no
        // app takes the chooser.
        shadowOf(app).checkActivities(true);
        AppDriver.chooseContextItem(grid.getChildAt(0), R.string.photo_context_menu_wallpaper);
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Two ACTION_WALLPAPER_CHANGED broadcasts arrive, but the success toast must appear only
        // once.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNothingToTakeTheChooserTheSystemPickerIsTheFallback() {
        ComponentName picker = new ComponentName("com.example.wallpaper", "com.example.wallpaper.Picker");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(app).checkActivities(true);

        AppDriver.chooseContextItem(grid.getChildAt(3), R.string.photo_context_menu_wallpaper);
        // The started intent is the plain ACTION_SET_WALLPAPER that WallpaperFallback.launch
        // sends.
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    /** The photo list with an empty second entry: resources hand back their own String for it, never the "" literal. */
    @Implements(Resources.class)
    public static class EmptySecondPhoto extends ShadowResources {
        /**
         * The Resources instance behind this shadow, through which the framework method is
         * reached.
         */
        @RealObject private Resources real;

        @Implementation
        protected String[] getStringArray(int id) {
            // Goes through the reflector, because calling getStringArray on real directly would
            // land back in this shadow.
            String[] entries = reflector(ResourcesDirect.class, real).getStringArray(id);
            // Only the full-size photo list is changed; the thumbnail list keeps its entry, so the
            // grid still has a cell at position 1.
            if (id == R.array.Gallery105978_photo_files) entries[1] = new String();
            return entries;
        }

        @ForType(Resources.class)
        interface ResourcesDirect {
            @Direct String[] getStringArray(int id);
        }
    }

    @Test
    @Config(shadows = EmptySecondPhoto.class)
    public void anEmptyPhotoEntryHasNothingToShareOrSetAsWallpaper() {
        shadowOf(app).grantPermissions(STORAGE);
        AppDriver.chooseContextItem(grid.getChildAt(1), R.string.photo_context_menu_share);
        AppDriver.chooseContextItem(grid.getChildAt(1), R.string.photo_context_menu_wallpaper);
        // For the empty entry, neither share nor wallpaper starts anything.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // No export happened, so the folder was never created.
        assertFalse(exportDir.exists());
    }
}
