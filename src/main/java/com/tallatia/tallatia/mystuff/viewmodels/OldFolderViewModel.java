/*
 * Holds many public fields of folder-view state. The code here uses the saved-state handle, two
 * restorable values and the inherited activeFolder. The constructor restores suggestionsVisible
 * and folderForCreateFile from the SavedStateHandle when their keys are present, and onPaused()
 * hands both back under the same keys. setCurrentFolder replaces activeFolder and may carry the
 * previous folder's roll child into the new one.
 */
package com.tallatia.tallatia.mystuff.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.MyStuffPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account.model.AccountState;
import query.ItemQueryHelper;

@Deprecated
public class OldFolderViewModel extends BaseFolderViewModel {

    /**
     * Kept so onPaused() can pass back the values the constructor restored.
     */
    public final SavedStateHandle savedStateHandle;
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ArrayList<String> pendingIds = new ArrayList<>();
    public ArrayList<String> tagIds = new ArrayList<>();
    public ArrayList<String> excludedIds = new ArrayList<>();
    public List<ItemGroup> itemList = new ArrayList<>();
    public boolean isLoaded = false;
    public boolean isMultiSelect = false;
    public boolean allowCreate = false;
    public boolean showHeader = false;
    public boolean showFooter = false;
    public boolean selectionMode;
    public boolean canSwipe = false;
    public boolean isEditing;
    public boolean isRefreshing;
    public boolean isPaused = false;
    public boolean hasError = false;
    public boolean isFirstLoad = false;
    public int lastPosition = -1;
    public int pendingPosition = -1;
    public Wrap sortConfig;
    public Folder2 currentFolder = null;
    public MyStuffItem headerLoader;
    public MyStuffItem footerLoader;
    public MyStuffItem emptyState;
    public MyStuffItem folderListener = null;
    public MyStuffItem itemsAdapter;
    public MyStuffPage dataSource;
    public AccountState compositeDisposable;
    public boolean isBusy = false;
    public boolean isSyncing = false;
    public boolean isDirty = false;
    public boolean isReady = false;
    public ArrayList history = new ArrayList<>();
    public String title = "";
    public String subtitle = "";
    public String searchQuery;
    public boolean isSelectAll = false;
    public boolean isArchiveMode = false;
    public boolean isTrashed = false;
    public com.tallatia.tallatia.mystuff.fragments.folderview.FolderListAdapter gridAdapter;
    public boolean hasPendingUpload = false;
    public Comment folderFilter;
    public boolean isAnimating = true;
    public ItemQueryHelper toolbarState;
    public boolean isDragging = false;
    public boolean isScrolling = false;
    public boolean isEnabled = false;
    public HashMap<String, Integer> indexByKey = new HashMap<>();
    public int itemCount = 0;
    public boolean hasMoreItems;
    public float scrollOffset;
    public int scrollState = 0;
    public boolean hasChanges = false;
    public Object pendingState;
    public boolean isSearchVisible = false;
    public boolean isAutoSave = true;
    public boolean isLocked = false;
    public boolean isExpanded = false;
    public Folder2 folderForCreateFile;
    public final int noFolderId = -1;
    public boolean isSelectionCleared = false;
    public boolean suggestionsVisible = false;
    public String lastQuery = "";

    public OldFolderViewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);

        Tallatia.instance.getApplicationContext().getResources().getInteger(com.tallatia.tallatia.R.integer.column_count);
        this.savedStateHandle = savedStateHandle;
        if (savedStateHandle.contains("IsSuggestionsVisible")) {
            // The stored object is unboxed into a boolean, so the value under this key must be a
            // non-null Boolean.
            suggestionsVisible = savedStateHandle.get("IsSuggestionsVisible");
        }

        if (savedStateHandle.contains("FolderForCreateFileItem")) {
            // Left null when the key is absent, matching the field's initial value.
            folderForCreateFile = savedStateHandle.get("FolderForCreateFileItem");
        }
    }

    @Override
    public final void onPaused() {
        // Passes each value together with the key the constructor reads it from.
        savedStateHandle.f(suggestionsVisible, "IsSuggestionsVisible");
        savedStateHandle.f(folderForCreateFile, "FolderForCreateFileItem");
    }

    // Moves the roll child of the previous folder into the new one when the new folder has none.
    public final void setCurrentFolder(Folder2 folder) {
        // The roll child is read before activeFolder is replaced, because the previous folder can
        // no longer be reached here afterwards.
        Folder2 last = null;
        // All five checks must hold: the new folder has at least one authored wrap and no roll
        // child, and the previous folder exists and has one. For example, a new folder with 0
        // authored wraps gets nothing carried over.
        if (folder != null && folder.getAuthoredWraps() != null&& folder.getAuthoredWraps().getAuthoredWrapsCount() > 0 && !folder.hasRollChild() && activeFolder != null && activeFolder.hasRollChild())
            last = activeFolder.getRollChild();
        // A null folder clears activeFolder, and nothing is added.
        activeFolder = folder;
        if (activeFolder != null && last != null)
            activeFolder.getSortedChildren().add(last);
    }
}
