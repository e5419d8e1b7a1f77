package app.sharing;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View of the "my referrals" list: the referral count and the rows, which the presenter fills
 * through RoleMenu.
 */
public interface RoleEditView extends MvpView {

    /**
     * One referral row: the referred person's name, the referral date and the state of the
     * reward it earned.
     */
    interface RoleMenu {
        void setName(String name);

        /** The date the referral was made. */
        void showNameError(@NonNull String createdAt);

        /** The referral earned its credit. */
        void onMakeViewer();

        /** The referral's credit is still pending. */
        void onRemove();

        /** The referral earned extra storage. */
        void onMakeEditor();

        /** The referral earned no reward. */
        void onMakeOwner();
    }

    /** Shows how many referrals the user made. */
    void setRole(int referralCount);

    /** The referral count of a freshly loaded summary. */
    void showReferralCount(int referralCount);

    /** The summary is stored in the presenter: the rows can be shown. */
    void onReferralSummaryLoaded();
}
