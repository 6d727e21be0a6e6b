/*
 * Gives every item a gap of about 2dp on all sides and pads the RecyclerView by the same amount,
 * so the gaps between items and at the edges are equal.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context c) {
        // Converts 2dp to whole pixels: a density of 2.625 gives 5.25 + 0.5 = 5.75, truncated to
        // 5.
        spacing = (int)(c.getResources().getDisplayMetrics().density * 2.0f + 0.5);
    }

    @Override
    public final void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is compared; setClipToPadding(false) lets items scroll into the
        // padded border.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
