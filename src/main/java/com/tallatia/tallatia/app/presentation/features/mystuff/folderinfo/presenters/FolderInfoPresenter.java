/*
 * Presents the details screen of one folder. showFolder draws everything from the folder held in
 * memory, which can be cached or partial: name, colour, path, link, creator and image, with some
 * parts hidden for special, home or offline folders. It then fetches the folder again by token,
 * replaces the held folder with the result, and hands the presenter to FolderChildrenCallable and
 * FolderLoadObserver for the folder's children. hideProgress separately requests the folder's
 * storage figure and shows it through showItemCount, which sets isLoaded so that onViewResumed can
 * show the count again without reloading. showFolder runs again whenever the view resumes or a
 * profile arrives.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.presenters;

import androidx.annotation.NonNull;

import c10.b_2;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.TokenInfo;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

import api.errors.ErrorResponse;

import folders.FolderRepository;
import app.data.folder.ItemApi;

import app.items.MyStuffDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k00.g_2;

import app.links2.FolderHelper;

import loaders.FolderChildrenCallable;
import loaders.FolderLoadObserver;

import app.folderstatus.ScreenContract;
import app.folderstatus.ScreenView;

import users.User;

import util.AppUtils;

import x00.n_2;

public class FolderInfoPresenter
        extends BasePresenter<ScreenContract>
        implements ScreenView {
    public final ItemApi folderRepository;
    public final FolderRepository sharingRepository;
    public final MyStuffDao statsProvider;
    public final SpecialFoldersInfo folderPolicy;
    public Folder2 folder;
    /**
     * Becomes true once showItemCount has run and is never cleared, so later resumes go straight
     * to the count label.
     */
    public boolean isLoaded;

    public FolderInfoPresenter(@NonNull ItemApi folderRepository,
                               @NonNull FolderRepository sharingRepository,
                               @NonNull MyStuffDao statsProvider, @NonNull SpecialFoldersInfo folderPolicy) {
        this.folderRepository = folderRepository;
        this.sharingRepository = sharingRepository;
        this.statsProvider = statsProvider;
        this.folderPolicy = folderPolicy;
    }

    @Override
    public final void showPageIndex(int index) {
        view.showPageText(String.valueOf(index));
    }

    @Override
    public final void onViewResumed() {
        super.onViewResumed();
        showFolder();
        if (isLoaded) {
            view.hideSpinner();
            view.hideCountPlaceholder();
            view.showCountLabel();
        }
    }

    @Override
    public final void onProfileReceived(@NonNull User profile) {
        super.onProfileReceived(profile);
        showFolder();
    }

    public final void showFolder() {
        // Without a folder nothing is drawn and no reload starts.
        if (this.folder == null) {
            return;
        }

        view.showColor(this.folder.getSolidColor());
        view.showName(this.folder.getName());

        view.showCreatedAt(this.folder.getCreatedAt());

        // Home folders lose the action, option and share controls, but the rest of the screen is
        // still drawn.
        if (folderPolicy.isHomeFolder(this.folder)) {
            view.hideActions();
            view.hideOptions();
            view.hideShareButton();
        }

        if (this.folder != null) {
            // A null ancestor list is replaced by an empty one, so the loops below and the
            // insertion at index 0 never see null.
            if (this.folder.getAncestors() == null) {
                this.folder.setAncestors(new ArrayList<Folder2>());
            }

            if (folderPolicy.isEmailFolder(this.folder) || folderPolicy.isReviewLaterFolder(this.folder)
                    || folderPolicy.isTrashFolder(this.folder)) {
                this.view.hidePath();
                this.view.hideBreadcrumb();
            } else {
                boolean hasZentaVoFolder = false;
                for (final Folder2 ancestor : this.folder.getAncestors()) {
                    if (ancestor.isZentaVoFolder()) {
                        hasZentaVoFolder = true;
                        break;
                    }
                }

                // Group folders are shown under the group folders root when it isn't in the path yet.
                if (this.folder.isGroupFolder() && !this.folder.isSharedPermission() && !hasZentaVoFolder) {
                    // The root entry goes into the folder's own ancestor list, so it stays there
                    // for later renders of the same object.
                    this.folder.getAncestors().add(0, Folder2.create(view.getRootToken(), "/mystuff/folders/group_folders"));
                }

                final StringBuilder stringBuilder = new StringBuilder();
                if (this.folder.getAncestors().size() <= 0 && this.folder.isSharedPermission()) {
                    this.view.showPath("");
                }

                final List<Folder2> ancestors = this.folder.getAncestors();
                // Names are joined with spaces around the slashes and a trailing space: ancestors
                // A, B, C give "A / B / C ", one ancestor A gives "A ", and an empty list gives
                // "".
                for (int i = 0; i < ancestors.size(); i++) {
                    final Folder2 ancestor = ancestors.get(i);

                    if (i > 0) {
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(ancestor.getName());
                    stringBuilder.append(" ");

                    if (i < ancestors.size() - 1) {
                        stringBuilder.append("/");
                    }
                }

                view.showPath(stringBuilder.toString());
            }
        }

        // A negative storageUsed leaves the spinner and placeholder as they are; zero or more
        // shows the count straight away.
        if (folder.storageUsed >= 0) {
            showItemCount(folder.storageUsed);
        }

        if (!this.folder.isGroupFolder()) {
            view.hideGroupHeader();
        }

        String url = "";
        if (!folderPolicy.isSpecialFolder(this.folder)) {
            url = this.folder != null ? FolderHelper.buildFolderLink(this.folder) : "";
            view.showFolderLink(url);
        } else {
            view.hideFolderLink();
        }

        if (this.folder.isGroupFolder()) {
            view.showCreatorSection();

            if (folder.getCreatorInfo() != null) {
                view.showCreatorInfo(this.folder.getCreatorInfo());
            } else {
                view.hideCreatorInfo();
            }
        }

        // The first matching case wins: email, review later and trash each have their own view,
        // and only offline copies without image info use the colour thumbnail.
        if (folderPolicy.isEmailFolder(folder)) {
            view.showEmailFolder();
        }else if (folderPolicy.isReviewLaterFolder(folder)) {
            view.showSharedFolder();
        }else if (folderPolicy.isTrashFolder(folder)) {
            view.showTrashFolder();
        } else if (this.folder.offlineCopy && this.folder.getImageInfo() == null) {
            view.showThumbnail(this.folder.getThumbColorUrl());
        } else {
            view.showImage(this.folder.getImageInfo());
        }

        // Offline copies lose options and actions even when they are not special folders.
        if (this.folder.offlineCopy) {
            view.hideOptions();
            view.hideActions();
        }

        final Callable<Folder2> loadCallable = new Callable<Folder2>() {
            @Override
            public Folder2 call() throws Exception {
                // The reload uses the token of the folder held when showFolder ran.
                return sharingRepository.fetchFolder(folder.getToken());
            }
        };
        final g_2 observable = new n_2<>(loadCallable)
                .l(subscribeScheduler)
                .i(observeScheduler);
        final b_2 observer = new b_2() {
            @Override
            public void a() {
            }

            @Override
            public void c(Throwable e) {
            }

            @Override
            public void e(Object item) {
                final Folder2 data = (Folder2) item;
                // A null result leaves the current folder and screen untouched, and errors are
                // ignored, so the cached details stay visible.
                if (data == null) {
                    return;
                }
                folder = data;

                // Details that need the profile appear only once a profile is present;
                // onProfileReceived draws the screen again after that.
                if (profile != null) {
                    view.showFolderDetails(data, profile.getProfileInfo());
                }

                // The children load starts only after the folder itself has been reloaded, and it
                // uses the fresh data.
                final FolderChildrenCallable callable = new FolderChildrenCallable(FolderInfoPresenter.this, data);
                final g_2 loadFolderObservable = new n_2<>(callable)
                        .l(subscribeScheduler)
                        .i(observeScheduler);

                final FolderLoadObserver dataObserver = new FolderLoadObserver(FolderInfoPresenter.this);
                loadFolderObservable.a(dataObserver);
                addViewDisposable(dataObserver);

            }
        };
        observable.a(observer);
        addViewDisposable(observer);
    }

    /**
     * Hides the loading parts and picks the label: a count of 0 shows the no-items state, while 12
     * calls showItemCountLabel(12). The label is shown in both cases.
     */
    public final void showItemCount(long count) {
        view.hideSpinner();
        view.hideCountPlaceholder();

        isLoaded = true;
        if (count == 0) {
            view.showNoItems();
        } else {
            view.showItemCountLabel(count);
        }
        view.showCountLabel();
    }

    @Override
    public final void showEmptyState() {
        // With no folder held, an empty string is shown in place of the link.
        view.showFolderUrl(folder != null ? FolderHelper.buildFolderLink(folder) : "");
    }

    @Override
    public final void showCount(int count) {
        view.showCountText(String.valueOf(count));
    }

    @Override
    public final void showItem(Folder2 item) {
        folder = item;
    }

    @Override
    public final void hideProgress() {
        // Shows the loading state and asks folderRepository for the folder's storage figure, using
        // the folder token and a fresh unique name; it does nothing when no folder is held.
        if (folder == null) {
            return;
        }
        view.showLoading();
        view.hideDetails();
        view.hideMenu();

        final ErrorCallback callback = new ErrorCallback() {
            @Override
            public void a() {
            }

            @Override
            public void e(Object item) {
                final TokenInfo token = (TokenInfo) item;
                view.showStorageUsed(token.dataStorage);
                // The same dataStorage value fills both the storage label and the item count.
                showItemCount(token.dataStorage);
            }

            @Override
            public void onError(ErrorResponse error) {
                // On failure the details panel stays hidden and a retry option is offered.
                view.hideSpinner();
                view.hideDetailsPanel();
                view.showError(error);
                view.showRetry();
            }
        };
        folderRepository.cancelUpload(folder.getToken(), AppUtils.generateUniqueFileName())
                .l(subscribeScheduler)
                .i(observeScheduler)
                .a(callback);

        addViewDisposable(callback);
    }

    @Override
    public final void showProgress() {
        view.onCancel5();
    }

    @Override
    public final void showError() {
        view.showErrorLink(folder != null ? FolderHelper.buildFolderLink(folder) : "");
    }

    @Override
    public final void refreshItems() {
        // Offline copies show a pending notice until their sync has completed.
        if (folder != null && folder.offlineCopy && AppUtils.isNotBlank(folder.offlineStatus)
                && !folder.offlineStatus.equals("sync_complete")) {
            view.showSyncPending();
        } else if (folder != null && !folderPolicy.isSpecialFolder(folder)) {
            view.showFolderItems(folder);
        }
    }
}
