/*
 * Tests the photo viewer, a four-page pager usually opened by tapping a grid thumbnail. It checks
 * the page content and up navigation, the starting page for a missing or out-of-range index,
 * sharing and wallpaper export with the storage permission, sharing from the photo's context menu,
 * and how the captions toggle animates the current page while setting the others at once,
 * including after recreation and paging. The helpers reach a page's view through the adapter's
 * instantiateItem.
 */
package com.mivorio.dev337735.app676850;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /** Taps the grid's thumbnail at the position and opens the viewer that the tap starts. */
    private static Gallery105978_Content openFromGrid(int position) throws Exception {
        // The launched activity is the grid, so it is cast to reach its recycler.
        Gallery105978 gallery = (Gallery105978) AppDriver.launch();
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performClick();
        return AppDriver.follow(gallery, Gallery105978_Content.class);
    }

    private static View page(Gallery105978_Content viewer, int position) {
        // instantiateItem gives back the page's fragment, whose view holds the photo and caption
        // panel.
        return ((PhotoViewerFragment) viewer.photoAdapter.instantiateItem(viewer.viewPager, position)).getView();
    }

    private static int captionVisibility(Gallery105978_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void pagerShowsTheTappedPhotoWithItsTitleAndCaptionAndLeadsUpToTheGrid() throws Exception {
        // A middle position and the last one are both checked.
        for (int position : new int[] {1, 3}) {
            Gallery105978_Content viewer = openFromGrid(position);
            assertEquals(4, viewer.photoAdapter.getCount());
            assertEquals(position, viewer.viewPager.getCurrentItem());
            View page = page(viewer, position);
            // Title and caption are the strings at the tapped position in the two string arrays.
            assertEquals(viewer.getResources().getStringArray(R.array.Gallery105978_photo_titles)[position],
                    ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertEquals(viewer.getResources().getStringArray(R.array.Gallery105978_photo_captions)[position],
                    ((TextView) page.findViewById(R.id.caption)).getText().toString());
            assertEquals(View.VISIBLE, captionVisibility(viewer, position));
            // Waits for the page's photo to finish loading.
            AppDriver.idleUntilLoaded((ImageView) page.findViewById(R.id.photo));

            assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // Home starts the grid activity and finishes the viewer.
            shadowOf(viewer).clickMenuItem(android.R.id.home);
            Intent up = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Gallery105978.class.getName(), up.getComponent().getClassName());
            assertTrue(viewer.isFinishing());
        }
    }

    @Test
    public void withoutAnExtraTheFirstPageShowsAndOutOfRangeStopsAtTheLast() {
        // With no index extra the viewer starts on the first page.
        Gallery105978_Content viewer = Robolectric.buildActivity(Gallery105978_Content.class, new Intent()).setup().get();
        assertEquals(0, viewer.viewPager.getCurrentItem());

        // An index of 9 with four pages stops at the last page, 3.
        viewer = Robolectric.buildActivity(Gallery105978_Content.class, new Intent().putExtra("index_position", 9)).setup().get();
        assertEquals(3, viewer.viewPager.getCurrentItem());
        // A scroll report at the last page with no offset only has to complete without throwing.
        viewer.onPageScrolled(3, 0f, 0);
    }

    @Test
    public void optionsShareAndSetAsWallpaperActOnTheCurrentPage() throws Exception {
        Gallery105978_Content viewer = openFromGrid(2);
        shadowOf(viewer).clickMenuItem(R.id.share);
        // Sharing goes through a chooser, whose EXTRA_INTENT holds the send intent; page 2 shares
        // photo_3.jpg.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(AppDriver.PROVIDER + AppDriver.GALLERY + "photo_3.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        // Without the storage permission, setting a wallpaper asks for it with request code 2.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        // Drains the started-activity queue so that the next check sees only what the permission
        // result starts.
        shadowOf(viewer).getNextStartedActivity();
        // Empty grant results count as a refusal, so nothing is started.
        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[0]);
        assertNull(shadowOf(viewer).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, the photo is copied to the pictures directory and offered
        // through an ATTACH_DATA chooser.
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "American Flag/wallpaper.jpg");
        // The exported file holds the exact bytes of the page's photo.
        assertArrayEquals(AppDriver.asset("photo_3.jpg"), Files.readAllBytes(exported.toPath()));
    }

    @Test
    @Config(shadows = GalleryTest.EmptySecondPhoto.class)
    public void anEmptyPhotoEntryHasNothingToShare() throws Exception {
        // For the emptied entry both the share menu item and the context menu share start nothing.
        Gallery105978_Content viewer = openFromGrid(1);
        shadowOf(viewer).clickMenuItem(R.id.share);
        AppDriver.chooseContextItem(page(viewer, 1).findViewById(R.id.photo), R.string.photo_context_menu_share);
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void captionsToggleSlidesTheCurrentPageAndSetsTheOthersAtOnce() throws Exception {
        Gallery105978_Content viewer = openFromGrid(1);
        View current = page(viewer, 1).findViewById(R.id.caption_panel);
        // Turning captions off animates the current page's panel but hides the others' panels at
        // once.
        shadowOf(viewer).clickMenuItem(R.id.captions);

        assertNotNull(current.getAnimation());
        // The animated panel stays visible until its slide ends.
        assertEquals(View.VISIBLE, current.getVisibility());
        assertEquals(View.GONE, captionVisibility(viewer, 0));
        assertEquals(View.GONE, captionVisibility(viewer, 2));
        // After 400 ms the slide has finished and the panel is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, current.getVisibility());

        // A page reached later also shows its caption hidden.
        viewer.viewPager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, captionVisibility(viewer, 3));
    }

    @Test
    public void captionStateSurvivesRecreation() throws Exception {
        ActivityController<Gallery105978_Content> controller = Robolectric.buildActivity(
                Gallery105978_Content.class, new Intent().putExtra("index_position", 1)).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        // The hidden-captions choice carries over when the activity is recreated.
        controller.recreate();
        Gallery105978_Content viewer = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, captionVisibility(viewer, 1));

        shadowOf(viewer).clickMenuItem(R.id.captions);
        // Toggling again shows the caption straight away.
        assertEquals(View.VISIBLE, captionVisibility(viewer, 1));
    }

    @Test
    public void longPressOnThePhotoOffersShareForTheCurrentPage() throws Exception {
        Gallery105978_Content viewer = openFromGrid(3);
        // Page 3 shares photo_4.jpg through the photo's long-press menu.
        AppDriver.chooseContextItem(page(viewer, 3).findViewById(R.id.photo), R.string.photo_context_menu_share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(AppDriver.PROVIDER + AppDriver.GALLERY + "photo_4.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pagingBringsThePageCaptionBackInStep() throws Exception {
        Gallery105978_Content viewer = openFromGrid(0);
        // Captions are turned off, then page 1's panel is forced visible without animation, so
        // that page is out of step.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        ((PhotoViewerFragment) viewer.photoAdapter.instantiateItem(viewer.viewPager, 1)).setCaptionsVisible(true, false);
        // The pager itself is set as a marker, so clearing it shows the page change was handled.
        viewer.viewPager.currentView = viewer.viewPager;

        viewer.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // After paging, the marker is cleared and page 1's caption is hidden again to match.
        assertNull(viewer.viewPager.currentView);
        assertEquals(View.GONE, captionVisibility(viewer, 1));
    }
}
