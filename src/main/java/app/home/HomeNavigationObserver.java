/*
 * LiveData observer for HomeActivity whose eventType picks one navigation step for every change. 0
 * opens a DeepLink payload, 1 shows the verified email-change notice, 2 shows a mandatory-update
 * notice, 3 clears the launch intent, and any other value opens PurchaseFragment.
 */
package app.home;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import app.purchase.ui.PurchaseFragment;
import deeplink.DeepLink;
import api.errors.ErrorResponse;
import util.AppUtils;

public final class HomeNavigationObserver implements Observer<Object> {
    public final int eventType;
    public final HomeActivity activity;

    public HomeNavigationObserver(HomeActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        PurchaseFragment purchaseFragment;
        switch (eventType) {
            default:
                // The payload must be a non-null Boolean; true adds is_offer_deeplink, and false
                // opens the fragment without arguments.
                boolean isOfferDeepLink = (Boolean) o;
                if (isOfferDeepLink) {
                    purchaseFragment = new PurchaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_offer_deeplink", true);
                    purchaseFragment.setArguments(bundle);
                } else {
                    purchaseFragment = new PurchaseFragment();
                }
                purchaseFragment.show(activity.getSupportFragmentManager(),
                        PurchaseFragment.class.getName());
                break;
            case 3:
                // Clears the intent data and extras so the same link is not handled again.
                if (activity.getIntent() != null) {
                    activity.getIntent().setData(null);
                    activity.getIntent().replaceExtras((Bundle) null);
                }
                break;
            case 2:
                // A fresh ErrorResponse is built locally with status 488 and a single item holding
                // the mandatory-update text, so showMessage can present it like a server error.
                ErrorResponse error = new ErrorResponse();
                error.setStatusCode(488);
                error.getErrorList().add(AppUtils.createSimpleItem(
                        activity.getString(R.string.label_error_message_mandatory_update)));
                activity.showMessage(error, NoticeType.NOTICE, 0);
                break;
            case 1:
                activity.showMessage(AppUtils.createLinkItem(
                        activity.getString(R.string.label_notice_verified_email_change)),
                        NoticeType.SUCCESS, 117);
                break;
            case 0:
                // The payload is cast to DeepLink; a payload of any other type throws
                // ClassCastException.
                activity.openDeepLink((DeepLink) o);
                break;
        }
    }
}
