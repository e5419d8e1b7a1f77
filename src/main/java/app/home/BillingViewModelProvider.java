package app.home;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.inapppurchase.billing.BillingViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Lazy factory that builds the billing view model from the activity's session store, navigator and
 * event bus.
 */
public final class BillingViewModelProvider implements Function0<BillingViewModel> {
    public final HomeActivity activity;

    public BillingViewModelProvider(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public BillingViewModel invoke() {
        return new BillingViewModel(activity.sessionStore, activity.appNavigator, activity.eventBus);
    }
}
