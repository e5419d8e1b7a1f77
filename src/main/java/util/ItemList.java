/*
 * ArrayList subtype with raw elements and the two usual constructors.
 */
package util;

import java.util.ArrayList;

public class ItemList extends ArrayList {
    public ItemList() {
        super();
    }

    public ItemList(int initialCapacity) {
        super(initialCapacity);
    }
}
