package com.tallatia.tallatia.app.presentation.features.folderview.offline

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.folderview.offline.settings.DraroTroViewModel
import offline.settings.DraroTroScreen

/**
 * Offline settings (cellular sync, space limit, what is stored) drawn with Compose. Back goes
 * through the view model's onClose, which leaves the space-limit page first and otherwise saves
 * the settings; the dialog closes when the save is done.
 */
class DraroTroDialogFragment : BaseDialogFragment() {

    lateinit var viewModel: DraroTroViewModel

    override fun getThemeResId(): Int = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenComponent =
            (requireActivity().applicationContext as Tallatia).component as AppComponent.ScreenComponent
        viewModel = ViewModelProvider(this).get(DraroTroViewModel::class.java)
        // The stores must be set before registerViewModel, which starts loading the settings.
        viewModel.draroTroFileManager = screenComponent.layoutSettingsProvider.get()
        viewModel.folderRepo = screenComponent.folderRepositoryProvider.get()
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        registerViewModel(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            @Deprecated("Back is routed to the view model")
            override fun onBackPressed() {
                viewModel.onClose()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                DraroTroScreen(viewModel = viewModel)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
