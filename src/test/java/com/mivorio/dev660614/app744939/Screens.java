package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Test helper: starts screens as the system does and waits for the image loader. */
final class Screens {

    private Screens() {}

    /** Starts the activity that the manifest names as the LAUNCHER. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // setPackage limits the lookup to this app, so another installed app's launcher can never
        // be picked. If the manifest names no launcher, resolveActivity gives null and the next
        // line throws.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException if the launcher entry names a class that is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The same MAIN/LAUNCHER intent is handed to the activity, so getIntent() there sees what
        // the system would deliver.
        return Robolectric.buildActivity(screen, main).setup();
    }

    /** Runs the main looper until the condition holds, while the loader's thread decodes. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms sleep, about 5 s plus idle time. A condition already true on
        // entry returns at once without idling the looper.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Results that the loader's thread posts run only when the main looper is idled, so
            // each round idles after sleeping.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The view shows a bitmap of that colour (JPEG leaves it a little off). */
    static void assertShows(int rgb, ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int shown = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is never compared. Each channel
        // may be off by 4, so an expected 0xC6 accepts 0xC2 to 0xCA.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals((rgb >> shift) & 0xFF, (shown >> shift) & 0xFF, 4);
        }
    }

    /** Long-presses the view: the items of the context menu that opens. */
    static ListView contextMenu(View view) {
        assertTrue(view.performLongClick());
        // Assumes the context menu is shown as an AlertDialog; anything else fails the cast.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /** Picks the item with that title from the view's context menu. */
    static void chooseFromContextMenu(View view, String title) {
        ListView items = contextMenu(view);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Titles must match exactly, including case.
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                shadowOf(items).performItemClick(i);
                // Runs the chosen item's handler before the caller checks started activities or
                // toasts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Also thrown when the menu is empty.
        throw new AssertionError("no " + title + " on the context menu");
    }
}
