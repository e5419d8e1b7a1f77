/*
 * Reading title or owner before assignment throws UninitializedPropertyAccessException.
 */
package app.tasks

import com.tallatia.tallatia.app.data.models.EmailPreview

class TaskDraft {
    lateinit var title: String

    lateinit var owner: EmailPreview

}
