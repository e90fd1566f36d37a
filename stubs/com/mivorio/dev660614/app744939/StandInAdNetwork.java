package com.mivorio.dev660614.app744939;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banner: no ad SDK or ad server can be had here, so it shows a plain
 * banner view, which always loads, and it has no ad request to start, pause or stop.
 */
class StandInAdNetwork extends AdNetwork {

    @Override
    int getUnitId() {
        return View.NO_ID;
    }

    @Override
    void show(Activity activity, View adView) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.YELLOW);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                activity.getResources().getDisplayMetrics());
        ((ViewGroup) adView).addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The banner loaded, so the next failure starts again from the first fallback.
        if (owner != null) {
            owner.resetFallbackIndex();
        }
    }

    @Override
    void onActivityStart(Activity activity) {
    }

    @Override
    void onActivityPause(Activity activity) {
    }

    @Override
    void onActivityStop(Activity activity) {
    }
}
