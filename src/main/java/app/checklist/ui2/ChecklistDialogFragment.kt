package app.checklist.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.doOnNextLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ChecklistBinding
import app.reactions.ReactionsPopup
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout
import android.app.DatePickerDialog
import app.assignee.AssigneeSearchFragment
import app.assignee.AssigneeSearchFragments
import app.assignee.AssigneeSearchListener
import checklist.toMemberData
import checklist.toTaskUser
import com.tallatia.tallatia.mystuff.data.Member
import java.util.Calendar
import app.di.AppComponent
import app.swipeactions.SwipeActionCallback
import bb.ChecklistAdapter
import checklist2.ChecklistTags
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Full-screen checklist of one item: the task list, the header with reactions and, while a task is
 * selected, the Compose menu bar (ChecklistScreen) for its due date and assignee.
 */
class ChecklistDialogFragment : BaseDialogFragment(), ReactionsPopup.ReactionListener, AssigneeSearchListener {

    lateinit var binding: ChecklistBinding
    lateinit var viewModel: ChecklistViewModel
    lateinit var adapter: ChecklistAdapter

    /** The reactions popup opened from the header, if any. */
    var popupWindow: PopupWindow? = null

    /** True while task rows are being edited; pull-to-refresh stays off meanwhile. */
    var editingTasks = false

    /** Set while a search has focus: the first close only clears it, the next one closes. */
    var confirmBeforeClose = false

    override fun getThemeResId(): Int = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val appComponent = component.appComponent
        // The view model reads the item, new-item flag and checklist id from these arguments
        // through its SavedStateHandle; the repositories are pushed in on every onCreate.
        viewModel = ViewModelProvider(this).get(ChecklistViewModel::class.java)
        val actionProvider = component.actionProviderProvider.get()
        viewModel.apply {
            folderRepo = component.itemApiProvider.get()
            syncRepo = component.folderRepoProvider.get()
            checklistRepo = component.checklistRepoProvider.get()
            firebaseTracker = appComponent.accountRepositoryProvider.get()
            storageRepo = component.favoritesRepoProvider.get()
            itemRepo = component.itemRepoProvider.get()
            trashRepo = component.trashServiceProvider.get()
            userRepo = actionProvider.prefs
            cacheRepo = component.zentaVoRepoProvider.get()
            specialFoldersInfo = component.specialFoldersInfoProvider.get()
            uiStyle = appComponent.userProvider.get()
            sessionStore = ChecklistTags(actionProvider.catalog)
            profileRepo = component.profileRepoProvider.get()
            setSchedulers(this)
            setDispatchers(this)
            registerViewModel(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_checklist, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        adapter = ChecklistAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        ItemTouchHelper(SwipeActionCallback(requireContext(), FocusStateListener(this))).attachToRecyclerView(binding.recyclerView)

        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            viewModel.reloadItem()
        }
        binding.reactionImage.setOnLongClickListener(ReactionsLongClickListener(this, binding.reactionImage))
        binding.composeView.setContent { ChecklistScreen(viewModel) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errors.observe(viewLifecycleOwner, Observer { showError(it) })
        viewModel.specialErrors.observe(viewLifecycleOwner, Observer { showError(it) })
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer { closeDialog() })
        // The task saved in place of its row (created or updated): the row is bound again with it (payload 1).
        viewModel.itemInserted.observe(viewLifecycleOwner, Observer { position -> AdapterRangeNotifier(adapter).invoke(position) })
        viewModel.itemUpdated.observe(viewLifecycleOwner, Observer { position -> AdapterRefreshHandler(adapter, this).invoke(position) })
        viewModel.itemRemoved.observe(viewLifecycleOwner, Observer { position -> AdapterPostHandler(adapter, this).invoke(position) })
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer { adapter.notifyDataSetChanged() })
        viewModel.syncPendingEvent.observe(viewLifecycleOwner, Observer {
            android.widget.Toast.makeText(requireContext(), R.string.error_offline_link_in_progress, android.widget.Toast.LENGTH_LONG).show()
        })
        viewModel.noteClickEvent.observe(viewLifecycleOwner, Observer { event ->
            app.note.ui.NoteViewerFragment.newInstance(event.item, event.folder.copy(), false)
                .show(parentFragmentManager, app.note.ui.NoteViewerFragment::class.java.name)
        })
        // A reaction sent from the header's popup: the react button shows the user's own, the row beside it the counts.
        viewModel.reactionUpdated.observe(viewLifecycleOwner, Observer { summary ->
            binding.reactionImage.setEmoji(summary.ownReaction)
            ReactionsLayout.setReactionsIfPresent(binding.reactionsLayout, summary)
        })
        viewModel.phoneEvent.observe(viewLifecycleOwner, Observer { phone -> SwitchingClickListener(this, 0, phone).onClick(binding.root) })
        viewModel.scrollToIndex.observe(viewLifecycleOwner, Observer { position -> binding.recyclerView.scrollToPosition(position) })
        // The task the checklist was opened on (KEY_CHECKLIST_ID): the list shows its row and highlights it (payload 2).
        viewModel.scrollTaskEvent.observe(viewLifecycleOwner, Observer { position -> binding.recyclerView.scrollToPosition(position); adapter.notifyItemChanged(position, 2) })
        // A blank task row was put in the list (the add row's, or the next one after Done): the list shows it and its
        // text takes the focus, so the row typed before loses it and its task is created (TaskFocusChangeListener).
        viewModel.scrollToTask.observe(viewLifecycleOwner, Observer { position ->
            adapter.notifyItemInserted(position)
            binding.recyclerView.doOnNextLayout {
                (binding.recyclerView.findViewHolderForAdapterPosition(position) as? ChecklistTaskViewHolder)?.binding?.taskEditText?.requestFocus()
            }
        })
        // "Custom date": the picker opens on today and DueDateSetListener stores the picked day.
        viewModel.focusEvent.observe(viewLifecycleOwner, Observer {
            clearSearchFocus()
            val today = Calendar.getInstance()
            DatePickerDialog(
                requireContext(), DueDateSetListener(this),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
            ).show()
        })
        // "More" in the assignee row: the full member search for the selected task.
        viewModel.taskDetailsEvent.observe(viewLifecycleOwner, Observer {
            val assignee = viewModel.selectedTaskState.value?.assignee?.let { toMemberData(it) }
            AssigneeSearchFragments.newInstance(assignee, viewModel.item?.folderToken)
                .show(childFragmentManager, AssigneeSearchFragment::class.java.name)
        })
    }

    override fun onDestroyView() {
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    /** The member picked in the assignee search becomes the selected task's assignee (null removes it). */
    override fun onAssigneeSelected(member: Member?) {
        val task = viewModel.selectedTaskState.value ?: return
        viewModel.firebaseTracker.logEvent(if (member == null) "task_list_remove_assignment" else "task_list_add_assignment")
        task.assignee = member?.let { toTaskUser(it) }
        viewModel.updateChecklistTask(task)
    }

    /** A reaction picked in the header's reactions popup is sent for the checklist item. */
    override fun onReactionSelected(item: Any?, reaction: String) {
        popupWindow?.dismiss()
        viewModel.reactToItem(reaction, null)
    }

    /** Drops the focus (and keyboard) of the search or task being typed in. */
    fun clearSearchFocus() {
        binding.recyclerView.clearFocus()
        hideKeyboard()
    }

    fun closeDialog() {
        hideKeyboard()
        dismiss()
    }

    /** Shows the guided call-out of itemGroup as a balloon under the checklist header. */
    fun showCallOutTag(itemGroup: ItemGroup) {
        val text = listOfNotNull(itemGroup.title, itemGroup.description).filter { it.isNotBlank() }.joinToString("\n")
        if (text.isEmpty() || !isAdded) return
        Balloon.Builder(requireContext())
            .setText(text)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setBackgroundColorResource(R.color.dialog_background)
            .setTextColorResource(R.color.text)
            .setPadding(10)
            .setCornerRadius(4f)
            .setDismissWhenTouchOutside(true)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
            .showAlignBottom(binding.headerLayout)
    }

    companion object {
        const val KEY_ITEM = "key_parcel_item"
        const val KEY_IS_NEW = "key_is_new_checklist_item"
        const val KEY_CHECKLIST_ID = "checklist_parcel"
        const val KEY_SHOW_OPTIONS = "key_show_options"
    }
}
