/*
 * Robolectric tests of the ad and analytics paths: events recorded from launch, banners and page
 * views, flushing when a screen stops, the interstitial's deferred action under each ActionTiming,
 * and the audio receiver. Events are checked as strings in a.recorded, in order, so positions are
 * counted from the launch entry. AdManager.interstitial is static and outlives a test, so the
 * StandInInterstitial made by the first tap stays in place, and the audio test clears it to see
 * the receiver registered again.
 */
package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {
    /**
     * Every expected event string below carries this pair in its braces.
     */
    static final String PACKAGE = "package_name=com.mivorio.dev660614.app744939";

    /**
     * The newest entry; an empty list makes the get throw.
     */
    static String last() {
        return a.recorded.get(a.recorded.size() - 1);
    }

    /**
     * Exactly one child, a TextView reading Ad, so a second banner added to the same layout fails
     * the count.
     */
    static void assertShowsBanner(Activity activity) {
        LinearLayout adLayout = activity.findViewById(R.id.contentAdLayout);
        assertEquals(1, adLayout.getChildCount());
        assertEquals("Ad", ((TextView) adLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void theAppRecordsItsLaunchPagesAndBannersAndFlushesWhenAScreenStops() throws Exception {
        List<String> recorded = a.recorded;
        // The application started the session before the test began
        int launch = recorded.lastIndexOf(PACKAGE);
        // The app_launch event sits right after the package entry, and launch + 2 equal to the
        // size means nothing came after it before the first screen.
        assertEquals("app_launch {" + PACKAGE + "}", recorded.get(launch + 1));
        assertEquals(launch + 2, recorded.size());

        ActivityController<? extends Activity> index = Screens.launch();
        assertShowsBanner(index.get());
        // Launching the index adds exactly two events: the banner first, at launch + 2, then the
        // page view last.
        assertEquals(launch + 4, recorded.size());
        assertEquals("banner_ad {" + PACKAGE + "}", recorded.get(launch + 2));
        assertTrue(last().startsWith("page_view {") && last().contains("activity_type=Photo Index"));
        index.stop();
        // Stopping the screen flushes every event so far, so the flushed count equals the list
        // size.
        assertEquals(recorded.size(), a.flushed);

        assertShowsBanner(PhotoPagerTest.open(0).get());
        assertTrue(last().startsWith("page_view {") && last().contains("activity_type=Photo"));
        // Both an empty and a null type leave the activity_type pair out, giving only the package
        // pair.
        for (String type : new String[] {"", null}) {
            Analytics.trackPageView(type);
            assertEquals("page_view {" + PACKAGE + "}", last());
        }

        // With sessionRunning false, neither a page view nor a banner adds an event, so the size
        // stays where it was.
        ReflectionHelpers.setStaticField(a.class, "sessionRunning", false);
        int before = recorded.size();
        Analytics.trackPageView("Photo");
        Analytics.trackBannerAd();
        assertEquals(before, recorded.size());
    }

    /** An interstitial whose timing and loaded state a case sets. */
    static final class CaseInterstitial extends InterstitialHelperBase {
        final int timing;
        final boolean loaded;

        CaseInterstitial(int timing, boolean loaded) {
            this.timing = timing;
            this.loaded = loaded;
        }

        /**
         * load does nothing here, and the three readiness checks all answer with loaded, so one
         * flag decides whether the interstitial shows.
         */
        @Override protected void load() {}
        @Override protected boolean isReady() { return loaded; }
        @Override protected int getState() { return timing; }
        @Override protected boolean isLoaded() { return loaded; }
        @Override protected boolean canShowIn(Activity activity) { return loaded; }
    }

    @Test
    public void theInterstitialRunsItsActionOnceWhenItsTimingSays() throws Exception {
        Activity index = Screens.launch().get();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // The tap had AdManager create and load this interstitial; its requests count serves as
        // the witness for asks for the next one.
        StandInInterstitial shown = (StandInInterstitial) AdManager.interstitial;
        // timing, loaded, then how often the action has run after show, a failure and a dismissal,
        // and how often the next interstitial was asked for after show
        Object[][] cases = {
            {ActionTiming.IMMEDIATELY, true, 1, 1, 1, 1},
            {ActionTiming.AFTER_REQUEST, true, 1, 1, 1, 1},
            {ActionTiming.ON_DISMISS, true, 0, 0, 1, 0},
            {ActionTiming.ON_DISMISS_OR_FAILURE, true, 0, 1, 1, 0},
            {ActionTiming.ON_DISMISS, false, 1, 1, 1, 1},
        };
        // For example ON_DISMISS_OR_FAILURE, loaded: show returns true without running the action,
        // onFailed runs it once, and onDismissed leaves the count at 1.
        for (Object[] c : cases) {
            CaseInterstitial interstitial = new CaseInterstitial((Integer) c[0], (Boolean) c[1]);
            int[] runs = {0};
            int requests = shown.requests;
            // show returns whether the interstitial was loaded; the unloaded ON_DISMISS row runs
            // the action at once and asks for the next one.
            assertEquals(c[1], interstitial.show(() -> runs[0]++));
            assertEquals(c[2], runs[0]);
            assertEquals(c[5], shown.requests - requests);
            interstitial.onFailed();
            assertEquals(c[3], runs[0]);
            interstitial.onDismissed();
            assertEquals(c[4], runs[0]);
            // Failure and dismissal each ask for the next interstitial once, on top of any ask
            // from show, so the action's count and the requests never rise past their expected
            // values.
            assertEquals((Integer) c[5] + 2, shown.requests - requests);
        }
    }

    @Test
    public void theAudioReceiverIsRegisteredWithTheInterstitialAndEndsTheWaitOnPaused() throws Exception {
        AdManager.interstitial = null; // set up by an earlier test's application
        Activity index = Screens.launch().get();
        ((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The receiver was registered on the application when the first interstitial was made.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("")));

        // The wait is forced on, so the broadcasts below show what ends it.
        InterstitialHelperBase.audioWaiting = true;
        app.sendBroadcast(new Intent("").putExtra("", "Playing"));
        app.sendBroadcast(new Intent("another").putExtra("", "Paused"));
        // Broadcasts reach the receiver through the main looper, so it must idle before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the Playing state nor another action ends the wait or sets any audio.
        assertTrue(InterstitialHelperBase.audioWaiting);
        assertNull(InterstitialHelperBase.currentAudio);

        // Paused ends the wait; the hidden names give the item and the state one key, which holds
        // the state, so no item comes with it.
        app.sendBroadcast(new Intent("").putExtra("", "Paused"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialHelperBase.audioWaiting);
        assertNull(InterstitialHelperBase.currentAudio);
    }
}
