/*
 * Hosts the due-today quick-link list. In onCreate it takes dependencies from the application's
 * components and stores them in base-class fields and in its own userRepo. It then obtains a
 * DueTodayViewModel scoped to this fragment, registers that view model as a lifecycle observer and
 * gives it both repositories. onCreateView renders QuickLinkScreen with that view model, so
 * onCreate must already have run for the lateinit fields to be set.
 */
package app.checklist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.DueTodayViewModel
import app.callbacks3.UserDataSource
import app.di.AppComponent

class DueTodayFragment : QuickLinkFragment() {

    lateinit var userRepo: UserDataSource
    lateinit var viewModel: DueTodayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast assumes the host application is Tallatia; any other Application type throws
        // ClassCastException here.
        val app = requireActivity().application as Tallatia
        // Dependencies come from two levels: the user component supplies the checklist and user
        // repositories, and its appComponent supplies the factory and the analytics tracker.
        val userComponent = app.getComponent()
        val appComponent = userComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.analyticsProvider.get()
        checklistRepo = userComponent.checklistRepoProvider.get()
        userRepo = userComponent.userDataSourceProvider.get()

        // ViewModelProvider may return an existing instance that survived a configuration change,
        // so the assignments below run again on every onCreate.
        viewModel = ViewModelProvider(this)[DueTodayViewModel::class.java]
        quickLinkViewModel = viewModel
        setDispatchers(viewModel)
        setSchedulers(viewModel)

        // Registering the view model ties it to this fragment's lifecycle events; the repositories
        // are attached right afterwards.
        lifecycle.addObserver(viewModel)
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
                QuickLinkScreen(
                    labelRes = R.string.label_due_today,
                    viewModel = viewModel
                )
            }
        }
    }
}
