/*
 * Shows the help menu either as a dialog or embedded in another screen, and switches theme,
 * background and sizing on whether dialog is null. onCreate fetches the analytics tracker from the
 * application's component, onCreateView builds the bound layout and the Compose menu, and
 * onViewCreated logs that the menu opened. The tracker must be set in onCreate before
 * onViewCreated reads it.
 */
package app.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import util.AppUtils
import app.databinding.HelpFragmentBinding2
import app.di.AppComponent
import app.ui.util.ColorResolver
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseBottomSheetFragment

/**
 * The 'Help Menu' screen, shown either as a dialog or embedded in another screen.
 */
class HelpFragment : BaseBottomSheetFragment() {

    lateinit var firebaseTracker: AnalyticsTracker

    companion object {
        const val FLAG_DEFAULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both casts throw ClassCastException if the application or its component is of another
        // type.
        val appComponent =
            (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        firebaseTracker = appComponent.appComponent.analyticsTrackerProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (dialog == null) {
            // Not shown as a dialog: use the dual-pane theme
            requireContext().theme.applyStyle(R.style.Theme_App_MyInfo_DualPane, true)
        }

        // Inflated after the theme change above, so when embedded the views resolve their
        // attributes against the dual-pane style.
        val binding = HelpFragmentBinding2.inflate(inflater, container, false)

        if (dialog != null) {
            binding.rootLayout.background = context?.run {
                ColorResolver.getDrawable(
                    this,
                    R.drawable.drawable_menu_background_rounded_corners_dialog_background_color
                )
            }
            // In a dialog the Compose view sizes to its content instead of its layout height.
            binding.composeView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val layoutParams = binding.composeView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = AppUtils.dpToPx(10f)
            binding.toolbar.setNavigationOnClickListener { dismiss() }
        }

        // The model and the Compose menu get the same dialog flag, so both render for the same
        // mode.
        val avatarModel = HelpMenuItem(dialog != null, requireContext())
        binding.viewModel = avatarModel

        binding.composeView.setContent {
            HelpMenu(dialog != null, SearchQueryListener(this))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is sent with no parameters and is skipped entirely while tracking is disabled.
        if (!firebaseTracker.disabled) {
            firebaseTracker.analytics.logEvent("help_open", null)
        }
    }
}
