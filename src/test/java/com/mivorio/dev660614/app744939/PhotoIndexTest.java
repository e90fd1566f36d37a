package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {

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
        Screens.waitFor(() -> thumbnailsShown(grid) == 3);
        assertEquals(3, grid.getChildCount());
        Bitmap first = ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.thumbnail)).getDrawable()).getBitmap();
        assertEquals(0xEF, (first.getPixel(48, 48) >> 16) & 0xFF, 3);
    }
}
