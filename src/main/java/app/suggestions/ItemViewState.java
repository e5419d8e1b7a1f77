package app.suggestions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * Binding state for the suggestions header, holding the context and the current folder, which can
 * be null.
 */
public final class ItemViewState {
    @NonNull public final Context context;
    public final Folder2 item;
    public boolean isSelected;
    /** True while suggestions load; the observers set it and rebind the header. */
    public boolean loading;

    public ItemViewState(
            @NonNull Context context,
            Folder2 item) {
        this.context = context;
        this.item = item;
    }
}
