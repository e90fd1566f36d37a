package com.mivorio.dev660614.app744939;

/**
 * The largest bitmap that the display draws; MaxTextureSizeLinearLayout reads the real limits on
 * its first hardware-accelerated draw, and until then the smallest limit that devices have holds.
 */
final class TextureLimits {
	/**
	 * Mutable: DisplayLimits reads whatever values hold when it decodes.
	 */
	static int maxWidth = 2048;
	static int maxHeight = 2048;

	private TextureLimits() {}
}
