package app.ui.callbacks;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;

import app.data.folder.MultiActionCallback;

/**
 * Decides whether a dragged group may be dropped for an action.
 */
public interface ItemDropListener
{
    boolean canDropItem(@NonNull ItemGroup group, @NonNull MultiActionCallback action);

    void onItemRemoved(@NonNull ItemGroup group);
}
