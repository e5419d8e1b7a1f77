package com.tallatia.tallatia.app.presentation.features.members.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.velnonor.rows.MemberRowItem

/**
 * Name of a member row: the member's full name, or its @handle while the list shows user names
 * (the members screen's "show username" option).
 */
class MemberNameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var showingByUserName = false
    private var memberHelper: MemberRowItem? = null

    fun setShowingByUserName(showingByUserName: Boolean) {
        this.showingByUserName = showingByUserName
        updateName()
    }

    fun setMemberHelper(memberHelper: MemberRowItem) {
        this.memberHelper = memberHelper
        updateName()
    }

    private fun updateName() {
        val member = memberHelper?.folder ?: return
        val handle = member.handle
        text = if (showingByUserName && !handle.isNullOrEmpty()) {
            if (handle.startsWith("@")) handle else "@$handle"
        } else {
            member.fullName ?: member.displayName
        }
    }
}
