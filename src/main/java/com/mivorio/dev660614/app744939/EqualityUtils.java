/*
 * Tells whether two ints hold the same value.
 */
package com.mivorio.dev660614.app744939;

final class EqualityUtils {

	private EqualityUtils() {}

	static boolean areEqual(int first, int second) {
		return first == second;
	}
}
