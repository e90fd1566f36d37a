/*
 * Shows a set of bundled asset photos in a swipeable pager and lets the user toggle captions,
 * share the current photo or set it as wallpaper. The pager adapter builds one viewer fragment per
 * entry of the photo file array and keeps weak references to live fragments, so a caption toggle
 * can reach pages already on screen. Sharing hands a content URI for the asset to a chooser.
 * Setting a wallpaper first passes the storage permission check, then either streams the asset
 * into WallpaperManager or copies it to the public Pictures folder and offers it through an
 * ATTACH_DATA chooser. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * shows a toast when a wallpaper change started here is confirmed.
 */
package com.mivorio.dev660614.app744939;

import android.Manifest;
import android.app.AlertDialog;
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
import android.content.res.AssetManager;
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
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class Gallery128252_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int lastPosition = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" extra of the launching intent.
     */
    private boolean useIntentIndex = true;
    /**
     * Wallpaper actions are offered only when WallpaperSupport does not block them; this flag
     * gates the context menu item, the options menu item and setAsWallpaper itself.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isBlocked();
    private boolean shareEnabled = true;
    /**
     * Caption state for a fresh launch; while false, onCreateOptionsMenu also removes the captions
     * toggle.
     */
    private boolean captionsDefault = false;
    /**
     * One instance held for the activity's lifetime, so onDestroy unregisters the same object that
     * onCreate registered.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set just before a direct WallpaperManager write, so the receiver toasts only for changes
     * this screen started; it is cleared by the receiver or when the write fails.
     */
    private boolean wallpaperPending = false;
    /**
     * Caption state shared by every page; it is restored from the saved bundle and passed to each
     * fragment getItem creates.
     */
    private boolean captionsVisible = captionsDefault;
    /**
     * Obtained once in onCreate and handed to every fragment the adapter builds.
     */
    private CaptionStore captionStore = null;
    /**
     * checkStoragePermission sets this to 2, which is the case onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;
    /**
     * Shared by all instances; isParentReachable asks it whether the current theme is the material
     * one.
     */
    private static MivorioActivity.ThemeChecker themeChecker = new MivorioActivity.ThemeChecker();

    private Uri exportPhoto(int position, boolean isWallpaper){
        Uri imageUri = null;
        String assetPath = getPhotoPath(position);
        if(assetPath != ""){
            Uri assetUri = Uri.parse(assetPath);
            if(assetUri != null){
                String assetFilename = assetUri.getLastPathSegment();
                // fileExt keeps the leading dot, e.g. ".png" from "pic.png".
                String fileExt = assetFilename.substring(assetFilename.lastIndexOf("."));
                if(isWallpaper){
                    String wallpaperFilename = "wallpaper";
                    if(assetFilename != null && (!"".equals(assetFilename))){
                        fileExt = assetFilename.substring(assetFilename.lastIndexOf("."));
                        assetFilename = wallpaperFilename;
                    }else{
                        assetFilename = wallpaperFilename;
                        fileExt = ".jpg";
                    }
                }else{
                    if(assetFilename == null || ("".equals(assetFilename))){
                        assetFilename = "image";
                        fileExt = ".jpg";
                    }
                }
                File imageDir;
                // getExternalStoragePublicDirectory exists only from FROYO, so older devices build
                // the Pictures path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
                    imageDir  = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Steven Universe L");
                }else{
                    imageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"  + File.separator + "Steven Universe L");
                }
                // mkdirs also creates missing parents; its result is not checked, so a failed
                // create shows up later as an IOException from the copy.
                if(!imageDir.exists())imageDir.mkdirs();
                String exportPath = imageDir.getAbsolutePath();
                String imageFilePath = null;
                if(exportPath != null){
                    // uniqueFileUri picks a name not yet taken, so earlier exports are never
                    // overwritten.
                    imageFilePath = uniqueFileUri(exportPath, assetFilename, fileExt);
                }
                File imageFile = null;
                if(imageFilePath != null){
                    imageUri = Uri.parse(imageFilePath);
                    if(imageUri != null){
                        imageFile = new File(imageUri.getPath());
                    }
                }
                if(imageFile != null){
                    try{
                        final AssetManager assetManager = getResources().getAssets();
                        // openFd works only on assets stored uncompressed in the package; for a
                        // compressed asset it throws, and the catch below logs the error.
                        final AssetFileDescriptor inputFd = assetManager.openFd(assetPath);
                        copyAsset(inputFd, imageFile);

                        // Asks the media scanner to index the new file so it appears in MediaStore
                        // queries and gallery apps.
                        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                        sendBroadcast(mediaScanIntent);
                    }catch(IOException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return imageUri;
    }

    private static String uniqueFileUri(String exportPath, String filename, String extension){
        int fileIndex = 0;
        String outputFilename = filename + extension;
        File testFile = new File(exportPath, outputFilename);
        while(testFile != null && testFile.exists()){
            fileIndex++;
            outputFilename = (filename + fileIndex + extension);
            testFile = new File(exportPath, filename + fileIndex + extension);
        }
        return "file://" + exportPath +File.separator+ outputFilename;
    }

    /**
     * Calls setAsWallpaper for the current page right away when external-storage write access is
     * already granted. Otherwise it requests that access, first showing an explanation dialog when
     * the system says one is due. After a request, the wallpaper step continues in
     * onRequestPermissionsResult under code 2.
     */
    private void checkStoragePermission() {
        permissionRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                String fileSavePermissionMessage = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery128252_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                            // Cancel only closes the dialog; no request is made and no wallpaper
                            // is set.
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(fileSavePermissionMessage)
                        .setPositiveButton(android.R.string.ok, dialogClickListener)
                        .setNegativeButton(android.R.string.cancel, dialogClickListener);

                builder.create().show();

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        }else{
            // Access is already granted, so the wallpaper is set for the visible page without a
            // request.
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Pushes a caption state to the fragment at index. instantiateItem returns the fragment the
     * adapter already holds for that page, or builds one through getItem. Indexes outside the page
     * range, such as position+1 on the last page, are ignored.
     */
    private void refreshFragment(int index, final boolean showCaption, final boolean animate) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
            if (fragment != null) {
                fragment.showCaption(showCaption, animate);
            }
        }
    }

    /**
     * Reacts to the system wallpaper-changed broadcast by showing the success toast only while
     * wallpaperPending is set, then clears the flag so later changes stay silent.
     */
    private class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Streams the asset into out in 8 KB chunks until read returns -1, then closes the input and
     * the output in the finally block. Any IOException is logged and rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor fd, File out) throws IOException {
        final int BUFFER_SIZE = 8192;
        byte[] b = new byte[BUFFER_SIZE];
        InputStream in = null;
        BufferedOutputStream stream = null;
        int bytesRead;
        try {
            in = new BufferedInputStream(fd.createInputStream());
            stream = new BufferedOutputStream(new FileOutputStream(out));
            while ((bytesRead = in.read(b)) != -1) {
                stream.write(b, 0, bytesRead);
            }

        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            try{
                if(in != null)in.close();
                if(stream != null)stream.close();
            }catch(IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While the user swipes, both the page on the left (position) and the page on the right
        // (position+1) are visible, so both need the same caption state.
        refreshFragment(position, captionsVisible, false);
        refreshFragment(position+1, captionsVisible, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets the pager's activeView before the newly selected page's captions are synced.
        pager.activeView = null;
        refreshFragment(position, captionsVisible, false);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = pager.getCurrentItem();
        boolean handled;
        if (currentItem != -1) {
            // Context menu groups: 1 = set as wallpaper, 3 = share
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // Goes through the permission check, which calls setAsWallpaper once write
                        // access is available.
                        checkStoragePermission();
                    }
                    break;
                // Group 2 triggers no action, yet the item still counts as handled.
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = createShareIntent(currentItem);
                        // createShareIntent returns null when the page has no asset path, so
                        // nothing is started.
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            handled = true;
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            // Group ids 1 and 3 added here are the values onContextItemSelected switches on.
            menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if(menu != null){
            // The captions toggle stays only when captions start visible by default.
            if (!captionsDefault) {
                menu.removeItem(R.id.captions);
            }

            if(!wallpaperEnabled){
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Share is added in code instead of from the menu resource and always shows in the
            // action bar; its id is the one onOptionsItemSelected handles.
            MenuItem menuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if(menuItem != null){
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery128252_activity_title);
    }

    /**
     * Maps the two unpinned detail styles to their pinned counterparts and returns any other style
     * unchanged.
     */
    @Override
    protected int getDetailOverridesResId() {
        int styleId = super.getDetailOverridesResId();

        if (styleId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            styleId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (styleId == R.style.DetailOverrides_UnpinnedNoImage) {
            styleId = R.style.DetailOverrides_PinnedNoImage;
        }

        return styleId;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery128252_activity_title);

        if (savedInstanceState != null) {
            // A restored bundle without the key falls back to true, while a fresh start uses
            // captionsDefault.
            captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
        } else {
            captionsVisible = captionsDefault;
        }

        captionStore = CaptionStore.getInstance(this);
        // The receiver stays registered until onDestroy, so a confirmation that arrives while this
        // screen is in the background still shows the toast and clears wallpaperPending.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(R.id.pager);
        // Converts a 16 dp gap between pages to pixels for the display density, e.g. 32 px at
        // density 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        if (useIntentIndex) {
            final Bundle bundle = getIntent().getExtras();
            // A missing bundle or missing extra gives -1, and then no page is requested.
            int index = bundle != null
                    ? bundle.getInt("index_position", -1)
                    : -1;

            if (index != -1) {
                pager.showPage(index, false);
            }
        }

        AdManager.loadBanner(this,
                findViewById(R.id.contentAdLayout),
                AdSettings.Placement.CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    private static final String CAPTION_STATE_KEY = "CaptionState";

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            savedInstanceState.putBoolean(CAPTION_STATE_KEY, captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null){
            // Uses the same default of true as onCreate and runs before the superclass restores
            // view state.
            captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty or denied result leaves the wallpaper unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.captions:
                // Flips the shared caption state, animates the change on the visible page, and
                // applies it without animation to every other page still held in fragmentCache.
                // Pages built later pick up captionsVisible through getItem.
                captionsVisible = !captionsVisible;
                final int centerPageIndex = pager.getCurrentItem();
                refreshFragment(centerPageIndex, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    PhotoViewerFragment fragment = null;
                    WeakReference<Fragment> fragmentReference = pagerAdapter.fragmentCache.get(i);
                    if (fragmentReference != null) {
                        fragment = (PhotoViewerFragment) fragmentReference.get();
                    }
                    // Cleared or never-created entries give a null fragment and are skipped; the
                    // centre page was already updated with animation.
                    if (i != centerPageIndex && fragment != null) {
                        fragment.showCaption(captionsVisible, false);
                    }
                }
                break;

            case R.id.set_as_wallpaper:
                checkStoragePermission();
                break;
            case R.id.share:
                startActivity(createShareIntent(pager.getCurrentItem()));
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return themeChecker.isTheme(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Builds the asset-relative path for position by prefixing the gallery folder to the entry in
     * the photo file array. An out-of-range position or an empty entry gives an empty string,
     * which callers check before using the path.
     */
    private String getPhotoPath(int position){
        String[] photoFilenames = getResources().getStringArray(R.array.Gallery128252_photo_files);
        String filename = "";

        if(position >= 0 && position < photoFilenames.length){
            if(photoFilenames[position] != ""){
                filename = "Gallery128252/gallery_744939_660614_128252/"+photoFilenames[position];
            }
        }
        return filename;
    }

    /**
     * Wraps an image/jpeg ACTION_SEND in a chooser titled share_using. Its stream extra is a
     * content URI formed from the app's asset provider authority plus the asset path. Returns null
     * when sharing is disabled or the position has no asset path.
     */
    private Intent createShareIntent(int position) {
        Intent intent = null;

        if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String assetPath = getPhotoPath(position);
            if(assetPath != ""){
                final Uri photoUri =
                        Uri.parse("content://com.mivorio.dev660614.app744939.provider.FileAssetProvider/" + assetPath);
                intent.putExtra(Intent.EXTRA_STREAM, photoUri);
            }else{
                intent = null;
            }

            if (intent != null) {
                intent = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }

        return intent;
    }

    /**
     * Sets the photo at position as wallpaper by one of two routes. Below GINGERBREAD with no
     * WallpaperChooser available, the asset is streamed straight into WallpaperManager and the
     * receiver later confirms it. Otherwise the photo is exported to Pictures, looked up in
     * MediaStore by its file path (or inserted there if not yet indexed), and offered through an
     * ATTACH_DATA chooser so that another app applies it.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            Uri  exportUri = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperChooser.isAvailable()) {
                String assetPath = getPhotoPath(position);
                if(assetPath != ""){
                    try {
                        wallpaperPending = true;
                        InputStream assetIs = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(assetIs);
                        } finally {
                            assetIs.close();
                        }
                        getActivityTitleForAnalytics();
                    }catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                String assetPath = getPhotoPath(position);
                if(assetPath != ""){
                    // wallpaperEnabled is true inside this branch, so the export is named
                    // "wallpaper".
                    exportUri = exportPhoto(position, wallpaperEnabled);
                    File photoFile = new File(exportUri.getPath());
                    String filePath = photoFile.getAbsolutePath();

                    ContentResolver cr = getContentResolver();
                    // Matches the DATA column, which holds the absolute file path; the insert
                    // below covers a file the media scanner has not indexed yet.
                    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.ImageColumns._ID},
                            MediaStore.Images.ImageColumns.DATA + "=? ",
                            new String[]{filePath}, null);
                    Uri result = null;
                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        // Appends the row id to the images content URI, e.g. id 42 gives
                        // EXTERNAL_CONTENT_URI/42.
                        result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else {
                        if (photoFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            result = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    }
                    if (cursor != null) cursor.close();
                    if (result != null) {
                        Intent wallpaperSetIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        wallpaperSetIntent.setDataAndType(result, "image/*");
                        wallpaperSetIntent.putExtra("mimeType", "image/*");
                        // The read and write grants let the receiving app open the MediaStore URI.
                        wallpaperSetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        final Intent chooserWallpaperIntent = Intent.createChooser(wallpaperSetIntent, getString(R.string.set_as_chooser_title));
                        // NEW_TASK starts the chooser in its own task.
                        chooserWallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        getActivityTitleForAnalytics();

                        try {
                            startActivity(chooserWallpaperIntent);
                        } catch (ActivityNotFoundException e) {
                            // With no app for ATTACH_DATA, falls back to the system picker when
                            // one exists; otherwise it writes the asset straight to
                            // WallpaperManager, as the old-device branch does.
                            if (WallpaperChooser.hasSystemPicker()) {
                                WallpaperChooser.openSystemPicker(this);
                            } else {
                                try {
                                    if (assetPath != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream assetIs = getResources().getAssets().open(assetPath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(assetIs);
                                            } finally {
                                                assetIs.close();
                                            }
                                            getActivityTitleForAnalytics();
                                        } catch (IOException ioe) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException npe) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pages photos with FragmentStatePagerAdapter, which saves and drops fragments that leave the
     * window. fragmentCache maps each page index to a weak reference to its live fragment, so
     * onOptionsItemSelected can reach pages without keeping them in memory. destroyItem clears
     * that reference, and instantiateItem replaces it.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentCache =  new HashMap<Integer, WeakReference<Fragment>>();
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragment = fragmentCache.get(position);
            if (fragment != null) {
                fragment.clear();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                WeakReference<Fragment> cachedFragmentRef = fragmentCache.get(position);
                if (cachedFragmentRef != null) {
                    cachedFragmentRef.clear();
                }

                // A weak reference keeps the cache from holding fragments the adapter has
                // released.
                fragmentCache.put(position, new WeakReference<Fragment>(fragment));
            }
            return obj;
        }

        /**
         * Builds a new viewer fragment from the same index in the file, title and caption arrays
         * and passes the current caption state. The three arrays must have at least getCount
         * entries, because an index past a shorter array throws.
         */
        @Override
        public Fragment getItem(int position) {
            PhotoViewerFragment fragment = null;
            Resources res = getResources();
            if (res != null) {
                String[] photoNames = res.getStringArray(R.array.Gallery128252_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery128252_photo_titles);
                String[] photoDescs = res.getStringArray(R.array.Gallery128252_photo_captions);

                if (photoNames != null && photoTitles != null && photoDescs != null) {
                    fragment = PhotoViewerFragment.newInstance(
                            "Gallery128252/gallery_744939_660614_128252/"+photoNames[position],
                            photoTitles[position], photoDescs[position],
                            captionsVisible, captionStore);
                }
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // The page count is the length of the photo file array, read from resources on each
            // call.
            return getResources().getStringArray(R.array.Gallery128252_photo_files).length;
        }
    }
}
