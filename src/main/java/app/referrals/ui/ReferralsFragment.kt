/*
 * Shows a referral screen as a dialog fragment driven by a CreateReferralPresenter: it fills its
 * views from presenter callbacks, copies or shares the subtitle text and reports each action to
 * three trackers. Dependencies come from the application's component in onViewCreated, before
 * initPresenter runs. A guided call-out built as a SolveDor is kept in solveDor; while it is up,
 * backCallback is enabled and takes back presses, and refresh or onDestroyView dismisses it. The
 * key_show_as_modal_dialog argument selects the theme, makes the presenter editable and sizes the
 * dialog window on tablets.
 */
package app.referrals.ui

import app.callout.setAnchorView
import app.callout.setOverlayOffset
import app.callout.setCallOut
import app.callout.setDismissListener
import app.callout.setClickListeners
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ReferralRewards
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment
import com.tallatia.tallatia.app.presentation.base.MvpPresenter
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.CreateReferralPresenter
import app.di.AppComponent
import app.sharing.ItemPresenter
import app.sharing.ItemView
import app.share.sheet.ShareFragment
import app.callout.SolveDor
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getAnchorMargin
import app.callout.getStepIndex
import app.databinding.ToolbarLayoutBinding3
import logging.Logger2
import app.util.DialogWindowUtils
import analytics.AnalyticsTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import util.AppUtils

/**
 * Fragment showing the user's referral link with options to copy and share it
 */
class ReferralsFragment : MvpDialogFragment<ItemView, ItemPresenter>(),
                                    ItemView {

    companion object {
      const val NO_REQUEST_CODE = 0
    }

    /**
     * Starts disabled, so back works normally until showGuidedItem enables it; refresh disables it
     * again.
     */
    val backCallback = ReferralBackCallback(false)

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarLayoutBinding3

    /**
     * The JvmName moves the generated setter off setPresenter(ItemPresenter), which the ItemView
     * override below already takes on the JVM.
     */
    @set:JvmName("assignPresenter")
    lateinit var presenter: ItemPresenter
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var referralTracker: FacebookTracker
    lateinit var attributionTracker: AppsFlyerTracker
    var solveDor: SolveDor? = null


    override fun getTheme(): Int {
        val args = arguments
        // A missing bundle or key counts as false and gives the sub-screen theme.
        return if (args?.getBoolean("key_show_as_modal_dialog", false) == true) {
            R.style.Theme_App_MyInfo_ReferralReward
        } else {
            R.style.Theme_App_MyInfo_DualPane_SubScreen
        }
    }

    override fun onCreateView(
        localInflater: LayoutInflater,
        parentView: ViewGroup?,
        bundle: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container itself.
        val view = localInflater.inflate(R.layout.fragment_referral_link, parentView, false)
        binding = ToolbarLayoutBinding3.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps a call-out from outliving the views it is anchored to.
        solveDor?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val sc = (requireActivity().application as Tallatia).getComponent() as AppComponent.ScreenComponent
        val appComponent = sc.appComponent
        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        super.analyticsTracker = appComponent.accountRepositoryProvider.get()

        val repo = sc.referralRepositoryProvider.get()
        val dataApi = sc.itemListProvider.get()
        val repository = sc.callOutRepositoryProvider.get()
        val huc = sc.myInfoSolveDorPresenter()
        // The presenter is built here from three repositories and the call-out presenter huc.
        presenter = CreateReferralPresenter(repository, repo, dataApi, huc)
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        referralTracker = appComponent.pushProvider.get()
        attributionTracker = appComponent.authTokenProvider.get()

        // The presenter and trackers are already assigned above when initPresenter receives them.
        initPresenter(this, presenter,
                      ((requireActivity().application as Tallatia).getComponent() as AppComponent.ScreenComponent).getRepository())

        val args = arguments
        // Runs only on a fresh creation. After recreation, savedInstanceState is non-null, so
        // these argument-driven calls happen once per fragment.
        if (savedInstanceState == null && args != null) {
            if (args.getBoolean("key_is_sequence_in_progress", false)) {
                presenter.onBackPressed()
            }
            // Modal display makes the presenter editable, which keeps showGuidedItem from showing
            // a call-out.
            presenter.setEditable(args.getBoolean("key_show_as_modal_dialog", false))
        }

        // The screen event is logged only while the tracker is not disabled.
        if (!analyticsTracker.disabled) {
            analyticsTracker.analytics.logEvent("referral_link", null)
        }

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // backText copies the subtitle and actionText shares it; both read the text at click time,
        // not when the listener is set.
        binding.backText.setOnClickListener { showTitle(binding.subtitleText.text.toString()) }
        binding.actionText.setOnClickListener { showMessage(binding.subtitleText.text.toString()) }
    }

    override fun onPageChanged(requestCode: Int) {
        super.onPageChanged(requestCode)

        // A request code of -1 closes the screen through the activity's back dispatch; if
        // backCallback is enabled at that moment, it takes the press instead.
        if (requestCode == -1) {
            activity?.onBackPressed()
        }
    }

    override fun setPresenter(presenter: ItemPresenter) {
        this.presenter = presenter
    }

    override fun showProgress() {
        // Clears the in-progress flag in the arguments, so onViewCreated no longer calls
        // presenter.onBackPressed for them.
        arguments?.putBoolean("key_is_sequence_in_progress", false)
    }

    override fun hideProgress() {
        binding.titleText.visibility = View.VISIBLE
    }

    override fun showRetry() {
        binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.table_row))
    }

    override fun refresh() {
        // Does nothing when no call-out was built. Otherwise polling resumes, the call-out is
        // dismissed and back presses reach the activity again.
        solveDor?.apply {
            resumePolling()
            dismiss()
            backCallback.isEnabled = false
        }
    }

    override fun showFolder(quota: ReferralRewards) {
        binding.titleText.text = Html.fromHtml(quota.referralProgramSummary)
    }

    override fun showEmptyState() {
        binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.table_background))
    }

    override fun registerBackCallback() {
        super.registerBackCallback()

        val callback = backCallback
        val activity = requireActivity()
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val args = arguments
        if (args != null && args.getBoolean("key_show_as_modal_dialog", false)) {
            val dialog = dialog
            if (dialog != null && dialog.window != null) {
                // The !! is covered by the null check just above.
                DialogWindowUtils.applyTabletDialogSize(requireContext(), dialog.window!!)
            }
        }
    }

    override fun showGuidedItem(guidedCallOuts: ItemGroup) {
        // A call-out is shown only when the presenter is not editable, which the modal argument
        // sets in onViewCreated.
        if(!presenter.isEditable()){
            presenter.setSelectable(true)
            val callOutBuilder = SolveDor.Builder(requireContext())
            // Anchored to the subtitle and placed from the ItemGroup's gravity, step index,
            // highlight padding and anchor margin.
            callOutBuilder.setAnchorView(binding.subtitleText)
            callOutBuilder.gravity = guidedCallOuts.getGravity()
            callOutBuilder.margin = guidedCallOuts.getStepIndex()
            callOutBuilder.setOverlayOffset(guidedCallOuts.getHighlightPadding(resources))
            callOutBuilder.verticalOffset = guidedCallOuts.getAnchorMargin(resources)
            callOutBuilder.setCallOut(guidedCallOuts)
            callOutBuilder.setDismissListener(ReferralCallOutDismissListener(this, guidedCallOuts))
            callOutBuilder.setClickListeners(ReferralCallOutClickListener(this, guidedCallOuts))
            // Kept so that refresh and onDestroyView can dismiss it later.
            solveDor = callOutBuilder.build()
            solveDor!!.show()
            Logger2.log("Guided CallOuts Logging: Guided CallOut in ReferralsFragment is shown!")
            // Enabled only after show(), so back presses are taken from here until refresh.
            backCallback.isEnabled = true
        } else {
            Logger2.log("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in ReferralsFragment")
        }
    }

    override fun showTitle(text: String) {
        // The text goes to the clipboard, and the same event name is sent to all three trackers.
        AppUtils.copyToClipboard(activity, text)

        analyticsTracker.logSimpleEvent("referral_link_copy")
        referralTracker.logEvent("referral_link_copy")
        attributionTracker.logEvent("referral_link_copy")
    }

    override fun showMessage(text: String) {
        // Shown through parentFragmentManager, so the share sheet is a sibling of this fragment
        // rather than a child.
        ShareFragment.newInstanceForText(text).show(parentFragmentManager, ShareFragment::class.java.name)
        analyticsTracker.logSimpleEvent("referral_link_share")
        referralTracker.logEvent("referral_link_share")
        attributionTracker.logEvent("referral_link_share")
    }

    override fun showSubtitle(text: String) {
        binding.subtitleText.text = text
    }

    // Swallows back presses while a guided call-out is showing
    class ReferralBackCallback(
        enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * The empty body is the whole effect: the enabled state alone decides whether a press is
         * kept from the activity.
         */
        override fun handleOnBackPressed() {}
    }
}
