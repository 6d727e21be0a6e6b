/*
 * Robolectric tests of the dashboard base built from small subclasses. Screen, with its action bar
 * shown, checks the options menu's share, about and Up handling and the config index.
 * BarlessScreen hides the bar and checks that the index is skipped.
 */
package com.mivorio.dev337735.app676850;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DashboardActivity is made for subclasses; Screen is the plainest one.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Each hook is fixed: the photo index layout, no parent, a content ad shown, and a class list
     * that places this screen second.
     */
    public static class Screen extends DashboardActivity {
        @Override protected boolean shouldHideActionBar() { return false; }
        @Override protected boolean shouldShowContentAd() { return true; }
        @Override protected boolean isContentActivity() { return false; }
        @Override protected boolean configureActivity() { return true; }
        @Override protected void initContentView() { setContentView(R.layout.photo_index_main); }
        @Override public String[] getActivityClasses() { return new String[] {"Gallery105978", "DashboardTest$Screen"}; }
    }

    public static class BarlessScreen extends Screen {
        @Override protected boolean shouldHideActionBar() { return true; }
    }

    @Test
    public void menuSharesTheAppShowsAboutAndHasNoUpWithoutAParent() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The screen's own entry sits at index 1 of getActivityClasses, which is the value
        // expected here.
        assertEquals(1, screen.configIndex);
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.about));
        assertNotNull(menu.findItem(R.id.share).getIcon());

        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.share)));
        // The share item starts a chooser, and the wrapped ACTION_SEND travels in the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + screen.getPackageName()));

        assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.about)));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The message is about_version formatted with the package's version name.
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());

        // Up on a screen without a manifest parent returns false, and nothing is started.
        assertFalse(screen.onOptionsItemSelected(new RoboMenu(screen).add(0, android.R.id.home, 0, "Up")));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aHiddenBarSkipsTheConfigIndex() {
        BarlessScreen screen = Robolectric.buildActivity(BarlessScreen.class).setup().get();
        assertFalse(screen.getSupportActionBar().isShowing());
        // With shouldHideActionBar true, configIndex stays at -1 instead of taking the screen's
        // place in the class list.
        assertEquals(-1, screen.configIndex);
    }
}
