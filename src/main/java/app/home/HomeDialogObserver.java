/*
 * LiveData observer for HomeActivity whose eventType picks the dialog or action for every change.
 * 2 opens PreferencesFragment with a deep-link string, 1 shows an update-app alert, 0 pops the
 * authentication fragment, and any other value explains where a subscription is managed. Each case
 * casts the payload to the type its event carries.
 */
package app.home;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import app.alerts2.GenericAlertDialogFragment;
import app.notice.NoticeType;
import app.preferences.PreferencesFragment;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import util.AppUtils;

import app.models.SubscriptionDetails;

public final class HomeDialogObserver implements Observer<Object> {
    public final int eventType;
    public final HomeActivity activity;

    public HomeDialogObserver(HomeActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (eventType) {
            case 2:
                PreferencesFragment preferencesFragment = new PreferencesFragment();
                Bundle bundle = new Bundle();
                // The payload must be a String or null; a null is stored as a null argument.
                bundle.putString("key_deep_link", (String) o);
                preferencesFragment.setArguments(bundle);
                preferencesFragment.show(activity.getSupportFragmentManager(),
                        PreferencesFragment.class.getName());
                break;
            case 1:
                GenericAlertDialogFragment.Builder builder = new GenericAlertDialogFragment.Builder();
                // The builder takes the notice type as the enum's ordinal, not as the enum itself.
                builder.noticeType = NoticeType.NOTICE.ordinal();
                builder.message = activity.getString(R.string.label_notice_update_app);
                builder.positiveColor = R.color.primary_dark;
                builder.positiveText = activity.getString(R.string.notice_tallatia_update_positive_button);
                builder.negativeText = activity.getString(R.string.notice_tallatia_update_minimal_negative_button);
                builder.requestCode = 18;
                builder.build().show(activity.getSupportFragmentManager(),
                        GenericAlertDialogFragment.class.getName());
                break;
            case 0:
                activity.popAuthenticationFragment();
                break;
             default:
                // Example: an Apple subscription shows the Apple message and a web one the website
                // message; when it is neither, the empty string is still passed to showMessage.
                // Apple is checked first, so a value that is both gets the Apple text.
                SubscriptionDetails details = (SubscriptionDetails) o;
                String message = "";
                if (details.isAppleSubscription()) {
                    message = activity.getString(R.string.label_manage_plan_with_apple);
                } else if (details.isWebSubscription()) {
                    message = activity.getString(R.string.label_manage_plan_in_bublups_website);
                }
                activity.showMessage(AppUtils.createLinkItem(message), NoticeType.NOTICE, 0);
        }
    }
}
