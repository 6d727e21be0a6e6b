/*
 * An ImageView that sizes itself from its drawable's proportions. The constructor reads XML
 * attributes: which intrinsic sides to honour, an optional ancestor id and width and height ratios
 * for that ancestor. onMeasure takes the space offered minus padding and may cap it by a fraction
 * of that ancestor's size. It then builds exact measure specs so the drawable's aspect ratio is
 * kept. When no flag is set, there is no drawable or the intrinsic size is unknown, it falls back
 * to ImageView's own measuring.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
	private final boolean useIntrinsicWidth;
	private final boolean useIntrinsicHeight;
	/**
	 * Resource id of an ancestor whose size caps this view, or -1 when none was given.
	 */
	private final int ratioParentId;
	/**
	 * Fraction of the ancestor's width or height that may be used; both default to 1.0, and if
	 * both stay 1.0 the ancestor is never looked up.
	 */
	private final double widthRatio;
	private final double heightRatio;

	@SuppressWarnings("unused")
	public AspectRatioImageView(Context context, AttributeSet attrs) {

		// Uses a default style of 0, so only the XML attributes and theme apply.
		this(context, attrs, 0);

	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, ResourceStyles.Styleable.AspectRatioImageView, defStyle, 0);
		
		// intrinsicSides is a bit flag: 1 uses intrinsic width, 2 uses intrinsic height, 3 uses both.
		useIntrinsicWidth = (a.getInt(R.styleable.AspectRatioImageView_intrinsicSides, 0) & 1) == 1;
		useIntrinsicHeight = (a.getInt(R.styleable.AspectRatioImageView_intrinsicSides, 0) & 2) == 2;
		// -1 is the sentinel that turns off the ancestor search in onMeasure.
		ratioParentId = a.getResourceId(R.styleable.AspectRatioImageView_ratioParent, -1);
		widthRatio = a.getFloat(R.styleable.AspectRatioImageView_parentWidthRatio,1.0f);
		heightRatio = a.getFloat(R.styleable.AspectRatioImageView_parentHeightRatio, 1.0f);

		// Every value has already been copied into final fields, so the shared TypedArray can be
		// handed back here.
		a.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Account for padding as much as needed
	    int hPadding = getPaddingLeft() + getPaddingRight();
	    int vPadding = getPaddingTop() + getPaddingBottom();
	    
	    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
	    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
	    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
	    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Available content size. It starts as the spec size minus padding and may shrink below
        // when a ratio ancestor is found.
        double sizeW = MeasureSpec.getSize(widthMeasureSpec) - hPadding;
        double sizeH = MeasureSpec.getSize(heightMeasureSpec) - vPadding;

	    // The ancestor only matters when an id was set and at least one ratio differs from 1.0.
	    if (ratioParentId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
	        // Find our parent by ID
            View parent = (View) this.getParent();
            // Walks up the parent chain and stops at the first ancestor whose id matches; if none
            // matches, the sizes stay as they are.
            while (parent != null) {
                if (parent.getId() == ratioParentId) {
                    // Found our parent.  Determine width and height if we have any size
                    ViewGroup.LayoutParams params = parent.getLayoutParams();
                    double parentWidth = -1;
                    double parentHeight = -1;
                    if (params != null) {
                        // A positive layout width is a fixed pixel size; MATCH_PARENT and
                        // WRAP_CONTENT are negative, so the ancestor's last measured width is used
                        // instead.
                        if (params.width > 0) {
                            parentWidth = (params.width * widthRatio) - hPadding;
                        }
                        else {
                            parentWidth = (parent.getMeasuredWidth() * widthRatio) - hPadding;
                        }

                        if (params.height > 0) {
                            parentHeight = (params.height * heightRatio) - vPadding;
                        }
                        else {
                            parentHeight = (parent.getMeasuredHeight() * heightRatio) - vPadding;
                        }

                        // Caps apply only when the derived size is positive and smaller. Example:
                        // ancestor width 1000, widthRatio 0.5, hPadding 20 gives 480, so an
                        // offered 700 becomes 480.
                        sizeH = parentHeight > 0 && sizeH > parentHeight ? parentHeight : sizeH;
                        sizeW = parentWidth > 0 && sizeW > parentWidth ? parentWidth : sizeW;
                    }
                    break;
                }

                parent = (View) parent.getParent();
            }
        }

	    Drawable drawable = getDrawable();
	    if (drawable != null) {
	        if (useIntrinsicWidth && (useIntrinsicHeight)) {
    	        double drawableWidth = drawable.getIntrinsicWidth();
    	        double drawableHeight = drawable.getIntrinsicHeight();

    			// Image view will scroll if loaded image is larger than its size
    			if (drawableWidth <= 0.0 || drawableHeight <= 0.0) {
    				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    			}
    			else {
    	            // The scale that fits both sides inside the available box. Example: box
    	            // 300x400, drawable 600x400, ratios 0.5 and 1.0, min 0.5, result 300x200 plus
    	            // padding. abs turns a negative available size (padding larger than the spec)
    	            // into its magnitude.
    	            double ratio = Math.min(Math.abs(sizeW / drawableWidth), Math.abs(sizeH / drawableHeight));

    	            // Adding 0.5 before the int cast rounds the positive result to the nearest
    	            // pixel. widthSize and heightSize now hold measure specs, not sizes.
    	            int scaledSize = (int) (ratio * drawableWidth + 0.5);
    	            int paddedSize = scaledSize + hPadding;
    	            widthSize = MeasureSpec.makeMeasureSpec(paddedSize, MeasureSpec.EXACTLY);
    	            
    	            scaledSize = (int) (ratio * drawableHeight + 0.5);
    	            paddedSize = scaledSize + vPadding;
    	            heightSize = MeasureSpec.makeMeasureSpec(paddedSize, MeasureSpec.EXACTLY);
    	            
    	            super.onMeasure(widthSize, heightSize);
    			}
	        }
	        else if (useIntrinsicWidth) {
    	        double drawableWidth = drawable.getIntrinsicWidth();
    	        double drawableHeight = drawable.getIntrinsicHeight();

    			// Image view will scroll if loaded image is larger than its size
    			if (drawableWidth <= 0.0) {
    				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    			}
    			else {
    	            // Keeps the offered width spec and derives the height from the drawable ratio.
    	            // Example: sizeW 300, drawable 600x400, height 200 plus vertical padding, as
    	            // an EXACTLY spec.
    	            double exactSize = sizeW * drawableHeight/drawableWidth;
                    int scaledSize = (int) (exactSize + 0.5);
                    int paddedSize = scaledSize + vPadding;
                    heightSize = MeasureSpec.makeMeasureSpec(paddedSize, MeasureSpec.EXACTLY);
    	            super.onMeasure(widthMeasureSpec, heightSize);
    			}
	        }
	        else if (useIntrinsicHeight) {
    	        double drawableWidth = drawable.getIntrinsicWidth();
    	        double drawableHeight = drawable.getIntrinsicHeight();

    			// Image view will scroll if loaded image is larger than its size
    			if (drawableHeight <= 0.0) {
    				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    			}
    			else {
    	            // Keeps the offered height spec and derives the width. Example: sizeH 400,
    	            // drawable 200x100, width 800 plus horizontal padding.
    	            double exactSize = sizeH * drawableWidth/drawableHeight;
                    int scaledSize = (int) (exactSize + 0.5);
                    int paddedSize = scaledSize + hPadding;
                    widthSize = MeasureSpec.makeMeasureSpec(paddedSize, MeasureSpec.EXACTLY);
    	            super.onMeasure(widthSize, heightMeasureSpec);
    			}
	        }
	        else {
	            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        }
	    }
	    else // Don't have a drawable yet
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

	}
}
