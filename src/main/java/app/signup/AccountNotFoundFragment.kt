/*
 * Builds the screen that records a "View Account Not Found" event and offers back, switch and main
 * action buttons. onCreateView does nearly all setup in one pass. It picks a navigation listener
 * from the activity or the parent fragment and pulls collaborators from the application component.
 * It reads sign-in details and a deep link from the arguments, and loads the stored invitation
 * code, gift token and cached email status. The legal footer is rendered from HTML with its links
 * rewrapped in custom click spans. onViewCreated attaches the button listeners, and onResume
 * registers a back callback that unwinds the child back stack before the activity handles back.
 */
package app.signup

import android.accounts.AccountManager
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import app.about.ActionClickListener
import app.about.ViewActionClickListener
import app.alerts2.SwitchClickListener
import app.analytics.SignupTracker
import app.dialogs3.DelayedProgressDialog
import app.network.session.UserSessionSource
import analytics.AnalyticsTracker
import tracking.FacebookTracker
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.EmailStatus
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import com.google.gson.Gson
import app.databinding.SettingsSheetBinding
import deeplink.InvitationDeepLink
import deeplink.TallatiaDeepLink
import deeplink.DeepLink
import deeplink.GroupFolderLink
import deeplink.ReferralDeepLink
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import navigation.NavigationListener
import app.models.DeepLinkTarget
import util.AppDataStore

class AccountNotFoundFragment : BaseFragment() {
    override fun isNestedFlow() = true

    val disposables = CompositeDisposable()

    /**
     * Assigned in onCreateView; onViewCreated and every other reader depend on that having run
     * first, or access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsSheetBinding

    lateinit var preferences: UserSessionSource
    private lateinit var analyticsTracker: AnalyticsTracker
    lateinit var notificationManager: SignupTracker
    lateinit var accountRepository: FacebookTracker
    lateinit var accountDataStore: AppDataStore.PrefsEditor
    lateinit var accountManager: AccountManager

    /**
     * Created in onCreateView around the host activity, so it is only usable after the view has
     * been created.
     */
    lateinit var signUpViewModel: DelayedProgressDialog

    /**
     * Stays null when neither the activity nor the parent fragment implements NavigationListener;
     * onUseExistingAccount then falls back to the activity's back handling.
     */
    private var navigationListener: NavigationListener? = null
    lateinit var activityHost: AppCompatActivity

    private var isTablet = false
    var accessToken: String? = null
    @JvmField var provider: String? = null
    @JvmField var invitationCode: String? = ""
    @JvmField var giftToken: String? = ""
    @JvmField var userExists = false
    private var accountName: String? = null
    private var accountEmail: String? = null
    @JvmField var deepLink: DeepLink? = null
    var deepLinkTarget: DeepLinkTarget? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SettingsSheetBinding.inflate(inflater, container, false)
        // A cast, not a safe cast: a host that is not an AppCompatActivity throws
        // ClassCastException here.
        activityHost = getActivity() as AppCompatActivity

        // The activity takes precedence; the parent fragment is only used when the activity does
        // not implement the interface.
        if (getActivity() is NavigationListener) {
            navigationListener = getActivity() as NavigationListener
        } else if (parentFragment is NavigationListener) {
            navigationListener = parentFragment as NavigationListener
        }

        isTablet = resources.getBoolean(R.bool.is_tablet_device)

        // Retrieve dependency providers
        val application = requireActivity().applicationContext as Tallatia
        // Each provider's get() supplies the instance stored in the matching field below.
        val component = application.appComponent
        appSettings = component.userProvider.get()
        preferences = component.prefsProvider.get()
        notificationManager = component.notificationProvider.get()
        analyticsTracker = component.accountRepositoryProvider.get()
        accountRepository = component.pushProvider.get()
        accountDataStore = component.sessionBuilderProvider.get()
        accountManager = component.accountManagerProvider.get()

        signUpViewModel = DelayedProgressDialog(activityHost)

        // Track screen view
        if (!notificationManager.isTrackingBlocked()) {
            notificationManager.tracker.track("View Account Not Found")
        }

        binding.toolbar.setNavigationOnClickListener(ViewActionClickListener(22, this))

        // Read the values passed in the arguments
        arguments?.let { bundle ->
            accessToken = bundle.getString("key_access_token")
            // A missing key yields null; with no arguments bundle at all, every field here keeps
            // its previous value.
            provider = bundle.getString("key_provider")
            accountName = bundle.getString("key_account_name")
            accountEmail = bundle.getString("key_account_email")
            deepLink = bundle.getParcelable("key_deep_link")

            // Only these four deep link subtypes produce a target, each taking it from a different
            // property or builder; any other type, or null, leaves deepLinkTarget as it was.
            when (deepLink) {
                is InvitationDeepLink -> deepLinkTarget = (deepLink as InvitationDeepLink).campaignInfo
                is GroupFolderLink -> deepLinkTarget = (deepLink as GroupFolderLink).link
                is ReferralDeepLink -> deepLinkTarget = (deepLink as ReferralDeepLink).link
                is TallatiaDeepLink -> deepLinkTarget = (deepLink as TallatiaDeepLink).buildCampaignInfo()
            }
        }

        // Without LinkMovementMethod the TextView does not deliver taps to clickable spans, so the
        // footer links would not respond.
        binding.footerText.setMovementMethod(LinkMovementMethod.getInstance())
        // The colour masked with 0xFFFFFF drops the alpha byte before hex formatting; for example
        // 0xFF3366CC becomes 0x3366CC and formats as "#3366CC". That string and the two links fill
        // the format arguments, and Html.fromHtml turns the result into styled text with URLSpans.
        val htmlSource = Html.fromHtml(
            getString(
                R.string.fragment_sign_up_terms_private_policy,
                "https://www.legal.example/terms-of-service.html",
                String.format(
                    "#%06X",
                    0xFFFFFF and ContextCompat.getColor(
                        binding.footerText.context, R.color.primary
                    )
                ),
                "https://www.legal.example/privacy-policy.html"
            )
        )
        // The copy gives a mutable Spannable, so the spans can be replaced in place.
        val spannable = SpannableStringBuilder(htmlSource)
        // getSpans returns a fixed array, so adding and removing spans inside the loop does not
        // change what is iterated.
        val spans = spannable.getSpans(0, htmlSource.length, URLSpan::class.java)

        // Each URLSpan is swapped for a LegalLinkClickListener over the same range and flags. The
        // new span is set before the old one is removed, because start, end and flags must be read
        // from the original.
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            spannable.setSpan(LegalLinkClickListener(this, span), start, end, flags)
            spannable.removeSpan(span)
        }

        binding.footerText.setText(spannable)
        // The localized message takes the account name and email as its format arguments, in that
        // order.
        binding.secondaryText.setText(
            String.format(
                resources.getString(R.string.label_activity_authentication_create_account_alert_message),
                accountName,
                accountEmail
            )
        )

        // Each stored value is read with an empty-string fallback when its key is absent.
        val dataStore = AppDataStore(getContext())
        invitationCode = dataStore.getString(
            "sign_up_gf_invitation_code", ""
        )
        giftToken = dataStore.getString(
            "sign_up_gf_token", ""
        )

        val emailStatusJson = dataStore.getString(
            "check_user_exists_model_object", ""
        )
        // The cached email status is parsed from JSON; when parsing yields null, userExists keeps
        // its current value.
        val emailStatus: EmailStatus? = Gson().fromJson(emailStatusJson, EmailStatus::class.java)
        if (emailStatus != null) {
            userExists = emailStatus.isValid
        }

        // On tablets the content sheet gets a fixed width from resources; the params are changed
        // before the view is returned and laid out.
        if (isTablet) {
            val layoutParams = binding.contentLayout.layoutParams
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.fragment_sign_up_form_sheet_width)
        }

        SheetOutlineProvider(this)

        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the composite also disposes anything it holds, and later additions are
        // disposed immediately.
        disposables.dispose()
    }

    // Pops the back stack first and disables itself once it is empty
    @JvmField
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // popBackStackImmediate pops synchronously, so the count check on the next line
            // already sees the reduced stack.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) getChildFragmentManager().popBackStackImmediate()
            if (getChildFragmentManager().getBackStackEntryCount() == 0) isEnabled = false
        }
    }

    override fun onResume() {
        super.onResume()

        // Removing before re-adding keeps repeated onResume calls from registering the same
        // callback twice; addCallback with this lifecycle owner ties the registration to the
        // fragment.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            this, backPressedCallback
        )
        // Enabled only while child entries exist; with an empty stack, back presses go to the
        // activity's normal handling.
        backPressedCallback.isEnabled = getChildFragmentManager().getBackStackEntryCount() > 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so binding is already inflated here.
        binding.primaryText.setOnClickListener(SwitchClickListener(22, this))
        binding.actionButton.setOnClickListener(ActionClickListener(21, this))
    }

    /** Tracks the existing-account click and hands over to the navigator; without one the host activity goes back. */
    fun onUseExistingAccount() {
        // The click is logged with the visible label text of the existing-account option.
        notificationManager.logLoginClick(getString(R.string.fragment_sign_up_existing_account_text))
        // Copying the mutable property into a local val allows the null check to smart-cast it.
        val navigator = navigationListener
        if (navigator != null) {
            navigator.onLogInSelected()
        } else {
            activityHost.onBackPressed()
        }
    }

}
