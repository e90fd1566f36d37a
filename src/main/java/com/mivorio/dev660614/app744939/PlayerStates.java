package com.mivorio.dev660614.app744939;

public final class PlayerStates {
	
	/**
	 * Package-private enum of four playback states: Stopped, Preparing, Playing, Paused.
	 */
	enum PlaybackState {
		Stopped,
		Preparing,
		Playing,
		Paused
	};
}
