/*
 * Lets the user pick a new background for the view model's folder from one of several sources: a
 * pasted clipboard image, an image search, the folder's own content, the gallery, the camera or a
 * solid color. A menu choice arrives in onChange, which may set the view model's current source
 * and then fires one of its events. Observers registered in onViewCreated answer each event by
 * stacking a child picker in the cover container or by showing a media bottom sheet. Picker
 * results come back through the listener callbacks, which store the choice on the view model and
 * fire a preview event that opens PreviewFolderImageDialog. A folder reported back by that preview
 * goes to the MemberSelectionListener, and then the dialog closes.
 */
package app.galvedex

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.alerts2.GenericAlertDialogFragment
import app.notice.NoticeType as AlertLayoutType
import app.callbacks3.UserDataSource
import app.contracts.MediaPickerBottomSheet
import app.databinding.ToolbarTitleBinding as FragmentGalveDexBinding
import app.di.AppComponent
import app.folder.colorpicker.ColorPickerFragment
import imagepreview.PreviewFolderImageDialog
import imagepreview.PreviewFolderImageDialogListener as PreviewFolderImageListener
import app.mystuff.files.PickerCallbacks
import app.parcel.ShareTarget
import app.picker.PickImageDialogFragment
import app.ralveto.RalveToCallback
import app.util.DialogWindowUtils
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.GalveDexViewModel
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import obratec.imagegrid.ImageSearchResponse
import obratec.imagegrid.ImageSearchResultListener
import media.picker.MediaPickerOptions
import wallpaper.WallpaperSource

class GalveDexDialog : BaseDialogFragment(), RalveToCallback,
    PickerCallbacks,
    PickImageDialogFragment.ImagePickListener, ColorPickerFragment.ColorSelectionListener,
    PreviewFolderImageListener, ImageSearchResultListener {

    /**
     * Resolved in onViewCreated, with the parent fragment taking precedence over the activity; if
     * neither implements MemberSelectionListener it stays null, and a changed folder is then not
     * reported to anyone.
     */
    private var listener: MemberSelectionListener? = null
    private lateinit var userRepository: UserDataSource
    private lateinit var specialFoldersInfo: SpecialFoldersInfo

    /**
     * The same enter and exit animations are passed for both the add and the pop slots of every
     * child fragment transaction below.
     */
    private val enterAnim = R.anim.com_mixpanel_android_fade_in
    private val exitAnim = R.anim.com_mixpanel_android_fade_out

    /**
     * Assigned in onCreateView; the observers in onViewCreated write to its title, so they rely on
     * that order.
     */
    lateinit var binding: FragmentGalveDexBinding
    lateinit var viewModel: GalveDexViewModel


    override fun getThemeResId(): Int {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    /**
     * Pulls dependencies from the application's component graph; the casts throw
     * ClassCastException unless the application context is Tallatia and its component is a
     * ScreenComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenComponent = (requireActivity().applicationContext as Tallatia)
            .component as AppComponent.ScreenComponent

        val component: AppComponent = screenComponent.appComponent

        // viewModelFactory and analyticsTracker are not declared in this class; viewModelFactory
        // must be set here because onCreateView passes it into ViewStyleParams.
        viewModelFactory = component.userProvider.get()

        val sharedPrefUtil = component.sessionManagerProvider.get()

        analyticsTracker = component.accountRepositoryProvider.get()
        userRepository = screenComponent.userDataSourceProvider.get()

        specialFoldersInfo = screenComponent.specialFoldersInfoProvider.get()

        // Scoped to this fragment, so the same view model instance is returned after a
        // configuration change, while the repository and folders info are reassigned to it on
        // every onCreate.
        viewModel = ViewModelProvider(this).get(GalveDexViewModel::class.java)

        viewModel.userRepoKt = userRepository
        viewModel.specialFoldersInfo = specialFoldersInfo

        setDispatchers(viewModel)
        // The view model is registered as an observer of this fragment's lifecycle, between the
        // two base-class setup calls that receive it.
        lifecycle.addObserver(viewModel)
        setSchedulers(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGalveDexBinding.inflate(inflater)


        // The home-folder check and showBackgroundImage are read once, at view creation, so a
        // later change to the view model's folder is not reflected in these params.
        binding.viewModel = ViewStyleParams(
            requireContext(),
            viewModelFactory,
            specialFoldersInfo.isHomeFolder(viewModel.folder),
            viewModel.showBackgroundImage
        )

        // Tapping the title or the toolbar's navigation icon both close the whole dialog,
        // including any picker stacked inside it.
        binding.titleText.setOnClickListener {
            dismiss()
        }

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val parentFragment = parentFragment

        val parentActivity = requireActivity()

        // Checking the parent fragment first means a dialog nested in a fragment reports there
        // even when the activity also implements the interface.
        if (parentFragment is MemberSelectionListener) {
            listener = parentFragment
        } else if (parentActivity is MemberSelectionListener) {
            listener = parentActivity
        }

        // Every observer is bound to viewLifecycleOwner, so it stops with the view and is
        // registered again if the view is recreated.
        viewModel.folderContentEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {
                val shareTarget = ShareTarget()
                shareTarget.folder = viewModel.folder
                shareTarget.count = ShareTarget.TargetType.FOLDER.ordinal

                val fragment =
                    PickImageDialogFragment.newInstance(
                        shareTarget,
                        true
                    )

                // Pickers are added, never replaced, into the cover container and tagged by class
                // simple name, so choosing another source stacks a new fragment over the previous
                // one; no back stack entry is recorded here.
                childFragmentManager.commit {

                    setCustomAnimations(
                        enterAnim,
                        exitAnim,
                        enterAnim,
                        exitAnim
                    )

                    add(
                        R.id.fragment_folder_cover_container_view,
                        fragment, PickImageDialogFragment::class.simpleName
                    )
                }

                // The title is switched to name the picker just shown; it is changed only in these
                // three container-picker observers.
                binding.titleText.text = resources.getString(
                    R.string.label_browse_image_dialog_select_from_folder_content
                )

            }
        )

        viewModel.solidColorEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {

                // Started with no current color and the GalveDex flag set; the chosen color comes
                // back through onColorSelected.
                val fragment = ColorPickerFragment()

                fragment.arguments = Bundle().apply {
                    putString("SetFolderColorScreenCurrentColor", null)
                    putBoolean("SetIsGalveDex", true)
                }

                childFragmentManager.commit {

                    setCustomAnimations(
                        enterAnim,
                        exitAnim,
                        enterAnim,
                        exitAnim
                    )

                    add(
                        R.id.fragment_folder_cover_container_view,
                        fragment,
                        ColorPickerFragment::class.simpleName
                    )
                }

                binding.titleText.text = resources.getString(
                    R.string.label_activity_folder_color_picker
                )
            }
        )

        viewModel.pasteEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {

                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val clipDescription: ClipDescription? =
                    clipboard.primaryClipDescription

                // Only the first MIME type of the primary clip is checked, by prefix: if the
                // supported list held "image/", then "image/png" would pass.
                val mimeType = clipDescription?.getMimeType(0)

                if (!mimeType.isNullOrEmpty() &&
                    MyStuffItem.KEY_SUPPORTED_IMAGE_TYPES
                        .any { imageType ->
                            mimeType.startsWith(imageType)
                        }
                ) {

                    // Only the first clip item's uri is used; if the type matched but that item
                    // has no uri, neither a preview nor the no-image alert is shown.
                    val item = clipboard.primaryClip?.getItemAt(
                        0
                    )

                    item?.uri?.let {
                        viewModel.selectedImageUriString = it.toString()
                        viewModel.previewImageUriEvent.call()
                    }

                } else {
                    // An empty clipboard gives a null description and so a null type, which lands
                    // here and shows the no-image notice.
                    viewModel.clipboardNoImageEvent.call()
                }

            }
        )

        viewModel.imageSearchEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {

                val fragment =
                    ImageSearchDialogFragment()

                // Starts with no earlier search response and with the current folder; the picked
                // image returns through onSearchResult.
                fragment.arguments = Bundle().apply {
                    putParcelable("ImageSearchResponse", null)
                    putParcelable("key_parcel_folder", viewModel.folder)
                }

                childFragmentManager.commit {

                    setCustomAnimations(
                        enterAnim,
                        exitAnim,
                        enterAnim,
                        exitAnim
                    )

                    add(
                        R.id.fragment_folder_cover_container_view,
                        fragment,
                        ImageSearchDialogFragment::class.simpleName
                    )
                }

                binding.titleText.text = resources.getString(
                    R.string.label_image_search_title
                )

            }
        )

        viewModel.cameraEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {

                val mediaPickerOption = MediaPickerOptions()

                val folder = viewModel.folder?.copy()?.copy()

                // Camera and gallery send identical bottom-sheet arguments except key_workflow, 1
                // here and 3 in the gallery observer; the sheet is shown as its own dialog, not in
                // the container, the title is left as it was, and the result returns through
                // onUriPicked.
                val bottomSheet = MediaPickerBottomSheet()
                // workflow 1: take a picture
                bottomSheet.arguments = Bundle().apply {
                    putParcelable("key_image_options", mediaPickerOption)
                    putString("key_title", null)
                    putParcelable("key_parcel_folder", folder)
                    putBoolean("key_is_upload", true)
                    putBoolean("key_can_select_videos", false)
                    putBoolean("key_can_select_multiple_items", false)
                    putBoolean("key_open_front_camera", false)
                    putBoolean("key_change_folder_bg", false)
                    putBoolean("key_bypass_ui", true)
                    putInt("key_workflow", 1)
                }

                bottomSheet.show(
                    childFragmentManager,MediaPickerBottomSheet::class.java.name)

            }
        )

        viewModel.galleryEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {

                val mediaPickerOption = MediaPickerOptions()
                val folder = viewModel.folder?.copy()?.copy()

                val bottomSheet = MediaPickerBottomSheet()
                // workflow 3: pick from the gallery
                bottomSheet.arguments = Bundle().apply {
                    putParcelable("key_image_options", mediaPickerOption)
                    putString("key_title", null)
                    putParcelable("key_parcel_folder", folder)
                    putBoolean("key_is_upload", true)
                    putBoolean("key_can_select_videos", false)
                    putBoolean("key_can_select_multiple_items", false)
                    putBoolean("key_open_front_camera", false)
                    putBoolean("key_change_folder_bg", false)
                    putBoolean("key_bypass_ui", true)
                    putInt("key_workflow", 3)
                }

                bottomSheet.show(
                    childFragmentManager,MediaPickerBottomSheet::class.java.name)

            }
        )

        // Lets the view model close the dialog itself.
        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {
                dismiss()
            }
        )

        viewModel.previewSuggestionEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {
                // The non-null assertion relies on onSearchResult firing this event only after
                // storing a non-null suggestion; firing it any other way with no suggestion
                // throws.
                val imageSuggestion = viewModel.selectedSuggestion!!

                // All four preview observers open the same dialog with the current folder and
                // exactly one selection key: suggestion, uri, url or color; its outcome returns
                // through onFolderImageChanged.
                val dialog = PreviewFolderImageDialog()

                dialog.arguments = Bundle().apply {
                    putParcelable("selected_image_suggestion", imageSuggestion)
                    putParcelable("key_parcel_folder", viewModel.folder)
                }

                dialog.show(
                    childFragmentManager,
                    PreviewFolderImageDialog::class.simpleName
                )


            }
        )

        viewModel.previewImageUriEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {
                // selectedImageUriString must be set before this event fires, as the paste
                // observer and onUriPicked both do; Uri.parse throws on null.
                val imageUri = Uri.parse(viewModel.selectedImageUriString)

                val dialog = PreviewFolderImageDialog()
                dialog.arguments = Bundle().apply {
                    putString("selected_image_uri", imageUri.toString())
                    putParcelable("key_parcel_folder", viewModel.folder)
                }
                dialog.show(
                    childFragmentManager,
                    PreviewFolderImageDialog::class.simpleName
                )

            }
        )

        viewModel.previewImageUrlEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {
                val dialog = PreviewFolderImageDialog()

                dialog.arguments = Bundle().apply {
                    // The url key is filled from selectedImageUri, which onImagePicked sets from
                    // the folder-content picker.
                    putString("selected_image_url", viewModel.selectedImageUri)
                    putParcelable("key_parcel_folder", viewModel.folder)
                }
                dialog.show(
                    childFragmentManager,
                    PreviewFolderImageDialog::class.simpleName
                )

            }
        )

        viewModel.previewColorEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {
                val dialog = PreviewFolderImageDialog()

                dialog.arguments = Bundle().apply {
                    // The array reaching here always has three values, because onColorSelected
                    // rejects any other size.
                    putIntArray("selected_image_color", viewModel.selectedImageColor)
                    putParcelable("key_parcel_folder", viewModel.folder)
                }
                dialog.show(
                    childFragmentManager,
                    PreviewFolderImageDialog::class.simpleName
                )

            }
        )

        viewModel.clipboardNoImageEvent.observe(
            viewLifecycleOwner,
            FunctionObserver {
                // A notice with a single OK button and no negative button, telling the user the
                // clipboard holds no image.
                val builder = GenericAlertDialogFragment.Builder()
                builder.layoutType = AlertLayoutType.NOTICE.ordinal
                builder.message = getString(R.string.label_clipboard_no_image)
                builder.title = getString(R.string.dialog_tallatia_error_title_notice)
                builder.positiveText = getString(R.string.label_ok)
                builder.hideNegativeButton = true
                builder.mode = 1
                builder.build().show(
                    childFragmentManager,
                    GenericAlertDialogFragment::class.java.name
                )
            }
        )

    }

    /**
     * Runs on every start, so the tablet size is applied again when the dialog returns to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog

        // With no dialog or no window, for example when this fragment is shown embedded rather
        // than as a dialog, sizing is skipped.
        if (dialog == null) return

        val _window = dialog.window ?: return

        DialogWindowUtils.applyTabletDialogSize(
            requireContext(),
            _window
        )

    }


    /**
     * Maps menu item ids to view model events; displayPosition is unused and unknown ids are
     * ignored. Paste, gallery and camera leave currentOption as it was, so it keeps whatever the
     * last search, folder-content or color choice set.
     */
    override fun onChange(
        operationType: Int,
        displayPosition: Any?
    ) {
        when (operationType) {

            R.id.menu_image_paste -> {
                viewModel.pasteEvent.call()
            }
            R.id.menu_image_search -> {
                viewModel.currentOption = WallpaperSource.IMAGE_SEARCH
                viewModel.imageSearchEvent.call()

            }
            R.id.menu_image_from_folder_content -> {
                viewModel.currentOption = WallpaperSource.FROM_FOLDER_CONTENT
                viewModel.folderContentEvent.call()
            }
            R.id.menu_image_select_from_gallery -> {
                viewModel.galleryEvent.call()
            }
            R.id.menu_solid_color -> {
                viewModel.currentOption = WallpaperSource.SOLID_COLOR
                viewModel.solidColorEvent.call()
            }

            R.id.menu_take_picture -> {
                viewModel.cameraEvent.call()
            }
        }

    }

    /**
     * Only an array of exactly three values starts a preview; null or, for example, a four-value
     * array is dropped with no feedback.
     */
    override fun onColorSelected(color: IntArray?) {
        if (color?.size == 3) {
            viewModel.selectedImageColor = color
            viewModel.previewColorEvent.call()
        }
    }

    /**
     * A null uri is ignored; otherwise it is kept for the url preview started next.
     */
    override fun onImagePicked(fileUri: String?) {

        fileUri?.let {
            viewModel.selectedImageUri = it
            viewModel.previewImageUrlEvent.call()
        }

    }

    /**
     * Callbacks from the implemented interfaces that this dialog does not act on are left empty,
     * here and below.
     */
    override fun onSelect(userdata: Int) {
    }

    /**
     * A response with no picked image stores null, which also clears any earlier suggestion, and
     * no preview opens.
     */
    override fun onSearchResult(response: ImageSearchResponse) {
        viewModel.selectedSuggestion = response.pickedImage
        viewModel.selectedSuggestion?.let {
            viewModel.previewSuggestionEvent.call()
        }
    }

    /**
     * A null folder is not reported, but the dialog is dismissed either way, closing every child
     * it holds.
     */
    override fun onFolderImageChanged(folder: Folder2?) {
        viewModel

        folder?.let {
            listener?.onMemberSelected(it)
        }
        dismiss()
    }

    /**
     * The folder passed in is not used; the preview opened next takes the view model's folder
     * instead.
     */
    override fun onUriPicked(
        uri: Uri,
        folder: Folder2?,
    ) {
        viewModel.selectedImageUriString = uri.toString()
        viewModel.previewImageUriEvent.call()
    }

    override fun onItemsPicked(folder: Folder2?, uriList: ArrayList<Uri>) {
    }

    override fun onCancel() {
    }

    override fun onDismiss() {
    }

    override fun onRefresh() {
    }

    override fun onImageSaved() {
        viewModel
    }

    override fun onReset() {
    }

    // The constant that ActionClickListener's case 5 reads (its value is unused there).
    companion object {
        const val initialValue = 0
    }

}
