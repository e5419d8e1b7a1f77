/*
 * Holds a user's referral state: an id, a shareable link, an expiration, a count, the list of
 * referral rewards and a reward summary. Gson fills it from JSON; getters exist for the link,
 * count, list and summary.
 */
package com.tallatia.tallatia.app.data.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ReferralStatus {

    @SerializedName("id")
    private String id;

    public String getReferralLink() {
        return referralLink;
    }

    public List<Reward> getReferrals() {
        return referrals;
    }

    @SerializedName("referral_link")
    private String referralLink;

    @SerializedName("expiration")
    private long expiration;

    @SerializedName("referral_count")
    private long referralCount;

    /**
     * Starts as an empty list, so getReferrals gives an empty list rather than null when the JSON
     * leaves the field out.
     */
    @SerializedName("referrals")
    private List<Reward> referrals = new ArrayList<>();

    public long getReferralCount() {
        return referralCount;
    }

    public RewardSummary getRewardSummary() {
        return rewardSummary;
    }

    @SerializedName("reward_summary")
    private RewardSummary rewardSummary;

}
