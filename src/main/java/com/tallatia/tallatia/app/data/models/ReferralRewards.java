package com.tallatia.tallatia.app.data.models;

import sx.b_2;

public final class ReferralRewards {

    @b_2("referral_program_summary")
    private String referralProgramSummary;

    @b_2("total_additional_gb_from_referral_rewards")
    private int totalAdditionalGbFromReferralRewards;

    @b_2("total_additional_gb_from_joining_rewards")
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
