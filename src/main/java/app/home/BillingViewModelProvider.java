/*
 * Kotlin Function0 factory that builds a new BillingViewModel on each invoke from the activity's
 * billingManager and two objects taken from the application's screen component.
 */
package app.home;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import app.di.AppComponent;
import com.tallatia.tallatia.app.presentation.features.inapppurchase.billing.BillingViewModel;

import kotlin.jvm.functions.Function0;

public final class BillingViewModelProvider implements Function0<BillingViewModel> {
    public final HomeActivity activity;

    public BillingViewModelProvider(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public BillingViewModel invoke() {
        // The cast needs the activity's Application to be the Tallatia class; any other class
        // throws ClassCastException.
        AppComponent.ScreenComponent component = ((Tallatia) activity.getApplication()).component;
        return new BillingViewModel(activity.billingManager, component.profileServiceProvider.get(), component.purchaseVerifierProvider.get());
    }
}
