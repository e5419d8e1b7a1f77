/*
 * Pulls a folder identifier out of a deep link, returning null when nothing applies. It tries, in
 * order, a "folderToken" segment in the URL fragment, then a pattern match anywhere in the link,
 * then a fixed set of fragment paths. extractPathSegments splits the fragment into non-empty
 * pieces, and the other link classes use it too. Any exception on the way, including a malformed
 * URL, is logged and rethrown as DeepLinkException.
 */
package deeplink

import logging.Logger2
import util.AppUtils
import java.net.URI
import java.net.URL
import java.util.regex.Pattern

@Throws(DeepLinkException::class)
fun extractFolderToken(deepLinkUrl: String): String? {
  try {
    val url = URL(deepLinkUrl)
    val chunks = extractPathSegments(url)

    if (chunks.contains("folderToken")) {
      // The token is the segment right after the marker. If the marker is the last segment, this
      // index is out of range, and that ends in the DeepLinkException below.
      return chunks[chunks.indexOf("folderToken") + 1]
    } else if (AppUtils.isNotBlank(deepLinkUrl)) {
      // Matches any three characters, then "-f-", then everything up to the next slash.
      val pattern = Pattern.compile(".{3}-f-[^/]+")
      val matcher = pattern.matcher(deepLinkUrl)

      if (matcher.find()) {
        return matcher.group()
      }
    }

    val uri = URI(deepLinkUrl)
    val path = uri.rawFragment

    // Paths are checked in this order, and the first one the fragment contains is returned as
    // written.
    if (path.contains("/mystuff/top/folder")) {
      return "/mystuff/top/folder"
    } else if (path.contains("/mystuff/folders/group_folders")) {
      return "/mystuff/folders/group_folders"
    } else if (path.contains("/mystuff/dropzone")) {
      return "/mystuff/dropzone"
    } else if (path.contains("/mystuff/trash")) {
      return "/mystuff/trash"
    } else if (path.contains("/mystuff/email-folder")) {
      return "/mystuff/email-folder"
    } else if (path.contains("/mystuff/recent-faves/recent")) {
      return "/mystuff/recent-faves/recent"
    } else if (path.contains("/mystuff/recent-faves/favorites")) {
      return "/mystuff/recent-faves/favorites"
    } else {
      return null
    }
  } catch (e: Exception) {
    Logger2.logException(e)
    throw DeepLinkException("exception caught while extracting folder token from deep link $deepLinkUrl", e)
  }

}

fun extractPathSegments(url: URL): ArrayList<String> {
  // Treats "/", "?", "=" and "&" as separators. For example, the fragment "/folderToken/abc?x=1"
  // yields [folderToken, abc, x, 1].
  val tokens: ArrayList<String> = ArrayList(url.ref.replace("[/?=&]".toRegex(), " ")
          .split(" ".toRegex()).dropLastWhile { it.isEmpty() })

  // A leading or doubled separator leaves empty strings at the start or in the middle, which
  // dropLastWhile does not remove.
  tokens.removeAll { it == "" }

  return tokens
}
