/*
 * View contract extending MvpView, and the view type FolderPickerView is parameterized on. Every
 * argument here and the result of getFolderName are declared non-null.
 */
package folderview2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

import java.util.List;

public interface FolderDetailView extends MvpView {
    @NonNull
    String getFolderName();

    void showNamedItem(@NonNull String selectedFiles, @NonNull String currentName, @NonNull String category);

    void refreshFolders();

    void dismissPicker();


    void showSearch();

    void openFile(@NonNull String url, @NonNull String fileName);

    void hideLoader();

    void clearResults();

    void shareWithMembers(@NonNull String orgId, @NonNull List<String> shareTo);
}
