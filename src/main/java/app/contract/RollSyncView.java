/*
 * View contract for syncing to a roll: callers set and read the title, read the subtitle, toggle
 * progress, show errors or toasts, dismiss, and report that a sync completed.
 */
package app.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface RollSyncView extends MvpView {

    public void setTitle(String title);

    public String getTitle();

    public String getSubtitle();

    public void showProgress();

    public void hideProgress();

    public void showUnavailableError(String error);

    public void showToast(@NonNull String message);

    public void dismiss();

    public void onSyncComplete();

}
