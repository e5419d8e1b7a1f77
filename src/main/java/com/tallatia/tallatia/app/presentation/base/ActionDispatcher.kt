/*
 * Adapts one stateless object to several callback interfaces: it reads scores, tests cursors for
 * rows, rebuilds bundleable player values, and starts feature work once a feature check completes.
 * The kind fixed at construction picks the branch in fromBundle and onCompleted. Arguments arrive
 * as Any and are cast, so a wrong type throws ClassCastException.
 */
package com.tallatia.tallatia.app.presentation.base

import android.database.Cursor
import android.os.Bundle

import appevents.AppEventsFeature
import appevents.AppEventsFeatureCallback

import collect.RegularImmutableList

import common.MoreObjects

import fensatix.FensaTixHandler

import metadata.IndexerTask
import metadata.MetadataIndexer

import player.BinaryRating
import player.TracksInfo

import playerutil.Assertions
import playerutil.BundleableUtil

import ranking.ScoreProvider
import ranking.ScoredItem

import sdk.SdkRuntime

import sdkinternal.AppSettingsManager

import source.TrackGroup
import source.TrackGroupArray

/**
 * Shared implementation of several stateless callbacks; [kind] selects the behaviour where a
 * callback serves more than one caller.
 */
class ActionDispatcher(
    val kind: Int
) : reactive.Consumer, ScoreProvider, player.Bundleable.Creator, persistence.EventStore.Function, sdkinternal.FeatureManager.Callback {

    override fun getScore(o1: Any): Int {
        val it = o1 as ScoredItem
        return it.score
    }

    /**
     * True when the cursor has at least one row. An empty cursor gives false, and the cursor is
     * neither moved nor closed.
     */
    override fun apply(o1: Any): Any? {
        val it = o1 as Cursor
        return it.count > 0
    }

    override fun accept(o1: Any) {
        val e = o1 as Throwable
    }

    override fun fromBundle(bundle: Bundle): player.Bundleable {
        val CREATOR = TrackGroup.CREATOR
        return when (kind) {
            5 -> {
                // Keys are the base-36 strings of 0 to 3, that is "0" to "3". Key "0" must hold 0,
                // and a missing key reads as -1, which fails the check.
                Assertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0)
                when {
                    // Key "2" is read only when key "1" says a rating was set. Otherwise an
                    // unrated BinaryRating is built.
                    bundle.getBoolean(Integer.toString(1, 36), false) -> BinaryRating(bundle.getBoolean(Integer.toString(2, 36), false))
                    else -> BinaryRating()
                }
            }
            7 -> {
                // The nested track group bundle under "0" is required. If it is absent, the !!
                // throws NullPointerException.
                val track = BundleableUtil.fromNullableBundle(CREATOR, bundle.getBundle(Integer.toString(0, 36)))!!
                // Missing arrays default to zero-filled arrays sized to the group. For example, a
                // 3-track group gets [0,0,0] and [false,false,false].
                val mapValues = MoreObjects.firstNonNull(bundle.getIntArray(Integer.toString(1, 36)), IntArray(track.length))!!
                val type = bundle.getInt(Integer.toString(2, 36), -1)
                val mute = MoreObjects.firstNonNull(bundle.getBooleanArray(Integer.toString(3, 36)), BooleanArray(track.length))!!
                TracksInfo.TrackGroupInfo(track, mapValues, type, mute)
            }
            else -> TrackGroupArray(
                *BundleableUtil.fromBundleNullableList<TrackGroup>(
                    CREATOR, bundle.getParcelableArrayList(Integer.toString(0, 36)), RegularImmutableList.EMPTY
                ).toTypedArray()
            )
        }
    }

    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            1 -> if (enabled) {
                if (!FensaTixHandler.isObjectCrashing(AppEventsFeature::class.java)) {
                    try {
                        val callback = AppEventsFeatureCallback()
                        // The callback is added before the async load starts, so it is already
                        // listed when the load runs.
                        AppSettingsManager.settingsCallbacks.add(callback)
                        AppSettingsManager.loadAppSettingsAsync()
                    } catch (e: Throwable) {
                        FensaTixHandler.handleThrowable(AppEventsFeature::class.java, e)
                    }
                }
            }
            else -> if (enabled) {
                if (!FensaTixHandler.isObjectCrashing(MetadataIndexer::class.java)) {
                    try {
                        // Exceptions from submitting the task are dropped here. Only other
                        // Throwables, such as Errors, reach the outer handler.
                        try {
                            SdkRuntime.getExecutor().execute(IndexerTask(0))
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        FensaTixHandler.handleThrowable(MetadataIndexer::class.java, e)
                    }
                }
            }
        }
    }

}
