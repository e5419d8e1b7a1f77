package app.referral2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ItemSummary;

import k00.g_2;

import o30.f_2;
import o30.i_2;
import o30.s_2;
import o30.t_2;

/**
 * The referral code is substituted into the URL path; the operation id and name go in headers.
 */
public interface ReferralApi
{
  @f_2("/api/v1/referrals/{referralCode}/check")
  g_2<ItemSummary> checkReferralCode(@s_2("referralCode") @NonNull String code, @i_2("op-id") @NonNull String opId, @i_2("op-name") @NonNull String opName, @t_2("locale") @NonNull String locale);
}
