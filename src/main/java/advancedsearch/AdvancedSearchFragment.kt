/*
 * Runs an advanced search dialog made of a contact-aware text input, a tab row and filter toggles,
 * and implements the view callbacks that a presenter created in onCreate invokes. Setup relies on
 * lifecycle order: onCreate builds the presenter and view model, onCreateView binds the input and
 * a debounced text stream to presenter.showMessage, and onViewCreated wires the presenter, the
 * parent listener, the passed filter and the tabs. On finishing, the presenter's filter is filled
 * from the input and handed to the parent's SearchResultListener, or passed through arguments to
 * OrgSelectionFragment or SelectDateFragment. A guided call out is built on demand and blocks the
 * back button while it is referenced.
 */
package advancedsearch

import app.callout.setAnchorView
import app.callout.setCallOut
import app.callout.setDismissListener
import app.callout.setClickListeners
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import app.alerts2.ClickActionListener
import app.alerts2.ConfirmationDialogFragment
import app.avatar.PopupWindowListener
import app.callbacks3.UserDataSource
import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import app.comments.listeners.AvatarPopupWindow
import app.contacts3.ContactAdapter
import app.contacts3.ContactItem
import app.contacts3.ContactSuggestionHost
import app.databinding.AdvancedSearchBindingBase
import app.di.AppComponent
import app.organization.OrganizationsList
import app.shortcut.decor.FragmentActionObserver
import app.tags.HashtagTokenizer
import android.widget.TextView
import app.ui.spans.MemberSpan
import app.ui.spans.PublicProfileSpan
import app.util.DialogWindowUtils
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.PublicProfile
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment
import com.tallatia.tallatia.app.presentation.base.MvpPresenter
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText
import com.tallatia.tallatia.app.presentation.features.search.advancedsearch.presenters.AdvancedSearchPresenter
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewModel
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.tallatia.tallatia.app.presentation.features.search.advancedsearch.ui.OrgSelectionFragment
import formatting.LabelFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import logging.Logger2
import search.SearchCriteria
import app.search3.SearchFilterView
import app.search3.SearchResultsView
import util.AppUtils

class AdvancedSearchFragment : MvpDialogFragment<SearchResultsView, SearchFilterView>(), SearchResultsView, OrgSelectionFragment.Listener, ContactSuggestionHost, PopupWindowListener, ConfirmationDialogFragment.ConfirmationListener {

    /**
     * Implemented by the parent fragment, which onViewCreated casts to this type;
     * onSearchDataChanged carries the finished criteria, and onDismissSearch fires from onDismiss
     * on every dismissal.
     */
    interface SearchResultListener {
        fun onSearchDataChanged(filter: SearchCriteria?)
        fun onDismissSearch()
    }

    lateinit var binding: AdvancedSearchBindingBase
    lateinit var searchInput: ContactInputEditText
    lateinit var userSearchModel: UserSearchViewModel
    /**
     * The setter is renamed on the JVM because the property's generated setPresenter would clash
     * with the overridden setPresenter(SearchFilterView). The property is assigned in onCreate,
     * before onCreateView reads its selectedItems.
     */
    @set:JvmName("assignPresenter")
    lateinit var presenter: SearchFilterView
    /**
     * Given to userSearchModel as its search repository in onCreate.
     */
    lateinit var dataFactory: UserDataSource
    /**
     * Set in onViewCreated from parentFragment, so showOptions, onSearchSaved or onDismiss before
     * then would throw, because the property is lateinit.
     */
    lateinit var listener: SearchResultListener
    /**
     * Built by showItem. While it is non-null, back presses do not dismiss the dialog, and
     * onConfirmed reads its groupName.
     */
    var callOut: SolveDor? = null
    /**
     * The last popup reported while searchInput had no tag; clearSelection and onDestroyView
     * dismiss it.
     */
    var popup: PopupWindow? = null

    companion object {
        const val defaultFlag = 0
    }

    /** Text of the chosen filters (for example the date keys), or "none". */
    val selectionLabel: TextView
        get() = binding.root.findViewById<TextView>(R.id.advanced_search_selection_label)!!

    /**
     * Puts the known user names back as the input's suggestions, with the contact tokenizer, after
     * a tag lookup replaced them.
     */
    private fun showUserSuggestions() {
        // Returns quietly once detached, since requireContext below would throw.
        if (context == null) return
        @Suppress("UNCHECKED_CAST")
        searchInput.setAdapter(ContactAdapter(requireContext(), presenter.selectedItems as List<ContactItem>, null))
        // Needed because showItems installed a HashtagTokenizer together with its tag adapter.
        searchInput.updateTokenizer()
    }

    /** The toolbar's search action runs the search with what was entered. */
    private fun onToolbarItemClick(menuItem: MenuItem): Boolean {
        // Returning true consumes the click; any other menu item falls through as unhandled.
        if (menuItem.itemId == com.tallatia.tallatia.R.id.action_search) {
            presenter.onShowOptions()
            return true
        }
        return false
    }

    override fun showSummary() {
        // Skipped when detached; otherwise the adapter swap is posted to the UI thread whatever
        // thread calls this.
        if (activity != null) {
            activity!!.runOnUiThread { showUserSuggestions() }
        }
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            // Runs on every resume, and only when the dialog has a window.
            DialogWindowUtils.applyTabletDialogSize(requireContext(), dialog.window!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Initialize Dagger components
        val scrComponent = (requireActivity().application as Tallatia).getComponent() as AppComponent.ScreenComponent
        val appComponent = scrComponent.appComponent

        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()

        // The presenter must exist before onCreateView, which reads presenter.selectedItems, and
        // before onViewCreated passes it to initPresenter.
        presenter = AdvancedSearchPresenter(scrComponent.dalteVioRepositoryProvider.get(),
                scrComponent.organizationAccessCheckerProvider.get(), scrComponent.callOutListProvider.get(),
                scrComponent.itemListProvider.get(), scrComponent.callOutRepositoryProvider.get(),
                scrComponent.spacesRepositoryProvider.get())

        this.dataFactory = scrComponent.userDataSourceProvider.get()

        // Scoped to this fragment, so the same instance is returned for as long as the fragment
        // lives, across configuration changes.
        userSearchModel = ViewModelProvider(this).get(UserSearchViewModel::class.java)
        userSearchModel.userSearchRepo = dataFactory
        userSearchModel.contextKey = "search"
        registerViewModel(userSearchModel)
        setDispatchers(userSearchModel)

        // The cast holds here because presenter was just built as AdvancedSearchPresenter; search
        // results from the view model go straight to it.
        userSearchModel.resultsListener = presenter as AdvancedSearchPresenter
    }

    override fun showDialog() {
        selectionLabel.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        searchInput.refreshContacts()
    }

    override fun setVisible(visible: Boolean) {
        binding.fragmentAdvancedSearchWithinFolderLabel.isChecked = visible
    }

    override fun getSpansForContact(secondaryColor: Int, contactItem: ContactItem): List<ClickableSpan> {
        val spans: MutableList<ClickableSpan> = ArrayList<ClickableSpan>()
        // PublicProfile is checked first. Any other ContactItem type gets an empty list, so it
        // gets no span.
        if (contactItem is PublicProfile) {
            spans.add(PublicProfileSpan(secondaryColor, this, contactItem))
        } else if (contactItem is Member) {
            spans.add(MemberSpan(secondaryColor, this, contactItem))
        }
        return spans
    }

    override fun showEmpty() {
        binding.fragmentAdvancedSearchDivider2.visibility = View.VISIBLE
        binding.fragmentAdvancedSearchDivider3.visibility = View.VISIBLE
    }

    override fun showNext() {
        binding.fragmentAdvancedSearchDivider2.visibility = View.GONE
        binding.fragmentAdvancedSearchDivider3.visibility = View.GONE
    }

    override fun showError() {
        binding.fragmentAdvancedSearchWithinFolderLabel.visibility = View.GONE
    }

    override fun setPresenter(presenter: SearchFilterView) {
        this.presenter = presenter as SearchFilterView
    }

    override fun showDetails(organizationsList: OrganizationsList) {
        // The input is read into the filter first, so the child receives the typed query, contacts
        // and filter params along with the organizations.
        val searchData = presenter.getFilter()
        readInputIntoSearchData(searchData)
        val fragment = OrgSelectionFragment()
        val args = Bundle()
        args.putParcelable("parcel_orgs_list", organizationsList)
        args.putParcelable("key_search_data", searchData)
        fragment.arguments = args
        fragment.show(getChildFragmentManager(), OrgSelectionFragment::class.java.name)
    }

    override fun showItem(item: ItemGroup) {
        var anchorView: View? = null
        // Maps the call-out id to an anchor. The select-org id uses the second child of the tab
        // layout's first child, both done ids use the search view, and any other id gives null.
        anchorView = when (item.identifier) {
            "advanced_search_org_select_org_mobile" -> {
                (binding.tabLayout.getChildAt(0) as ViewGroup?)?.getChildAt(1)
            }
            "advanced_search_org_done_mobile", "advanced_search_done_mobile" -> {
                binding.userSearchView
            }
            else -> {
                null
            }
        }

        // Unknown ids or a missing tab view stop here, before isLoading is touched.
        if (anchorView == null) {
            Logger2.log("Guided CallOuts Logging: SolveDor NOT shown because anchorView == null; callOutId =" + item.identifier)
            return
        }

        // Only one call out is built while isLoading stays true; later calls just log.
        if (!presenter.isLoading) {

            presenter.isLoading = true

            val builder = SolveDor.Builder(requireContext())
            builder.setAnchorView(anchorView)
            builder.gravity = item.getGravity()
            builder.margin = item.getStepIndex()
            builder.overlayMargin = item.getHighlightPadding(resources)
            builder.verticalOffset = item.getAnchorMargin(resources)
            builder.setCallOut(item)

            builder.setDismissListener(SearchItemDismissListener(this, item))

            builder.setClickListeners(SearchItemActionListener(this, item))
            callOut = builder.build()
            callOut?.show()

            Logger2.log("Guided CallOuts Logging: Guided CallOut in AdvancedSearch is shown!")
        }
        else
            Logger2.log("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in AdvancedSearch")
    }

    override fun setSelected(selected: Boolean) {
        // Does nothing if the toolbar menu lacks the search item.
        val item: MenuItem? = binding.fragmentAdvancedSearchToolbar.menu.findItem(com.tallatia.tallatia.R.id.action_search)
        if (item != null) {
            item.setEnabled(selected)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), com.tallatia.tallatia.R.style.Theme_App_FullScreenOnPhoneDialogOnTablet) {
            override fun onBackPressed() {
                // Back press will do nothing if a call out is being shown. User needs to cancel the
                // call out.
                if (callOut == null) {
                    this@AdvancedSearchFragment.dismiss()
                }
            }
        }
    }

    override fun updateItem(organizationsList: OrganizationsList, tabIndex: Int, searchData: SearchCriteria) {
        val context = binding.tabLayout.context
        presenter.getFilter()
        // Replaces the tab data that setupTabs bound with an empty organization list.
        // executePendingBindings applies the change now rather than on the next frame.
        binding.setListState(TabPagerAdapter(context, organizationsList, tabIndex, searchData))
        binding.executePendingBindings()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_advanced_search, container, false)

        val contactFrameSpacing: Int = resources.getDimensionPixelOffset(com.tallatia.tallatia.R.dimen.fragment_comments_drop_down_edge_margin)
        val windowWidth: Int = requireContext().applicationContext.resources.displayMetrics.widthPixels
        // Tablets show a sized dialog, so its width is used; phones use the full display width.
        val width: Int = if (resources.getBoolean(R.bool.is_tablet_device)) {
            DialogWindowUtils.getDialogWidth(requireContext())
        } else {
            windowWidth
        }
        searchInput = binding.userSearchView.editText
        searchInput.setHint(com.tallatia.tallatia.R.string.hint_search_tallatia)
        // The drop-down spans the width minus one edge margin on each side and is shifted right by
        // one margin. For example, a width of 1080 px and a margin of 24 px give a 1032 px
        // drop-down starting at 24 px.
        searchInput.dropDownWidth = width - contactFrameSpacing * 2
        searchInput.dropDownHorizontalOffset = contactFrameSpacing
        searchInput.defaultInvalidColor = ContextCompat.getColor(requireContext(), com.tallatia.tallatia.R.color.text)
        // Starts with the contact adapter; showItems may later swap in a tag list.
        searchInput.setAdapter(ContactAdapter(requireContext(), presenter.selectedItems as List<ContactItem>, null))
        searchInput.listener = this
        searchInput.setSupportsUsername(true)
        searchInput.findInvalidEntries = false
        searchInput.findInvalidMentionsWithIdentifier = true
        searchInput.getIdentifiersList().add("@")
        binding.userSearchView.updateSearchState(false)
        // Search view events go to the view model, which relays results to the presenter through
        // resultsListener.
        binding.userSearchView.listener = userSearchModel
        // react to text changes in the search input
        disposables.add(searchInput.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { text -> presenter.showMessage(text.toString()) })

        // The text subscription above lives in disposables. Its 200 ms debounce means that typing
        // "abc" within 200 ms produces a single showMessage("abc"), and text set in code goes
        // through the same path.
        return binding.root
    }

    override fun showItems(mentions: ArrayList<String>) {
        if (context != null) {
            // Swaps in a plain tag list and a HashtagTokenizer in place of the contact adapter;
            // showUserSuggestions reverses this.
            searchInput.setAdapter(ArrayAdapter<String>(context!!, com.tallatia.tallatia.R.layout.list_item_tag, mentions))
            searchInput.setTokenizer(HashtagTokenizer())
            (searchInput.adapter as ArrayAdapter<*>).notifyDataSetChanged()
            // The drop-down opens only for a non-empty list.
            if (AppUtils.isNotEmpty(mentions)) searchInput.showDropDown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds this view to the presenter with the screen repository; this relies on onCreate
        // having created the presenter.
        initPresenter(this, presenter,
                ((requireActivity().application as Tallatia)
                        .getComponent() as AppComponent.ScreenComponent).getRepository())

        //setting hashTag btn
        binding.hashTag.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val start = binding.userSearchView.editText.selectionStart
                val end = binding.userSearchView.editText.selectionEnd
                // A selection is replaced by "#", and min and max handle backward selections, so
                // start 7 and end 3 replace characters 3 to 7. With no selection, "#" goes at the
                // cursor, and a negative start appends it at the end.
                if (start != end) {
                    binding.userSearchView.editText.text.replace(minOf(start, end), maxOf(start, end), "#")
                } else if (start >= 0) { // Insert # at current position
                    binding.userSearchView.editText.text.insert(start, "#")
                } else {
                    binding.userSearchView.editText.text.insert(binding.userSearchView.editText.text.length, "#")
                }
            }
        })
        userSearchModel.isSearching.observe(viewLifecycleOwner, FragmentActionObserver(10, this))
        binding.setItemState(presenter)//binding the variable to retrieve data from presenter
        // Throws unless the dialog is hosted by a parent fragment that implements
        // SearchResultListener.
        listener = parentFragment as SearchResultListener //setting listener
        binding.fragmentAdvancedSearchToolbar.setNavigationOnClickListener(ClickActionListener(10, this))
        binding.fragmentAdvancedSearchToolbar.setOnMenuItemClickListener { menuItem -> onToolbarItemClick(menuItem) }

        val savedData = arguments
        // Applies the caller's criteria only on first creation, not when restoring from saved
        // state.
        if (savedData != null && savedInstanceState == null) {
            presenter.setFilter(savedData.getParcelable<SearchCriteria>("key_search_data"))
        }

        setupTabs()

        // The lambda ignores both arguments; the presenter can read the new state through
        // isChecked().
        binding.fragmentAdvancedSearchWithinFolderLabel.setOnCheckedChangeListener { _, _ -> presenter.saveFilter(presenter.getFilter()) }
    }

    /**
     * method to initialize tabs .
     */
    private fun setupTabs() {
        val context = binding.tabLayout.context
        // Starts with an empty organization list; updateItem later binds the real one.
        val orgsList = OrganizationsList(ArrayList())
        val tabIndex = presenter.getSortOrder()
        val searchData = presenter.getSavedFilter()
        presenter.getFilter()
        binding.setListState(TabPagerAdapter(context, orgsList, tabIndex, searchData))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tags the input so that the next popup reported through showPopup or
                // onPopupDisplayed is dismissed rather than kept.
                searchInput.setTag("changing_tab")
                presenter.showCount(tab.position)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun isChecked(): Boolean {
        return binding.fragmentAdvancedSearchWithinFolderLabel.isChecked
    }

    override val selectedContacts: HashSet<ContactItem>
        get() = HashSet(presenter.selectedItems as List<ContactItem>)

    fun readInputIntoSearchData(filter: SearchCriteria) {
        // Overwrites four fields of the passed filter in place, and a null text becomes an empty
        // query. Callers pass the presenter's filter just before handing it on.
        filter.query = if (searchInput.text != null) searchInput.text.toString() else ""

        filter.hasFilter = presenter.hasFilter()
        filter.filterParams = presenter.getFilterParams()
        filter.validContacts = searchInput.getValidContacts()
    }

    override fun createSpan(secondaryColor: Int, name: String?): ClickableSpan? {
        return null
    }

    override fun navigateBack() {
        hideKeyboard()
        // The same Bundle is written with the current criteria and then given to
        // SelectDateFragment, so both fragments hold it. With no arguments, the child gets null.
        val bundle: Bundle? = arguments
        if (bundle != null) {
            val filter: SearchCriteria = presenter.getFilter()
            readInputIntoSearchData(filter)
            bundle.putParcelable("key_search_data", filter)
        }
        val nextFragment = SelectDateFragment()
        nextFragment.arguments = bundle

        nextFragment.show(getChildFragmentManager(), SelectDateFragment::class.java.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismiss any call out views when
        // the Fragment is shut down
        if (callOut != null) {
            // Dismissed together with the view, so neither the call out nor the popup outlives the
            // dialog's views.
            callOut!!.dismiss()
        }
        if (popup != null) {
            popup!!.dismiss()
        }
    }

    override fun hideOptions() {
        // Three cases from the saved filter: an owner sets the user token, otherwise a set filter
        // builds a Folder2 from folderId with an empty name, and otherwise both values are
        // cleared. updateSearchState is true only in the first two cases.
        if (presenter.getSavedFilter().owner != null) {
            userSearchModel.currentUserToken = presenter.getSavedFilter().owner!!.token
            binding.userSearchView.updateSearchState(true)
        } else if (presenter.getSavedFilter().hasFilter) {
            userSearchModel.currentUser = Folder2.create("", presenter.getSavedFilter().folderId)
            binding.userSearchView.updateSearchState(true)
        } else {
            binding.userSearchView.updateSearchState(false)
            userSearchModel.currentUserToken = null
            userSearchModel.currentUser = null
        }

    }

    override fun showOptions() {
        val filter = presenter.getFilter()
        readInputIntoSearchData(filter)
        listener.onSearchDataChanged(filter)
        dismiss()
    }

    override fun showRefresh() {
        // Negative indices, such as -1 when there is no cursor, are clamped to 0, so "@" goes at
        // the start; a selection is replaced by "@".
        val start = Math.max(searchInput.getSelectionStart(), 0)
        val end = Math.max(searchInput.getSelectionEnd(), 0)
        searchInput.getText()
                .replace(Math.min(start, end), Math.max(start, end),
                        "@", 0, 1)
    }

    override fun clearSelection() {
        if (popup != null) {
            popup!!.dismiss()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            binding.fragmentAdvancedSearchWithinFolderLabel.visibility = View.VISIBLE
        } else {
            binding.fragmentAdvancedSearchWithinFolderLabel.visibility = View.GONE
        }
    }

    override fun dismissSearch() {
        dismiss()
    }

    override fun showPopup(window: PopupWindow?) {
        // A non-null tag, set by a tab change or by showSubtitle, marks this popup as unwanted, so
        // it is dismissed and the tag is cleared, which drops only one popup. Otherwise the popup
        // is kept for later dismissal.
        if (searchInput.getTag() != null && window != null) {
            window.dismiss()
            searchInput.setTag(null)
        } else {
            popup = window
        }
    }

    override fun isEmailAllowed(allowed: String): Boolean {
        return false
    }

    override fun onPopupDisplayed(window: PopupWindow?) {
        // Follows the same rule as showPopup.
        if (searchInput.getTag() != null && window != null) {
            window.dismiss()
            searchInput.setTag(null)
        } else {
            popup = window
        }
    }

    override fun dismissView() {
        // Acts only if a call out has been built.
        if (callOut != null) {
            callOut!!.resumePolling()
            callOut!!.dismiss()
        }
    }

    override fun createContactMenu(contact: ContactItem, anchor: View): AvatarPopupWindow? {
        return null
    }

    override fun getTheme(): Int {
        return com.tallatia.tallatia.R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    override fun onConfirmed(requestCode: Int) {
        when (requestCode) {
            // 36 is the request code that hideDialog sends, so confirming that dialog sets the
            // query from the call out's groupName. Other codes are ignored.
            36 -> if (callOut != null) {
                presenter.setQuery(callOut!!.callOut.groupName)
            }
        }
    }

    /**
     * Declining leaves the call out in place.
     */
    override fun onDeclined(requestCode: Int) {}

    override fun hideDialog() {
        val title = resources.getString(R.string.label_guided_call_out_cancel_tutorial)
        val positiveButtonLabel = getString(R.string.label_guided_call_out_cancel)
        val negativeButtonLabel = getString(R.string.label_guided_call_out_resume_tutorial)
        val message = getString(R.string.label_cancel_tutorial_dialog_description)
        val data = ConfirmDialogData()
        data.title = title
        data.header = ""
        data.message = message
        data.footerText = ""
        data.positiveButtonText = positiveButtonLabel
        data.negativeButtonText = negativeButtonLabel
        data.iconResId = -1
        data.themeResId = R.color.guided_call_out_cancel_tutorial_text_color

        val fragment = ConfirmationDialogFragment()
        val args = Bundle()
        args.putParcelable("ConfirmationData", data)
        args.putInt("RequestCode", 36)
        fragment.arguments = args
        // Shown through the child fragment manager with request code 36, which onConfirmed matches
        // when the answer comes back through ConfirmationListener.
        fragment.show(getChildFragmentManager(), ConfirmationDialogFragment::class.java.name)
    }

    override fun onSearchChanged(filter: SearchCriteria) {
        presenter.saveFilter(filter)
    }

    override fun onSearchSaved(data: SearchCriteria) {
        // The listener gets the data first. dismiss then triggers onDismiss, so the parent also
        // receives onDismissSearch afterwards.
        listener.onSearchDataChanged(data)
        dismiss()
    }

    override fun setPosition(position: Int) {
        // Throws if the position has no tab.
        binding.tabLayout.getTabAt(position)!!.select()
    }

    override fun showTitle(label: String?) {
        // A null or empty label shows the "none" string resource; any other label is formatted
        // first.
        if (AppUtils.isEmpty(label)) {
            selectionLabel.setText(R.string.label_activity_item_info_none)
        } else {
            selectionLabel.setText(LabelFormatter.format(resources, label))
        }
    }

    override fun showSubtitle(text: String?) {
        // Tagging first means the next popup reported is dismissed. The cursor then moves to the
        // end of the new text.
        searchInput.setTag("updating_text")
        searchInput.setText(text)
        searchInput.setSelection(searchInput.text.length)
        searchInput.requestFocus()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The parent is notified before the base class finishes dismissing.
        listener.onDismissSearch()
        super.onDismiss(dialog)
    }
}
