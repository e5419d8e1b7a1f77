package app.referrals.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.about.ClickRouter
import app.alerts2.ConfirmationDialogFragment
import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import app.callout.setOverlayOffset
import app.callout.setCallOut
import app.callout.setDismissListener
import app.callout.setClickListeners
import app.databinding.FragmentReferralsBinding
import app.di.AppComponent
import app.sharing.PermissionListView
import app.sharing.PermissionView
import analytics.AnalyticsTracker
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ReferralRewards
import com.tallatia.tallatia.app.data.models.ReferralStatus
import com.tallatia.tallatia.app.presentation.base.MvpFragment
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.ReferralPresenter
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import logging.Logger
import util.AppUtils

/**
 * Referral screen showing the referral status, the rewards summary and the guided call outs
 */
class ReferralsFragment2 : MvpFragment<PermissionListView, PermissionView>(), PermissionListView,
    ConfirmationDialogFragment.ConfirmationListener {
    lateinit var binding: FragmentReferralsBinding
    @set:JvmName("assignPresenter")
    lateinit var presenter: PermissionView
    var solveDor: SolveDor? = null
    val backPressCallback = BackPressCallback()
    private lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Attach the presenter
     *
     * @param presenter
     */
    override fun setPresenter(presenter: PermissionView) {
        this.presenter = presenter
    }

    /**
     * Passes the lifecycle to the presenter before notifying it
     */
    override fun onViewHidden() {
        // The presenter stops observing the lifecycle before it is told the view is gone.
        presenter.detachFromLifecycle(lifecycle as androidx.lifecycle.LifecycleRegistry)
        presenter.onViewDestroyed()
    }

    /**
     * Handle back press action
     *
     * @property isEnabled pass true to determine whether the callback is allowed to be handling the back button;
     * pass false otherwise
     */
    inner class BackPressCallback: OnBackPressedCallback(false){
        override fun handleOnBackPressed() {
            // While a guided call out is showing, back presses are consumed here and do nothing,
            // so the tutorial cannot be left by going back.
            if(solveDor==null) {
                parentFragmentManager.popBackStack()
                // Turned off after popping, so the next back press goes to the activity until
                // showFragment or a new call out turns it back on.
                backPressCallback.isEnabled = false
            }
        }
    }

    /**
     * Opens the pending referral rewards help page
     */
    override fun showEmpty() {
        AppUtils.showWebDialog(parentFragmentManager, "https://www.referrals.example/support/referralrewards/#pending/")
    }

    /**
     * Shows the rewards summary
     *
     * @param reward
     */
    override fun showFolder(reward: ReferralRewards) {
        binding.referralSummaryText.text = Html.fromHtml(reward.referralProgramSummary)
    }

    /**
     * Resumes polling, dismisses the guided call out and stops handling the back press
     */
    override fun refresh() {
        // Nothing happens when no call out exists. The back callback stays as it was in that case.
        solveDor?.apply {
            resumePolling()
            dismiss()
            backPressCallback.isEnabled = false
        }
    }

    /**
     * Register the back press callback
     */
    override fun onResume() {
        super.onResume()
        // Tied to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed.
        backPressCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    /**
     * Handle invite
     *
     * @param status
     */
    override fun showInvite(status: ReferralStatus) {
        binding.setReferralWrapper(ReferralWrapper(status))
        binding.executePendingBindings()
    }

    /**
     * Shows the guided call out for the given item unless one is already in progress
     *
     * @param item
     */
    override fun showSettings(item: ItemGroup) {
        // isCallOutInProgress is set before building,
        // so a second request that comes in meanwhile is only logged.
        if(!presenter.isCallOutInProgress) {
            presenter.isCallOutInProgress = true
            SolveDor.Builder(requireContext())
                .apply {
                    anchorView = binding.referralSummaryLayout
                    gravity = item.getGravity()
                    margin = item.getStepIndex()
                    setOverlayOffset(item.getHighlightPadding(resources))
                    verticalOffset = item.getAnchorMargin(resources)
                    setCallOut(item)
                    setDismissListener(ReferralDialogDismissListener(this@ReferralsFragment2, item))
                    setClickListeners(ReferralDialogRetryListener(this@ReferralsFragment2))
                }
                .build()
                .also {
                    // The reference is stored before show() is called. Back handling and
                    // showReferralProgram test it for null to know whether a call out is active.
                    solveDor = it
                    solveDor?.show()
                    Logger.log("Guided CallOuts Logging: Guided CallOut in ReferralsFragment is shown!")
                    // Back presses are handled from now on, so the press stops at the handler
                    // above and does not leave the screen.
                    backPressCallback.isEnabled = true
                }
        } else
            Logger.log("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in ReferralsFragment")
    }

    /**
     * Marks the guided call out sequence as no longer in progress
     */
    override fun showProgress() {
        // This is only written into the existing arguments. onViewCreated reads the flag on first
        // creation alone, so this mainly matters to code that reads the arguments later.
        arguments?.putBoolean("key_is_sequence_in_progress", false)
    }

    /**
     * Shows the dialog asking whether to cancel the guided call out tutorial
     */
    override fun isLoading() {
        val cancelText: String = resources.getString(R.string.label_guided_call_out_cancel_tutorial)
        val positiveButtonText = getString(R.string.label_guided_call_out_cancel)
        val negativeButtonText = getString(R.string.label_guided_call_out_resume_tutorial)
        val message = getString(R.string.label_cancel_tutorial_dialog_description)
        val callOutDialog = ConfirmDialogData().also {
            it.title = cancelText
            it.header = ""
            it.message = message
            it.footerText = ""
            it.positiveButtonText = positiveButtonText
            it.negativeButtonText = negativeButtonText
            // -1 is passed as the icon resource id, meaning no real resource is given.
            it.iconResId = -1
            it.themeResId = R.color.guided_call_out_cancel_tutorial_text_color
        }

        ConfirmationDialogFragment().apply {
            // Request code 36 has to match the check in onConfirmed, or confirming the dialog will
            // have no effect.
            arguments = bundleOf("ConfirmationData" to callOutDialog,
                "RequestCode" to 36)
        }.show(parentFragmentManager, ConfirmationDialogFragment::class.java.name)

    }

    /**
     * Callback method to the root view created
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The style is applied to the shared context theme before inflation, so the inflated views
        // pick it up.
        requireContext().theme.applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true)
        // The result is thrown away, so this line affects nothing.
        resources.getBoolean(R.bool.is_dual_pane_view)
        binding = FragmentReferralsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dismisses the guided call out together with the view
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The call out is a separate window and is not removed with the view, so it is dismissed
        // here. solveDor is not cleared.
        solveDor?.dismiss()
    }

    /**
     * Initialize the click listeners
     *
     * @param view
     * @param savedInstanceState
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appScreenComponent = (Tallatia.getInstance().component as AppComponent.ScreenComponent)
        val callOutFilter = appScreenComponent.myInfoSolveDorPresenter()
        val itemListHelper = appScreenComponent.itemListProvider.get()
        val callOutRepository = appScreenComponent.callOutRepositoryProvider.get()
        val referralRepository = appScreenComponent.referralRepositoryProvider.get()
        // The presenter is created fresh each time the view is created, replacing whatever
        // attachPresenter set earlier.
        presenter = ReferralPresenter(callOutRepository, referralRepository, itemListHelper, callOutFilter)
        analyticsTracker = appScreenComponent.appComponent.analyticsTrackerProvider.get()
        initPresenter(this, presenter)

        // The sequence flag from the arguments is only honoured on first creation
        if (savedInstanceState == null && arguments?.getBoolean("key_is_sequence_in_progress", false) == true){
            // Hands the in-progress sequence over to the presenter. Because of the
            // savedInstanceState check, a restored instance does not start the sequence again.
            presenter.onBackPressed()
        }
        if (!analyticsTracker.disabled) {
            analyticsTracker.analytics.logEvent("referral_open", null)
        }
        binding.apply {
            // Inside apply this is the binding's presenter property, set from the fragment's own
            // field.
            setPermissionView(this@ReferralsFragment2.presenter)
            termsAndConditionsText.text = Html.fromHtml(resources.getString(R.string.label_referrals_terms_and_conditions))
            toolbar.setNavigationOnClickListener(ClickRouter(13, this@ReferralsFragment2))
        }
    }

    /**
     * Opens the referral rewards help page
     */
    override fun onAcceptInvite() {
        AppUtils.showWebDialog(parentFragmentManager, "https://www.referrals.example/support/referralrewards/")
    }

    /**
     * Replaces the content with the MyReferrals fragment
     */
    override fun onDeclineInvite() {
        val referralsNotifyFragment = parentFragmentManager.findFragmentByTag(MyReferralsFragment::class.java.name) as MyReferralsFragment?
            ?: MyReferralsFragment()
        // An instance already registered under the class-name tag is reused instead of a second
        // one being created.
        showFragment(referralsNotifyFragment)
    }

    /**
     * Replaces the content with the referral program fragment
     */
    override fun showReferralProgram() {
        val referralProgramFragment = parentFragmentManager.findFragmentByTag(ReferralsFragment::class.java.name) as ReferralsFragment?
            ?: ReferralsFragment().also {
                it.arguments = bundleOf(
                    "key_is_sequence_in_progress" to (solveDor != null),
                    "key_show_as_modal_dialog" to false
                )
            }
        showFragment(referralProgramFragment)
    }


    /**
     * Modifying the dispatcher, for handling the back gesture while referrals
     */
    fun showFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right,
                R.anim.exit_to_right
            )
            // The class name is used as the tag, which is what lets the lookups in onDeclineInvite
            // and showReferralProgram find the fragment again.
            replace(R.id.fragment_referrals_frame_layout, fragment, fragment.javaClass.name)
            addToBackStack(null)
            commit()
        }
        // Turned on so the next back press pops this transaction through the handler, not the
        // activity.
        backPressCallback.isEnabled = true
    }

    /**
     * Hands the current call out back to the presenter when the cancel tutorial dialog is confirmed
     *
     * @param requestCode
     */
    override fun onConfirmed(requestCode: Int) {
        if(requestCode == 36) {
            solveDor?.apply {
                // Runs only if a call out is still present. Its group name is passed back to the
                // presenter.
                presenter.showFilter(callOut.groupName)
            }
        }
    }

    /**
     * Nothing to do when the dialog is declined
     *
     * @param requestCode
     */
    override fun onDeclined(requestCode: Int) {
    }

    companion object {
        fun newInstance(isSequenceInProgress: Boolean): ReferralsFragment2 {
            return ReferralsFragment2().apply {
                // The flag is read in onViewCreated on first creation only.
                arguments = bundleOf("key_is_sequence_in_progress" to isSequenceInProgress)
            }
        }
    }
}

/** The rewards summary text of the referrals screen (its message row); the guided call-out anchors on it. */
private val FragmentReferralsBinding.referralSummaryText: AppCompatTextView
    get() = fragmentReferralsMessage

private val FragmentReferralsBinding.referralSummaryLayout: View
    get() = fragmentReferralsMessage

/** The terms row: it links to the referral rewards help page (its click opens it through the presenter). */
private val FragmentReferralsBinding.termsAndConditionsText: AppCompatTextView
    get() = mboundView1
