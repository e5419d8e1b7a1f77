/*
 * Presenter contract whose view type is `FolderOptionsActions`; it adds no methods.
 */
package app.quicksave.contract;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface FolderOptionsView extends MvpPresenter<FolderOptionsActions> {
}
