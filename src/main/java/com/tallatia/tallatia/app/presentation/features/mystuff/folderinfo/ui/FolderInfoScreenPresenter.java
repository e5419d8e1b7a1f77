package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * The folder info screen's presenter as FolderInfoActivity sees it: the intent's folder and
 * counts go in, and the screen's taps are forwarded.
 */
public interface FolderInfoScreenPresenter extends MvpPresenter<FolderInfoView> {
    void showItem(Folder2 folder);

    void showCount(int count);

    void showPageIndex(int folderCount);

    /** Tap on the owner row. */
    void onFolderOwner();

    /** Tap on the calculate-storage button. */
    void onReload();

    /** Tap on the offline status text. */
    void onRetry();

    /** Tap on the quick link. */
    void onCopyLink();

    /** Tap on the folder image. */
    void onItemDetails();

    /** The activity hands over its lifecycle as a Lifecycle; the registry is what it holds. */
    default void detachFromLifecycle(Lifecycle lifecycle) {
        if (lifecycle instanceof LifecycleRegistry) {
            detachFromLifecycle((LifecycleRegistry) lifecycle);
        }
    }
}
