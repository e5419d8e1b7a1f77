/*
 * Dialog fragment where the user picks a layout through two tabs. onCreateView pulls dependencies
 * from the application's component, builds the ChangeLayoutViewModel, finds a ChangeLayoutListener
 * and inflates the binding. onViewCreated relies on those lateinit fields, so it must run after
 * onCreateView. A tab change writes "user" or "folder" into the view model's layoutUrl and fires
 * refreshTrigger. Four view-model streams are handed to coded observers that last as long as the
 * dialog's view.
 */
package app.dialogs3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.changelayout.ChangeLayoutViewModel
import com.google.android.material.tabs.TabLayout
import app.shortcut.decor.DialogObserver
import app.shortcut.decor.ObjectObserver
import app.shortcut.decor.ObserverDispatcher
import app.shortcut.decor.UiEventObserver
import app.databinding.ChangeLayoutBinding
import app.di.AppComponent
import analytics.AnalyticsTracker

open class ChangeLayoutDialog : BaseDialogFragment() {

    companion object {
        private const val defaultTab = 0
    }

    lateinit var repository: AnalyticsTracker
    lateinit var binding: ChangeLayoutBinding
    lateinit var viewModel: ChangeLayoutViewModel
    lateinit var listener: ChangeLayoutListener


    /**
     * Provides a way for the parent fragment and or listener to know when a Layout is selected.
     * Implementors need to define how the data moded is handled
     */
    interface ChangeLayoutListener {
        fun onChangeLayoutSelected(layoutUrl: String, sortBy: String)
    }


    override fun getTheme() = R.style.Theme_App_Dialog_Alert

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The application's component is cast to AppComponent.ScreenComponent, and any other
        // component type ends in a ClassCastException.
        val component = ((requireActivity().application as Tallatia).component as AppComponent.ScreenComponent).appComponent
        viewModelFactory = component.userProvider.get()

        component.sessionManagerProvider.get()
        analyticsTracker = component.accountRepositoryProvider.get()
        repository = component.accountRepositoryProvider.get()
        viewModel = ViewModelProvider(this).get(ChangeLayoutViewModel::class.java)
        viewModel.firebaseTracker = repository
        registerViewModel(viewModel)

        // The parent fragment wins over the activity when both implement the listener. A dialog
        // hosted by neither fails here, at creation, rather than later when the lateinit listener
        // is first read.
        when {
            parentFragment is ChangeLayoutListener ->
                listener = parentFragment as ChangeLayoutListener
            activity is ChangeLayoutListener ->
                listener = activity as ChangeLayoutListener
            else -> throw IllegalStateException("The view needs to implement ChangeLayoutDialog.ChangeLayoutDialogListener")
        }

        binding = ChangeLayoutBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // arguments must be set before the dialog is shown, because !! throws on null; a missing
        // key reads as false.
        val showGalleryOption = arguments!!.getBoolean("Key_show_Gallery_view_option")
        val isSuggestionsVisible = arguments!!.getBoolean("Key_is_suggestions_visible")
        // The label is hidden when either flag is true. For example, a false gallery option with
        // suggestions visible still hides it.
        when {
            showGalleryOption || isSuggestionsVisible -> {
                binding.label1.visibility = View.GONE
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A position other than 0 or 1 keeps the previous layoutUrl but still fires
                // refreshTrigger below.
                when (tab.position) {
                    0 -> viewModel.layoutUrl = "user"
                    1 -> viewModel.layoutUrl = "folder"
                }


                viewModel.refreshTrigger.setValue(null)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not pile up duplicates.
        viewModel.refreshTrigger.observe(viewLifecycleOwner, UiEventObserver(10, this@ChangeLayoutDialog))
        viewModel.visibilityState.observe(viewLifecycleOwner, DialogObserver(14, this@ChangeLayoutDialog))
        viewModel.layoutStyleEvent.observe(viewLifecycleOwner, ObserverDispatcher(15, this@ChangeLayoutDialog))
        viewModel.resetEvent.observe(viewLifecycleOwner, ObjectObserver(9, this@ChangeLayoutDialog))
    }

}
