/*
 * Full-size photo screen: it reads the position extra, looks that file name up in the gallery's
 * photo list and has Glide load the asset into the layout's photo view. The toolbar above it shows
 * an up arrow depending on the parent check.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one photo full size: the photo_files entry at extra "index_position".
 */
public class Photogallery_1600176907_2089cc5794_Content extends AndromoActivity
{
	private final static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Comes after super.onCreate, which installs the toolbar that shows this title.
		setToolbarTitle(R.string.Photogallery_1600176907_2089cc5794_activity_title);
		// A missing extra gives 0, the first photo; the value must be a valid index into
		// photo_files.
		int index = getIntent().getIntExtra("index_position", 0);
		String[] photoAssetFiles = getResources().getStringArray(R.array.Photogallery_1600176907_2089cc5794_photo_files);
		ImageView photo = findViewById(R.id.photo);
		Glide.with(this).load(Uri.parse("file:///android_asset/Photogallery_1600176907_2089cc5794/gallery_0/" + photoAssetFiles[index])).into(photo);
	}

	protected void setContentView()
	{
		setContentView(R.layout.photo_content_main);
	}

	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected boolean isParentReachable()
	{
		return parentChecker.isReachable(this, "material");
	}

	protected boolean isToolbarEnabled()
	{
		return true;
	}
}
