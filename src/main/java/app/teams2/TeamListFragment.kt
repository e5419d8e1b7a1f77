package app.teams2

import app.alerts2.GenericAlertDialogFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewModel
import app.databinding.TeamListBinding
import app.di.AppComponent
import app.util.applyTabletDialogSize
import app.zentavo.ZentaVoRepo
import app.ui.common.KeyboardVisibilityListener
import app.ui.common.KeyboardWatcher
import listeners2.ActionListener
import app.teams.member.MemberAddListener
import app.notice.NoticeType
import app.swipeactions.SwipeActionCallback
import app.swipeactions.SwipeStateListener
import app.teams.TeamRepo
import app.callbacks3.UserDataSource
import workspace.model.Workspace
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Dialog that lists teams and offers a team search field.
 */
open class TeamListFragment : BaseDialogFragment(), KeyboardVisibilityListener, ActionListener, MemberAddListener {
    private var teamMenu: KeyboardWatcher? = null
    /**
     * Passed as the dialog type of the removal warning.
     */
    val dialogType = 1

    /**
     * Bundle key for whether the search view was visible.
     */
    private val searchStateKey = "parcelSearchViewState"

    @Inject
    lateinit var zentaVoRepo: ZentaVoRepo

    @Inject
    lateinit var teamRepo: TeamRepo

    @Inject
    lateinit var userRepo: UserDataSource

    private lateinit var userSearchViewModel: UserSearchViewModel

    /**
     * Defines the bound view binding in use by the fragment.
     */
    lateinit var binding: TeamListBinding

    /**
     * Called when the fragment is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireActivity().application as Tallatia).component.inject(this)
        // The user search view model is scoped to this fragment and needs its repository set
        // before attach.
        userSearchViewModel = ViewModelProvider(this).get(UserSearchViewModel::class.java)
        userSearchViewModel.userSearchRepo = userRepo
        registerViewModel(userSearchViewModel)
        setDispatchers(userSearchViewModel)

        // Marks searches from this screen as invitation searches.
        userSearchViewModel.contextKey = "invitation"
    }

    /**
     * Creates and returns the view hierarchy associated with the fragment.
     */
    final override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = TeamListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called when the view previously created by onCreateView has been detached from the fragment.
     * The next time the fragment needs to be displayed, a new view will be created.
     */
    final override fun onDestroyView() {
        // The keyboard watcher is detached before the view goes away; it was attached to the
        // activity in onViewCreated.
        teamMenu?.detach()
        super.onDestroyView()
    }

    final override fun getTheme(): Int {
        return R.style.Theme_App_ZentaVo
    }

    override fun onReset() {

    }

    override fun onTeamChanged(team: Workspace) {

    }

    final override fun onCancel() {
        // Cancelling search shows the subtitle again and hides the keyboard.
        binding.subtitleText.visibility = View.VISIBLE
        hideKeyboardFromView(binding.searchView.editText)
    }

    final override fun onApply() {
        // The subtitle stays hidden while a search is applied.
        binding.subtitleText.visibility = View.GONE
    }

    override fun onSelectOrg(query: String) {

    }

    override fun onFirstBundle(index: Int, item: Bundle?) {

    }

    override fun onSecondBundle(index: Int, item: Bundle?) {

    }

    final override fun onRemove() {
        // Removing the query puts focus back in the search field with the keyboard shown.
        showKeyboardFor(binding.searchView.editText)
    }


    /**
     * Displays a warning dialog that confirms a removal.
     *
     * @param description [String] providing the detailed warning message.
     */
    fun showWarningDialog(description: String) {
        val dialog = GenericAlertDialogFragment.GenericAlertDialogBuilder().apply {
            // The notice type is passed as the enum ordinal, so reordering NoticeType changes the
            // value sent.
            type = NoticeType.WARNING.ordinal
            message = description
            positiveText = getString(R.string.menu_remove)
            positiveButtonColor = R.color.error_red
            requestCode =
                this@TeamListFragment.dialogType
        }.build()
        dialog.showDialogFragment(childFragmentManager, GenericAlertDialogFragment::class.java.name)
    }

    // Adjusts the dialog window size once the dialog is shown
    final override fun onStart() {
        super.onStart()

        val dialog = dialog
        dialog?.let {
            // Sizing needs the window, which may still be null; this is done in onStart so the
            // dialog exists.
            if (dialog.window != null){
                requireContext().applyTabletDialogSize(dialog.window!!)
            }
        }
    }

    /**
     * Saves whether the search view is currently visible.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only true is stored as true; a missing search view saves false.
        outState.putBoolean(searchStateKey, binding.searchView?.isSearchVisible() == true)
    }

    open fun onListReady() {

    }

    /**
     * Binds the view model and observes its loading flag and errors.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun observeViewModel(viewModel: BaseTeamListViewModel) {
        binding.viewModel = viewModel

        with (viewModel) {
            // Both observers are tied to the view lifecycle, so they stop when the view is
            // destroyed and are not added twice after recreation.
            flagStates.observe(viewLifecycleOwner) {
                binding.refreshLayout.isRefreshing = it
            }
            errors.observe(viewLifecycleOwner) {
                showError(it)
            }
            // A warning the server sent with an answer (a removal that went through with a
            // warning) is shown as one.
            warnings.observe(viewLifecycleOwner) {
                showMessage(it, NoticeType.WARNING, 0)
            }

        }
    }

    /**
     * The action button hides while the keyboard is up so it doesn't sit above it.
     */
    override fun onKeyboardVisibilityChanged(index: Int, visible: Boolean) {
        when(visible) {
            true -> binding.actionButton.visibility = View.GONE
            else -> binding.actionButton.visibility = View.VISIBLE
        }
    }

    /**
     * Called immediately after [onCreateView] has returned, to initialize the in-screen UI behavior
     * and event handling
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new watcher is made for each view, matching the detach in onDestroyView.
        teamMenu = KeyboardWatcher()
        teamMenu?.attach(requireActivity(), null, this)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.searchView.listener = this
        binding.searchView.setHintText(getString(R.string.label_team_search))


        binding.refreshLayout.setOnRefreshListener {
            onListReady()
        }

        // Pull-to-refresh is turned off while a row swipe is active so the two gestures don't
        // conflict.
        val swipeListener = object : SwipeStateListener {
            override fun onActiveChanged(active: Boolean) {
                binding.refreshLayout.isEnabled = !active
            }
        }
        val swipeCallback = SwipeActionCallback(requireContext(), swipeListener)

        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.teamList)

        val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        binding.teamList.addItemDecoration(divider)
    }

    /**
     * Schedules a delayed action on the main thread when the search view was visible
     * in the saved state.
     */
    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Runs only when the saved state says the search view was visible.
        if (savedInstanceState?.getBoolean(searchStateKey, false) == true) {
            val scheduler = Schedulers.computation()
            // A 300 ms timer that delivers on the main thread.
            val timer = Completable.timer(300L, TimeUnit.MILLISECONDS, scheduler)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
            val observer = timer.subscribe {
                onReset()
            }
            // Added to the fragment's disposables so it can be disposed together with them.
            disposables.add(observer)
        }
    }

    companion object {

        const val defaultFlag = 0
    }
}
