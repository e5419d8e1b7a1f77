/*
 * Builds the list of call-outs for one event on whatever thread runs call(). It asks the
 * fragment's callOutListProvider for them, logs their identifiers, then removes those that the
 * current view model state rules out. Removal goes through the iterator so the list can be edited
 * while it is walked, and identifiers with no case are kept. The filtered list is passed to
 * ItemList.sameGroupItems and that result is returned.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import logging.Logger2
import java.util.concurrent.Callable

class CallOutsLoader(val fragment: FolderViewFragment, val eventId: Int) :
    Callable<Any> {

    override fun call(): Any {
        // requireContext() throws if the fragment is no longer attached when call() runs.
        val context = fragment.requireContext()
        val callOutList =
            (fragment.callOutListProvider.getCallOuts(
                context,
                eventId,
            ) as MutableList<ItemGroup>)

        // The log text ends with a trailing separator; ids a and b give "a, b, ".
        val sb = StringBuilder()
        val iterator = callOutList.iterator()
        while (iterator.hasNext()) {
            val callOut = iterator.next()
            sb.append(callOut.identifier).append(", ")
        }

        Logger2.info("CallOuts - Sorted callOuts for event = $eventId, $sb")
        val callOutIterator = callOutList.iterator()
        while (callOutIterator.hasNext()) {
            val callout = callOutIterator.next()
            // Most cases drop a call-out when the matching view model capability flag is false.
            // Suggestions work the other way and are dropped when hideSuggestions is true.
            when (callout.identifier) {
                "suggestions",
                "suggestions_not_present",
                -> {
                    if (fragment.viewModel.hideSuggestions) {
                        callOutIterator.remove()
                    }
                }
                "create_google_doc" -> {
                    if (!fragment.viewModel.canCreateGoogleDoc) {
                        callOutIterator.remove()
                    }
                }
                "create_checklist" -> {
                    if (!fragment.viewModel.canCreateChecklist) {
                        callOutIterator.remove()
                    }
                }
                "customize_folder" -> {
                    if (!fragment.viewModel.canCustomizeFolder) {
                        callOutIterator.remove()
                    }
                }
                "sync_google_doc_to_tallatia" -> {
                    if (!fragment.viewModel.canSyncGoogleDoc) {
                        callOutIterator.remove()
                    }
                }
                "mute_folder_notifications" -> {
                    if (!fragment.viewModel.canMuteNotifications) {
                        callOutIterator.remove()
                    }
                }
                "favorite_a_folder" -> {
                    // The folder call-out is dropped only when a current folder exists and its
                    // token is not among the favorite candidates. With no current folder it is
                    // kept.
                    if (fragment.viewModel.currentFolder != null &&
                        !fragment.viewModel.favoriteCandidates.candidateFolderIds.contains(
                            fragment.viewModel.currentFolder!!.token,
                        )
                    ) {
                        /**
                         * The current folder cannot be favorited.
                         */
                        callOutIterator.remove()
                    }
                }
                "save_cloud_docs",
                -> {
                    if (!fragment.viewModel.canSaveCloudDocs) {
                        callOutIterator.remove()
                    }
                }
                "favorite_an_item" -> {
                    /**
                     * DISCARD showing the CallOut if the last applied reaction is negative.
                     */
                    val lastAppliedReaction = fragment.viewModel.selectedReaction
                    // A null reaction, or any reaction other than these seven, keeps the call-out.
                    if (lastAppliedReaction != null &&
                        (lastAppliedReaction == "yuck" || lastAppliedReaction == "sleeping" || lastAppliedReaction == "thumbs_down" || lastAppliedReaction == "meh" || lastAppliedReaction == "question" || lastAppliedReaction == "sad" || lastAppliedReaction == "dontknow")
                    ) {
                        callOutIterator.remove()
                    }
                }
            }
        }
        // Filtering finishes before sameGroupItems runs, so it sees only the remaining call-outs.
        return ItemList.sameGroupItems(callOutList)
    }
}
