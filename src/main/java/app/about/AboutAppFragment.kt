package app.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.databinding.ToolbarTextsBinding
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import app.di.AppComponent
import app.signup.AttributionFragment
import app.signup.CopyrightFragment
import app.signup.PrivacyPolicyFragment

class AboutAppFragment: BaseFragment() {

    lateinit var binding: ToolbarTextsBinding

    /**
     * Starts disabled, so back presses pass through until replaceFragment pushes a page.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Pops the child fragment back stack, then disables itself once no child page remains,
            // so the next back press leaves this screen instead of being consumed here.
            getChildFragmentManager().popBackStackImmediate()
            backPressedCallback.isEnabled = getChildFragmentManager().backStackEntryCount > 0
        }
    }

    fun replaceFragment(fragment: BaseFragment) {
        // In dual-pane layouts 0 means no animation; in single-pane layouts pages slide in from
        // the right.
        val animIn = if (resources.getBoolean(R.bool.is_dual_pane_view)) 0 else R.anim.enter_from_right
        val animOut = if (resources.getBoolean(R.bool.is_dual_pane_view)) 0 else R.anim.exit_to_right
        getChildFragmentManager().beginTransaction().apply {
            // The same pair is used for the pop animations, so going back replays the slide.
            setCustomAnimations(animIn, animOut, animIn, animOut)
            // The class name is the tag, which is how onViewCreated finds an existing page and
            // reuses it.
            replace(
                R.id.fragment_about_app_frame_layout, fragment,
                fragment.javaClass.name
            )
            addToBackStack(null)
            commit()
            // This is enabled right after the commit so that the very next back press pops the
            // page just added.
            backPressedCallback.isEnabled = true
        }
    }


    /** The app's dependency graph, taken from the application when the screen is created. */
    lateinit var dependency: AppComponent

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        dependency = ((requireActivity().application as Tallatia)
            .getAppComponent())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Force-applies the dual-pane style to the context theme before inflation, so the inflated
        // views pick up its attributes.
        requireContext().theme.applyStyle(
            R.style.Theme_App_MyInfo_DualPane,
            true
        )
        binding =
            ToolbarTextsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing it first keeps repeated resumes from registering the callback twice.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            primaryButton.setOnClickListener { replaceFragment(childFragmentManager.findFragmentByTag(CopyrightFragment::class.java.name) as? CopyrightFragment ?: CopyrightFragment()) }
            secondaryButton.setOnClickListener { replaceFragment(childFragmentManager.findFragmentByTag(PrivacyPolicyFragment::class.java.name) as? PrivacyPolicyFragment ?: PrivacyPolicyFragment()) }
            tertiaryButton.setOnClickListener { replaceFragment(childFragmentManager.findFragmentByTag(AttributionFragment::class.java.name) as? AttributionFragment ?: AttributionFragment()) }
            // Case 0 of DispatchClickListener offers every file in the external "logs" directory
            // through an email share chooser.
            emailLogsButton.setOnClickListener(DispatchClickListener(0, this@AboutAppFragment))
            copyrightText.text = getString(R.string.label_tallatia_copyright_label, getString(R.string.copyRightYear))
        }
    }


}
