/*
 * Declares the view side of a permissions request: checking and explaining permissions, taking the
 * request result, opening settings, passing on a selected attachment or file, and closing.
 */
package ih;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface PermissionsView extends MvpView {

    void onViewReady();

    boolean arePermissionsGranted(String[] permissions);

    boolean shouldShowRationale(String[] permissions);

    void onPermissionsResult(String[] permissions);

    void onPermissionsGranted();

    void onSettingsClicked();

    void onAttachmentSelected(@NonNull String message);

    void onFileSelected(@NonNull String message);

    /**
     * Closes the permissions sheet once the request is settled.
     */
    void close();

}
