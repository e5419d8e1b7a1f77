/*
 * Shows a full-screen splash dialog whose controls and biometric prompt follow events from
 * SplashScreenViewModel. onCreate picks a dark or light theme, builds the view model and takes the
 * host activity as listener if it implements SplashScreenActionListener. onViewCreated binds each
 * event to a fixed set of visible controls or to a listener call. The actions and
 * BiometricAuthCallback set viewMode and post null to an event, which still notifies the
 * observers. Back presses and outside touches are ignored, and dismiss is called only when
 * skipEvent fires.
 */
package ui.splash

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.SplashScreenBinding
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.features.splashscreen.SplashScreenViewModel
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment

class SplashScreenDialogFragment: BaseDialogFragment(), SplashScreenEvents {
    /**
     * Stays null when the host activity doesn't implement SplashScreenActionListener, and then
     * ready, dismiss and failure notifications are dropped.
     */
    var listener: SplashScreenActionListener? = null

    private lateinit var binding: SplashScreenBinding
    lateinit var viewModel: SplashScreenViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SplashDialog(requireActivity(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = (requireActivity().application as Tallatia).appComponent
        viewModelFactory = component.userProvider.get()
        component.sessionManagerProvider.get()
        analyticsTracker = component.accountRepositoryProvider.get()

        // The style must be set before super.onCreate and before onCreateDialog reads theme, so
        // that the chosen dark or light splash style reaches the dialog built there.
        if(viewModelFactory.isDarkThemeEnabled(requireContext())) {
            setStyle(STYLE_NO_TITLE, R.style.Theme_App_SplashScreen_Dark)
        } else {
            setStyle(STYLE_NO_TITLE, R.style.Theme_App_SplashScreen_Light)
        }

        super.onCreate(savedInstanceState)
        // Scoped to this fragment's own store, not shared with the activity.
        viewModel = ViewModelProvider(this).get(SplashScreenViewModel::class.java)

        if (activity is SplashScreenActionListener) {
            listener = activity as SplashScreenActionListener
        }

        setSchedulers(viewModel)

        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = SplashScreenBinding.inflate(inflater)
        binding.viewModel = viewModel
        // Together with SplashDialog ignoring back, this keeps the user from closing the splash
        // except through an event.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Each observer below sets the four controls to one fixed combination; mainEvent shows
        // only the message and progress bar.
        viewModel.mainEvent.observe(viewLifecycleOwner,
                Observer {
                    binding.messageText.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.retryButton.visibility = View.GONE
                    binding.cancelButton.visibility = View.GONE
                })
        // Cancel button only, the layout shown for view mode 1 after a cancelled or rejected
        // prompt or on retry.
        viewModel.firstRunEvent.observe(viewLifecycleOwner,
                Observer {
                    binding.messageText.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.retryButton.visibility = View.GONE
                    binding.cancelButton.visibility = View.VISIBLE
                })
        viewModel.welcomeEvent.observe(viewLifecycleOwner,
                Observer {
                    binding.messageText.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.retryButton.visibility = View.VISIBLE
                    binding.cancelButton.visibility = View.GONE
                })
        viewModel.loginEvent.observe(viewLifecycleOwner,
                Observer {
                    binding.messageText.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.retryButton.visibility = View.GONE
                    binding.cancelButton.visibility = View.GONE
                })
        viewModel.setupEvent.observe(viewLifecycleOwner,
                Observer {
                    // Allowing DEVICE_CREDENTIAL lets the user fall back to PIN, pattern or
                    // password. No negative button is set, since the builder rejects one alongside
                    // device credential.
                    val title: String = getString(R.string.label_biometric_prompt_authenticate)
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                                or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                        .build()

                    // A new prompt and callback are built each time setupEvent fires. Results
                    // arrive on the main executor, so the callback can set LiveData values
                    // directly.
                    val prompt = BiometricPrompt(
                        this@SplashScreenDialogFragment,
                        ContextCompat.getMainExecutor(requireContext()),
                        BiometricAuthCallback(this@SplashScreenDialogFragment),
                    )
                    prompt.authenticate(promptInfo)
                })
        viewModel.readyEvent.observe(viewLifecycleOwner,
                Observer {
                    listener?.onSplashReady()
                })
        viewModel.skipEvent.observe(viewLifecycleOwner,
                Observer {
                    listener?.onSplashDismissed()
                    dismiss()
                })
        viewModel.doneEvent.observe(viewLifecycleOwner,
                Observer {
                    // Unlike skipEvent, failure leaves the dialog open here.
                    listener?.onSplashFailed()
                })
    }

    companion object {
        const val VIEW_MODE_DEFAULT = 0
        @JvmStatic
        fun newInstance(): SplashScreenDialogFragment {
            val args = Bundle()
            val fragment = SplashScreenDialogFragment()
            args.putInt("view_mode", VIEW_MODE_DEFAULT)
            fragment.arguments = args
            return fragment
        }
    }

    private class SplashDialog(context: Context, theme: Int): Dialog(context, theme) {
        override fun onBackPressed() {
            // do nothing
        }
    }

    /**
     * Mode 0 with mainEvent shows the message and progress bar.
     */
    override fun onPrimaryAction() {
        with(viewModel) {
            viewMode = 0
            mainEvent.value = null
        }
    }

    override fun onSecondaryAction() {
        with(viewModel) {
            viewMode = 2
            welcomeEvent.value = null
        }
    }

    override fun onTertiaryAction() {
        with(viewModel) {
            viewMode = 3
            loginEvent.value = null
        }
    }

    override fun onRetry() {
        // firstRunEvent is posted before setupEvent, so the cancel-only layout is in place when a
        // fresh prompt launches.
        with(viewModel) {
            viewMode = 1
            firstRunEvent.value = null
            setupEvent.value = null
        }
    }
}
