/*
 * Declares the presenter side of a folder contents screen and pairs it with MediaListView through
 * MvpPresenter. The view forwards user actions to it: clicks on toolbar, selection, add and item
 * entries, search text, filters, sort order and picked media. It is also asked for the current
 * folder's identity and state. Folder loading and navigation go through loadFolder, openFolder and
 * openFolderByToken.
 */
package app.content2;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.links.UrlLinkHandler;

public interface MediaListPresenter extends MvpPresenter<MediaListView>
{
    public void refreshFolder();

    public void loadMoreItems();

    public void onAddClicked();

    public void onBackClicked();

    /**
     * Server id and folder name are annotated non-null. The two flags say whether the folder is
     * the home folder and whether to show the task bar.
     */
    public void loadFolder(@NonNull String bublServerId, @NonNull String folderName, boolean isHome, boolean showTaskBar);

    public void onShareClicked();

    public void copyToFolder(Folder2 folder2);

    public void onSearchTextChanged(String text);

    public boolean hasItems();

    public void onInviteClicked();

    public void onMembersClicked();

    public void onSettingsClicked();

    public void onSortClicked();

	public void moveToFolder(@NonNull Folder2 folder);

	boolean isSelectionMode();

    void onFilterClicked();

    public MyStuffItem getItem();

    void onSearchClicked();

    /**
     * The item is annotated non-null while the folder is not. isFromSearch tells whether the item
     * was opened from search results.
     */
    public void openItem(@NonNull MyStuffItem item, Folder2 folder, boolean isFromSearch);

	void onSelectAllClicked();

	public void onDeleteSelectedClicked();

	public void onMoveSelectedClicked();

	public void onItemClicked(int position);

	public void onCopySelectedClicked();

	public void onTasksClicked();

	public void onCommentsClicked();

	public void setShowReactions(boolean showReactions);

	public void setSelectionEnabled(boolean value);

	public void onReactionsClicked();

	public void onRenameClicked();

	public UrlLinkHandler getLinkHandler();

	/**
	 * Annotated non-null, so callers can use the token without a null check.
	 */
	@NonNull
	public String getFolderToken();

	public void onLeaveFolderClicked();

	public void onDuplicateClicked();

	public String getFolderId();

	public String getFolderName();

	public boolean isSharedFolder();

	public String getWorkspaceId();

	public void onDownloadClicked();

	public void onPrintClicked();

	public void onCameraClicked();

	public void onScanClicked();

	public void deleteItem(MyStuffItem item);

	public void onEmailClicked();

	void onTemplatesClicked();

	void onLinkEntered(String s);

	boolean isEditable();

	/**
	 * Annotated non-null, like the folder token.
	 */
	public @NonNull SpecialFoldersInfo getSpecialFoldersInfo();
	public boolean isHomeFolder();
	void onLayoutToggled();

	void onEmptyStateClicked();

	void onUndoClicked();

	void onRetryClicked();

	void onMediaPicked(@NonNull Uri uri, int i, int i2);

	void onHelpClicked();

	void onAddLinkClicked();

	void setSortAscending(boolean b);

	void onNoteCreated(String s);

	void openFolder(Folder2 folder2);

	void onItemUpdated(String l_id);

	void onAddNoteClicked();

	void onAddPhotoClicked();

	void setWifiOnlyPreference(String wifiOnlyString);

	void openFolderByToken(@NonNull String folderToken);

	public void onAddFileClicked();

    public void onCreateFolderClicked();

    void onSelectionCancelled();

    void shareFolder(@NonNull Folder2 folder);

	public Folder2 getCurrentFolder();

	void onSelectionStarted();

	void onUploadCancelled();

	/**
	 * Takes one flag for each content kind: folders, links, notes and files.
	 */
	void applyFilters(boolean showFolders, boolean showLinks, boolean showNotes, boolean showFiles);

	void onSyncRequested();
}
