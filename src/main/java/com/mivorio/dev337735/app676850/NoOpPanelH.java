/*
 * A ViewDelegate that does nothing: it reports itself disabled, rejects every view, declines to
 * create any panel and returns panel type 0 for every call.
 */
package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpPanelH extends ViewDelegate {
    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean canHandleView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean onCreatePanel(Activity activity, ViewGroup contentParent, int panelId) {
        return false;
    }

    @Override
    protected final int getPanelType() {
        return 0;
    }
}
