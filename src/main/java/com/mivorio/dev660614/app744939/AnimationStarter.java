/*
 * Runnable that starts an animation on a view when run, holding the view only weakly so the
 * runnable does not keep it alive while it waits; it does nothing if the view was collected, the
 * animation is null or the view is GONE.
 */
package com.mivorio.dev660614.app744939;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
	private final WeakReference<View> viewRef;
	private final Animation animation;
	
	public AnimationStarter(View view, Animation animation) {
		this.viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}
	
	public final void run() {
		View targetView = viewRef.get();
		if(targetView != null && animation != null) {
			if (targetView.getVisibility() == View.GONE) return;
			targetView.startAnimation(animation);
		}
	}
	
}
