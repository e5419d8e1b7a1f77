/*
 * Dialog fragment that hosts the Compose streaks screen and, on tablets, resizes its window to a
 * share of the screen. onCreate gets the view model and passes it to the base class for
 * schedulers, dispatchers and registration, before onCreateView builds the ComposeView around it.
 * onViewCreated sends the view model's two error streams to the base class's error display and its
 * flag states to the progress indicator. Any emission on streakEvents closes the dialog.
 */
package app.presentation.streaks

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.streaks.StreaksViewModel

class StreaksDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreate, which runs before onCreateView and onViewCreated read it.
     */
    lateinit var viewModel: StreaksViewModel

    override fun getTheme(): Int {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned after a configuration change.
        viewModel = ViewModelProvider(this).get(StreaksViewModel::class.java)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        registerViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                StreaksScreen(viewModel = viewModel)
            }
        }

        return composeView
    }

    override fun onStart() {
        super.onStart()
        val resources = resources
        // Only tablet resources resize the window; on phones the theme's size stays as it is.
        if (resources.getBoolean(R.bool.is_tablet_device)) {
            val dlg: Dialog? = dialog
            if (dlg != null) {
                val window: Window? = dlg.window
                if (window != null) {
                    // With no context the method returns without resizing the window.
                    val context: Context = context ?: return

                    val width: Int
                    val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
                    val size = Point()
                    defaultDisplay.getSize(size)
                    val screenWidth = size.x
                    @Suppress("ConstantConditionIf")
                    width = (screenWidth * if (context.resources.getBoolean(R.bool.is_portrait)) 0.60 else 0.50).toInt()

                    val height: Int
                    val defaultDisplay_ = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
                    val size_ = Point()
                    defaultDisplay_.getSize(size_)
                    val screenHeight = size_.y
                    // Height checks the configuration's orientation, not is_portrait. Example:
                    // with a 1200 px screen height, portrait gives 840 px, and landscape with a 50
                    // px status bar gives (1200 - 50) * 0.95 = 1092 px.
                    height = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        (screenHeight * 0.70).toInt()
                    } else {
                        // Leave out the height of the status bar.
                        val statusBarHeightId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                        ((screenHeight - if (statusBarHeightId > 0) context.resources.getDimensionPixelSize(statusBarHeightId) else 0) * 0.95).toInt()
                    }

                    window.setLayout(width, height)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.errors.observe(viewLifecycleOwner) { showError(it) }
        viewModel.specialErrors.observe(viewLifecycleOwner) { showError(it) }
        viewModel.flagStates.observe(viewLifecycleOwner) { setProgressVisible(it) }
        // The emitted value is ignored, so the null that ClearStreaksAction sets also closes the
        // dialog.
        viewModel.streakEvents.observe(viewLifecycleOwner) { dismiss() }
    }
}
