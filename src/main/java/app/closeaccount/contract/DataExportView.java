/*
 * Declares what a presenter can push to a data-export screen and read back from it. It pushes the
 * export name, title, details, status, path and result, and can close the view or its preview
 * dialog. It reads back the chosen format, scope, email and description, all marked non-null, and
 * the password, which carries no such mark.
 */
package app.closeaccount.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Folder2;

public interface DataExportView extends MvpView {
    void showExportName(@NonNull String name);
    void showExportDetails(@NonNull Wrap scope, @NonNull Folder2 folder);
    void cancel();
    void showExportResult(@NonNull EmailPreview filename);
    @NonNull
    String getExportFormat();
    @NonNull
    String getExportScope();
    @NonNull
    String getExportEmail();
    @NonNull
    String getExportDescription();
    void showExportStatus(@NonNull String status);
    void showExportPath(@NonNull String path);
    String getExportPassword();
    void showExportTitle(@NonNull String name);
    /** Closes the dialog that shows this view. */
    void dismiss();

    /** Closes the preview dialog. */
    void closeDialog();

}
