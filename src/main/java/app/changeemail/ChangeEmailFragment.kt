/*
 * Hosts the email change screen as Compose content and turns the view model's LiveData events into
 * dialogs and back navigation. onCreate takes the profile service and user data source from the
 * application's screen component and hands the service to a fragment-scoped ChangeEmailViewModel,
 * which onCreateView then renders through ChangeEmailScreen. onViewCreated observes each event
 * with the view lifecycle, toggling the progress dialog, showing notice, success or error dialogs,
 * or going back. onPageChanged notifies the parent callback and goes back for tags 1 and 2, the
 * numbers passed with the notice and conflict dialogs.
 */
package app.changeemail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.UserDataSource
import app.callbacks6.ActionCallback
import app.di.AppComponent
import app.notice.NoticeType
import app.profile.ProfileService
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel
import util.AppUtils
import api.errors.ErrorItem
import api.errors.ErrorResponse

class ChangeEmailFragment : BaseFragment() {

    /**
     * Set in onCreateView only when the parent fragment implements ActionCallback, so it may stay
     * null; every call through it is null-safe.
     */
    var parentListener: ActionCallback? = null

    lateinit var preferences: UserDataSource

    /** The app's dependency graph behind the screen component. */
    lateinit var baseDependency: AppComponent

    lateinit var profileRepoKt: ProfileService

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it survives configuration changes and
     * one instance serves the Compose content and every observer.
     */
    lateinit var viewModel: ChangeEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application must be a Tallatia whose component is a ScreenComponent, or this cast
        // throws.
        val screenComponent = (requireActivity().application as Tallatia).getComponent() as AppComponent.ScreenComponent
        baseDependency = screenComponent.appComponent
        profileRepoKt = screenComponent.profileServiceProvider.get()
        preferences = screenComponent.userDataSourceProvider.get()

        viewModel = ViewModelProvider(this)[ChangeEmailViewModel::class.java]
        // The profile service is set before the view model reaches bindNavigation,
        // configureViewModel and the lifecycle, so it is in place when they run.
        viewModel.profileRepo = profileRepoKt

        bindNavigation(viewModel)
        configureViewModel(viewModel)
        // This ties the view model to the fragment's own lifecycle, not to the view lifecycle that
        // the observers in onViewCreated use.
        lifecycle.addObserver(viewModel)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // With force set to true, the sub-screen style overwrites attributes already on the
        // context theme, and the ComposeView below is built from that context.
        requireContext().theme.applyStyle(
            R.style.Theme_App_MyInfo_DualPane_SubScreen,
            true
        )

        // requireParentFragment throws when there is no parent fragment, so this fragment must be
        // hosted as a child.
        if (requireParentFragment() is ActionCallback) {
            parentListener = requireParentFragment() as ActionCallback
        }

        // Compose host for the change email screen
        val composeView = ComposeView(
            context = requireContext()
        )

        composeView.setContent {
            ChangeEmailScreen(viewModel = viewModel)
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe email change event
        viewModel.emailChangedEvent.observe(getViewLifecycleOwner(), FunctionObserver { _ ->
            getActivity()?.onBackPressed()
        })

        // Observe flag states (loading)
        viewModel.flagStates.observe(getViewLifecycleOwner(), FunctionObserver { newFlag ->
            val flag = newFlag as Boolean
            // The cast throws on a null or non-Boolean value; true shows the progress dialog
            // unless it is already showing, false dismisses it.
            if (flag) {
                if (progressDialog.isShowing.not()) {
                    progressDialog.show()
                }
            } else {
                progressDialog.dismiss()
            }
        })

        // Notify the parent listener and go back
        viewModel.logoutEvent.observe(getViewLifecycleOwner(), FunctionObserver { _ ->
            parentListener?.onAction()
            getActivity()?.onBackPressed()
        })

        // Show the email change notice with the new address in bold
        viewModel.errorEvent.observe(getViewLifecycleOwner(), FunctionObserver { _ ->
            val error = ErrorResponse()
            val item = ErrorItem()
            // The notice text comes from the view model's newEmail, not from the event value,
            // which this observer ignores.
            val newEmail: String = viewModel.newEmail.value
            val prefix = getString(R.string.label_my_info_email_change_prefix)
            val suffix = getString(R.string.label_my_info_email_change_suffix)
            val newline = "\n\n"
            val messageParts = listOf(prefix, newEmail + newline, suffix)
            val spannableString = SpannableString(messageParts.joinToString(""))
            val boldedSection = StyleSpan(Typeface.BOLD)
            val startIndex = prefix.length
            val endIndex = prefix.length + (newEmail + newline).length
            spannableString.setSpan(
                boldedSection,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            item.spannableProblem = spannableString
            item.markShown()
            error.addErrorItem(item)
            // Tag 1 here is one of the two values for which onPageChanged notifies the parent and
            // goes back.
            AppUtils.showErrorDialog(getChildFragmentManager(), error, NoticeType.NOTICE, 1)
        })

        // Observe verify event
        viewModel.verifyEvent.observe(getViewLifecycleOwner(), FunctionObserver { _ ->
            val error = AppUtils.createLinkItem(getString(R.string.label_toast_verification_email_sent))
            // Tag 0 is not handled by onPageChanged.
            AppUtils.showErrorDialog(
                getChildFragmentManager(),
                error,
                NoticeType.SUCCESS,
                0
            )
        })

        // Observe errors shown as error dialogs
        viewModel.conflictEvent.observe(getViewLifecycleOwner(), FunctionObserver { newError ->
            val error = newError as ErrorResponse
            AppUtils.showErrorDialog(
                getChildFragmentManager(),
                error,
                NoticeType.ERROR,
                2
            )
        })

        // Observe other errors
        viewModel.errors.observe(getViewLifecycleOwner(), FunctionObserver { newError ->
            val error = newError as ErrorResponse
            showError(error)
        })
    }

    override fun onPageChanged(tag: Int) {
        // Any tag other than 1 or 2 does nothing.
        when (tag) {
            1 -> {
                parentListener?.onAction()
                requireActivity().onBackPressed()
            }
            2 -> {
                parentListener?.onAction()
                requireActivity().onBackPressed()
            }
        }
    }

    companion object {
        const val NO_ACTION_REQUEST_CODE: Int = 0
    }
}
