package app.folder.items;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * The display state of one item shown as a list row (list_view_item_data_binding's itemState):
 * the item and the context its texts are read with.
 */
public class ItemCardModel extends ItemDisplayHelper {
    public ItemCardModel(@NonNull Context context, @NonNull MyStuffItem item) {
        this.context = context;
        this.item = item;
    }
}
