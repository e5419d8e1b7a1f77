/*
 * Supplies referral rewards to a list bound through a RoleEditView. onStart requests the referrals
 * only while referralSummary is null, passing the result to a callback built with this presenter.
 * getItemCount and bindMenu read the summary's referral list, and onResume passes the referral
 * count to the view. referralApi has no constructor and must be set before onStart.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Reward;
import com.tallatia.tallatia.app.data.models.ReferralStatus;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.referral.ReferralRepository;
import app.referrals.callbacks.MyReferralsCallback;
import app.sharing.MemberListView;
import app.sharing.RoleEditView;
import util.AppUtils;

public class MyReferralsPresenter extends BasePresenter<RoleEditView> implements MemberListView {

    public ReferralRepository referralApi;
    public ReferralStatus referralSummary;

    @Override public final int getItemCount() {
        // Returns 0 both before a summary exists and when it has no referral list, so nothing is
        // bound until data arrives.
        if (referralSummary != null &&
                referralSummary.getReferrals() != null) {
            return referralSummary.getReferrals().size();
        } else {
            return 0;
        }
    }

    @Override public final void bindMenu(@NonNull RoleEditView.RoleMenu item, int adapterIndex) {
        Reward reward = referralSummary.getReferrals().get(adapterIndex);
        // Uses the full name when the username is null or empty.
        if (AppUtils.isNullOrEmpty(reward.getUsername())) {
            item.setName(reward.getFullName());
        } else {
            item.setName(reward.getUsername());
        }

        item.showNameError(String.valueOf(reward.getCreatedAt()));

        // Checked in order: awarded, pending, storage, no reward. A reward matching none gets the
        // same onMakeOwner call as the no-reward case.
        if (reward.isAwardedCredit()) {
            item.onMakeViewer();
        } else if (reward.isPendingCredit()) {
            item.onRemove();
        } else if (reward.isStorage()) {
            item.onMakeEditor();
        } else if (reward.isNoReward()) {
            item.onMakeOwner();
        } else {
            item.onMakeOwner();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (referralSummary != null) {
            // The count is narrowed to int before being passed to setRole.
            view.setRole((int) referralSummary.getReferralCount());
        }
    }

    @Override public final void onStart() {
        super.onStart();

        if (referralSummary == null) {
            MyReferralsCallback callback = new MyReferralsCallback(this);
            String uniqueId = AppUtils.generateUniqueFileName();
            referralApi.getReferrals(uniqueId)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(callback);
            addViewDisposable(callback);
        }
    }
}
