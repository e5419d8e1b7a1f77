/*
 * The kind picks the work: 0 clears the members dialog's repository, 1 builds a suggestions
 * data-source factory for the session token, and any other kind finds pending uploads for the
 * current folder.
 */
package app.zentavo.members

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel


import java.util.concurrent.Callable

// kind selects which target's work is run
class SwitchingCallable(val kind: Int, val target: Any) :
  Callable<Any?> {

  override fun call(): Any? {
    when (kind) {
      0 -> {
        // A target of the wrong type for its kind fails here with ClassCastException.
        val fragment = target as GroupFolderMembersDialogFragment
        fragment.zentaVoRepo.clear()
        return Unit
      }
      1 -> {
        val model = target as SuggestionsViewModel
        return model.suggestionsSourceFactory.createDataSourceFactory(
          model.sessionToken
        )
      }
      else -> {
        val model = target as ShowPendingUploadsViewModel
        return model.uploadRequestRepo.findByFolder(model.currentFolderToken)
      }
    }
  }
}
