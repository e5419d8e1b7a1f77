/*
 * Shows the first few members as overlapping avatars in a LinearLayout, each inflated from a
 * member layout, given its image and bound to the shared row model.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tallatia.tallatia.R
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.Member
import app.databinding.ImageDraweeBinding
import app.folders.FolderRowModel

internal class GroupFolderWidgetLayout : LinearLayout {

    /**
     * Avatar side in pixels, 32 dp times density: at density 2.0 that is 64.
     */
    private val avatarSize: Int

    /**
     * Must be set before showMembers, which binds it to every avatar; an earlier read throws.
     */
    lateinit var uiHelper: FolderRowModel
    private var maxVisibleMembers: Int = 2

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        avatarSize = (32f * context.resources.displayMetrics.density).toInt()
        val density = context.resources.displayMetrics.density
    }

    fun showMembers(memberList: List<Member>) {
        val infl = context.getSystemService(
            Context
                .LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val layoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize)
        // Negative end margin makes the member avatars overlap
        layoutParams.marginEnd = (-12f * context.resources.displayMetrics.density).toInt()
        for ((idx, m) in memberList.withIndex()) {
            // With five members and the default cap of 2, indices 0 and 1 are added and the loop
            // returns at 2.
            if (idx >= maxVisibleMembers) return
            val layout = infl.inflate(
                R
                    .layout.group_folder_widget_member, null
            )
            addView(layout, idx, layoutParams)
            val member = layout.findViewById<ImageDraweeView>(R.id.group_folder_widget_member)
            member?.setImageURI(m.avatarUrlOrDefault)
            val binding = ImageDraweeBinding.bind(layout)
            binding.setModel(uiHelper)
        }
    }
}
