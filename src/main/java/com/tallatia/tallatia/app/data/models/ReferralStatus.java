package com.tallatia.tallatia.app.data.models;

import java.util.ArrayList;
import java.util.List;

import sx.b_2;

public final class ReferralStatus {

    @b_2("id")
    private String id;

    public String getReferralLink() {
        return referralLink;
    }

    public List<Reward> getReferrals() {
        return referrals;
    }

    @b_2("referral_link")
    private String referralLink;

    @b_2("expiration")
    private long expiration;

    @b_2("referral_count")
    private long referralCount;

    @b_2("referrals")
    private List<Reward> referrals = new ArrayList<>();

    public long getReferralCount() {
        return referralCount;
    }

    public RewardSummary getRewardSummary() {
        return rewardSummary;
    }

    @b_2("reward_summary")
    private RewardSummary rewardSummary;

}
