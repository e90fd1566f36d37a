package com.mivorio.dev660614.app744939;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded bitmap on its view, but only while the view's tag says that it still waits for
 * that path; a recycled view has been given another path and keeps its own image.
 */
final class ImageLoadTask implements AsyncBitmapLoader.BitmapLoadListener {
	private final ImageView view;
	private final String path;

	ImageLoadTask(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	@Override
	public void onBitmapLoaded(BitmapDrawable drawable) {
		// The tag holds the path the view waits for; a recycled view carries a different path or
		// none.
		if (path.equals(view.getTag())) {
			view.setImageDrawable(drawable);
			// Cleared so the view no longer counts as waiting for this path.
			view.setTag(null);
		}
	}
}
