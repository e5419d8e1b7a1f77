/*
 * Binds the members shell layout: its FrameLayout root and the container inside it. inflate and
 * bind both end in the private constructor, which finds the container at once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.tallatia.tallatia.R

/**
 * View binding of fragment_members_shell (the members dialog shell): the container that holds the
 * group folder or organization members screen.
 */
class FragmentMembersShellBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    @JvmField val container: FrameLayout = rootView.findViewById<FrameLayout>(R.id.members_shell_container)!!

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMembersShellBinding {
            // Inflating unattached keeps the returned view the FrameLayout itself, not the parent
            // that an attaching inflate would return, so the cast in bind holds.
            val root = inflater.inflate(R.layout.fragment_members_shell, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentMembersShellBinding = FragmentMembersShellBinding(root as FrameLayout)
    }
}
