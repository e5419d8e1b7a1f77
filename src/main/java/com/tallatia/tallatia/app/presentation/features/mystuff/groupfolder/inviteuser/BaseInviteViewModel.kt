/*
 * Backs the folder invite dialogs. It restores the folder, its group root and a member from saved
 * state, gathers candidate contacts, and turns a chosen role into one of seven label events.
 * Contacts come from two independent requests, known e-mail addresses and known handles, and each
 * result is appended to both contactSet and contactList. Each request then calls an open hook and
 * fires contactsLoaded; the hook also runs on failure, so a subclass can count both sources as
 * finished. onItemsLoaded is a third way in, and it replaces the list, while onCreate fetches the
 * user profile and signals userLoaded when it arrives.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser

import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import api.errors.ErrorResponse
import observers.ResultObserver
import app.callbacks3.SettingsStore
import app.contacts3.ContactItem
import app.contacts3.EmailContact
import app.contacts3.NamedUserContact
import app.errors.ErrorCallback
import app.zentavo.ZentaVoRepo
import app.list.callbacks.ListCallback
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.util.RolePermissions.canEditContent
import app.util.RolePermissions.canInviteContributors
import app.util.RolePermissions.canInviteOthers
import app.util.RolePermissions.isAdmin
import email.data.EmailRepository
import daltevio.DalteVioRepository
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.HandleRecord
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.ShareRecord
import app.models.User
import util.AppUtils
import javax.inject.Inject
import io.reactivex.disposables.Disposable

open class BaseInviteViewModel(savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel(), ListCallback {

    @Inject lateinit var userRepo: SettingsStore
    @Inject lateinit var firebaseTracker: AnalyticsTracker
    @Inject lateinit var facebookTracker: FacebookTracker
    @Inject lateinit var appsFlyerTracker: AppsFlyerTracker
    @Inject lateinit var knownEmailsRepo: EmailRepository
    @Inject lateinit var knownUserNamesRepo: DalteVioRepository
    @Inject lateinit var zentaVoRepo: ZentaVoRepo

    var searchQuery: String? = null
    var pendingResult: Boolean? = null
    val resetEvent = SingleLiveEvent<Void>()
    val contactsLoaded = SingleLiveEvent<Void>()
    val userLoaded = SingleLiveEvent<Void>()
    val finishEvent = SingleLiveEvent<Void>()
    val viewerEvent = SingleLiveEvent<Void>()
    val otherViewersEvent = SingleLiveEvent<Void>()
    val contributorEvent = SingleLiveEvent<Void>()
    val otherContributorsEvent = SingleLiveEvent<Void>()
    val editorEvent = SingleLiveEvent<Void>()
    val otherEditorsEvent = SingleLiveEvent<Void>()
    val adminEvent = SingleLiveEvent<Void>()
    /**
     * Filled by InviteUserViewModel.publishIfReady with the contacts de-duplicated by address.
     */
    val contactsReady = SingleLiveEvent<List<ContactItem>>()

    /**
     * contactList keeps arrival order and can hold the same address more than once. contactSet is
     * never cleared in this class and is the collection that containsUserName and isNotMember
     * scan.
     */
    val contactList = arrayListOf<ContactItem>()
    val contactSet = hashSetOf<ContactItem>()
    /**
     * Any string listed here is removed from lists passed to removeExistingContacts.
     */
    val excludedIdentifiers = arrayListOf<String>()
    /**
     * Subclass hooks append step numbers here; InviteUserViewModel uses 1 for e-mails and 2 for
     * handles.
     */
    val completedSteps = arrayListOf<Int>()

    /**
     * This default holds until selectRole or a subclass init changes it.
     */
    var inviteRole = "invite_other_editors"
    var parcelRootFolder: Folder2? = null
    var parcelFolder: Folder2? = null
    var member: Member? = null
    /**
     * Set in init, and true only when the parcelled folder and its ui exist and report the admin
     * role as available.
     */
    var adminRoleAvailable = false

    /** The contacts picked so far to receive the invitation. */
    val selectedContacts = hashSetOf<ContactItem>()

    /** The folder the invitation is for (the parcelled folder), null when none was passed. */
    val folder: Folder2?
        get() = parcelFolder

    /** The folder and its group root shown in the dialog's folder header. */
    val primaryFolder: Folder2?
        get() = parcelFolder
    val secondaryFolder: Folder2?
        get() = parcelRootFolder

    /** The group root folder, shown as the parent in the folder header. */
    val parentFolder: Folder2?
        get() = parcelRootFolder

    /** The settings store the dialogs hand over under this name (the same as [userRepo]). */
    var userRepository: SettingsStore
        get() = userRepo
        set(value) {
            // Writing replaces the injected store, so userRepo and userRepository always return
            // the same object.
            userRepo = value
        }


    /** The message typed in the dialog, sent with the invitations. */
    var message: String? = null

    /** Fired once invitations went out, so the members list drops its selection. */
    val clearSelectionEvent = SingleLiveEvent<Void>()

    /** Fired when the request is done and the dialog can close. */
    val completedEvent: SingleLiveEvent<Void>
        get() = finishEvent

    /**
     * Reading it before injection throws UninitializedPropertyAccessException, as with any
     * lateinit property.
     */
    fun requireZentaVoRepo(): ZentaVoRepo = zentaVoRepo

    init {
        if (savedStateHandle != null) {
            // Only three keys are read and any other key is ignored; a missing key leaves its
            // field null.
            for (s in savedStateHandle.keys()) {
                when(s) {
                    "parcelRootFolder" -> parcelRootFolder = savedStateHandle[s]
                    "key_parcel_folder" -> {
                        parcelFolder = savedStateHandle[s]

                        // A null folder or a null ui yields false rather than null.
                        adminRoleAvailable = parcelFolder?.ui?.isAdminRoleAvailable() == true
                    }
                    "key_member" -> member = savedStateHandle[s]
                }
            }
        }
    }

    /**
     * Without saved state, both folders and the member stay null and adminRoleAvailable stays
     * false.
     */
    constructor() : this(null)

    override fun onPaused() { }

    /**
     * Final, so subclasses cannot change the merge. contactSet keeps everything seen before, while
     * contactList is replaced by this batch's ContactItem entries only. Elements of other types
     * are dropped by filterIsInstance.
     */
    final override fun onItemsLoaded(items: ArrayList<*>) {
        val contacts = items.filterIsInstance<ContactItem>()
        contactSet.addAll(contacts)
        contactList.clear()
        contactList.addAll(contacts)
        contactsLoaded.postValue(null)
    }

    fun containsUserName(userName: String): Boolean {
        for (item in contactSet) {
            // Compares case-insensitively after dropping one leading "@" from each side, so "@Ann"
            // matches "ann".
            if (item.email.removePrefix("@").equals(userName.removePrefix("@"), ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Loads the contacts offered for the invitation: the known e-mail addresses and the known
     * handles; each batch is merged into contactSet and contactList as it arrives.
     */
    fun loadContacts() {
        // The two requests run independently, so either may finish first, and each appends to the
        // lists on its own.
        loadKnownEmails()
        loadKnownUserNames()
    }

    open fun onEmailsLoaded() { }

    open fun onUserNamesLoaded() { }

    /**
     * Edits the caller's list in place through the iterator, which avoids a
     * ConcurrentModificationException. Every copy of an excluded string goes: ["a","b","a"] with
     * "a" excluded leaves ["b"].
     */
    fun removeExistingContacts(newList: ArrayList<String>) {
        val iter = newList.iterator()
        while (iter.hasNext()) {
            if (excludedIdentifiers.contains(iter.next())) iter.remove()
        }
    }

    fun loadKnownEmails() {
        addClearDisposable(
            knownEmailsRepo.retrieveKnownEmails(
            AppUtils.generateRandomOpId()
        ).subscribeOn(ioScheduler).observeOn(computationScheduler).subscribeWith(object : ErrorCallback<ShareRecord>() {
            override fun onComplete() { }

            override fun onSuccess(emails: ShareRecord) {
                flagStates.postValue(false)
                // Each address is wrapped twice, one object for the set and another for the list.
                emails.emails.forEach { contact ->
                    contactSet.add(EmailContact(contact))
                    contactList.add(EmailContact(contact))
                }
                // The hook runs before contactsLoaded, so a subclass (for example
                // InviteUserViewModel.publishIfReady) sees the new contacts before observers are
                // told.
                onEmailsLoaded()
                contactsLoaded.setValue(null)
            }

            override fun onError(error: ErrorResponse) {
                // The hook still runs on failure, which lets a subclass treat this source as
                // finished with nothing added.
                onEmailsLoaded()
                flagStates.postValue(false)
                errors.postValue(error)
            }
        }) as Disposable)
    }

    fun loadKnownUserNames() {
        addClearDisposable(
            knownUserNamesRepo.getDalteVio(
            AppUtils.generateRandomOpId()
        ).subscribeOn(ioScheduler).observeOn(computationScheduler).subscribeWith(object : ErrorCallback<HandleRecord>() {
            override fun onComplete() { }

            override fun onSuccess(userNames: HandleRecord) {
                flagStates.postValue(false)
                // Handles are merged the same way as the e-mail addresses.
                userNames.handles.forEach { contact ->
                    contactSet.add(NamedUserContact("", contact))
                    contactList.add(NamedUserContact("", contact))
                }
                onUserNamesLoaded()
                contactsLoaded.setValue(null)
            }

            override fun onError(error: ErrorResponse) {
                // As with e-mails, a failed load still counts as finished for the subclass.
                onUserNamesLoaded()
                flagStates.postValue(false)
                errors.postValue(error)
            }
        }) as Disposable)
    }

    fun selectRole(role: String) {
        // Stored before the event fires, so observers that read inviteRole see the new value.
        inviteRole = role
        // Order matters because a role can pass several checks. Admin wins, then edit with invite,
        // edit, contribute with invite, contribute, and invite only; a role that passes none fires
        // viewerEvent. For example, a role for which canEditContent and canInviteOthers both hold
        // fires only otherEditorsEvent.
        when {
            isAdmin(role) -> {
                adminEvent.postValue(null)
            }
            canEditContent(role) && canInviteOthers(role) -> {
                otherEditorsEvent.postValue(null)
            }
            canEditContent(role) -> {
                editorEvent.postValue(null)
            }
            canInviteContributors(role) && canInviteOthers(role) -> {
                otherContributorsEvent.postValue(null)
            }
            canInviteContributors(role) -> {
                contributorEvent.postValue(null)
            }
            canInviteOthers(role) -> {
                otherViewersEvent.postValue(null)
            }
            else -> {
                viewerEvent.postValue(null)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Errors and failures are swallowed, and userLoaded fires only on success.
        addClearDisposable(userRepo.fetchUserProfile()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribeWith(object : ResultObserver<User>() {
                override fun onComplete() { }

                override fun onFailure(throwable: Throwable) { }

                override fun onError(e: Throwable) { }

                override fun onSuccess(t: User) {
                    userLoaded.setValue(null)
                }
            }))
    }

}
