/*
 * Tests the photo index screen: one thumbnail per photo in the right colour, a grid whose columns
 * and spacing follow the display, cells that drop a photo they no longer wait for, and taps that
 * open the pager at the tapped position. Thumbnails arrive after binding, so checks poll with
 * Screens.waitFor before reading drawables. The recycling test binds holders by hand through a
 * fresh ImageAdapter, so the order of loads is set by the test and not by the grid.
 */
package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    /**
     * Colour each thumbnail must show, by position.
     */
    static final int[] THUMBNAIL_COLOURS = {0xEF9A9A, 0xA5D6A7, 0x90CAF9};

    /**
     * A cell still waiting for its bitmap has no drawable, so this counts only the loaded ones.
     */
    static int thumbnailsShown(RecyclerView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            if (thumbnail.getDrawable() != null) shown++;
        }
        return shown;
    }

    @Test
    public void startsOnThePhotoIndexWithOneThumbnailPerPhoto() throws Exception {
        Activity activity = Screens.launch().get();
        assertTrue(activity instanceof Gallery128252);
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Waiting for all three keeps the colour checks from running before the loads land.
        Screens.waitFor(() -> thumbnailsShown(grid) == 3);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            Screens.assertShows(THUMBNAIL_COLOURS[i], grid.getChildAt(i).findViewById(R.id.thumbnail));
        }
    }

    @Test
    public void titleAndGridFitTheDisplay() throws Exception {
        Activity activity = Screens.launch().get();
        assertEquals("Photos", activity.getActionBar().getTitle());
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // 320 px wide: a third is 106, which leaves a remainder, so one more column: 4 of 80 px.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(80, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
        // 4 dp between cells, half on each side of a cell
        assertEquals(2, grid.getChildAt(0).getLeft());
        // Span 1 begins at 80; its left offset of 2 puts the second cell at 82, while the first
        // cell's offset puts it at 2.
        assertEquals(82, grid.getChildAt(1).getLeft());
    }

    @Test
    public void aRecycledCellNeverShowsThePhotoItWaitedForBefore() throws Exception {
        Gallery128252 activity = (Gallery128252) Screens.launch().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // A fresh adapter, so the grid's own binding never touches these holders.
        Gallery128252.ImageAdapter adapter = activity.new ImageAdapter(activity);
        Gallery128252.ImageAdapter.ThumbnailHolder cached = (Gallery128252.ImageAdapter.ThumbnailHolder) adapter.onCreateViewHolder(grid, 0);
        // Loading position 1 first puts it in the cache, so binding it again later sets the
        // drawable at once.
        adapter.onBindViewHolder(cached, 1);
        Screens.waitFor(() -> cached.thumbnail.getDrawable() != null);

        // A cell waits for photo 1, is recycled for photo 2, which shows at once from the cache,
        // and then photo 1 arrives, before the witness's photo 3.
        Gallery128252.ImageAdapter.ThumbnailHolder recycled = (Gallery128252.ImageAdapter.ThumbnailHolder) adapter.onCreateViewHolder(grid, 0);
        Gallery128252.ImageAdapter.ThumbnailHolder witness = (Gallery128252.ImageAdapter.ThumbnailHolder) adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(witness, 2);
        adapter.onBindViewHolder(recycled, 1);
        // The tag is null after the cached bind, so ImageLoadTask's path check fails when the late
        // position 0 bitmap arrives.
        assertNull(recycled.thumbnail.getTag());
        // Waiting on the witness gives the earlier position 0 load time to land before the colour
        // is checked.
        Screens.waitFor(() -> witness.thumbnail.getDrawable() != null);
        Screens.assertShows(THUMBNAIL_COLOURS[1], recycled.thumbnail);
    }

    @Test
    public void tappingAThumbnailOpensThatPhotoBehindTheInterstitial() throws Exception {
        Activity activity = Screens.launch().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        grid.getChildAt(1).performClick();
        // The started intent must name the pager and carry the tapped position.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery128252_Content.class.getName(), started.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }
}
