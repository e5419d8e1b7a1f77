package ui.contracts;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface MyStuffListener {
    void onRollClicked(@NonNull Wrap roll, int position);

    void onEntryClicked(int position, @NonNull MyStuffItem entry);

    void onFolderClicked(@NonNull Folder2 folder, int position);

    void onEmptyClick();

    // The comment count of an item, roll or folder changed on the comments screen. Lists that
    // show no comment count keep these defaults and ignore the change.
    default void onItemCommentsChanged(int commentCount, @NonNull MyStuffItem item) {}

    default void onRollCommentsChanged(@NonNull Wrap roll, int commentCount) {}

    default void onFolderCommentsChanged(@NonNull Folder2 folder, int commentCount) {}
}
