/*
 * ImageView that colours its drawable from a tintList ColorStateList attribute through a SRC_IN
 * colour filter. When the list is stateful, it re-applies the colour whenever the view's drawable
 * state changes.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // tintMode is set before loadAttributes because applyTint reads it at the end of loading.
        tintMode = PorterDuff.Mode.SRC_IN;
        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tintMode = PorterDuff.Mode.SRC_IN;
        loadAttributes(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // A state with no matching colour yields 0, which under SRC_IN renders the drawable
            // fully transparent.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, ResourceStyles.Styleable.TintableImageView, defStyle, 0);
                int res = a.getResourceId(R.styleable.TintableImageView_tintList, 0);
                // A resource reference is loaded through AppCompatResources; an inline colour
                // value falls back to getColorStateList.
                if (res != 0) {
                    tintList = AppCompatResources.getColorStateList(context, res);
                } else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tintList);
                }
                a.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            // Ignore
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Lists that are not stateful are applied once in loadAttributes and need no update here.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
