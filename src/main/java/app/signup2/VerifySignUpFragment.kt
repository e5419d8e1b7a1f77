/*
 * Runs a sign-up verification page. It fills a VerifySignUpViewModel with objects from the
 * application component, binds that view model to the layout, and turns its LiveData events into
 * field validity, notices, a progress dialog and navigation. onCreate has to run before
 * onCreateView, because onCreateView sets viewModel.navigator on the view model that onCreate
 * creates. The parent fragment gets field-state callbacks when it implements SignUpFormListener
 * and gets completion when it implements SignUpCallback. onPageChanged starts the submission: at
 * position 1 it either closes or logs in with the entered email and code.
 */
package app.signup2

import app.account2.AccountManagerSession as BublupAccountManagerRepo
import android.accounts.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import analytics.AnalyticsTracker
import api.errors.ErrorResponse
import app.callbacks.StateCallbacks
import app.callbacks5.Attachable
import app.invitations.AccountRepository
import app.network.session.UserSessionSource
import app.notice.NoticeType
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import app.databinding.VerifySignUpBinding3 as FragmentSetSignupPasswordBinding
import app.models.User
import user.MessageData as UserInfo
import util.AppUtils
import com.tallatia.tallatia.app.presentation.features.authentication.verifysignup.VerifySignUpViewModel

class VerifySignUpFragment : BaseFragment() {

    var formListener: SignUpFormListener? = null

    lateinit var binding: FragmentSetSignupPasswordBinding

    lateinit var viewModel: VerifySignUpViewModel

    lateinit var sessionsRepo: UserSessionSource

    lateinit var firebaseTracker: AnalyticsTracker

    lateinit var tallatiaAccountManagerRepo: BublupAccountManagerRepo

    lateinit var unauthenticatedRepo: AccountRepository

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The cast requires the application object to be of the application class named here; any
        // other Application type makes it throw ClassCastException.
        val component = (requireActivity().application as Tallatia).appComponent

        // These fields must be assigned before the view model assignments further down, which read
        // them.
        appSettings = component.userProvider.get()
        sessionsRepo = component.prefsProvider.get()
        firebaseTracker = component.accountRepositoryProvider.get()
        tallatiaAccountManagerRepo = component.sessionStoreProvider.get()
        unauthenticatedRepo = component.workerFactoryProvider.get()

        // The provider is scoped to this fragment, so it returns the same view model after the
        // fragment is recreated, and the assignments below run again on that existing instance.
        viewModel = ViewModelProvider(this)[VerifySignUpViewModel::class.java]
        configureViewModel(viewModel)
        lifecycle.addObserver(viewModel)
        bindNavigation(viewModel)

        // formListener is still null at this point, since it is only taken from the parent
        // fragment in onCreateView.
        viewModel.navigator = formListener
        viewModel.sessionStore = firebaseTracker
        viewModel.verificationRepository = tallatiaAccountManagerRepo
        viewModel.sessionsRepo = sessionsRepo
        viewModel.analytics = unauthenticatedRepo
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
            super.onCreateView(inflater, viewGroup, savedInstanceState)

            // Only set when the parent fragment implements the listener; otherwise every listener
            // call below is skipped.
            if (parentFragment is SignUpFormListener) {
                formListener = parentFragment as SignUpFormListener
                viewModel.navigator = formListener
            }

            // Binding the view model lets the layout read its fields; the invalidateAll calls in
            // the observers force those bindings to re-evaluate.
            binding = FragmentSetSignupPasswordBinding.inflate(inflater)
            binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports each field's current fill state so the parent starts in step with the view; null
        // or empty text counts as unfilled.
        if (formListener != null) {
            formListener!!.onPasswordFilledChanged(binding.headerBinding.passwordEditText.text != null && binding.headerBinding.passwordEditText.text!!.isNotEmpty())
        }
        if (formListener != null) {
            formListener!!.onNameFilledChanged(binding.headerBinding.nameEditText.text != null && binding.headerBinding.nameEditText.text!!.isNotEmpty())
        }

        // Length is reported only for non-empty passwords: 7 characters reports false, 8 or more
        // reports true, and an empty field reports nothing.
        if (binding.headerBinding.passwordEditText.text != null && binding.headerBinding.passwordEditText.text!!.isNotEmpty()) {
            if (formListener != null) {
                formListener!!.onPasswordLengthChecked(binding.headerBinding.passwordEditText.text!!.length >= 8)
            }
        }

        // Every validity callback ends by calling binding.invalidateAll() after updating the field.
        viewModel.loadingState.observe(
            viewLifecycleOwner
        ) { loadingState: Boolean ->
            binding.headerBinding.passwordEditText.setValidity(
                loadingState
            )
            binding.invalidateAll()
        }

        // savingState drives the name field's validity in the same way that loadingState drives
        // the password field's.
        viewModel.savingState.observe(
            viewLifecycleOwner
        ) { nameValidity: Boolean ->
            binding.headerBinding.nameEditText.setValidity(
                nameValidity
            )
            binding.invalidateAll()
        }

        // verifiedEvent clears the password field's validity state and resendEvent clears the name
        // field's; neither event carries a payload.
        viewModel.verifiedEvent.observe(viewLifecycleOwner) { _: Void? ->
            binding.headerBinding.passwordEditText.resetValidity()
            binding.invalidateAll()
        }

        viewModel.resendEvent.observe(viewLifecycleOwner) { _: Void? ->
            binding.headerBinding.nameEditText.resetValidity()
            binding.invalidateAll()
        }

        // Shows a success notice that joins the account-created text and an accept message naming
        // userInfo.displayName, with a blank line between them.
        viewModel.errorMessageEvent.observe(
            viewLifecycleOwner
        ) { userInfo: UserInfo ->
            showMessage(
                AppUtils.createLinkItem(
                    getString(R.string.fragment_sign_up_account_successfully_created)
                        .toString() + "\n\n" + getString(
                        R.string.label_fragment_accept_invitation_accept_message_with_name,
                        userInfo.displayName
                    )
                ),
                NoticeType.SUCCESS, 1
            )
        }

        // The payload is ignored, so a null userInfo still shows the account-created text on its
        // own.
        viewModel.successMessageEvent.observe(
            viewLifecycleOwner
        ) { userInfo: UserInfo? ->
           showMessage(
                AppUtils.createLinkItem(
                    getString(R.string.fragment_sign_up_account_successfully_created)
                        .toString()
                ), NoticeType.SUCCESS, 1
            )
        }

        // Appends userInfo.message after a single space instead of a blank line, and passes a
        // different last argument to showMessage.
        viewModel.warningMessageEvent.observe(
            viewLifecycleOwner
        ) { userInfo: UserInfo ->
            showMessage(
                AppUtils.createLinkItem(
                    getString(R.string.fragment_sign_up_account_successfully_created)
                        .toString() + " " + userInfo.message
                ), NoticeType.SUCCESS, 117
            )
        }

        // errors and specialErrors both end in showError, so the user sees them the same way.
        viewModel.errors.observe(
            viewLifecycleOwner
        ) { errorResponse: ErrorResponse ->
            showError(
                errorResponse
            )
        }

        // true opens the progress dialog only if it is not already showing, so repeated true
        // values open it once; false dismisses it.
        viewModel.flagStates.observe(
            viewLifecycleOwner
        ) { showProgress: Boolean ->

            if (showProgress!!) {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
            } else {
                progressDialog.dismiss()
            }
        }


        viewModel.specialErrors.observe(viewLifecycleOwner) { error: ErrorResponse -> showError(
            error
        ) }

        // Completion reaches the parent fragment only when it implements SignUpCallback; otherwise
        // the event has no effect.
        viewModel.closeEvent.observe(viewLifecycleOwner) { _: Void? ->
            val callback = parentFragment
            if (callback is SignUpCallback) {
                callback.onComplete()
            }
        }

        // For the logged-in user, the activity is notified if it is Attachable and, if it
        // implements StateCallbacks, it receives the user's email, token and a fixed account type
        // under the AccountManager keys.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { it: User ->
            val attachable = activity
            if (attachable is Attachable) {
                attachable.onAttached()
            }

            val nextHost = activity

            if (nextHost is StateCallbacks) {
                val accountResultData = Bundle()
                accountResultData.putString(AccountManager.KEY_ACCOUNT_NAME, it.email)
                accountResultData.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.tallatia.tallatia")
                accountResultData.putString(AccountManager.KEY_AUTHTOKEN, it.token)
                nextHost.onRestoreState(accountResultData)
            }
        }
    }

    /**
     * Only position 1 triggers work. A null or empty email, or an empty code, posts closeEvent in
     * place of a login, and that event tells the parent to complete.
     */
    override fun onPageChanged(position: Int) {
        if (position == 1) {
            val email = viewModel.userEmail

            if (email == null || email.isEmpty() || viewModel.enteredCode.isEmpty()) {
                viewModel.closeEvent.postValue(null)
            } else {
                val code = viewModel.enteredCode
                // The progress dialog opens through the flagStates observer before the request
                // starts.
                viewModel.flagStates.postValue(true)

                val disposable =
                    SignUpSubmitObserver(viewModel)
                // The login runs on viewModel.ioScheduler and its result arrives on
                // viewModel.mainScheduler; a freshly generated unique file name is passed as the
                // third argument.
                val source = viewModel.sessionsRepo
                    .loginWithEmail(email, code, AppUtils.generateUniqueFileName())
                    .subscribeOn(viewModel.ioScheduler)
                    .observeOn(viewModel.mainScheduler)

                source.subscribe(disposable)
                viewModel.addClearDisposable(disposable)
            }
        }
    }
}
