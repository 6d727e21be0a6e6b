package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hooks through which a delegate can take over an activity's views and panels.
 */
public abstract class ViewDelegate {
    protected abstract boolean isEnabled();

    protected abstract boolean canHandleView(Activity activity, View view);

    public abstract boolean onCreatePanel(Activity activity, ViewGroup contentParent, int panelId);

    protected abstract int getPanelType();
}
