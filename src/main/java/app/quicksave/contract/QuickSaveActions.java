/*
 * View-side contract for the quick-save screen. It covers callbacks for edits and selections,
 * password and attachment steps, retry, pause, cancel and dismiss, plus queries for the folder
 * name and for unsaved changes.
 */
package app.quicksave.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface QuickSaveActions extends MvpView {
    void onTitleChanged();

    void onDescriptionChanged();

    /**
     * Implementations must never return null.
     */
    @NonNull
    String getFolderName();

    void onFolderSelected();

    void onImageSelected();

    void showPasswordStep();

    /** Without a password there is no confirmation check box. */
    void hideCheckBox();


    void onAttachImages();

    void onRetry();

    void onPause();

    boolean hasChanges();

    void onCancel2();

    void onDismiss2();
}
