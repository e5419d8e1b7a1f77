/*
 * Hosts the biometric lock settings screen, made of a toggle and a list of lock timer options.
 * onCreate takes the preference objects from the application's AppComponent and hands two of them
 * to BiometricSettingsViewModel. onCreateView binds that view model into the layout, and
 * onViewCreated wires up the list adapter, its decorations and the LiveData observers. While the
 * fragment is resumed, LockPreferenceListener watches the secure preferences and pushes the stored
 * enabled flag back into the view model, and the toggle's observer then shows it.
 */
package app.biometric.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import app.prefs.AppPreferencesHolder as BiometricUtils
import app.security.biometriclock.BiometricLockPreferences
import app.databinding.BiometricSettingsBinding2 as FragmentBiometricSettingsBinding
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import com.tallatia.tallatia.app.presentation.features.biometrics.ui.BiometricSettingsViewModel
import api.errors.ErrorItem
import api.errors.ErrorResponse
import util.AppDataStore as SecurePreferences
import app.di.AppComponent
import util.ViewState
import app.account.ui2.ClickHandler

class BiometricSettingsFragment : BaseFragment() {

  companion object {
    /** Read by app.account.ui2.ClickHandler 2 before its case runs. */
    const val CLASS_INIT = 0
  }

  //----------------------------------------------------------------------------------------------
  lateinit var binding: FragmentBiometricSettingsBinding
  /**
   * These lateinit fields are filled in onCreate, so reading any of them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var biometricPreferences: BiometricLockPreferences
  lateinit var securePreferences: SecurePreferences
  lateinit var biometricUtils: BiometricUtils
  lateinit var viewModel: BiometricSettingsViewModel
  /**
   * The listener is built around this fragment and reads its viewModel and securePreferences when
   * a preference changes. It is registered only between onResume and onPause, and by then onCreate
   * has set both.
   */
  val preferenceListener = LockPreferenceListener(this)

  //----------------------------------------------------------------------------------------------
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The cast throws ClassCastException if the hosting activity's application is not a Tallatia.
    val application = requireActivity().application as Tallatia
    val component: AppComponent = application.getAppComponent()
    val storageFacade = component.appSettingsProvider
    appSettings = storageFacade.get()
    biometricPreferences = component.biometricPreferencesProvider.get()
    biometricUtils = component.appPreferencesHolderProvider.get()
    securePreferences = component.appDataStoreProvider.get()
    // ViewModelProvider(this) scopes the view model to this fragment, so it outlives configuration
    // changes, and its preference fields are assigned again on each onCreate.
    viewModel = ViewModelProvider(this).get(BiometricSettingsViewModel::class.java)
    // Inside apply, this is the view model, so attachToLifecycle and configureViewModel both
    // receive the view model, not the fragment.
    viewModel.apply {
      this.biometricPreferences = this@BiometricSettingsFragment.biometricPreferences
      this.biometricUtils = this@BiometricSettingsFragment.biometricUtils
      attachToLifecycle(this)
      configureViewModel(this)
    }
  }

  //----------------------------------------------------------------------------------------------
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    // With force set to true, this style overrides the theme's attributes before inflation. Its
    // attributes then apply to the layout and to the listDivider that DividerDecoration later
    // reads from this same context.
    requireContext().theme.applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true)
    // The layout is inflated with no parent and not attached; the fragment attaches the returned
    // root itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_biometric_settings, null, false)
    val context = requireContext()
    binding.state = ViewState()
    binding.viewModel = viewModel
    return binding.root
  }

  //----------------------------------------------------------------------------------------------
  override fun onPause() {
    super.onPause()
    // This pairs with the registration in onResume, so no preference change reaches the listener
    // while the screen is paused.
    securePreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
  }

  //----------------------------------------------------------------------------------------------
  override fun onResume() {
    super.onResume()
    securePreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
  }

  //----------------------------------------------------------------------------------------------
  @SuppressLint("NotifyDataSetChanged")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setNavigationOnClickListener(ClickHandler(2, this))
    // The adapter reads the row view types from the view model, so it needs the view model
    // configured in onCreate.
    binding.list.adapter = TimerOptionsAdapter(viewModel)
    binding.list.itemAnimator = DefaultItemAnimator()

    val context = requireContext()
    // The gap is a pixel size read from a dimension resource and handed to SpacingDecoration.
    val spacing = resources.getDimensionPixelSize(R.dimen.home_screen_shortcuts_margin)

    binding.list.addItemDecoration(SpacingDecoration(context, spacing))
    binding.list.addItemDecoration(DividerDecoration(requireContext()))

    // Observing with viewLifecycleOwner removes the observer when the view is destroyed. The as
    // Boolean cast throws if the LiveData emits null.
    viewModel.biometricEnabled.observe(viewLifecycleOwner, FunctionObserver { enabled ->
      binding.toggle.isChecked = enabled as Boolean
    })

    viewModel.enableSuccessEvent.observe(viewLifecycleOwner, FunctionObserver {
      // This rebinds all eight rows, so each option row reads the selection state again from the
      // view model.
      binding.list.adapter?.notifyDataSetChanged()
    })

    viewModel.disableSuccessEvent.observe(viewLifecycleOwner, FunctionObserver {
      // When disableSuccessEvent fires, showError receives an ErrorResponse holding one ErrorItem,
      // filled with the setup error problem and resolution strings.
      val message = getString(R.string.label_biometric_setup_error)
      val resolution = getString(R.string.label_biometric_setup_resolution)
      showError(ErrorResponse().apply { addErrorItem(ErrorItem().apply { setProblem(message); setResolution(resolution) }) })
    })
  }

  //----------------------------------------------------------------------------------------------
  private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    /**
     * This adapts a lambda to Observer<Any?> so that LiveData of any value type can use it, and it
     * passes each value on unchanged.
     */
    override fun onChanged(argument: Any?) {
      function(argument)
    }
  }
}
