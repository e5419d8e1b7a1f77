/*
 * Despite its name, a presenter contract: it extends MvpPresenter<FolderDetailView>, so
 * implementations drive a FolderDetailView. Most methods are void commands. hasSelection is the
 * only method that returns a value.
 */
package folderview2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import app.data.folder.ItemApi;
import app.organization2.OrganizationRepository;
import app.profile.ProfileService;
import app.callbacks3.SettingsStore;

import java.util.ArrayList;

public interface FolderPickerView extends MvpPresenter<FolderDetailView> {
    void setHeaderTitle(@NonNull String message);

    void showFab();

    void setPlaceholder(@NonNull String message);

    void showRename(@NonNull String token);

    /**
     * This setter and those for ItemApi, SettingsStore and OrganizationRepository carry no null
     * annotation, unlike the string-taking methods.
     */
    void setPickerHandler(ProfileService service);

    void setListener(ItemApi handler);

    void clearFilters();

    void setSearchResult(SettingsStore organizationStore);

    void hideFab();

    void dismissMenu();

    void showMoveTarget(SpecialFoldersInfo item);

    void setSubtitleText(@NonNull String accountEntity);

    void finishSelection();

    void showInfo(OrganizationAccessChecker folderAccessInfo);

    void setAdapter(OrganizationRepository folderPickerAdapter);

    void showAddDialog();

    void addItems(@NonNull ArrayList<String> vault);


    boolean hasSelection();
}
