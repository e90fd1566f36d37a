/*
 * Base class for interstitial ads that holds back a caller's action until the ad flow allows it to
 * run. show stores the Runnable, and getState, compared with ActionTiming values, decides whether
 * it runs at once, right after the request, on dismissal, or on dismissal or failure. Subclasses
 * report the end of the ad through onDismissed or onFailed, and both of these always notify
 * AdManager. The action runs at most once per show, because it is nulled after running. A static
 * broadcast receiver records the current audio item when playback pauses while audioWaiting is
 * set.
 */
package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase{
    private Runnable pendingAction;
    static Context appContext;
    static AudioServiceReceiver audioReceiver;
    static boolean audioWaiting;
    static AudioItem currentAudio;
    boolean adsEnabled = true;

    protected abstract void load();
    protected abstract boolean isReady();
    protected abstract int getState();
    protected abstract boolean isLoaded();
    protected abstract boolean canShowIn(Activity activity);

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Returns whether an ad is loaded. If none is loaded, or the timing is AFTER_REQUEST, the
     * action runs now; otherwise it waits for onDismissed or onFailed.
     */
    public final boolean show(Runnable pendingAction){
        this.pendingAction = pendingAction;
        boolean result = false;
        if(getState() == ActionTiming.IMMEDIATELY){
            runPendingAction();
            AdManager.onInterstitialFinished();
        }
        result = isLoaded();
        if(!result || getState() == ActionTiming.AFTER_REQUEST){
            runPendingAction();
            AdManager.onInterstitialFinished();
        }
        return result;
    }

    protected void onHidden(){

    }

    protected final void onDismissed(){
        if(getState() == ActionTiming.ON_DISMISS || getState() == ActionTiming.ON_DISMISS_OR_FAILURE){
            runPendingAction();
        }
        AdManager.onInterstitialFinished();
    }

    protected final void onFailed(){
        if(getState() == ActionTiming.ON_DISMISS_OR_FAILURE){
            runPendingAction();
        }
        AdManager.onInterstitialFinished();
    }

    /**
     * When a broadcast reports the Paused playback state while audioWaiting is set, this stores
     * the intent's audio item in currentAudio and clears the flag; other states change nothing.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = (intent != null) ? intent.getAction() : "";

            if(intent != null && "".equals(action)) {
                final String stateString = intent.getStringExtra("");
                final PlayerStates.PlaybackState state = PlayerStates.PlaybackState.valueOf(stateString);
                switch(state) {

                    case Paused:
                        if(audioWaiting){
                            currentAudio = intent.getParcelableExtra("");
                            audioWaiting = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
