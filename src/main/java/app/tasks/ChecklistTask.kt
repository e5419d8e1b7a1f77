/*
 * Holds one checklist task, read from JSON through Gson serialized names and passed between
 * screens as a Parcelable. equals goes through isSameTask's field-by-field check, so two distinct
 * instances match only when both have creator, assignee and item token. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. That order includes the 0/1 presence
 * ints before creator and assignee, and description written last although it is not a constructor
 * parameter. title and color are aliases over name and checkMark.
 */
package app.tasks

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.google.gson.annotations.SerializedName
import utils.hasText
import utils.isNotNullOrBlank

data class ChecklistTask constructor(
    @SerializedName("token")
    var token: String,

    @SerializedName("name")
    var name: String?,

    @SerializedName("checkmark")
    var checkMark: String?,

    @SerializedName("organization_token")
    var organizationToken: String?,

    @SerializedName("created_at")
    var createdAt: String?,

    @SerializedName("updated_at")
    var updatedAt: String?,

    @SerializedName("can_toggle")
    var canToggle: Boolean,

    @SerializedName("is_group_folder")
    var isGroupFolder: Boolean,

    @SerializedName("item")
    var item: MyStuffItem?,

    @SerializedName("due_at")
    var dueAt: String?,

    @SerializedName("creator")
    var creatorInfo: TaskUser?,

    @SerializedName("assignee")
    var assignee: TaskUser?,

    // item token of item associated with the task
    var itemToken: String?,

    val isOfflineTask: Boolean,

    ) : Parcelable {

    constructor() : this(0)

    /**
     * Builds a blank task: empty strings for token, name, checkMark, organizationToken, dueAt and
     * itemToken; null dates, item, creator and assignee; canToggle true and the other two flags
     * false. With creatorInfo null, such a task equals only itself.
     */
    constructor(itemToken: Int) : this(
        "", "", "", "", null, null, true,
        false, null, "", null, null, "", false
    )

    /**
     * A non-blank mark other than "unchecked" counts as checked, with case ignored: "UNCHECKED" is
     * open but any color code is checked. A null or blank mark counts as open.
     */
    val isChecked: Boolean
        get() {
            if (checkMark.isNotNullOrBlank()) {
                return !checkMark.equals("unchecked", true)
            }
            return false
        }

    val hasToken:Boolean
        get() = token.hasText()

    /** The task's longer description, shown and edited on the task details screen. */
    @SerializedName("description")
    var description: String? = null

    /** The task's text, under the name the checklist view model uses. */
    var title: String?
        get() = name
        set(value) {
            name = value
        }

    /** The check mark's color code ("unchecked" when open). */
    var color: String?
        get() = checkMark
        set(value) {
            checkMark = value
        }

    /** A task not yet saved on the server (the blank row being typed into) has no token. */
    fun isNew(): Boolean = !hasToken

    fun isCompleted(): Boolean = isChecked

    /** The checkmark color code the color picker sets ("unchecked" leaves the task open). */
    fun setColorCode(colorCode: String?) {
        checkMark = colorCode
    }



    // Field-by-field comparison; creator, assignee and item token must be set for two tasks to match
    fun isSameTask(otherTask: Any?) : Boolean {
        // null or any other type never matches.
        if(otherTask !is ChecklistTask) return false

        // The nullable strings use Kotlin's String?.equals, so two nulls match. itemToken is
        // compared twice, and the last check also requires it to be non-null.
        return token == otherTask.token
                && name.equals(otherTask.name)
                && checkMark.equals(otherTask.checkMark)
                && itemToken.equals(otherTask.itemToken)
                && organizationToken.equals(otherTask.organizationToken)
                && createdAt.equals(otherTask.createdAt)
                && updatedAt.equals(otherTask.updatedAt)
                && canToggle == otherTask.canToggle
                && isGroupFolder == otherTask.isGroupFolder
                && dueAt.equals(otherTask.dueAt)
                && creatorInfo != null && creatorInfo == otherTask.creatorInfo
                && assignee != null && assignee == otherTask.assignee
                && itemToken != null && itemToken == otherTask.itemToken

    }


    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        // Exact class comparison; null or any other class is unequal before fields are compared.
        if(other == null || other::class != ChecklistTask::class) return false

        return  isSameTask(other)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1/0 ints, and creatorInfo and assignee each get a 0/1 presence int before
     * their own fields. createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(name)
        parcel.writeString(checkMark)
        parcel.writeString(organizationToken)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(if(canToggle) 1 else 0)
        parcel.writeInt(if(isGroupFolder) 1 else 0)
        parcel.writeParcelable(item, flags)
        parcel.writeString(dueAt)
        val isNonNullCreatorInfo = (creatorInfo != null)
        if(!isNonNullCreatorInfo) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creatorInfo!!.writeToParcel(parcel, flags)
        }

        val isNonNullAssignee = (assignee != null)
        if(!isNonNullAssignee) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assignee!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(itemToken)
        parcel.writeInt(if(isOfflineTask) 1 else 0)
        // description goes last because it lives outside the constructor; the reader sets it after
        // building the task.
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<ChecklistTask> {
        override fun createFromParcel(parcel: Parcel): ChecklistTask {
            // The token is read with !!, so a parcel holding a null first string throws
            // NullPointerException.
            val token = parcel.readString()!!
            val name = parcel.readString()
            val checkMark = parcel.readString()
            val organizationToken = parcel.readString()
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            val canToggle = parcel.readInt() != 0
            val isGroupFolder = parcel.readInt() != 0
            // ChecklistTask's class loader is used to find MyStuffItem's creator.
            val item = parcel.readParcelable<MyStuffItem>(ChecklistTask::class.java.classLoader)
            val dueAt = parcel.readString()
            var creator: TaskUser? = null
            val hasCreator = parcel.readInt() != 0
            if(hasCreator){
                creator = TaskUser.CREATOR.createFromParcel(parcel)
            }
            var assignee:TaskUser? = null
            val hasAssignee = parcel.readInt() != 0
            if(hasAssignee){
                assignee = TaskUser.CREATOR.createFromParcel(parcel)
            }
            val itemToken = parcel.readString()
            val isOfflineTask = parcel.readInt() != 0
            val description = parcel.readString()
            return ChecklistTask(

                token = token,
                name = name,
                checkMark = checkMark,
                organizationToken = organizationToken,
                createdAt = createdAt,
                updatedAt = updatedAt,
                canToggle = canToggle,
                isGroupFolder = isGroupFolder,
                item = item,
                dueAt = dueAt,
                creatorInfo = creator,
                assignee = assignee,
                itemToken = itemToken,
                isOfflineTask = isOfflineTask,
            ).also { it.description = description }
        }

        override fun newArray(size: Int): Array<ChecklistTask?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Calls the generated copy with every constructor property, then sets description, which the
     * generated copy would leave null. The copy is shallow: item, creatorInfo and assignee objects
     * are shared with the original.
     */
    fun copy(): ChecklistTask {
        return copy(
            token = token,
            name = name,
            checkMark = checkMark,
            organizationToken = organizationToken,
            createdAt = createdAt,
            updatedAt = updatedAt,
            canToggle = canToggle,
            isGroupFolder = isGroupFolder,
            item = item,
            dueAt = dueAt,
            creatorInfo = creatorInfo,
            assignee = assignee,
            itemToken = itemToken,
            isOfflineTask = isOfflineTask
        ).also { it.description = description }
    }

}
