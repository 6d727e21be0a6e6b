/*
 * Shows a scrollable grid of photo thumbnails whose asset names come from a string-array resource,
 * opens a separate content activity when one is tapped, and offers a long-press menu to set a
 * photo as wallpaper or share it. onCreate sizes the thumbnails from the display, builds the
 * layout manager and the PhotoAdapter, and registers a receiver that reports a finished wallpaper
 * change. Each menu item carries the adapter position as its item id and the action as its group
 * id, which onContextItemSelected dispatches on. The wallpaper path may first ask for storage
 * permission, so requestCode and selectedPosition carry the request over to
 * onRequestPermissionsResult. The photo is then either streamed straight from assets or exported
 * to the public pictures folder, registered with the media store and handed to a "set as" chooser.
 */
package com.mivorio.dev337735.app676850;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Thumbnails are loaded from one resource array (Gallery105978_photo_index_files) and full photos
 * from another (Gallery105978_photo_files), both indexed by the same adapter position, so the two
 * arrays must list photos in the same order.
 */
public class Gallery105978 extends MivorioActivity {
	
	private static ActivityHelper helper = new ActivityHelper();
    
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    
    /**
     * Holds the permission request code for the action in progress; the wallpaper action sets it
     * to 2, the value onRequestPermissionsResult switches on.
     */
    int requestCode;
    /**
     * -1 marks "not yet resolved"; onCreate fills it only while it still holds -1.
     */
    int configId = -1;
    private int lastIndex = -1;
    /**
     * Adapter position of the photo awaiting wallpaper, kept so it survives the asynchronous
     * permission prompt.
     */
    private int selectedPosition;
    /**
     * Negated, so the wallpaper menu entry and the whole wallpaper path are off when ShareIntents
     * reports wallpaper as disabled.
     */
    private boolean canSetWallpaper = !ShareIntents.isWallpaperDisabled();
    private boolean canShare = true;
    /**
     * Set just before a direct setStream call so that only wallpaper changes started here produce
     * the success toast.
     */
    private boolean wallpaperPending = false;
    
    /**
     * Registered in onCreate for ACTION_WALLPAPER_CHANGED and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver(); 
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // Clearing the flag after the toast means one request gives at most one message, even
            // if more change broadcasts arrive.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }//end WallpaperReceiver
    
    /**
     * Binds one thumbnail per entry of the index array; item count is simply that array's length,
     * so an empty array shows an empty grid.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
    	Resources resources;
        String[] photoFiles;
        int photoFilesResId = R.array.Gallery105978_photo_index_files; 
        private AdManager imageCache = null;
        private final LayoutInflater inflater;
        private Context context;
        
        public PhotoAdapter(Context ctx){
        	resources = getResources();
            photoFiles = resources.getStringArray(photoFilesResId);
            
            context = ctx;
            inflater = LayoutInflater.from(ctx);
            // The AdManager instance is used as the image cache that loadDrawable is called on
            // during binding.
            imageCache = AdManager.getInstance(ctx);
        }//end Constructor
        
        @Override
	    public final int getItemCount() {
	        return photoFiles.length;
	    }
	
	    @Override
	    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
	        ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
	        
	        if (thumbnailHolder != null && thumbnailHolder.thumbnail != null){
		        // Each entry is a file name relative to the gallery's asset folder, so the folder
		        // prefix is prepended here.
		        String thumbPath = "Gallery105978/gallery_676850_337735_105978/" + photoFiles[i];
		        
		        ImageViewCallback loader = new ImageViewCallback(thumbnailHolder.thumbnail, thumbPath);
		
		        //the tag identifies the view that the loaded image belongs to
		        thumbnailHolder.thumbnail.setTag(thumbPath);
	        
		        // A non-null result is a drawable available at once; a null result leaves the view
		        // tagged with its path so the callback, which holds the same view and path, can
		        // fill it in later.
		        BitmapDrawable image = imageCache.loadDrawable(thumbPath, loader);
		        
		        if (image != null) {
		        	thumbnailHolder.thumbnail.setImageDrawable(image);
		        	// The tag is cleared once the image is set, so it is left only on views still
		        	// waiting for a load.
		        	thumbnailHolder.thumbnail.setTag(null);
		        }
	        }
	    }
	
	    @Override
	    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
	        
	        View v = LayoutInflater.from(parent.getContext())
	            .inflate(R.layout.index_grid_entry, parent, false);
	        
	        return new ThumbnailHolder(v);
	    }

        public final class ThumbnailHolder extends RecyclerView.ViewHolder 
    	implements View.OnClickListener, View.OnCreateContextMenuListener {
        	ImageView thumbnail = null;
        	
    		public ThumbnailHolder(View v){
    			super(v);
    			
        		v.setOnClickListener(this);
        		
        		// The menu listener is attached only when at least one action is enabled, so a
        		// long press never opens a menu holding only its title.
        		if(canSetWallpaper || canShare) v.setOnCreateContextMenuListener(this);
        		
        		//set thumb size
    			this.thumbnail = (ImageView)v.findViewById(R.id.thumbnail);
    			if(this.thumbnail != null){
    				// thumbSize is computed in onCreate before the adapter exists, so every holder
    				// gets a square of the final width-filling size.
    				LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(thumbSize,thumbSize);
    				this.thumbnail.setLayoutParams(iparams);
    			}
        	}
        	
        	@Override
        	public final void onClick(final View view) {
    	        // This is the position inside the adapter, passed on unchanged so the content
    	        // activity can open the matching photo.
    	        int position = this.getAdapterPosition();
    	        
    	        //the content activity is looked up by its class name
                try {
    				// A missing class is caught below and ignored, so the tap then simply does
    				// nothing.
    				Class<?> cls = Class.forName("com.mivorio.dev337735.app676850.Gallery105978_Content");
                	Intent intent = new Intent(Gallery105978.this, cls);
                	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                	intent.putExtra("index_position", position);
                	
                	ActivityNavigator.start(Gallery105978.this, intent);
                }
                catch (ClassNotFoundException c){
                }
        	  }
        	
        	@Override
        	public final void onCreateContextMenu(final ContextMenu menu, final View view, final ContextMenu.ContextMenuInfo menuInfo) {
        		// Used as the item id of each entry; if the holder has no position this is
        		// RecyclerView.NO_POSITION, which onContextItemSelected hands to the superclass.
        		int position = this.getAdapterPosition();
        		
        		menu.setHeaderTitle(R.string.photo_context_menu_title);
        		// Group 1 means wallpaper and group 3 means share; onContextItemSelected relies on
        		// these group numbers.
        		if (canSetWallpaper) menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
        		if (canShare) menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
        	}
        }//end ThumbnailHolder class
    }//end PhotoAdapter
  	
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
    
    @Override 
    protected final boolean isContentActivity(){
    	return false;
    }
    
    @Override
    public final String[] getActivityClasses(){
    	return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override 
    protected final boolean configureActivity(){
		return helper.configure(this, "none");
    }

    @Override
    protected final void initContentView(){
    	setContentView(R.layout.photo_index_main);
    }
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered before any wallpaper request can be made, so the confirmation broadcast is
		// never missed while the activity lives.
		registerReceiver(wallpaperReceiver, filter);
		
	    if (configId == -1) configId = NavigationHelper.findActivityIndex(this);
	    initActivity();
	    
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null){
			// Example: a 1080x1920 display gives min(360, 640) = 360 and 1080/360 = 3 columns; a
			// 1920x1080 display gives 360, then 1920/360 = 5, which is below 5.33, so 6 columns
			// and a final thumbSize of 1920/6 = 320.
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			thumbSize = Math.min(display.getWidth()/3, display.getHeight()/3);
			columnCount = display.getWidth()/thumbSize;
			// Rounds the column count up whenever integer division dropped a remainder, so
			// thumbnails shrink to fill the width rather than leave a gap.
			if (columnCount < ((double)display.getWidth()/(double)thumbSize)){
				columnCount++;
			}
			thumbSize = display.getWidth()/columnCount; //recalculate thumbSize to fill width
			
			recyclerView.setHasFixedSize(true);

			//can use layoutType here to determine LayoutManager type
			switch(layoutType){
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}

			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this);
			
			if (layoutType == 1)
			{
				//add item spacing
				recyclerView.addItemDecoration(new SpacingItemDecoration(this));
			}
			
			recyclerView.setAdapter(adapter);
		}
		
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdLoader.load(this, adContainer);
	}//end onCreate 
	
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		boolean hit = true;
		int id = item.getItemId();
		
		// A menu built while the holder had no adapter position carries NO_POSITION as its id and
		// is not one of these items.
		if (id == RecyclerView.NO_POSITION){
			hit = super.onContextItemSelected(item);
		} else {
			switch (item.getGroupId()){
				case 1:
					if (canSetWallpaper){
						// Both values must be stored before any permission request, because the
						// result callback only sees the request code and reads selectedPosition.
						requestCode = 2;
			            selectedPosition = id;

			            if (ContextCompat.checkSelfPermission(this,
			                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			                // Should we show an explanation?
			                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
			                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			                    String message = this.getString(R.string.file_save_permission_request);

			                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			                        @Override
			                        public final void onClick(final DialogInterface dialog, final int which) {
			                            switch (which) {
			                                case DialogInterface.BUTTON_POSITIVE:
			                                    ActivityCompat.requestPermissions(Gallery105978.this,
			                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			                                            requestCode);
			                                    break;

			                                case DialogInterface.BUTTON_NEGATIVE:
			                                    break;
			                            }
			                        }
			                    };

			                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
			                    builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

			                } else {
			                    ActivityCompat.requestPermissions(Gallery105978.this,
			                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			                            requestCode);
			                }
			            } else {
			                // Permission already granted, so the wallpaper is applied right away
			                // without a callback round trip.
			                applyWallpaper(selectedPosition);
			            }
					}
					break;
				case 2:
					// Group 2 is never added to the menu, so it is consumed with no action.
					break;
				case 3:
					if (canShare){
						Intent shareIntent = null;
						if (canShare){ 
							shareIntent = new Intent(Intent.ACTION_SEND);
				            shareIntent.setType("image/jpeg");
							// The item id is the adapter position, so the path comes from the
							// full-photo array at that index.
							String imagePath = getAssetPath(id);
							
							//a content provider serves the asset straight from the APK
				            if (imagePath != ""){
				                shareIntent.putExtra(Intent.EXTRA_STREAM, 
				                		Uri.parse("content://com.mivorio.dev337735.app676850.provider.FileAssetProvider/" + imagePath));
				                shareIntent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
				            } else {
				            	shareIntent = null;
				            }
						}
						
						if (shareIntent != null ) startActivity(shareIntent);
					}
					break;
				default:
					hit = super.onContextItemSelected(item);
			}
		}
		return hit;
	}//end onContextItemSelected
  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregister since the activity is about to be closed.
		unregisterReceiver(wallpaperReceiver);
	}
    
	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
	    return super.onOptionsItemSelected(menuItem);
	}
  
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty grantResults array means the request was interrupted, which is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(selectedPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }//end onRequestPermissionsResult
  
	@Override
	protected void onResume(){
		super.onResume();
	}
  
	@Override
	protected void onStart(){
		super.onStart();
	}
  
	@Override
	protected void onStop(){
		super.onStop();
	}
  
	/**
	 * Zero until onCreate computes them; columnCount must be non-zero there before thumbSize is
	 * divided by it.
	 */
	private int thumbSize = 0;
	private int columnCount = 0;
	
	/**
	 * 1 selects the grid layout and item spacing in onCreate.
	 */
	private int layoutType = 1;

	private Uri exportPhoto(int position, boolean isWallpaper){
		String imagePath = getAssetPath(position);
		Uri imageUri = null;
		File imageFile = null;
		String extension = ".jpg";
		String title = "image";
		
		if (imagePath != ""){
			imageUri = Uri.parse(imagePath);
		
			if (imageUri != null){ 
				// Uri.parse of the relative asset path leaves its file name as the last path
				// segment.
				title = imageUri.getLastPathSegment();
				// The extension keeps its leading dot, so "flag.jpg" gives ".jpg"; a name without
				// a dot keeps ".jpg".
				if (title != null && title.contains(".")) extension = title.substring(title.lastIndexOf("."));

				// Wallpaper exports are always named "wallpaper" plus the asset's extension, e.g.
				// "wallpaper.png", with uniqueFilePath adding a number if that exists.
				if (isWallpaper){
					if (title != null && title.contains(".")){
						extension = title.substring(title.lastIndexOf("."));
						title = "wallpaper";
					} else {
						title = "wallpaper";
						extension = ".jpg";
					}
				} else if (title == null || "".equals(title)){
					title = "image";
					extension = ".jpg";
				}

				// Check if Android Version >= API 8, to use getExternalStoragePublicDirectory
				File storageDir;
				String appName = "American Flag";
        		// FROYO is the first level with getExternalStoragePublicDirectory; older versions
        		// build the same Pictures path by hand.
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        			storageDir = new File(
        				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        				File.separator + appName);
        		} else {
        			storageDir = new File(
    					Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + appName);
        		}

        		if (!storageDir.exists())
        		{
        			// Creates any missing parent folders; if this fails the later FileOutputStream
        			// throws, which lands in the IOException handler.
        			storageDir.mkdirs();
        		}

        		String directoryName = storageDir.getAbsolutePath();

				if (directoryName != null){
					imageUri = Uri.parse(uniqueFilePath(directoryName, title, extension));  
					
					if(imageUri != null) imageFile = new File(imageUri.getPath());
				} else {
					imageUri = null;
				}

				//copy the asset out of the APK into the public pictures folder
				if (imageFile != null){
					try{
						// openFd works only on assets that can be opened as a file descriptor;
						// otherwise it throws IOException and the partly written file is deleted
						// below.
						copyStream(getResources().getAssets().openFd(imagePath), imageFile);			
						
						//let the media scanner pick up the new file
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
					} catch (IOException e) {
					    e.printStackTrace();
					    imageFile.delete();
					    Toast.makeText(this, getString(R.string.unable_to_open_file, imagePath), Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		
		return imageUri;
	}//end exportPhoto
	
	/**
	 * Sets the photo at position as wallpaper, only when canSetWallpaper is true and the position
	 * maps to a non-empty asset path.
	 */
	private void applyWallpaper(int position){
		Uri imageUri;
		
		if (canSetWallpaper){ 
			String imagePath = getAssetPath(position);
		
			// Before GINGERBREAD, and without the fallback, the asset stream goes straight to
			// WallpaperManager; the broadcast receiver then reports success.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
				&& !WallpaperFallback.isAvailable()){
				if (imagePath != ""){
					try {
				        // Set before setStream so the change broadcast this call triggers is
				        // recognised; reset on failure so no stray toast appears later.
				        wallpaperPending = true;
				        
				        InputStream bis = getResources().getAssets().open(imagePath);
				        try {
				        	WallpaperManager.getInstance(this).setStream(bis);
				        } finally {
				        	// Closed in finally so the asset stream is released even when
				        	// setStream throws.
				        	bis.close();
				        }
			        } catch (IOException e) {
			            wallpaperPending = false;
			            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			        }
				}
			} else {
				//export the image and register it with the media provider, then hand its content Uri to a "set as" chooser
				if (canSetWallpaper){
					imagePath = getAssetPath(position);
					if (imagePath != ""){ 
						imageUri = exportPhoto(position, canSetWallpaper);
						File imageFile = new File(imageUri.getPath());
						String absFileName = imageFile.getAbsolutePath();

						// Looks up the exported file by its absolute path in the media store to
						// reuse an existing row's _ID.
						Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				            new String[]{ MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ",
				            new String[]{ absFileName }, null);

						imageUri = null;
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							// The content Uri is the external images Uri with the row id appended,
							// e.g. .../images/media/42 for id 42.
							imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (imageFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, absFileName);
							// No row yet (the scan may not have finished), so one is inserted with
							// just the file path to obtain a content Uri.
							imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) cursor.close();
				
						//With a content Uri, let the user pick an app to set it as wallpaper.
						if (imageUri != null) {
							Intent pickWallpaper = new Intent();
							pickWallpaper.setAction(Intent.ACTION_ATTACH_DATA);
							pickWallpaper.setDataAndType(imageUri, "image/*");
							pickWallpaper.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(pickWallpaper, this.getString(R.string.set_as_chooser_title));
				      
							// NEW_TASK lets the chosen app run in its own task.
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				      
							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException e){
				        		// With no app able to handle the chooser, the fallback screen is
				        		// tried first, then a direct setStream from the asset.
				        		if (WallpaperFallback.isAvailable()){
				        			WallpaperFallback.launch(this);
				        		} else try {
				        			wallpaperPending = true;
				        			InputStream bis = getResources().getAssets().open(imagePath);
				        			try {
				        				WallpaperManager.getInstance(this).setStream(bis);
				        			} finally {
				        				bis.close();
				        			}
				        		} catch (IOException ee) {
				        			wallpaperPending = false;
				        			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				        		} catch (NullPointerException npe){
				        		}
							}
						}
					}
				}//end canSetWallpaper supplemental
			}
		}
	}//end applyWallpaper
	
	private static String uniqueFilePath(String path, String prefix, String extension){
		String fileSuffixName = prefix + extension;
		int counter = 0;
		
		File file = new File(path, fileSuffixName);
		
		while(file.exists()){
			fileSuffixName = prefix + ++counter + extension;
			file = new File(path, fileSuffixName);
		} 

		return "file://" + path + File.separator + fileSuffixName; 
	}//end uniqueFilePath
	
	/**
	 * Copies the descriptor's bytes to destFile in 8 KB chunks; any IOException is logged and
	 * rethrown so exportPhoto can delete the file.
	 */
	private static void copyStream(final AssetFileDescriptor afdescriptor, File destFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
  
		try{
		  byte[] buf = new byte[8192];
		  int len;
		  in = new BufferedInputStream(afdescriptor.createInputStream());
		  out = new BufferedOutputStream(new FileOutputStream(destFile));
        
		  while ((len=in.read(buf)) != -1) {
		    out.write(buf, 0, len);
		  }
		  
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// Both streams are closed in finally so neither leaks when the copy fails partway.
				if (in != null) { in.close(); }
				if (out != null) { out.close(); }
			} catch (IOException ei) {
				ei.printStackTrace();
				throw ei;
			}
		}
	}
	
	/**
	 * Returns the asset path for position from the full-photo array, or an empty string when that
	 * entry is empty; position must lie within the array.
	 */
	private String getAssetPath(int position){
    	String assetPath = "";
		String[] photoPaths = getResources().getStringArray(R.array.Gallery105978_photo_files);
		if (!"".equals(photoPaths[position]))
			assetPath = "Gallery105978/gallery_676850_337735_105978/" + photoPaths[position];

		
		return assetPath;
	}
	
}//end Gallery105978
