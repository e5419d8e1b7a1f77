package app.sharing;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter of the referral program screen (ReferralPresenter); ReferralsFragment2 and its binding
 * report the user's actions here.
 */
public interface PermissionView extends MvpPresenter<PermissionListView> {

    void onBackPressed();

    void showFilter(String query);

    boolean isCallOutInProgress();

    void setCallOutInProgress(boolean inProgress);

    void clearPermissions();

    void showAddMember();

    void hideAddMember();

    void showNoPermission();

    void refresh();

    void showShareSettings(ItemGroup item);
}
