package com.mivorio.dev660614.app744939;

/**
 * Only a holder for Placement; no instance is ever made.
 */
final class AdSettings {

	private AdSettings() {}

	/** Where a banner is shown. */
	enum Placement {
		CONTENT
	}
}
