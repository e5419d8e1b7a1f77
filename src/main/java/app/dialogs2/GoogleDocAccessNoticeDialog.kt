/*
 * Shows a non-cancelable notice about Google doc access and passes the user's choice to the parent
 * fragment. onCreate gets the view model and its dependencies from the app component, and casts
 * the parent fragment to GoogleDocAccessNoticeListener. onCreateView binds the view model and
 * gives it the tracker. onViewCreated maps each of the view model's three events to one listener
 * call followed by dismiss(). A back press only calls onCancel and does not dismiss.
 */
package app.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.util.DialogWindowUtils
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.GoogleDocAccessNoticeViewModel
import app.databinding.GoogleDocNoticeBinding

/**
 * Used to notify the user that the Google Doc access must be granted.
 */
internal class GoogleDocAccessNoticeDialog : BaseDialogFragment() {

    private lateinit var viewModel: GoogleDocAccessNoticeViewModel
    private var binding: GoogleDocNoticeBinding? = null
    private lateinit var googleDocTracker: GoogleDocTracker
    private var listener: GoogleDocAccessNoticeListener? = null

    override fun getTheme() = R.style.Theme_App_Dialog_Alert

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), R.style.Theme_App_Dialog_Alert) {
            /**
             * Overrides the default back handling, so back does not close the dialog by itself and
             * the listener decides what happens next.
             */
            override fun onBackPressed() {
                listener?.onCancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(GoogleDocAccessNoticeViewModel::class.java)
        registerViewModel(viewModel)
        val app = activity?.application as Tallatia
        val c = app.component as AppComponent.ScreenComponent
        val diDependencies = c.appComponent
        viewModelFactory = diDependencies.userProvider.get()
        diDependencies.sessionManagerProvider.get()
        analyticsTracker = diDependencies.accountRepositoryProvider.get()
        googleDocTracker = c.googleDocTrackerProvider.get()
        // Throws unless the dialog is shown as a child of a fragment that implements
        // GoogleDocAccessNoticeListener, and also throws when there is no parent fragment.
        listener = parentFragment as GoogleDocAccessNoticeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_notice_access_doc_google, container, false)
        binding?.viewModel = viewModel
        // googleDocTracker is assigned in onCreate, which runs before onCreateView, so this
        // lateinit read finds it set.
        viewModel.analytics = googleDocTracker
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing needs the dialog's window, so it is skipped when there is no view, dialog or
        // window.
        if (view != null && dialog != null && dialog!!.window != null) {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), requireDialog().window!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCancelable(false)
        // Each event notifies the listener before calling dismiss(), so the parent learns the
        // choice before the dismissal is requested.
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            listener?.onAuthenticate()
            dismiss()
        })
        viewModel.openSettingsEvent.observe(viewLifecycleOwner, Observer {
            listener?.onCreateDocument()
            dismiss()
        })
        viewModel.continueEvent.observe(viewLifecycleOwner, Observer {
            listener?.onCancel()
            dismiss()
        })
    }
}
