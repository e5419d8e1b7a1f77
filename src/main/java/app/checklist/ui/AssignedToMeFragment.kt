/*
 * Quick-link screen for tasks assigned to the current user: it wires an AssignedToMeViewModel into
 * the shared QuickLinkFragment machinery and renders QuickLinkScreen through Compose. onCreate
 * must finish before the superclass's onViewCreated, which reads quickLinkViewModel.
 */
package app.checklist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.UserDataSource
import app.di.AppComponent
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.AssignedToMeViewModel

class AssignedToMeFragment : QuickLinkFragment() {

    lateinit var viewModel: AssignedToMeViewModel
    private lateinit var userRepo: UserDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Repeats the component lookups already done in the superclass onCreate and also takes the
        // user data source, which only this screen hands to its view model.
        val screenComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val appComponent = screenComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        checklistRepo = screenComponent.checklistRepoProvider.get()
        userRepo = screenComponent.userDataSourceProvider.get()
        // Created before setDispatchers, setSchedulers and registerViewModel, and before the
        // repositories are assigned; the provider scopes it to this fragment, so the same instance
        // returns after a configuration change and gets its repositories set again.
        viewModel = ViewModelProvider(this)[AssignedToMeViewModel::class.java]
        quickLinkViewModel = viewModel
        setDispatchers(viewModel)
        setSchedulers(viewModel)
        registerViewModel(viewModel)
        viewModel.checklistRepository = checklistRepo
        viewModel.userRepository = userRepo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                QuickLinkScreen(R.string.label_assigned_to_me, viewModel = viewModel)
            }
        }
    }
}
