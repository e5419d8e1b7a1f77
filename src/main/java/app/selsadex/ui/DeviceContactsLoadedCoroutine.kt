package app.selsadex.ui

import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel
import app.contacts3.DeviceContact
import util.AppUtils

// Looks up which device contacts belong to existing users; those are dropped from the unmatched list.
internal suspend fun deviceContactsLoaded(
    viewModel: SelsaDexViewModel,
    contacts: List<DeviceContact>
) {
    try {
        viewModel.isLoading.postValue(true)
        // All contacts start as unmatched; matched ones are removed below once the lookup returns.
        viewModel.unmatchedContacts.addAll(contacts)
        val deviceContacts =
            ArrayList<String>()
        // Lookup is keyed by contactValue, which is compared with each user's matchKey below.
        contacts.forEach { i -> deviceContacts.add(i.contactValue) }
        val contactsRepo = viewModel.contactsRepo
        val userEmails = contactsRepo.lookupUserEmails(
            deviceContacts,
            AppUtils.generateRandomOpId()
        )
        viewModel.matchedUsers.addAll(userEmails.users)
        viewModel.unmatchedContacts.listIterator().run contacts@{
            while (hasNext()) {
                val contact = next()
                var matched = false
                viewModel.matchedUsers.listIterator().run {
                    while (hasNext()) {
                        val user = next()
                        // The device avatar, when present, is copied onto the matched user before
                        // the contact leaves the unmatched list.
                        if (user.matchKey.equals(contact.contactValue)) {
                            contact.avatarUrl?.let { avatarUrl ->
                                user.setAvatarUrl(avatarUrl)
                            }
                            // Every user sharing the matchKey gets the avatar; the contact is
                            // removed once, through the outer iterator, after the inner walk.
                            matched = true
                        }
                    }
                }
                if (matched) this@contacts.remove()
            }
        }
        // Runs only when the lookup succeeded; on error the unmatched list keeps every contact.
        viewModel.refreshContactList()
    } catch (e: Exception) {
        viewModel.handleError(e)
    } finally {
        // Loading is cleared whether the lookup succeeded or failed.
        viewModel.isLoading.postValue(false)
    }
}
