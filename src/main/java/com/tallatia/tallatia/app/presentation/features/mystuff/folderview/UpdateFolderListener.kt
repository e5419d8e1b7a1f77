package com.tallatia.tallatia.app.presentation.features.mystuff.folderview

/**
 * Host of a dialog that changes the open folder or account (CreateGoogleDocDialog,
 * DeleteOrganizationDialog): told when the dialog's change is done so it can refresh.
 */
interface UpdateFolderListener {

  /** The folder's content changed (an item was created in it). */
  fun onChange()

  /** The confirmed action (e.g. deleting the organization) completed. */
  fun onConfirm()
}
