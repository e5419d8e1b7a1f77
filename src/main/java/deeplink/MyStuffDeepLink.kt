/*
 * A parcelable deep link into stored content, built from a link URL whose fragment segments come
 * from extractPathSegments. The folder token comes from extractFolderToken. Item tokens come from
 * the originatingEntityToken and originatingEntityTokens segments or, failing those, from a
 * pattern match on the link. Comment links also get a Comment. Any failure is wrapped in
 * DeepLinkException. writeToParcel and CREATOR must keep the same field order.
 */
package deeplink

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.mystuff.data.Folder2
import ui.contracts.ContentType
import util.AppUtils
import java.net.URL
import java.util.regex.Pattern

class MyStuffDeepLink : DeepLink {
  @JvmField
  var isItemLink: Boolean = false
  @JvmField
  var isRollLink: Boolean = false
  @JvmField
  var isMiscLink: Boolean = false
  @JvmField
  var isCommentLink: Boolean = false
  @JvmField
  var tokens: MutableList<String> = mutableListOf()
  @JvmField
  var folder: Folder2? = null
  @JvmField
  var comment: Comment? = null

  @JvmField
  var isFolderLink: Boolean = false

  @JvmField
  var rawUrl: String? = null
  @JvmField
  var rawFragment: String? = null

  /** The folder was opened from the notifications screen (a notification's destination). */
  @JvmField
  var fromNotifications: Boolean = false

  /**
   * Used by CREATOR, which then fills the fields from the parcel.
   */
  constructor()

  @Throws(Exception::class)
  constructor(deepLink: String) {
    try {
      // A null token becomes "" for the Folder2 factories below.
      val folderToken = extractFolderToken(deepLink)
      val url = URL(deepLink)
      val chunks = extractPathSegments(url)

      // This is the segment after the marker, or "" when the marker is absent, which selects the
      // non-roll folder factory.
      val originatingEntityType = if(chunks.contains("originatingEntityType")) {
        chunks[chunks.indexOf("originatingEntityType") + 1]
      } else {
        ""
      }

      // Roll links build the folder from its key, using the folder token taken from the link.
      folder = if (AppUtils.isNotBlank(originatingEntityType) && originatingEntityType == ContentType.ROLLS.toString()) {
        Folder2.createFromKey("", folderToken ?: "")
      } else {
        Folder2.create("", folderToken ?: "")
      }

      val refs = mutableListOf<String>()

      val originatingEntityToken = if(chunks.contains("originatingEntityToken")){
        chunks[chunks.indexOf("originatingEntityToken") + 1]
      } else {
        null
      }

      if (AppUtils.isNotBlank(originatingEntityToken)) {
        refs.add(originatingEntityToken.orEmpty())
      }

      if (chunks.contains("originatingEntityTokens")) {
        // The list is pipe-separated but still percent-encoded. For example, "a%7Cb" appends a and
        // b after any single originatingEntityToken.
        val chunky = chunks[chunks.indexOf("originatingEntityTokens") + 1]
        refs.addAll(chunky.split("%7C").dropLastWhile { it.isEmpty() })
      }

      if (AppUtils.isNotEmpty(refs)) {
        tokens.addAll(refs)
      } else {
        // The pattern is three characters, then "-i-", then everything up to the next slash. It is
        // tried only when no originating entity token was given, and only this route sets
        // isItemLink.
        val pattern = if (AppUtils.isNotBlank(deepLink)) {
          Pattern.compile(".{3}-i-[^/]+")
        } else null

        val matcher = pattern?.matcher(deepLink)
        val itemToken = if(matcher?.find() == true) matcher.group() else ""

        if (AppUtils.isNotBlank(itemToken)) {
          isItemLink = true
          tokens.add(itemToken)
        }
      }

      if (deepLink.contains("/comments")) {
        val comment = Comment()
        // Fixed positions are assumed: for example, "/folders/F1/comments/C9" gives entity id F1
        // (index 1) and comment token C9 (index 3).
        comment.token = chunks[3]!!
        this.comment = comment
        // The match is a substring test on the type name, so an empty originatingEntityType always
        // yields FOLDERS, the first case.
        val entityType = when{
          ContentType.FOLDERS.toString().contains(originatingEntityType) -> ContentType.FOLDERS.toString()
          ContentType.ITEMS.toString().contains(originatingEntityType) -> ContentType.ITEMS.toString()
          ContentType.ROLLS.toString().contains(originatingEntityType) -> ContentType.ROLLS.toString()
          else -> ""
        }
        comment.entityType = entityType
        comment.entityId = chunks[1]!!
        // replyCount is 1 only when the fragment starts with "/comment". The thumbnail is filled
        // from originatingEntityToken only when hasReplies reports true.
        comment.replyCount = if (url.ref.startsWith("/comment")) 1 else 0
        if(comment.hasReplies()){
          var entityThumbUrl = ""
          try {
            if (chunks.contains("originatingEntityToken")) {
              entityThumbUrl = chunks[chunks.indexOf("originatingEntityToken") + 1]
            }
          }catch(e: Exception){
            println(e.message)
          }
          comment.entityThumbUrl = entityThumbUrl
        }
      }

    } catch (e: Exception) {
      throw DeepLinkException("Exception caught while validating my stuff deep link", e)
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields go out in a fixed order that createFromParcel reads back in the same order, with
   * booleans written as strings. isRollLink and isMiscLink are not written, so a restored link has
   * both false.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeList(tokens)
    dest.writeParcelable(folder, flags)
    dest.writeString(isFolderLink.toString())
    dest.writeParcelable(comment, flags)
    dest.writeString(isItemLink.toString())
    dest.writeString(isCommentLink.toString())
    dest.writeString(rawUrl)
    dest.writeString(rawFragment)
    dest.writeString(fromNotifications.toString())
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MyStuffDeepLink> = object : Parcelable.Creator<MyStuffDeepLink> {
      override fun createFromParcel(source: Parcel): MyStuffDeepLink {
        val deepLink = MyStuffDeepLink()
        deepLink.tokens = mutableListOf()
        // readList appends into the fresh list assigned just above.
        source.readList(deepLink.tokens, String::class.java.classLoader)
        deepLink.folder = source.readParcelable(Folder2::class.java.classLoader)
        deepLink.isFolderLink = source.readString().toBoolean()
        deepLink.comment = source.readParcelable(Comment::class.java.classLoader)
        deepLink.isItemLink = source.readString().toBoolean()
        deepLink.isCommentLink = source.readString().toBoolean()
        deepLink.rawUrl = source.readString()
        deepLink.rawFragment = source.readString()
        deepLink.fromNotifications = source.readString().toBoolean()
        return deepLink
      }

      override fun newArray(size: Int): Array<MyStuffDeepLink?> = arrayOfNulls(size)
    }
  }
}
