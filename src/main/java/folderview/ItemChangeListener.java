/*
 * Callback for items of one MyStuffItem subtype joining or leaving a selection.
 */
package folderview;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface ItemChangeListener<T extends MyStuffItem>
{
    void onItemAdded(T item);

    void onItemRemoved(T item);
}
