/*
 * Tests the photo pager screen: the starting index, each page's photo, title and caption, captions
 * shared by every page and kept when the screen is made again, the options menu, Up navigation
 * with the detail theme, and DisplayLimits scaling. open builds the screen from the same intent
 * that a thumbnail tap sends. page reads a page's view through the adapter's fragment cache, so it
 * only works for pages the pager has made. Photos arrive later, so checks poll with
 * Screens.waitFor, and page changes and menu clicks need the main looper idled.
 */
package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    /**
     * Colour each photo must show, by index.
     */
    static final int[] PHOTO_COLOURS = {0xC62828, 0x2E7D32, 0x1565C0};

    /** Opens the pager as a tap on a thumbnail does, on that photo, or with no index at all. */
    static ActivityController<Gallery128252_Content> open(Integer index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery128252_Content.class);
        // With null the extra is left out entirely, so the pager's own choice of page is what gets
        // checked.
        if (index != null) intent.putExtra("index_position", index.intValue());
        return Robolectric.buildActivity(Gallery128252_Content.class, intent).setup();
    }

    static View page(Gallery128252_Content activity, int index) {
        return activity.pagerAdapter.fragmentCache.get(index).get().getView();
    }

    static int captionVisibility(Gallery128252_Content activity, int index) {
        return page(activity, index).findViewById(R.id.caption).getVisibility();
    }

    @Test
    public void showsThePhotoAtTheIndexWithItsTitleAndCaptionAndPagesOn() throws Exception {
        // Without index_position the pager opens on the first page.
        assertEquals(0, open(null).get().pager.getCurrentItem());

        Gallery128252_Content activity = open(2).get();
        assertEquals(2, activity.pager.getCurrentItem());
        View page = page(activity, 2);
        assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A blue photo", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        ImageView photo = page.findViewById(R.id.photo);
        // The photo arrives after the page is made, so poll before checking its colour.
        Screens.waitFor(() -> photo.getDrawable() != null);
        Screens.assertShows(PHOTO_COLOURS[2], photo);

        activity.pager.setCurrentItem(1);
        // The page change settles only once the main looper idles, and only then is page 1's view
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView previous = page(activity, 1).findViewById(R.id.photo);
        Screens.waitFor(() -> previous.getDrawable() != null);
        Screens.assertShows(PHOTO_COLOURS[1], previous);
        assertEquals("Green", ((TextView) page(activity, 1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsAreAlikeOnEveryPageAndSurviveTheScreenBeingMadeAgain() {
        ActivityController<Gallery128252_Content> controller = open(1);
        Gallery128252_Content activity = controller.get();
        // Captions start hidden.
        assertEquals(View.GONE, captionVisibility(activity, 1));

        // The Captions item is only on the menu when captions are on by default; its handler is
        // what the item runs.
        shadowOf(activity).clickMenuItem(R.id.captions);
        // The fade-in is posted to the caption view, so the looper must idle before the animation
        // is counted.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, captionVisibility(activity, i));
        }
        // Page 1's caption got exactly one fade-in, from showCaption with animate set.
        assertEquals(1, shadowOf((View) page(activity, 1).findViewById(R.id.caption)).getAnimations().size());

        // Recreating makes new fragments that read CaptionStore, so the captions stay visible and
        // the pager stays on page 1.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.pager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, captionVisibility(activity, i));
        }
    }

    @Test
    public void optionsMenuOffersSetAsWallpaperAndShareButNoCaptions() {
        Gallery128252_Content activity = open(0).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is read from the toolbar, which MivorioActivity set as the action bar.
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share));
        assertNull(menu.findItem(R.id.captions));
    }

    @Test
    public void upReturnsToThePhotoIndexAndThePagerHasItsPinnedStyle() throws Exception {
        Gallery128252_Content activity = open(1).get();
        // Up is shown because getParentClass found a parent that is not this screen.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        TypedValue background = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        // The detail style, applied to the theme before super.onCreate, gives a black window
        // background.
        assertEquals(Color.BLACK, background.data);

        // Up starts the parent with CLEAR_TOP and finishes this screen, as
        // MivorioActivity.onOptionsItemSelected does.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery128252.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        // The photo index is the top screen: no Up, and the plain theme
        Gallery128252 index = (Gallery128252) Screens.launch().get();
        assertEquals(0, index.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        index.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        // Passes when the background is not a colour at all or is a colour other than black.
        assertTrue(background.type != TypedValue.TYPE_INT_COLOR_ARGB8 || background.data != Color.BLACK);
    }

    @Test
    public void aPhotoLargerThanTheTextureLimitIsScaledDownToFit() throws Exception {
        // Twice the limit wide and 100 tall: scale is min(0.5, maxHeight / 100), which is 0.5.
        Bitmap large = Bitmap.createBitmap(TextureLimits.maxWidth * 2, 100, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encoding to PNG makes DisplayLimits decode a real stream.
        large.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap shown = DisplayLimits.decodeStream(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(TextureLimits.maxWidth, shown.getWidth());
        // 100 * 0.5 rounds to 50, and the width becomes the limit exactly.
        assertEquals(50, shown.getHeight());
    }
}
