package com.tallatia.tallatia.checklist

import android.content.Context

/**
 * The labels of a checklist task row, for the task row binding.
 */
object ChecklistTaskLabels {

  /** The task's due date relative to today ("Today", "Tomorrow", a date), "" when none. */
  @JvmStatic
  fun getRelativeDueLabel(context: Context, dueDate: String): String =
    checklist.getRelativeDueLabel(context, dueDate)
}
