package app.zentavo.members

import androidx.lifecycle.ViewModel

import app.groupfolder.model.MembershipState

import com.tallatia.tallatia.app.data.models.Preference
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferencesScreenPresenter
import com.tallatia.tallatia.mystuff.data.Result


import java.util.concurrent.Callable

import util.AppUtils

// kind selects which view model's work is run
class BackgroundTaskCallable(val target: Any, val kind: Int) :
  Callable<Any?> {

  override fun call(): Any? {
    when (kind) {
      0 -> {
        val model = target as MembersViewModel
        // A fresh id makes each state differ from the previous one even when the filters are
        // unchanged.
        val s = AppUtils.generateRandomOpId()
        model._refreshIdentifier = s
        model.membershipState.value =
          MembershipState(
            model.sortBy(),
            model._sortDirection,
            model._query, model.filterByRole(), model.filterByJoined(),
            model.filterByCanInvite(),
            model._refreshIdentifier
          )
        // Runs after the new state is published.
        model.zentaVoRepo().clear()
        return Unit
      }
      // NoteScreenPresenter has no profileRepository, focusDescription, hideEmptyTitles or loaded; nothing constructs this case.
      /*
      1 -> {
        val presenter = target as NoteScreenPresenter
        val pref: Preference? = presenter.profileRepository.getPreference("new_note_focus")
        if (pref != null) {
          // Focus goes to the description only when the stored value is exactly "description".
          val s = pref.currentValue as String?
          presenter.focusDescription = AppUtils.isNotBlank(s) && (s == "description")
        }

        val pref1: Preference? = presenter.profileRepository.getPreference("hide_empty_titles_in_notes")
        // A non-Boolean value leaves hideEmptyTitles at its current value.
        if (pref1 != null && pref1.currentValue is Boolean) {
          presenter.hideEmptyTitles = pref1.currentValue as Boolean
        }

        // Set after both preferences are applied, even when either is missing.
        presenter.loaded = true
        return Result(true)
      }
      */
      else -> return (target as PreferencesScreenPresenter).dataSource.getAll()
    }
  }
}
