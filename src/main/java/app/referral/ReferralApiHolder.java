/*
 * Mutable holder for the ReferralApi; the field must be set before any repository call uses it.
 */
package app.referral;

public final class ReferralApiHolder {

    public ReferralApi api;
}
