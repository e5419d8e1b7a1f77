/*
 * Loads the user profile into the view model's user with a fresh operation id. Any exception is
 * logged and leaves user as it was.
 */
package app.zentavo.members

import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel

import logging.Logger2

import util.AppUtils

suspend fun MembersViewModel.fetchUser() {
  try {
    Logger2.e("UpdateUserProfile: fetchUser getUserProfile() in  members view model")
    user = profileRepo.getUserProfile(AppUtils.generateRandomOpId())
  } catch (e: Exception) {
    Logger2.d(e)
  }
}
