/*
 * Shows the bundled gallery photos as a grid of thumbnails and offers, through a long-press
 * context menu, to set a photo as wallpaper or to share it. Each context-menu item carries the
 * adapter position as its item id and the action as its group id, and onContextItemSelected()
 * turns that position into an asset path through getAssetPath(). The wallpaper action first checks
 * the storage permission, parking the position in pendingItemId until onRequestPermissionsResult()
 * runs setImageAs(), which copies the asset into the public Pictures folder and hands it to a "set
 * as" chooser. The wallpaperPending flag links the direct-set fallback to WallpaperReceiver, which
 * is registered in onCreate() and removed in onDestroy().
 */
package com.mivorio.dev660614.app744939;

import android.Manifest;
import android.app.AlertDialog;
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

/**
 * Common photo gallery code
 *
 * Activity showing a grid of bundled photos, with context-menu actions for setting one as
 * wallpaper and for sharing one.
 */
public class Gallery128252 extends MivorioActivity {
    /**
     * Shared by all instances; isParentReachable() asks it whether the "material" theme is in use.
     */
    private static MivorioActivity.ThemeChecker themeChecker = new MivorioActivity.ThemeChecker();
    ImageAdapter adapter;
    int colorTheme = -1;
    /**
     * Request code passed to requestPermissions(); onRequestPermissionsResult() acts only on 2,
     * the value the wallpaper action sets.
     */
    int permissionRequestCode;
    /**
     * Adapter position of the photo chosen for wallpaper, kept across the asynchronous permission
     * request so setImageAs() can run once access is granted.
     */
    private int pendingItemId;
    private int selectedPosition = -1;
    /**
     * Fixed at construction; when false the wallpaper menu entry is never added and setImageAs()
     * does nothing.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isBlocked();
    private boolean shareEnabled = true;
    /**
     * Set true just before WallpaperManager.setStream() and cleared on failure or when the
     * wallpaper-changed broadcast arrives, so WallpaperReceiver shows the success toast only while
     * a direct set is outstanding.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Both are computed in onCreate() from the display size; ThumbnailHolder reads thumbnailSize
     * to give every cell the same square size.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * Only 1 adds the spacing decoration; any value other than 0 or 1 falls back to a linear list.
     */
    private int layoutType = 1; //0 = linear, 1 = grid;

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // Item ids are the adapter positions stored in onCreateContextMenu(); NO_POSITION means
        // the holder's position was unknown when the menu opened, so the event is passed up
        // instead.
        if (id != RecyclerView.NO_POSITION) {
            // Group 1 is the wallpaper entry and group 3 the share entry, matching the groups
            // added in onCreateContextMenu(); group 2 is accepted but ignored.
            switch (item.getGroupId()) {
                case 1: {
                    if (wallpaperEnabled) {
                        permissionRequestCode = 2;
                        pendingItemId = id;
                        // With the permission already held, setImageAs() runs at once; otherwise
                        // it runs later from onRequestPermissionsResult() using pendingItemId.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.
                                String message = getString(R.string.file_save_permission_request);
                                // Only the OK button triggers the permission request; Cancel just
                                // closes the dialog and leaves pendingItemId unused.
                                DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery128252.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                                break;
                                        }
                                    }
                                };
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage(message)
                                        .setPositiveButton(android.R.string.ok, permissionListener)
                                        .setNegativeButton(android.R.string.cancel, permissionListener)
                                        .create()
                                        .show();

                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }
                        } else {
                            setImageAs(pendingItemId);
                        }
                    }
                    break;
                }
                case 2: {
                    // Open context menu clicked
                    // We don't handle this in this activity
                    break;
                }
                case 3: {
                    // Share context menu clicked
                    if (shareEnabled) {
                        String shareFilePath;
                        Intent shareChooser = null;
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // getAssetPath() prefixes the gallery folder, so a photo entry "a.jpg"
                        // gives a stream URI ending in
                        // "provider.FileAssetProvider/Gallery128252/gallery_744939_660614_128252/a.jpg",
                        // whose path the provider reads as the asset path.
                        shareFilePath = getAssetPath(id);
                        if (shareFilePath != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app744939.provider.FileAssetProvider/" + shareFilePath));
                            shareChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                        if (shareChooser != null) {
                            startActivity(shareChooser);
                        }
                    }
                    break;
                }
                default: {
                    result = super.onContextItemSelected(item);
                    break;
                }
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver stays registered for the whole activity lifetime so a wallpaper change that
        // completes after setImageAs() returns is still seen.
        registerReceiver(wallpaperReceiver, intentFilter);

        if (colorTheme == -1) {
            colorTheme = ThemeResolver.getTheme(this);
        }
        setToolbarTitle(R.string.Gallery128252_activity_title);

        // Grid view
        recyclerView = findViewById(R.id.recycler);
        if(recyclerView != null) {

            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Worked example: at 1000x1800, min(333, 600) = 333 and 1000/333 = 3 columns; 3 <
            // 3.003 so there are 4 columns and the size becomes 1000/4 = 250. At 1080x1920 the
            // division is exact, leaving 3 columns of 360.
            thumbnailSize = Math.min(display.getWidth()/3,display.getHeight()/3);
            columnCount = display.getWidth()/thumbnailSize;
            // If the width does not divide evenly, one more column is added and the size shrinks
            // below, so the cells always fill the full width.
            if(columnCount < (double)display.getWidth()/thumbnailSize) {
                columnCount++;
            }
            thumbnailSize = display.getWidth()/columnCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0 : {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1 : {
                    layoutManager = new GridLayoutManager(this,columnCount);
                    break;
                }
                default: {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }

            recyclerView.setLayoutManager(layoutManager);
            adapter = new ImageAdapter(this);
            if(layoutType==1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdManager.loadBanner(this, adLayout, AdSettings.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver() in onCreate(); without it the receiver would outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the position saved in pendingItemId because the menu item is no longer
                    // available when the result arrives.
                    setImageAs(pendingItemId);
                }
                return;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery128252_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return themeChecker.isTheme(this, "material");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true; //Use toolbar to replace action bar
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Does nothing when wallpaperEnabled is false. The chooser path writes a copy of the asset to
     * external storage, so callers reach it only after the write permission is held.
     */
    private void setImageAs(int id) {
        if (wallpaperEnabled) {
            // The chooser path is taken on API 9 and up, or when WallpaperChooser is available;
            // otherwise the asset is streamed straight into WallpaperManager.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperChooser.isAvailable()) {
                String setAsFilePath = getAssetPath(id);
                Uri setAsUri = null;
                if (setAsFilePath != "") {
                    // With forWallpaper true the copy is named "wallpaper" plus the asset's
                    // extension, with a number appended if that name is taken.
                    Uri saveUri = saveImageToGallery(id, wallpaperEnabled);
                    File setAsFile = new File(saveUri.getPath());
                    String savedFilePath = setAsFile.getAbsolutePath();
                    // MediaStore is searched by the saved file's absolute path; if a row already
                    // exists, its id gives the URI (id 42 gives EXTERNAL_CONTENT_URI + "/42"),
                    // otherwise a new row is inserted holding only the DATA column.
                    Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{savedFilePath}, null);
                    if (c != null && c.moveToFirst()) { // Retrieve the existing image record
                        int imageId = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
                        setAsUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                    } else if (setAsFile.exists()) { // Insert the image record
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, savedFilePath);
                        setAsUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (c != null) c.close();
                    if (setAsUri != null) {
                        Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        setAsIntent.setDataAndType(setAsUri, "image/*");
                        setAsIntent.putExtra("mimeType", "image/*");
                        // The grant flags let the app picked in the chooser read and write the
                        // image URI.
                        setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent setAsChooser = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
                        setAsChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();
                        try {
                            startActivity(setAsChooser);
                        } catch (ActivityNotFoundException e) {
                            // With no app to handle ATTACH_DATA, the wallpaper picker is tried
                            // first, then setting the asset directly.
                            if (WallpaperChooser.hasSystemPicker()) {
                                WallpaperChooser.openSystemPicker(this);
                            } else { // Fall back to setting the wallpaper directly
                                try {
                                    if (setAsFilePath != "") {
                                        try {
                                            // Set before setStream() so the wallpaper-changed
                                            // broadcast it triggers finds the flag set; reset on
                                            // IOException so a later change shows no success
                                            // toast.
                                            wallpaperPending = true;
                                            InputStream is = this.getResources().getAssets().open(setAsFilePath);
                                            try {
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                                wallpaperManager.setStream(is);
                                            } finally {
                                                // The stream is closed in finally whether or not
                                                // setStream() throws, and an IOException from either
                                                // still reaches the catch below.
                                                is.close();
                                            }
                                            getActivityTitleForAnalytics();
                                        } catch (IOException e2) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e2) {
                                }
                            }
                        }
                    }
                }
            } else { // Set the wallpaper directly through WallpaperManager (API < 9)
                String imageNamePath = getAssetPath(id);
                if (imageNamePath != "") {
                    try {
                        wallpaperPending = true;
                        // Reads the original asset rather than a saved copy, so this path writes
                        // nothing to storage.
                        InputStream is = this.getResources().getAssets().open(imageNamePath);
                        try {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                            wallpaperManager.setStream(is);
                        } finally {
                            is.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e2) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Receives every ACTION_WALLPAPER_CHANGED broadcast while the activity exists but reacts only
     * when wallpaperPending is set, showing one success toast and clearing the flag.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private Uri saveImageToGallery(int id, boolean forWallpaper) {
        Uri result = null;
        File targetFile = null;
        String filePath = getAssetPath(id);
        if (filePath != "") {
            Uri inputUri = Uri.parse(filePath);
            if (inputUri != null) {
                String newFileName = inputUri.getLastPathSegment();
                // Takes everything from the last dot, e.g. ".jpg" from "p1.jpg".
                String extension = newFileName.substring(newFileName.lastIndexOf("."));
                if (forWallpaper) {
                    if (newFileName == null || "".equals(newFileName)) {
                        newFileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = newFileName.substring(newFileName.lastIndexOf("."));
                        newFileName = "wallpaper";
                    }
                } else {
                    if (newFileName == null || "".equals(newFileName)) {
                        newFileName = "image";
                        extension = ".jpg";
                    }
                }
                File picturesDirectory;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // On API 8 and up the folder sits inside the public Pictures directory; before
                    // that, a Pictures path under the external storage root is built by hand.
                    // Either way it is created if missing.
                    picturesDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Steven Universe L");
                } else {
                    picturesDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Steven Universe L");
                }
                if (!picturesDirectory.exists()) {
                    picturesDirectory.mkdirs();
                }
                String targetFilePath = picturesDirectory.getAbsolutePath();
                if (targetFilePath != null) {
                    targetFilePath = uniqueFilePath(targetFilePath, newFileName, extension);
                }
                if (targetFilePath != null) {
                    result = Uri.parse(targetFilePath);
                    if (result != null) {
                        targetFile = new File(result.getPath());
                    }
                }
                if (targetFile != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(filePath), targetFile);
                        // Asks the media scanner to index the new file so it shows up in gallery
                        // apps and can be found by its path in MediaStore, as setImageAs() does.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Maps an adapter position to an asset path by indexing the photo_files array and prefixing
     * the gallery asset folder; the position must lie inside that array. That array must list
     * photos in the same order as the thumbnail array in ImageAdapter. For example, position 2
     * with entry "c.jpg" gives "Gallery128252/gallery_744939_660614_128252/c.jpg".
     */
    private String getAssetPath(int id) {
        String result = "";
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(R.array.Gallery128252_photo_files);
        String filePath = photoFiles[id];
        if(filePath != "")
        {
            result = "Gallery128252/gallery_744939_660614_128252/"+filePath;
        }
        return result;
    }

    private static String uniqueFilePath(String parentPath, String newFileName, String extension) {
        String newPath = "file://" + parentPath + File.separator + newFileName + extension;

        File newFile = new File(parentPath, newFileName + extension);
        int uniqueFileIndex = 0;
        while (newFile.exists()) {
            uniqueFileIndex++;
            newPath = "file://" + parentPath + File.separator + newFileName + uniqueFileIndex + extension;
            newFile = new File(parentPath, newFileName + uniqueFileIndex + extension);
        }
        return newPath;
    }

    /**
     * Streams the asset into targetFile chunk by chunk until read() returns -1, overwriting any
     * existing file. Both streams are closed in finally, and any IOException is printed and
     * rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFile, File targetFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            byte[] buff = new byte[8 * 1024]; // Use an 8k buffer
            in = new BufferedInputStream(assetFile.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(targetFile));
            int length = 0;
            while ((length = in.read(buff)) != -1) {
                out.write(buff, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e; // Re-throw
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e; // Re-throw
            }
        }
    }


    /**
     * Supplies one grid cell per entry of the thumbnail string array, and each cell's adapter
     * position is the index later used by the click and context-menu handlers. Bitmaps come from
     * AsyncBitmapLoader: they are either returned at once by requestBitmap() or, when it returns
     * null, left to the ImageLoadTask passed with the request.
     */
    public final class ImageAdapter extends RecyclerView.Adapter {
        int photoArrayId = R.array.Gallery128252_photo_index_files;
        Resources resources = getResources();
        String photoNames[] = resources.getStringArray(photoArrayId);
        private final LayoutInflater inflater;
        private Context context;
        private AsyncBitmapLoader imageLoader = null;

        public ImageAdapter(Context c) {
            context = c;
            inflater = LayoutInflater.from(c);
            imageLoader = AsyncBitmapLoader.create(context);
        }


        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder currentItem = (ThumbnailHolder)holder;

            if (currentItem != null) {
                if (currentItem.thumbnail != null) {
                    String indexFilePathFromRoot = "Gallery128252/gallery_744939_660614_128252/" + photoNames[position];
                    ImageLoadTask imageLoadTask = new ImageLoadTask(currentItem.thumbnail, indexFilePathFromRoot);
                    // The tag holds the asset path while the load is outstanding; it is cleared
                    // below when the loader already has the bitmap.
                    currentItem.thumbnail.setTag(indexFilePathFromRoot);
                    BitmapDrawable indexThumbnail = imageLoader.requestBitmap(indexFilePathFromRoot, imageLoadTask);
                    if (indexThumbnail != null) {
                        // Bitmap is already available, so display it in the ImageView
                        currentItem.thumbnail.setImageDrawable(indexThumbnail);
                        currentItem.thumbnail.setTag(null);
                    }
                }
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(itemView);
        }


        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener{
            ImageView thumbnail = null;

            public ThumbnailHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // The context-menu listener is attached only when at least one of the two actions
                // is enabled, so no empty menu appears.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Every thumbnail gets the square size computed in onCreate(), e.g. 250x250
                    // pixels on a 1000-pixel-wide screen with 4 columns.
                    thumbnail.setLayoutParams (new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                int pos = getAdapterPosition();
                try {
                    // The detail activity is looked up by name and receives the tapped position as
                    // "index_position"; if the class cannot be found, the tap does nothing.
                    Class startClass = Class.forName("com.mivorio.dev660614.app744939.Gallery128252_Content");
                    Intent i = new Intent(Gallery128252.this, startClass);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//If there are other activities in stack, clear them
                    i.putExtra("index_position", pos);

                    //Launch the activity through IntentLauncher
                    IntentLauncher.launch(Gallery128252.this, i);

                } catch (ClassNotFoundException e) {
                    // Do nothing
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position is stored as each item's id so onContextItemSelected()
                // knows which photo was long-pressed.
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                int wallpaperGroupId = 1;

                if (wallpaperEnabled) {
                    menu.add(wallpaperGroupId, index, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, index, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

}
