/*
 * Lists tasks due from the start of tomorrow, with no upper bound. Calendar.add on DAY_OF_YEAR
 * carries over month and year ends, so the last day of a year gives the first day of the next.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.quicklinks

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class UpcomingViewModel: BaseQuickLinkViewModel() {

    override fun getOverDueSupported(): Boolean {
        return true
    }

    override fun getDueFrom(): String? {
        val calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val zoneFormatter = SimpleDateFormat("Z")
        return "${formatter.format(calendar.time)} 00:00:00 ${zoneFormatter.format(Date())}"
    }
}
