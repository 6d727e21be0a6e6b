/*
 * Launches the app, waits until every thumbnail that the grid has laid out has finished loading,
 * then draws the whole window into a bitmap and writes it out as PNG. The path is relative, so it
 * lands under the directory the test runs from.
 */
package com.mivorio.dev337735.app676850;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the phone would, lets the thumbnails load and saves the window to
 * target/screenshots/gallery.png. Not part of the suite: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = AppDriver.launch();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Only the rows the grid currently has as children are waited on.
        for (int i = 0; i < grid.getChildCount(); i++) {
            AppDriver.idleUntilLoaded(AppDriver.thumbnail(grid, i));
        }

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing comes after the loads, so the thumbnails appear in the image.
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/gallery.png");
        // The directory is created first so that opening the file stream does not fail on a
        // missing parent.
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
