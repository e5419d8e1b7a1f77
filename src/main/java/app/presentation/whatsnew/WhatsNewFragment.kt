/*
 * Shows the what's-new dialog as a bottom sheet, with a Compose view that renders WhatsNewDialog
 * from a WhatsNewViewModel. onCreate sets up injection and the view model, onCreateView chooses
 * the listener and builds the view, and onViewCreated watches the view model's updatesCleared
 * event. When that event fires, the listener is told (if there is one) and the sheet dismisses
 * itself. The view model must be ready before onCreateView, because the composable reads it.
 */
package app.presentation.whatsnew

import com.tallatia.tallatia.app.presentation.base.ViewModelInitializer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import app.databinding.ComposeHostBinding
import app.di.AppComponent
import com.tallatia.tallatia.app.presentation.base.BaseBottomSheetFragment
import com.tallatia.tallatia.app.presentation.features.whatsnewdialog.WhatsNewViewModel
import kotlinx.coroutines.Dispatchers

class WhatsNewFragment : BaseBottomSheetFragment() {
    lateinit var viewModel: WhatsNewViewModel
    private lateinit var binding: ComposeHostBinding

    private var listener: WhatsNewListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must be a Tallatia whose component is a ScreenComponent; otherwise these
        // casts throw ClassCastException.
        val application = requireActivity().applicationContext as Tallatia
        val component = application.component as AppComponent.ScreenComponent
        appComponent = component.whatsNewComponent.get()
        // ViewModelProvider is scoped to this fragment, so on recreation it returns the view model
        // that already exists, and the dispatchers and initialization below are applied to it
        // again.
        viewModel = ViewModelProvider(
            this
        ).get(
            WhatsNewViewModel::class.java
        )
        // The dispatchers are set before initialize and setupModel are called.
        viewModel.apply {
            ioDispatcher = Dispatchers.IO
            mainDispatcher = Dispatchers.Main
        }
        ViewModelInitializer.initialize(viewModel)
        setupModel(
            viewModel
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        // The host activity comes first; the parent fragment is checked only when the activity is
        // not a WhatsNewListener. If neither is one, listener stays null and clearing only
        // dismisses the sheet.
        if (requireActivity() is WhatsNewListener) {
            listener = requireActivity() as? WhatsNewListener
        } else if (parentFragment is WhatsNewListener) {
            listener = parentFragment as? WhatsNewListener
        }
        // attachToParent is false because the fragment system adds the returned root to the
        // container.
        binding = ComposeHostBinding.inflate(
            inflater,
            container,
            false
        )
        // The binding's viewModel variable receives the dialog style, not the WhatsNewViewModel.
        binding.setViewModel(
            WhatsNewDialogStyle()
        )
        binding.composeView.setContent {
            WhatsNewDialog(
                viewModel = viewModel
            )
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Because the observer is tied to viewLifecycleOwner, events stop once the view is
        // destroyed, and a recreated view does not add a second observer to the one already there.
        viewModel.updatesCleared.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(
                function = {
                    listener?.onUpdatesCleared()
                    dismiss()
                }
            )
        )
    }
}
