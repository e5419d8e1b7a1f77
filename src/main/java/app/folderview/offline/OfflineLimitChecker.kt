/*
 * Decides whether a folder or item may be taken offline, and throws instead of returning a result
 * when it may not. The single method reads the current user twice. First it weighs the bytes the
 * content needs against free device space and against the storage cap loaded from the settings
 * store. Then it weighs the count of offline folders or items against the plan's limits. The
 * storage checks run first and ignore the skip flags, so a storage error wins over a plan error.
 * When no current user is stored, nothing is checked and the call returns normally.
 */
package app.folderview.offline

import android.content.Context
import android.os.Parcelable
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.data.folder.FolderDbClient
import app.callbacks3.DbClient
import app.items.ItemRepository2
import app.drarotro.DraroTroStore
import app.ui.common.FileSizeFormatter
import app.util.OfflineStorage
import logging.Logger2
import app.models.SubscriptionDetails
import crypto.TokenUtils
import java.io.File

/**
 * Validates offline download limits (plan tiers and device storage) before content
 * is made available offline.
 *
 * [assertUserPlanLimits] throws [AppException] or other errors when limits are exceeded.
 */
class OfflineLimitChecker(
    val context: Context,
    val folderDbClient: FolderDbClient,
    val offlineDbClient: ItemRepository2,
    val draroTroFileManager: DraroTroStore,
    val userDbClient: DbClient
) {

    /**
     * Checks both user plan limits (item/folder count) and device storage limits.
     * Throws [AppException] with a user-facing message when limits are exceeded.
     *
     * @param data Item or Folder2 being added to offline
     * @param excludeSelf Whether this data is already an offline copy and should
     * not be counted towards its total
     */
    fun assertUserPlanLimits(data: Parcelable, skipFolderLimit: Boolean = false, skipItemLimit: Boolean = false, excludeSelf: Boolean) {
        // A null user skips both storage checks, and the same lookup is repeated before the plan
        // checks below.
        val plannedUser = userDbClient.database.userDao().currentUser
        if (plannedUser != null) {
            val rootDir = context.filesDir.absoluteFile
            // usableSpace is the number of bytes that can still be written on the partition
            // holding filesDir, which is real free device space as opposed to the app's own cap.
            val bytesFreeLeft = File(context.filesDir.absoluteFile.toString()).usableSpace
            var bytesNeededForOfflineDownload: Long
            // Used space is the total size of this user's offline directory, named by the SHA-1
            // hash of the user token under filesDir, so copies belonging to other users on the
            // device are not counted.
            val usedSpace = OfflineStorage.getDirectorySize(File(rootDir, TokenUtils.makeSHA1Hash(plannedUser.getToken())))           // returns used space
            Logger2.debug("OfflineLimitCheck - total storage used for offline directory $usedSpace")
            val draroTro = draroTroFileManager.loadSettings()
            // Remaining room under the cap, used only in the cap error's message; for example, a
            // cap of 500 MB with 450 MB used gives 50 MB.
            val availableSpace = draroTro.getMaxSpaceCanUse() - usedSpace
            Logger2.debug("OfflineLimitCheck - " + draroTro.toString())

            // A folder needs the sum of the reported storage usage of each entry in its items
            // list, an item needs its own usage, and any other type counts as zero bytes.
            if (data is Folder2) {
                bytesNeededForOfflineDownload = 0
                for (child in data.items) {
                    bytesNeededForOfflineDownload += child.getDataStorageUsage().toLong()
                }
                Logger2.debug("OfflineLimitCheck - storage needed to download $bytesNeededForOfflineDownload")
            } else if (data is MyStuffItem) {
                bytesNeededForOfflineDownload = data.getDataStorageUsage().toLong()
            } else {
                bytesNeededForOfflineDownload = 0
                Logger2.debug("OfflineLimitCheck - storage needed to download $bytesNeededForOfflineDownload")
            }

            // The device check comes before the cap check, so with 100 MB free and 300 MB needed
            // the device message is shown even if the cap is also exceeded.
            if (bytesNeededForOfflineDownload > bytesFreeLeft) {       // not enough phone space left for offline copy
                Logger2.debug("OfflineLimitCheck - No device storage space left, throwing out of memory exception")
                val errMsg = if (data is Folder2) {
                    context.getString(R.string.label_offline_no_device_storage_left_folder, FileSizeFormatter.formatFileSize(context, bytesFreeLeft), FileSizeFormatter.formatFileSize(context, bytesNeededForOfflineDownload))
                } else if (data is MyStuffItem) {
                    context.getString(R.string.label_offline_no_device_storage_left_item, FileSizeFormatter.formatFileSize(context, bytesFreeLeft), FileSizeFormatter.formatFileSize(context, bytesNeededForOfflineDownload))
                } else {
                    ""
                }
                throw AppException(errMsg)
            } else if (usedSpace + bytesNeededForOfflineDownload >= draroTro.getMaxSpaceCanUse()) {  // cannot download data because it is out of space
                Logger2.debug("OfflineLimitCheck - max allowed space is used, throwing out of memory exception")
                val errMsg = if (data is Folder2) {
                    context.getString(R.string.label_offline_allocated_device_storage_limit_reached_folder, FileSizeFormatter.formatFileSize(context, bytesNeededForOfflineDownload), FileSizeFormatter.formatFileSize(context, availableSpace))
                } else if (data is MyStuffItem) {
                    context.getString(R.string.label_offline_allocated_device_storage_limit_reached_item, FileSizeFormatter.formatFileSize(context, bytesNeededForOfflineDownload), FileSizeFormatter.formatFileSize(context, availableSpace))
                } else {
                    ""
                }
                throw AppException(errMsg)
            }
        }

        val user = userDbClient.database.userDao().currentUser
        if (user != null) {
            Logger2.debug("OfflineLimitCheck - user plan ${user.getPlan()}, max folder count limit ${user.getOfflineLimits()?.getMaxOfflineFolderCount()}, max item count limit - ${user.getOfflineLimits()?.getMaxOfflineItemCount()}")

            // check user plan limits
            if (user.getOfflineLimits() != null) {
                // A null subscription falls back to a default SubscriptionDetails, whose upgrade
                // flags decide which of the two limit-reached exceptions is thrown.
                val maxLimit = user.getOfflineLimits()
                val upgradeLimit = user.getSubscription() ?: SubscriptionDetails()
                if (data is Folder2) {
                    // skipFolderLimit bypasses only the count check, since the storage checks
                    // above have already run.
                    if (skipFolderLimit) {
                        Logger2.debug("skipping folder limit check")
                    } else {
                        var count = folderDbClient.folderDao.countFolders()

                        // When excludeSelf is set, one is taken off the stored count so the folder
                        // is not counted against itself: with a limit of 5 and 5 stored folders
                        // the count becomes 4, and 4 < 5 passes.
                        if (excludeSelf) {
                            count = count - 1
                        }
                        // check offline folder limit
                        Logger2.debug("OfflineLimitCheck - folder count $count")
                        // A limit of zero means the plan allows no offline folders at all, so it
                        // is tested before the count. Once the count reaches the limit, an
                        // UnsupportedException carrying the limit is thrown if the subscription
                        // can upgrade, and an OfflineMessageException otherwise, so callers can
                        // tell the two cases apart by type.
                        if (maxLimit.getMaxOfflineFolderCount() == 0) {
                            Logger2.warn("OfflineLimitCheck - user cannot add folders to offline")
                            throw UnsupportedException(context.getString(R.string.label_offline_folders_premium_feature))
                        } else if (count >= maxLimit.getMaxOfflineFolderCount() && upgradeLimit!!.getCanUpgradeFolders()) {
                            Logger2.warn("OfflineLimitCheck - user has reached max limit for folders and should upgrade. plan=[${user.getPlan()}]")
                            throw UnsupportedException(context.getString(R.string.label_offline_folders_limits_reached, maxLimit.getMaxOfflineFolderCount()))
                        } else if (count >= maxLimit.getMaxOfflineFolderCount()) {
                            Logger2.warn("OfflineLimitCheck - user has reached limit for folders and cannot upgrade. plan=[${user.getPlan()}]")
                            throw OfflineMessageException(
                                context.getString(R.string.label_offline_folders_max_limits_reached, maxLimit.getMaxOfflineFolderCount()))
                        }
                    }
                } else if (data is MyStuffItem) {
                    if (skipItemLimit) {
                        Logger2.debug("skipping item limit check")
                    } else {
                        // The item count is the size of the full list returned by
                        // getItemsWithImageInfo.
                        var count = offlineDbClient.getItemsWithImageInfo().size
                        if (excludeSelf) {
                            count = count - 1
                        }
                        // check offline item limit
                        Logger2.debug("OfflineLimitCheck - item count $count")
                        // The same three-way order as for folders applies: a zero limit first,
                        // then a reached limit with an upgrade possible, then a reached limit
                        // without one.
                        if (maxLimit.getMaxOfflineItemCount() == 0) {
                            Logger2.warn("OfflineLimitCheck - user cannot add items to offline")
                            throw UnsupportedException(context.getString(R.string.label_offline_items_premium_feature))
                        } else if (count >= maxLimit.getMaxOfflineItemCount() && upgradeLimit!!.getCanUpgradeItems()) {
                            Logger2.warn("OfflineLimitCheck - user has reached max limit for items and should upgrade. plan=[${user.getPlan()}]")
                            throw UnsupportedException(context.getString(R.string.label_offline_items_limits_reached, maxLimit.getMaxOfflineItemCount()))
                        } else if (count >= maxLimit.getMaxOfflineItemCount()) {
                            Logger2.warn("OfflineLimitCheck - user has reached limit for items and cannot upgrade. plan=[${user.getPlan()}]")
                            throw OfflineMessageException(
                                context.getString(R.string.label_offline_items_max_limits_reached, maxLimit.getMaxOfflineItemCount()))
                        }
                    }
                }
            } else {
                // Missing limits only log a warning, and the call passes without any count checks.
                Logger2.warn("OfflineLimitCheck - User limits are null in assertUserPlanLimits.")
            }
        }
    }
}
