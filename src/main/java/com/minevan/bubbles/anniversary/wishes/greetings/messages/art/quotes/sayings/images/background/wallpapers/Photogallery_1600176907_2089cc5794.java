/*
 * Shows a grid of photo thumbnails taken from the app's assets and lets the user open each photo
 * in a detail screen, set it as wallpaper, or share it. onCreate works out the thumbnail size and
 * column count from the display and builds IndexAdapter. The adapter's view holders send taps to
 * onItemClick and build context menus whose item id is the adapter position and whose group id
 * picks the action. onContextItemSelected sends wallpaper requests through a storage permission
 * check to setWallpaperFromAsset, which either exports the asset for a "set as" chooser or streams
 * it straight to WallpaperManager. wallpaperSetPending is shared with WallpaperReceiver, so the
 * success toast appears only for changes this activity started.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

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

public class Photogallery_1600176907_2089cc5794 extends AndromoActivity implements ItemClickListener
{
	/**
	 * Worked out once when the class loads; it decides whether the wallpaper menu entry appears
	 * and whether either wallpaper path runs.
	 */
	private final static boolean canSetWallpaper = !WallpaperPolicy.isWallpaperDisabled();
	private static final boolean canShare = true;
	/**
	 * One static checker shared by every instance and used only by isParentReachable.
	 */
	private final static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();
	IndexAdapter adapter;
	/**
	 * Set to 2 before each request; onRequestPermissionsResult compares against the literal 2, so
	 * the two values must stay equal.
	 */
	int permissionRequestCode;
	/**
	 * -1 means not yet loaded; onCreate then reads the stored value from GalleryPreferences.
	 */
	int selectedIndex = -1;
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;
	/**
	 * Keeps the chosen position while the permission request is open, because the result arrives
	 * later in onRequestPermissionsResult.
	 */
	private int pendingItemId;
	private int lastIndex = -1;
	/**
	 * True only between a started wallpaper write and its WALLPAPER_CHANGED broadcast; a failed
	 * write also clears it.
	 */
	private boolean wallpaperSetPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Both values stay 0 until onCreate finds the recycler and measures the display.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	
	/**
	 * 1 selects a grid with spacing; 0 and any other value give a plain vertical list.
	 */
	private int layoutMode = 1;

	/**
	 * Has one item per entry of the photo index array and loads each thumbnail through the shared
	 * ThumbnailCache.
	 */
	public static final class IndexAdapter extends RecyclerView.Adapter
	{
		private ThumbnailCache photoSource = null;
		int photoIndexArrayRes = R.array.Photogallery_1600176907_2089cc5794_photo_index_files;
		Resources resources;
		/**
		 * File names relative to the gallery asset folder; the array length is the item count.
		 */
		String[] assetPaths;
		private int thumbnailSize;
		private ItemClickListener itemClickListener;
		private final LayoutInflater inflater;
		
		public IndexAdapter(Context context, int thumbnailSize, ItemClickListener listener)
		{
			inflater = LayoutInflater.from(context);
			photoSource = ThumbnailCache.getInstance(context);
			resources = context.getResources();
			assetPaths = resources.getStringArray(photoIndexArrayRes);
			this.thumbnailSize = thumbnailSize;
			this.itemClickListener = listener;
		}
		
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			IndexViewHolder ivh = (IndexViewHolder) holder;
			if ((ivh != null) && (ivh.thumbnail != null))
			{
				// Uses the same folder prefix as getAssetPath, but the file name comes from the
				// index-files array rather than the full photo array.
				String assetPath = "Photogallery_1600176907_2089cc5794/gallery_0/" + assetPaths[position];
				ThumbnailRequest request = new ThumbnailRequest(ivh.thumbnail, assetPath);
				// The tag holds the path while no image is set; on a cache hit the drawable is
				// applied at once and the tag is cleared.
				ivh.thumbnail.setTag(assetPath);
				BitmapDrawable dr = photoSource.get(assetPath, request);
				if (dr != null)
				{
					ivh.thumbnail.setImageDrawable(dr);
					ivh.thumbnail.setTag(null);
				}
			}
		}
		
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// Every holder is given the adapter's thumbnailSize and listener, so all cells are the
			// same square size.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new IndexViewHolder(view, thumbnailSize, itemClickListener);
		}
		
		public final int getItemCount()
		{
			return assetPaths.length;
		}


		/**
		 * Passes taps on to the activity as adapter positions, and builds the long-press menu for
		 * its position.
		 */
		public static final class IndexViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail = null;
			private ItemClickListener itemClickListener;
			
			public final void onClick(View v)
			{
				if (itemClickListener != null)
				{
					// The position is passed on unchanged, so the listener gets whatever
					// getAdapterPosition reports at tap time.
					int index = getAdapterPosition();
					itemClickListener.onItemClick(index);
				}
			}
			
			public IndexViewHolder(View view, int reqSize, ItemClickListener listener)
			{
				super(view);
				itemClickListener = listener;
				view.setOnClickListener(this);
				// The listener is registered only when at least one menu action can exist;
				// canShare is a true constant, so it is registered in practice.
				if ((Photogallery_1600176907_2089cc5794.canSetWallpaper) || (Photogallery_1600176907_2089cc5794.canShare))
				{
					view.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null)
				{
					// Forces a reqSize by reqSize square, so the cells line up with the column
					// width worked out in onCreate.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(reqSize, reqSize);
					thumbnail.setLayoutParams(lp);
				}
			}
			
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
			{
				// This can be RecyclerView.NO_POSITION while the item is changing.
				// onContextItemSelected hands that id back to super.
				int index = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (Photogallery_1600176907_2089cc5794.canSetWallpaper)
				{
					// The item id carries the adapter position and the group id picks the action
					// (1 wallpaper, 3 share); onContextItemSelected reads both back.
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				
				if (Photogallery_1600176907_2089cc5794.canShare)
				{
					menu.add(3, index, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
	

	private Uri exportToPictures(int index, boolean forWallpaper)
	{
		Uri retval = null;
		String rawUri = getAssetPath(index);
		if (rawUri != "")
		{
			Uri sourceUri = Uri.parse(rawUri);
			if (sourceUri != null)
			{
				String name = sourceUri.getLastPathSegment();
				// A name without a dot has no extension to keep.
				String ext = ((name == null) || (name.lastIndexOf(".") < 0)) ? "" : name.substring(name.lastIndexOf("."));
				// For wallpaper the base name is always replaced by "wallpaper" and the extension
				// kept; otherwise the original name stays. An empty name becomes wallpaper.jpg or
				// image.jpg.
				if (forWallpaper)
				{
					if ((name == null) || ("".equals(name)))
					{
						name = "wallpaper";
						ext = ".jpg";
					}
					else
					{
						ext = (name.lastIndexOf(".") < 0) ? "" : name.substring(name.lastIndexOf("."));
						name = "wallpaper";
					}
				}
				else
				{
					if ((name == null) || ("".equals(name)))
					{
						name = "image";
						ext = ".jpg";
					}
				}
	
	            File pictureDir;
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
	            {
	                pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Anniversary Wishes");
	            }
	            else
	            { //Before API 8 there is no public pictures directory API, so build the path by hand.
	                pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Anniversary Wishes");
	            }
	            
				// Creates the whole folder chain on the first export.
				if (!pictureDir.exists())
				{
					pictureDir.mkdirs();
				}
			
				String picturePath = pictureDir.getAbsolutePath();
				if (picturePath != null)
				{
					picturePath = uniqueFileUri(picturePath, name, ext);
				}
				
				File targetFile = null;
				if (picturePath != null)
				{
					retval = Uri.parse(picturePath);
					if (retval != null)
					{
						targetFile = new File(retval.getPath());
					}
				}
	        
	        	if (targetFile != null)
	        	{
	        		try
	        		{
	        			// openFd throws an IOException for assets stored compressed in the
	        			// package, and the catch below handles that like any other copy failure.
	        			AssetFileDescriptor fd = getResources().getAssets().openFd(rawUri);
	        			copyAsset(fd, targetFile);
	          			// Lets gallery apps and the later MediaStore lookup in
	          			// findOrInsertMediaUri see the new file.
	          			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, retval);
	          			sendBroadcast(mediaScanIntent);
	        		}
	        		catch (IOException e)
	    	       	{
	    	    		e.printStackTrace();
	    	    		// No Uri for a copy that is missing or partial.
	    	    		targetFile.delete();
	    	    		retval = null;
	    	    	}
	        	}
			}
		}
		
		return retval;
	}

	/**
	 * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
	 * builds a content Uri from its _ID. If there is no such row and the file exists, it inserts a
	 * row holding only the path. It returns null when the file is missing. The cursor is closed on
	 * every path.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file)
	{
		Uri result = null;
        
		String filePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
		if ((cursor != null) && (cursor.moveToFirst()))
		{
			int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
	        int id = cursor.getInt(idIndex);
	        result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		else if (file.exists())
		{
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		
		if (cursor != null)
		{
			cursor.close();
		}
		
		return result;
	}
	
	private static String uniqueFileUri(String parentDir, String name, String ext)
	{
		String fileName = name + ext;
		File tempFile = new File(parentDir, fileName);
		int index = 0;
		while (tempFile.exists())
		{
			index++;
			fileName = name + index + ext;
			tempFile = new File(parentDir, fileName);
		}
		
		return "file://" + parentDir + File.separator + fileName;
	}
	
	/**
	 * Streams the asset in 8 KB chunks and closes both streams in finally. IOExceptions are logged
	 * and rethrown so that exportToPictures can delete the partial file.
	 */
	private static void copyAsset(AssetFileDescriptor inFd, File outFile)
			throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			byte[] buf = new byte[8192];
			in = new BufferedInputStream(inFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outFile));
			
			int len;
			while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
				
				if (out != null)
				{
					out.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Maps a position to its asset path in the full photo array, or to "" when that entry is
	 * empty; itemId must be a valid index into the array.
	 */
	private String getAssetPath(int itemId)
	{
		String retval = "";
		String[] photoAssetFiles = getResources().getStringArray(R.array.Photogallery_1600176907_2089cc5794_photo_files);
		if (!"".equals(photoAssetFiles[itemId]))
		{
			retval = "Photogallery_1600176907_2089cc5794/gallery_0/" + photoAssetFiles[itemId];
		}
		
		return retval;
	}

	/**
	 * Logs a close failure instead of throwing it, so a finally block cannot replace the outcome
	 * already reached.
	 */
	private static void closeQuietly(InputStream in)
	{
		try
		{
			if (in != null)
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * On API 9 and later, or when WallpaperCompat prefers a chooser, it uses attachToSetAs;
	 * otherwise it writes the asset straight to WallpaperManager.
	 */
	private void setWallpaperFromAsset(int itemId)
	{
		if (canSetWallpaper)
		{
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperCompat.prefersSetAsChooser()))
			{
				attachToSetAs(itemId);
			}
			else
			{
				String assetPath = getAssetPath(itemId);
				if (assetPath != "")
				{
					InputStream inputStream = null;
					try
					{
						// Set before the write so that WallpaperReceiver shows the success toast
						// when the change broadcast arrives, and cleared on failure so no toast
						// appears.
						wallpaperSetPending = true;
						inputStream = getResources().getAssets().open(assetPath);
						WallpaperManager wallPaperManager = WallpaperManager.getInstance(this);
						wallPaperManager.setStream(inputStream);
					
						getActivityTitleForAnalytics();
					}
					catch (IOException e)
					{
						wallpaperSetPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
					finally
					{
						closeQuietly(inputStream);
					}
				}
			}
		}
	}

	/**
	 * Exports a copy, turns its file Uri into a MediaStore content Uri and offers an
	 * ACTION_ATTACH_DATA chooser with read and write grants. It does nothing if either the export
	 * or the MediaStore lookup gives null.
	 */
	private void attachToSetAs(int itemId)
	{
		if (canSetWallpaper)
		{
			String assetPath = getAssetPath(itemId);
			if (assetPath != "")
			{
				// canSetWallpaper is true inside this branch, so the copy is always given the
				// "wallpaper" name.
				Uri mediaUri = exportToPictures(itemId, canSetWallpaper);
				Uri attachableUri = (mediaUri != null) ? findOrInsertMediaUri(this, new File(mediaUri.getPath())) : null;
				if (attachableUri != null)
				{
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(attachableUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// These let the chosen app open the Uri.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try
					{
						startActivity(chooserIntent);
					}
					catch (ActivityNotFoundException e)
					{
						// When no activity can take the chooser, the WallpaperCompat fallback runs
						// if it exists; otherwise the asset is written straight to
						// WallpaperManager, as in setWallpaperFromAsset.
						if (WallpaperCompat.hasFallbackHandler())
						{
							WallpaperCompat.handleFallback(this);
						}
						else if (assetPath != "")
						{
							InputStream inputStream = null;
							try
							{
								wallpaperSetPending = true;
								inputStream = getResources().getAssets().open(assetPath);
								WallpaperManager wallPaperManager = WallpaperManager.getInstance(this);
								wallPaperManager.setStream(inputStream);
							
								getActivityTitleForAnalytics();
							}
							catch (IOException ex)
							{
								wallpaperSetPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
							catch (NullPointerException ex)
							{}
							finally
							{
								closeQuietly(inputStream);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Registers the wallpaper receiver, which onDestroy unregisters, then sizes the grid and
	 * attaches the adapter.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);
		if (selectedIndex == -1)
		{
			selectedIndex = GalleryPreferences.getSelectedIndex(this);
		}
		
		setToolbarTitle(R.string.Photogallery_1600176907_2089cc5794_activity_title);
		recyclerView = this.findViewById(R.id.recycler);
		if (recyclerView != null)
		{
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Example: on a 1000x1920 display the size is min(333, 640) = 333. Then 1000/333 = 3
			// columns, but 3 < 3.003, so there are 4. The size then becomes 1000/4 = 250. At 1080
			// wide the count is exactly 3 and each size is 360.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = (display.getWidth() / thumbnailSize);
			// Round the column count up so the thumbnails fill the whole width
			if (columnCount < (double) display.getWidth() / thumbnailSize)
			{
				columnCount++;
			}
			
			// Recomputed so the columns span the width; integer division can leave a few spare
			// pixels.
			thumbnailSize = display.getWidth() / columnCount;
			
		    this.recyclerView.setHasFixedSize(true);
			switch (layoutMode)
			{
			case 0:
				this.layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				this.layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				this.layoutManager = new LinearLayoutManager(this);
				break;
			}
			
			this.recyclerView.setLayoutManager(this.layoutManager);
			// The activity is passed as the ItemClickListener, so thumbnail taps reach
			// onItemClick.
			this.adapter = new IndexAdapter(this, thumbnailSize, this);
			
			if (layoutMode == 1)
			{
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
			
			recyclerView.setAdapter(adapter);
		}
		
		LinearLayout layout = findViewById(R.id.contentAdLayout);
		// The same ad layout is filled again in onDelayedAdLoad.
		AdLoader.load(this, layout);
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
		LinearLayout layout = findViewById(R.id.contentAdLayout);
		AdLoader.load(this, layout);
	}

	public void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	public void onPause()
	{
		super.onPause();
	}

	public void onResume()
	{
		super.onResume();
	}

	public void onStart()
	{
		super.onStart();
	}

	public void onStop()
	{
		super.onStop();
	}

	/**
	 * Reacts only when this activity started a wallpaper change, and clears the flag so each
	 * change shows one toast.
	 */
	final class WallpaperReceiver extends BroadcastReceiver
	{
		private WallpaperReceiver()
		{
		}

		public final void onReceive(Context context, Intent intent)
		{
			if (wallpaperSetPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	protected void setContentView()
	{
		setContentView(R.layout.photo_index_main);
	}
	
	/**
	 * The item id is the adapter position and the group id is the action. NO_POSITION and unknown
	 * groups go to super, and group 2 is consumed without doing anything.
	 */
	public boolean onContextItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == RecyclerView.NO_POSITION)
			return super.onContextItemSelected(item);
		
		boolean retval = true;
		switch (item.getGroupId())
		{
			case 1:
			{
				if (canSetWallpaper)
				{
					// The position is saved because, if permission has to be asked for, the
					// wallpaper is set later from onRequestPermissionsResult.
					permissionRequestCode = 2;
					pendingItemId = itemId;
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				 	{
						// When a rationale is due, a dialog is shown first; OK starts the request
						// and Cancel drops it.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{
								public final void onClick(DialogInterface dialog, int id)
								{
									if (id == DialogInterface.BUTTON_POSITIVE)
									{
										ActivityCompat.requestPermissions(Photogallery_1600176907_2089cc5794.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
									}
								}
							};
							
							new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
						}
						else
						{
							ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
						}
					}
					else
					{
						setWallpaperFromAsset(pendingItemId);
					}
				}
				break;
			}
			case 2:
			{
				break;
			}
			case 3:
			{
				if (canShare)
				{
					// Share
					 Intent intent = null;
					if (canShare)
					{
						intent = new Intent(Intent.ACTION_SEND);
						intent.setType("image/jpeg");
						String assetPath = getAssetPath(itemId);
						if (assetPath != "")
					 	{
							// The content Uri is the provider authority followed by the asset
							// path; the type is always image/jpeg, whatever the extension.
							String authority = "com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers.provider.FileAssetProvider";
				            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + authority + "/" + assetPath));
							intent = Intent.createChooser(intent, getString(R.string.share_using));
						}
						else
						{
							intent = null;
						}
					}
					
					if (intent != null)
					{
						startActivity(intent);
					}
				}
				break;
			}
			default:
			{
				retval = super.onContextItemSelected(item);
				break;
			}
		}
		
		return retval;
	}
	
	/**
	 * Opens the detail activity, found by class name, with the tapped position in
	 * "index_position"; if the class cannot be loaded the tap does nothing.
	 */
	public final void onItemClick(int index)
	{
		try
		{
			Class contentClass = Class.forName("com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers.Photogallery_1600176907_2089cc5794_Content");
			Intent intent = new Intent(this, contentClass);
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	intent.putExtra("index_position", index);
			ActivityLauncher.start(this, intent);
		}
		catch (ClassNotFoundException e)
		{
		}
	}

	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Photogallery_1600176907_2089cc5794_activity_title);
	}

	protected String getActivityTypeForAnalytics()
	{
		return "Photo Index";
	}
	
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}
	
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	protected boolean isDetailActivity()
	{
		return false;
	}
	
	/**
	 * Checks reachability with the "material" key through the shared static checker.
	 */
	protected boolean isParentReachable()
	{
		return parentChecker.isReachable(this, "material");
	}
	
	protected boolean isToolbarEnabled()
	{
		return true;
	}
	
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	/**
	 * For code 2 the wallpaper is set only when the first result is a grant; a denial does
	 * nothing. Any other code goes to super.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == 2)
		{
			if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
			{
				setWallpaperFromAsset(pendingItemId);
			}
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
