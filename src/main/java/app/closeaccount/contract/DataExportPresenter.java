/*
 * Declares a presenter for a data-export screen bound to a DataExportView. It takes the start of
 * an export, scope and format selections, and retry and done events. It also has setters for
 * progress, success and enabled state, and requests to show an export file or the options for a
 * Folder2.
 */
package app.closeaccount.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

public interface DataExportPresenter extends MvpPresenter<DataExportView> {
    void onExportStarted();
    void showExportFile(EmailPreview export_request);
    void setExportProgress(boolean loading);
    void setExportSuccess(boolean success);
    void setExportEnabled(boolean enabled);
    void showExportOptions(@NonNull Folder2 folder);
    void onScopeSelected(Wrap scope);
    void onFormatSelected(Wrap format);
    void onExportRetry();
    void onExportDone();
}
