package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.tallatia.tallatia.R
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView

/**
 * View binding of activity_email for EmailActivity: the email form (email_content_layout, in the
 * scroll view) and the header toolbar.
 */
class ActivityEmailBinding(
    private val rootView: View,
    @JvmField val content: EmailContentBinding,
    @JvmField val toolbarLayout: EmailToolbarBinding,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEmailBinding =
            bind(inflater.inflate(R.layout.activity_email, null, false))

        @JvmStatic
        fun bind(root: View): ActivityEmailBinding {
            // The form is the scroll view's only child, the included email_content_layout; the toolbar is above it.
            val scrollView = (root as ViewGroup).getChildAt(1) as ViewGroup
            val toolbar = root.findViewById<View>(R.id.activity_email_header_toolbar_layout) as MaterialToolbar
            return ActivityEmailBinding(
                root,
                EmailContentBinding.bind(scrollView.getChildAt(0)),
                EmailToolbarBinding(toolbar, toolbar)
            )
        }
    }
}

/**
 * email_content_layout: the To, Cc and Bcc fields (its first two rows and the Bcc row that heads the
 * Cc/Bcc block, each wrapping one contact_completion_view), the included-items label and icon, the Cc/Bcc
 * header and block (hidden until the Cc row is tapped), the bcc-myself option, and the subject and message inputs.
 */
class EmailContentBinding(
    private val rootView: View,
    @JvmField val toField: EmailContactFieldBinding,
    @JvmField val ccField: EmailContactFieldBinding,
    @JvmField val bccField: EmailContactFieldBinding,
    @JvmField val attachmentIcon: ImageView,
    @JvmField val includedLabel: TextView,
    @JvmField val ccLabel: TextView,
    @JvmField val bccContainer: View,
    @JvmField val bccSelfCheck: ImageView,
    @JvmField val bccSelfLayout: View,
    @JvmField val bccDivider: View,
    @JvmField val subjectInput: TallatiaFontEditText,
    @JvmField val messageInput: TallatiaFontEditText,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): EmailContentBinding {
            val form = root as ViewGroup
            return EmailContentBinding(
                root,
                EmailContactFieldBinding.bind(form.getChildAt(0)),
                EmailContactFieldBinding.bind(form.getChildAt(1)),
                EmailContactFieldBinding.bind((root.findViewById<View>(R.id.activity_email_cc_bcc_layout) as ViewGroup).getChildAt(0)),
                root.findViewById<View>(R.id.activity_email_items_included_left_drawable) as ImageView,
                root.findViewById<View>(R.id.activity_email_items_included) as TextView,
                root.findViewById<View>(R.id.activity_email_cc_form_header) as TextView,
                root.findViewById<View>(R.id.activity_email_cc_bcc_layout) as View,
                root.findViewById<View>(R.id.activity_email_layout_my_self_left_drawable) as ImageView,
                root.findViewById<View>(R.id.activity_email_bcc_myself_view) as View,
                root.findViewById<View>(R.id.bcc_divider) as View,
                root.findViewById<View>(R.id.activity_email_subject_edit_text) as TallatiaFontEditText,
                root.findViewById<View>(R.id.activity_email_short_message_edit_text) as TallatiaFontEditText,
            )
        }
    }
}

/** One recipients row of the email form: its container and the contact completion view in it (after its label). */
class EmailContactFieldBinding(
    private val rootView: View,
    @JvmField val contactView: ContactCompletionView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): EmailContactFieldBinding =
            EmailContactFieldBinding(root, (root as ViewGroup).getChildAt(root.childCount - 1) as ContactCompletionView)
    }
}

/** The email screen's header: the toolbar with the send action. */
class EmailToolbarBinding(
    private val rootView: View,
    @JvmField val toolbar: MaterialToolbar,
) : ViewBinding {

    override fun getRoot(): View = rootView
}
