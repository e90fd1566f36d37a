package com.mivorio.dev660614.app744939;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

final class DisplayLimits {

	private DisplayLimits() {}

	/**
	 * Decodes the image, scaled down to fit within TextureLimits when it is larger; null when it
	 * cannot be decoded.
	 */
	static Bitmap decodeStream(InputStream is) {
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		if (bitmap == null) return null;
		// Example: 4096 x 100 against 2048 x 2048 gives min(0.5, 20.48) = 0.5, so 2048 x 50.
		float scale = Math.min((float) TextureLimits.maxWidth / bitmap.getWidth(),
				(float) TextureLimits.maxHeight / bitmap.getHeight());
		if (scale < 1) {
			// At least 1, so a very thin image does not round to a zero size, which
			// createScaledBitmap rejects.
			int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
			int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		return bitmap;
	}
}
