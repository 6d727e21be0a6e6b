/*
 * Tests the app's photo provider from outside, through the application's ContentResolver, for two
 * of the gallery photos. A query gives one row with name, size, MIME type and data columns, the
 * type is JPEG, streams give the exact asset bytes, an unknown name is not found, and insert,
 * update and delete leave everything as it was.
 */
package com.mivorio.dev337735.app676850;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Reads the shared photos as the app that receives a share does: through a ContentResolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    /**
     * Two photos are checked so the results are not tied to one file.
     */
    private static final String[] PHOTOS = {"photo_1.jpg", "photo_4.jpg"};
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static Uri uri(String photo) {
        // Content URIs are the provider prefix, then the gallery path, then the file name.
        return Uri.parse(AppDriver.PROVIDER + AppDriver.GALLERY + photo);
    }

    @Test
    public void queryGivesOneRowDescribingThePhoto() throws Exception {
        for (String photo : PHOTOS) {
            try (Cursor cursor = resolver.query(uri(photo), null, null, null, null)) {
                assertEquals(1, cursor.getCount());
                cursor.moveToFirst();
                assertEquals(photo, cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                // The size column equals the length of the bundled asset's bytes.
                assertEquals(AppDriver.asset(photo).length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
                assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)));
                // The data column holds the bare file name, not a path.
                assertEquals(photo, cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
            }
        }
    }

    @Test
    public void typeIsJpeg() {
        assertEquals("image/jpeg", resolver.getType(uri(PHOTOS[0])));
    }

    @Test
    public void openInputStreamGivesThePhotoBytes() throws Exception {
        for (String photo : PHOTOS) {
            try (InputStream in = resolver.openInputStream(uri(photo))) {
                byte[] expected = AppDriver.asset(photo);
                // The buffer is one byte longer than the photo, so any extra byte from the stream
                // would be read and the length check would fail.
                byte[] read = new byte[expected.length + 1];
                int length = 0;
                // Reads until the stream returns -1, or 0 once the buffer is full and no more room
                // is requested.
                for (int n; (n = in.read(read, length, read.length - length)) > 0; ) length += n;
                assertEquals(expected.length, length);
                assertArrayEquals(expected, java.util.Arrays.copyOf(read, length));
            }
        }
    }

    @Test
    public void aPathThatNamesNoPhotoIsNotFound() {
        Uri missing = uri("missing.jpg");
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The exception's message names the URI that could not be opened.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // A missing photo still gives a cursor, but one without a size column.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    @Test
    public void writesChangeNothing() throws Exception {
        ContentValues values = new ContentValues();
        values.put(OpenableColumns.DISPLAY_NAME, "other.jpg");
        // Insert gives no URI, while update and delete report zero rows.
        assertNull(resolver.insert(uri(PHOTOS[0]), values));
        assertEquals(0, resolver.update(uri(PHOTOS[0]), values, null, null));
        assertEquals(0, resolver.delete(uri(PHOTOS[0]), null, null));
        // The photo can still be read after the refused writes.
        try (InputStream in = resolver.openInputStream(uri(PHOTOS[0]))) {
            assertTrue(in.read() != -1);
        }
    }
}
