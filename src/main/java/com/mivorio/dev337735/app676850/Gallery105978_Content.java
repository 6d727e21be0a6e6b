/*
 * Shows the gallery's bundled photos one per page in a swipeable pager, and lets the user toggle
 * captions, share the current photo or set it as wallpaper. Photo paths, titles and captions come
 * from parallel string-array resources indexed by page position. The inner adapter builds one
 * fragment per page and keeps weak references to them, so a caption toggle can reach pages that
 * already exist. Setting a wallpaper first goes through the storage-permission request, then
 * copies the asset into public Pictures storage, finds or inserts its media-store row and offers
 * an attach-data chooser, with a direct wallpaper-manager write as fallback. A receiver registered
 * in onCreate and unregistered in onDestroy shows a success toast only while a direct write is
 * pending.
 */
package com.mivorio.dev337735.app676850;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery105978_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {	
		/**
		 * Static, so one helper is shared by every instance of this activity; it is used only
		 * through configureActivity.
		 */
		private static ActivityHelper activityHelper = new ActivityHelper();
		PhotoPagerAdapter photoAdapter;
		PhotoViewPager viewPager;
		int initialIndex = -1;
		/**
		 * When true, onCreate jumps to the page named by the launching intent's "index_position"
		 * extra.
		 */
		private boolean restorePosition = true;
		/**
		 * Evaluated once per instance; it hides the wallpaper menu entries and makes setWallpaper
		 * do nothing when false.
		 */
		private boolean wallpaperEnabled = !ShareIntents.isWallpaperDisabled();
		private boolean shareEnabled = true;		
		private boolean captionsEnabled = true;
		
		private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
		/**
		 * Always set to 2 before a request, and onRequestPermissionsResult matches that same
		 * literal 2.
		 */
		private int permissionRequestCode;
		private PendingTask pendingAction = null;
		/**
		 * Set just before a direct WallpaperManager write and cleared on IOException or by the
		 * receiver, so the success toast appears only for writes started here.
		 */
		private boolean wallpaperPending = false;
		
		/**
		 * This initial value is replaced in onCreate, either from the saved "CaptionState" flag,
		 * which defaults to true, or from captionsEnabled.
		 */
		private boolean captionsVisible = captionsEnabled;
		/**
		 * Assigned in onCreate and passed to every fragment the adapter creates, so it must be set
		 * before the pager asks for pages.
		 */
		private AdManager imageCache = null;
		
		/**
		 * Runs for every wallpaper-changed broadcast, but it only reacts when wallpaperPending is
		 * set.
		 */
		private final class WallpaperChangeReceiver extends BroadcastReceiver {
			@Override
			public final void onReceive(Context context, Intent intent) {
				if (wallpaperPending) {
					Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
					wallpaperPending = false;
				}
			}
		}
				
		/**
		 * Copies the asset at a page position into a subfolder of public Pictures under a name
		 * that does not collide, and returns its file Uri. It returns null when the position has
		 * no path. The Uri is built before the copy, so it is still returned when the copy fails
		 * and the file has been removed.
		 */
		private Uri exportPhotoToStorage(int itemPosition, boolean isWallpaper) {

			Uri fileUri = null;
			File newFile = null;
			String photoPath = getPhotoPath(itemPosition);

			if (photoPath != "") {
				Uri uri = Uri.parse(photoPath);
				if (uri != null) {
					String newFileBaseName = null;
					String newFileExtension = null;
					String originalFile = uri.getLastPathSegment();
					// The extension keeps its dot and starts at the last dot, so "a.b.png" gives
					// ".png".
					if (originalFile != null && originalFile.contains(".")) newFileExtension = originalFile.substring(originalFile.lastIndexOf("."));
					// Wallpaper exports always use the base name "wallpaper"; a source with no
					// extension gets ".jpg".
					if (isWallpaper) {
						if (originalFile == null || !originalFile.contains(".")) {
							newFileBaseName = "wallpaper";
							newFileExtension = ".jpg";
						}
						else {
							newFileExtension = originalFile.substring(originalFile.lastIndexOf("."));						
							newFileBaseName = "wallpaper";
						}
					}
					else {
						// A source with no last path segment is saved as "image" with ".jpg".
						if (originalFile == null || "".equals(originalFile)) {
							newFileBaseName = "image";
							newFileExtension = ".jpg";
						}
						else {
							newFileBaseName = originalFile;
						}
					}

					File destPath = null;
					// Devices before Froyo lack getExternalStoragePublicDirectory, so on them the
					// Pictures path is built by hand from the storage root.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						destPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 
								File.separator + "American Flag");
					}
					else {
						destPath = new File(Environment.getExternalStorageDirectory() + File.separator 
								+ "Pictures" + File.separator + "American Flag");
					}
					// Creates the whole folder chain on the first export.
					if (!destPath.exists()) {
						destPath.mkdirs();
					}
					fileUri = Uri.parse(buildUniqueFileUri(destPath.getAbsolutePath(), newFileBaseName, newFileExtension));
					if (fileUri != null) {
						newFile = new File(fileUri.getPath());

						if (newFile != null) {
							try
							{
								// The scan broadcast lets the media store index the new file. On a
								// copy failure the partial file is removed and the user is told.
								copyAssetToFile(getResources().getAssets().openFd(photoPath), newFile);
								sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
							} catch (IOException e) {
								e.printStackTrace();
								newFile.delete();
								Toast.makeText(this, getString(R.string.unable_to_open_file, photoPath), Toast.LENGTH_LONG).show();
							}
						}						
					}
				}
			}
			return fileUri;
		}
	
		private static String buildUniqueFileUri(String storageDir, String baseFileName, String fileExtension)	    {
			int counter = 0;
			String uniqueName = baseFileName + fileExtension;
			File checkFile = new File(storageDir, uniqueName);
			while (checkFile.exists())
			{
				counter++;
				uniqueName = baseFileName + counter + fileExtension;
				checkFile = new File(storageDir, uniqueName);
			}		
			return "file://" + storageDir + File.separator + uniqueName;
		}

		/**
		 * Ignores positions outside the adapter's range, such as position + 1 on the last page
		 * during a scroll. instantiateItem returns the fragment the adapter already holds, or
		 * creates one through getItem.
		 */
		private void refreshPage(int position, boolean enableCaptions, boolean animate) {
			if ((position >= 0) && (position < photoAdapter.getCount())) {
				PhotoViewerFragment photoFragment = (PhotoViewerFragment)photoAdapter.instantiateItem(viewPager, position);
				if (photoFragment != null) {
					photoFragment.setCaptionsVisible(enableCaptions, animate);
				}
			}		
		}
		/**
		 * Streams the asset in 8 KB chunks and rethrows any IOException, so the caller can delete
		 * the partial file. Both streams are closed in the finally block, input first.
		 */
		private static void copyAssetToFile(AssetFileDescriptor asset, File outFile) throws IOException {
			BufferedOutputStream out = null;
			BufferedInputStream in = null;
			try {
				byte[] buf = new byte[8192];
				int len;
				in = new BufferedInputStream(asset.createInputStream());
				out = new BufferedOutputStream(new FileOutputStream(outFile));
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
			finally {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
		/**
		 * Wraps an ACTION_SEND intent of type image/jpeg in a chooser. The stream extra is a
		 * content Uri under the app's FileAssetProvider authority followed by the asset path. It
		 * returns null when sharing is off or the position has no photo.
		 */
		private Intent createShareIntent(int position) {
			Intent createdShareIntent = null;
			Intent chooserIntent = null;
			if (shareEnabled) {
				if (shareEnabled) {
					createdShareIntent = new Intent(Intent.ACTION_SEND);
					createdShareIntent.setType("image/jpeg");
					String photoPath = getPhotoPath(position);
					if (photoPath != "") {
						createdShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + 
								"com.mivorio.dev337735.app676850" + 
								".provider.FileAssetProvider/" + photoPath));
					}
					else {
						createdShareIntent = null;
					}
				}
				if (createdShareIntent != null) {
					chooserIntent = Intent.createChooser(createdShareIntent, getString(R.string.share_using));
				}				
			}
			return chooserIntent;		
		}
		
		/**
		 * Maps a page position to its asset path under the gallery folder. The result is an empty
		 * string when the position is out of range or the array entry is blank, and callers test
		 * for that.
		 */
		private String getPhotoPath(int position) {
			String photoPath = ""; 
			String[] photoFiles = getResources().getStringArray(R.array.Gallery105978_photo_files);
			if ((position >= 0) && (position < photoFiles.length)) {
				if (!"".equals(photoFiles[position])) {
					photoPath = "Gallery105978" + "/" + "gallery_676850_337735_105978" + "/" + photoFiles[position];
				}
			}
			return photoPath;
		}
		
		/**
		 * Chooses between two routes. Before Gingerbread, with no fallback available, it writes
		 * the asset straight to the wallpaper manager. Otherwise it exports the file, finds or
		 * creates its media-store entry and offers a chooser.
		 */
		private void setWallpaper(int position) {
			if (wallpaperEnabled) {
				if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperFallback.isAvailable()) {
					String photoPath = getPhotoPath(position);
					if (photoPath != "") {
						try {
							// The flag is raised before the write so that the wallpaper-changed
							// broadcast finds it set.
							wallpaperPending = true;
							InputStream stream = getResources().getAssets().open(photoPath);
							try {
								WallpaperManager.getInstance(this).setStream(stream);
							} finally {
								stream.close();
							}
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
				else {
					if (wallpaperEnabled) {
						Intent chooserIntent = null;
						String photoPath = getPhotoPath(position);
						if (photoPath != "") {
							// wallpaperEnabled is always true at this point, so the export uses
							// the "wallpaper" base name.
							Uri photoUri = exportPhotoToStorage(position, wallpaperEnabled);
							File file = new File(photoUri.getPath());
							String filePath = file.getAbsolutePath();
							
							ContentResolver cr = getContentResolver();
							// Looks up an existing media-store row whose DATA column equals the
							// exported file's absolute path.
							Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
									new String[]{filePath}, null );

							Uri photoContentUri = null;
							if (cursor != null && cursor.moveToFirst()) {
								int imageIdColumnIndex = cursor.getColumnIndex(android.provider.BaseColumns._ID);
								int imageId = cursor.getInt(imageIdColumnIndex);
								photoContentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
							}
							if (cursor != null) {
								cursor.close();
							}
							// No row was found, so one is inserted for the file, but only if the
							// file really exists on disk.
							if (photoContentUri == null) {
								if ((file != null) && file.exists()) {
			                        ContentValues values = new ContentValues();
			                        values.put(MediaStore.Images.Media.DATA, filePath);
			                        photoContentUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			                    }
							}
							if (photoContentUri != null) {
								// ACTION_ATTACH_DATA with an image content Uri lets the user pick
								// an app to apply the image with.
								Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							    intent.setDataAndType(photoContentUri, "image/*");
							    intent.putExtra("mimeType", "image/*");
								chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							}
						}
						if (chooserIntent != null) {
							// The chooser gets its own task, as the flag requires.
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException e) {
								if (WallpaperFallback.isAvailable()) {
									WallpaperFallback.launch(this);
								}
								else {
									try
									{
										if (photoPath != "") {
											try {
												wallpaperPending = true;
												InputStream stream = getResources().getAssets().open(photoPath);
												try {
													WallpaperManager.getInstance(this).setStream(stream);
												} finally {
													stream.close();
												}
											} catch (IOException ex) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}						
										}
									} catch(NullPointerException e2) {}
								}
							}
						}
					}
				}
			}
		}

		/**
		 * If storage write permission is already held, this goes straight to setWallpaper for the
		 * current page. Otherwise it shows a rationale dialog or requests the permission directly,
		 * and the answer comes back through onRequestPermissionsResult. Cancelling the dialog does
		 * nothing.
		 */
		private void requestStoragePermission() {
			permissionRequestCode = 2;

			if (ContextCompat.checkSelfPermission(this, 
					Manifest.permission.WRITE_EXTERNAL_STORAGE)	!= PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					String message = getString(R.string.file_save_permission_request);
					DialogInterface.OnClickListener dialogButtonClickListener =
							new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int i) {
							switch (i)
							{
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery105978_Content.this, new String[]
										{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								//No button clicked
								break;
							}
						}};
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage(message);
						builder.setPositiveButton(android.R.string.ok, dialogButtonClickListener);
						builder.setNegativeButton(android.R.string.cancel, dialogButtonClickListener);
						builder.create().show();
				}
				else {
					ActivityCompat.requestPermissions(this, new String[]	{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
				}
			}
			else
			{
				setWallpaper(viewPager.getCurrentItem());
			}
		}
		
		@Override
		protected final boolean isContentActivity() { return true; }

		@Override
		protected final boolean configureActivity() {
			// Delegates setup to the shared helper with the literal "none" and returns its result.
			return activityHelper.configure(this, "none");
		}

		@Override
		protected final void initContentView() {
			setContentView(R.layout.photo_main);
		}
		
		@Override
		public void onBackPressed() {
			super.onBackPressed();
		}

		/**
		 * Group ids match onCreateContextMenu: 1 means wallpaper and 3 means share. Group 2 is
		 * consumed with no action. Any other group goes to the superclass.
		 */
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			boolean returnValue = false;
			int position = viewPager.getCurrentItem();
			
			if (position != -1) {
				switch (item.getGroupId()) {
				case 1: 
					if (wallpaperEnabled) {
						requestStoragePermission();
					}
					returnValue = true;
					break;

				case 2: 
					returnValue = true;
					break;
					
				case 3: 
					if (shareEnabled) {
						Intent chooserIntent = createShareIntent(position);
						if (chooserIntent != null) {
							startActivity(chooserIntent);
						}
					}
					returnValue = true;
					break;

				default:
					returnValue = super.onContextItemSelected(item);
				}
			} else {
				returnValue = super.onContextItemSelected(item);		
			}

			return returnValue;
		}		
		
		/**
		 * The order matters. Caption state is restored before the adapter exists, so the first
		 * fragments get the right value. The receiver registered here is released in onDestroy.
		 * The adapter is attached before the saved page is selected.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			initActivity();
			
			if (savedInstanceState != null) {
				captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
			} else {
				captionsVisible = captionsEnabled;
			}
			
			imageCache = AdManager.getInstance(this);		

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
			registerReceiver(wallpaperReceiver, intentFilter);

			photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

			viewPager = (PhotoViewPager) findViewById(R.id.pager);
			// A 20 dp gap between pages, converted to pixels for this screen.
			viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
			viewPager.setAdapter(photoAdapter);
			viewPager.setOnPageChangeListener(this);

			if (restorePosition) {
				Bundle extras = getIntent().getExtras();
				int sliderPosition = -1;
				if (extras != null) {
					sliderPosition = extras.getInt("index_position", -1);
				}
				if (sliderPosition != -1) {
					// Jumps without animation; an index of -1, or a missing extra, leaves the
					// pager on its first page.
					viewPager.setCurrentItem(sliderPosition, false);
				}
			}
			
			LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
			// Loads content ads into the layout's contentAdLayout container.
			AdLoader.load(this, contentLayout, AdPlacements.Type.CONTENT);
		}
				
		/**
		 * Entries are added only for enabled features, using the group ids that
		 * onContextItemSelected switches on.
		 */
		@Override
		public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			super.onCreateContextMenu(menu, v, menuInfo);
			menu.setHeaderTitle(R.string.photo_context_menu_title);
			if (wallpaperEnabled) {
				menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
			}
			if (shareEnabled) {
				menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);	
			}
		}		
		
		/**
		 * Removes the entries for disabled features from the inflated menu, then adds a share
		 * action that always shows in the action bar with an icon.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
			if (menu != null) {
				if (!captionsEnabled) {
					menu.removeItem(R.id.captions);
				}
				if (!wallpaperEnabled) {
					menu.removeItem(R.id.set_as_wallpaper);
				}
			}
			if (shareEnabled) {
				MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share); 
				if (item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					if (item != null) {
					    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					    item.setIcon(R.drawable.ic_share_black_24dp);
					}					
				}
			}
			return super.onCreateOptionsMenu(menu);
		}		
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			
			unregisterReceiver(wallpaperReceiver);
		}		
		
		/**
		 * Returns true for the three handled ids and defers anything else to the superclass.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean returnValue = true;
			switch (item.getItemId()) {
			case R.id.share:				
				Intent shareIntent = createShareIntent(viewPager.getCurrentItem());
				if (shareIntent != null) startActivity(shareIntent);
				break;				
			case R.id.set_as_wallpaper:				
				requestStoragePermission();
				break;				
			case R.id.captions:
				{
					// The current page animates to the new caption state, and other live fragments
					// change instantly through their weak references. Pages with no live fragment
					// pick up the state later, when getItem passes captionsVisible.
					captionsVisible = !captionsVisible;
					int currentPage = viewPager.getCurrentItem();
					refreshPage(currentPage, captionsVisible, true);					
					for (int index = 0; index < photoAdapter.getCount(); index++) {
						WeakReference<Fragment> ref = photoAdapter.fragmentRefs.get(index);
						PhotoViewerFragment photoFragment = (PhotoViewerFragment)(ref != null ? ref.get() : null);
						if (index != currentPage) {
							if (photoFragment != null) {
								photoFragment.setCaptionsVisible(captionsVisible, false);
							}
						}
					}
				}
				break;				
			default:
				returnValue = super.onOptionsItemSelected(item);
			}
			return returnValue;			
		}
		
		@Override
		protected void onPause() {
			super.onPause();
		}
		
		/**
		 * Only the first result is checked, because the request asks for a single permission. A
		 * grant continues the wallpaper flow for the page now shown.
		 */
		@Override
		public void onRequestPermissionsResult(int requestCode,
				String[] permissions, int[] grantResults) {
			switch (requestCode) {
			case 2: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaper(viewPager.getCurrentItem());
				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}		
		/**
		 * Reads the caption flag before the superclass restores the rest of the state, using the
		 * same key and default as onCreate.
		 */
		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
			}
			super.onRestoreInstanceState(savedInstanceState);
		}
		
		@Override
		protected void onResume() {
			super.onResume();
		}
				
		/**
		 * Stores the caption flag under the key that onCreate and onRestoreInstanceState read
		 * back.
		 */
		@Override
		public void onSaveInstanceState(Bundle state) {
			super.onSaveInstanceState(state);
			if (state != null) {
				state.putBoolean("CaptionState", captionsVisible);
			}
		}

		@Override
		protected void onStart() {
			super.onStart();
		}
		
		@Override
		protected void onStop() {
			super.onStop();
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}

		/**
		 * Clears the pager's currentView field and applies the current caption state to the new
		 * page without animation.
		 */
		@Override
		public final void onPageSelected(int position) {
			viewPager.currentView = null;
			refreshPage(position, captionsVisible /*on captions*/, false);
		}
		/**
		 * Both pages that can be visible during a drag, position and position + 1, get the current
		 * caption state.
		 */
		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			refreshPage(position, captionsVisible /*on captions*/, false);
			refreshPage(position + 1, captionsVisible /*on captions*/, false);
		}
		
		@Override
		public final String[] getActivityClasses() {
			return getResources().getStringArray(R.array.activity_000_classes);
		}
		
		/**
		 * A state-saving pager adapter whose pages are built from the gallery's resource arrays.
		 */
		public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
			/**
			 * Weak references keyed by position, so this map never keeps a destroyed fragment
			 * alive. An entry whose reference was cleared reads as null.
			 */
			Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
	        public PhotoPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }

	        @Override
	        public final Fragment getItem(int position) {
	    		Fragment photoViewerFragment = null;
	    		Resources resources = getResources();
	    		if (resources != null) {
	    			String[] photoFiles = resources.getStringArray(R.array.Gallery105978_photo_files);
	    			String[] photoTitles = resources.getStringArray(R.array.Gallery105978_photo_titles);
	    			String[] photoCaptions = resources.getStringArray(R.array.Gallery105978_photo_captions);
	    			if (photoFiles != null && photoTitles != null && photoCaptions != null) {
	    				photoViewerFragment = PhotoViewerFragment.newInstance("Gallery105978" + "/" + "gallery_676850_337735_105978" + "/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionsVisible, imageCache);
	    			}
	    		}
	    		return photoViewerFragment;
	    	}
	        
	        @Override
	        public final Object instantiateItem(ViewGroup container, int position) {
	        	Object returnValue = super.instantiateItem(container, position);
	        	PhotoViewerFragment photoViewerFragment = null;
	        	if (returnValue != null) {
	        		photoViewerFragment = (PhotoViewerFragment)returnValue;
	        		WeakReference<Fragment> ref = fragmentRefs.get(position);
	        		if (ref != null) {
	        			ref.clear();
	        		}
	        		fragmentRefs.put(position, new WeakReference<Fragment>(photoViewerFragment));
	        	}
	        	return returnValue;
	        }
	        
	        @Override
	        public final void destroyItem(ViewGroup container, int position, Object object) {
	        	super.destroyItem(container, position, object);
	        	WeakReference<Fragment> ref = fragmentRefs.get(position);
	    		if (ref != null) {
	    			ref.clear();
	    		}
	        }
	        
	        /**
	         * The page count is the length of the files array, read from resources on every call.
	         */
	        @Override
	        public final int getCount() {
	    		return getResources().getStringArray(R.array.Gallery105978_photo_files).length;
	    	}
	    }

}
