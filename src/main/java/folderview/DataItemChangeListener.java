/*
 * Keeps the adapter's selection list in step with MyStuffItem selections. Each add or remove edits
 * LayoutAdapter.selectedItems, reports the new count through notifyItemCountChanged and calls
 * onLoadFinished when a listener is attached.
 */
package folderview;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;

public class DataItemChangeListener implements ItemChangeListener<MyStuffItem>
{
    public final LayoutAdapter folderView;

    public DataItemChangeListener(LayoutAdapter folderView)
    {
        this.folderView = folderView;
    }

    @Override
    public void onItemAdded(MyStuffItem item)
    {
        // The list is created on the first add, so an adapter with nothing selected yet can hold
        // null here.
        if(folderView.selectedItems==null)
            folderView.selectedItems = new ArrayList<>();

        folderView.selectedItems.add(item);
        LayoutAdapter.notifyItemCountChanged(folderView);
        if (folderView.listener != null)
            folderView.listener.onLoadFinished();
    }

    @Override
    public void onItemRemoved(MyStuffItem item)
    {
        // Expects the list to exist already, since only onItemAdded creates it. Removing an item
        // that is absent leaves the list unchanged but still sends the count and onLoadFinished.
        folderView.selectedItems.remove(item);
        LayoutAdapter.notifyItemCountChanged(folderView);
        if (folderView.listener != null)
            folderView.listener.onLoadFinished();
    }
}
