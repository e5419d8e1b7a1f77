/*
 * Hosts the overdue quick-link list. In onCreate it obtains a fragment-scoped OverDueViewModel,
 * passes it to the base class, registers it as a lifecycle observer and hands it the checklist
 * repository. Unlike DueTodayFragment, this class sets no dependencies of its own.
 */
package app.checklist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.OverDueViewModel

class OverDueFragment : QuickLinkFragment() {

    lateinit var viewModel: OverDueViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[OverDueViewModel::class.java]
        quickLinkViewModel = viewModel
        setDispatchers(viewModel)
        setSchedulers(viewModel)

        lifecycle.addObserver(viewModel)
        // checklistRepo is whatever QuickLinkFragment holds at this point.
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
                    labelRes = R.string.label_overdue,
                    showMenu = false,
                    viewModel = viewModel
                )
            }
        }
    }

}
