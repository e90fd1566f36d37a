/*
 * Robolectric tests of the Share and Set as wallpaper actions on the photo index and the photo
 * pager, plus the content provider that serves the photos. Most tests launch the LAUNCHER screen
 * through Screens and pick an action from a thumbnail's or photo's context menu or from the
 * toolbar. They then check what the shadows recorded: the intent started next, rows inserted
 * through the content resolver, files written or toasts shown. Permission grants, shadow cursors
 * and resolve infos set up before the action decide which branch the app takes.
 */
package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toolbar;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {
    /**
     * Authority prefix of the app's file provider. Appending an asset path, e.g. PHOTOS +
     * "photo_1.jpg", gives the content URI that shares carry and that the provider test opens.
     */
    static final String PROVIDER = "content://com.mivorio.dev660614.app744939.provider.FileAssetProvider/";
    /**
     * Asset folder of the photos. The tests pair positions with names one-based: thumbnail 1 is
     * photo_2.jpg, and pager page 2 is photo_3.jpg.
     */
    static final String PHOTOS = "Gallery128252/gallery_744939_660614_128252/";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the whole asset so it can be compared byte for byte with what the provider or a saved
     * copy returns. The stream is closed even if reading throws.
     */
    static byte[] asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    /**
     * The position is an index among the RecyclerView's attached children, so it matches the
     * adapter position only while the grid is unscrolled, as right after launch.
     */
    static View thumbnail(Activity index, int position) {
        return ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(position);
    }

    static View photo(Gallery128252_Content pager) {
        // The photo view of whichever page the pager currently shows.
        return PhotoPagerTest.page(pager, pager.pager.getCurrentItem()).findViewById(R.id.photo);
    }

    /**
     * Checks the whole chain: a chooser titled "Share using" that wraps an image/jpeg ACTION_SEND
     * whose EXTRA_STREAM is the provider URI of the given file.
     */
    static void assertSharesPhoto(String file, Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(PROVIDER + PHOTOS + file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The ACTION_ATTACH_DATA that the started chooser carries. */
    static Intent setAs(Activity activity) {
        // Takes the next started intent off the shadow's queue, so each call sees the next start,
        // not the same one again.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        return attach;
    }

    /**
     * Thumbnail 1 must share photo_2.jpg. The pager opened at 2 must share photo_3.jpg both from
     * its photo's context menu and from the toolbar item.
     */
    @Test
    public void sharesThePhotoFromBothScreensThroughTheProvider() throws Exception {
        Activity index = Screens.launch().get();
        Screens.chooseFromContextMenu(thumbnail(index, 1), "Share");
        assertSharesPhoto("photo_2.jpg", shadowOf(index).getNextStartedActivity());

        Gallery128252_Content pager = PhotoPagerTest.open(2).get();
        Screens.chooseFromContextMenu(photo(pager), "Share");
        assertSharesPhoto("photo_3.jpg", shadowOf(pager).getNextStartedActivity());
        shadowOf(pager).clickMenuItem(R.id.share);
        assertSharesPhoto("photo_3.jpg", shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void providerServesTheAssetAndRefusesAMissingOne() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse(PROVIDER + PHOTOS + "photo_1.jpg");
        byte[] bytes = asset(PHOTOS + "photo_1.jpg");
        // The query row must report the display name, the byte size, the MIME type and a DATA
        // value. SIZE must equal the asset's length as read by asset().
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(bytes.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        try (InputStream in = resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        Uri missing = Uri.parse(PROVIDER + PHOTOS + "missing.jpg");
        // A file absent from the assets must throw FileNotFoundException with the message naming
        // the URI, rather than give a stream.
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
    }

    @Test
    public void setAsWallpaperSavesACopyAndOffersItsMediaStoreRow() throws Exception {
        // The permission is granted up front so the action saves at once instead of asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity index = Screens.launch().get();
        File folder = null;
        // Three saves of the same photo must get three names in turn, wallpaper.jpg,
        // wallpaper1.jpg and wallpaper2.jpg, so a later copy does not replace an earlier one.
        for (String copy : new String[] {"wallpaper.jpg", "wallpaper1.jpg", "wallpaper2.jpg"}) {
            Screens.chooseFromContextMenu(thumbnail(index, 1), "Set as wallpaper");
            // No row for the copy yet: one is inserted, and the chooser offers it
            Intent attach = setAs(index);
            // No cursor is set for the media store yet, so the lookup finds no row and the app
            // inserts one. The DATA value of the first insert is the path of the saved copy.
            File saved = new File(shadowOf(app.getContentResolver()).getInsertStatements()
                    .get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
            // Every copy goes into the app's one sub-folder of the public Pictures folder
            folder = saved.getParentFile();
            assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder.getParentFile());
            assertEquals(copy, saved.getName());
            // The copy holds exactly the bytes of the chosen asset, photo_2.jpg.
            assertArrayEquals(asset(PHOTOS + "photo_2.jpg"), Files.readAllBytes(saved.toPath()));
            assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
            // Clearing the recorded inserts makes get(0) in the next round read that round's
            // insert.
            shadowOf(app.getContentResolver()).getInsertStatements().clear();
        }

        // A row that is found is offered as it is
        RoboCursor row = new RoboCursor();
        // A cursor with one _ID of 42 makes the lookup find a row. The chooser must then carry
        // EXTERNAL_CONTENT_URI/42 as it is.
        row.setColumnNames(Arrays.asList(MediaStore.MediaColumns._ID));
        row.setResults(new Object[][] {{42}});
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Gallery128252_Content pager = PhotoPagerTest.open(0).get();
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42"), setAs(pager).getData());
        // The copy is still saved when a row is found, under the fourth name in the same folder.
        assertTrue(new File(folder, "wallpaper3.jpg").exists());
    }

    @Test
    public void withNoAppForTheChooserThePickerOrWallpaperManagerSetsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, starting an intent that nothing resolves fails. The chooser
        // therefore cannot start, and the app sets the bitmap through WallpaperManager itself.
        shadowOf(app).checkActivities(true);
        Activity index = Screens.launch().get();
        Screens.chooseFromContextMenu(thumbnail(index, 0), "Set as wallpaper");
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The red channel of the set bitmap must be within 4 of 0xC6, which allows for JPEG error.
        assertEquals(0xC6, Color.red(wallpaper.getPixel(10, 10)), 4);
        // The success toast waits for the system's wallpaper-changed broadcast. idle() runs the
        // receiver on the main looper.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        // A change that the app did not start shows nothing
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The second broadcast must leave the count of shown toasts at one.
        assertEquals(1, ShadowToast.shownToastCount());

        // Once a picker resolves ACTION_SET_WALLPAPER, the pager must start that picker rather
        // than set the bitmap itself.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.wallpaperpicker";
        picker.activityInfo.name = "Picker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        Gallery128252_Content pager = PhotoPagerTest.open(1).get();
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(pager).getNextStartedActivity().getAction());
    }

    @Test
    public void setAsWallpaperAsksForStoragePermissionFirst() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Activity index = Screens.launch().get();
        Screens.chooseFromContextMenu(thumbnail(index, 2), "Set as wallpaper");
        // Without the permission, the action requests it with request code 2 instead of saving.
        ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(storage, request.requestedPermissions);
        // Robolectric records the request as a started ACTION_REQUEST_PERMISSIONS intent. Taking
        // it here leaves the queue empty for the checks that follow.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(index).getNextStartedActivity().getAction());
        index.onRequestPermissionsResult(2, storage, new int[] {PackageManager.PERMISSION_DENIED});
        // A denied result must start nothing.
        assertNull(shadowOf(index).getNextStartedActivity());
        shadowOf(app).grantPermissions(storage);
        index.onRequestPermissionsResult(2, storage, new int[] {PackageManager.PERMISSION_GRANTED});
        // A granted result runs the postponed save, and the chooser it starts carries data.
        assertNotNull(setAs(index).getData());

        // Where Android wants a rationale, the dialog explains first, and OK asks
        shadowOf(app).denyPermissions(storage);
        // Permission is now denied again, and Android reports that a rationale is wanted.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        Gallery128252_Content pager = PhotoPagerTest.open(1).get();
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        // No request is made until the user has read the dialog.
        assertNull(shadowOf(pager).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the rationale asks with the same request code 2.
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
    }

    @Test
    public void neitherScreenOffersAWallpaperThatTheDeviceDoesNotAllow() throws Exception {
        // The device reports wallpapers as unsupported, so both screens must offer Share alone.
        shadowOf(WallpaperManager.getInstance(app)).setIsWallpaperSupported(false);
        Activity index = Screens.launch().get();
        ListView items = Screens.contextMenu(thumbnail(index, 0));
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("Share", items.getAdapter().getItem(0).toString());

        Gallery128252_Content pager = PhotoPagerTest.open(0).get();
        // Runs pending main-looper work before the toolbar's menu is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((Toolbar) pager.findViewById(R.id.toolbar)).getMenu().findItem(R.id.set_as_wallpaper));
        items = Screens.contextMenu(photo(pager));
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("Share", items.getAdapter().getItem(0).toString());
    }
}
