/*
 * Runs one background job as a Callable, with taskId choosing the job and target cast to the
 * object it works on. Tasks 0 to 3 return early: storing the window's top inset on the home view
 * model, loading a folder's sorted items, finding the bounds of the first visible active member
 * row, and flagging the suggestion that matches the last pending token. Any other taskId falls
 * through to Facebook SDK startup: restoring the cached token and profile, starting app event
 * logging, reporting Auto App Link setup and setting the flush behaviour, then returning null.
 * Because target is cast without checks, callers must pair each taskId with the matching target
 * type.
 */
package app.home

import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.tallatia.tallatia.R
import app.zentavo.members.GroupFolderMembersDialogFragment
import app.groupfolder.ViewBounds
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsViewModel
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import logging.Logger2
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import util.AppUtils
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.ProfileManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

/**
 * Background work for the home screen and SDK startup; [taskId] selects the task run on [target].
 */
class HomeStartupTask(val taskId: Int, val target: Any) : Callable<Any?> {
    /**
     * The result is Boolean true, a list, a Rect, an Int index or null depending on taskId, so the
     * caller must know which type to expect.
     */
    override fun call(): Any? {
        when (taskId) {
            0 -> { // Reads the top inset of the window
                val homeActivity = target as HomeActivity
                val billingViewModel = homeActivity.homeViewModel
                val sdkInt = Build.VERSION.SDK_INT
                // On API 28 and above the inset comes from the decor view's root insets; older
                // devices use AppUtils' status bar height instead.
                if (sdkInt >= 28) {
                    val windowInsets = homeActivity.window.decorView.rootWindowInsets
                    // Root insets are null while the decor view is not attached; the spacing is
                    // then left unchanged and only an error is logged.
                    if (windowInsets != null) {
                        val displayCutout = windowInsets.displayCutout
                        if (displayCutout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            displayCutout.boundingRectTop.height()
                            displayCutout.boundingRectBottom.height()
                            displayCutout.boundingRectLeft.height()
                            displayCutout.boundingRectRight.height()
                        }
                        // Stable insets assume the system bars are shown, so this value does not
                        // shrink when the bars are hidden.
                        billingViewModel.spacing = windowInsets.stableInsetTop
                    } else {
                        Logger2.e("window insets are null")
                    }
                } else {
                    billingViewModel.spacing = AppUtils.getStatusBarHeight()
                }
                val displayMetrics = DisplayMetrics()
                homeActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val viewModel = homeActivity.homeViewModel
                homeActivity.resources.getBoolean(R.bool.is_portrait)
                // True is returned whether or not a spacing value was stored.
                return true
            }
            1 -> { // Items of the offline folder or of the item's folder
                val detailsViewModel = target as DetailsViewModel
                // Both folder and item are asserted non-null, so a view model without them throws
                // here; the offline folder is read from a fixed path key instead of the item's
                // folder token.
                val folder = if (detailsViewModel.folder!!.isOfflineFolder) {
                    detailsViewModel.preferences.getFolder("/mystuff/folders/offline")
                } else {
                    detailsViewModel.preferences.getFolder(detailsViewModel.item!!.folderToken)
                }
                // A missing folder yields an empty list rather than null.
                return if (folder != null) folder.sortedItems else ArrayList<Any>()
            }
            2 -> { // Bounds of the first visible view holder that has them
                val fragment = target as GroupFolderMembersDialogFragment
                val recyclerView = fragment.binding!!.recyclerView
                val layoutManager = recyclerView.layoutManager
                // Minus one marks "no position"; with a layout manager that is not a
                // LinearLayoutManager both stay at -1, the scan is skipped and an empty Rect is
                // returned.
                var firstVisiblePosition = -1
                var lastVisiblePosition = -1
                if (layoutManager is LinearLayoutManager) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                }
                // findFirstVisibleItemPosition and findLastVisibleItemPosition return -1 when
                // nothing is laid out, which this check also filters out.
                if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0 && firstVisiblePosition <= lastVisiblePosition) {
                    var index = firstVisiblePosition
                    // The scan includes both ends: with first 2 and last 5 it checks positions 2,
                    // 3, 4 and 5, then stops at the break below.
                    while (true) {
                        // findViewByPosition takes an adapter position; a null child
                        // is skipped rather than ending the scan.
                        val child = layoutManager?.findViewByPosition(index)
                        if (child != null) {
                            val viewHolder = fragment.binding!!.recyclerView.getChildViewHolder(child)
                            if (viewHolder is ViewBounds) {
                                // Only holders that implement ViewBounds, are active and report a
                                // non-empty rectangle count; a holder whose bounds have zero width
                                // is passed over.
                                if (viewHolder.isActive) {
                                    val bounds = viewHolder.getBounds()
                                    if (!bounds.isEmpty) {
                                        return bounds
                                    }
                                }
                            }
                        }
                        if (index == lastVisiblePosition) break
                        index++
                    }
                }
                // An empty Rect tells the caller that no visible row qualified.
                return Rect()
            }
            3 -> { // Flags the suggestion matching the last pending item
                val viewModel = target as SuggestionsViewModel
                val pending = viewModel.pendingItems
                if (pending.size > 0) {
                    // The last entry of pendingItems is the one matched.
                    val topToken = pending[pending.size - 1] as String?
                    val items = viewModel.pagedList?.value as List<SuggestedLink?>?
                    if (AppUtils.isNotEmpty(items)) {
                        for (index in items!!.indices) {
                            val suggestion = items[index]
                            // The first matching suggestion from the start of the list is flagged:
                            // with pending ["a", "b"] and suggestions with tokens a and b, the
                            // second suggestion is flagged and 1 is returned.
                            if (suggestion != null && suggestion.token == topToken) {
                                suggestion.flag = true
                                return index
                            }
                        }
                    }
                }
                // Minus one covers an empty pending list, an empty or missing paged list, and no
                // matching token.
                return -1
            }
        }
        // Reached for every taskId outside 0 to 3.
        checkNotNull(target)
        val facebookSdk = FacebookSdk

        // Restores the cached access token
        AccessTokenManager.getInstance().loadCurrentAccessToken()

        // Restores the cached profile
        ProfileManager.getInstance().loadCurrentProfile()

        // A profile is fetched only when an active token exists but no profile was cached.
        if (AccessToken.isCurrentAccessTokenActive() && Profile.getCurrentProfile() == null) {
            Profile.fetchProfileForCurrentAccessToken()
        }
        val sdkContext = FacebookSdk.getApplicationContext()
        val applicationId = FacebookSdk.getApplicationId()
        // App event logging is started only when automatic logging is enabled in the SDK.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            AppEventsLogger.initializeLib(sdkContext, applicationId)
        }
        // The block is skipped when the crash shield has flagged the SDK class, and any throwable
        // inside it is handed to the crash shield instead of propagating.
        if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
            try {
                val context = FacebookSdk.getApplicationContext()
                // A NameNotFoundException from this lookup is caught and ignored, so the Auto App
                // Link check is then skipped.
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                // A missing meta-data bundle or key counts as false.
                if (applicationInfo.metaData?.getBoolean(
                        "com.facebook.sdk.AutoAppLinkEnabled",
                        false
                    ) == true
                ) {
                    val logger = AppEventsLogger.newLogger(context)
                    val warningBundle = Bundle()
                    // When the scheme is set up the bundle stays empty, and the event below is
                    // logged without a warning.
                    if (!Utility.isAutoAppLinkSetup) {
                        val warningMessage = "You haven't set the Auto App Link URL scheme: fb" +
                            "<YOUR APP ID> in AndroidManifest"
                        warningBundle.putString("SchemeWarning", warningMessage)
                        Log.w(FacebookSdk::class.java.simpleName, warningMessage)
                    }
                    if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                        logger.logEvent("fb_auto_applink", warningBundle)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, FacebookSdk::class.java)
            }
        }
        val applicationContext = FacebookSdk.getApplicationContext().applicationContext
        val logger = AppEventsLogger.newLogger(applicationContext)
        if (!CrashShieldHandler.isObjectCrashing(logger)) {
            try {
                val flushBehavior = AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
                // With EXPLICIT_ONLY, queued app events are sent only when a flush is requested
                // explicitly.
                AppEventsLogger.setFlushBehavior(flushBehavior)
            } catch (th2: Throwable) {
                CrashShieldHandler.handleThrowable(th2, logger)
            }
        }
        // The SDK startup path returns null once every step has run.
        return null
    }
}
