/*
 * Shows the upcoming quick-link list. onCreate gets an UpcomingViewModel scoped to this fragment
 * and passes it through the inherited QuickLinkFragment setup calls. onCreateView then renders
 * that model in a Compose QuickLinkScreen with the upcoming label and no menu.
 */
package app.checklist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.UpcomingViewModel

class UpcomingFragment : QuickLinkFragment() {
    /**
     * Assigned in onCreate, which runs before onCreateView reads it; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: UpcomingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) returns the same instance after configuration changes for as
        // long as this fragment's scope lives.
        viewModel = ViewModelProvider(this)[UpcomingViewModel::class.java]

        quickLinkViewModel = viewModel

        setDispatchers(viewModel)
        setSchedulers(viewModel)
        registerViewModel(viewModel)
        viewModel.checklistRepository = checklistRepo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                QuickLinkScreen(
                    labelRes = R.string.label_upcoming,
                    showMenu = false,
                    viewModel = viewModel
                )
            }
        }
    }
}
