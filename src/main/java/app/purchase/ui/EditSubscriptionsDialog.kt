/*
 * Hosts the edit subscriptions Compose screen in a dialog fragment. The screen is sized like a
 * tablet dialog on each start. onCreate pulls the repositories and the billing manager from the
 * application's screen component. It builds BillingViewModel first, then
 * EditSubscriptionsViewModel on top of it, and wires both into this fragment's lifecycle.
 * onViewCreated maps the view model's LiveData events to fragment actions: loading state,
 * dismissing, opening the Play subscription page, broadcasting and showing a success notice, and
 * showing errors.
 */
package app.purchase.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.AppComponent
import app.notice.NoticeType
import app.purchase.FragmentProvider
import app.purchase.GenericViewModelFactory
import app.util.DialogWindowUtils
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.inapppurchase.billing.BillingViewModel
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.EditSubscriptionsViewModel
import logging.Logger2
import util.AppUtils

/**
 * Change or cancel the current Google Play subscription (EditSubscriptionsScreen), opened from My
 * Info and from the membership screen. Built like PurchaseFragment: a BillingViewModel drives the
 * billing client and EditSubscriptionsViewModel lists the base plans.
 */
class EditSubscriptionsDialog : BaseDialogFragment(), FragmentProvider {
    /**
     * Set in onCreate, which runs before onCreateView and onViewCreated read them.
     */
    lateinit var viewModel: EditSubscriptionsViewModel
    lateinit var billingViewModel: BillingViewModel

    override fun getTheme() = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the application's component is not a ScreenComponent.
        val screenComponent = (requireActivity().applicationContext as Tallatia)
            .component as AppComponent.ScreenComponent
        val appComponent = screenComponent.appComponent
        val profileRepo = screenComponent.profileServiceProvider.get()
        val purchaseRepo = screenComponent.purchaseVerifierProvider.get()
        val billingManager = screenComponent.billingProvider.get()

        // ViewModelProvider is scoped to this fragment. When the instance survives a configuration
        // change, the factory lambda does not run again.
        val billingViewModelFactory = GenericViewModelFactory(BillingViewModel::class.java) {
            BillingViewModel(billingManager, profileRepo, purchaseRepo)
        }
        billingViewModel = ViewModelProvider(this, billingViewModelFactory)
            .get(BillingViewModel::class.java)
        // The billing view model is passed in here, so it must exist before this factory runs.
        val viewModelFactory = GenericViewModelFactory(EditSubscriptionsViewModel::class.java) {
            EditSubscriptionsViewModel(billingViewModel)
        }
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(EditSubscriptionsViewModel::class.java)
        // These assignments run on every onCreate, so a reused view model gets fresh references.
        viewModel.firebaseTracker = appComponent.accountRepositoryProvider.get()
        viewModel.facebookTracker = purchaseRepo
        viewModel.subscriptionRepository = profileRepo
        // The dialog itself serves as the FragmentProvider, and getFragment returns the host
        // activity.
        viewModel.planCatalog = this

        // Both view models are added as observers of this fragment's lifecycle, so they receive
        // its lifecycle events.
        setDispatchers(viewModel)
        setDispatchers(billingViewModel)
        lifecycle.addObserver(viewModel)
        lifecycle.addObserver(billingViewModel)
        setSchedulers(viewModel)
        setSchedulers(billingViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's view is discarded, and the ComposeView becomes the dialog's content.
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            EditSubscriptionsScreen(viewModel)
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        // The window is null when there is no dialog, so sizing is skipped in that case.
        dialog?.window?.let { window ->
            DialogWindowUtils.applyTabletDialogSize(requireContext(), window)
        }
    }

    override fun getFragment(): FragmentActivity = requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // True shows the loading indicator and false hides it.
        viewModel.flagStates.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
        // The top bar's back button.
        viewModel.showLoadingEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        // Cancelling a plan happens in Google Play's subscription page for that product.
        viewModel.errorMessage.observe(viewLifecycleOwner) { productId ->
            openPlaySubscriptions(productId)
        }
        // The plan change went through (onMessage): screens showing the plan reload the user.
        viewModel.showPurchaseErrorEvent.observe(viewLifecycleOwner) {
            // A local broadcast reaches only receivers registered with LocalBroadcastManager in
            // this process.
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("broadcast_purchase_successful"))
            showMessage(
                AppUtils.createLinkItem(getString(R.string.label_subscription_update_success)),
                NoticeType.SUCCESS,
                9
            )
        }
        // Billing response codes 2, 3, 4 and 6 (service/billing/item unavailable, error); 1 is the
        // user cancelling, which needs no notice.
        val purchaseFailed = Observer<Void?> {
            showError(AppUtils.createLinkItem(getString(R.string.label_purchase_fail_error)))
        }
        viewModel.showProEvent.observe(viewLifecycleOwner, purchaseFailed)
        viewModel.showPremiumEvent.observe(viewLifecycleOwner, purchaseFailed)
        viewModel.showTeamsEvent.observe(viewLifecycleOwner, purchaseFailed)
        viewModel.showCancelEvent.observe(viewLifecycleOwner, purchaseFailed)
        viewModel.errors.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    private fun openPlaySubscriptions(productId: String?) {
        // Appends sku and package query parameters. A null productId gives an empty sku. For
        // example, "gold_monthly" yields "?sku=gold_monthly&package=" followed by this app's
        // package name.
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
            .buildUpon()
            .appendQueryParameter("sku", productId ?: "")
            .appendQueryParameter("package", requireContext().packageName)
            .build()
        try {
            // When no app can open the page, the failure is only logged and the user sees nothing.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger2.e("IAP - no activity to open Play subscriptions: " + e.message)
        }
    }
}
