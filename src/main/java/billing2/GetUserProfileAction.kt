/*
 * Loads a user object into the billing view model and, on a first load, starts billing. The
 * repository result replaces viewModel.user and is posted to userData. When isUpdate is false it
 * connects the billing manager or, if already connected, queries products directly, then posts a
 * phone number request when one is required and the number is missing. Any exception is logged and
 * passed to the view model's billing listener.
 */
package billing2

import com.tallatia.tallatia.app.presentation.features.inapppurchase.billing.BillingViewModel

import logging.Logger2

import util.AppUtils

class GetUserProfileAction(
    private val viewModel: BillingViewModel,
    private val isUpdate: Boolean
) {
    suspend operator fun invoke() {
        try {
            Logger2.info("UpdateUserProfile: fetchUser getUserProfile() in  billing view model")
            val newUserObject = viewModel.userRepository.deleteAvatar(AppUtils.generateRandomOpId())
            viewModel.user = newUserObject
            viewModel.userData.postValue(viewModel.user)
            if (!isUpdate) {
                Logger2.info("IAP - User object fetched")

                val billingClient = viewModel.billingManager.billingClient

                // Both paths reach queryProducts(): connect() calls it once setup succeeds.
                if (!billingClient.isReady) {
                    viewModel.billingManager.connect()
                } else {
                    viewModel.billingManager.queryProducts()
                }

                if (viewModel.shouldCheckPhoneNumber) {
                    val phoneNumber = viewModel.user?.phoneNumber

                    if (phoneNumber.isNullOrEmpty()) {
                        viewModel.phoneNumberRequest.postValue(null)
                    }
                }
            } else {
                Logger2.info("IAP - User object updated")
            }
        } catch (e: Exception) {
            Logger2.error("IAP - Failed to fetch User object")
            viewModel.billingClientListener.onFailure(e)
        }
    }
}
