package app.detailview;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;

/**
 * Listener to be notified when an item is drop from somewhere
 *
 */

public interface DragListener {
    /**
     * Drag gesture lifecycle; start and end bracket any onItemDropped call for one drag.
     */
    void onDragStart();
    void onDragEnd();
    void onItemDropped(@NonNull SuggestedLink item);
}
