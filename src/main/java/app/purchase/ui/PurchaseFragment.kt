/*
 * Shows the purchase screen as a Compose dialog, full screen on phones, and turns view model
 * events into on-screen feedback. onCreate takes dependencies from the application's screen
 * component. It builds a BillingViewModel, then a PurchaseViewModel that wraps it, and attaches
 * both to the fragment lifecycle. onViewCreated maps their LiveData events to loading state,
 * messages, errors, a local broadcast and dismissal. onPageChanged handles positions 9 and 10, the
 * same codes passed to showMessage.
 */
package app.purchase.ui

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import billing2.BillingManager
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.inapppurchase.billing.BillingViewModel
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel
import app.di.AppComponent
import logging.Logger2
import app.notice.NoticeType
import app.profile.ProfileService
import app.purchase.FragmentProvider
import app.purchase.GenericViewModelFactory
import app.purchase.RetryListener
import api.billing.PurchaseVerifier
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import app.util.DialogWindowUtils
import util.AppUtils

class PurchaseFragment : BaseDialogFragment(), FragmentProvider {

  lateinit var profileRepo: ProfileService
  lateinit var purchaseRepo: PurchaseVerifier
  lateinit var billingManager: BillingManager
  lateinit var firebaseTracker: AnalyticsTracker
  lateinit var facebookTracker: FacebookTracker
  lateinit var appsFlyerTracker: AppsFlyerTracker
  lateinit var viewModel: PurchaseViewModel
  lateinit var billingViewModel: BillingViewModel
  var purchaseListener: RetryListener? = null

  override fun getTheme() = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Members are taken from the screen component and its parent app component.
    val screenComponent = (requireActivity().applicationContext as Tallatia)
      .component as AppComponent.ScreenComponent
    val appComponent = screenComponent.appComponent
    viewModelFactory = appComponent.userProvider.get()
    sessionManager = appComponent.sessionManagerProvider.get()
    profileRepo = screenComponent.profileServiceProvider.get()
    purchaseRepo = screenComponent.purchaseVerifierProvider.get()
    billingManager = screenComponent.billingProvider.get()
    firebaseTracker = appComponent.accountRepositoryProvider.get()
    facebookTracker = appComponent.tokenRepositoryProvider.get()
    appsFlyerTracker = appComponent.authTokenProvider.get()

    // The host activity wins over the parent fragment; if neither implements RetryListener the
    // field stays null and the later onRetry call is skipped.
    purchaseListener = if (activity is RetryListener) {
      activity as RetryListener
    } else {
      parentFragment as? RetryListener
    }

    // The billing view model must exist first because PurchaseViewModel takes it in its
    // constructor; ViewModelProvider scoped to this fragment returns any existing instance, so
    // each factory lambda only runs when none is stored yet.
    val billingViewModelFactory = GenericViewModelFactory(BillingViewModel::class.java) {
      BillingViewModel(
        billingManager,
        profileRepo,
        purchaseRepo
      )
    }
    billingViewModel = ViewModelProvider(this, billingViewModelFactory)
      .get(BillingViewModel::class.java)

    val viewModelFactory = GenericViewModelFactory(PurchaseViewModel::class.java) {
      PurchaseViewModel(billingViewModel)
    }
    viewModel = ViewModelProvider(this, viewModelFactory)
      .get(PurchaseViewModel::class.java)

    // Missing arguments or a missing key both yield false.
    val isOfferDeeplink = arguments?.getBoolean("is_offer_deeplink", false) ?: false
    billingViewModel.isOfferDeeplink = isOfferDeeplink

    // The fragment itself is handed over as the plan catalog, giving the view model the host
    // activity through getFragment.
    viewModel.planCatalog = this
    viewModel.firebaseTracker = firebaseTracker
    viewModel.facebookTracker = facebookTracker
    viewModel.appsFlyerTracker = appsFlyerTracker

    setDispatchers(viewModel)
    setDispatchers(billingViewModel)
    // Both view models are added as observers here so they get the fragment's lifecycle callbacks
    // from creation onward.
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
    // The base view is discarded; the ComposeView built below is what the dialog shows.
    super.onCreateView(inflater, container, savedInstanceState)
    val composeView = ComposeView(requireContext())
    composeView.setContent {
      PurchaseScreen(viewModel)
    }
    return composeView
  }

  override fun onStart() {
    super.onStart()
    // A window only exists when the fragment is shown as a dialog; otherwise the sizing is
    // skipped.
    dialog?.window?.let { window ->
      DialogWindowUtils.applyTabletDialogSize(requireContext(), window)
    }
  }

  override fun getFragment(): FragmentActivity = requireActivity()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
    // registered again when the view is recreated.
    viewModel.flagStates.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading)
        showLoading()
      else
        hideLoading()
    }

    // A successful product load closes the dialog.
    viewModel.productsLoaded.observe(viewLifecycleOwner) {
      dismiss()
    }

    viewModel.productsLoadFailed.observe(viewLifecycleOwner) {
      // Code -1 matches no branch in onPageChanged, so no follow-up action is tied to this
      // message.
      showMessage(
        AppUtils.createLinkItem(
          getString(R.string.label_retrieve_products_fail_message)
        ),
        NoticeType.ERROR,
        -1
      )
    }

    viewModel.defaultAccountUpdate.observe(viewLifecycleOwner) {
      showError(
        AppUtils.createLinkItem(
          getString(R.string.label_update_default_google_account)
        )
      )
    }

    viewModel.purchaseFailed.observe(viewLifecycleOwner) {
      showError(
        AppUtils.createLinkItem(
          getString(R.string.label_purchase_fail_error)
        )
      )
    }

    viewModel.errors.observe(viewLifecycleOwner) {
      showError(
        it
      )
    }

    viewModel.subscriptionUpdated.observe(viewLifecycleOwner) {
      // Receivers registered with LocalBroadcastManager in this process learn about the successful
      // purchase before the success message appears.
      val intent = Intent("broadcast_purchase_successful")
      LocalBroadcastManager.getInstance(requireContext())
        .sendBroadcast(intent)

      showMessage(
        AppUtils.createLinkItem(
          getString(R.string.label_subscription_update_success)
        ),
        NoticeType.SUCCESS,
        9
      )
    }

    viewModel.duplicateSubscription.observe(viewLifecycleOwner) {
      showMessage(
        AppUtils.createLinkItem(
          getString(R.string.label_duplicate_subscription)
        ),
        NoticeType.ERROR,
        10
      )
    }

    // Observe LiveData from BillingViewModel events.
    billingViewModel.offerNotFound.observe(viewLifecycleOwner) {
      // Code 0 also has no branch in onPageChanged.
      showMessage(
        AppUtils.createLinkItem(
          getString(R.string.label_offer_deeplink_offer_not_found)
        ),
        NoticeType.NOTICE,
        0
      )
    }

    billingViewModel.userUpdated.observe(viewLifecycleOwner) {
      // Each user update from the billing side replaces the plans the purchase screen shows.
      viewModel.subscriptionPlans.value = it
    }
  }

  // Codes are the ones passed to showMessage: 9 after a subscription update, 10 for a duplicate one.
  override fun onPageChanged(position: Int) {
    super.onPageChanged(position)
    // Any other position does nothing beyond the base handling.
    when (position) {
      9 -> {
        // A cache eviction failure is only logged; the retry call and dismissal still run
        // afterwards.
        try {
          val appComponent = ((requireActivity().applicationContext as Tallatia)
            .component as AppComponent.ScreenComponent)
            .appComponent
          // Clearing cached HTTP responses means the retry fetches data fresh instead of reusing
          // pre-purchase responses.
          val networkClient = appComponent.httpCacheProvider.get()
          networkClient.evictAll()
        } catch (e: Exception) {
          Logger2.error("Exception caught while clearing cache: ${e.message}")
        }
        purchaseListener?.onRetry()
        dismiss()
      }
      10 -> {
        dismiss()
      }
    }
  }
}
