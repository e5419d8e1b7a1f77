/*
 * Hosts the profile screen in a ComposeView and routes its option taps to AvatarOptionsHandler,
 * which opens sub-screens as child fragments through showFragment. For an avatar change,
 * onUriPicked rejects HEIC on older systems or opens ImageCropperFragment. openUri uploads the
 * image with an AvatarUploadCallback, which clears the loader and either publishes the new user
 * and fires clearEvent, or posts an error. The observers set in onViewCreated turn those
 * view-model values into error display, the loading state and a notice to the parent
 * ActionCallback. onCreate must run first, because it builds the view model and injects its
 * repositories.
 */
package app.profile2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.about.ClickRouter
import app.callbacks3.UserDataSource
import app.callbacks6.ActionCallback
import app.presentation.views.UriHandler
import app.di.AppComponent
import app.mystuff.files.PickerCallbacks
import app.profile.ProfileService
import app.util.ImageTypeUtils
import avatar.ImageCropperFragment
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import com.tallatia.tallatia.app.presentation.features.profile.ProfileViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import app.databinding.ToolbarComposeBinding
import api.errors.ErrorResponse
import logging.Logger2
import util.AppUtils

class ProfileAvatarFragment : BaseFragment(), PickerCallbacks, UriHandler, ActionCallback {
    /**
     * This is assigned in onCreate. openUri, the observers and AvatarOptionsHandler all read it,
     * so calling them earlier throws the lateinit exception.
     */
    lateinit var viewModel: ProfileViewModel

    lateinit var userRepoKt: UserDataSource
    lateinit var profileRepo: ProfileService

    lateinit var binding: ToolbarComposeBinding

    /**
     * Starts disabled; it is enabled only while getChildFragmentManager() has back-stack entries, so a press pops one
     * entry and hands control back to the activity once the stack is empty.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Handle the back button event
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStackImmediate()
                // With two entries, a press pops to one and the callback stays enabled. With one
                // entry, it pops to zero and disables, so the next press reaches the activity.
                if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                    isEnabled = false
                }
            } else {
                isEnabled = false
            }
        }
    }


    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun openUri(uri: Uri) {

        val viewModel = this.viewModel

        // This may be replaced below by the copyToTempFile result. The final string is both
        // uploaded and given to AvatarUploadCallback, which deletes the file at that path on
        // success.
        var uri2= uri.toString()

        Logger2.e("Avatar Update - updating avatar")
        val user = viewModel.profileState.value

        // With no profile loaded, nothing happens and no loader is shown.
        user?.let { user ->

            viewModel.flagStates.postValue(true)
            if (
                AppUtils.isExternalContentUri(
                    Uri.parse(
                        uri2
                    )
                )
            ) {
                uri2 = AppUtils.copyToTempFile(
                    Uri.parse(
                        uri2
                    )
                ).toString()
            }

            // The upload sends the user's avatarToken, userToken and fullName with a fresh op id
            // per call. It is subscribed on ioScheduler and its results arrive on
            // computationScheduler, not the main thread.
            val uploadProfileObservable = viewModel.profileRepo.updateProfileFields(
                uri2,
                user.avatarToken,
                user.userToken,
                user.fullName,
                AppUtils.generateRandomOpId()
            )
                .subscribeOn(viewModel.ioScheduler)
                .observeOn(viewModel.computationScheduler)


            val callbacks = AvatarUploadCallback(
                viewModel,
                uri2
            )
            uploadProfileObservable.subscribe(callbacks)
            // The callback is handed to the view model's addClearDisposable after subscribing, so
            // the view model holds the subscription rather than this fragment.
            viewModel.addClearDisposable(callbacks)
        }
    }
    override fun onCancel() {

    }

    override fun onUriPicked(uri: Uri, folder: Folder2?) {
        Logger2.e("Avatar Update - on media selected - uri scheme - ${uri.scheme}")
        val mimeType: String = AppUtils.getMimeType(
            uri
        )

        // Any MIME type containing "heic", ignoring case, is refused when isPieOrNewer is false.
        // For example, "image/HEIC" on such a device shows the error and never opens the cropper.
        if (mimeType.contains(
                ignoreCase = true, other =
                "heic"
            ) &&
            !ImageTypeUtils.isPieOrNewer()
        ) {
            val error: ErrorResponse = AppUtils.createLinkItemWithTitle(
                getString(R.string.label_unsupported_image_format_problem_text),
                getString(
                    R.string.label_unsupported_image_format_resolution
                )
            )
            showError(
                error
            )
        } else {
            val uri = uri.toString()
            Logger2.e("Avatar Update - launching image cropper")
            // The cropper is shown as a dialog in the child fragment manager, outside the back
            // stack that showFragment manages.
            ImageCropperFragment.newInstance(Uri.parse(uri)).show(getChildFragmentManager(),
                ImageCropperFragment::class.java.name)
        }
    }

    override fun onItemsPicked(folder: Folder2?, uriList: ArrayList<Uri>) {
        // no-op
    }

    override fun onDismiss() {

    }

    fun onClose() {

    }

    fun onOptionSelected(option: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts throw ClassCastException if the application or its component is of another
        // type.
        val app = requireActivity().application as com.tallatia.tallatia.Tallatia


        val sc = app.getComponent() as AppComponent.ScreenComponent

        this.appSettings = sc.appComponent.userProvider.get()
        this.userRepoKt = sc.userDataSourceProvider.get()

        this.profileRepo = sc.profileRepoProvider.get()

        // force = true makes the style's attributes override values already set on this context's
        // theme.
        requireContext().theme.applyStyle(
            R.style.Theme_App_MyInfo_DualPane,
            true
        )

        // Initialize the viewModel
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        // The repositories are set before configureViewModel, bindNavigation and the lifecycle
        // observer, so the view model has them from its first callback.
        viewModel.userRepository = this.userRepoKt
        viewModel.profileRepo = this.profileRepo

        this.configureViewModel(viewModel)
        this.bindNavigation(viewModel)

        // The view model observes the fragment's lifecycle, not the view's, so it outlives view
        // re-creation.
        lifecycle.addObserver(viewModel)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass result is discarded; the binding's root is the view returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ToolbarComposeBinding.inflate(
            inflater,
            container,
            false
        )

        binding.composeView.setContent {
            // A new handler is built per tap. For example, screen option 3 becomes index 4 and
            // opens the change-email screen.
            ProfileScreen(
                // The screen numbers its options from 0 (change image), the handler from 1.
                { option -> AvatarOptionsHandler(this)(option + 1) }
            ) }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The callback is disabled and unregistered while paused, so back presses during that time
        // are not routed here.
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps the callback registered only once. The enabled state is
        // recomputed because the child back stack may have changed while paused.
        backPressedCallback.remove()
        (requireActivity()).onBackPressedDispatcher.addCallback(backPressedCallback)
        backPressedCallback.isEnabled = getChildFragmentManager().getBackStackEntryCount() > 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.toolbar.setNavigationOnClickListener(
            ClickRouter(12, this))

        // The casts rely on errors carrying ErrorResponse values and flagStates carrying Boolean
        // values, as the shown posts do. These observers follow the view lifecycle and stop when
        // the view is destroyed.
        viewModel.errors.observe(
            getViewLifecycleOwner(),
            FunctionObserver { error ->
                showError(
                    error as ErrorResponse
                )
            })
        viewModel.flagStates.observe(
            getViewLifecycleOwner(),
            FunctionObserver { booleanValue ->
            this.setLoading(
                booleanValue as Boolean
            )
        })

        // AvatarUploadCallback posts clearEvent after a successful upload. requireParentFragment
        // throws if this fragment has no parent fragment.
        viewModel.clearEvent.observe(
            getViewLifecycleOwner(),
            FunctionObserver { _ ->
                if (requireParentFragment() is ActionCallback) {
                    (requireParentFragment() as ActionCallback).onAction()
                }
            })
    }

    /**
     * Replaces the content of my_profile_frame_layout and tags the fragment with its class name,
     * which is the tag AvatarOptionsHandler looks up. It adds the transaction to the back stack
     * and enables the back callback, so the next press pops it. commit() runs the transaction
     * asynchronously.
     */
    fun showFragment(fragment: Fragment) {

        val fragmentManager = this.getChildFragmentManager()

        val transaction =
            fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_right,
            R.anim.enter_from_right,
            R.anim.exit_to_right
        )
        transaction.replace(
            R.id.my_profile_frame_layout,
            fragment,
            fragment.javaClass.name
        )
        transaction.addToBackStack(null)
        transaction.commit()

        backPressedCallback.isEnabled = true
    }

    /**
     * Refreshes this screen's profile first, then passes the action up to the parent when the
     * parent is an ActionCallback.
     */
    override fun onAction() {
        viewModel.refreshProfile()
        if (requireParentFragment() is ActionCallback) {
            (requireParentFragment() as ActionCallback).onAction()
        }

    }
    /** A failed download in the picker leaves nothing to refresh here: the avatar is unchanged. */
    override fun onRefresh() {
        viewModel.flagStates.postValue(false)
    }

    override fun onReset() {

    }


}
