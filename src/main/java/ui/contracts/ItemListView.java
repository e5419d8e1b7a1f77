/*
 * Presenter contract typed on PickerView through MvpPresenter, covering a list of mixed models
 * such as comment pages, stuff items, rolls, folders and comments. The view hands its header, row
 * and option holders to bindHeader, bindRow and onOptionSelected with an index. It also asks
 * getCount, getItemViewType and isEmpty to lay the list out. The rest covers loading, paging and
 * refreshing, selection mode and selected items, and per-item actions such as rename, move, copy,
 * share, download, pin and delete.
 */
package ui.contracts;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.CommentsPage;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.contacts3.ContactItem;

import java.util.ArrayList;
import java.util.List;

public interface ItemListView extends MvpPresenter<PickerView> {

    void addItem(@NonNull CommentsPage page);

    /**
     * Header, row and option binding take the view-side holder types declared in PickerView, so
     * filling a row is up to the presenter's implementation.
     */
    void bindHeader(@NonNull PickerView.HeaderSelection view, int section);

    void attachFile(@NonNull MyStuffItem file);

    void bindRow(@NonNull PickerView.RowSelection view, int position);

    /**
     * The list is raw-typed, as are getPendingItems and getSelectedItems, so the compiler checks
     * no element type. Callers and implementations have to agree on what these lists hold.
     */
    void setItems(@NonNull ArrayList newItems);

    void setLoading(boolean loading);

    int getCount();

    boolean isMultiSelect();

    boolean hasSelection();

    Folder2 getCurrentFolder();

    @NonNull
    ArrayList getPendingItems();

    @NonNull
    ArrayList getSelectedItems();

    boolean isEmpty();

    void addRoll(Wrap roll);

    void addEntry(MyStuffItem entry);

    void previewItem(@NonNull Comment item);

    void notifyRangeChanged(int start, int span);

    /**
     * Both folder-move and attachFiles take the target folder id plus the selected contact items.
     * Every parameter is annotated non-null.
     */
    void moveToFolder(@NonNull String picturesFolderId, @NonNull Comment item, @NonNull List<ContactItem> selectedItems);

    void loadMore();

    void refreshAll();

    void renameItem(@NonNull CommentsPage folder);

    void removeItem(@NonNull ItemGroup item);

    void deleteByName(@NonNull String name);

    void deleteItem(@NonNull CommentsPage item);

    void setSelectionMode(boolean selectMode);

    void copyItem(@NonNull Comment item);

    void archiveItem(@NonNull Comment item);

    void shareItem(@NonNull Comment item);

    void downloadItem(@NonNull Comment item);

    void removeContent(@NonNull Comment item);

    void selectItem(@NonNull Comment item);

    void flagItem(Comment item);

    void pinItem(@NonNull Comment item);

    /**
     * Lets a caller check a proposed name before renameContent or renameItem is invoked with it.
     */
    boolean isNameAvailable(@NonNull String text);

    void reload();

    void setFolder(Folder2 folder);

    void renameContent(@NonNull Comment item, @NonNull String name);

    int getItemViewType(int position);

    void onOptionSelected(@NonNull PickerView.OptionSelection view, int optionId);

    void clearAll();

    void attachFiles(@NonNull String picturesFolderId, @NonNull List<ContactItem> selectedItems);

    void sortBy(@NonNull String item);

    void setRefreshing(boolean refreshing);
}
