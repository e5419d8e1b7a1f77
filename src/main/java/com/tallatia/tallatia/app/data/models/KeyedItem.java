package com.tallatia.tallatia.app.data.models;

public final class KeyedItem {

    public KeyedItem() {
    }

    /**
     * The key representing a KeyedItem.
     */
    public String key;

    /**
     * The label associated with the KeyedItem.
     */
    public String label;

    /**
     * The timestamp for a KeyedItem
     */
    public long timestamp;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof KeyedItem && key.equals(((KeyedItem) obj).key);
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

}
