package com.mivorio.dev660614.app744939;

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

/**
 * Retrieves individual assets as file descriptors.
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate() and shared by query() and both open methods, which rely on onCreate()
     * having run first.
     */
    private AssetManager assets;

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Use URI path as asset _data
        String uriPath = uri.getPath();
        String assetFilePath = uriPath.substring(1); // Get rid of initial "/"
        // Stays 0 when the asset cannot be opened as a descriptor or has zero length; 0 then
        // selects the cursor layout without a size column.
        long fileSize = 0;
        if (assetFilePath != null) {
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                assetFileDescriptor = assets.openFd(assetFilePath);
                if (assetFileDescriptor != null) {
                    fileSize = assetFileDescriptor.getLength();
                    // The descriptor is opened only to read its length, so it is closed right
                    // away.
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                // Fall back to a cursor without a size column
            }
        }

        String[] columnNames = null;
        if (fileSize == 0) {
            columnNames = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            columnNames = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor assetCursor = new MatrixCursor(columnNames);
        if (fileSize == 0) {
            // Display name and _data both come from the last path segment, so "/Gallery/a.jpg"
            // yields "a.jpg" for each; the MIME type is fixed.
            assetCursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            assetCursor.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return assetCursor;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String uriPath = uri.getPath();
        String assetFilePath = uriPath.substring(1); // Get rid of initial "/"
        if (assetFilePath != null) {
            try {
                // The caller owns and must close the returned descriptor; mimeTypeFilter and opts
                // are not consulted, so any requested type gets the raw asset.
                return assets.openFd(assetFilePath);
            } catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
            }
        } else {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String uriPath = uri.getPath();
        String assetFilePath = uriPath.substring(1); // Get rid of initial "/"
        if (assetFilePath != null) {
            try {
                // Opens the asset exactly as openTypedAssetFile() does; the mode argument is not
                // checked.
                return assets.openFd(assetFilePath);
            } catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
            }
        } else {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // Assets cannot be modified, so update, insert and delete all report no change.
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // We assume all assets are jpegs
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Returns null; descriptors are supplied by the overridden openAssetFile() and
        // openTypedAssetFile() instead.
        return null;
    }

    private static String buildErrorMessage(Uri uri) {
        // The message is formatted from a string resource with the URI as its argument and goes
        // into the FileNotFoundException thrown by both open methods.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
