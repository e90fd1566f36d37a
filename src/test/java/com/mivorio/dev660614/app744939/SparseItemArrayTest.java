/*
 * Tests SparseItemArray. A set at an index outside 0..capacity-1 is ignored, and a get there reads
 * null. toString lists every slot from 0 up to the highest index ever set, even if that slot was
 * cleared. equals and hashCode compare contents, and the no-argument constructor gives a capacity
 * of 10.
 */
package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SparseItemArrayTest {
    static final String NAME = SparseItemArray.class.getName();

    /**
     * Items differ only in the name that their toString returns, which the array's toString
     * prints.
     */
    static StoredItem item(String name) {
        return new StoredItem() {
            @Override
            public String toString() {
                return name;
            }
        };
    }

    @Test
    public void keepsItemsWithinCapacityAndComparesThemByContent() {
        StoredItem first = item("first");
        StoredItem second = item("second");
        SparseItemArray array = new SparseItemArray(5);
        // Indices -1 and 5 both fall outside capacity 5, so neither set is stored and toString
        // stays empty.
        array.set(-1, first);
        array.set(5, first);
        assertNull(array.get(-1));
        assertNull(array.get(5));
        assertEquals(NAME + "{}", array.toString());

        array.set(3, second);
        array.set(1, first);
        assertSame(second, array.get(3));
        assertSame(first, array.get(1));
        assertNull(array.get(2));
        array.set(3, null);
        // Slot 3 was set and then cleared, yet it still bounds the listing: slots 0 to 3 are
        // printed.
        assertEquals(NAME + "{0:null, 1:first, 2:null, 3:null}", array.toString());

        SparseItemArray same = new SparseItemArray(5);
        same.set(1, first);
        same.set(3, second);
        same.set(3, null);
        // same was filled in another order, and slot 3 was cleared after being set, yet it must
        // equal array and hash alike.
        assertEquals(array, same);
        assertEquals(array.hashCode(), same.hashCode());
        same.set(2, second);
        assertNotEquals(array, same);

        SparseItemArray ten = new SparseItemArray();
        // With the default capacity of 10, index 9 is kept and index 10 is dropped.
        ten.set(9, first);
        ten.set(10, second);
        assertEquals(NAME + "{0:null, 1:null, 2:null, 3:null, 4:null, 5:null, 6:null, 7:null, 8:null, 9:first}", ten.toString());
    }
}
