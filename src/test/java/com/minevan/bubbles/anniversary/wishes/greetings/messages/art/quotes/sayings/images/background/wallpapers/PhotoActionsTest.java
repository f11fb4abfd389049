/*
 * Drives the gallery's photo actions through Robolectric. Tapping a cell opens the full-size
 * screen; a long press builds a context menu whose first item sets a wallpaper and whose second
 * shares. Setting a wallpaper runs through the storage permission, an optional rationale dialog, a
 * copy into the public Pictures folder, a media-store lookup and a Set-as chooser, or a direct set
 * when no app takes the chooser. Every test starts from a freshly launched gallery, with
 * media-store answers faked by a registered cursor.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoActionsTest {
    /**
     * Kept so a test can drive the gallery's lifecycle past resumed.
     */
    private ActivityController<? extends Activity> controller;
    private Activity gallery;
    private RecyclerView grid;

    /**
     * Content URI prefix of the app's asset provider, whose authority is the package name plus
     * .provider.FileAssetProvider; asset paths are appended to it.
     */
    private static final String ASSETS = "content://" + PhotoActionsTest.class.getPackage().getName() + ".provider.FileAssetProvider/";
    /**
     * Asset folder holding the gallery photos, relative to the assets root.
     */
    private static final String PHOTO = "Photogallery_1600176907_2089cc5794/gallery_0/";

    @Before
    public void launch() throws Exception {
        controller = Gallery.launch();
        gallery = controller.get();
        grid = gallery.findViewById(R.id.recycler);
    }

    @Test
    public void tapOpensThePhotoFullSize() throws Exception {
        // Taps the third child, which matches adapter position 2 because all six cells are laid
        // out from the top.
        grid.getChildAt(2).performClick();
        // Runs anything the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1600176907_2089cc5794_Content.class.getName(), intent.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from position 0.
        assertEquals(2, intent.getIntExtra("index_position", -1));
        AppCompatActivity content = (AppCompatActivity) Robolectric.buildActivity(Photogallery_1600176907_2089cc5794_Content.class, intent).setup().get();
        // The up flag shows that the parent check found a loadable parent class.
        assertTrue((content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        final ImageView photo = content.findViewById(R.id.photo);
        // Glide loads asynchronously and delivers on the main thread, so the looper must be
        // pumped.
        assertTrue(Gallery.await(() -> photo.getDrawable() != null));
        // GlideConfiguration, registered in the manifest, asks for ARGB_8888 rather than RGB_565.
        assertEquals(Bitmap.Config.ARGB_8888, ((GlideBitmapDrawable) photo.getDrawable()).getBitmap().getConfig());
    }

    @Test
    public void longPressOffersWallpaperAndShare() {
        // The header and titles are the English strings; share carries item id 1.
        ContextMenuBuilder menu = contextMenu(1);
        assertEquals("Photo", menu.getHeaderTitle());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle());
        assertEquals("Share", menu.getItem(1).getTitle());
        assertEquals(1, menu.getItem(1).getItemId());
    }

    @Test
    public void wallpaperRationaleDialogRequestsStorageOnlyOnOk() {
        // Makes the app show its rationale dialog before any request.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        gallery.onContextItemSelected(contextMenu(0).getItem(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling leaves no permission request behind.
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        // A second selection shows the dialog again, since the rationale flag still says so.
        gallery.onContextItemSelected(contextMenu(0).getItem(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK requests with code 2, the code the result handler answers to in the next test.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void wallpaperRequestsStorageAndGoesOnOnlyWhenGranted() {
        // Without a rationale, the request goes out at once.
        gallery.onContextItemSelected(contextMenu(0).getItem(0));
        String[] requested = shadowOf(gallery).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] { WRITE_EXTERNAL_STORAGE }, requested);
        // Drains any started activity so the later checks see only what the results start.
        shadowOf(gallery).getNextStartedActivity();
        // A denial starts nothing; a grant resumes the flow and opens a chooser.
        gallery.onRequestPermissionsResult(2, requested, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(shadowOf(gallery).getNextStartedActivity());
        gallery.onRequestPermissionsResult(2, requested, new int[] { PackageManager.PERMISSION_GRANTED });
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void wallpaperCopiesThePhotoAndOffersSetAs() throws Exception {
        // Granting up front skips the request and lets the copy run at once.
        shadowOf(gallery.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // An empty cursor means the media store has no row for the copy's path.
        RoboCursor noRow = mediaRows();
        gallery.onContextItemSelected(contextMenu(3).getItem(0));
        // Selecting twice shows that an existing copy is kept and the next one gets a number,
        // wallpaper1.jpg.
        gallery.onContextItemSelected(contextMenu(3).getItem(0));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Anniversary Wishes");
        File copy = new File(dir, "wallpaper.jpg");
        // Position 3 is photo4.jpg: positions count from 0, file names from 1.
        assertArrayEquals(gallery.getAssets().open(PHOTO + "photo4.jpg").readAllBytes(), Files.readAllBytes(copy.toPath()));
        assertTrue(new File(dir, "wallpaper1.jpg").exists());
        // The first broadcast asks the media scanner to index the first copy.
        Intent scan = shadowOf(gallery.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getPath(), scan.getData().getPath());
        // The chooser carries the ATTACH_DATA intent as its EXTRA_INTENT.
        Intent attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("android.intent.action.ATTACH_DATA", attach.getAction());
        // Strips the trailing numeric id, leaving the images collection path.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath(), attach.getData().getPath().replaceFirst("/[0-9]+$", ""));
        // The lookup cursor must be closed even when it has no row.
        assertTrue(noRow.getCloseWasCalled());
    }

    @Test
    public void wallpaperOffersTheStandingMediaRowButNeverAFailedCopy() throws Exception {
        shadowOf(gallery.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The media store already holds row 7 for the copy's path.
        RoboCursor row = mediaRows(new Object[] { 7 });
        // A file where the folder goes: the copy cannot be written.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Anniversary Wishes");
        // createNewFile below needs the Pictures directory to exist.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        gallery.onContextItemSelected(contextMenu(0).getItem(0));
        // A failed copy starts no chooser.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertTrue(dir.delete());
        // With the blocking file gone, the copy succeeds and the existing row's URI, ending in 7,
        // is offered instead of a new one.
        gallery.onContextItemSelected(contextMenu(0).getItem(0));
        Intent attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), attach.getData());
        assertTrue(row.getCloseWasCalled());
    }

    @Test
    public void withoutSetAsAppTheWallpaperIsSetDirectlyAndConfirmed() throws Exception {
        shadowOf(gallery.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Makes startActivity throw ActivityNotFoundException when nothing resolves, so the
        // chooser cannot start and the direct path runs.
        shadowOf(gallery.getApplication()).checkActivities(true);
        // Waiting for the thumbnails first lets their decode streams close, so the count below
        // changes only through the wallpaper set.
        assertTrue(Gallery.await(() -> Gallery.thumbnailsShown(grid) == 6));
        // The asset manager counts the streams it has open.
        int openAssets = ReflectionHelpers.getField(gallery.getAssets(), "mNumRefs");
        gallery.onContextItemSelected(contextMenu(0).getItem(0));
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // An equal count afterwards shows the direct set closed the asset stream it opened.
        assertEquals(openAssets, (int) ReflectionHelpers.getField(gallery.getAssets(), "mNumRefs"));
        // The confirmation toast comes from the wallpaper-changed broadcast, which the test sends
        // itself and idle delivers.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheAssetProviderUri() {
        // Fifth cell, second item: share photo5.jpg.
        gallery.onContextItemSelected(contextMenu(4).getItem(1));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        // The stream is the asset provider URI, not a file path.
        assertEquals(Uri.parse(ASSETS + PHOTO + "photo5.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void assetProviderServesThePhotos() throws Exception {
        ContentResolver resolver = gallery.getContentResolver();
        Uri uri = Uri.parse(ASSETS + PHOTO + "photo1.jpg");
        byte[] photo = gallery.getAssets().open(PHOTO + "photo1.jpg").readAllBytes();
        // The query's single row carries the display name, size and MIME type, and in DATA the
        // bare file name.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
            assertEquals("photo1.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        assertArrayEquals(photo, resolver.openInputStream(uri).readAllBytes());
        assertArrayEquals(photo, resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream().readAllBytes());
        try {
            // An asset that does not exist gives FileNotFoundException, with the full URI in its
            // message.
            resolver.openInputStream(Uri.parse(ASSETS + "missing.jpg"));
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file: " + ASSETS + "missing.jpg", e.getMessage());
        }
    }

    @Test
    public void fileProviderServesExportedPictures() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Anniversary Wishes");
        dir.mkdirs();
        // Robolectric keeps public directories apart from external storage; a device has them inside.
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().getParentFile().toPath());
        File picture = new File(dir, "wallpaper.jpg");
        Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
        // getUriForFile throws IllegalArgumentException for files outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(gallery, gallery.getPackageName() + ".fileprovider", picture);
        assertArrayEquals(new byte[] { 1, 2, 3 }, gallery.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void gridDropsItsAdapterWhenTheScreenGoesAway() {
        // The grid must have dropped its adapter by the time the activity is destroyed.
        controller.pause().stop().destroy();
        assertNull(grid.getAdapter());
    }

    /** Stands in for the media store's answer to the app's query by file path. */
    private RoboCursor mediaRows(Object[]... rows) {
        // Each vararg array is one row holding the _ID column; calling with no arguments gives an
        // empty cursor.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(List.of(MediaStore.Images.Media._ID));
        cursor.setResults(rows);
        // Registered for the images collection URI, so any query of that URI returns this cursor,
        // which the test keeps to check it was closed.
        shadowOf(gallery.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor);
        return cursor;
    }

    private ContextMenuBuilder contextMenu(int position) {
        // Takes a child index, not an adapter position; the tests rely on all cells being laid
        // out.
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        // Fills the menu through the cell's own context-menu listener, as a long press would.
        grid.getChildAt(position).createContextMenu(menu);
        return menu;
    }
}
