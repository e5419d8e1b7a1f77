package advancedsearch

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ToolbarTextBinding
import app.di.AppComponent
import app.search3.FolderPickerView
import app.search3.FolderSelectionView
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment
import com.tallatia.tallatia.app.presentation.features.search.advancedsearch.presenters.SelectDatePresenter
import com.tallatia.tallatia.app.presentation.features.search.advancedsearch.ui.OrgSelectionFragment
import search.SearchCriteria
import util.AppUtils

/**
 * The date filter of the advanced search: five presets (today, yesterday, past 7, 14 and 30 days),
 * each a label with a check mark, and a custom range with a start and an end date picked in date
 * pickers. The current search data comes in the arguments ("key_search_data"); closing the screen
 * hands the data with the chosen dates back to the parent through OrgSelectionFragment.Listener.
 *
 * Rows of fragment_select_date (the binding routes their clicks to the presenter): statusText /
 * avatarImage today, footerText / menuImage yesterday, ownerText / moreIcon past 7 days,
 * subtitleText / shareIcon past 14 days, counterText / starIcon past 30 days, titleText clears the
 * custom range, dateText / buttonText the start date, hintText / linkText the end date.
 */
class SelectDateFragment : MvpDialogFragment<FolderSelectionView, FolderPickerView>(), FolderSelectionView {

    @set:JvmName("assignPresenter")
    lateinit var presenter: FolderPickerView

    lateinit var binding: ToolbarTextBinding

    /** Set by the presenter once the selection may be applied; closing then reports it. */
    var canApply = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SelectDatePresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_date, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setTitle(R.string.label_select_date)
        binding.toolbar.setNavigationOnClickListener { applySelection() }
        binding.statusText.setText(R.string.label_today)
        binding.footerText.setText(R.string.label_yesterday)
        binding.ownerText.setText(R.string.label_past_7_days)
        binding.subtitleText.setText(R.string.label_past_14_days)
        binding.counterText.setText(R.string.label_past_30_days)
        binding.titleText.setText(R.string.label_clear)
        binding.dateText.setText(R.string.label_start_date)
        binding.hintText.setText(R.string.label_end_date)
        for (check in listOf(binding.avatarImage, binding.menuImage, binding.moreIcon, binding.shareIcon, binding.starIcon)) {
            check.setImageResource(R.drawable.check_standard)
            check.visibility = View.INVISIBLE
        }
        showCustomDate(binding.buttonText, null)
        showCustomDate(binding.linkText, null)
        binding.titleText.visibility = View.GONE
        // Attached once the rows exist: a presenter kept across recreation redraws them at once.
        val component = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        initPresenter(this, presenter, component.settingsStore())
        binding.setToolbarState(presenter)
        // The search data is handed over only on first creation; a restored presenter keeps its own.
        if (savedInstanceState == null) {
            presenter.setFilter(arguments?.getParcelable("key_search_data") ?: SearchCriteria())
        }
        binding.executePendingBindings()
    }

    override fun setPresenter(presenter: FolderPickerView) {
        this.presenter = presenter
    }

    /** Hands the search data with the chosen dates to the parent (when it may be applied) and closes. */
    fun applySelection() {
        if (canApply) {
            (parentFragment as? OrgSelectionFragment.Listener)?.onSearchChanged(presenter.folder)
        }
        dismiss()
    }

    private fun setChecked(check: ImageView, checked: Boolean) {
        check.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    private fun showCustomDate(valueView: TextView, text: String?) {
        valueView.text = text ?: ""
        valueView.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    /**
     * Opens a date picker on the given "yyyy/MM/dd" date (today when blank), limited to the given
     * bounds; the picked date goes to the presenter under key.
     */
    private fun openDatePicker(key: String, current: String, minDate: String?, maxDate: String?) {
        var year = presenter.selectedCount
        var month = presenter.folderCount - 1
        var day = presenter.position
        if (AppUtils.isNotBlank(current)) {
            val parts = current.split("/")
            year = parts[0].toInt()
            month = parts[1].toInt() - 1
            day = parts[2].toInt()
        }
        val dialog = DatePickerDialog(requireContext(), { _, pickedYear, pickedMonth, pickedDay ->
            // The picker counts months from 0, the presenter from 1.
            presenter.setDate(pickedYear, pickedMonth + 1, pickedDay, key)
        }, year, month, day)
        if (AppUtils.isNotBlank(minDate)) {
            dialog.datePicker.minDate = presenter.getIdByName(minDate!!)
        }
        if (AppUtils.isNotBlank(maxDate)) {
            dialog.datePicker.maxDate = presenter.getIdByName(maxDate!!)
        }
        dialog.show()
    }

    /** Today is selected. */
    override fun showSubmit() = setChecked(binding.avatarImage, true)

    /** Today is not selected. */
    override fun showNoResults() = setChecked(binding.avatarImage, false)

    /** Today is selected (the counterpart of showNoResults). */
    override fun hideNoResults() = setChecked(binding.avatarImage, true)

    /** Yesterday is selected. */
    override fun onItemsChanged() = setChecked(binding.menuImage, true)

    /** Yesterday is not selected. */
    override fun onClearAll() = setChecked(binding.menuImage, false)

    /** The past 7 days are selected. */
    override fun clearSelectionState() = setChecked(binding.moreIcon, true)

    /** The past 7 days are not selected. */
    override fun showLimitReached() = setChecked(binding.moreIcon, false)

    /** The past 14 days are selected. */
    override fun onLoadComplete() = setChecked(binding.shareIcon, true)

    /** The past 14 days are not selected. */
    override fun showPermissionDenied() = setChecked(binding.shareIcon, false)

    /** The past 30 days are selected. */
    override fun onSaveFailed() = setChecked(binding.starIcon, true)

    /** The past 30 days are not selected. */
    override fun openPicker() = setChecked(binding.starIcon, false)

    /** A custom date is set: the row that clears the custom range shows. */
    override fun onRetry() {
        binding.titleText.visibility = View.VISIBLE
    }

    /** The custom range is cleared: its clear row hides. */
    override fun dismissKeyboard() {
        binding.titleText.visibility = View.GONE
    }

    /** A start date is set; its text follows in setSearchText. */
    override fun showDeleteDialog() {
        binding.buttonText.visibility = View.VISIBLE
    }

    override fun setSearchText(query: String?) = showCustomDate(binding.buttonText, query ?: "")

    /** The start date is cleared. */
    override fun onCancel() = showCustomDate(binding.buttonText, null)

    /** An end date is set; its text follows in showTitleError. */
    override fun showTutorial() {
        binding.linkText.visibility = View.VISIBLE
    }

    override fun showTitleError(msg: String?) = showCustomDate(binding.linkText, msg ?: "")

    /** The end date is cleared. */
    override fun showEmptyMessage() = showCustomDate(binding.linkText, null)

    /** Picks the start date, no later than the end date. */
    override fun showValidationError(title: String, message: String) =
        openDatePicker("key_start_date", title, null, message)

    /** Picks the end date, no earlier than the start date. */
    override fun showWarning(folderName: String, selection: String) =
        openDatePicker("key_end_date", folderName, selection, null)

    override fun setAllSelected(selected: Boolean) {
        canApply = selected
    }

    override fun enableSave() {
        canApply = true
    }

    /** Rebinds the rows to the presenter, whose state the checks and dates already show. */
    override fun refreshScreen() {
        binding.setToolbarState(presenter)
        binding.executePendingBindings()
    }
}
