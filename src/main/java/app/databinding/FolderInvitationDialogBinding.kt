/*
 * Binds the folder invitation dialog. The constructor maps the inflated layout's views into 15
 * slots, hands the relevant ones to the base class, tags the root with this binding and
 * invalidates everything. setInvitation, also reached through setFolder, stores the invitation and
 * marks bit 0x1. executeBindings then fills the inviter-name text from it and shows or hides it;
 * no other view is updated by this binding.
 */
package app.databinding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.tallatia.tallatia.R
import app.invitation.ui.InvitationContext
import com.tallatia.tallatia.common.customviews.TallatiaFolderImageView
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView

class FolderInvitationDialogBinding : FolderScrollBinding {

    /**
     * Starts as -1, so every bit reads as pending until the constructor's invalidateAll sets it to
     * 0x2. Bit 0x1 marks a new invitation and 0x2 a full rebind.
     */
    var dirtyFlags: Long = -1

    /** The bound inviter-name text and the invitation, under the names this class uses. */
    private val inviterNameTextView: AppCompatTextView
        get() = footerText
    @get:JvmName("readInvitation")
    @set:JvmName("writeInvitation")
    private var invitation: InvitationContext?
        get() = folder
        set(value) {
            folder = value
        }

    /**
     * The public entry point; mapBindings finds the views for slots 0 to 14 using sViewsWithIds
     * before the private constructor runs.
     */
    @JvmOverloads
    constructor(
        view: View,
        bindingComponent: DataBindingComponent?
    ) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15,
        null, sViewsWithIds))
    /**
     * Passes slots 4, 13, 12, 7, 9, 10, 5, 11 and 1 to the base class in its parameter order. Slot
     * 0, the root ConstraintLayout, is used here only to clear its tag.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View?,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, bindings[4] as ScrollView?, bindings[13] as AppCompatButton?, bindings[12] as AppCompatButton?, bindings[7] as TallatiaFolderImageView?, bindings[9] as TallatiaFontTextView?, bindings[10] as TallatiaFontTextView?, bindings[5] as AppCompatTextView?, bindings[11] as TallatiaFontTextView?, bindings[1] as AppCompatTextView?) {
        // Clears the binding tags on the slot 1 text and the root layout once mapping has used
        // them.
        inviterNameTextView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)

        // Tags the root so the binding can be looked up from the view; invalidateAll then
        // schedules the first bind.
        root!!.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * Forwards to setInvitation, so both setters share one dirty bit and property id.
     */
    override fun setFolder(value: InvitationContext?) {
        setInvitation(value)
    }

    override fun setInvitation(invitation: InvitationContext?) {
        this.invitation = invitation
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Mask 0x3 covers both bits, so a new invitation and a full rebind take the same path. With a
     * null invitation the text is set to null and visibility stays 0, which is View.VISIBLE.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val invitationState = this.invitation
        var dirtyFlagsInviterNameTextView: String? = null
        var invitationStateInviterVisibleInt = 0
        if (dirtyFlags and 0x3L != 0L) {
            if (invitationState != null) {
                // read invitation.invitation
                val invitationStateInvitationInvitation = invitationState.invitationResponse
                // The owner display name is formatted into the label string using the invitation's
                // own context.
                dirtyFlagsInviterNameTextView = invitationState.context.getString(R.string.label_lead_magnet_email_text,
                    invitationStateInvitationInvitation.ownerDisplayName)

                // The text view is hidden with GONE when the invitation response is not visible.
                invitationStateInviterVisibleInt = if (invitationStateInvitationInvitation.isVisible) View.VISIBLE else View.GONE
            }
        }

        if (dirtyFlags and 0x3L != 0L) {
            BindingAdapters.setText(this.inviterNameTextView, dirtyFlagsInviterNameTextView)
            this.inviterNameTextView.visibility = invitationStateInviterVisibleInt
        }

    }
    companion object {

        /**
         * Maps 13 layout ids to slots 2 to 14 for mapBindings. Slots 0 and 1 are absent, so
         * mapBindings fills them from the views' binding tags.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.dialog_group_folder_invitation_toolbar, 2)
            sViewsWithIds.put(R.id.dialog_group_folder_invitation_header_divider, 3)
            sViewsWithIds.put(R.id.accept_invite_scroll_view, 4)
            sViewsWithIds.put(R.id.dialog_group_folder_invitation_inviter_name_textview, 5)
            sViewsWithIds.put(R.id.dialog_group_folder_invitation_folder_image_layout, 6)
            sViewsWithIds.put(R.id.dialog_group_folder_invitation_folder_image, 7)
            sViewsWithIds.put(R.id.updated_folder_item_title_relative_layout, 8)
            sViewsWithIds.put(R.id.dialog_group_folder_invitation_folder_title_text_view, 9)
            sViewsWithIds.put(R.id.dialog_group_folder_invitation_helper_textview, 10)
            sViewsWithIds.put(R.id.dialog_group_folder_invitation_warning_textview, 11)
            sViewsWithIds.put(R.id.dialog_group_folder_cancel_button, 12)
            sViewsWithIds.put(R.id.dialog_group_folder_accept_button, 13)
            sViewsWithIds.put(R.id.dialog_invitation_button_rule, 14)
        }
    }
}
