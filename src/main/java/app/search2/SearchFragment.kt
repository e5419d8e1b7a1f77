package app.search2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import advancedsearch.AdvancedSearchFragment
import app.alerts2.ClickActionListener
import app.callout.SolveDor
import app.databinding.SearchMyStuffBinding
import app.search3.SearchQueryBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.widget.textChanges
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import elrira.CommentDiffCallback
import elrira.CommentSearchAdapter
import elrira.ListItemDiffCallback
import elrira.ListItemSearchAdapter
import elrira.MyStuffGroupDiffCallback
import elrira.MyStuffGroupSearchAdapter
import elrira.MyStuffItemDiffCallback
import elrira.MyStuffItemSearchAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import search.SearchCriteria
import kotlin.jvm.internal.FunctionAdapter

/**
 * Search screen that shows four paged result lists: folders, rolls, items and comments.
 */
class SearchFragment : BaseFragment(), AdvancedSearchFragment.SearchResultListener, SearchQueryBuilder.Listener {
    /**
     * These lateinit fields must be assigned before onViewCreated starts the collectors, or the
     * first emission throws.
     */
    lateinit var input: View

    lateinit var viewModel: SearchViewModel
    lateinit var foldersAdapter: PagingDataAdapter<Folder2, *>
    lateinit var rollsAdapter: PagingDataAdapter<Wrap, *>
    lateinit var itemsAdapter: PagingDataAdapter<MyStuffItem, *>
    lateinit var commentsAdapter: PagingDataAdapter<Comment, *>

    lateinit var binding: SearchMyStuffBinding

    /** The call-out shown over the search field, if any. */
    var solveDor: SolveDor? = null

    /** Enabled while a call-out is shown, so back closes the call-out first. */
    val backPressedCallback = BackPressedCallback(false)

    /**
     * Builds the screen the collectors need: the view model on the app's search service, the four
     * result adapters in the results list, and the search field, whose text is the query.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_my_stuff, container, false)
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        bindNavigation(viewModel) // the dispatchers a result tap's openResult launches on
        val component = (requireActivity().application as Tallatia).component
        viewModel.searchRepo = component.tasksRepositoryProvider.get()
        viewModel.specialFolders = component.specialFoldersInfoProvider.get()
        viewModel.organizationsListHelper = component.organizationAccessCheckerProvider.get()
        viewModel.advancedSearchHelper = component.searchQueryBuilderProvider.get()
        viewModel.advancedSearchHelper.listener = this // it asks this screen for the folder searched in
        viewModel.folderRepoKt = component.folderRepoKtProvider.get() // a result tap's coroutines read these four
        viewModel.sessionsRepoKt = component.appComponent.sessionsApiClientProvider.get()
        viewModel.userRepo = component.userDataSourceProvider.get()
        viewModel.recentRepo = component.recentRepoProvider.get()
        binding.setViewModel(viewModel)
        foldersAdapter = MyStuffItemSearchAdapter(viewModel, MyStuffItemDiffCallback())
        rollsAdapter = ListItemSearchAdapter(viewModel, ListItemDiffCallback())
        itemsAdapter = MyStuffGroupSearchAdapter(viewModel, MyStuffGroupDiffCallback())
        commentsAdapter = CommentSearchAdapter(viewModel, CommentDiffCallback())
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsList.adapter = ConcatAdapter(foldersAdapter, rollsAdapter, itemsAdapter, commentsAdapter)
        // The empty state's words show once a typed query's lists have loaded and hold no row
        val resultAdapters = listOf(foldersAdapter, rollsAdapter, itemsAdapter, commentsAdapter)
        val showEmptyState = { states: CombinedLoadStates ->
            val empty = resultAdapters.all { it.itemCount == 0 }
            binding.emptyText.visibility = if (states.refresh is LoadState.NotLoading && empty && viewModel.searchQuery.isNotEmpty()) View.VISIBLE else View.GONE
        }
        resultAdapters.forEach { it.addLoadStateListener(showEmptyState) }
        input = binding.userSearch.editText
        binding.userSearch.setHintText(getString(R.string.hint_search_tallatia))
        binding.buttonOne.setOnClickListener(ClickActionListener(11, this))
        // A new query reloads each list from the server
        disposables.add(binding.userSearch.editText.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { text ->
                    viewModel.searchQuery = text.toString()
                    refreshResults()
                })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title's tap builds the criteria and posts advancedSearchEvent: the advanced search opens over this screen
        viewModel.advancedSearchEvent.observe(viewLifecycleOwner, ObserverFunctionWrapper<Void?> {
            val advancedSearch = AdvancedSearchFragment()
            advancedSearch.arguments = Bundle().apply { putParcelable("key_search_data", viewModel.advancedSearchParams) }
            advancedSearch.show(childFragmentManager, AdvancedSearchFragment::class.java.name)
        })
        // The clear button posts clearSearchEvent: the field empties, and its empty query empties the lists
        viewModel.clearSearchEvent.observe(viewLifecycleOwner, ObserverFunctionWrapper<Void?> {
            binding.userSearch.editText.setText("")
        })

        // Each collector runs in its own coroutine because collect suspends until its flow ends;
        // sharing one coroutine would block the later lists.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            collectFolders(this@SearchFragment)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            collectRolls(this@SearchFragment)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            collectItems(this@SearchFragment)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            collectComments(this@SearchFragment)

        }
    }

    /** The advanced search's criteria come back: the lists search their query and clauses. */
    override fun onSearchDataChanged(filter: SearchCriteria?) {
        viewModel.advancedSearchParams = filter
        viewModel.searchQuery = filter?.query ?: ""
        binding.userSearch.editText.setText(viewModel.searchQuery)
        refreshResults()
    }

    /** Each of the four result lists loads its page again from the server. */
    private fun refreshResults() {
        foldersAdapter.refresh()
        rollsAdapter.refresh()
        itemsAdapter.refresh()
        commentsAdapter.refresh()
    }

    override fun onDismissSearch() {
    }

    /** The filter chips are connected to nothing. */
    override fun onFilterAdded(label: String, key: String, selectedFilter: SearchCriteria) {
    }

    /** The folder the search was opened in, as the query builder's folder clause takes it. */
    override fun getFolder(): Folder? = viewModel.currentFolder?.let {
        Gson().fromJson(JsonObject().apply { addProperty("token", it.token); addProperty("name", it.name) }, Folder::class.java)
    }

    /**
     * Hides the keyboard for whichever view has focus; does nothing when detached or nothing is
     * focused.
     */
    override fun hideKeyboard() {
        val activity = this.activity
        if (activity != null) {
            val focusedView = activity.currentFocus
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (focusedView != null) {
                imm!!.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }

    /**
     * Back press handler whose body is empty, so while enabled it swallows back presses.
     */
    class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Wraps a lambda as an Observer; equality and hash follow the wrapped function, so two
     * wrappers of the same lambda match when an observer is removed.
     */
    class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(paramT: T) {
            function(paramT)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*>) return false
            if (other !is FunctionAdapter) return false
            return function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int = function.hashCode()
    }
}
