package com.mivorio.dev660614.app744939;

/**
 * Reads and writes StoredItem values by integer position.
 */
public interface IndexedItemStore {
	StoredItem get(int index);
	void set(int index, StoredItem item);
}
