/*
 * Helpers for checklist tasks that turn due dates, held as epoch-millisecond strings, into text
 * and convert between TaskUser and Member in both directions. Each extension form only forwards to
 * the plain function, and @JvmName gives it a distinct JVM name, since both would otherwise
 * compile to the same static signature.
 */
package checklist

import android.content.Context
import app.tasks.TaskUser
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Member
import logging.loge
import util.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Formats the due day in the default time zone and appends 23:59:59 plus the current zone offset,
 * taken from now rather than the due date. The result looks like "yyyy-MM-dd 23:59:59 +0100", and
 * non-numeric input throws NumberFormatException.
 */
fun toEndOfDayString(dueDate: String): String = "${
    SimpleDateFormat("yyyy-MM-dd").format(
        dueDate.toLong()
    )
} 23:59:59 ${
    SimpleDateFormat("Z").format(Date())
}"


/** The same mapping, called on the task user. */
@JvmName("toMemberDataOf")
fun TaskUser.toMemberData(): Member = toMemberData(this)

/**
 * A locally stored thumbnail, when present, wins over the remote avatar URL.
 */
fun toMemberData(taskUser: TaskUser): Member = Member().apply {
    userToken = taskUser.token
    handle = taskUser.getUserHandle()
    displayName = taskUser.displayName
    avatarUrl = taskUser.localThumbUrl ?: taskUser.avatarUrl()
}

/**
 * Returns the today, tomorrow or yesterday label when the due day matches, otherwise the formatted
 * date. Empty or unparsable input returns "".
 */
fun getRelativeDueLabel(context: Context, dueDate: String): String {
    try {
        if (dueDate.isEmpty()) {
            return ""
        }

        val dueCalendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
        val date = Date(dueDate.toLong())
        simpleDateFormat.format(date)

        dueCalendar.time = date

        val nowCalendar = Calendar.getInstance()
        if (nowCalendar.get(Calendar.YEAR) == dueCalendar.get(Calendar.YEAR) && nowCalendar.get(
                        Calendar.DAY_OF_YEAR
                ) == dueCalendar.get(Calendar.DAY_OF_YEAR)
        ) {
            return context.getString(R.string.label_landing_page_today)
        }

        // Calendar.add rolls over year ends, so comparing YEAR together with DAY_OF_YEAR also
        // works when today is 31 December and tomorrow is 1 January.
        nowCalendar.add(Calendar.DAY_OF_YEAR, 1)
        return if (nowCalendar.get(Calendar.YEAR) == dueCalendar.get(Calendar.YEAR) && nowCalendar.get(
                        Calendar.DAY_OF_YEAR
                ) == dueCalendar.get(Calendar.DAY_OF_YEAR)
        ) {
            context.getString(R.string.label_tomorrow)
        } else {
            // Going back two days from tomorrow lands on yesterday.
            nowCalendar.add(Calendar.DAY_OF_YEAR, -2)
            if (nowCalendar.get(Calendar.YEAR) == dueCalendar.get(Calendar.YEAR) && nowCalendar.get(
                            Calendar.DAY_OF_YEAR
                    ) == dueCalendar.get(Calendar.DAY_OF_YEAR)
            ) {
                context.getString(R.string.label_yesterday)
            } else {
                AppUtils.formatDate(dueDate, false)
            }
        }
    } catch (e: Exception) {
        // The parse failure is only logged, and the method then falls through to "".
        loge(e)
    }
    return ""
}

@JvmName("toTaskUserOf")
fun Member.toTaskUser(): TaskUser = toTaskUser(this)

fun toTaskUser(member: Member): TaskUser {
    val user = TaskUser(member.token, true, member.handle, member.displayName, "")

    // Falls back to userId when the member has no token.
    if (user.token.isNullOrEmpty())
        user.token = member.userId
    user.localThumbUrl = member.avatarUrl
    return user
}
