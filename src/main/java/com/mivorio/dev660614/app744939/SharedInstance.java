package com.mivorio.dev660614.app744939;

/**
 * Builds its one instance when InstanceHolder is first initialized.
 */
public final class SharedInstance {
	
	private SharedInstance() {}
	
	static final class InstanceHolder {
		public static final SharedInstance instance = new SharedInstance();
	}
}
