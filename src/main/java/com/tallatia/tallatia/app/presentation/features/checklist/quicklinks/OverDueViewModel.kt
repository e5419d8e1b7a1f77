/*
 * Lists tasks due up to the end of yesterday. Yesterday is found by subtracting one day with
 * Calendar, so it rolls back across the start of a month or year; the zone offset comes from the
 * current time.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.quicklinks

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class OverDueViewModel: BaseQuickLinkViewModel() {

    private val zoneFormatter = SimpleDateFormat("Z")

    override fun getDueUntil(): String? {
        val calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return "${formatter.format(calendar.time)} 23:59:59 ${zoneFormatter.format(Date())}"
    }

    override fun getOverDueSupported(): Boolean {
        return true
    }
}
