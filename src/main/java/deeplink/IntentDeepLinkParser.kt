/*
 * Turns a launching Intent into a DeepLink, taking one source in priority order: the explicit
 * deepLink string, then the intent's data URI, then app-shortcut extras, then push-notification
 * extras. Only the first non-blank source is examined; a deepLink string that fits no branch
 * returns null without looking at the data or extras. The string may be a "TALLATIA::"-prefixed
 * JSON payload, which Gson decodes into EncodedDeepLink. Otherwise it may be a URL on the app's
 * domain, which goes to DeepLinkParser.parse. Notification opens are reported to the three
 * trackers before a result is returned.
 */
package deeplink

import analytics.AnalyticsTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import android.content.Intent
import android.net.Uri
import app.shortcuts.ShortcutType
import com.google.gson.Gson
import logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.AppUtils

class IntentDeepLinkParser(
  val factory: DeepLinkParser,
  val analytics: AnalyticsTracker,
  val eventLogger: FacebookTracker,
  val metricsLogger: AppsFlyerTracker
) {
  @Throws(Exception::class)
  fun parseIntent(
    intent: Intent,
    deepLink: String,
    appDomain: String
  ): DeepLink? {
    val data = intent.dataString
    val extras = intent.extras

    if (AppUtils.isNotBlank(deepLink)) {
      if (deepLink.contains("TALLATIA::")) {
        // The prefix is removed wherever it occurs, and the rest must be JSON for EncodedDeepLink.
        // A parse failure propagates out of parseIntent, as @Throws declares.
        val encodedDeepLink = Gson().fromJson(deepLink.replace("TALLATIA::", ""), EncodedDeepLink::class.java)
        val url = encodedDeepLink.getUrl()
        // A payload URL containing "/mystuff/" takes priority over the add-account, referral and
        // direct-link flags.
        if (AppUtils.isNotBlank(url) && url!!.contains("/mystuff/")) {
          val muurl = encodedDeepLink.getUrl()
          return DeepLinkParser.parse(muurl)
        }

        // Flags are tested in this order, so a payload marked both add-account and referral
        // becomes an InvitationDeepLink.
        return when {
          encodedDeepLink.isAddAccount() -> {
            val folderToken = encodedDeepLink.getFolderToken()
            val inviteToken = encodedDeepLink.getInviteToken()
            val campaign = encodedDeepLink.getSource()

            InvitationDeepLink(folderToken, inviteToken, campaign)
          }
          encodedDeepLink.isReferral() -> {
            val referralCode = encodedDeepLink.getReferralCode()
            val source = encodedDeepLink.getSource()

            // The referral code goes into folderId and the source into link.
            val query = ReferralDeepLink()
            query.groupMembers = null
            query.folderId = referralCode
            query.link = source
            query
          }
          encodedDeepLink.isDirectLink() -> encodedDeepLink
          else -> null
        }
      } else if (AppUtils.isValidUrl(deepLink) && isAppHost(deepLink, appDomain) && deepLink.contains("/ui/users/new")) {
          // Sign-up links on the app host are wrapped rather than parsed. This branch must come
          // before the general app-host branch below, which would otherwise take them.
          return EncodedDeepLink(deepLink)
      } else if (AppUtils.isValidUrl(deepLink) && isAppHost(deepLink, appDomain)) {
        return DeepLinkParser.parse(deepLink)
      }
    } else if (AppUtils.isNotBlank(data)) {
      val result = DeepLinkParser.parse(data!!)
      if (result != null && data.contains("engagement_id")) {
        try {
          val uri = Uri.parse(data.replace("/#/", "/"))
          val engagement = uri.getQueryParameter("engagement_id")
          result.engagementId = engagement
        } catch (e: Exception) {
          Logger2.logError("Exception caught when extracting engagement id from URL", e)
        }
      }
      return result
    } else if (extras != null && extras.containsKey("parcel_tallatia_app_shortcuts")) {
      // These defaults keep folderToken, folderName and rank set even if reading the extras below
      // fails partway.
      val parcel = AppShortcut()
      parcel.folderToken = ""
      parcel.folderName = ""
      parcel.rank = 0

      try {
        // The extra is used as an ordinal into ShortcutType. An out-of-range value throws, and the
        // exception is rethrown as DeepLinkException.
        parcel.type = ShortcutType.values()[extras.getInt("parcel_tallatia_app_shortcuts")]
        parcel.folderToken = if (extras.containsKey("parcel_shortcut_destination_folder_token")) extras.getString(
          "parcel_shortcut_destination_folder_token") else ""
        parcel.folderName = if (extras.containsKey("parcel_shortcut_destination_folder_name")) extras.getString(
          "parcel_shortcut_destination_folder_name") else ""
        parcel.rank = if (extras.containsKey("parcel_shortcut_destination_rank")) extras.getInt("parcel_shortcut_destination_rank") else 0

        return parcel
      } catch (e: Exception) {
        throw DeepLinkException("Exception caught while extracting extras from intent: ", e)
      }

    } else if (extras != null) {
      val summary = ItemListDeepLink()
      try {
        val items = mutableListOf<String>()

        // A malformed token array is printed and skipped. Items then keeps whatever tokens were
        // added before the error.
        if (extras.containsKey("notification_tokens")) {
          try {
            val itemsString = extras.getString("notification_tokens")
            val jsonArray = JSONArray(itemsString)
            for (i in 0 until jsonArray.length()) {
              items.add(jsonArray.getString(i))
            }
          } catch (e: JSONException) {
            e.printStackTrace()
          }
        }
        summary.items = ArrayList(items)

        // "options" is parsed separately for each key. A missing key or bad JSON sets only that
        // field to null.
        try {
          val jsonString = extras.getString("options")
          val jo = if (jsonString != null) {
            try {
              JSONObject(jsonString)
            } catch (e: JSONException) {
              e.printStackTrace()
              JSONObject()
            }
          } else {
            JSONObject()
          }
          summary.sourceId = jo.getString("folder_token")
        } catch (e: JSONException) {
          e.printStackTrace()
          summary.sourceId = null
        }

        try {
          val jsonString = extras.getString("options")
          val jo = if (jsonString != null) {
            try {
              JSONObject(jsonString)
            } catch (e: JSONException) {
              e.printStackTrace()
              JSONObject()
            }
          } else {
            JSONObject()
          }
          summary.sourceType = jo.getString("item_token")
        } catch (e: JSONException) {
          e.printStackTrace()
          summary.sourceType = null
        }

        // Bundle.getInt gives 0 when "badge" is absent.
        summary.count = extras.getInt("badge")
        // The destination token, type and URL land in subtitle, title and summary. The checks
        // below rely on this mapping.
        summary.subtitle = extras.getString("destination_token")
        summary.title = extras.getString("destination_type")
        summary.summary = extras.getString("destination_url")
        try {
          val jsonString = extras.getString("event_data")
          val ja = if (jsonString != null) {
            try {
              JSONObject(jsonString)
            } catch (e: JSONException) {
              e.printStackTrace()
              JSONObject()
            }
          } else {
            JSONObject()
          }
          // Unlike the two blocks above, any exception here, not only a JSON error, clears query.
          summary.query = ja.getString("mobile_cta_url")
        } catch (e: Exception) {
          e.printStackTrace()
          summary.query = null
        }

        // For a folder destination without an options folder_token, the destination token serves
        // as the source id.
        if (AppUtils.isBlank(summary.sourceId) && AppUtils.isNotBlank(summary.subtitle) && summary.title.equals("folder")) {
          summary.sourceId = summary.subtitle
        }

      } catch (e: Exception) {
        throw DeepLinkException("Exception caught while extracting extras from intent: ", e)
      }

      // These events are logged for every extras bundle that got this far, including bundles that
      // are then returned as null.
      analytics.logSimpleEvent("notification_open_push")
      eventLogger.logEvent("notification_open_push")
      metricsLogger.logEvent("notification_open_push")

      if (AppUtils.isNotBlank(summary.title) && summary.title.equals("comment")) {
        // Comment notifications go through the URL parser using destination_url instead of being
        // returned as an item list.
        return DeepLinkParser.parse(summary.summary)
      } else if (AppUtils.isBlank(summary.sourceId) && AppUtils.isEmptyList(summary.items) && AppUtils.isBlank(summary.sourceType) && AppUtils.isBlank(summary.title) && AppUtils.isBlank(summary.summary) && AppUtils.isBlank(summary.subtitle)) {
        // With every read field empty (count is not checked), null is returned instead of an empty
        // ItemListDeepLink.
        return null
      }
      return summary
    }

    return null
  }

  // appDomain is the bare name (R.string.deep_link2), so the host is tested as UrlRouter.canHandle tests it; a link
  // without a scheme, which WEB_URL passes, is read as if "http://" led it.
  private fun isAppHost(link: String, appDomain: String): Boolean {
    val uri = Uri.parse(link)
    val host = (if (uri.scheme == null) Uri.parse("http://$link") else uri).host ?: return false
    return host.contains(appDomain, ignoreCase = true)
  }
}
