/*
 * Shows the assignee search as a dialog fragment whose whole view is a ComposeView running
 * AssigneeSearchScreen. onCreate must run before the view is built, because it ties the view model
 * to this fragment's lifecycle and gives it the user data source. The screen only writes events
 * into the view model. onViewCreated turns those events into effects: a reset event dismisses the
 * dialog, and a selection event goes to whichever parent fragment or activity implements
 * AssigneeSearchListener.
 */
package app.assignee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.UserDataSource
import com.tallatia.tallatia.Tallatia
import app.di.AppComponent
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel
import com.tallatia.tallatia.mystuff.data.Member
import javax.inject.Inject
import app.util.DialogWindowUtils

class AssigneeSearchFragment: BaseDialogFragment() {

    @Inject
    lateinit var userRepo: UserDataSource

    lateinit var viewModel: AssigneeSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both casts throw ClassCastException if the application or its component has another
        // type; userRepo is filled here from the component's provider.
        val component = (requireActivity().application as Tallatia).getComponent() as AppComponent.ScreenComponent
        userRepo = component.userDataSourceProvider.get()

        // The view model is scoped to this fragment, so onCreateView and onViewCreated can use
        // this lateinit only after onCreate has set it.
        viewModel = ViewModelProvider(this).get(AssigneeSearchViewModel::class.java)

        lifecycle.addObserver(viewModel)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        viewModel.userSearchRepo = userRepo

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {

        val composeView = ComposeView(requireContext())

        composeView.setContent {
            AssigneeSearchScreen(
                viewModel = viewModel
            )
        }

        return composeView
    }

    override fun getTheme(): Int {
        return com.tallatia.tallatia.R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The dialog and its window can each be null; the tablet sizing runs only when both exist.
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                DialogWindowUtils.applyTabletDialogSize(requireContext(), window)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed; the reset value itself is ignored.
        viewModel.resetEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.assigneeSelectedEvent.observe(viewLifecycleOwner) { member: Member? ->
            val parentFragment: Fragment? = parentFragment
            // A parent fragment takes priority over the activity. If neither implements the
            // listener, the selection is dropped, including the null sent by Remove.
            if(parentFragment is AssigneeSearchListener) {
                parentFragment.onAssigneeSelected(member)
            } else if(activity is AssigneeSearchListener) {
                (activity as AssigneeSearchListener).onAssigneeSelected(member)
            }
        }
    }
}
