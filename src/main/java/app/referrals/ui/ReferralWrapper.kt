/*
 * Wraps a possibly null ReferralStatus so it can be bound.
 */
package app.referrals.ui

import com.tallatia.tallatia.app.data.models.ReferralStatus

class ReferralWrapper(val item: ReferralStatus?)
