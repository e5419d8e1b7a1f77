/*
 * Shows a dialog where the user picks how a folder organizes itself, either from three fixed
 * options or from a precision choice under tagsLayout. Clicking an option only changes selection
 * state; the toolbar's organize action copies that state into the view model's organizeMethod and
 * calls isSofAction. The fragment then reacts to the view model's LiveData: flagStates drives
 * progress, errors become messages, and dismissEvent or confirmEvent notify a parent implementing
 * SofActionListener before the dialog closes.
 */
package app.model.sof

import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.folder.undo.OrganizeRepository
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel
import app.databinding.SofFragmentBinding
import javax.inject.Inject
import util.AppUtils.createLinkItemWithTitle
import util.AppUtils.hasMatchingEntry
import util.AppUtils.tintDrawable

/**
 * Fragment displaying self-organizing folder options
 *
 *
 */
class SofDialogFragment : BaseDialogFragment() , SofPrecisionListener{

    lateinit var viewModel: SofViewModel

    lateinit var binding: SofFragmentBinding

    /**
     * When set, it is dismissed after a precision pick and when the view is destroyed.
     */
    var popupWindow: PopupWindow? = null
    /****
     * Injected through the app component
     */

    @Inject lateinit var sofRepo: OrganizeRepository

    /**
     * Stores the precision type as sortMode, shows the chosen label in ownerView and leaves
     * tagsLayout as the only selected option, so selectedOrganizeMethod then returns "time".
     */
    override fun onPrecisionSelected(textView: AppCompatTextView, precisionType: String) {
        viewModel.sortMode = precisionType
        binding.ownerView.text = textView.text.toString()
        clearOptions()
        binding.tagsLayout.isSelected = true
        if (popupWindow != null)
            popupWindow!!.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_App_Sof)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SofViewModel::class.java)

        // Injection must run before sofRepo is handed to the view model, because reading the
        // lateinit field earlier throws.
        val appComponent = (requireActivity().application as Tallatia).component
        appComponent.inject(this)

        setDispatchers(viewModel)
        lifecycle.addObserver(viewModel)

        viewModel.sofRepo = sofRepo

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = SofFragmentBinding.inflate(inflater, container, false)
        binding.setSofViewModel(viewModel)
        // The folder comes from the view model's parcelFolder and may be null.
        binding.setSofItem(SofOptionsArgs(requireContext(), viewModel.parcelFolder))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if(popupWindow != null)
            popupWindow!!.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Only tablets get a resized dialog; other devices keep the theme's layout.
        if (resources.getBoolean(R.bool.is_tablet_device)) {
            val widthRatioValue = TypedValue()
            // Both dimens are read as plain floats and used as ratios of the screen size, not as
            // pixel sizes.
            resources.getValue(R.dimen.sof_dialog_width, widthRatioValue, true)
            val heightRatioValue = TypedValue()
            resources.getValue(R.dimen.sof_dialog_height, heightRatioValue, true)

            // Width is a fraction of the screen width, height is kept as it is
            val width = widthRatioValue.float
            val widthActivity = activity
            val widthWindow = dialog?.window
            if (widthActivity != null && widthWindow != null) {
                val metrics = DisplayMetrics()
                widthActivity.windowManager.defaultDisplay.getMetrics(metrics)
                val params = WindowManager.LayoutParams()
                params.copyFrom(widthWindow.attributes)
                // For example, a 1200 px wide screen with a 0.6 ratio gives a 720 px window width.
                widthWindow.setLayout((metrics.widthPixels * width).toInt(), params.height)
            }

            // Height is a fraction of the screen height, width is kept as it is
            val height = heightRatioValue.float
            val heightActivity = activity
            val heightWindow = dialog?.window
            if (heightActivity != null && heightWindow != null) {
                val metrics = DisplayMetrics()
                heightActivity.windowManager.defaultDisplay.getMetrics(metrics)
                val params = WindowManager.LayoutParams()
                // The attributes are copied after the width was set, so params.width carries the
                // new width and only the height changes.
                params.copyFrom(heightWindow.attributes)
                heightWindow.setLayout(params.width, (metrics.heightPixels * height).toInt())
            }
        }
    }

    fun selectOption(textView: AppCompatTextView) {
        // Clearing first keeps at most one option selected.
        clearOptions()
        textView.isSelected = true
        val checkIcon = ContextCompat.getDrawable(textView.context, R.drawable.check_standard)
        tintDrawable(checkIcon, ContextCompat.getColor(requireContext(), R.color.icon_color))
        // Index 0 of the relative drawables is the start icon, which is kept; the check goes in
        // the end slot, and the top and bottom slots are cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(textView.compoundDrawablesRelative[0], null, checkIcon, null)
    }

    fun clearOptions(){
        // All four options are deselected, but only the three fixed ones lose their end icon.
        binding.autoOrganize.isSelected = false
        binding.byItemType.isSelected = false
        binding.byCreator.isSelected = false
        binding.tagsLayout.isSelected = false
        binding.autoOrganize.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.autoOrganize.compoundDrawablesRelative[0], null, null, null)
        binding.byItemType.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.byItemType.compoundDrawablesRelative[0], null, null, null)
        binding.byCreator.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.byCreator.compoundDrawablesRelative[0], null, null, null)
        // Forces the binding to re-evaluate its expressions so the layout reflects the cleared
        // selection.
        binding.invalidateAll()
    }

    /** The organize option currently selected on the screen (see [SofViewModel.organizeMethod]). */
    fun selectedOrganizeMethod(): String? = when {
        // Checks run in this order, so if several options were selected the first match wins; null
        // means nothing is selected.
        binding.autoOrganize.isSelected -> "smart"
        binding.byItemType.isSelected -> "type"
        binding.byCreator.isSelected -> "creator"
        binding.tagsLayout.isSelected -> "time"
        else -> null
    }

    /**
     * Closes the dialog: [hideKeyboardFirst] hides the soft keyboard before, [allowingStateLoss]
     * dismisses even after the host saved its state.
     */
    fun navigateBack(allowingStateLoss: Boolean, hideKeyboardFirst: Boolean) {
        if (hideKeyboardFirst) hideKeyboard()
        if (allowingStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.sizeView.text = Html.fromHtml(resources.getString(R.string.label_self_organizing_options_header))
        binding.toolbar.setNavigationOnClickListener { clickView: View? -> navigateBack(false,false) }
        // Returns false so the click is not consumed; only ENTER_PROCESS starts the organize
        // action.
        // The toolbar's one action starts organizing with the picked option.
        binding.toolbar.menu.add(android.view.Menu.NONE, ItemActionConstants.ENTER_PROCESS, android.view.Menu.NONE, R.string.menu_organize)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        binding.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (ItemActionConstants.ENTER_PROCESS == item.itemId) {
                // organizeMethod is set before isSofAction is called, so the call sees the current
                // pick, which may be null.
                viewModel.organizeMethod = selectedOrganizeMethod()
                viewModel.isSofAction()
            }
            false
        }
        binding.autoOrganize.setOnClickListener { v: View-> selectOption((v as AppCompatTextView)) }
        binding.byCreator.setOnClickListener { v: View-> selectOption((v as AppCompatTextView)) }
        binding.byItemType.setOnClickListener { v: View-> selectOption((v as AppCompatTextView)) }
        // tagsLayout does not select itself. It opens the precision dialog with this fragment as
        // listener, and the selection happens in onPrecisionSelected.
        binding.tagsLayout.setOnClickListener { v: View-> precisionUtils().showOwnerPrecisionDialog(requireContext(), binding.ownerView, binding.tagsLayout, this@SofDialogFragment) }
        binding.ownerView.tag = viewModel.sortMode
        // flagStates is true while an organize request runs, so progress shows for its duration.
        viewModel.flagStates.observe(viewLifecycleOwner, Observer { setProgressVisible(it) })
        viewModel.errors.observe(viewLifecycleOwner, Observer { error ->
            if(hasMatchingEntry(error, getString(R.string.label_http_error_fallback_message))) {
                showError(createLinkItemWithTitle(getString(R.string.problem_generic_self_organizing_folders), getString(R.string.label_generic_resolution)))
            } else
                showError(error)
        })
        // dismissEvent follows a successful organize. A parent implementing SofActionListener is
        // told the change was applied before the dialog closes.
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            if(parentFragment is SofActionListener)
                (parentFragment as SofActionListener).onSofApplied()
            navigateBack(false,false)
        })
        // confirmEvent also closes the dialog, but reports onSofDismissed instead.
        viewModel.confirmEvent.observe(viewLifecycleOwner, Observer {
            if(parentFragment is SofActionListener)
                (parentFragment as SofActionListener).onSofDismissed()
            navigateBack(false,false) })
    }

}
