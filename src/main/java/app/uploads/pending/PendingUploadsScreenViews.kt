package app.uploads.pending

import android.view.View
import app.databinding.PendingUploadsBinding3
import app.databinding.PendingUploadsBindingBase
import com.tallatia.tallatia.app.presentation.features.uploads.PendingRowHeaderConstraintLayout

/*
 * The views of the pending uploads screen (layout dialog_pending_uploads) under the names its
 * observers in this package use.
 */

/** The header that explains why uploads wait and takes the cellular/metered upload settings. */
val PendingUploadsBindingBase.uploadSettingsView: PendingRowHeaderConstraintLayout
    get() = pendingRowHeader

/** The "cancel all" footer, shown while the folder still has pending uploads. */
val PendingUploadsBindingBase.bannerCard: View
    get() = cancelLayout

/**
 * The label drawn over the footer; it is enabled together with the footer and shown with it.
 * dialog_pending_uploads is always bound by PendingUploadsBinding3, which holds it.
 */
val PendingUploadsBindingBase.bannerOverlay: View
    get() = (this as PendingUploadsBinding3).emptyText
