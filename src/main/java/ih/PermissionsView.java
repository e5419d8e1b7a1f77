package ih;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * View contract for the permissions flow; its type argument is the matching presenter interface.
 */
public interface PermissionsView extends MvpPresenter<PermissionsPresenter2> {

    void requestPermissions(@NonNull String[] permissions);

    void showRationale();

    void hideLoading();

    void showEmpty();

    void showError();

    void showTitle(@NonNull String title);

    void showProgress();

    void goBack();

    void showMessage(@NonNull String message);
}
