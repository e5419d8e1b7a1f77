/*
 * Reacts to one batch of call-outs at a time, and every decision depends on the first entry of the
 * list it receives. A cancel flag on the fragment's view model is checked first. When that flag is
 * set, polling restarts and this observer stops. Entries whose groupType is "sequence" are guided
 * steps. Their group name must be in a fixed allowlist, then the step identifier picks how the
 * anchor view is found on the fragment, and a SolveDor popup is built around that anchor unless
 * one is already in progress. Other entries are stored as pending call-outs and opened as a
 * dialog, a review prompt or a fragment call-out, chosen by identifier. An empty batch only
 * restarts polling.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import app.alerts2.GenericAlertDialogFragment
import android.graphics.Rect
import android.view.View
import app.callbacks5.BoundsProvider
import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup

import logging.Logger2
import app.notice.NoticeType
import io.reactivex.observers.DisposableObserver
import app.selsadex.ui.SelsaDexDialogFragment
import util.AppUtils

/**
 * Holds the fragment it drives and the event id, which this class uses only in log lines.
 */
class CallOutSubscriber(
    val fragment: FolderViewFragment,
    val eventId: Int,
) : DisposableObserver<Any>() {

    override fun onNext(next: Any) {
        // The unchecked cast makes an emission that is not a list fail here with
        // ClassCastException, while element types are only checked when an element is read.
        val callOutList = next as MutableList<ItemGroup>
        if (callOutList.isEmpty()) {
            Logger2.info("CallOuts - findCallOutsForEvent() -> onNext() - callOutList.isEmpty(), event = " + eventId)
        } else {
            Logger2.info("CallOuts - findCallOutsForEvent() -> onNext() - event = " + eventId + ", callOutList.get(0) = " + callOutList.get(0))
        }

        // When cancelling is requested the batch is dropped: polling starts again, dispose() stops
        // further emissions reaching this observer, and the flag is cleared so the next
        // subscription is not cancelled as well.
        if (fragment.viewModel.cancelCallOuts) {
            Logger2.info("CallOuts - canceling showing prompts")
            fragment.startPolling()
            dispose()
            fragment.viewModel.cancelCallOuts = false
        } else {
            // Only the first entry drives the branches below, so a batch of three sequence steps
            // shows at most the first one.
            if (AppUtils.isNotEmpty(callOutList)) {
                if (callOutList[0].groupType == "sequence") {
                    Logger2.info("CallOuts - found a sequence to show " + callOutList[0].groupName)

                    // A sequence from a group outside this list is logged and skipped, and polling
                    // is not restarted on this path.
                    if (callOutList[0].groupName !in listOf(
                            "get_started_r25",
                            "referring_friends_r44_mobile",
                            "invite_friends_with_link_mobile",
                            "advanced_search_mobile",
                            "advanced_search_org_mobile",
                            "folder_background_color_mobile",
                            "folder_background_lesscolor_mobile",
                            "get_started_r31_templates",
                            "get_started_r32_no_templates",
                            "website_creation",
                            "get_started_found_friends",
                        )
                    ) {
                        Logger2.warn("Guided CallOuts - Did not show callOut as the callOut is from different Group. id = " + callOutList[0].identifier)
                        return
                    }

                    val callOutGroup = callOutList[0]
                    if (callOutGroup.state == "not_dismissed") {
                        /**
                         * The group has not been dismissed yet: hand it to the view model instead of showing an item.
                         */
                        fragment.viewModel.loadCallOut(callOutGroup.groupName)
                        // Returning here skips the anchor lookup, so no popup is built for this
                        // emission.
                        return
                    }

                    /**
                     * Each CallOut id picks the way its anchor-view is found.
                     */
                    val viewFinder = when (callOutGroup.identifier) {
                        "invite_friends_with_link_started_mobile" -> 0
                        "folder_background_lesscolor_menu_mobile" -> 1
                        "get_started_r32_no_templates_look_inside" -> 2
                        "website_creation_get_started" -> 3
                        "get_started_r31_templates_getting_organized" -> 4
                        "get_started_r25_getting_organized" -> 5
                        "advanced_search_tap_search_mobile" -> 6
                        "advanced_search_org_tap_search_mobile" -> 7
                        "get_started_found_friends_intro" -> 8
                        "get_started_r32_no_templates_plus_menu" -> 9
                        "invite_friends_with_link_invite_button_mobile" -> 10
                        "website_creation_subfolder_name" -> 11
                        "folder_background_lesscolor_customize_mobile" -> 12
                        "get_started_r32_no_templates_getting_organized" -> 13
                        "get_started_r32_no_templates_start_adding_things" -> 14
                        "website_creation_plus_button" -> 15
                        "get_started_r25_pizza_wheel" -> 16
                        "get_started_found_friends_enter_group_folder" -> 17
                        "referring_friends_select_main_menu_r44_mobile" -> 18
                        "website_creation_folder_name" -> 19
                        "folder_background_color_customize_mobile" -> 20
                        "advanced_search_org_start_mobile" -> 21
                        "folder_background_color_menu_mobile" -> 22
                        "get_started_found_friends_plus_menu" -> 23
                        "referring_friends_started_r44_mobile" -> 24
                        "get_started_r31_templates_plus_menu" -> 25
                        "get_started_r31_templates_first_item" -> 26
                        "get_started_r25_first_item" -> 27
                        "advanced_search_start_mobile" -> 28
                        "get_started_r32_no_templates_first_folder" -> 29
                        "get_started_r31_templates_enter_folder" -> 30
                        else -> -1
                    }

                    // Identifiers missing from the table map to -1. That code falls to the else
                    // branch and gets the default anchor view, the same result as codes such as 0
                    // or 5.
                    var anchorView: View? = null

                    // Codes only choose a lookup strategy, and several identifiers share one. A
                    // new step therefore needs its id added above and its code placed in a branch
                    // here, or it silently gets the default anchor.
                    when (viewFinder) {
                        0, 1, 3, 4, 5, 8, 9, 12, 13, 14, 15, 16, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> anchorView =
                            fragment.getDefaultAnchorView()
                        // Code 2 reuses whatever search query the view model already holds. With a
                        // null or blank query the anchor stays null and nothing is shown.
                        2 -> {
                            val query = fragment.viewModel.searchQuery
                            if (query != null && AppUtils.isNotBlank(query)) {
                                anchorView = fragment.findItemView(query)
                            }
                        }
                        // Codes 6 and 7 anchor on the search icon in the fragment's root view. If
                        // findViewById finds nothing, the anchor stays null.
                        6, 7 -> anchorView =
                            fragment.binding2.root.findViewById(R.id.menu_search_imageView)
                        // A missing invite button leaves the anchor null, so no popup appears for
                        // code 10.
                        10 -> {
                            val inviteButton = fragment.binding2.root.findViewById<View>(R.id.invite_user_button)
                            if (inviteButton != null) {
                                anchorView = inviteButton
                            }
                        }
                        // Example: "website_creation_folder_name" maps to 19, so a non-blank
                        // folderToken is looked up directly. For code 17 the direct lookup is
                        // always skipped. Its token is copied into searchQuery, as null when
                        // extraData exists but has no token, and the lookup then uses that query.
                        // When extraData is null, an earlier query is used instead.
                        11, 17, 19 -> {
                            val extraValue = callOutGroup.extraData?.folderToken
                            if (viewFinder != 17 && extraValue != null && AppUtils.isNotBlank(extraValue)) {
                                anchorView = fragment.findItemView(extraValue)
                            } else {
                                // Remember the item id in the view model, then look that item up
                                if (callOutGroup.extraData != null) {
                                    // This overwrites any previous search query, which code 2
                                    // later reads as its anchor key.
                                    fragment.viewModel.searchQuery = callOutGroup.extraData?.folderToken
                                }
                                val query = fragment.viewModel.searchQuery
                                if (query != null && AppUtils.isNotBlank(query)) {
                                    anchorView = fragment.findItemView(query)
                                }
                            }
                        }
                        // The anchor comes from the hosting activity, read through its
                        // BoundsProvider type.
                        18 -> {
                            val boundsProvider = fragment.requireActivity() as BoundsProvider?
                            if (boundsProvider != null) {
                                anchorView = boundsProvider.anchorView
                            } else {
                                Logger2.warn("Guided CallOuts - getMenuView() is null")
                            }
                        }
                        // Code 30 looks for the folder named by folderToken. When no view is
                        // found, analytics record why: "off_viewport" when the token is among the
                        // current folder's sorted children, and "404" when the children are empty
                        // or do not contain it. No event is logged when currentFolder is null or
                        // the token is blank.
                        30 -> {
                            val extraValue = callOutGroup.extraData?.folderToken
                            if (extraValue != null && AppUtils.isNotBlank(extraValue)) {
                                anchorView = fragment.findItemView(extraValue)
                                if (anchorView == null) {
                                    val currentFolder = fragment.viewModel.currentFolder
                                    if (currentFolder != null) {
                                        if (AppUtils.isEmptyList(currentFolder.sortedChildren)) {
                                            fragment.viewModel.firebaseTracker.apply {
                                                logEvent("fail_enter_folder_callout_404")
                                            }
                                        } else {
                                            var childAddedOrUpdatedOffWatchViewport = false
                                            // Stops at the first child whose token matches the
                                            // folder token.
                                            for (m in currentFolder.sortedChildren) {
                                                if (m.token == extraValue) {
                                                    childAddedOrUpdatedOffWatchViewport = true
                                                    break
                                                }
                                            }
                                            if (childAddedOrUpdatedOffWatchViewport) {
                                                fragment.viewModel.firebaseTracker.apply {
                                                    logEvent("fail_enter_folder_callout_off_viewport")
                                                }
                                            } else {
                                                fragment.viewModel.firebaseTracker.apply {
                                                    logEvent("fail_enter_folder_callout_404")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // With no anchor, this step is still marked as shown through the view
                            // model, and then falls through to the log below.
                            if (anchorView == null) {
                                fragment.viewModel.markCallOutShown("get_started_r31_templates_enter_folder")
                            }
                        }
                        else -> anchorView = fragment.getDefaultAnchorView()
                    }

                    // A null anchor from any branch ends here with only a log line: no popup is
                    // shown and polling is not restarted.
                    if (anchorView == null) {
                        Logger2.info("Guided CallOuts - SolveDor NOT shown because anchorView == null; callOutId =" + callOutGroup.identifier)
                    } else {
                        val viewModel = fragment.viewModel
                        // While callOutIsInProgress is true no further popup is built. Both flags
                        // are set before the builder runs, and this class never resets them.
                        if (!viewModel.callOutIsInProgress) {
                            viewModel.callOutIsInProgress = true
                            viewModel.solveDorShown = true
                            val builder = SolveDor.Builder(fragment.requireContext())
                            builder.anchorView(anchorView)
                            // Gravity, margin, overlay padding and vertical offset all come from
                            // ItemGroup extension functions. The margin takes the step index
                            // value, and the last two are resolved against the fragment's
                            // resources.
                            builder.gravity = callOutGroup.getGravity()
                            builder.margin = callOutGroup.getStepIndex()
                            // The menu CallOuts use the fragment's menu rect, the others an empty one
                            val rect = when (callOutGroup.identifier) {
                                "folder_background_lesscolor_menu_mobile",
                                "folder_background_color_menu_mobile",
                                -> fragment.menuHighlightRect
                                else -> Rect()
                            }
                            builder.touchArea = rect
                            builder.overlayMargin = callOutGroup.getHighlightPadding(fragment.resources)
                            builder.verticalOffset = callOutGroup.getAnchorMargin(fragment.resources)
                            builder.callOut(callOutGroup)
                            // The dismiss listener and the click handler both receive the fragment
                            // and this same group, so they act on the step being shown.
                            builder.onDismissListener(CallOutDismissListener(fragment, callOutGroup))
                            builder.onPopUpWindowViewsClickListeners(CallOutActionHandler(fragment, callOutGroup))
                            val solveDor = builder.build()
                            // The fragment keeps the built callout before show() so it can reach
                            // it later, and onSolveDorShown runs only after show() returns.
                            fragment.solveDor = solveDor
                            solveDor.show()
                            Logger2.info("Guided CallOuts - Guided CallOut shown!")
                            fragment.onSolveDorShown()
                        } else {
                            Logger2.info("Guided CallOuts - Guided CallOut not shown because variable viewModel.callOutIsInProgress is TRUE")
                        }
                    }
                } else {
                    // The whole list is stored as pending before any dialog opens, even though
                    // only the first entry is dispatched below.
                    fragment.viewModel.pendingCallOuts = callOutList
                    val callout = callOutList[0]
                    // Unknown identifiers go to showCallOutDelayed with a null second argument.
                    // The listed ones use showCallOut with an empty Rect.
                    when (callout.identifier) {
                        "find_friends_dialog" -> {
                            val dialog = SelsaDexDialogFragment()
                            // The dialog is tagged with its own class name, so lookups by
                            // that tag in the parent fragment manager find it.
                            dialog.show(fragment.parentFragmentManager, SelsaDexDialogFragment::class.java.name)
                        }
                        "push_notification" -> {
                            val callOut = callOutList[0]
                            /* Display a generic alert */
                            GenericAlertDialogFragment.GenericAlertDialogBuilder()
                                .setNoticeType(NoticeType.TIP.ordinal)
                                .setHeader(callOut.title)
                                .setBody(callOut.description)
                                .setPositiveText(fragment.getString(R.string.title_activity_account_settings))
                                .setNegativeText(fragment.getString(R.string.label_no_thanks))
                                .setRequestCode(26)
                                .build()
                                .showDialogFragment(
                                    fragment.parentFragmentManager,
                                    GenericAlertDialogFragment::class.java.name,
                                )

                            /* Log analytics */
                            fragment.analytics.logEventWithAction("call_out_shown", "push_notification")
                        }
                        "rate_app_android" -> {
                            // markCallOutShown runs only from the listener callback, so this
                            // call-out is marked only if that callback fires.
                            fragment.deviceItemCounter.showRateAndReview(
                                fragment.requireActivity(),
                                object : app.review.DeviceItemCounter.RateAndReviewDialogShownListener {
                                    // The review prompt was handled, so this call-out is not offered again.
                                    override fun onRateAndReviewDialogShown() {
                                        fragment.viewModel.markCallOutShown(callout.identifier)
                                    }
                                },

                            )
                        }
                        "desktop_app",
                        "manual_sort",
                        "folder_muted",
                        "copy_shareable_link",
                        "share_to_tallatia_from_other_apps",
                        "large_uploads",
                        "drag_and_drop",
                        "folders_are_private",
                        "enter_initial_joined_group_folder",
                        "enter_initial_joined_organization",
                        "save_items_in_home",
                        "translations_feedback",
                        "import_evernote_mobile",
                        "offline_mode",
                        "plan_sponsorship",
                        -> {
                            // These identifiers are shown at once with an empty Rect instead of
                            // taking the delayed path.
                            fragment.showCallOut(
                                Rect(),
                                callOutList.get(0),
                            )
                        }
                        else -> {
                            fragment.showCallOutDelayed(callOutList[0], null)
                        }
                    }
                }
            } else {
                // An empty batch sends the fragment back to polling.
                fragment.startPolling()
            }
        }
    }

    override fun onError(throwable: Throwable) { }

    override fun onComplete() { }
}
