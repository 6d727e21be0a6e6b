/*
 * GridLayoutManager that, on tablets, changes the requested column count so item widths stay near
 * a width derived from the screen. The attached RecyclerView is held weakly in recyclerRef; it is
 * set on attach and cleared on detach. calculateSpanCount reads it, and when the view has no width
 * yet it registers a one-shot global-layout listener to recompute later. setSpanCount records
 * every value in columnCount, which the recomputations pass in as the requested count.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * An empty reference means detached; calculateSpanCount then returns the requested count
     * unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);
    protected int columnCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        columnCount = spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerRef = new WeakReference<>(view);
        // The reference must be stored first because calculateSpanCount reads it. The result goes
        // through setSpanCount, so it also becomes columnCount.
        setSpanCount(calculateSpanCount(columnCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerRef = new WeakReference<>(null);
    }

    protected final class SpanCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        @SuppressWarnings("WeakerAccess")
        public SpanCountListener(RecyclerView view) {
            recyclerView = view;
        }

        @SuppressWarnings("deprecation")
        @Override
        public final void onGlobalLayout() {
            // Removes itself before recomputing, so each registration runs once. Below Jelly Bean
            // the older method name is used, because the newer one does not exist there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            else
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            //noinspection ConstantConditions
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Assumes the RecyclerView's layout manager is a GridLayoutManager, and reads the
            // requested count from the enclosing manager's columnCount.
            layoutManager.setSpanCount(calculateSpanCount(ColumnGridLayoutManager.this.columnCount));
        }
    }

    protected final int calculateSpanCount(int desiredSpanCount) {
        int finalSpanCount = desiredSpanCount;
        int itemWidth;

        // On tablets, figure out how many columns fit based on the target span width
        RecyclerView parent = recyclerRef.get();
        if (parent != null) {
            if (parent.getWidth() == 0) { // Can't get the width yet. Wait until its loaded.
                // The requested count is returned for now; the listener applies the computed one
                // after layout.
                parent.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountListener(parent));
            }
            else {
                Context context = parent.getContext();
                if (DeviceUtils.isTablet(context)) {
                    int parentWidth = parent.getWidth();
                    // Target item width is the screen width split by the requested count, so
                    // desiredSpanCount must be nonzero here.
                    int targetWidth = DeviceUtils.getScreenWidth(context) / desiredSpanCount;
                    int spanCount = desiredSpanCount;
                    int newDiff = Integer.MAX_VALUE;
                    int lastDiff = Integer.MAX_VALUE;

                    // Tries counts from desired to desired+8 and keeps the count whose item width
                    // is nearest the target. Example: screen 1200, desired 3, target 400, parent
                    // 2000; widths 666, 500, 400 and 333 give diffs 266, 100, 0 and 67, so the
                    // result is 5.
                    for (int spanDelta = 0; spanDelta < 9; spanDelta++) {
                        itemWidth = parentWidth / (desiredSpanCount + spanDelta);
                        newDiff = Math.abs(itemWidth - targetWidth);

                        if (newDiff < lastDiff) {
                            spanCount = desiredSpanCount + spanDelta;
                            lastDiff = newDiff;
                            continue;
                        }
                        // Equal differences fall through and the loop goes on; a larger difference
                        // ends the search early.
                        if (newDiff > lastDiff) {
                            break;
                        }
                    }

                    finalSpanCount = spanCount;
                }
            }
        }


        return finalSpanCount;
    }

}
