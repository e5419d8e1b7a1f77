/*
 * Shows and edits one note inside a full-screen dialog. The screen holds a title field, a
 * rich-text description in a script-driven editor, an optional image, reactions, a comment count
 * and a header that reports save and lock state. onCreate builds the presenter from the injected
 * component, and the presenter owns the note's data and decisions. The presenter calls the
 * view-contract methods near the end of the class, and most of those forward to the helper methods
 * above them. Toolbar taps run editor scripts, while menu picks and dialog results travel back to
 * the presenter, matched by integer request codes. The presenter is dereferenced with !!
 * throughout, so onCreate must run before the view is created, and dismissScreen releases and
 * detaches it before the dialog closes.
 */
package app.note.ui

import app.alerts2.AlertDialogFragment
import app.note.ui.NoteConfirmationDialogs as ConfirmationDialogFragment
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import attachment.AttachListener
import app.calendar.CalendarIntents
import app.presentation.callout.CallOutFragment as CalloutFragment
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ClipboardContent
import com.tallatia.tallatia.app.data.models.EmailPreview as EmailContent
import com.tallatia.tallatia.app.data.models.ItemGroup as GuidedTip
import com.tallatia.tallatia.mystuff.data.MyStuffItem as Media
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment
import app.alerts2.GenericAlertDialogFragment
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem as Item
import com.skydoves.balloon.Balloon
import app.ui.listeners.CommentsFragment as CommentsDialogFragment
import app.tasks.ItemInFolder as CommentPayload
import app.items.ItemService
import notes.callouts.NoteCallOuts
import app.presentation.contracts.ResultListener
import databinding.FragmentDialogNoteBinding
import deeplink.DeepLink
import app.di.AppComponent
import app.notice.NoticeType as AlertType
import android.view.DragEvent as ItemDragEvent
import app.presentation.contracts.BundleResultListener
import app.tags.edit.EditTagsDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.FavoritesItem
import media.picker.MediaPickerOptions as ImageOptions
import app.contracts.MediaPickerBottomSheet as ImageOptionsFragment
import app.tasks.ItemInFolder
import com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui.ItemInfoActivity
import api.errors.ErrorResponse
import app.parcel.ActionRequest
import app.ralveto.RalveToFragment as ItemMenuBottomSheet
import app.ralveto.RalveToCallback as ItemMenuListener
import com.tallatia.tallatia.mystuff.data.PhotoMetadata
import app.browser.js.JsScriptKey as JsAsset
import logging.Logger
import menu.Menu2 as MenuList
import menu.MenuListItem as MenuOption
import menuoptions.ItemMenuOptions
import app.parcel.ActionRequest as MoveConfig
import callbacks.CallbackWrapper
import com.tallatia.tallatia.mystuff.data.ImageInfo as NoteImageInfo
import api.errors.ErrorResponse as RequestError
import app.content2.InsertLinkDialogFragment as LinkEditorDialog
import notescreen.NotePresenter
import notescreen.NoteScreenListener
import notescreen.NoteView
import org.json.JSONObject
import app.reactions.ReactionsPopup
import android.print.PrintManager
import toast.ToastFactory
import util.AppUtils as Utils
import android.view.MotionEvent
import app.util.ViewBounds
import app.links.UrlActionListener
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dialogs3.DelayedProgressDialog

/**
 * Besides the view contract, the fragment implements the callback interfaces of its child dialogs,
 * bottom sheets, the rich-text editor, the link editor and the reactions popup, so each of them
 * reports straight back to this instance.
 */
class NoteViewerFragment :
  MvpDialogFragment<NoteView, NotePresenter>(),
  NoteView,
  ItemMenuListener,
  ResultListener,
  BundleResultListener,
  NoteRichTextEditor.RichTextWebViewCallbacks,
  AttachListener,
  UrlActionListener,
  ReactionsPopup.ReactionListener,
  LinkEditorDialog.InsertLinkListener {

  /**
   * Assigned in mediaListPresenterSetup or setPresenter. Every use goes through !!, so any call
   * that reaches the presenter before onCreate throws a NullPointerException.
   */
  @JvmField var presenter: NotePresenter? = null

  var uiStyle: UiStyle? = null

  /**
   * Kept so the same listener instance can be removed again in onDestroyView and
   * removeTitleWatcher.
   */
  var titleWatcher: TextWatcher? = null
  /**
   * The reactions picker that is currently open. showReactions(item) dismisses it before opening a
   * new one, and onDestroyView dismisses it so it does not outlive the view.
   */
  var popupWindow: PopupWindow? = null
  /**
   * Dismissed when the format toolbar scrolls, when the text color is applied and when the view is
   * destroyed.
   */
  var balloon: Balloon? = null
  var pendingFolderImage: Folder2? = null
  /**
   * Set in onViewCreated only when the parent fragment implements NoteScreenListener. Every use is
   * a safe call, so item updates and dismissal notices are dropped when the parent is of any other
   * kind.
   */
  var parentListener: NoteScreenListener? = null
  @JvmField var isEditing = false
  /**
   * Created in onCreateView. onSaveInstanceState checks isInitialized because state can be saved
   * while no view exists.
   */
  lateinit var binding: FragmentDialogNoteBinding

  /**
   * Shows the tip about half a second later. The timer runs on the computation scheduler and the
   * callback is delivered on the main thread, because showTooltipFor measures and attaches views.
   * The observer is registered with addDisposable so it can be disposed together with the screen's
   * other subscriptions.
   */
  fun scheduleTooltip(tip: GuidedTip) {
    val unit = TimeUnit.MILLISECONDS
    val scheduler = Schedulers.computation()
    val completable = Completable.timer(500L, unit, scheduler).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
    val observer =
      CallbackCompletableObserver {
        showTooltipFor(tip)
      }
    completable.subscribe(observer)
    addDisposable(observer)
  }

  /**
   * Shows the link bar when true and hides it when false. Both branches post with the same 50 ms
   * delay, so several calls made in a row take effect in order and the last one decides.
   */
  fun scheduleLinkTextUpdate(isInsertWorkFlow: Boolean) {
    if (isInsertWorkFlow) {
      binding.linkLayout.postDelayed(
        {
          binding.linkLayout.visibility = View.VISIBLE
        },
        50L,
      )
    } else {
      binding.linkLayout.postDelayed(
        {
          binding.linkLayout.visibility = View.GONE
        },
        50L,
      )
    }
  }

  /**
   * Hides only reactionsView; hideReactionView calls this.
   */
  fun hideFolderAlert() {
    binding.reactionsView.visibility = View.GONE
  }

  /**
   * The inverse of showFormatToolbar: restores the scroll view's bottom margin for the comments
   * layout and hides the formatting toolbar.
   */
  fun resetLayout() {
    adjustBottomMargin(true)
    binding.formatToolbarScroll.visibility = View.GONE
  }

  /**
   * Called by hideBackgroundMask.
   */
  fun hideFormatBar() {
    binding.formatBar.visibility = View.GONE
  }

  fun showCommentsOfflineToast() {
    Toast.makeText(requireContext(), R.string.label_offline_comments_unsupported, Toast.LENGTH_LONG).show()
  }

  /**
   * When the response lists errors, the first entry's problem text is shown; otherwise the generic
   * HTTP fallback string is used. Both paths open the retry dialog, which carries
   * isShowMoreOptions in its extras under request code 12.
   */
  fun onRequestError(
    error: RequestError,
    isShowMoreOptions: Boolean,
  ) {
    if (Utils.isNotEmptyList(error.getErrorList())) {
      showRetryError(error.getErrorList()[0].problem, isShowMoreOptions)
    } else {
      showRetryError(
        getString(
          R.string.label_http_error_fallback_message,
        ),
        isShowMoreOptions,
      )
    }
  }

  /**
   * Code 129 comes from the trash warning and code 175 from the folder-image confirmation opened
   * by onFolderPicked. onSecondBundle also routes both codes here.
   */
  override fun onResultWithData(
    requestId: Int,
    data: Bundle?,
  ) {
    when (requestId) {
      129 -> presenter!!.confirmTrash()
      175 -> {
        // onFolderPicked packed the chosen folder under this key. A missing bundle passes a null
        // folder on to the presenter.
        val selectedFolder = if (data != null) data.getParcelable<Folder2>("key_parcel_folder") else null

        presenter!!.confirmFolderImageChange(selectedFolder)
      }
    }
  }

  /**
   * True while the image options sheet is attached under its class-name tag, which is the tag
   * showImageOptions uses.
   */
  override fun isMenuShowing(): Boolean {
    return getChildFragmentManager().findFragmentByTag(
      ImageOptionsFragment::class.java.name,
    ) != null
  }

  /**
   * Notifies the parent first, so it can refresh, and then shows the moved-to toast, which closes
   * the screen.
   */
  fun showMoveTarget(
    movedNewFolder: Folder2,
    item: Item,
  ) {
    parentListener?.onItemUpdated(item)
    showFolderOptions(movedNewFolder, item.getName())
  }

  fun hasWindowFocus(): Boolean {
    return binding.titleEditText.hasWindowFocus()
  }

  /**
   * The marker string holds "top,bottom" positions from the editor. computeRect turns them into a
   * span from top to bottom plus 100 pixels, and the editor scrolls that span into view.
   */
  override fun setCursorPosition(y: String) {
    binding.descriptionEditor.requestRectangleOnScreen(computeRect(y, isFromLinkNoteEditor = false, isTowardTop = false), false)
  }

  fun showDivider() {
    binding.formatBar.visibility = View.VISIBLE
  }

  /**
   * Every argument except the image options is a fixed default: no title, no folder, no upload, no
   * videos, single selection, rear camera, no folder background change, UI shown and workflow -1.
   * The class-name tag is what isMenuShowing looks for.
   */
  fun showImageOptions(model: ImageOptions) {
    val bundle = Bundle()
    bundle.putParcelable("key_image_options", model)
    bundle.putString("key_title", null)
    bundle.putParcelable("key_parcel_folder", null)
    bundle.putBoolean("key_is_upload", false)
    bundle.putBoolean("key_can_select_videos", false)
    bundle.putBoolean("key_can_select_multiple_items", false)
    bundle.putBoolean("key_open_front_camera", false)
    bundle.putBoolean("key_change_folder_bg", false)
    bundle.putBoolean("key_bypass_ui", false)
    bundle.putInt("key_workflow", -1)

    val imageOptionsFragment = ImageOptionsFragment()
    imageOptionsFragment.arguments = bundle
    imageOptionsFragment.show(getChildFragmentManager(), ImageOptionsFragment::class.java.name)
  }

  /**
   * Clears the save spinner or error icon first, then puts the editor's name into the primary
   * header text. The second argument becomes the secondary text, and callers pass a time or null
   * there.
   */
  fun showUserEditing(
    userEditing: String,
    formerMember: String?,
  ) {
    hideSaveStatus()
    setHeaderText(
      getString(
        R.string.note_user_is_editing_now_label,
        userEditing,
      ),
      formerMember,
    )
  }

  /**
   * Scrolls to a zero-height line at the marker's second value; see computeRect.
   */
  fun scrollToLinkTop(markerPos: String) {
    binding.descriptionEditor.requestRectangleOnScreen(computeRect(markerPos, isFromLinkNoteEditor = true, isTowardTop = false), false)
  }

  /**
   * Scrolls to a zero-height line at the marker's first value; see computeRect.
   */
  fun scrollToMarker(markerPos: String) {
    binding.descriptionEditor.requestRectangleOnScreen(computeRect(markerPos, isFromLinkNoteEditor = false, isTowardTop = true), false)
  }

  /**
   * onViewCreated sets this dialog up as a non-cancelable spinner.
   */
  override fun showProgress() {
    progressDialog.show()
  }

  /**
   * Returns false for every argument, so no dragged content is accepted on this screen.
   */
  fun canDropItem(
    foreignContent: GuidedTip,
    dragEvent: ItemDragEvent,
  ): Boolean {
    return false
  }

  fun setReactions(reactions: ReactionSummary) {
    binding.reactionsView.setReactions(reactions)
  }

  /**
   * Triggered by a long press on the emoji button.
   */
  fun performEmojiHapticFeedback() {
    binding.emojiButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
  }

  /**
   * After the watcher is attached, every title edit calls onContentChanged. The add is posted 100
   * ms later, so a title that is set before then, such as one set during initialization, is not
   * reported as a change.
   */
  override fun attachTextWatcher() {
    titleWatcher =
      object : TextWatcher {
        override fun beforeTextChanged(
          s: CharSequence,
          start: Int,
          count: Int,
          after: Int,
        ) {
        }

        override fun onTextChanged(
          s: CharSequence,
          start: Int,
          before: Int,
          count: Int,
        ) {
        }

        override fun afterTextChanged(s: Editable) {
          presenter!!.onContentChanged()
        }
      }

    binding.titleEditText.postDelayed(
      {
        binding.titleEditText.addTextChangedListener(
          titleWatcher,
        )
      },
      100,
    )
  }

  fun onMediaDeleted(
    media: Media,
    mediaCount: Int,
  ) {
  }

  /**
   * Does nothing when isTitle is false. Otherwise, after 200 ms it focuses the title and moves the
   * cursor to the end; text!! throws if the field has no text object.
   */
  fun delayedFocus(isTitle: Boolean) {
    binding.titleEditText.postDelayed(
      {
        if (isTitle) {
          binding.titleEditText.requestFocus()
          binding.titleEditText.setSelection(binding.titleEditText.text!!.length)
        }
      },
      200,
    )
  }

  /**
   * Hands the saved item to the parent before closing, so the parent's list shows the latest
   * version.
   */
  fun onItemSaved(item: Item) {
    parentListener?.onItemUpdated(item)
    dismissScreen()
  }

  /**
   * The same style that onCreateDialog passes to the dialog.
   */
  override fun getTheme(): Int {
    return R.style.Theme_App_Note
  }

  /**
   * Shows a long toast naming the note and its new folder, then closes the screen.
   */
  fun showFolderOptions(
    movedItemParent: Folder2,
    referenceNoteName: String,
  ) {
    Toast.makeText(requireContext(), getString(R.string.note_moved_to_folder, referenceNoteName, movedItemParent.getName()), Toast.LENGTH_LONG).show()
    dismissScreen()
  }

  fun openLinkEditor() {
    val urls = presenter!!.getLinkUrls()
    var urlToHandle = ""
    if (Utils.isNotEmpty(urls)) {
      val splitUrls = urls.split(",")
      for (url in splitUrls) {
        if (Utils.isValidUrl(url)) {
          urlToHandle = url
          break
        }
      }
    }

    val bundle = Bundle()
    bundle.putString("key_edit_link", urlToHandle)
    bundle.putString("key_hyper_link_text", "")
    bundle.putBoolean("key_is_insert_link_workflow", false)
    val fragment = LinkEditorDialog()
    fragment.arguments = bundle
    fragment.show(getChildFragmentManager(), LinkEditorDialog::class.java.name)
  }

  /**
   * The editor's current selection becomes the proposed link label and the URL starts empty. The
   * insert flag is true, and the result returns through onLinkInserted.
   */
  fun openInsertLinkEditor() {
    val selectedText = presenter!!.getSelectedText()
    val bundle = Bundle()
    bundle.putString("key_edit_link", "")
    bundle.putString("key_hyper_link_text", selectedText)
    bundle.putBoolean("key_is_insert_link_workflow", true)
    val fragment = LinkEditorDialog()
    fragment.arguments = bundle
    fragment.show(getChildFragmentManager(), LinkEditorDialog::class.java.name)
  }

  /**
   * Runs the undo command inside the editor page, the same way as the other formatting buttons.
   */
  override fun undo() {
    binding.descriptionEditor.runScript("""javascript:RE.undo();""")
  }

  fun onLinkError() {
  }

  fun setNumbers() {
    binding.descriptionEditor.runScript("""javascript:RE.setNumbers();""")
  }

  /**
   * Header for the case where the current user holds the edit lock; the secondary text is empty.
   */
  fun showEditingNow() {
    hideSaveStatus()
    setHeaderText(getString(R.string.note_you_are_editing_now_label), "")
  }

  fun notifyItemChanged(item: Item) {
    parentListener?.onItemUpdated(item)
  }

  fun onEmptyClick() {
  }

  fun hideImage() {
    binding.noteImage.visibility = View.GONE
  }

  /**
   * A retained instance is not destroyed on configuration changes. The same fragment, with its
   * presenter and its parent listener, survives, and onCreate does not run again for it.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    setRetainInstance(true)
  }

  /**
   * Opens a confirmation with request code 175 and the chosen folder in its extras. When
   * confirmed, the folder comes back through onSecondBundle and onResultWithData to
   * confirmFolderImageChange.
   */
  override fun onFolderPicked(selectedFolder: Folder2) {
    val bundle = Bundle()
    bundle.putParcelable("key_parcel_folder", selectedFolder)
    val dialog =
      ConfirmationDialogFragment
        .newInstanceWithExtras(
          175,
          bundle,
          getString(R.string.label_dsma_change_folder_image_title),
          getString(R.string.label_dsma_change_folder_image),
        )
    dialog.show(getChildFragmentManager(), ConfirmationDialogFragment::class.java.name)
  }

  /**
   * Hides the edit toolbar, as hideSpinnerBar does.
   */
  fun hideSpinner() {
    binding.editToolbar.visibility = View.GONE
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflate the layout for this fragment
    binding = FragmentDialogNoteBinding.inflate(inflater, container, false)
    // Attaches the view before the binding model is built. The model reads the folder, the item
    // and the special-folder info that presenter.init stored during onCreate.
    presenter!!.attachView(this)

    val imageLoader =
      NoteBindingModel(
        requireContext(),
        presenter!!.getFolder(),
        presenter!!.getItem(),
        presenter!!.getSpecialFoldersInfo(),
      )
    // The data-binding model supplies the layout's initial values from the note and its folder.
    binding.setModel(imageLoader)

    return binding.root
  }

  fun showFolderImageToast() {
    Toast
      .makeText(
        context,
        resources.getString(
          R.string.label_fragment_folder_image_set_successfully,
        ),
        Toast.LENGTH_LONG,
      ).show()
  }

  override fun setTitle(noteTitle: String?) {
    binding.titleEditText.setText(noteTitle)
  }

  /**
   * Raw HTML is shown unchanged. Otherwise every exact "<a href=" gets contentEditable="false"
   * inserted so the editor keeps links from being edited, and every target="_blank" is removed.
   * For example, <a href="x" target="_blank"> becomes <a contentEditable="false" href="x" >.
   * Anchors whose first attribute is not href are not matched by the replacement.
   */
  fun setHtmlContent(
    html: String,
    isRawFormat: Boolean,
  ) {
    if (isRawFormat) {
      binding.descriptionEditor.setHtml(html)
    } else {
      binding.descriptionEditor.setHtml(
        html.replace("<a href=", "<a contentEditable=\"false\" href=").replace(
          "target=\"_blank\"",
          "",
        ),
      )
    }
  }

  /**
   * Builds the presenter from the application component and the screen component, registers it
   * with the base class and the lifecycle, and then initializes it from the fragment arguments
   * that newInstance wrote. arguments!! throws when the fragment was created without arguments.
   */
  private fun mediaListPresenterSetup(
    applicationComponent: AppComponent,
    bindingComponent: AppComponent.ScreenComponent,
  ) {
    uiStyle = applicationComponent.uiStyleProvider.get()
    val itemService: ItemService = bindingComponent.boardLoaderProvider.get().itemApi
    val callOuts = NoteCallOuts(bindingComponent.callOutHelperProvider.get())
    presenter =
      NoteScreenPresenter(
        itemService,
        bindingComponent.myStuffDaoProvider.get(),
        bindingComponent.contentRepositoryProvider.get(),
        bindingComponent.trashServiceProvider.get(),
        bindingComponent.zentaVoRepoProvider.get(),
        bindingComponent.favoritesRepoProvider.get(),
        bindingComponent.specialFoldersProvider.get(),
        applicationComponent.urlLinkHandlerProvider.get(),
        applicationComponent.analyticsTrackerProvider.get(),
        applicationComponent.facebookTrackerProvider.get(),
        applicationComponent.appsFlyerTrackerProvider.get(),
        applicationComponent.uiStyleProvider.get(),
        callOuts,
        bindingComponent.itemRepoProvider.get(),
      )
    uiStyle = applicationComponent.uiStyleProvider.get()
    initPresenter(this, presenter!!, bindingComponent.settingsStore())
    presenter!!.observeLifecycle(lifecycle)
    val bundle = arguments
    // The item and the folder are null when their keys are absent, and the just-created flag
    // defaults to false.
    val item = bundle!!.getParcelable<Item>("key_parcel_item")
    val parentFolder = bundle.getParcelable<Folder2>("key_parcel_folder")
    val isNoteJustCreated = bundle.getBoolean("key_is_note_just_created", false)
    presenter!!.init(item, parentFolder, isNoteJustCreated)
  }

  /**
   * Runs after onCreateView, so both the binding and the presenter exist. The first creation asks
   * the presenter to fill the views. A recreation instead hands back the text and focus that
   * onSaveInstanceState stored.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    progressDialog.setCancelable(false)
    val listener = parentFragment
    if (listener is NoteScreenListener) {
      parentListener = listener
    }
    if (savedInstanceState == null) {
      Logger.log("NoteViewer: view just created initializing the views")
      presenter!!.initViews()
    } else {
      // Missing keys fall back to empty strings and false, so restoreState always receives
      // non-null values.
      val title =
        savedInstanceState.getString(
          "key_parcel_title_text",
          "",
        )
      val description =
        savedInstanceState.getString(
          "key_parcel_description_text",
          "",
        )
      val isFocusTitle = savedInstanceState.getBoolean("key_parcel_is_focus_on_title", false)
      val isFocusDescription = savedInstanceState.getBoolean("key_parcel_is_focus_on_description", false)
      // These lengths are computed only for the log line below.
      val currentTitleLength = if (binding.titleEditText.text == null) "title edit text is null" else binding.titleEditText.text!!.length.toString()

      val currentDescriptionLength =
        if (binding.descriptionEditor.html == null) {
          "description edit text is null"
        } else {
          binding.descriptionEditor.html.length.toString()
        }

      Logger.log(
        "NoteViewer:" +
          " restoring note from saved instance state title edit text length - $currentTitleLength description edit text length - $currentDescriptionLength parcel title length - ${title.length} parcel description length - ${description.length}",
      )
      presenter!!.restoreState(title, description, isFocusTitle, isFocusDescription)
    }

    // A transparent editor lets the root background show through; setNoteColor paints that root.
    binding.descriptionEditor.setBackgroundColor(
      Color.TRANSPARENT,
    )
    binding.descriptionEditor.setEditorFontSize(
      resources.getInteger(
        R.integer.note_description_text_size,
      ),
    )
    binding.descriptionEditor.setPlaceholder(
      getString(
        R.string.note_description_hint_label,
      ),
    )
    binding.descriptionEditor.setPadding(
      0,
      0,
      0,
      resources.getInteger(
        R.integer.note_description_editor_bottom_padding,
      ),
    )
    // Five script assets are read and run in the editor in a fixed order: purify, HTML scrubber,
    // rich-text paste, note editor and button highlighting. The toolbar methods later call
    // functions inside the editor page through runScript.
    val richTextEditorJS =
      Utils.readAsset(
        binding.descriptionEditor.context,
        JsAsset.JS_FILE_PURIFY_MIN.tag,
      )
    binding.descriptionEditor.runScript(
      richTextEditorJS,
    )
    val htmlSanitizerJS =
      Utils.readAsset(
        binding.descriptionEditor.context,
        JsAsset.JS_FILE_HTML_SCRUBBER.tag,
      )
    binding.descriptionEditor.runScript(
      htmlSanitizerJS,
    )
    val pasteRichTextJS =
      Utils.readAsset(
        binding.descriptionEditor.context,
        JsAsset.JS_FILE_PASTE_RICH_TEXT.tag,
      )
    binding.descriptionEditor.runScript(pasteRichTextJS)
    val richTextEditor =
      Utils.readAsset(
        binding.descriptionEditor.context,
        JsAsset.JS_NOTE_EDITOR.tag,
      )
    binding.descriptionEditor.runScript(
      richTextEditor,
    )
    val highlightEditor =
      Utils.readAsset(
        binding.descriptionEditor.context,
        JsAsset.JS_FILE_HIGHLIGHT_RICH_TEXT_BUTTONS.tag,
      )
    binding.descriptionEditor.runScript(
      highlightEditor,
    )

    // Editor events and text changes come back to this fragment; the text-change listener is
    // wrapped in CallbackWrapper.
    binding.descriptionEditor.setRichTextWebViewCallbacksListener(this)
    binding.descriptionEditor.setOnTextChangeListener(CallbackWrapper(this))

    // One outline provider is shared by every toolbar button container. clipToOutline must be set
    // on each container for the outline to clip its content.
    val drawerOutlineProvider =
      ToolbarOutlineProvider(
        this,
      )

    binding.boldButtonContainer.outlineProvider = drawerOutlineProvider
    binding.boldButtonContainer.clipToOutline = true

    binding.italicButtonContainer.outlineProvider = drawerOutlineProvider
    binding.italicButtonContainer.clipToOutline = true

    binding.undoButtonContainer.outlineProvider = drawerOutlineProvider
    binding.undoButtonContainer.clipToOutline = true

    binding.outdentButtonContainer.outlineProvider = drawerOutlineProvider
    binding.outdentButtonContainer.clipToOutline = true

    binding.redoButtonContainer.outlineProvider = drawerOutlineProvider
    binding.redoButtonContainer.clipToOutline = true

    binding.bulletsButton.outlineProvider = drawerOutlineProvider
    binding.bulletsButton.clipToOutline = true

    binding.indentButton.outlineProvider = drawerOutlineProvider
    binding.indentButton.clipToOutline = true

    binding.linkButtonContainer.outlineProvider = drawerOutlineProvider
    binding.linkButtonContainer.clipToOutline = true

    binding.underlineButtonContainer.outlineProvider = drawerOutlineProvider
    binding.underlineButtonContainer.clipToOutline = true

    binding.numbersButtonContainer.outlineProvider = drawerOutlineProvider
    binding.numbersButtonContainer.clipToOutline = true

    // The toolbar's navigation button and the close button both wait 150 ms before closing the
    // screen.
    binding.toolbar.setNavigationOnClickListener {
      binding.toolbar.postDelayed(
        {
          dismissScreen()
        },
        150,
      )
    }

    binding.underlineButton.setOnClickListener {
      setUnderline()
    }

    binding.numbersButton.setOnClickListener {
      setNumbers()
    }

    binding.boldButton.setOnClickListener {
      setBold()
    }

    binding.italicButton.setOnClickListener {
      setItalic()
    }

    binding.undoButton.setOnClickListener {
      undo()
    }

    binding.redoButton.setOnClickListener {
      redo()
    }

    binding.outdentButton.setOnClickListener {
      setOutdent()
    }

    binding.bulletsButton.setOnClickListener {
      setBullets()
    }

    binding.indentButton.setOnClickListener {
      setIndent()
    }

    binding.linkButton.setOnClickListener {
      openInsertLinkEditor()
    }

    // The reactions view, the emoji button and the comment count all open the item info screen for
    // the presenter's item.
    binding.reactionsView.setOnClickListener {
      showItemInfo(presenter!!.getItem())
    }

    binding.emojiButton.setOnClickListener {
      showItemInfo(presenter!!.getItem())
    }

    binding.noteImage.setOnClickListener {
      openMedia(presenter!!.getFolder(), presenter!!.getItem())
    }

    binding.commentCountView.setOnClickListener {
      showItemInfo(presenter!!.getItem())
    }

    // Toggles the format bar between visible and gone on each tap.
    binding.formatButton.setOnClickListener {
      if (binding.formatBar.visibility == View.VISIBLE) {
        binding.formatBar.visibility = View.GONE
      } else {
        binding.formatBar.visibility = View.VISIBLE
      }
    }

    binding.editToolbar.setOnClickListener {
      finishEditing()
    }

    binding.tagButton.setOnClickListener {
      presenter!!.editTags()
    }

    binding.closeButton.setOnClickListener {
      binding.toolbar.postDelayed(
        {
          dismissScreen()
        },
        150,
      )
    }

    binding.doneButton.setOnClickListener {
      finishEditing()
    }

    // throttleFirst passes the first tap and drops further taps for one second, so a double tap
    // opens one link editor. The subscription is added to the disposables.
    binding.linkText
      .clicks()
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribe {
        openLinkEditor()
      }
      .let { addDisposable(it) }

    // Throttled the same way, so a double tap sends one unlink command to the editor.
    binding.unlinkButton
      .clicks()
      .throttleFirst(1, TimeUnit.SECONDS)
      .subscribe {
        unlinkHref()
      }
      .let { addDisposable(it) }

    binding.openLinkButton.setOnClickListener {
      onLinkOpened()
    }

    binding.copyLinkButton.setOnClickListener {
      onCopyLink(presenter!!.getCurrentLink())
    }

    binding.formatToolbarScroll.setOnScrollChangeListener { _, _, _, _, _ ->
      balloon?.dismiss()
    }

    // Gaining focus hides the link bar, shows the cursor, restores the comments margin and hides
    // the bottom actions. Losing focus reports a content change to the presenter.
    binding.titleEditText.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        scheduleLinkTextUpdate(false)
        binding.titleEditText.isCursorVisible = true
        adjustBottomMargin(true)
        binding.bottomActionsLayout.visibility = View.GONE
      } else {
        presenter!!.onContentChanged()
      }
    }
    // Like the title handler, and it also marks the screen as editing and hides the title's
    // cursor, so only the editor shows one.
    binding.descriptionEditor.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        adjustBottomMargin(true)
        binding.bottomActionsLayout.visibility = View.GONE
        binding.titleEditText.setCursorVisible(false)
        isEditing = true
        binding.descriptionEditor.requestFocus()
      } else {
        presenter!!.onContentChanged()
      }
    }
    // The editor reports the clicked link's URL string, which may list several URLs separated by
    // commas; updateLinkText picks the first valid one.
    binding.descriptionEditor.setOnLinkClickListener { url ->
      updateLinkText(url)
    }

    // Returning true consumes the long press, so no click follows it.
    binding.emojiButton.setOnLongClickListener {
      performEmojiHapticFeedback()
      true
    }

  }

  /**
   * The editor loses focus through its blurFocus script rather than through the view's focus. The
   * layout returns to the comments margin with the bottom actions visible, and the keyboard
   * closes.
   */
  fun exitEditMode() {
    binding.titleEditText.clearFocus()
    binding.descriptionEditor.runScript("""javascript:RE.blurFocus();""")
    resetLayout()
    binding.bottomActionsLayout.visibility = View.VISIBLE
    hideKeyboard()
  }

  override fun showImage(imagePath: Uri) {
    binding.noteImage.setImageURI(imagePath)
    binding.noteImage.visibility = View.VISIBLE
  }

  /**
   * Does nothing when the fragment has no context. Color.parseColor throws
   * IllegalArgumentException for a color string it cannot parse. Once the color is set, the
   * toolbar button styles are refreshed and any open balloon is dismissed.
   */
  fun applyTextColor() {
    if (context != null) {
      binding.descriptionEditor.setTextColor(Color.parseColor(presenter!!.getTextColor()))
      updateButtonStyles()

      if (balloon != null) {
        balloon!!.dismiss()
      }
    }
  }

  /**
   * A callout fragment that is already visible is reused and only moved to the new target.
   * Otherwise a new one is created, anchored to the rectangle only when it is non-empty, and
   * placed in the callout frame under its class-name tag. That tag is how the next call finds it.
   */
  fun showCallout(
    boundary: Rect,
    model: GuidedTip,
  ) {
    val noteGuidedTour = getChildFragmentManager().findFragmentByTag(CalloutFragment::class.java.name)

    if (noteGuidedTour != null && noteGuidedTour.isVisible()) {
      (noteGuidedTour as CalloutFragment).showCallOut(boundary, model)
    } else {
      val dialogFragment: CalloutFragment =
        if (boundary.isEmpty) {
          CalloutFragment.newInstance(model)
        } else {
          CalloutFragment.newInstanceWithRect(boundary, model)
        }
      getChildFragmentManager().commit {
        replace(
          R.id.callout_frame_layout,
          dialogFragment,
          CalloutFragment::class.java.name,
        )
      }
    }
  }

  /**
   * "tag_note" anchors to the tag button. "notes_formatting" uses an empty rectangle, so the
   * callout is created without an anchor. "hide_note_title" appears only when the title is empty.
   * Both anchored cases are skipped when the view's on-screen bounds are empty, and any other
   * identifier is ignored.
   */
  fun showTooltipFor(item: GuidedTip) {
    when (item.identifier) {
      "tag_note" -> {
        val boundaryRect = ViewBounds.getBoundsOnScreen(binding.tagButton)
        if (!boundaryRect.isEmpty) {
          showCallout(boundaryRect, item)
        }
      }

      "notes_formatting" -> {
        showCallout(Rect(), item)
      }

      "hide_note_title" -> {
        if (binding.titleEditText.text.toString().isEmpty()) {
          val boundaryRect = ViewBounds.getBoundsOnScreen(binding.titleEditText)
          if (!boundaryRect.isEmpty) {
            showCallout(boundaryRect, item)
          }
        }
      }

      else -> {
        // Do nothing
      }
    }
  }

  /**
   * Only 404 closes the screen; every other status code is ignored here.
   */
  fun onHttpError(statusCode: Int) {
    if (statusCode == 404) {
      dismissScreen()
    }
  }

  /**
   * Clearing the background removes the spinner animation that showSavingStatus set. The alert
   * icon is then sized and shown, and the header text turns bold italic until setHeaderText resets
   * it. The width and the height are written into the same layout-params object.
   */
  fun showSaveError(errorText: String) {
    binding.headerIcon.visibility = View.VISIBLE
    binding.headerIcon.setBackgroundResource(0)
    val headerIconSize = resources.getDimensionPixelOffset(R.dimen.note_header_error_icon_width)
    val headerIconParams: ViewGroup.LayoutParams = binding.headerIcon.layoutParams
    binding.headerIcon.layoutParams.width = headerIconSize
    headerIconParams.height = headerIconSize

    binding.headerIcon.setImageResource(R.drawable.svg_alert)
    // The error text is appended directly to the label, so the label resource supplies any
    // separator.
    val errorDetail = getString(R.string.note_item_error_saving_note_label) + errorText
    binding.headerText.setTexts(
      errorDetail,
      "",
    )
    binding.headerText.typeface =
      Typeface.create(
        Typeface.DEFAULT_BOLD,
        Typeface.BOLD_ITALIC,
      )
  }

  /**
   * Opens the comments dialog for the payload's item and folder, with no wrapper and no
   * preselected comment.
   */
  fun showCommentDialog(payload: CommentPayload) {
    val parentItem = payload.item
    val bundle = Bundle()
    bundle.putParcelable("key_parcel_folder", payload.folder)
    bundle.putParcelable("key_parcel_item", parentItem)
    bundle.putParcelable("key_parcel_wrap", null)
    bundle.putParcelable("key_comment", null)
    val commentFragment = CommentsDialogFragment()
    commentFragment.arguments = bundle
    commentFragment.show(getChildFragmentManager(), CommentsDialogFragment::class.java.name)
  }

  fun showReactionsToast() {
    Toast.makeText(requireContext(), R.string.label_offline_reactions_unsupported, Toast.LENGTH_LONG).show()
  }

  fun showOfflineFavoritingToast() {
    Toast.makeText(requireContext(), R.string.label_offline_favoriting_unsupported, Toast.LENGTH_LONG).show()
  }

  fun showDownloadPendingToast() {
    Toast
      .makeText(requireContext(), R.string.label_offline_resource_pending_download, Toast.LENGTH_LONG)
      .show()
  }

  fun showCopiedToast() {
    Toast.makeText(context, getString(R.string.label_activity_item_card_copied), Toast.LENGTH_SHORT).show()
  }

  /**
   * Returns early while any alert is attached, so only one alert shows at a time. A null or empty
   * message falls back to the locked-note label, and the save-for-later hint is appended after a
   * blank line. Results arrive under code 5, with the dismiss flag in the extras: onFirstBundle
   * closes or retries the save, and onSecondBundle calls saveCopy with the flag.
   */
  fun showSaveCopyDialog(
    errorMsg: String?,
    shouldDismissNote: Boolean,
  ) {
    if (isDialogShowing()) return
    val errorTitleText =
      if (Utils.isEmpty(errorMsg)) {
        getString(
          R.string.note_item_is_locked_label,
        )
      } else {
        errorMsg
      }
    val bundle = Bundle()
    bundle.putBoolean("key_should_dismiss_note", shouldDismissNote)
    val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
    builder.alertType = AlertType.ERROR.ordinal
    builder.title = getString(R.string.dialog_tallatia_error_title_bubl_trouble)
    builder.message = "$errorTitleText\n\n${getString(R.string.note_save_to_review_later_label)}"
    builder.positiveText = getString(R.string.note_save_a_copy)
    builder.negativeText = getString(R.string.label_checklist_error_dialog_negative_button_text)
    builder.extras = bundle
    builder.requestCode = 5
    builder.build().show(getChildFragmentManager(), AlertDialogFragment::class.java.name)
  }

  /**
   * Uses request code 7; onSecondBundle maps code 7 to confirmTrash.
   */
  fun showDeletePermanentlyDialog() {
    val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
    builder.alertType = AlertType.WARNING.ordinal
    builder.message = getString(R.string.label_delete_item_permanently)
    builder.positiveText = getString(R.string.menu_delete)
    builder.positiveTextColor = R.color.error_red
    builder.requestCode = 7
    builder.build().show(getChildFragmentManager(), AlertDialogFragment::class.java.name)
  }

  fun showLastSavedFormer(memberName: String) {
    hideSaveStatus()
    setHeaderText(getString(R.string.note_last_saved_former_member), memberName)
  }

  fun showCommentCount() {
    binding.commentCountView.visibility = View.VISIBLE
  }

  fun hideCommentCount() {
    binding.commentCountView.visibility = View.GONE
  }

  fun setCommentCount(count: Int) {
    binding.commentCountView.setCommentCount(count)
  }

  fun showTags(tags: String) {
    binding.tagsView.visibility = View.VISIBLE
    binding.tagsView.text = tags
  }

  /**
   * Online opens the full viewer under request code 112, and offline opens the offline viewer
   * under request code 145.
   */
  fun openMedia(
    folder: Folder2?,
    item: Item?,
  ) {
    if (presenter!!.isOnline()) {
      val intent =
        MediaViewerActivity.createIntent(
          requireContext(),
          folder,
          item,
          true,
          true,
        )
      startActivityForResult(intent, 112)
    } else {
      val intent =
        MediaViewerActivity.createOfflineIntent(
          context,
          folder,
          item,
          true,
        )
      startActivityForResult(intent, 145)
    }
  }

  fun showReactions() {
    binding.reactionsView.visibility = View.VISIBLE
  }

  /**
   * Hides the whole bottom actions layout.
   */
  fun hideReactions() {
    binding.bottomActionsLayout.visibility = View.GONE
  }

  /**
   * Resets the typeface to normal sans-serif first, which undoes the bold italic set by
   * showSaveError.
   */
  fun setHeaderText(
    text: String,
    textSecondary: String?,
  ) {
    binding.headerText.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
    binding.headerText.setTexts(text, textSecondary)
  }

  /**
   * The cast expects the icon's background to be either absent or the spinner animation.
   * showSaveError clears the background and showSavingStatus sets the animation. The header text
   * is emptied as well, so the header is blank until another status is set.
   */
  fun hideSaveStatus() {
    val updatingIcon = binding.headerIcon.background as AnimationDrawable?
    if (updatingIcon != null && updatingIcon.isRunning) {
      updatingIcon.stop()
    }
    binding.headerIcon.visibility = View.GONE
    setHeaderText("", "")
  }

  fun showSavedBy(
    name: String,
    savedTime: String,
  ) {
    hideSaveStatus()
    setHeaderText(getString(R.string.note_last_saved_label, name), savedTime)
  }

  fun showSavedByYou(sentenceStructure: String) {
    hideSaveStatus()
    setHeaderText(getString(R.string.note_last_saved_by_you_label), sentenceStructure)
  }

  /**
   * Clears the foreground image and sizes the icon for the spinner, then uses the animation as the
   * background. The animation is started only when it is not already running, so repeated calls do
   * not restart it.
   */
  fun showSavingStatus() {
    binding.headerIcon.visibility = View.VISIBLE

    setHeaderText(getString(R.string.label_progress_saving), "")

    binding.headerIcon.setImageResource(0)
    val headerIconSize = resources.getDimensionPixelOffset(R.dimen.note_header_spinner_icon_width)
    val headerIconParams: ViewGroup.LayoutParams = binding.headerIcon.layoutParams
    binding.headerIcon.layoutParams.width = headerIconSize
    headerIconParams.height = headerIconSize

    binding.headerIcon.setBackgroundResource(R.drawable.animation_spinner)
    val updatingIcon = binding.headerIcon.background as AnimationDrawable?
    if (updatingIcon != null && !updatingIcon.isRunning) {
      updatingIcon.start()
    }
  }

  override fun onCancelled() {
  }

  fun showSavedToast() {
    if (context != null) {
      ToastFactory
        .make(
          context,
          R.string.label_saved_text,
        ).show()
    }
  }

  /**
   * Hands the link string and the hosting activity to the shared utility.
   */
  override fun onSpecialLink(special: String) {
    Utils.handleSpecialLink(special, requireActivity())
  }

  fun onItemsMoved(
    movedNewFolder: Folder2?,
    itemsMoved: ArrayList<Item>,
  ) {
  }

  /**
   * Gives the presenter the number of attached items, then passes the event on to the parent when
   * the parent is also an AttachListener.
   */
  override fun onItemAttachedToFolder(
    totalItemsAttached: Int,
    attachedItem: Item,
  ) {
    presenter!!.onItemsAttached(totalItemsAttached)

    val fragmentCallback = parentFragment
    if (fragmentCallback is AttachListener) {
      fragmentCallback.onItemAttachedToFolder(
        totalItemsAttached,
        attachedItem,
      )
    }
  }

  override fun onResume() {
    super.onResume()

  }

  override fun onInternalLink(hyperLinkId: String) {
    openInternalUrl(hyperLinkId)
  }

  /**
   * Codes: 18 closes the screen; 6 and 12 come from the network and retry dialogs; 13 from the
   * lock prompt; 5 from the save-copy dialog. For 6 and 12, a true three-dot flag tells the
   * presenter and opens the item menu, and otherwise the screen closes. For 5, a true dismiss flag
   * closes the screen, and otherwise the save is retried. A missing bundle or key counts as false.
   */
  override fun onFirstBundle(
    requestCode: Int,
    bundle: Bundle?,
  ) {
    when (requestCode) {
      18 -> dismissScreen()
      6, 12 -> {
        if (bundle != null && bundle.get("key_show_three_dot_menu") != null && (bundle.get("key_show_three_dot_menu") as Boolean)) {
          presenter!!.onShowMoreOptions()
          showItemMenu()
        } else {
          dismissScreen()
        }
      }

      13 -> finishEditing()
      5 -> {
        if (bundle != null && bundle.get("key_should_dismiss_note") != null &&
          (bundle.get("key_should_dismiss_note") as Boolean)
        ) {
          dismissScreen()
        } else {
          presenter!!.retrySave()
        }
      }
    }
  }

  /**
   * Codes 6 and 12 share one mapping: a true three-dot flag calls updateNote(false, false, true,
   * true), and otherwise updateNote(false, true, false, false). Code 13 returns the workflow
   * string from showLinkRequestDialog. Code 5 calls saveCopy with the dismiss flag. Codes 129 and
   * 175 go to onResultWithData, and code 7 confirms the trash action.
   */
  override fun onSecondBundle(
    questCode: Int,
    bundle: Bundle?,
  ) {
    super.onSecondBundle(questCode, bundle)
    Logger.log("NoteViewer: onPositiveButtonClicked() -> updateNote(); requestCode = $questCode")
    when (questCode) {
      12 -> {
        if (bundle != null && bundle["key_show_three_dot_menu"] != null && (bundle.get("key_show_three_dot_menu") as Boolean)) {
          presenter!!.updateNote(false, false, true, true)
        } else {
          presenter!!.updateNote(false, true, false, false)
        }
      }
      13 -> {
        // A missing workflow key leaves the presenter untouched.
        if (bundle != null && bundle.get("key_selected_workflow") != null) {
          presenter!!.onWorkflowSelected(bundle.get("key_selected_workflow") as String)
        }
      }
      5 -> {
        if (bundle != null && bundle.get("key_should_dismiss_note") != null &&
          (bundle.get("key_should_dismiss_note") as Boolean)
        ) {
          presenter!!.saveCopy(true)
        } else {
          presenter!!.saveCopy(false)
        }
      }
      6 -> {
        if (bundle != null && bundle.get("key_show_three_dot_menu") != null && (bundle.get("key_show_three_dot_menu") as Boolean)) {
          presenter!!.updateNote(false, false, true, true)
        } else {
          presenter!!.updateNote(false, true, false, false)
        }
      }
      129, 175 -> onResultWithData(questCode, bundle)
      7 -> {
        presenter!!.confirmTrash()
      }
    }
  }

  fun onDismissed() {
  }

  override fun dismissProgress() {
    progressDialog.dismiss()
  }

  /**
   * Returns early while any alert is attached. Otherwise it opens a retry alert under request code
   * 6, carrying the three-dot flag in its extras.
   */
  fun showNoNetworkDialog(isShowMoreOptions: Boolean) {
    if (isDialogShowing()) return

    val args = Bundle()
    args.putBoolean("key_show_three_dot_menu", isShowMoreOptions)
    val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
    builder.alertType = AlertType.ERROR.ordinal
    builder.title = getString(R.string.dialog_tallatia_error_title_bubl_trouble)
    builder.message = getString(R.string.error_no_internet_connection_with_vpn)
    builder.positiveText = getString(R.string.label_swipe_controller_retry)
    builder.negativeText = getString(R.string.label_checklist_error_dialog_negative_button_text)
    builder.negativeTextColor = R.color.error_red
    builder.extras = args
    builder.requestCode = 6
    builder.build().show(
      getChildFragmentManager(),
      AlertDialogFragment::class.java.name,
    )
  }

  /**
   * true sets the margin used while the comments layout is shown, and false sets the smaller one
   * used while the format toolbar is shown.
   */
  fun adjustBottomMargin(show: Boolean) {
    val params = binding.scrollView.layoutParams as RelativeLayout.LayoutParams
    if (show) {
      params.bottomMargin = resources.getDimensionPixelSize(R.dimen.note_scroll_view_bottom_margin_with_comments_layout)
    } else {
      params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.note_scroll_view_bottom_margin_with_toolbar)
    }
  }

  /**
   * Request code 129 ties the confirmation to confirmTrash in onResultWithData.
   */
  fun showTrashWarning() {
    ConfirmationDialogFragment
      .newInstance(
        129,
        getString(R.string.dialog_tallatia_error_title_notice),
        getString(R.string.label_trash_warning_message_item),
        "dsma_moving_content_to_trash",
        getString(R.string.menu_trash),
      ).show(getChildFragmentManager(), ConfirmationDialogFragment::class.java.name)
  }

  /**
   * The back button goes to the presenter instead of closing the dialog directly; the presenter
   * decides what happens next.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return object : Dialog(
      requireActivity(),
      R.style.Theme_App_Note,
    ) {
      override fun onBackPressed() {
        presenter!!.onBackPressed()
      }
    }
  }

  /**
   * An ACTION_VIEW intent for the parsed URI. startActivity throws ActivityNotFoundException when
   * nothing can handle it.
   */
  fun openInternalUrl(internalLink: String) {
    val uri = Uri.parse(internalLink)
    val intent =
      Intent(
        Intent.ACTION_VIEW,
        uri,
      )
    startActivity(intent)
  }

  override fun hideProgress() {
    // hideSafely is used here, while dismissProgress calls dismiss.
    progressDialog.hideSafely()
  }

  fun openExternalUrl(internalLink: String) {
    Utils.openUrlInBrowser(internalLink, requireActivity())
  }

  override fun onUnhandledLink(url: String) {
    Utils.openUrlInBrowser(url, requireActivity())
  }

  override fun onCode(code: Int) {
  }

  fun setBold() {
    binding.descriptionEditor.runScript("""javascript:RE.setBold();""")
  }

  fun setItalic() {
    binding.descriptionEditor.runScript("""javascript:RE.setItalic();""")
  }

  fun setUnderline() {
    binding.descriptionEditor.runScript("""javascript:RE.setUnderline();""")
  }

  fun setBullets() {
    binding.descriptionEditor.runScript("""javascript:RE.setBullets();""")
  }

  fun setIndent() {
    binding.descriptionEditor.runScript("""javascript:RE.setIndent();""")
  }

  fun setOutdent() {
    binding.descriptionEditor.runScript("""javascript:RE.setOutdent();""")
  }

  override fun redo() {
    binding.descriptionEditor.runScript("""javascript:RE.redo();""")
  }

  /**
   * Leading and trailing whitespace is dropped, so a title of spaces reads as empty.
   */
  override fun getTitleText(): String {
    return if (binding.titleEditText.text != null) binding.titleEditText.text.toString().trim() else ""
  }

  fun setFormatActivated(isActive: Boolean) {
    binding.formatButton.isActivated = isActive
  }

  fun notifyStateChangeAvailable() {
  }

  fun hideTitle() {
    binding.titleEditText.visibility = View.GONE
  }

  fun showTitle() {
    binding.titleEditText.visibility = View.VISIBLE
  }

  /**
   * Acts only when the current link is a valid URL and the presenter has a link handler. This
   * fragment is passed to the handler as its UrlActionListener.
   */
  fun onLinkOpened() {
    if (Utils.isValidUrl(presenter!!.getCurrentLink()) && presenter!!.getLinkHandler() != null) {
      presenter!!.getLinkHandler().handleUrl(presenter!!.getCurrentLink(), this)
    }
  }

  /**
   * The item is passed under the "KeyItemParcelable" extra.
   */
  fun showItemInfo(item: Item) {
    val infoIntent = Intent(requireActivity(), ItemInfoActivity::class.java)
    infoIntent.putExtra("KeyItemParcelable", item)
    startActivity(infoIntent)
  }

  fun showFormatBar() {
    binding.editToolbar.visibility = View.VISIBLE
  }

  /**
   * Switches to the smaller bottom margin and shows the scrollable formatting toolbar.
   */
  fun showFormatToolbar() {
    adjustBottomMargin(false)
    binding.formatToolbarScroll.visibility = View.VISIBLE
  }

  /**
   * Removes the link at the editor's cursor through the editor's NOTE_HREF script.
   */
  fun unlinkHref() {
    binding.descriptionEditor.runScript("""javascript:NOTE_HREF.unlinkCurrentHREF();""")
  }

  fun copyToClipboard(clip: ClipboardContent) {
    val context = requireContext()
    Utils.copyToClipboard(clip.label, clip.text, context)
  }

  /**
   * Opens the same folder picker as openFolderPicker with the same extra, but under request code
   * 152 instead of 151.
   */
  fun openMoveFolder(moveConfig: MoveConfig) {
    val intent = Intent(context, SelectFolderActivity::class.java)
    intent.putExtra("move_config", moveConfig)
    startActivityForResult(intent, 152)
  }

  fun openFolderPicker(moveConfig: MoveConfig) {
    val intent = Intent(context, SelectFolderActivity::class.java)
    intent.putExtra("move_config", moveConfig)
    startActivityForResult(intent, 151)
  }

  /**
   * The folder name is not passed on; the picker opens under request code 156.
   */
  override fun openFolderSelector(folderName: String) {
    startActivityForResult(SelectFolderActivity.newIntent(requireContext()), 156)
  }

  /**
   * The new item is written into the arguments before the presenter's edit action runs.
   */
  fun showEditWorkflow(item: Item) {
    updateItemArgument(item)
    presenter!!.onEditClick()
  }

  /**
   * The account id and the email content go to the email screen together with three fixed integer
   * arguments.
   */
  fun sendEmail(
    content: EmailContent,
    accountEmailId: String,
  ) {
    startActivity(
      EmailActivity.newIntent(
        requireContext(),
        accountEmailId,
        content,
        0,
        1,
        0,
      ),
    )
  }

  override fun onDeepLink(data: DeepLink?) {
  }

  override fun onExternalLink(externalLink: String) {
    startActivity(
      Intent(
        Intent.ACTION_VIEW,
        Uri.parse(externalLink),
      ),
    )
  }

  /**
   * A null intent logs and shows the generic server error. Any exception, such as no activity to
   * handle the calendar intent, logs and shows the calendar-specific error instead.
   */
  fun onItemInfoCalendar(item: Item) {
    try {
      val calendarIntent = CalendarIntents.createItemIntent(context, item)
      if (calendarIntent != null) {
        startActivity(calendarIntent)
      } else {
        Logger.log("NoteViewer: Unable to create calendar intent for item.")
        showError(Utils.buildSimpleMessage(resources.getString(R.string.error_generic_message_from_server)))
      }
    } catch (e: Exception) {
      Logger.exception("NoteViewer: Activity not found to launch calendar intent for item", e)
      showError(
        Utils.buildMessage(
          resources.getString(R.string.label_calendar_app_error_title),
          resources.getString(R.string.label_calendar_app_error_description),
        ),
      )
    }
  }

  override fun onCopyLink(sharableLink: String) {
    Utils.copyLink(activity, sharableLink)
  }

  /**
   * Tells the presenter, then confirms with a toast.
   */
  fun onTagChanged() {
    presenter!!.onTagsSaved()
    ToastFactory
      .make(
        context,
        R.string.toast_tags_saved,
      ).show()
  }

  /**
   * Lets the title and the description take touch focus and input; the title's isFocusable flag is
   * not changed here.
   */
  fun enableEditing() {
    isEditing = true
    binding.titleEditText.isFocusableInTouchMode = true
    binding.titleEditText.isCursorVisible = true
    binding.descriptionEditor.setInputEnabled(true)
    binding.descriptionEditor.isFocusableInTouchMode = true
    binding.descriptionEditor.isFocusable = true
  }

  /**
   * Clears focus from both fields, hides the keyboard and returns to the layout with the bottom
   * actions visible.
   */
  fun disableEditing() {
    isEditing = false
    binding.titleEditText.isFocusable = false
    binding.titleEditText.clearFocus()
    binding.titleEditText.isCursorVisible = false
    binding.descriptionEditor.setInputEnabled(false)
    binding.descriptionEditor.isFocusable = false
    binding.descriptionEditor.clearFocus()
    hideKeyboard()
    resetLayout()
    binding.bottomActionsLayout.visibility = View.VISIBLE
  }

  /**
   * Calls onFolderSelected with the presenter's own current folder.
   */
  fun onImageUrlSelected(imageUrl: String) {
    val notePresenter = presenter!!
    notePresenter.onFolderSelected(notePresenter.getFolder())
  }

  /**
   * Clears the view, tells the presenter to drop the image, saves with updateNote(false, false,
   * false, false), and then reports the removal. These calls run in that order.
   */
  fun onNoImageSelected() {
    binding.noteImage.setImageDrawable(null)
    presenter!!.removeImage()
    binding.noteImage.visibility = View.GONE
    Logger.log("NoteViewer: onNoImageSelected() -> updateNote()")
    presenter!!.updateNote(false, false, false, false)
    presenter!!.onImageRemoved()
  }

  /**
   * Maps the item menu's option ids to presenter actions; any other id is ignored.
   */
  override fun onChange(
    id: Int,
    payload: Any?,
  ) {
    when (id) {
      R.id.item_option_action_add_to_calendar -> presenter!!.addToCalendar()
      R.id.item_option_action_copy -> presenter!!.copyItem()
      R.id.item_option_action_copy_shareable_link -> presenter!!.copyShareableLink()
      R.id.item_option_action_edit -> presenter!!.editTitle()
      R.id.item_option_action_email -> presenter!!.email()
      R.id.item_option_action_move -> presenter!!.move()
      R.id.item_option_action_set_as_folder_image -> presenter!!.setAsFolderImage()
      R.id.item_option_action_share -> presenter!!.share()
      R.id.item_option_action_tags -> presenter!!.editTags()
      R.id.item_option_action_trash -> presenter!!.trash()
    }
  }

  /**
   * Leaves edit mode first. A locked or read-only item offers only email and copy. A trashed item
   * offers only move. Otherwise the menu is: edit (when not already editing and the item is
   * editable), share, calendar, email, tags (when editable), copy, move, shareable link, folder
   * image (when allowed) and trash.
   */
  fun showItemMenu() {
    exitEditMode()
    hideKeyboard()
    val item = presenter!!.getItem()
    val movedParentFolder = presenter!!.getFolder()
    val user = presenter!!.getUser()
    presenter!!.getSpecialFoldersInfo()
    presenter!!.prepareItemMenu()

    val inEditMode = presenter!!.isInEditMode()
    val menuList: MenuList
    if (!item.isLocked && !item.isReadOnly) {
      val options = ArrayList<MenuOption>()
      if (!item.isTrashed()) {
        if (!inEditMode && item.isEditable()) {
          options.add(
            MenuOption(
              id = R.id.item_option_action_edit,
              icon = R.drawable.pencil_standard,
              title = R.string.menu_add_title,
              contentDescription = R.string.content_description_edit,
            ),
          )
        }
        options.add(ItemMenuOptions.shareOption())
        options.add(ItemMenuOptions.addToCalendarOption())
        options.add(ItemMenuOptions.emailOption())
        if (item.isEditable()) {
          options.add(ItemMenuOptions.tagsOption())
        }
        val copyOption = ItemMenuOptions.copyOption()
        // Copy stays listed but is disabled when there is no user or the user is a guest.
        copyOption.enabled = !(user == null || user.isGuest())
        options.add(copyOption)
        // Move needs a movable item and a parent folder that exists and is neither special nor
        // shared; the trash option below uses the same condition.
        if (item.isMovable() && movedParentFolder != null && !movedParentFolder.isSpecial() && !movedParentFolder.isShared()) {
          options.add(ItemMenuOptions.moveOption())
        }
        options.add(ItemMenuOptions.copyShareableLinkOption())
        if (item.canBeFolderImage()) {
          options.add(ItemMenuOptions.setAsFolderImageOption())
        }
        if (item.isMovable() && movedParentFolder != null && !movedParentFolder.isSpecial() && !movedParentFolder.isShared()) {
          if (item.isTrashed()) {
            options.add(ItemMenuOptions.deletePermanentlyOption())
          } else {
            options.add(ItemMenuOptions.trashOption())
          }
        }
      } else {
        options.add(ItemMenuOptions.moveOption())
      }
      menuList = MenuList(item.getName(), options)
    } else {
      val options = ArrayList<MenuOption>()
      options.add(ItemMenuOptions.emailOption())
      val copyOption = ItemMenuOptions.copyOption()
      copyOption.enabled = !(user == null || user.isGuest())
      options.add(copyOption)
      menuList = MenuList(item.getName(), options)
    }

    // The bottom sheet gets the menu, the item, no folder, and request code -1. The chosen option
    // comes back through onChange.
    val menuItem = presenter!!.getItem()
    val zooMenu = ItemMenuBottomSheet()
    val bundle = Bundle()
    bundle.putParcelable("menu_list", menuList)
    bundle.putParcelable("menu_object", menuItem)
    bundle.putParcelable("menu_folder", null)
    bundle.putBoolean("menu_is_plus_menu", false)
    bundle.putInt("menu_request_code", -1)
    zooMenu.arguments = bundle

    zooMenu.show(getChildFragmentManager(), ItemMenuBottomSheet::class.java.name)
  }

  /**
   * Same as exitEditMode, and it also hides the title's cursor.
   */
  override fun finishEditing() {
    binding.titleEditText.clearFocus()
    binding.titleEditText.isCursorVisible = false
    binding.descriptionEditor.runScript("""javascript:RE.blurFocus();""")
    resetLayout()
    binding.bottomActionsLayout.visibility = View.VISIBLE
    hideKeyboard()
  }

  /**
   * With the keyboard shown, the format toolbar appears only when the description has focus, and
   * otherwise the comments layout returns; the bottom actions are hidden in both cases. With the
   * keyboard hidden, description focus keeps the toolbar and hides the bottom actions. Without it,
   * the comments layout and the bottom actions return.
   */
  fun onKeyboardVisibilityChanged(
    height: Int,
    isVisible: Boolean,
  ) {
    if (isVisible) {
      if (presenter!!.isFocusOnDescription()) {
        showFormatToolbar()
      } else {
        resetLayout()
      }
      hideReactions()
    } else if (presenter!!.isFocusOnDescription()) {
      showFormatToolbar()
      hideReactions()
    } else {
      resetLayout()
      binding.bottomActionsLayout.visibility = View.VISIBLE
    }
  }

  override fun onSelect(actionId: Int) {
  }

  /**
   * Only id 12 is handled. A true three-dot flag saves a copy with false and opens the item menu;
   * otherwise saveCopy gets true.
   */
  override fun onBundleResult(
    id: Int,
    bundle: Bundle?,
  ) {
    if (id == 12) {
      if (bundle != null && bundle.get("key_show_three_dot_menu") != null && (bundle.get("key_show_three_dot_menu") as Boolean)
      ) {
        presenter!!.saveCopy(false)
        showItemMenu()
      } else {
        presenter!!.saveCopy(true)
      }
    }
  }

  fun onFolderClicked(
    folder: Folder2,
    position: Int,
  ) {
  }

  fun hideSpinnerBar() {
    binding.editToolbar.visibility = View.GONE
  }

  override fun onReactionSelected(
    reaction: Any?,
    user: String,
  ) {
    presenter!!.onReactionPicked(user)
  }

  /**
   * Because the instance is retained, this runs once per fragment instance, so one presenter
   * serves every recreated view. The cast throws if the application's component is not a
   * ScreenComponent.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val bindingComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
    val applicationComponent = bindingComponent.appComponent
    this.mediaListPresenterSetup(applicationComponent, bindingComponent)
  }

  /**
   * The title and the description HTML are saved only when a view exists, and the focus flags only
   * when a presenter exists. onViewCreated reads all four keys back, with defaults for any that
   * are missing.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    if (::binding.isInitialized) {
      val currentTitleLength = if (binding.titleEditText.text == null) "title edit text is null" else binding.titleEditText.text!!.length.toString()
      val currentDescriptionLength =
        if (binding.descriptionEditor.html == null) {
          "description edit text is null"
        } else {
          binding.descriptionEditor.html.length.toString()
        }
      Logger.log("NoteViewer: updating title and description in on save instance state title length - $currentTitleLength description length - $currentDescriptionLength")
      outState.putString("key_parcel_description_text", binding.descriptionEditor.html)
      outState.putString("key_parcel_title_text", binding.titleEditText.text.toString())
    } else {
      Logger.log("NoteViewer: onSaveInstanceState binding null")
    }
    if (presenter != null) {
      outState.putBoolean("key_parcel_is_focus_on_title", presenter!!.isFocusOnTitle())
      outState.putBoolean("key_parcel_is_focus_on_description", presenter!!.isFocusOnDescription())
    }
  }

  /**
   * The retained fragment outlives its view. The title watcher is detached from the old field, and
   * the popup and balloon are dismissed so neither stays attached to a dead view.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding.titleEditText.removeTextChangedListener(
      titleWatcher,
    )
    if (popupWindow != null) {
      popupWindow!!.dismiss()
    }
    if (balloon != null) {
      balloon!!.dismiss()
    }
  }

  /**
   * Every alert in this class is shown under the AlertDialogFragment class-name tag, so this
   * returns true while any of them is attached. Several show methods check it to avoid stacking
   * alerts.
   */
  override fun isDialogShowing(): Boolean {
    return getChildFragmentManager().findFragmentByTag(
      AlertDialogFragment::class.java.name,
    ) != null
  }

  override fun setPresenter(presenter: NotePresenter) {
    this.presenter = presenter as NotePresenter
  }

  /**
   * Keeps the arguments current so a later presenter setup reads the latest item; without
   * arguments it does nothing.
   */
  fun updateItemArgument(item: Item) {
    val bundle = arguments
    if (bundle != null) {
      bundle.putParcelable("key_parcel_item", item)
    }
  }

  fun onSyncCompleted() {
  }

  /**
   * Releases the presenter, detaches the view, notifies the parent, then dismisses.
   * dismissAllowingStateLoss lets this run even after the state has been saved.
   */
  fun dismissScreen() {
    presenter!!.release()
    presenter!!.detachView()
    parentListener?.onNoteDismissed()
    // The parent (the folder view) only reloads: the screen closes itself.
    dismissAllowingStateLoss()
  }

  override fun onLinkEdited(url: String) {
    // JSONObject.quote turns the URL into a quoted and escaped script string. For example, a"b
    // becomes "a\"b", so quotes or backslashes in a URL cannot break the script call.
    val jsCall = "javascript:NOTE_HREF.editCurrentHREF(" + JSONObject.quote(url) + ");"
    binding.descriptionEditor.runScript(jsCall)
    updateLinkText(url)
    // Focus returns to the editor 50 ms later, after the link dialog has closed.
    binding.linkLayout.postDelayed(
      {
        binding.descriptionEditor.requestFocus()
      },
      50,
    )
  }

  override fun onLinkInserted(
    displayName: String,
    urls: String,
  ) {
    // With text already selected in the editor, the selection becomes the link label
    val displayNameToSet = if (Utils.isNotEmpty(presenter!!.getSelectedText())) "" else displayName
    // prepareInsert runs before insertLink, and both the URLs and the label are quoted the same
    // way as in onLinkEdited.
    val editor = binding.descriptionEditor
    editor.runScript("javascript:RE.prepareInsert();")
    editor.runScript("javascript:NOTE.insertLink(" + JSONObject.quote(urls) + ", " + JSONObject.quote(displayNameToSet) + ");")
    binding.linkLayout.postDelayed(
      {
        binding.descriptionEditor.requestFocus()
      },
      50,
    )
  }

  fun updateLinkText(links: String) {
    presenter!!.setSelectedLinks(links)
    if (Utils.isNotEmpty(links)) {
      var link = ""
      for (candidate in links.split(",")) {
        if (Utils.isValidUrl(candidate)) {
          link = candidate
          break
        }
      }
      presenter!!.setCurrentLink(link)
      if (Utils.isNotEmpty(link)) {
        // The formatted string resource is parsed as HTML before it is shown.
        binding.linkText.text = Html.fromHtml(getString(R.string.note_link_text, link))
        scheduleLinkTextUpdate(true)
        return
      }
      binding.linkText.text = ""
      scheduleLinkTextUpdate(false)
      return
    }
    presenter!!.setCurrentLink("")
    scheduleLinkTextUpdate(false)
  }

  /**
   * A URI that is not an image shows an error with request code 0 and changes nothing else.
   * Otherwise the image is shown first, so its drawable's intrinsic size can be sent to the
   * presenter. The size stays 0 by 0 without a drawable and can be -1 for drawables that report no
   * intrinsic size.
   */
  fun attachImage(
    imagePath: Uri,
    currentNoteAlbum: Folder2?,
  ) {
    if (!Utils.isImageUri(imagePath)) {
      showMessage(
        Utils.buildMessage(
          getString(R.string.label_unsupported_image_format_problem_text),
          getString(
            R.string.label_unsupported_image_format_resolution,
          ),
        ),
        AlertType.ERROR,
        0,
      )
    } else {
      showImage(imagePath)
      var width = 0
      var height = 0
      if (binding.noteImage.drawable != null) {
        width = binding.noteImage.drawable.intrinsicWidth
        height = binding.noteImage.drawable.intrinsicHeight
      }
      presenter!!.onImageAttached(imagePath, width, height)
    }
  }

  /**
   * Shows the image view with the image name, then applies the size and the dimensions from the
   * image info.
   */
  fun showImageWithUrl(
    imageModel: ImageInfo,
    name: String,
  ) {
    binding.noteImage.visibility = View.VISIBLE
    binding.noteImage.setImageName(name)
    Utils.applyImageSize(binding.noteImage, imageModel)
    binding.noteImage.setImageDimensions(
      imageModel.getWidth(),
      imageModel.getHeight(),
    )
  }

  /**
   * Without reactions or an emoji, the button shows "default" tinted with the note icon color.
   * context!! throws if the fragment is detached.
   */
  fun showEmoji(reactions: ReactionSummary?) {
    if (reactions != null && reactions.getEmoji() != null) {
      binding.emojiButton.setEmoji(reactions.getEmoji())
    } else {
      binding.emojiButton.setEmoji("default")
      val drawable = binding.emojiButton.drawable
      Utils.tintDrawable(drawable, ContextCompat.getColor(context!!, R.color.note_icon))
    }
  }

  /**
   * Returns early while any alert is attached. The reason is sent under request code 13 and comes
   * back to onWorkflowSelected through onSecondBundle, while onFirstBundle ends editing.
   */
  fun showLinkRequestDialog(reason: String) {
    if (isDialogShowing()) return

    val args = Bundle()
    args.putString("key_selected_workflow", reason)
    val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
    builder.alertType = AlertType.NOTICE.ordinal
    builder.title = getString(R.string.note_you_are_already_editing_label)
    builder.message = getString(R.string.note_you_are_editing_from_other_platform)
    builder.positiveText = getString(R.string.label_ok)
    builder.negativeText = getString(R.string.label_cancel)
    builder.requestCode = 13
    builder.extras = args
    builder.build().show(getChildFragmentManager(), AlertDialogFragment::class.java.name)
  }

  fun updateButtonStyles() {
    // Runs the JS_FILE_UPDATE_BUTTONS_STYLES tag as the script.
    binding.descriptionEditor.runScript(JsAsset.JS_FILE_UPDATE_BUTTONS_STYLES.tag)
  }

  /**
   * The marker is "a,b", and both values are converted with Utils.toPixels. isTowardTop wins and
   * gives a zero-height line at a. Otherwise the link case gives a zero-height line at b, and the
   * default spans a to b plus 100. For "10,30", with pixels P(10) and P(30), the default is (0,
   * P(10), width, P(30)+100). A marker without a comma throws IndexOutOfBoundsException, and a
   * non-numeric part throws NumberFormatException.
   */
  fun computeRect(
    markerPos: String,
    isFromLinkNoteEditor: Boolean,
    isTowardTop: Boolean,
  ): Rect {
    val rectPos = markerPos.split(",")
    val y2 = Utils.toPixels(rectPos[0].toFloat())
    val y3 = Utils.toPixels(rectPos[1].toFloat())
    if (isTowardTop) {
      return Rect(
        0,
        y2,
        binding.descriptionEditor.width,
        y2,
      )
    } else if (isFromLinkNoteEditor) {
      return Rect(
        0,
        y3,
        binding.descriptionEditor.width,
        y3,
      )
    } else {
      return Rect(
        0,
        y2,
        binding.descriptionEditor.width,
        y3 + 100,
      )
    }
  }

  /**
   * Focuses the editor 200 ms later; requestDescriptionFocus goes through here.
   */
  fun onEditorReady() {
    binding.descriptionEditor.postDelayed(
      {
        binding.descriptionEditor.requestFocus()
      },
      200,
    )
  }

  fun setImageClickable(isCliCkable: Boolean) {
    binding.noteImage.isClickable = isCliCkable
  }

  fun removeTitleWatcher() {
    binding.titleEditText.removeTextChangedListener(titleWatcher)
  }

  /**
   * Returns early while any alert is attached. Otherwise it opens the retry alert under request
   * code 12, with inverted buttons, an ellipsis entry labelled save-a-copy and the three-dot flag
   * in its extras. Code 12 results are handled in onFirstBundle, onSecondBundle and
   * onBundleResult.
   */
  fun showRetryError(
    errorMessage: String,
    showMoreOptions: Boolean,
  ) {
    if (isDialogShowing()) return
    val args = Bundle()
    args.putBoolean("key_show_three_dot_menu", showMoreOptions)
    val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
    builder.alertType = AlertType.ERROR.ordinal
    builder.title = getString(R.string.dialog_tallatia_error_title_bubl_trouble)
    builder.message = errorMessage
    builder.positiveText = getString(R.string.label_swipe_controller_retry)
    builder.negativeText = getString(R.string.label_checklist_error_dialog_negative_button_text)
    builder.inverseButtonLayout = true
    builder.showEllipsis = true
    builder.ellipsisMessage = getString(R.string.note_save_a_copy)
    builder.negativeTextColor = R.color.error_red
    builder.extras = args
    builder.requestCode = 12

    builder.build().show(
      getChildFragmentManager(),
      AlertDialogFragment::class.java.name,
    )
  }

  fun onTitleCleared() {
  }

  // ---- NoteView: what the presenter asks of the screen ----

  /** Name of whoever saved the note or holds its lock, shown in the header. */
  var senderName: String? = null

  override fun showSavingIndicator() {
    showSavingStatus()
  }

  override fun hideSavingIndicator() {
    hideSaveStatus()
  }

  override fun showEditProgress() {
    showProgress()
  }

  override fun showEmailProgress() {
    showProgress()
  }

  override fun hideEmailProgress() {
    hideProgress()
  }

  override fun showNotice(
    error: ErrorResponse,
    noticeType: AlertType,
    requestCode: Int,
  ) {
    showMessage(error, noticeType, requestCode)
  }

  override fun showSaveError(
    error: ErrorResponse,
    showMoreOptions: Boolean,
  ) {
    onRequestError(error, showMoreOptions)
  }

  override fun setErrorMessage(message: String?) {
    showSaveError(message.orEmpty())
  }

  override fun showLockLostDialog(
    message: String?,
    shouldDismissNote: Boolean,
  ) {
    showSaveCopyDialog(message, shouldDismissNote)
  }

  override fun showGrabLockPrompt(focus: String) {
    showLinkRequestDialog(focus)
  }

  override fun onNoteOutOfSync(showMoreOptions: Boolean) {
    showNoNetworkDialog(showMoreOptions)
  }

  override fun showReadOnlyMessage() {
    Toast.makeText(requireContext(), R.string.note_read_only_message, Toast.LENGTH_LONG).show()
  }

  override fun showOfflineActionMessage() {
    showReactionsToast()
  }

  override fun showOfflineFavoriteMessage() {
    showOfflineFavoritingToast()
  }

  override fun showOfflineMoveMessage() {
    showDownloadPendingToast()
  }

  override fun showSyncPending() {
    showDownloadPendingToast()
  }

  override fun showCallOut(itemGroup: ItemGroup) {
    scheduleTooltip(itemGroup)
  }

  /**
   * True only while the fragment is both added and resumed.
   */
  override fun isActive(): Boolean = isAdded && isResumed

  override fun clearHeader() {
    hideSaveStatus()
  }

  /**
   * The name is kept as the fallback for showLastUpdatedBy and showLockedBy and is used as the
   * avatar's content description.
   */
  override fun setSender(name: String?) {
    senderName = name
    binding.avatarImage.contentDescription = name
    binding.avatarImage.visibility = View.VISIBLE
  }

  override fun hideSender() {
    senderName = null
    binding.avatarImage.visibility = View.GONE
  }

  override fun showLastUpdated(lastUpdateTime: String?) {
    showSavedByYou(lastUpdateTime.orEmpty())
  }

  override fun showLastUpdatedBy(
    username: String?,
    lastUpdateTime: String?,
  ) {
    // Falls back from a null username to the stored sender name, then to an empty string.
    showSavedBy(username ?: senderName.orEmpty(), lastUpdateTime.orEmpty())
  }

  /** Saved by someone the note no longer names (no contributor info). */
  override fun showUpdatedTime(lastUpdateTime: String?) {
    hideSaveStatus()
    setHeaderText(getString(R.string.note_last_saved_former_member), lastUpdateTime)
  }

  override fun showLockedBy(
    username: String?,
    lastUpdateTime: String?,
  ) {
    // Falls back the same way as showLastUpdatedBy; the time becomes the header's secondary text.
    showUserEditing(username ?: senderName.orEmpty(), lastUpdateTime)
  }

  override fun showStaleLockMessage() {
    showEditingNow()
  }

  /**
   * Does nothing when the presenter reports no lock owner or an empty name.
   */
  override fun refreshLockOwner() {
    val owner = presenter!!.getLockOwnerName()
    if (Utils.isNotEmpty(owner)) {
      showUserEditing(owner!!, null)
    }
  }

  /**
   * The placeholder reuses the add-title menu label, and the field is made visible.
   */
  override fun showTitlePlaceholder() {
    binding.titleEditText.hint = getString(R.string.menu_add_title)
    showTitle()
  }

  override fun hideTitlePlaceholder() {
    binding.titleEditText.hint = null
  }

  /** Editable notes get their links protected from editing; others are shown as sent. */
  override fun setDescription(
    html: String?,
    isEditable: Boolean,
  ) {
    // The flag is inverted: an editable note is not raw, so setHtmlContent makes its links
    // non-editable.
    setHtmlContent(html.orEmpty(), !isEditable)
  }

  /**
   * Prefers a remote image when the info has a full or a medium URL. Next it tries a local path,
   * shown by URI. With neither, the image view is hidden.
   */
  override fun loadImage(
    imageInfo: NoteImageInfo?,
    path: String?,
  ) {
    if (imageInfo != null && Utils.isNotEmpty(imageInfo.fullUrl ?: imageInfo.mediumUrl)) {
      showImageWithUrl(imageInfo, presenter!!.getItem().getName().orEmpty())
    } else if (Utils.isNotEmpty(path)) {
      showImage(Uri.parse(path))
    } else {
      hideImage()
    }
  }

  override fun clearImage() {
    hideImage()
  }

  override fun refreshColor() {
    applyTextColor()
  }

  override fun setNoteColor(color: Int) {
    binding.root.setBackgroundColor(color)
  }

  /** Pastes the clipboard's text at the cursor of the editor. */
  override fun pasteContent() {
    val clipboard = requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    val clip = clipboard.primaryClip
    if (clip != null && clip.itemCount > 0) {
      val text = clip.getItemAt(0).coerceToText(requireContext()).toString()
      binding.descriptionEditor.runScript("javascript:RE.prepareInsert();")
      binding.descriptionEditor.runScript("javascript:RE.insertHTML(" + JSONObject.quote(Html.escapeHtml(text)) + ");")
    }
  }

  /**
   * A viewer gets disableEditing, and anyone else gets enableEditing.
   */
  override fun setViewerMode(isViewer: Boolean) {
    if (isViewer) {
      disableEditing()
    } else {
      enableEditing()
    }
  }

  override fun showEditButtons() {
    showFormatBar()
  }

  override fun hideEditButtons() {
    hideSpinnerBar()
  }

  override fun showBackgroundMask() {
    showDivider()
  }

  override fun hideBackgroundMask() {
    hideFormatBar()
  }

  /**
   * Hides the bottom actions and refreshes the toolbar button styles in the editor.
   */
  override fun onEditModeEntered() {
    binding.bottomActionsLayout.visibility = View.GONE
    updateButtonStyles()
  }

  override fun clearEditFocus() {
    exitEditMode()
  }

  override fun resetFocus() {
    binding.titleEditText.clearFocus()
    binding.descriptionEditor.clearFocus()
    hideKeyboard()
  }

  /**
   * The cursor goes to the end only when asked, using 0 when the field has no text. The keyboard
   * is then shown for the title.
   */
  override fun requestTitleFocus(moveCursorToEnd: Boolean) {
    binding.titleEditText.requestFocus()
    binding.titleEditText.isCursorVisible = true
    if (moveCursorToEnd) {
      binding.titleEditText.setSelection(binding.titleEditText.text?.length ?: 0)
    }
    showKeyboardFor(binding.titleEditText)
  }

  override fun showDescriptionFocusView() {
    showFormatToolbar()
  }

  override fun hideDescriptionFocusView() {
    resetLayout()
  }

  /**
   * Unlike enableEditing, this leaves the title and the editing flag untouched.
   */
  override fun enableDescriptionEditing() {
    binding.descriptionEditor.setInputEnabled(true)
    binding.descriptionEditor.isFocusableInTouchMode = true
    binding.descriptionEditor.isFocusable = true
  }

  override fun requestDescriptionFocus() {
    onEditorReady()
  }

  /**
   * Shows the formatting toolbar and marks the format button active.
   */
  override fun showFormatting() {
    showFormatToolbar()
    setFormatActivated(true)
  }

  override fun onChangesDiscarded() {
    exitEditMode()
  }

  /**
   * The three move callbacks map to the three computeRect modes: cursor span, top line and link
   * line.
   */
  override fun onSmallMove(point: String) {
    setCursorPosition(point)
  }

  override fun onVerticalMove(point: String) {
    scrollToMarker(point)
  }

  override fun onHorizontalMove(point: String) {
    scrollToLinkTop(point)
  }

  override fun setFavorite(isFavorite: Boolean) {
    // likeIcon's activated state follows the favorite flag.
    binding.likeIcon.isActivated = isFavorite
  }

  override fun onFavoriteAdded(favoritesItem: FavoritesItem) {
    notifyItemChanged(favoritesItem.itemObject)
  }

  override fun setReaction(reactions: ReactionSummary?) {
    showEmoji(reactions)
  }

  /**
   * A null summary leaves the current reactions as they are.
   */
  override fun bindReaction(reactions: ReactionSummary?) {
    if (reactions != null) {
      setReactions(reactions)
    }
  }

  override fun showReactionView() {
    showReactions()
  }

  override fun hideReactionView() {
    hideFolderAlert()
  }

  override fun disableReactionButton() {
    binding.emojiButton.isEnabled = false
  }

  override fun enableReactionButton() {
    binding.emojiButton.isEnabled = true
  }

  /** Opens the reaction picker above the reaction button. */
  override fun showReactions(item: Item?) {
    // A null item does nothing. Any open picker is dismissed before the new one is anchored to the
    // emoji button with the dimension-based x offset.
    if (item == null) return
    val xOffset = resources.getDimensionPixelSize(R.dimen.list_item_reactions_pop_up_x_offset)
    popupWindow?.dismiss()
    popupWindow = ReactionsPopup.show(item, binding.emojiButton, this, xOffset, 0, false)
  }

  override fun showReactions(reactions: ReactionSummary) {
    setReactions(reactions)
    showReactions()
  }

  override fun onItemLoaded() {
    // Writes the loaded item into the arguments and applies its text color.
    updateItemArgument(presenter!!.getItem())
    applyTextColor()
  }

  override fun onNoteCreated() {
    showSavedToast()
  }

  /**
   * Writes the saved item into the arguments so a later presenter setup starts from it, then tells
   * the parent.
   */
  override fun onNoteSaved(item: Item) {
    updateItemArgument(item)
    notifyItemChanged(item)
  }

  override fun onItemCopied() {
    showCopiedToast()
  }

  override fun onImageSavedToFolder() {
    showFolderImageToast()
  }

  override fun onLockReleased() {
    Logger.log("NoteViewer: lock released")
  }

  override fun notifyItemUpdated(item: Item?) {
    if (item != null) {
      notifyItemChanged(item)
    }
  }

  /**
   * With an item, the parent is told before the screen closes; without one, it only closes.
   */
  override fun exitNote(item: Item?) {
    if (item != null) {
      onItemSaved(item)
    } else {
      dismissScreen()
    }
  }

  override fun closeNote() {
    dismissScreen()
  }

  override fun hideBottomMenu() {
    binding.bottomActionsLayout.visibility = View.GONE
  }

  /** The system share sheet with the note's title and link. */
  override fun showShareOptions() {
    val item = presenter!!.getItem()
    // listOfNotNull drops a missing name or URL. With both present the text is "name\nurl", and
    // with neither it is empty.
    val text = listOfNotNull(item.getName(), item.landingPageUrl).joinToString("\n")
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, getString(R.string.menu_share)))
  }

  override fun showAddOptions() {
    presenter!!.onAddImageClick()
  }

  override fun showAttachOptions() {
    presenter!!.onAddImageClick()
  }

  override fun showLabelOptions() {
    showEditTags(presenter!!.getItem())
  }

  override fun showReminderOptions() {
    onItemInfoCalendar(presenter!!.getItem())
  }

  override fun showChecklistOptions() {
    showItemMenu()
  }

  override fun showInfo() {
    showItemInfo(presenter!!.getItem())
  }

  override fun showHelp() {
    showMessage(Utils.buildSimpleMessage(getString(R.string.note_help_message)), AlertType.NOTICE, 0)
  }

  /** Prints the note's text through the system print service. */
  override fun print() {
    // The job is named after the note, or after the app when the note has no name, and prints
    // through the editor's own print document adapter.
    val printManager = requireContext().getSystemService(android.content.Context.PRINT_SERVICE) as android.print.PrintManager
    val jobName = presenter!!.getItem().getName() ?: getString(R.string.app_name)
    printManager.print(jobName, binding.descriptionEditor.createPrintDocumentAdapter(jobName), null)
  }

  override fun showMetadata(metadata: PhotoMetadata?) {
    showItemInfo(presenter!!.getItem())
  }

  override fun showDetails(item: Item) {
    showItemInfo(item)
  }

  override fun showProperties(
    folder: Folder2?,
    item: Item,
  ) {
    showItemInfo(item)
  }

  override fun showMediaPicker(options: ImageOptions) {
    showImageOptions(options)
  }

  override fun showUpgradePrompt(folder: Folder2) {
    // Shows the upgrade dialog with the folder-image change title and message.
    showUpgradeDialog(false, getString(R.string.label_dsma_change_folder_image_title), getString(R.string.label_dsma_change_folder_image), 0, null)
  }

  override fun showCopyDestination(actionRequest: ActionRequest) {
    openFolderPicker(actionRequest)
  }

  override fun showMoveDestination(actionRequest: ActionRequest) {
    openMoveFolder(actionRequest)
  }

  override fun showEmailPreview(
    emailPreview: EmailContent,
    folderToken: String?,
  ) {
    sendEmail(emailPreview, folderToken.orEmpty())
  }

  override fun addToCalendar(item: Item?) {
    if (item != null) {
      onItemInfoCalendar(item)
    }
  }

  override fun openImage(
    folderTitle: String?,
    imageUrl: String?,
  ) {
    openMedia(presenter!!.getFolder(), presenter!!.getItem())
  }

  /** Back to the note's folder: the parent shows it once the note closes. */
  override fun openFolder(
    folderTitle: String?,
    item: Item?,
  ) {
    parentListener?.onItemUpdated(item)
    dismissScreen()
  }

  /**
   * Notifies the parent with the wrapped item, then closes the screen.
   */
  override fun openItemInFolder(itemInFolder: ItemInFolder) {
    parentListener?.onItemUpdated(itemInFolder.item)
    dismissScreen()
  }

  override fun confirmMoveToTrash() {
    showTrashWarning()
  }

  override fun confirmPermanentDelete() {
    showDeletePermanentlyDialog()
  }

  override fun showEditTags(item: Item) {
    // The dialog comes from EditTagsDialogFactory and is tagged with the EditTagsDialogFragment
    // class name.
    app.tags.edit.EditTagsDialogFactory.newInstance(item).show(getChildFragmentManager(), EditTagsDialogFragment::class.java.name)
  }

  /**
   * The formatting at the cursor, as the editor script reports it ("bold,italic,..."): the matching
   * toolbar buttons are shown active.
   */
  fun applySelectedState(state: String?) {
    // Matching is case-insensitive. Because "UNORDEREDLIST" contains "ORDEREDLIST", numbers is
    // active only when no unordered list is present. For "bold,unorderedList", bold and bullets
    // turn on while numbers stays off. The format button is active whenever the state string is
    // non-empty.
    val styles = state.orEmpty().uppercase()
    binding.boldButton.isActivated = styles.contains("BOLD")
    binding.italicButton.isActivated = styles.contains("ITALIC")
    binding.underlineButton.isActivated = styles.contains("UNDERLINE")
    binding.strikethroughButton.isActivated = styles.contains("STRIKETHROUGH")
    binding.numbersButton.isActivated = styles.contains("ORDEREDLIST") && !styles.contains("UNORDEREDLIST")
    binding.bulletsButton.isActivated = styles.contains("UNORDEREDLIST")
    setFormatActivated(styles.isNotEmpty())
  }

  companion object {
    const val NO_FLAGS = 0

    /**
     * Writes the three argument keys that mediaListPresenterSetup reads back. Creating the
     * fragment another way leaves arguments null, and setup then throws.
     */
    @JvmStatic
    fun newInstance(
      item: Item,
      parentFolder: Folder2,
      isNoteJustCreated: Boolean,
    ): NoteViewerFragment {
      return NoteViewerFragment().apply {
        arguments =
          Bundle().apply {
            putParcelable("key_parcel_folder", parentFolder)
            putParcelable("key_parcel_item", item)
            putBoolean("key_is_note_just_created", isNoteJustCreated)
          }
      }
    }
  }
}
