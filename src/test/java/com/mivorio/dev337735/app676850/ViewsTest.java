/*
 * Tests three custom views built from attribute sets: a panel that slides in and out, an image
 * view sized from its drawable's aspect ratio and an image view tinted from a colour or a state
 * list. Views are added to parents in a fresh activity, and timings are checked by idling the main
 * looper past each animation.
 */
package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static AttributeSetBuilder builder() {
        return Robolectric.buildAttributeSet();
    }

    @Test
    public void slidingPanelSlidesInAndOutOverItsDuration() {
        RelativeLayout parent = new RelativeLayout(activity);
        // The slide duration attribute sets the animation length to 120 ms.
        SlidingPanel panel = new SlidingPanel(activity, builder().addAttribute(R.attr.slideDuration, "120").build());
        panel.setMinimumHeight(50);
        parent.addView(panel);
        activity.setContentView(parent);

        panel.setPanelVisible(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Showing the panel aligns it to the bottom of its RelativeLayout parent.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(120, panel.getAnimation().getDuration());
        // Idling 200 ms lets the 120 ms slide finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        panel.setPanelVisible(false, true);
        Animation hide = panel.getAnimation();
        // The hide animation is a set of two animations.
        assertEquals(2, ((AnimationSet) hide).getAnimations().size());
        // The panel stays visible while it slides out.
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.setPanelVisible(false, true);
        // Hiding again while the hide runs keeps the same animation rather than starting a new
        // one.
        assertSame(hide, panel.getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Once the slide ends the panel is gone.
        assertEquals(View.GONE, panel.getVisibility());

        SlidingPanel plain = new SlidingPanel(activity, builder().build());
        parent.addView(plain);
        plain.setPanelVisible(true, true);
        // Without the attribute the duration is 300 ms.
        assertEquals(300, plain.getAnimation().getDuration());
    }

    /**
     * The drawable is 200 by 100, a 2:1 ratio, and the ancestor with the pager id is 400 by 400;
     * the view is measured with exact specs and its size returned.
     */
    private String measure(String sides, AttributeSetBuilder extra, int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(200);
        drawable.setIntrinsicHeight(100);
        AspectRatioImageView view = new AspectRatioImageView(activity, extra.addAttribute(R.attr.intrinsicSides, sides).build());
        FrameLayout ancestor = new FrameLayout(activity);
        ancestor.setId(R.id.pager);
        ancestor.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
        ancestor.addView(view);
        view.setImageDrawable(drawable);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void aspectRatioImageViewSizesFromTheDrawableWithinItsAncestor() {
        // With both sides free, 2:1 inside 300 by 300 gives 300 by 150.
        assertEquals("300x150", measure("width|height", builder(), 300, 300));
        // Sizing from the width gives height 300 / 2 = 150, ignoring the exact 400 height.
        assertEquals("300x150", measure("width", builder(), 300, 400));
        // Sizing from the height gives width 300 * 2 = 600, beyond the exact 400.
        assertEquals("600x300", measure("height", builder(), 400, 300));
        // half of the 400 wide ancestor caps the width at 200
        assertEquals("200x100", measure("width|height", builder().addAttribute(R.attr.ratioParent, "@id/pager")
                .addAttribute(R.attr.parentWidthRatio, "0.5"), 300, 300));
    }

    @Test
    public void tintableImageViewTintsFromAColourOrAStateList() {
        TintableImageView red = new TintableImageView(activity, builder().addAttribute(R.attr.tintList, "#FF0000").build());
        // A plain colour becomes a SRC_IN colour filter of that colour.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());

        TintableImageView stateful = new TintableImageView(activity,
                builder().addAttribute(R.attr.tintList, "@color/abc_primary_text_material_light").build());
        // Attaching the view gives it a drawable state to pick a colour for.
        activity.setContentView(stateful);
        int enabled = AppCompatResources.getColorStateList(activity, R.color.abc_primary_text_material_light)
                .getColorForState(stateful.getDrawableState(), 0);
        assertEquals(new PorterDuffColorFilter(enabled, PorterDuff.Mode.SRC_IN), stateful.getColorFilter());
        stateful.setEnabled(false);
        // Disabling the view changes its state, so the filter moves to another colour.
        assertNotEquals(new PorterDuffColorFilter(enabled, PorterDuff.Mode.SRC_IN), stateful.getColorFilter());
    }
}
