/*
 * Read-only content provider that serves app assets by URI path: the path after its leading slash
 * names the asset. query returns one row of metadata whose type is always image/jpeg. It has a
 * size column only when the asset's length could be read. openAssetFile and openTypedAssetFile
 * return the asset descriptor or throw FileNotFoundException with a localized message. insert,
 * update and delete change nothing.
 */
package com.mivorio.dev337735.app676850;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider
{
	private AssetManager assetManager;
	
	private static String unableToOpenMessage(Uri uri)
	{
		return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
	}
	
	@Override
	public boolean onCreate()
	{
		Context context = getContext();
		// Caches the AssetManager that query and both open methods use.
		assetManager = context.getAssets();
		
		return true;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public String getType(Uri uri)
	{
		return "image/jpeg";
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// Dropping the first character turns "/images/a.jpg" into the asset path "images/a.jpg".
		String filePath = uri.getPath().substring(1);
		long fileSize = 0L;
		
		if (filePath != null) {
			
			try {
				// openFd throws IOException for a missing asset or one stored compressed, and that
				// leaves fileSize at 0.
				AssetFileDescriptor afd = assetManager.openFd(filePath);
				if (afd != null) {
					fileSize = afd.getLength();
					afd.close();
				}
				else {
					fileSize = 0;
				}
			}
			catch (IOException ignored) {
			}
		}
		else {
			fileSize = 0;
		}	

		// The SIZE column is left out when the size is 0, so callers must look columns up by name.
		// Example: a 2048-byte asset a.jpg gives the row [a.jpg, 2048, image/jpeg, a.jpg].
		String [] cols = fileSize == 0 ?
				new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.MediaColumns.DATA} :
				new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.MediaColumns.DATA};

		MatrixCursor cursor = new MatrixCursor(cols);
		if (fileSize == 0) {
			cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
		}
		else {
			cursor.addRow(new Object[] { uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment() });
		}

		return cursor;
	}
	
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) 
	{
		return null;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
	{
		String filePath = uri.getPath().substring(1);
		if (filePath != null) {
			
			try {
				return assetManager.openFd(filePath);
			}
			catch (IOException ignored) {
			}
		}
		
		// The message is built from a string resource with the URI filled in.
		throw new FileNotFoundException(unableToOpenMessage(uri));
	}

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String filePath = uri.getPath().substring(1);
        if (filePath != null) {

            try {
                return assetManager.openFd(filePath);
            }
            catch (IOException ignored) {
            }
        }

        throw new FileNotFoundException(unableToOpenMessage(uri));
    }

}
