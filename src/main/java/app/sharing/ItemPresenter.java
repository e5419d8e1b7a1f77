package app.sharing;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter of the referral link screen (CreateReferralPresenter), called by ReferralsFragment and
 * its guided call-out listeners.
 */
public interface ItemPresenter extends MvpPresenter<ItemView> {

    /** Marks the call-out sequence as finished. */
    void onBackPressed();

    /** Invite mode (modal with rewards) or plain mode. */
    void setEditable(boolean inviteMode);

    /** True while a guided call-out is showing. */
    boolean isEditable();

    void setSelectable(boolean selectable);

    /** Copies the current link. */
    void showError();

    /** Shares the current link. */
    void showLoading();

    /** The given call-out was dismissed: it is dropped from the pending ones. */
    void showShareSettings(ItemGroup item);

    /** The tutorial was cancelled: every pending call-out is dropped. */
    void refresh();
}
