package app.sharing;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ReferralRewards;
import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View of the referral link screen (ReferralsFragment), driven by CreateReferralPresenter: the
 * link, the rewards summary, copying and sharing the link and the guided call-out.
 */
public interface ItemView extends MvpView {

    /** Shows the referral link. */
    void showSubtitle(String link);

    /** Invite mode: the screen is shown as a modal with the rewards. */
    void showRetry();

    /** Plain mode: the screen is shown as a settings page. */
    void showEmptyState();

    /** Copies the link to the clipboard. */
    void showTitle(String link);

    /** Shares the link. */
    void showMessage(String link);

    /** The guided call-out sequence step is over. */
    void showProgress();

    /** Closes the guided call-out. */
    void refresh();

    /** Shows the rewards summary once it is loaded. */
    void hideProgress();

    void showFolder(ReferralRewards rewards);

    /** Shows the guided call-out of the given group. */
    void showGuidedItem(ItemGroup callOut);
}
