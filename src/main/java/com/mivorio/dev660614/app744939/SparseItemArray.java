/*
 * Fixed-capacity store of items by index that allocates its array on the first in-range set. size
 * is one past the highest index ever given a non-null item, and get, equals and toString all work
 * within that bound.
 */
package com.mivorio.dev660614.app744939;

import java.util.Arrays;

public final class SparseItemArray implements IndexedItemStore {
	private StoredItem[] items = null;
	private int capacity;
	private int size;
	
	public SparseItemArray() {
		this(10);
	}
	
	public SparseItemArray(int capacity) {
		this.capacity = capacity;
	}
	
	@Override
	public final StoredItem get(int index) {
		// Bounded by size rather than capacity, so a slot that was set only to null still reads as
		// null.
		return(index >= 0 && index < size && items != null) ? items[index] : null;
	}

	@Override
	public final void set(int index, StoredItem item) {
		// Indices outside 0 to capacity - 1 are ignored without an error.
		if(index >= 0 && index < capacity) {
			if(items == null) items = new StoredItem[capacity];
			items[index] = item;
			// size never shrinks. Example: set(5, x) makes size 6 and leaves indices 0 to 4
			// reading as null, and a later set(5, null) keeps size at 6.
			if(item != null && index >= size) {
				size = index+1;
			}
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if(obj == this) return true;
		if(obj == null) return false;
		if(!getClass().equals(obj.getClass())) return false;
		
		SparseItemArray that = (SparseItemArray)obj;
		// capacity is not compared, and Arrays.equals treats a never-allocated array as different
		// from an allocated one.
		return(EqualityUtils.areEqual(this.size, that.size) && Arrays.equals(this.items, that.items));
	}
	
	@Override
	public final int hashCode() {
		int hash = HashUtils.hash(23, this.size);
		hash = HashUtils.hash(hash, this.items);
		return hash;
	}
	
	@Override
	public final String toString() {
		String result = getClass().getName() + "{";
		for(int i = 0 ; i < size ; i++) { 
			if(i > 0) result += ", ";
			if(items[i] == null) {
				result += i + ":null";
			}
			else {
				result += i + ":" + items[i].toString();
			}
		}
		return result + "}";
	}
	
}
