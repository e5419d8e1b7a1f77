/*
 * View contract for folder options; it adds a folder-chosen callback to `MvpView`.
 */
package app.quicksave.contract;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface FolderOptionsActions extends MvpView {
    void onFolderChosen();
}
