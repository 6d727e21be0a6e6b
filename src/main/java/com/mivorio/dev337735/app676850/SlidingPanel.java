/*
 * LinearLayout that shows and hides itself by sliding in from, and out to, its bottom edge.
 * setPanelVisible records the requested state in panelVisible and does nothing when asked for the
 * state already recorded. Hiding with animation combines the slide with a fade, and the view
 * becomes GONE only when hideAnimationListener sees the animation end.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

	/**
	 * Length in milliseconds of the show or hide animation, read from slideDuration with a default
	 * of 300.
	 */
	private int animationDuration = 300;

	/**
	 * Requested state rather than measured visibility; it starts false, so a first call to hide is
	 * ignored even if the panel is on screen.
	 */
	private boolean panelVisible = false;
	private Animation fadeAnimation = null;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, ResourceStyles.Styleable.SlidingPanel, 0, 0);
		animationDuration = a.getInt(R.styleable.SlidingPanel_slideDuration, 300);
		a.recycle();

		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	public final void setPanelVisible(boolean visible, boolean animate) {
		if (visible != panelVisible) {
			// Measured before anything changes: hiding is animated only when some part of the
			// panel is on screen, and otherwise the panel goes GONE at once.
			boolean isVisible = getLocalVisibleRect(new Rect());

			AnimationSet showHideAnimation = new AnimationSet(true);
			TranslateAnimation slideAnimation = null;

			panelVisible = visible;
			if (panelVisible) {
                // Showing pins the panel at full width to the bottom of a RelativeLayout parent,
                // sized to its content.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				setLayoutParams(layoutParams);
				setVisibility(View.VISIBLE);
				if (animate) {
					// Starts one panel height below its place and slides up; before the first
					// layout getHeight() is 0, so no movement is visible.
					slideAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
				}
			} else {
				if (animate && isVisible) {
					slideAnimation = new TranslateAnimation(0, 0, 0, getHeight());
					slideAnimation.setAnimationListener(hideAnimationListener);
					showHideAnimation.addAnimation(fadeAnimation);
				} else {
					setVisibility(View.GONE);
				}
			}

			if (animate && slideAnimation != null) {
				showHideAnimation.addAnimation(slideAnimation);
				// The set shares its accelerating interpolator with its children, and setDuration
				// applies to each child, so the slide and the fade run in step.
				showHideAnimation.setDuration(animationDuration);
				showHideAnimation
					.setInterpolator(new AccelerateInterpolator(1.0f));
				startAnimation(showHideAnimation);
			}
		}
	}

	Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {
		@Override
		public final void onAnimationEnd(Animation animation) {
			setVisibility(View.GONE);
		}

		@Override
		public final void onAnimationStart(Animation animation) {
			// Nothing to do.
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {
			// Nothing to do.
		}
	};

    /**
     * Parcel form holding a visibility value; the constructor must read in the order writeToParcel
     * writes, superclass state first.
     */
    static class SavedState extends BaseSavedState {
        int visibility;

        private SavedState(Parcel in) {
            super(in);
            visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
