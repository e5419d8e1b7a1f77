/*
 * Summarises referral rewards from the server: a summary text plus two whole-gigabyte totals, one
 * from referring others and one from joining. Gson sets the fields, they are only read afterwards,
 * and either total stays 0 when the JSON leaves it out.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

public final class ReferralRewards {

    @SerializedName("referral_program_summary")
    private String referralProgramSummary;

    @SerializedName("total_additional_gb_from_referral_rewards")
    private int totalAdditionalGbFromReferralRewards;

    @SerializedName("total_additional_gb_from_joining_rewards")
    private int totalAdditionalGbFromJoiningRewards;

    public int getTotalAdditionalGbFromReferralRewards() {
        return totalAdditionalGbFromReferralRewards;
    }

    public String getReferralProgramSummary() {
        return referralProgramSummary;
    }

    public int getTotalAdditionalGbFromJoiningRewards() {
        return totalAdditionalGbFromJoiningRewards;
    }

}
