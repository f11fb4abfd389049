/*
 * Serves files bundled in the app's assets through a read-only content provider, treating the URI
 * path without its leading slash as the asset path. onCreate caches the AssetManager that query
 * and both open methods use. query returns a single row with a name, an optional size and a fixed
 * JPEG type. openAssetFile and openTypedAssetFile return the asset's descriptor, while insert,
 * delete and update change nothing.
 */
package com.minevan.bubbles.anniversary.wishes.greetings.messages.art.quotes.sayings.images.background.wallpapers;

import android.content.ContentProvider;
import android.content.ContentValues;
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

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate and read by query, openAssetFile and openTypedAssetFile, so those calls
     * depend on onCreate having run first.
     */
    private AssetManager assetManager;

    /**
     * Builds the FileNotFoundException text from the unable_to_open_file string with the URI
     * filled in, using the application instance rather than this provider's context.
     */
    private static String getUnableToOpenMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Stays 0 when the asset cannot be opened as a descriptor, which switches the cursor below
        // to the layout without a size column.
        long fileSize = 0L;

        // Dropping the first character turns a URI path such as /images/a.jpg into the asset path
        // images/a.jpg.
        String path = uri.getPath().substring(1);
        if (path != null) {
            AssetFileDescriptor fileDescriptor = null;
            try {
                // openFd throws IOException for a missing asset or one stored compressed, and in
                // that case the size stays 0.
                fileDescriptor = assetManager.openFd(path);
                if (fileDescriptor != null) {
                    fileSize = fileDescriptor.getLength();
                }
            } catch (IOException e) {
                // Unable to get file size
            } finally {
                // The descriptor is opened only to read its length, so it is closed here whether
                // or not that read succeeded.
                if (fileDescriptor != null) {
                    try {
                        fileDescriptor.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // Example: a 2048-byte asset gives four columns (name, size, MIME type, data), while an
        // unreadable one gives three and leaves size out.
        String[] columnNames = fileSize == 0L ? new String[]{
                OpenableColumns.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.MediaColumns.DATA } : new String[]{
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.MediaColumns.DATA };
        MatrixCursor cursor = new MatrixCursor(columnNames);

        // Values line up with columnNames, and the last path segment fills both the display name
        // and the data column.
        Object[] columnValues = fileSize == 0L ? new Object[]{
                uri.getLastPathSegment(),
                "image/jpeg",
                uri.getLastPathSegment() } : new Object[]{
                uri.getLastPathSegment(),
                fileSize,
                "image/jpeg",
                uri.getLastPathSegment() };
        cursor.addRow(columnValues);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Same fixed type for every URI, matching the MIME column that query returns.
        return "image/jpeg";
    }

    /**
     * The returned descriptor belongs to the caller, who must close it, and an IOException from
     * openFd becomes a FileNotFoundException with the localized message.
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(getUnableToOpenMessage(uri));
            }
        } else {
            throw new FileNotFoundException(getUnableToOpenMessage(uri));
        }
    }

    /**
     * Same lookup as openAssetFile, and mimeTypeFilter and opts are not consulted.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(getUnableToOpenMessage(uri));
            }
        } else {
            throw new FileNotFoundException(getUnableToOpenMessage(uri));
        }
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }
}
