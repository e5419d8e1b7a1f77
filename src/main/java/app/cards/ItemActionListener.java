/*
 * Receives user actions on list entries. Item actions take a MyStuffItem, while folder open, share
 * and delete take a SuggestedLink.
 */
package app.cards;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

public interface ItemActionListener
{
    void onItemOpened(@NonNull MyStuffItem item);

    void onFolderOpened(@NonNull SuggestedLink link);

    void onItemDownloaded(@NonNull MyStuffItem item);

    void onItemRenamed(@NonNull MyStuffItem item);

    void onFolderShared(@NonNull SuggestedLink folder2);

    void onItemShared(@NonNull MyStuffItem item);

    void onFolderDeleted(@NonNull SuggestedLink folder2);

    /**
     * The target folder comes first and the moved item second.
     */
    void onItemMoved(@NonNull Folder2 to, @NonNull MyStuffItem item);

    void onItemSelected(@NonNull MyStuffItem item);

    void onItemDeleted(@NonNull MyStuffItem item);

    void onItemRestored(@NonNull MyStuffItem item);

    void onItemStarred(@NonNull MyStuffItem item);
}
