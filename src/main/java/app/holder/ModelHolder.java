/*
 * Mutable holder that exposes a single ItemList through its public field.
 */
package app.holder;

import com.tallatia.tallatia.app.data.models.ItemList;

public final class ModelHolder {
    public ItemList model;
}
