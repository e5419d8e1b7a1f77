/*
 * Dialog fragment offering sort and filter options for the view model's folder. onCreateView pulls
 * dependencies from the screen component, builds SortViewModel with the SpecialFoldersInfo and the
 * tracker, resolves a SortListener and inflates the binding. onViewCreated reads those lateinit
 * fields, so it must run after onCreateView. It hides rows according to the kind of folder, maps
 * the two tabs to the view model's folderType, and wires coded observers and click listeners.
 * toggleSort stores an order, rebinds through applySort and then sets the field on sortLabel.
 */
package app.dialogs3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.sort.SortViewModel
import com.google.android.material.tabs.TabLayout
import app.databinding.SortOptionsBinding
import app.about.ActionClickListener
import app.alerts2.ActionObserver
import app.alerts2.ClickActionListener
import app.alerts2.SecondaryActionClickListener
import app.alerts2.SwitchClickListener
import app.shortcut.decor.DialogObserver
import app.shortcut.decor.FragmentObserver
import app.about.DispatchClickListener
import app.about.ViewActionClickListener
import app.account.ui2.ClickHandler
import app.sort.SortOption
import app.di.AppComponent
import analytics.AnalyticsTracker
import java.util.Locale

/**
 * Dialog that shows the sort options available for the current folder.
 */
open class SortDialog : BaseDialogFragment() {

    companion object {
        private const val defaultTab = 0
        /** Read by app.account.ui2.ClickHandler 20 before its case runs. */
        const val CLASS_INIT = 0
    }

    lateinit var repository: AnalyticsTracker
    lateinit var viewModel: SortViewModel

    /**
     * Holds the SpecialFoldersInfo from the screen component; it is handed to the view model and
     * also used in onViewCreated to classify the folder.
     */
    lateinit var sortType: SpecialFoldersInfo
    lateinit var binding: SortOptionsBinding
    lateinit var listener: SortListener

    /**
     * Provides a way for the parent fragment and or listener to know when a sort option is selected.
     * Implementors need to define how the data moded is handled
     */
    interface SortListener {
        fun onSortSelected(sortBy: String, sortType: String, url: String)
    }

    override fun getTheme(): Int {
        return R.style.Theme_App_Dialog_Alert
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val screenComponent =
            (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val component = screenComponent.appComponent
        viewModelFactory = component.userProvider.get()

        component.sessionManagerProvider.get()
        analyticsTracker = component.accountRepositoryProvider.get()
        sortType = screenComponent.specialFoldersInfoProvider.get()
        repository = component.accountRepositoryProvider.get()
        viewModel = ViewModelProvider(this).get(SortViewModel::class.java)
        registerViewModel(viewModel)
        viewModel.specialFoldersInfo = sortType
        viewModel.firebaseTracker = repository

        // The parent fragment is preferred over the activity, and if neither implements
        // SortListener the dialog fails at creation.
        when {
            parentFragment is SortListener -> listener = parentFragment as SortListener
            activity is SortListener -> listener = activity as SortListener
            else -> throw IllegalStateException("The view needs to implement the OnSortByListener")
        }

        binding = SortOptionsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }


    /**
     * Flips the sort toggle and stores its order for the selected tab: checked sorts ascending,
     * unchecked descending; then the options are rebound.
     */
    fun toggleSort(toggle: CompoundButton, field: String) {
        // Example: an unchecked toggle on tab 1 becomes checked, so "asc" is stored for tab 1 and
        // the given field.
        toggle.isChecked = !toggle.isChecked
        viewModel.setSortOrder(binding.tabs.selectedTabPosition, field, if (toggle.isChecked) "asc" else "desc")
        // The content description mirrors the toggle's current text for accessibility.
        toggle.contentDescription = toggle.text.toString()
        applySort()
        // The chosen order goes to the folder (ActionObserver case 11 tells the listener and closes the dialog).
        viewModel.sortLabel.setValue(field)
    }

    /**
     * Rebinds the layout's sort options from the view model and the selected tab.
     */
    fun applySort() {
        // SortOption receives the folder, the selected tab, and both the folder and user sort keys
        // and directions, all read afresh on each call.
        binding.sortOption = SortOption(
            viewModel.folder,
            binding.tabs.selectedTabPosition,
            viewModel.folderSortBy,
            viewModel.userSortBy,
            viewModel.folderSortDirection,
            viewModel.userSortDirection
        )
        // The new values are applied now rather than on the next frame, so when called from
        // toggleSort the rows already show the new order before sortLabel is set.
        binding.executePendingBindings()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apart from filterOptions, every step here only hides rows, so the checks add up and
        // their order does not matter; rows that no check hides keep the layout's own visibility.
        val folder = viewModel.folder
        if (!folder.isGroupFolder) {
            binding.labelSort.visibility = View.GONE
            binding.reactionSort.visibility = View.GONE
        }
        when {
            folder.isRecentFolder || folder.isFavoritesFolder || folder.isZentaVoFolder -> {
                binding.entries.visibility = View.GONE
                binding.myReactionRow.visibility = View.GONE
                binding.labelSort.visibility = View.GONE
                binding.reactionSort.visibility = View.GONE
            }
            sortType.isSpecialFolder(folder) -> {
                binding.labelSort.visibility = View.GONE
                binding.reactionSort.visibility = View.GONE
            }
            sortType.isReadOnlyFolder(folder) || folder.isTrashedOrInAncestor(sortType) -> {
                binding.labelSort.visibility = View.GONE
                binding.reactionSort.visibility = View.GONE
            }
        }
        // Home folders lose both sort rows whichever branch ran above.
        if (sortType.isHomeFolder(folder)) {
            binding.reactionSort.visibility = View.GONE
            binding.labelSort.visibility = View.GONE
        }
        if (folder.isRollFolder) binding.myReactionRow.visibility = View.GONE

      // Roll, ZentaVo, recent and favorites folders drop the date-taken row, so a roll folder
      // loses both myReactionRow and datePictureTakenRow.
      val currentFolder2 = viewModel.folder
        if (currentFolder2.isRollFolder || currentFolder2.isZentaVoFolder || currentFolder2.isRecentFolder || currentFolder2.isFavoritesFolder)
            binding.datePictureTakenRow.visibility = View.GONE

        if(!folder.canBeDeleted(sortType)){
            binding.manualSort.visibility = View.GONE
        }

        // filterOptions is set both ways so it does not depend on the layout's default. It is
        // shown only for a folder that is none of special, roll, ZentaVo, recent or favorites.
        if (!sortType.isSpecialFolder(folder) && !folder.isRollFolder && !folder.isZentaVoFolder && !folder.isRecentFolder && !folder.isFavoritesFolder) {
            binding.filterOptions.visibility = View.VISIBLE
        } else {
            binding.filterOptions.visibility = View.GONE
        }



        // The label is lowercased in the device locale; for example, a label read as "Cancel"
        // shows as "cancel".
        binding.removeAllFilters.text =
            getString(R.string.label_cancel).lowercase(Locale.getDefault())
        // Adding the listener does not replay the tab that is already selected, so folderType
        // keeps the view model's value until the user switches tabs.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 maps to "user" and 1 to "folder". Setting sortLoaded afterwards
                // notifies the DialogObserver registered below.
                when (tab.position) {
                    0 -> viewModel.folderType = "user"
                    1 -> viewModel.folderType = "folder"
                }
                viewModel.sortLoaded.setValue(null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // The three streams are observed with viewLifecycleOwner, so these observers are removed
        // along with the view.
        viewModel.sortLoaded.observe(viewLifecycleOwner,DialogObserver(15,this@SortDialog))
        viewModel.sortLabel.observe(viewLifecycleOwner,ActionObserver(11,this@SortDialog))
        viewModel.sortTab.observe(viewLifecycleOwner,FragmentObserver(10,this@SortDialog))
        binding.titleRow.setOnClickListener(SecondaryActionClickListener(25,this@SortDialog))
        binding.filterOptions.setOnClickListener(ClickActionListener(15,this@SortDialog))
        binding.dateAddedRow.setOnClickListener(SwitchClickListener(15,this@SortDialog))
        binding.dateUpdatedRow.setOnClickListener(ActionClickListener(16,this@SortDialog))
        binding.manualSort.setOnClickListener(ViewActionClickListener(16,this@SortDialog))
        // The two sort listener classes each serve two rows, told apart by the last argument: 1
        // for myReactionRow and entries, 0 for labelSort and reactionSort.
        binding.myReactionRow.setOnClickListener(LabelSortClickListener(this@SortDialog,1))
        binding.entries.setOnClickListener(ReactionSortClickListener(this@SortDialog,1))
        binding.labelSort.setOnClickListener(LabelSortClickListener(this@SortDialog,0))
        binding.reactionSort.setOnClickListener(ReactionSortClickListener(this@SortDialog,0))
        binding.datePictureTakenRow.setOnClickListener(DispatchClickListener(15,this@SortDialog))
        binding.removeAllFilters.setOnClickListener(ClickHandler(20,this@SortDialog))



    }

}
