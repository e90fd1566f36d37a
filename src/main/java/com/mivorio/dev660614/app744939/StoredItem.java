package com.mivorio.dev660614.app744939;

/**
 * An item that an IndexedItemStore holds.
 */
public interface StoredItem {
}
