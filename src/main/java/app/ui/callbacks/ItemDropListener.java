/*
 * Asks whether an ItemGroup may be dropped, given a BoundsListener, and reports removal of a
 * group.
 */
package app.ui.callbacks;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;


public interface ItemDropListener
{
    boolean canDropItem(@NonNull ItemGroup group, @NonNull BoundsListener action);

    void onItemRemoved(@NonNull ItemGroup group);
}
