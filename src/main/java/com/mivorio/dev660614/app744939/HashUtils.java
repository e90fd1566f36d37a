package com.mivorio.dev660614.app744939;

import java.util.Arrays;

/**
 * Folds values into a running hash.
 */
final class HashUtils {
	private static final int PRIME = 37;

	private HashUtils() {}

	static int hash(int seed, int value) {
		// Plain int arithmetic, so a large seed wraps around.
		return PRIME * seed + value;
	}

	/** By content, so that equal arrays hash alike. */
	static int hash(int seed, Object[] values) {
		// A null array counts as 0.
		return PRIME * seed + Arrays.hashCode(values);
	}
}
