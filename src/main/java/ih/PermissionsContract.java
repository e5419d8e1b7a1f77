package ih;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter contract for the permissions flow; its type argument is the matching view interface.
 */
public interface PermissionsContract extends MvpPresenter<PermissionsView> {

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
