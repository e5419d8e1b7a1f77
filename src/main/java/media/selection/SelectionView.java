/*
 * View contract extending MvpView whose methods are event callbacks: lifecycle steps (create,
 * start, resume, pause, stop), actions such as delete, hide, restore, rename, share, select-all
 * and retry, clicks on items and contacts, and item moves.
 */
package media.selection;

import androidx.annotation.NonNull;

import app.imagesize.ImageSize;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.List;

public interface SelectionView extends MvpView {
    void onBack();
    void onContactSelected(@NonNull Wrap contact);
    void onCreate();
    void onDelete();
    void onHide();
    void onItemClicked(@NonNull MyStuffItem item);
    void onMoveItem(@NonNull ImageSize folderSize, @NonNull MyStuffItem folderSizes);
    /**
     * The list form of the move takes the same leading ImageSize argument as the single-item form
     * above it.
     */
    void onMoveItems(@NonNull ImageSize folderSize, @NonNull List<MyStuffItem> folderSizes);
    void onPause();
    void onRename(@NonNull String key);
    void onResume();
    void onRestore();
    void onRetry();
    void onSelectAll();
    void onSelectionChanged(@NonNull Folder2 selection, @NonNull List<MyStuffItem> selectionType);
    void onShare();
    void onStart();
    void onStop();
    void onTitleEntered(@NonNull String folderName);
}
