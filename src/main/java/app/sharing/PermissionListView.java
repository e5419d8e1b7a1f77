package app.sharing;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ReferralRewards;
import com.tallatia.tallatia.app.data.models.ReferralStatus;
import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * Passive view of the referral program screen (ReferralsFragment2); ReferralPresenter drives it.
 */
public interface PermissionListView extends MvpView {

    void showEmpty();

    void showFolder(@NonNull ReferralRewards reward);

    void refresh();

    void showInvite(@NonNull ReferralStatus status);

    void showSettings(@NonNull ItemGroup item);

    void showProgress();

    // Asks whether to cancel the guided call-out tutorial.
    void isLoading();

    void onAcceptInvite();

    void onDeclineInvite();

    void showReferralProgram();
}
