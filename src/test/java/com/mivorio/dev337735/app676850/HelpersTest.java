/*
 * Robolectric tests, drawing with native graphics, that check the app's small helpers one at a
 * time: the divider decoration's row offsets, the column grid's span count, menu icon tinting, the
 * colour maths, the cubic easing curve, the two-finger gesture state and the power-of-two bitmap
 * sampling. Each test builds its own views or inputs and reads back numbers or pixels. The layout
 * tests first idle the main looper so that a layout pass has run before they measure.
 */
package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity whose
     * content it can replace at will.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Lets the decoration see rows that ask for a divider; the plain anonymous holder in the
     * adapter below stands for rows that do not.
     */
    private static class DividedHolder extends RecyclerView.ViewHolder implements SelectiveDividerItemDecoration.DividerVisibilityCheck {
        DividedHolder(View view) { super(view); }
        @Override public boolean isDividerVisible() { return true; }
    }

    /** A laid-out list of three rows, and the offsets that the decoration gives each. */
    private String dividerOffsets(final boolean rowsAskForDividers) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(activity);
                // A minimum height keeps each row from measuring to zero when the list lays it
                // out.
                row.setMinimumHeight(20);
                // RecyclerView.ViewHolder is abstract, so the rows that ask for no divider use an
                // empty anonymous subclass.
                return rowsAskForDividers ? new DividedHolder(row) : new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 3; }
        });
        activity.setContentView(list);
        // Without idling, no layout pass has run and getChildAt would find no rows to hand to
        // getItemOffsets.
        shadowOf(Looper.getMainLooper()).idle();
        SelectiveDividerItemDecoration decoration = new SelectiveDividerItemDecoration(activity, null, LinearLayoutManager.VERTICAL);
        StringBuilder offsets = new StringBuilder();
        Rect rect = new Rect();
        for (int i = 0; i < 3; i++) {
            // The same Rect is reused for all three rows, each result is appended as top/bottom,
            // and a null state is passed.
            decoration.getItemOffsets(rect, list.getChildAt(i), list, null);
            offsets.append(rect.top).append('/').append(rect.bottom).append(' ');
        }
        // Trimming drops the trailing space after the last pair, so the strings compare exactly.
        return offsets.toString().trim();
    }

    @Test
    public void selectiveDividerSpacesTheEndsAndDividesRowsThatAskForIt() {
        // The divider's height comes from the theme rather than being written out, so the expected
        // offsets hold whatever drawable the theme supplies.
        TypedArray theme = activity.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        int divider = theme.getDrawable(0).getIntrinsicHeight();
        theme.recycle();
        // material_padding is 16 px here: edge spacing before row 1 and after the last row.
        assertEquals("0/0 " + (divider + 32) + "/0 " + (divider + 16) + "/16", dividerOffsets(true));
        // With no row asking, only the edge spacing is left: 16 above row 1 and 16 below the last
        // row.
        assertEquals("0/0 16/0 0/16", dividerOffsets(false));
        try {
            // Only the horizontal and vertical orientations are accepted; the AssertionError fires
            // only if the constructor lets 7 through, and it is not caught by the
            // IllegalArgumentException catch.
            new SelectiveDividerItemDecoration(activity, null, 7);
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Builds a grid asking for 3 columns inside a frame that fixes the list at 2000 by 100 px,
     * lays it out and reports the span count the manager settled on.
     */
    private int spanCountOnA2000pxList() {
        RecyclerView list = new RecyclerView(activity);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
        list.setLayoutManager(manager);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(list, new FrameLayout.LayoutParams(2000, 100));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getSpanCount();
    }

    @Test
    @Config(qualifiers = "w1000dp-h700dp-large-mdpi")
    public void onTabletsTheColumnsMatchTheScreensColumnWidth() {
        // 1000 px / 3 gives 333 px columns: 2000 px holds 6 of them.
        assertEquals(6, spanCountOnA2000pxList());
    }

    @Test
    public void onPhonesTheColumnCountStays() {
        // Under the default qualifiers the span count stays at the 3 given to the constructor,
        // even on a 2000 px wide list.
        assertEquals(3, spanCountOnA2000pxList());
    }

    @Test
    public void menuIconTinterTintsTheIconAndSkipsAMissingOne() {
        RoboMenuItem item = new RoboMenuItem(activity);
        // The first call comes before any icon is set and only has to return without throwing.
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        item.setIcon(new ColorDrawable(Color.WHITE));
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // A drawable draws only within its bounds, so they are set before drawing into the 2 by 2
        // bitmap.
        item.getIcon().setBounds(0, 0, 2, 2);
        item.getIcon().draw(new Canvas(bitmap));
        // The centre pixel is red rather than the icon's white, which shows the tint was applied
        // to the icon.
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
        // A null item is tolerated as well.
        MenuIconTinter.tintMenuIcon(null, Color.RED);
    }

    @Test
    public void colorUtilsMeasureDarkenAndJudge() {
        // CIEDE2000 reference pairs (Sharma, Wu and Dalal), the second across the 0/2 pi hue seam.
        assertEquals(2.0425, ColorUtils.colorDifference(new double[] {50, 2.6772, -79.7751}, new double[] {50, 0, -82.7485}), 1e-4);
        assertEquals(4.8045, ColorUtils.colorDifference(new double[] {50, -0.001, 2.49}, new double[] {50, 0.0009, -2.49}), 1e-4);
        // Two identical Lab colours have a difference of zero.
        assertEquals(0, ColorUtils.colorDifference(new double[] {60, 10, 10}, new double[] {60, 10, 10}), 1e-9);
        // White darkens to 0xCC in each channel: 255 becomes 204, which is 80 percent.
        assertEquals(0xFFCCCCCC, ColorUtils.darkenColor(Color.WHITE));
        assertTrue(ColorUtils.isDark(Color.BLUE));
        assertFalse(ColorUtils.isDark(Color.WHITE));
    }

    @Test
    public void easeOutCubicRunsFromZeroToTheChange() {
        // At time 0 the curve starts from zero.
        assertEquals(0f, Easing.easeOutCubic(0, 10, 4), 1e-6);
        // With change 10 over duration 4, at time 2: (2/4 - 1) cubed is -0.125, plus 1 gives
        // 0.875, times 10 gives 8.75.
        assertEquals(8.75f, Easing.easeOutCubic(2, 10, 4), 1e-6);
        // At the full duration the result reaches the whole change.
        assertEquals(10f, Easing.easeOutCubic(4, 10, 4), 1e-6);
    }

    /**
     * Builds an ACTION_MOVE with pointer ids 0 and 1 at the given points and time, both pointers
     * carrying the same pressure.
     */
    private static MotionEvent twoPointers(long time, float x0, float y0, float x1, float y1, float pressure) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        coords[0].pressure = coords[1].pressure = pressure;
        return MotionEvent.obtain(0, time, MotionEvent.ACTION_MOVE, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void multiTouchDetectorTracksSpanFocusTimeAndPressure() {
        MultiTouchDetector detector = new MultiTouchDetector(activity, new MultiTouchDetector.DefaultMultiTouchListener());
        // The previous event is set directly so that one update compares a known pair of events.
        detector.prevEvent = twoPointers(100, 100, 100, 300, 100, 0.5f);
        detector.updateStateByEvent(twoPointers(140, 100, 100, 400, 500, 0.8f));
        // Previous pointers at (100,100) and (300,100) are 200 apart; current ones at (100,100)
        // and (400,500) are 300 by 400 apart, so 500.
        assertEquals(200f, detector.getPreviousSpan(), 1e-4);
        assertEquals(500f, detector.getCurrentSpan(), 1e-4);
        // The focus is the midpoint of the current pointers, (250, 300).
        assertEquals(250f, detector.focusX, 1e-4);
        assertEquals(300f, detector.focusY, 1e-4);
        // The time delta is 140 minus 100, and both pressures are sums over the two pointers: 0.8
        // + 0.8 and 0.5 + 0.5.
        assertEquals(40, detector.timeDelta);
        assertEquals(1.6f, detector.pressure, 1e-4);
        assertEquals(1.0f, detector.prevPressure, 1e-4);
        // Resetting clears the stored previous event.
        detector.reset();
        assertNull(detector.prevEvent);
    }

    /**
     * Encodes a blank image of the given size as PNG and decodes it back through the sampling
     * decoder from a stream.
     */
    private static Bitmap decodeSampled(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return BitmapDecoder.decodeSampledBitmap(new ByteArrayInputStream(png.toByteArray()));
    }

    @Test
    public void bitmapDecoderSamplesByPowersOfTwoWithin1024() {
        // Halving 3000 by 2000 once gives 1500, still over 1024, so it is halved twice: a factor
        // of 4 gives 750 by 500.
        Bitmap large = decodeSampled(3000, 2000);
        assertEquals(750, large.getWidth());
        assertEquals(500, large.getHeight());
        // An image already 1024 wide is decoded at full size.
        assertEquals(1024, decodeSampled(1024, 600).getWidth());
    }
}
