/*
 * Holds one ItemList in a final field set at construction.
 */
package app.wrapper;

import com.tallatia.tallatia.app.data.models.ItemList;

public final class ModelWrapper {

    public final ItemList model;

    public ModelWrapper(ItemList model) {
        this.model = model;
    }
}
