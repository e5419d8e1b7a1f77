/*
 * Bundles several unrelated callbacks into one class: RxJava Function, Consumer and Action, an
 * image failure listener, a toolbar menu listener and a plain lambda. Most overrides switch on
 * kind and cast target to the type that branch expects. The same number means different things in
 * different methods: kind 0 needs a UserRepositoryImpl in apply but an UploadInfoDialogFragment in
 * onFailure. A handler therefore only works for callbacks where its kind and target agree, and a
 * mismatch throws ClassCastException. The private extensions at the end map the repository's site
 * lists onto shared SettingsCache entries, which apply's kind 0 clears and refills on each
 * preferences response.
 */
package app.invitation.ui

import android.app.ProgressDialog
import android.database.sqlite.SQLiteOpenHelper as DatabaseHelper
import android.os.Build
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.tallatia.tallatia.R
import app.callbacks3.UserRepositoryImpl
import app.customfield.FieldDataType
import com.tallatia.tallatia.app.data.models.PreferenceGroup as Group
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.Preference
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import app.dialogs3.CreateLinkDialog
import app.dialogs3.CreateLinkObserver
import app.soldabex.InvitePermission
import app.soldabex.SoldaBexDialog
import app.myprofile.changename.ChangeNameFragment
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.SuggestionDismissPresenter
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.CreateReferralPresenter
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import app.referrals.callbacks.CreateReferralFetchCallback
import app.ralrato.InviteUserFragment
import app.slideshow.SlideViewHolder
import app.ui.listeners.CommentsFragment
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils
import logging.Logger2
import app.callbacks3.SettingsCache
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Shared callback implementation; [kind] selects which behaviour runs against [target].
 */
class MultiActionHandler(
    private val kind: Int,
    private val target: Any,
) : ImageDraweeView.FailureListener, Function<Any, Observable<Any>>, Consumer<Any>, Action, Toolbar.OnMenuItemClickListener, (Any?) -> Unit {

    /**
     * Ignores kind; target must be an SQLiteOpenHelper, imported here as DatabaseHelper. The
     * writable database comes back typed as Any, so callers must cast it.
     */
    fun openWritableDatabase(): Any {
        return (target as DatabaseHelper).writableDatabase
    }

    /**
     * Kind 0 expects a UserRepositoryImpl target and a PreferencesResponse value; it edits that
     * response in place and emits it. Any other kind expects a HomeActivityViewModel, clears its
     * pendingBackgroundSync flag and passes the value through unchanged. Either way the result is
     * a one-item Observable.
     */
    override fun apply(value: Any): Observable<Any> {
        when (kind) {
            0 -> {
                val repository = target as UserRepositoryImpl
                val response = value as PreferencesResponse
                val settings = repository.settings
                // All three shared lists are emptied before the response is read. Old entries
                // never survive, and a response without the site groups leaves them empty. They
                // are SettingsCache entries, so every other reader of those keys sees the change.
                settings.outsideSites.clear()
                val customOutsideSites = settings.customOutsideSites
                customOutsideSites.clear()
                val askSites = settings.askSites
                askSites.clear()
                // Each group found under these keys gets no separator; a missing key is skipped.
                val plainGroupKeys = arrayOf("look_and_feel", "items")
                for (key in plainGroupKeys) {
                    val group = AppUtils.findSectionByName(key, response.getGroups())
                    group?.setSeparatorStyle("none")
                }
                // The getter below is fixed at false, so only the presence of a view preference
                // decides whether the view group is added.
                val hideGalleNexView = repository.hideGalleNexView
                val galleNexGroup = AppUtils.findSectionByName("bubbling_up", response.getGroups())
                val context = repository.appContext
                // Without a bubbling_up section the response keeps its original layout for that
                // part.
                if (galleNexGroup != null) {
                    // Rebuild the "bubbling_up" group from its parts
                    val newGroup = Group()
                    newGroup.setKey("bubbling_up")
                    // Only the platform-to-show setting carries over from the old group. Title,
                    // child groups and preferences are built fresh, so any setting not pulled in
                    // below drops out of this section. The lookups still search the whole
                    // response, including the old group, because it is only swapped out at the
                    // end.
                    newGroup.setPlatformToShowPreference(galleNexGroup.getPlatformToShowPreference())
                    newGroup.setTitle(context.getString(R.string.label_bubbling_preferences_title))
                    newGroup.setGroups(ArrayList<Group>())
                    newGroup.setPreferences(ArrayList<Preference>())
                    newGroup.setSeparatorStyle("none")
                    AppUtils.findSettingByKey("bubbling_up_item_types", response.getGroups())?.let { newGroup.addPreference(it) }
                    // The is_tablet_device boolean resource chooses between the tablet and phone
                    // view settings.
                    val viewPreference = if (context.resources.getBoolean(R.bool.is_tablet_device)) {
                        AppUtils.findSettingByKey("bubbling_up_view_tablet", response.getGroups())
                    } else {
                        AppUtils.findSettingByKey("bubbling_up_view_phone", response.getGroups())
                    }
                    val filterGroup = Group()
                    filterGroup.enableFlatten()
                    filterGroup.setTitle(context.getString(R.string.bubbling_up_settings_filter_view_by))
                    filterGroup.setKey("group_filter_trending")
                    filterGroup.setSeparatorStyle("none")
                    AppUtils.findSettingByKey("trending_categories", response.getGroups())?.let { filterGroup.addPreference(it) }
                    // This preference is created here, not read from the response. It is given the
                    // custom data type and the platform-to-show-none setting.
                    val excludedFolders = Preference()
                    excludedFolders.setPrettyName(context.getString(R.string.bubbling_up_settings_excluded_folders))
                    excludedFolders.setGroupExcludedFoldersKey()
                    excludedFolders.setPlatformToShowNone()
                    excludedFolders.setDataType(FieldDataType.CUSTOM.toString())
                    filterGroup.addPreference(excludedFolders)
                    // Child order in the new group is fixed: filter group, more group, then the
                    // optional digest copy, then the optional view group.
                    newGroup.getGroups().add(filterGroup)
                    val moreGroup = Group()
                    moreGroup.setTitle("")
                    moreGroup.enableFlatten()
                    moreGroup.setKey("group_more_bubbling_up")
                    moreGroup.setSeparatorStyle("none")
                    val blockedDomains = AppUtils.findSettingByKey("suggestions_blocked_domains", response.getGroups())
                    if (blockedDomains != null) {
                        moreGroup.addPreference(blockedDomains)
                    }
                    newGroup.getGroups().add(moreGroup)
                    // personal_feed is searched only among the notifications section's child
                    // groups. The copy, not the group left in notifications, is retitled and added
                    // here.
                    val notifications = AppUtils.findSectionByName("notifications", response.getGroups())
                    if (notifications != null && AppUtils.isNotEmpty(notifications.getGroups())) {
                        val personalFeed = AppUtils.findSectionByName("personal_feed", notifications.getGroups())
                        if (personalFeed != null) {
                            val digestGroup = personalFeed.copy()
                            digestGroup.setTitle(context.getString(R.string.label_preferences_my_feed_digest))
                            newGroup.getGroups().add(digestGroup)
                        }
                    }
                    // Setting flatten on the found preference changes that object inside the
                    // response as well.
                    if (viewPreference != null && !hideGalleNexView) {
                        viewPreference.flatten = true
                        val viewGroup = Group()
                        viewGroup.setSeparatorStyle("none")
                        viewGroup.addPreference(viewPreference)
                        viewGroup.enableFlatten()
                        newGroup.getGroups().add(viewGroup)
                    }
                    // Only top-level entries are compared, ignoring case, and every match gets the
                    // same newGroup instance. For groups [look_and_feel, Bubbling_Up, items],
                    // index 1 is replaced and nested groups are left alone.
                    for (index in 0 until response.getGroups().size) {
                        if (response.getGroups()[index].getKey().equals("bubbling_up", ignoreCase = true)) {
                            response.getGroups()[index] = newGroup
                        }
                    }
                }
                // Both lookups run after the replacement, on the rebuilt list.
                val outsideSitesGroup = AppUtils.findSectionByName("sites_to_open_outside", response.getGroups())
                val customSitesGroup = AppUtils.findSectionByName("custom_sites_to_open_outside", response.getGroups())
                if (outsideSitesGroup != null) {
                    val outsideSites = settings.outsideSites
                    val outside = ArrayList<String>()
                    // A preference adds its domains here only when it has domains and its value is
                    // exactly "outside"; the "ask" loop below does the same for "ask", and any
                    // other value adds nothing. Example: {outside, [a.com, b.com]} and {ask,
                    // [c.com]} give outsideSites [a.com, b.com] and askSites [c.com]. Duplicates
                    // are kept.
                    for (preference in outsideSitesGroup.getPreferences()) {
                        if (AppUtils.isNotEmpty(preference.getDomains()) && preference.getValue().equals("outside")) {
                            outside.addAll(preference.getDomains())
                        }
                    }
                    outsideSites.addAll(outside)
                    val ask = ArrayList<String>()
                    for (preference in outsideSitesGroup.getPreferences()) {
                        if (AppUtils.isNotEmpty(preference.getDomains()) && preference.getValue().equals("ask")) {
                            ask.addAll(preference.getDomains())
                        }
                    }
                    askSites.addAll(ask)
                    // siteNames is cleared first, so each call lists only the current names.
                    val siteNames = repository.siteNames
                    siteNames.clear()
                    val names = ArrayList<String>()
                    // Every preference's pretty name is listed, whatever its value or domains.
                    if (AppUtils.isNotEmpty(outsideSitesGroup.getPreferences())) {
                        for (preference in outsideSitesGroup.getPreferences()) {
                            names.add(preference.getPrettyName())
                        }
                    }
                    siteNames.addAll(names)
                }
                if (customSitesGroup != null) {
                    // Takes the first preference whose value is a list
                    var customSites: List<String> = ArrayList()
                    for (preference in customSitesGroup.getPreferences()) {
                        if (preference.getValue() !is ArrayList<*>) {
                            continue
                        }
                        // When the cast throws, the exception is logged and the search moves on to
                        // the next preference. If no preference qualifies, customSites stays empty
                        // and nothing is added.
                        try {
                            @Suppress("UNCHECKED_CAST")
                            customSites = preference.getValue() as List<String>
                        } catch (e: Exception) {
                            Logger2.logException(e)
                            continue
                        }
                        break
                    }
                    customOutsideSites.addAll(customSites)
                }
                // When present, this setting is relabelled with the VPN upload title and info
                // text.
                val cellularUploads = AppUtils.findSettingByKey("uploads_allow_cellular", response.getGroups())
                if (cellularUploads != null) {
                    cellularUploads.setPrettyName(context.getString(R.string.label_uploads_on_vpn))
                    cellularUploads.setDescription(context.getString(R.string.label_uploads_on_vpn_info_text))
                }
                // The theme choice is stored only when its value is a String; otherwise the stored
                // look-and-feel is left unchanged.
                val themePreference = AppUtils.findSettingByKey("mystuff_theme", response.getGroups())
                val editor = repository.securePreferencesEditor
                if (themePreference != null && themePreference.getValue() is String) {
                    editor.putString("current_selected_look_and_feel", themePreference.getValue() as String)
                    editor.apply()
                }
                val darkModePreference = AppUtils.findSettingByKey("mystuff_dark_mode", response.getGroups())
                if (darkModePreference != null) {
                    // On API 28 and below the dark mode choice is locked and light mode is
                    // written and applied.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        darkModePreference.setPlatformToShowNone()
                        editor.putString("current_selected_theme", "light_mode")
                        editor.apply()
                    } else if (darkModePreference.getValue() is String) {
                        editor.putString("current_selected_theme", darkModePreference.getValue() as String)
                        editor.apply()
                    }
                }
                // The same response object is emitted, now carrying all the edits above.
                return Observable.just(response)
            }
            else -> {
                val viewModel = target as HomeActivityViewModel
                viewModel.pendingBackgroundSync = false
                return Observable.just(value)
            }
        }
    }

    /**
     * Kind 0 only asks the upload dialog to show the picture export error. Other kinds treat
     * target as a SlideViewHolder whose itemView tag holds a MyStuffItem.
     */
    override fun onFailure(id: String?, throwable: Throwable?) {
        when (kind) {
            0 -> {
                val client = target as UploadInfoDialogFragment
                client.showExportError("picture")
            }
            else -> {
                val viewHolder = target as SlideViewHolder
                val item: MyStuffItem = viewHolder.itemView.tag as MyStuffItem
                // If refreshSize returns an item with a usable path, that path is loaded.
                // Otherwise the error shown depends on the tag item's imageInfo, read again from
                // the tag because the refreshed item may be null: pending gives the processing
                // error, failed gives the unsupported-format error, anything else gives the
                // generic image error.
                val myStuffItem = viewHolder.presenter.refreshSize(item)
                if (myStuffItem == null || AppUtils.isBlank(myStuffItem.path)) {
                    val info = (viewHolder.itemView.tag as MyStuffItem).imageInfo
                    if (info.isPending) {
                        viewHolder.showProcessingError()
                    } else if (info.isFailed) {
                        viewHolder.showUnsupportedFormatError()
                    } else {
                        viewHolder.showImageError()
                    }
                } else {
                    viewHolder.loadImage(myStuffItem.path!!)
                }
            }
        }
    }

    /**
     * The emitted value is never read; only kind decides. Kind 1 submits the comment field's text
     * and valid contacts, and every other kind records bubbling_up_item_types as dismissed.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val fragment = target as CommentsFragment
                fragment.presenter.submitComment(
                    fragment.inputField.text.toString(),
                    fragment.inputField.getValidContacts()
                )
            }
            else -> (target as SuggestionDismissPresenter).dismissedKeys.add("bubbling_up_item_types")
        }
    }

    override fun invoke(event: Any?) {
        when (kind) {
            else -> {
                event
            }
        }
    }

    /**
     * Returns true only when the click was handled, so the toolbar stops processing it there. Kind
     * 6 expects a SoldaBexDialog, kind 7 a ChangeNameFragment and any other kind a
     * CreateLinkDialog.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            6 -> {
                val dialog = target as SoldaBexDialog
                if (item.itemId == R.id.action_apply) {
                    // For an organisation, InvitePermission.ALL replaces the inviting filter. The
                    // listener call is null-safe, so with no listener nothing is sent, but the
                    // dialog is still dismissed.
                    if (dialog.viewModel.isOrg) {
                        dialog.listener?.onFilterChanged(
                            dialog.viewModel.editingFilter,
                            InvitePermission.ALL,
                            dialog.viewModel.invitationsFilter
                        )
                    } else {
                        dialog.listener?.onFilterChanged(
                            dialog.viewModel.editingFilter,
                            dialog.viewModel.invitingFilter,
                            dialog.viewModel.invitationsFilter
                        )
                    }
                    dialog.dismiss()
                    return true
                }
                return false
            }
            7 -> {
                val fragment = target as ChangeNameFragment
                if (item.itemId == R.id.action_save) {
                    fragment.presenter.clearFields()
                    return true
                }
                return false
            }
            else -> {
                val dialog = target as CreateLinkDialog
                if (item.itemId == R.id.action_save) {
                    // Null text becomes an empty string, which then fails the blank check below.
                    var url = if (dialog.binding.editText.text != null) {
                        dialog.binding.editText.text.toString()
                    } else {
                        ""
                    }
                    // Invalid input shows an error on the input layout and still returns true. The
                    // dialog stays open and nothing is created.
                    if (AppUtils.isBlank(url) || !AppUtils.isValidUrl(url)) {
                        val view = dialog.binding.textInputLayout
                        view.error = dialog.getString(R.string.label_dialog_create_link_error)
                        return true
                    }

                    if (!url.startsWith("http")) {
                        url = "https://$url"
                    }
                    // The dialog cannot be cancelled by touch or back. It is passed to
                    // CreateLinkObserver, and this method never dismisses it.
                    val progressDialog = ProgressDialog(dialog.requireContext())
                    progressDialog.setMessage(dialog.getString(R.string.label_please_wait))
                    progressDialog.isIndeterminate = true
                    progressDialog.setCanceledOnTouchOutside(false)
                    progressDialog.setCancelable(false)
                    progressDialog.show()
                    // The URL, the folder token and a freshly generated unique name are the only
                    // variable arguments; all others are fixed. The request runs on the IO
                    // scheduler and delivers on the main thread.
                    val request = dialog.dataStore.createLinkItem(
                        "",
                        "",
                        url,
                        "",
                        0,
                        0,
                        null,
                        "",
                        "",
                        "",
                        "",
                        "",
                        null,
                        "",
                        dialog.folder.token,
                        "",
                        "",
                        "yes",
                        "yes",
                        "yes",
                        "url_only",
                        "",
                        "",
                        "",
                        "",
                        null,
                        AppUtils.generateUniqueFileName(),
                        "Create Item"
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val observer = CreateLinkObserver(dialog, progressDialog)
                    request.subscribe(observer)
                    // Adding the observer to the dialog's disposables lets it be disposed together
                    // with the dialog's other subscriptions.
                    dialog.disposables.add(observer)
                    return true
                }
                return false
            }
        }
    }

    /**
     * Kinds 3 and 5 reset view-model events to null, kind 8 hides the invite progress indicator,
     * kind 9 checks referral call-outs, and any other kind empties the suggestions view model's
     * seen and pending collections.
     */
    override fun run() {
        when (kind) {
            3 -> (target as BaseFolderViewModel).run { folderOpenedEvent.setValue(null) }
            5 -> (target as CardDetailsViewModel).run {
                itemDownloadStarted.setValue(null)
                errorInfoShown.setValue(null)
            }
            8 -> (target as InviteUserFragment).setProgressVisible(false)
            9 -> {
                val presenter = target as CreateReferralPresenter
                // Nothing runs while a call-out is in progress.
                if (!presenter.callOutInProgress) {
                    // Only the first item of the grouped call-outs is examined, and it must be an
                    // ItemGroup. It must be a sequence with the referring_friends_r44_mobile group
                    // name. If the presenter has finished, the item is shown. If not and its state
                    // is not_dismissed, loading is shown and the group is dismissed through the
                    // router. Any other state does nothing.
                    val groups = presenter.tracker.collectReferralCallOuts()
                    val items = ItemList.sameGroupItems(groups)
                    if (!AppUtils.isEmptyList(items)) {
                        val item = items[0] as ItemGroup
                        if ("sequence" == item.groupType && "referring_friends_r44_mobile" == item.groupName) {
                            if (presenter.finished) {
                                presenter.view.showGuidedItem(item)
                            } else if (item.state != null && "not_dismissed" == item.state) {
                                Logger2.log("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, id = " + item.identifier)
                                val groupName = item.groupName

                                presenter.view.showLoading()

                                val uniqueName = AppUtils.generateUniqueFileName()
                                // The request uses the presenter's own schedulers. Registering the
                                // callback as a view disposable ties the call's lifetime to the
                                // presenter's view.
                                val request = presenter.router.dismissCallOutGroup(groupName, uniqueName)
                                    .subscribeOn(presenter.subscribeScheduler)
                                    .observeOn(presenter.observeScheduler)
                                val callback = CreateReferralFetchCallback(presenter)
                                request.subscribe(callback)
                                presenter.addViewDisposable(callback)
                            }
                        }
                    }
                }
            }
            else -> (target as SuggestionsViewModel).run {
                seenItems.clear()
                pendingItems.clear()
            }
        }
    }
}

// Case 0's site lists: the repository has no fields for them in this version, so they are kept in the
// shared in-memory settings map (SettingsCache), where the reaction order read from the same answer is kept.
@Suppress("UNCHECKED_CAST")
private fun siteList(key: String): ArrayList<String> =
    SettingsCache.entries.getOrPut(key) { ArrayList<String>() } as ArrayList<String>

/**
 * Returns the repository itself, so settings.outsideSites and repository.outsideSites reach the
 * same list.
 */
private val UserRepositoryImpl.settings: UserRepositoryImpl get() = this
/**
 * siteList uses getOrPut, so each key gets one list on first access and the same instance
 * afterwards. Clearing it through one getter empties it for every other reader. A value of another
 * type stored under the key would fail the cast.
 */
private val UserRepositoryImpl.outsideSites: ArrayList<String> get() = siteList("outside_sites")
private val UserRepositoryImpl.customOutsideSites: ArrayList<String> get() = siteList("custom_outside_sites")
private val UserRepositoryImpl.askSites: ArrayList<String> get() = siteList("ask_sites")
private val UserRepositoryImpl.siteNames: ArrayList<String> get() = siteList("site_names")

// Nothing in this version sets the feed's view to hidden, so its view preference is always offered.
private val UserRepositoryImpl.hideGalleNexView: Boolean get() = false
