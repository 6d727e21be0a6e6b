/*
 * Tints a menu item's icon in place, and does nothing when the item or its icon is null.
 */
package com.mivorio.dev337735.app676850;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintMenuIcon(MenuItem menuItem, int color) {
        if (menuItem != null) {
            Drawable drawable = menuItem.getIcon();
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                // mutate() gives the wrapped icon its own state, so the tint does not spread to
                // other drawables loaded from the same resource.
                DrawableCompat.setTint(drawable.mutate(), color);
                menuItem.setIcon(drawable);
            }
        }
    }
}
