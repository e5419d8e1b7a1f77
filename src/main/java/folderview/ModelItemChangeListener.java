/*
 * Keeps the adapter's selection list in step with Wrap selections. Each add or remove edits
 * LayoutAdapter.selectedItems, reports the new count and calls onLoadFinished when a listener is
 * attached.
 */
package folderview;

import com.tallatia.tallatia.app.data.models.Wrap;

import java.util.ArrayList;

public class ModelItemChangeListener implements ItemChangeListener<Wrap>
{
    public final LayoutAdapter folderView;

    public ModelItemChangeListener(LayoutAdapter folderView)
    {
        this.folderView = folderView;
    }

    @Override
    public void onItemAdded(Wrap item)
    {
        if(folderView.selectedItems==null)
            folderView.selectedItems = new ArrayList<>();

        folderView.selectedItems.add(item);
        LayoutAdapter.notifyItemCountChanged(folderView);
        if (folderView.listener != null)
            folderView.listener.onLoadFinished();
    }

    @Override
    public void onItemRemoved(Wrap item)
    {
        // Expects the list to exist already, since only onItemAdded creates it. Removing an absent
        // item changes nothing but still sends the count.
        folderView.selectedItems.remove(item);
        LayoutAdapter.notifyItemCountChanged(folderView);
        if (folderView.listener != null)
            folderView.listener.onLoadFinished();
    }
}
