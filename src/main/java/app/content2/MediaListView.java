/*
 * Declares what the folder contents screen must offer its presenter. This covers navigation to
 * items, folders, workspaces and profiles, and dialogs for create, rename, move, copy, delete and
 * leave. It also covers paired show and hide calls for progress, search, selection toolbar, add
 * menu, reactions, tasks, undo and empty state. The presenter queries selection mode, search and
 * visibility state through the boolean getters before it acts.
 */
package app.content2;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.FavoritesItem;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import api.errors.ErrorResponse;
import app.parcel.ActionRequest;
import media.picker.MediaPickerOptions;
import state.ScreenState;

public interface MediaListView extends MvpView
{

	public void setLayoutType(int type);
	public void setRefreshing(boolean active);
	public void openNoteEditor();
	public void showCreateFolderDialog();

	void scrollToItem(@NonNull String local_id);

	void openItemByServerId(@NonNull String server_id);

	public void showTasks();

	public void showRenameDialog();

	void hideKeyboard();

	public void showUpgradePrompt();

	public void openUri(@NonNull Uri uri);

	void showPrintOptions();

	public boolean isVisibleToUser();

	/**
	 * The selection and search getters report the screen's current state, so the presenter can ask
	 * for it instead of tracking it itself.
	 */
	public boolean isInSelectionMode();
	public boolean isSearchActive();

	public void startAction(@NonNull ActionRequest actionRequest);

	void updateFolder(Folder2 folder);

	public void startActivityRequest(@NonNull ActionRequest activityRequest);

	public void navigateBack();

	public void openMediaPicker(@NonNull MediaPickerOptions options);

	public void closeScreen();

	void hideSearch();

	void removeItem(MyStuffItem item);

	void openFavorite(FavoritesItem item);

	void showLinkInput();

	void showDeleteConfirmation();

	void showProgressIndicator();

	void requestStoragePermission();

	void showDebugInfo(String debugInfo);

	void copyDebugInfo(String finalDebug);

	/**
	 * Annotated non-null, so the name can be used directly, for example as a label.
	 */
	@NonNull
	String getScreenName();

	void showFilterOptions();

	void showScanner();

	/**
	 * The error response must be non-null. stateLoss is passed along with it to the view.
	 */
	public void showErrorResponse(@NonNull ErrorResponse errorResponse, boolean stateLoss);

	void shareItem(@NonNull MyStuffItem item);

	void updateReactions(ReactionSummary summary);

	/**
	 * Both the file path and the local id must be non-null.
	 */
	void openFile(@NonNull String path, @NonNull String local_id);

	void openItemInFolder(@NonNull Folder2 folder, @NonNull MyStuffItem item);
	public void openUserProfile(@NonNull String userId);

	void updateItem(MyStuffItem item);

	void showSortOptions();

	public void openActivityEntry(@NonNull String activityId);

	public void openCamera();
	public void hideUploadProgress();

	void hideProgressIndicator();

	void showHelp();

	public void openEmailPreview(@NonNull EmailPreview emailPreview, @NonNull String title);

	public void openImage(@NonNull ImageInfo imageInfo, @NonNull String activityId);

	void showRetry();

	void hideEmptyState();

	void showCopyDialog();

	void showSyncError();

	void hideReactions();

	void showOfflineBanner();

	void openWorkspaceSettings(@NonNull String workSpaceId);

	void openFilePicker();

	public void openItemEditor(@NonNull MyStuffItem item);

	void showReactions();
	public void showLeaveFolderConfirmation();

	void showShareOptions();
	void openItemGroup(@NonNull ItemGroup itemGroup);

	/**
	 * showUploadProgress is paired with hideUploadProgress, and showProgressIndicator with
	 * hideProgressIndicator. Each show call expects a matching hide.
	 */
	void showUploadProgress();
	public void openSharedFolder(@NonNull String folderToken);
	public void openFolderById(@NonNull String serverId, boolean isHome);

	public void showAddMenu();

	void showReactionDetails(@NonNull ReactionSummary summary);

	public void showMembers();

	public void openWorkspace(String workSpaceServerId);

	public void openChildItem(Folder2 currentFolder, MyStuffItem childItem);

	public void openFolderSettings(String folderId, boolean isHome);

	public void showNoConnectionMessage();

	void setFabVisible(boolean show);

	void showUndo();

	public void addItem(@NonNull MyStuffItem item);

	public void showSelectionToolbar();

	public void showItemOptions(@NonNull MyStuffItem item);

	/**
	 * A single flag turns the screen's actions off (true) or back on (false).
	 */
	void setActionsDisabled(boolean disable);

	public void showInviteScreen();

	public void openFolderActivity(Folder2 folder, String activityId);

	void showEmptyState();

	void showComments();

	public void showDownloadStarted();

	void setMultipleSelection(boolean multiple);

	void showPermissionDenied();

	void hideSelectionToolbar();

	void hideAddMenu();

	void refreshList();

	void showKeyboard();

	void showMoveDialog();

	void showInfoMessage(String message);

	void hideTasks();

	/**
	 * Only the title is annotated non-null, so the message may be null.
	 */
	void showAlert(@NonNull String title, String message);

	void openGallery();

	void showTemplates();

	/**
	 * Takes the whole screen state in one call, in addition to the individual show and hide calls.
	 */
	void renderState(ScreenState state);

	void showSearch();

	void openEmailComposer();

	void hideUndo();

	void showLayoutOptions();
}
