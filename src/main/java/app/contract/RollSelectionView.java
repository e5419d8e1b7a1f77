/*
 * Contract over MvpPresenter typed to RollSyncView, adding message and title display and a check
 * for pending changes.
 */
package app.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface RollSelectionView extends MvpPresenter<RollSyncView> {
    public void showMessage(@NonNull String message);

    public boolean hasPendingChanges();

    public void showTitle(@NonNull String title);
}
