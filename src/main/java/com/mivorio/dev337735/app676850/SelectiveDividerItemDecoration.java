/*
 * RecyclerView decoration that draws the theme's list divider before chosen items of a vertical or
 * horizontal list and adds spacing at the list's ends. getItemOffsets reserves room for the
 * divider plus padding in front of each item whose view holder answers true through
 * DividerVisibilityCheck. onDraw then paints the divider for those same items, so both rely on the
 * same per-item choice from shouldDrawDivider.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SelectiveDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable dividerDrawable;
    private int orientation;
    /**
     * Answer given for view holders that don't implement DividerVisibilityCheck; it holds false
     * unless assigned.
     */
    private boolean skipFirstDivider;

    /**
     * When true, the leading spacing goes to position 1 instead of position 0; the constructor
     * sets it true.
     */
    private boolean hasLeadingDivider;

    /**
     * Extra space in pixels before the first item and after the last item.
     */
    private int dividerSpacing;

    /**
     * Extra space in pixels added in front of every item that shows a divider.
     */
    private int dividerPadding;

    public SelectiveDividerItemDecoration(Context context, AttributeSet attrs, int orientation){
        // Reads android.R.attr.listDivider from the theme; the array is recycled at once, since
        // only the drawable is kept.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.listDivider });
        dividerDrawable = a.getDrawable(0);
        a.recycle();
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL){
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        hasLeadingDivider = true;
        dividerPadding = context.getResources().getDimensionPixelOffset(R.dimen.material_padding);
        dividerSpacing = dividerPadding;
    }

    private boolean shouldDrawDivider(View child, RecyclerView parent){
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        if (holder instanceof DividerVisibilityCheck){
            return ((DividerVisibilityCheck) holder).isDividerVisible();
        } else {
            return skipFirstDivider;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int leadSpacing = 0;
        int trailSpacing = 0;
        // Leading spacing goes to the first item after the leading slot, and trailing spacing to
        // the last item; in a two-item list with hasLeadingDivider, position 1 is both and gets
        // only the leading spacing.
        if (position == (hasLeadingDivider ? 1 : 0)) {
            leadSpacing = dividerSpacing;
        } else if (position == (parent.getAdapter().getItemCount() - 1)) {
            trailSpacing = dividerSpacing;
        }
        // Position 0 never gets a divider. For example, vertical with a 1 pixel divider and 16
        // pixel padding and spacing: position 1 showing a divider gets a top offset of 1 + 16 + 16
        // = 33, and a middle item showing one gets 1 + 16 = 17.
        if (position > 0 && shouldDrawDivider(view, parent)) {
            leadSpacing += dividerPadding;
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, dividerDrawable.getIntrinsicHeight(), 0, 0);
                outRect.set(0, dividerDrawable.getIntrinsicHeight() + leadSpacing,
                        0, trailSpacing);
            } else {
                outRect.set(dividerDrawable.getIntrinsicWidth(), 0, 0, 0);
                outRect.set(dividerDrawable.getIntrinsicWidth() + leadSpacing,
                        0, trailSpacing, 0);
            }
        } else {
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Without a divider, only the end spacing, if any, is reserved.
                outRect.set(0, leadSpacing, 0, trailSpacing);
            } else {
                outRect.set(leadSpacing, 0, trailSpacing, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int start;
        int end;
        // start and end bound every divider across the scrolling axis.
        if (orientation == LinearLayoutManager.VERTICAL) {
            start = parent.getPaddingLeft();
            end = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            int dividerHeight = dividerDrawable.getIntrinsicHeight();

            // Starts at child index 1, so the first attached child gets no divider drawn, whatever
            // its adapter position.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (shouldDrawDivider(child, parent)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    // Adding 0.5 before truncating rounds the translation, for example 2.6 to 3,
                    // so the divider follows the child during item animations.
                    int tY = (int) (child.getTranslationY() + 0.5f);
                    int top = (child.getTop() - params.topMargin) + tY;
                    int bottom = top + dividerHeight;

                    dividerDrawable.setBounds(start, top, end, bottom);
                    dividerDrawable.draw(c);
                }
            }
        } else {
            start = parent.getPaddingTop();
            end = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            int dividerWidth = dividerDrawable.getIntrinsicWidth();

            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (shouldDrawDivider(child, parent)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    int tX = (int) (child.getTranslationX() + 0.5f);
                    int l = (child.getLeft() - params.leftMargin) + tX;
                    int r = l + dividerWidth;

                    dividerDrawable.setBounds(l, start, r, end);
                    dividerDrawable.draw(c);
                }
            }
        }
    }

    /**
     * Implemented by view holders to decide, item by item, whether a divider is drawn and its
     * space reserved.
     */
    public interface DividerVisibilityCheck {
        boolean isDividerVisible();
    }
}
