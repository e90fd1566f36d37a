package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host (the README's start command, not part of the tests):
 * opens the LAUNCHER screen, prints what it shows and writes a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Screens.launch().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Waits until every item shows its thumbnail, so the picture holds no placeholders.
        Screens.waitFor(() -> PhotoIndexTest.thumbnailsShown(grid) == grid.getAdapter().getItemCount());
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory; without a target folder this throws
        // FileNotFoundException.
        try (FileOutputStream png = new FileOutputStream("target/photo-index.png")) {
            // PNG is lossless, so the quality argument 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + "\nTitle: " + activity.getActionBar().getTitle()
                + "\nThumbnails shown: " + PhotoIndexTest.thumbnailsShown(grid)
                + "\nPicture of the window: target/photo-index.png");
    }
}
