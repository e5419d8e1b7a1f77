/*
 * Billing listener for the home screen that turns loaded product data into two offer flags on
 * HomeActivityViewModel. On completion or on a message it calls onResume2 on the purchase
 * callbacks object; the other callbacks ignore their input.
 */
package app.home;

import androidx.annotation.NonNull;

import app.billing.ProductIdLists;
import app.billing.ProductInfo;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.app.presentation.features.inapppurchase.billing.BillingViewModel;
import app.purchase.PurchaseCallbacks;
import billing2.BillingListener;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.models.User;

public final class BillingCallbacks implements BillingListener {
    public final HomeActivityViewModel viewModel;
    /**
     * Typed as PurchaseCallbacks though the constructor takes a BillingViewModel, so only the
     * PurchaseCallbacks methods are reachable through this field.
     */
    public final PurchaseCallbacks billingViewModel;

    public BillingCallbacks(HomeActivityViewModel viewModel, BillingViewModel billingViewModel) {
        this.viewModel = viewModel;
        this.billingViewModel = billingViewModel;
    }

    @Override
    public void onProductsLoaded(@NonNull ArrayList<ProductInfo> products, User parcelUser) {
        // Checks every offer of every product; the flags are only ever set to true here, never
        // reset, so one match anywhere is enough.
        for (ProductInfo product : products) {
            final List<ProductInfo.SubscriptionOfferDetailsInfo> detailsList
                    = product.getSubscriptionOfferDetails();
            if (detailsList != null) {
                for (ProductInfo.SubscriptionOfferDetailsInfo details : detailsList) {
                    final String offerToken = details.getOfferId();
                    // Example: a user whose offer is "loyalty15" and an offer id in
                    // loyaltyProductIds set the loyalty flag, and the else-if keeps that same
                    // offer from also setting the trial flag even if its id is in trialProductIds.
                    // A user with another offer, or none, can only get the trial flag.
                    if (offerToken != null
                            && parcelUser != null
                            && AppUtils.isNotBlank(parcelUser.getOffer())
                            && parcelUser.getOffer().equals("loyalty15")
                            && ProductIdLists.loyaltyProductIds.contains(offerToken)
                    ) {
                        viewModel.isLoyaltyOfferAvailable = true;
                    } else if (offerToken != null
                            && ProductIdLists.trialProductIds.contains(offerToken)) {
                        viewModel.isTrialOfferAvailable = true;
                    }
                }
            }
        }
    }

    @Override
    public void onResponseCode(int responseCode) {
    }

    @Override
    public void onSubscriptionStatus(boolean isStatusUpdated) {
    }

    @Override
    public void onComplete() {
        billingViewModel.onResume2();
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
    }

    @Override
    public void onMessage(@NonNull String message) {
        // The message itself is neither shown nor stored; only showTaskEvent fires, and postValue
        // lets this run off the main thread.
        viewModel.showTaskEvent.postValue(null);
        billingViewModel.onResume2();
    }
}
