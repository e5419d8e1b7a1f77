package app.detailview;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;

/**
 * Listener to be notified when an item is drop from somewhere
 *
 */

public interface DropListener {
    /**
     * Receives a SuggestedLink dropped onto this target; the item is never null.
     */
    void onItemDropped(@NonNull SuggestedLink item);
}
