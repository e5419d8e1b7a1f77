/*
 * Lets the user name a new document, pick one of three document kinds, and create it in the view
 * model's folder. onCreate gives the injected repositories to the view model and finds the folder
 * listener. onViewCreated binds the toolbar, the name field and the kind options, and observes the
 * view model's LiveData events. submitDoc reports a missing folder, asks for authentication when
 * there is no access token, or launches a creation coroutine on the IO dispatcher. The chosen kind
 * lives only in the option views' selected state, which selectAccountOption keeps exclusive.
 */
package app.dialogs2

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.errors.ErrorResponse
import app.callbacks2.ActionCallback
import app.callbacks2.GoogleAuthDialogFragment
import app.callbacks3.SettingsStore
import app.di.AppComponent
import app.docs.DocsRepository
import app.dialogs3.CreateLinkDialog
import app.items.ItemService2
import app.util.DialogWindowUtils
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.CreateGoogleDocViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.UpdateFolderListener
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.databinding.CreateGoogleDocBinding
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AppUtils
import util.ContentCallback
import java.util.concurrent.TimeUnit

class CreateGoogleDocDialog : BaseDialogFragment(), ActionCallback, ContentCallback {
  lateinit var binding: CreateGoogleDocBinding
  lateinit var viewModel: CreateGoogleDocViewModel
  /**
   * Told after a document is created or an item is picked, just before dismissing; stays null when
   * neither the parent fragment nor the activity implements UpdateFolderListener.
   */
  var folderListener: UpdateFolderListener? = null

  lateinit var googleDocRepo: DocsRepository
  lateinit var itemRepo: ItemService2
  lateinit var userRepo: SettingsStore
  lateinit var googleDocTracker: GoogleDocTracker

  override fun getTheme(): Int = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)

    // The parent fragment takes priority over the activity; otherwise the field keeps whatever
    // value it already held, so a listener assigned before onCreate is not cleared.
    folderListener = when {
      parentFragment is UpdateFolderListener -> parentFragment as UpdateFolderListener
      activity is UpdateFolderListener -> activity as UpdateFolderListener
      else -> folderListener
    }

    // Scoped to this fragment, so the same view model instance survives configuration changes,
    // while the repositories below are reassigned on every onCreate.
    viewModel = ViewModelProvider(this)[CreateGoogleDocViewModel::class.java]

    // Both casts throw ClassCastException unless the application is Tallatia and its component is
    // a ScreenComponent.
    val appComponent =
      (activity?.application as Tallatia).component as AppComponent.ScreenComponent

    viewModelFactory = appComponent.appComponent.userProvider.get()
    // Looked up for its side effects only; the instance is not kept.
    appComponent.appComponent.sessionManagerProvider.get()
    analyticsTracker = appComponent.appComponent.accountRepositoryProvider.get()
    googleDocRepo = appComponent.googleDocRepoProvider.get()
    itemRepo = appComponent.itemRepoProvider.get()
    userRepo = appComponent.userRepoProvider.get()
    googleDocTracker = appComponent.googleDocTrackerProvider.get()

    // Assigned before the view model is registered as a lifecycle observer, so they are already
    // set when it receives lifecycle callbacks.
    viewModel.googleDocRepo = googleDocRepo
    viewModel.itemRepo = itemRepo
    viewModel.userRepo = userRepo
    viewModel.googleDocTracker = googleDocTracker

    setSchedulers(viewModel)
    lifecycle.addObserver(viewModel)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = CreateGoogleDocBinding.inflate(layoutInflater, container, false)
    // Data binding expressions read this view model; invalidateAll elsewhere forces them to be
    // evaluated again.
    binding.viewModel = viewModel
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The listener's Boolean is submitDoc's result, reporting whether the click was handled.
    binding.toolbar.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.menu_create -> submitDoc()
        else -> false
      }
    }

    binding.toolbar.setNavigationOnClickListener {
      dismiss()
    }

    // The 50 ms delay lets the field attach before it takes focus. The default name is filled in
    // only on a fresh start, so restored text is not overwritten. selectAll means typing replaces
    // the default name.
    binding.nameField.postDelayed({
      if (savedInstanceState == null) {
        binding.nameField.setText(R.string.product_name).also {
          binding.nameField.selectAll()
          val imm: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          imm.showSoftInput(binding.nameField, InputMethodManager.SHOW_IMPLICIT)
        }
      }
    }, 50)

    // All three kind options share selectAccountOption, which makes the tapped one the only
    // selected option.
    binding.googleDocSlides.setOnClickListener {
      selectAccountOption(it as AppCompatTextView)
    }

    binding.googleDocSheets.setOnClickListener {
      selectAccountOption(it as AppCompatTextView)
    }

    binding.googleDocWord.setOnClickListener {
      selectAccountOption(it as AppCompatTextView)
    }

    binding.nameField.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
      // Create is enabled only while the name has a non-whitespace character; for example "  "
      // disables it.
      override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {
          viewModel.hasName = editable.isNotBlank()
          setCreateMenuEnabled(this@CreateGoogleDocDialog, viewModel.hasName)
        }
      }
    })

    // Opens CreateLinkDialog with a copy of the current folder, or null if there is none, and the
    // sequence flag set to false.
    viewModel.retryEvent.observe(viewLifecycleOwner) {
      val createDialog = CreateLinkDialog()
      val args = Bundle()
      args.putParcelable("key_parcel_folder", viewModel.folder?.copy())
      args.putBoolean("key_is_sequence_progress", false)
      createDialog.arguments = args
      createDialog.show(childFragmentManager, CreateLinkDialog::class.java.name)
    }

    // Shows the authentication dialog in its doc-creation mode; submitDoc fires this with a null
    // value when no access token exists.
    viewModel.openDocEvent.observe(viewLifecycleOwner) {
      val args = Bundle()
      args.putBoolean("key_authenticate_for_doc_creation", true)
      val authDialog = GoogleAuthDialogFragment()
      authDialog.arguments = args
      authDialog.show(childFragmentManager, GoogleAuthDialogFragment::class.java.name)
    }

    viewModel.createEvent.observe(viewLifecycleOwner) {
      folderListener?.onChange()
      dismiss()
    }

    viewModel.errors.observe(viewLifecycleOwner) {
      showError(it)
    }

    viewModel.flagStates.observe(viewLifecycleOwner) {
      setProgressVisible(it)
    }

    // These three events each preselect a fixed option: share picks Word, finish picks Sheets and
    // reauth picks Slides.
    viewModel.shareEvent.observe(viewLifecycleOwner) {
      selectAccountOption(binding.googleDocWord)
    }

    viewModel.finishEvent.observe(viewLifecycleOwner) {
      selectAccountOption(binding.googleDocSheets)
    }

    viewModel.reauthEvent.observe(viewLifecycleOwner) {
      selectAccountOption(binding.googleDocSlides)
    }

    // The emitted value is used directly as the enabled state of the create menu item.
    viewModel.loadingState.observe(viewLifecycleOwner) {
      setCreateMenuEnabled(this, it)
    }

    viewModel.accessGrantedEvent.observe(viewLifecycleOwner) {
      binding.invalidateAll()
    }

    viewModel.permissionErrorEvent.observe(viewLifecycleOwner) {
      showError(AppUtils.createLinkItem(getString(R.string.error_create_google_doc_error)))
    }

    viewModel.errorEvent.observe(viewLifecycleOwner) {
      showError(AppUtils.createLinkItem(getString(R.string.error_fetch_access_token_from_google_login)))
    }

    // Runs submitDoc again with the name and kind currently on screen.
    viewModel.pendingAccessEvent.observe(viewLifecycleOwner) {
      submitDoc()
    }
  }

  override fun onStart() {
    super.onStart()
    // Tablet sizing is applied again on every start, after the dialog window exists.
    dialog?.window?.also {
      DialogWindowUtils.applyTabletDialogSize(requireContext(), it)
    }
    binding.invalidateAll()
    // Hides the progress indicator after 100 seconds; addDisposable tracks the subscription.
    addDisposable(
      Completable.timer(100L, TimeUnit.SECONDS, Schedulers.computation())
        .subscribeOn(viewModel.mainScheduler)
        .observeOn(viewModel.computationScheduler)
        .subscribe {
          setProgressVisible(false)
        }
    )
  }

  /**
   * Returns true only when a folder and a token exist, the name is not blank and a kind is
   * selected. A coroutine is launched whenever a kind is selected, even if the name is blank. With
   * no kind selected, nothing is launched and false is returned.
   */
  fun submitDoc(): Boolean {
    val name = binding.nameField.text.toString()
    val isWordDoc = binding.googleDocWord.isSelected
    val isSheet = binding.googleDocSheets.isSelected
    val isSlide = binding.googleDocSlides.isSelected
    var result = false
    // With no folder, an empty ErrorResponse goes through errors to showError and nothing is
    // created.
    if (viewModel.folder == null) {
      viewModel.errors.value = ErrorResponse()
    } else if (viewModel.accessToken.isNullOrEmpty()) {
      // With no token, the request is marked pending, the event is logged, and the authentication
      // dialog opens through openDocEvent; the method returns false.
      viewModel.pendingAccessRequest = true
      viewModel.googleDocTracker.firebaseTracker.logEvent("gd_change_account")
      viewModel.openDocEvent.value = null
    } else {
      // Word is checked before Sheets and Slides. Setting flagStates to true shows progress
      // through its observer before the IO work starts.
      if (isWordDoc) {
        val token = viewModel.accessToken
        viewModel.flagStates.value = true
        viewModel.viewModelScope.launch(Dispatchers.IO, block = CreateWordDocCoroutine(viewModel, token, name))
      } else if (isSheet) {
        val token = viewModel.accessToken
        viewModel.flagStates.value = true
        viewModel.viewModelScope.launch(Dispatchers.IO, block = CreateSheetsDocCoroutine(viewModel, token, name))
      } else if (isSlide) {
        val token = viewModel.accessToken
        viewModel.flagStates.value = true
        viewModel.viewModelScope.launch(Dispatchers.IO, block = CreateSlideDocCoroutine(viewModel, token, name))
      }
      if (AppUtils.isNotBlank(name) && (isWordDoc || isSheet || isSlide)) {
        result = true
      }
    }
    return result
  }

  /**
   * Clears all three options, keeping each one's first compound drawable and dropping the others.
   * The chosen view is then selected and gets a check mark at its end position.
   */
  fun selectAccountOption(view: AppCompatTextView) {
    binding.googleDocWord.isSelected = false
    binding.googleDocSheets.isSelected = false
    binding.googleDocSlides.isSelected = false

    binding.googleDocWord.setCompoundDrawablesRelativeWithIntrinsicBounds(
      binding.googleDocWord.compoundDrawables[0],
      null,
      null,
      null
    )

    binding.googleDocSheets.setCompoundDrawablesRelativeWithIntrinsicBounds(
      binding.googleDocSheets.compoundDrawables[0],
      null,
      null,
      null
    )

    binding.googleDocSlides.setCompoundDrawablesRelativeWithIntrinsicBounds(
      binding.googleDocSlides.compoundDrawables[0],
      null,
      null,
      null
    )

    view.isSelected = true

    val checkDrawable =
      ContextCompat.getDrawable(view.context, R.drawable.check_standard)
    // The check mark is tinted with the primary color before it is attached.
    AppUtils.tintDrawable(checkDrawable, ContextCompat.getColor(requireContext(), R.color.primary))

    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
      view.compoundDrawables[0], null, checkDrawable, null
    )
  }

  /**
   * Ignores the token and email passed in and restarts the view model's start logic.
   */
  override fun onValueChanged(accessToken: String, email: String) {
    viewModel.onStart()
  }

  /**
   * Does the same as createEvent: refreshes the folder listener and closes the dialog.
   */
  override fun onItemPicked(item: MyStuffItem?, longClick: Boolean) {
    folderListener?.onChange()
    dismiss()
  }

  override fun onCancelled() {}

  override fun onCancel() {}

  override fun onErrorReceived(errorResponse: ErrorResponse?) {}

  companion object {
    const val DEFAULT_CODE = 0

    /**
     * Throws NullPointerException for a null dialog. binding must already be inflated, which holds
     * for the shown callers since they run after onCreateView; a missing menu item is skipped.
     */
    @JvmStatic
    fun setCreateMenuEnabled(dialog: CreateGoogleDocDialog?, enabled: Boolean) {
      with(dialog!!.binding) {
        toolbar.menu?.findItem(R.id.menu_create)?.isEnabled = enabled
      }
    }
  }
}
