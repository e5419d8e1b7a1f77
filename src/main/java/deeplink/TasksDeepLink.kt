/*
 * A DeepLink for a task, parsed from its URL at construction. The text after "/tasks/" gives
 * taskId, and the same text cut at "?" gives taskToken. Folder and originating entity tokens come
 * from the shared fragment helpers. Only the link string is parcelled, so CREATOR reruns this
 * parsing.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable
import logging.Logger2
import java.net.URL

class TasksDeepLink(val deepLink: String) : DeepLink() {

  val taskId : String
  var folderToken : String? = null
  var entityToken : String? = null
  var taskToken : String? = ""

  init {
    try {
      val schemeSplits = deepLink.split("/tasks/")
      // A link without "/tasks/" has no index 1 and throws here, before any other field is set.
      taskId = schemeSplits[1]

      val tempFolderToken = extractFolderToken(deepLink)
      if(tempFolderToken != null){
        folderToken = tempFolderToken
      }
      val url = URL(deepLink)
      val chunks = extractPathSegments(url)

      var tempEntityToken: String? = null
      if(chunks.contains("originatingEntityToken")){
        tempEntityToken = chunks[chunks.indexOf("originatingEntityToken") + 1]
      }
      if(tempEntityToken != null){
        entityToken = tempEntityToken
      }

      var id = ""
      try {
        id = schemeSplits[1]

        // With no "?", indexOf returns -1, substring throws, and taskToken becomes "". For
        // example, ".../tasks/T7?x=1" gives "T7", while ".../tasks/T7" gives "". taskId keeps the
        // whole remainder, query included.
        id = id.substring(0, id.indexOf("?"))
      }catch(e: Exception){
        Logger2.logMessage("tasks deep link does not contain a token")
        id = ""
      }

      taskToken = id
    } catch (e: Exception) {
      throw DeepLinkException("error validating tasks deep link: $deepLink", e)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(deepLink)
  }

  class TasksDeepLinkCreator : Parcelable.Creator<TasksDeepLink> {
    override fun createFromParcel(source: Parcel): TasksDeepLink {
      return TasksDeepLink(source.readString()!!)
    }

    override fun newArray(size: Int): Array<TasksDeepLink?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TasksDeepLink> = TasksDeepLinkCreator()
  }
}
