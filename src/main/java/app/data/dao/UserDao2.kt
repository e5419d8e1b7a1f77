/*
 * Reads and writes rows of the user table in a Room database, extending the abstract UserDao.
 * queryUsers walks a cursor over every row, copying plain columns onto a new User and assembling
 * five nested values: Limits, SubscriptionDetails, GroupFolder, Promotion and LimitsUpgradable.
 * Each nested value is left null when all of its columns are NULL. Writes run in a transaction
 * that is marked successful only after their work returns, so an exception makes endTransaction
 * roll back. insertUsers drives the insert adapter's statement by hand, binding and executing one
 * user at a time to collect a row id per user.
 */
package app.data.dao

import com.tallatia.tallatia.app.data.db.TallatiaDatabase
import com.tallatia.tallatia.app.data.models.LimitsUpgradable
import app.models.ShareAccessResponse as GroupFolder
import app.models.Limits
import app.models.StoragePlan as Promotion
import util.AppUtils
import app.models.SubscriptionDetails
import app.models.User
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * The constructor passes one database to both adapters and keeps it in __db. Their writes
 * therefore join the transactions begun on __db.
 */
class UserDao2(database: TallatiaDatabase) : UserDao() {
    /**
     * Held as RoomDatabase; every transaction, guard check and cursor query in this class goes
     * through it.
     */
    val __db: RoomDatabase
    /**
     * insertUsers uses its acquire, bind and release directly instead of a bulk insert call.
     */
    val __insertionAdapterOfUser: UserInsertAdapter
    /**
     * Used only by deleteUser.
     */
    val __deleteAdapterOfUser: UserDeleteAdapter

    init {
        this.__db = database
        this.__insertionAdapterOfUser = UserInsertAdapter(database)
        this.__deleteAdapterOfUser = UserDeleteAdapter(database)
        // Constructed without keeping the instance
        DeleteAllUsersStatement(database)
    }

    /**
     * Returns every user row as a new list, empty when the table is empty. All 57 column indexes
     * are resolved before the loop, and getColumnIndexOrThrow fails the whole call if any one of
     * them is missing, so a schema change must be mirrored here.
     */
    override fun queryUsers(): ArrayList<User> {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * from user", 0)
        this.__db.assertNotSuspendingTransaction()
        val _cursor = query(this.__db, _statement, false)

        try {
            val _cursorIndexOfUserToken =
                getColumnIndexOrThrow(_cursor, "user_token")
            // Plain user columns carry a user_ prefix, except allowPrivateContent and
            // privateContentGraceEndDate. The nested groups below use their own prefixes or none.
            val _cursorIndexOfEmail =
                getColumnIndexOrThrow(_cursor, "user_email")
            val _cursorIndexOfFullName =
                getColumnIndexOrThrow(_cursor, "user_full_name")
            val _cursorIndexOfFirstName =
                getColumnIndexOrThrow(_cursor, "user_first_name")
            val _cursorIndexOfLastName =
                getColumnIndexOrThrow(_cursor, "user_last_name")
            val _cursorIndexOfHandle =
                getColumnIndexOrThrow(_cursor, "user_handle")
            val _cursorIndexOfAvatarUrl =
                getColumnIndexOrThrow(_cursor, "user_avatar_url")
            val _cursorIndexOfAvatarToken =
                getColumnIndexOrThrow(_cursor, "user_avatar_token")
            val _cursorIndexOfAvatarThumbUrl =
                getColumnIndexOrThrow(_cursor, "user_avatar_thumb_url")
            val _cursorIndexOfAvatarFullUrl =
                getColumnIndexOrThrow(_cursor, "user_avatar_full_url")
            val _cursorIndexOfAvatarUnsetPassword =
                getColumnIndexOrThrow(_cursor, "user_avatar_unset_password")
            val _cursorIndexOfRequestedNewEmail =
                getColumnIndexOrThrow(_cursor, "user_requested_new_email")
            val _cursorIndexOfVerified =
                getColumnIndexOrThrow(_cursor, "user_is_verified")
            val _cursorIndexOfUserUserToken =
                getColumnIndexOrThrow(_cursor, "user_user_token")
            val _cursorIndexOfPremiumAccount =
                getColumnIndexOrThrow(_cursor, "user_is_premium_account")
            val _cursorIndexOfInfoFeatures =
                getColumnIndexOrThrow(_cursor, "user_info_features")
            val _cursorIndexOfLoginProvider =
                getColumnIndexOrThrow(_cursor, "user_login_provider")
            val _cursorIndexOfPremiumLevel =
                getColumnIndexOrThrow(_cursor, "user_premium_level")
            val _cursorIndexOfSecondaryEmail =
                getColumnIndexOrThrow(_cursor, "user_secondary_email")
            val _cursorIndexOfRequestedSecondaryEmail =
                getColumnIndexOrThrow(_cursor, "user_requested_secondary_email")
            val _cursorIndexOfAllowPrivateContent =
                getColumnIndexOrThrow(_cursor, "allowPrivateContent")
            val _cursorIndexOfPrivateContentGraceEndDate =
                getColumnIndexOrThrow(_cursor, "privateContentGraceEndDate")

            // Limits columns
            val _cursorIndexOfLimitsStorageGb =
                getColumnIndexOrThrow(_cursor, "limits_storage_gb")
            // Most limits columns carry the limits_ prefix. The two offline counts are named
            // max_offline_folder_count and max_offline_item_count, which keeps them apart from
            // max_offline_folders and max_offline_items further down.
            val _cursorIndexOfLimitsMaxDomains =
                getColumnIndexOrThrow(_cursor, "limits_max_domains")
            val _cursorIndexOfLimitsMaxUploadSize =
                getColumnIndexOrThrow(_cursor, "limits_max_upload_size")
            val _cursorIndexOfLimitsMaxOfflineFolders =
                getColumnIndexOrThrow(_cursor, "max_offline_folder_count")
            val _cursorIndexOfLimitsMaxOfflineItems =
                getColumnIndexOrThrow(_cursor, "max_offline_item_count")
            val _cursorIndexOfLimitsRemainingAiRequests =
                getColumnIndexOrThrow(_cursor, "limits_remaining_ai_requests")
            val _cursorIndexOfLimitsMaxExternalDomains =
                getColumnIndexOrThrow(_cursor, "limits_max_external_domains")
            val _cursorIndexOfLimitsMaxBrandingObjects =
                getColumnIndexOrThrow(_cursor, "limits_max_branding_objects")
            val _cursorIndexOfLimitsStorageLimitGbOrg =
                getColumnIndexOrThrow(_cursor, "limits_storage_limit_gb_org")
            val _cursorIndexOfLimitsMaxPremiumImages =
                getColumnIndexOrThrow(_cursor, "limits_max_premium_images")
            val _cursorIndexOfLimitsMaxRolls =
                getColumnIndexOrThrow(_cursor, "limits_max_rolls")
            val _cursorIndexOfLimitsMaxChecklistTasks =
                getColumnIndexOrThrow(_cursor, "limits_max_checklist_tasks")
            val _cursorIndexOfLimitsMaxFolders =
                getColumnIndexOrThrow(_cursor, "limits_max_folders")
            val _cursorIndexOfLimitsMaxItemsPerFolder =
                getColumnIndexOrThrow(_cursor, "limits_max_items_per_folder")
            val _cursorIndexOfLimitsStorageLimitGbF =
                getColumnIndexOrThrow(_cursor, "limits_storage_limit_gb_f")

            // SubscriptionDetails (embedded with subscription_ prefix)
            val _cursorIndexOfSubPremiumLevel =
                getColumnIndexOrThrow(_cursor, "subscription_premium_level")
            val _cursorIndexOfSubStorageLevel =
                getColumnIndexOrThrow(_cursor, "subscription_storage_level")

            // GroupFolder (embedded with column_gf_ prefix)
            val _cursorIndexOfGfName =
                getColumnIndexOrThrow(_cursor, "column_gf_name")
            val _cursorIndexOfGfAcceptanceStatus =
                getColumnIndexOrThrow(_cursor, "column_gf_acceptance_status")
            val _cursorIndexOfGfErrorMessage =
                getColumnIndexOrThrow(_cursor, "column_gf_error_message")

            // Promotion (embedded with promotion_ prefix)
            val _cursorIndexOfPromoPremiumLevel =
                getColumnIndexOrThrow(_cursor, "promotion_premium_level")
            val _cursorIndexOfPromoStorageLimit =
                getColumnIndexOrThrow(_cursor, "promotion_storage_limit")
            val _cursorIndexOfPromoEndDate =
                getColumnIndexOrThrow(_cursor, "promotion_end_date")

            // LimitsUpgradable (embedded directly, no prefix)
            val _cursorIndexOfMaxDomains =
                getColumnIndexOrThrow(_cursor, "max_domains")
            val _cursorIndexOfMaxExternalDomains =
                getColumnIndexOrThrow(_cursor, "max_external_domains")
            val _cursorIndexOfMaxUploadSizeMb =
                getColumnIndexOrThrow(_cursor, "max_upload_size_mb")
            val _cursorIndexOfMaxBrandingObjects =
                getColumnIndexOrThrow(_cursor, "max_branding_objects")
            val _cursorIndexOfMaxConcurrentDownloads =
                getColumnIndexOrThrow(_cursor, "max_concurrent_downloads")
            val _cursorIndexOfMaxPremiumImages =
                getColumnIndexOrThrow(_cursor, "max_premium_images")
            val _cursorIndexOfMaxRolls =
                getColumnIndexOrThrow(_cursor, "max_rolls")
            val _cursorIndexOfMaxStorageLimitGb =
                getColumnIndexOrThrow(_cursor, "max_storage_limit_gb")
            val _cursorIndexOfMaxOfflineFolders =
                getColumnIndexOrThrow(_cursor, "max_offline_folders")
            val _cursorIndexOfMaxOfflineItems =
                getColumnIndexOrThrow(_cursor, "max_offline_items")
            val _cursorIndexOfMaxChecklistTasks =
                getColumnIndexOrThrow(_cursor, "max_checklist_tasks")
            val _cursorIndexOfMaxAiAssistantRequests =
                getColumnIndexOrThrow(_cursor, "max_ai_assistant_requests")
            // Capacity is preset to the cursor's row count.
            val _result = ArrayList<User>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: User

                // Build embedded Limits (nullable - only if at least one field is non-null)
                val _tmpLimits: Limits?
                val _limitsHasData = !(_cursor.isNull(_cursorIndexOfLimitsStorageGb) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxDomains) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxUploadSize) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxOfflineFolders) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxOfflineItems) &&
                        _cursor.isNull(_cursorIndexOfLimitsRemainingAiRequests) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxExternalDomains) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxBrandingObjects) &&
                        _cursor.isNull(_cursorIndexOfLimitsStorageLimitGbOrg) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxPremiumImages) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxRolls) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxChecklistTasks) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxFolders) &&
                        _cursor.isNull(_cursorIndexOfLimitsMaxItemsPerFolder) &&
                        _cursor.isNull(_cursorIndexOfLimitsStorageLimitGbF))
                // Only the all-NULL case skips Limits. If limits_storage_gb is 50 and the other
                // fourteen columns are NULL, a Limits is still built with storageGb 50, and the
                // rest are read by getInt or getFloat with no per-column null branch.
                if (_limitsHasData) {
                    _tmpLimits = Limits()
                    _tmpLimits.storageGb = _cursor.getInt(_cursorIndexOfLimitsStorageGb)
                    _tmpLimits.maxDomains = _cursor.getInt(_cursorIndexOfLimitsMaxDomains)
                    _tmpLimits.maxUploadSize = _cursor.getInt(_cursorIndexOfLimitsMaxUploadSize)
                    _tmpLimits.maxOfflineFolders = _cursor.getInt(_cursorIndexOfLimitsMaxOfflineFolders)
                    _tmpLimits.maxOfflineItems = _cursor.getInt(_cursorIndexOfLimitsMaxOfflineItems)
                    _tmpLimits.remainingAiRequests = _cursor.getInt(_cursorIndexOfLimitsRemainingAiRequests)
                    _tmpLimits.maxExternalDomains = _cursor.getInt(_cursorIndexOfLimitsMaxExternalDomains)
                    _tmpLimits.maxBrandingObjects = _cursor.getInt(_cursorIndexOfLimitsMaxBrandingObjects)
                    _tmpLimits.storageLimitGbOrg = _cursor.getInt(_cursorIndexOfLimitsStorageLimitGbOrg)
                    _tmpLimits.maxPremiumImages = _cursor.getInt(_cursorIndexOfLimitsMaxPremiumImages)
                    _tmpLimits.maxRolls = _cursor.getInt(_cursorIndexOfLimitsMaxRolls)
                    _tmpLimits.maxChecklistTasks = _cursor.getInt(_cursorIndexOfLimitsMaxChecklistTasks)
                    _tmpLimits.maxFolders = _cursor.getInt(_cursorIndexOfLimitsMaxFolders)
                    _tmpLimits.maxItemsPerFolder = _cursor.getInt(_cursorIndexOfLimitsMaxItemsPerFolder)
                    // The only Float among the fifteen limits fields; the other fourteen are Int.
                    _tmpLimits.storageLimitGbF = _cursor.getFloat(_cursorIndexOfLimitsStorageLimitGbF)
                } else {
                    _tmpLimits = null
                }

                // Build embedded SubscriptionDetails (nullable - only if at least one field is non-null)
                val _tmpSubscriptionDetails: SubscriptionDetails?
                val _subHasData = !(_cursor.isNull(_cursorIndexOfSubPremiumLevel) &&
                        _cursor.isNull(_cursorIndexOfSubStorageLevel))
                // premiumLevel keeps NULL as null, while storageLevel is read with getInt and has
                // no null branch.
                if (_subHasData) {
                    _tmpSubscriptionDetails = SubscriptionDetails()
                    _tmpSubscriptionDetails.premiumLevel =
                        if (_cursor.isNull(_cursorIndexOfSubPremiumLevel)) null else _cursor.getString(_cursorIndexOfSubPremiumLevel)
                    _tmpSubscriptionDetails.storageLevel = _cursor.getInt(_cursorIndexOfSubStorageLevel)
                } else {
                    _tmpSubscriptionDetails = null
                }

                // Build embedded GroupFolder (nullable - only if at least one field is non-null)
                val _tmpGroupFolder: GroupFolder?
                val _gfHasData = !(_cursor.isNull(_cursorIndexOfGfName) &&
                        _cursor.isNull(_cursorIndexOfGfAcceptanceStatus) &&
                        _cursor.isNull(_cursorIndexOfGfErrorMessage))
                // All three fields keep NULL as null, so a built GroupFolder can still be partly
                // empty, for example with a name and no acceptance status or error message.
                if (_gfHasData) {
                    _tmpGroupFolder = GroupFolder()
                    _tmpGroupFolder.name = if (_cursor.isNull(_cursorIndexOfGfName)) null else _cursor.getString(_cursorIndexOfGfName)
                    _tmpGroupFolder.acceptanceStatus = if (_cursor.isNull(_cursorIndexOfGfAcceptanceStatus)) null else _cursor.getString(_cursorIndexOfGfAcceptanceStatus)
                    _tmpGroupFolder.errorMessage = if (_cursor.isNull(_cursorIndexOfGfErrorMessage)) null else _cursor.getString(_cursorIndexOfGfErrorMessage)
                } else {
                    _tmpGroupFolder = null
                }

                // Build embedded Promotion (nullable - only if at least one field is non-null)
                val _tmpPromotion: Promotion?
                val _promoHasData = !(_cursor.isNull(_cursorIndexOfPromoPremiumLevel) &&
                        _cursor.isNull(_cursorIndexOfPromoStorageLimit) &&
                        _cursor.isNull(_cursorIndexOfPromoEndDate))
                // storageLimit is read with getInt. premiumLevel and endDate keep NULL as null,
                // and endDate stays a string, with no date parsing.
                if (_promoHasData) {
                    _tmpPromotion = Promotion()
                    _tmpPromotion.premiumLevel = if (_cursor.isNull(_cursorIndexOfPromoPremiumLevel)) null else _cursor.getString(_cursorIndexOfPromoPremiumLevel)
                    _tmpPromotion.storageLimit = _cursor.getInt(_cursorIndexOfPromoStorageLimit)
                    _tmpPromotion.endDate = if (_cursor.isNull(_cursorIndexOfPromoEndDate)) null else _cursor.getString(_cursorIndexOfPromoEndDate)
                } else {
                    _tmpPromotion = null
                }

                // Build embedded LimitsUpgradable (nullable - only if at least one field is non-null)
                val _tmpLimitsUpgradable: LimitsUpgradable?
                val _lulHasData = !(_cursor.isNull(_cursorIndexOfMaxDomains) &&
                        _cursor.isNull(_cursorIndexOfMaxExternalDomains) &&
                        _cursor.isNull(_cursorIndexOfMaxUploadSizeMb) &&
                        _cursor.isNull(_cursorIndexOfMaxBrandingObjects) &&
                        _cursor.isNull(_cursorIndexOfMaxConcurrentDownloads) &&
                        _cursor.isNull(_cursorIndexOfMaxPremiumImages) &&
                        _cursor.isNull(_cursorIndexOfMaxRolls) &&
                        _cursor.isNull(_cursorIndexOfMaxStorageLimitGb) &&
                        _cursor.isNull(_cursorIndexOfMaxOfflineFolders) &&
                        _cursor.isNull(_cursorIndexOfMaxOfflineItems) &&
                        _cursor.isNull(_cursorIndexOfMaxChecklistTasks) &&
                        _cursor.isNull(_cursorIndexOfMaxAiAssistantRequests))
                // Each of the twelve columns becomes a Boolean by comparing with zero: a stored 1
                // gives true and a stored 0 gives false.
                if (_lulHasData) {
                    val _tmpAllowMaxDomains: Boolean = _cursor.getInt(_cursorIndexOfMaxDomains) != 0
                    val _tmpAllowMaxExternalDomains: Boolean = _cursor.getInt(_cursorIndexOfMaxExternalDomains) != 0
                    val _tmpAllowMaxUploadSizeMb: Boolean = _cursor.getInt(_cursorIndexOfMaxUploadSizeMb) != 0
                    val _tmpAllowMaxBrandingObjects: Boolean = _cursor.getInt(_cursorIndexOfMaxBrandingObjects) != 0
                    val _tmpAllowMaxConcurrentDownloads: Boolean = _cursor.getInt(_cursorIndexOfMaxConcurrentDownloads) != 0
                    val _tmpAllowMaxPremiumImages: Boolean = _cursor.getInt(_cursorIndexOfMaxPremiumImages) != 0
                    val _tmpAllowMaxRolls: Boolean = _cursor.getInt(_cursorIndexOfMaxRolls) != 0
                    val _tmpAllowMaxStorageLimitGb: Boolean = _cursor.getInt(_cursorIndexOfMaxStorageLimitGb) != 0
                    val _tmpAllowMaxOfflineFolders: Boolean = _cursor.getInt(_cursorIndexOfMaxOfflineFolders) != 0
                    val _tmpAllowMaxOfflineItems: Boolean = _cursor.getInt(_cursorIndexOfMaxOfflineItems) != 0
                    val _tmpAllowMaxChecklistTasks: Boolean = _cursor.getInt(_cursorIndexOfMaxChecklistTasks) != 0
                    val _tmpAllowMaxAiAssistantRequests: Boolean = _cursor.getInt(_cursorIndexOfMaxAiAssistantRequests) != 0
                    // The arguments are positional, so their order must match the LimitsUpgradable
                    // constructor. The order is domains, external domains, upload size, branding
                    // objects, concurrent downloads, premium images, rolls, storage limit, offline
                    // folders, offline items, checklist tasks and AI assistant requests.
                    _tmpLimitsUpgradable = LimitsUpgradable(_tmpAllowMaxDomains, _tmpAllowMaxExternalDomains, _tmpAllowMaxUploadSizeMb,
                        _tmpAllowMaxBrandingObjects, _tmpAllowMaxConcurrentDownloads, _tmpAllowMaxPremiumImages, _tmpAllowMaxRolls,
                        _tmpAllowMaxStorageLimitGb, _tmpAllowMaxOfflineFolders, _tmpAllowMaxOfflineItems, _tmpAllowMaxChecklistTasks,
                        _tmpAllowMaxAiAssistantRequests)
                } else {
                    _tmpLimitsUpgradable = null
                }

                // The nested values are built before the User exists and are attached only after
                // all plain fields are copied.
                _item = User()
                // Most text columns keep NULL as null on the User.
                _item.token = if (_cursor.isNull(_cursorIndexOfUserToken)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfUserToken)
                }
                _item.email = if (_cursor.isNull(_cursorIndexOfEmail)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfEmail)
                }
                _item.fullName = if (_cursor.isNull(_cursorIndexOfFullName)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfFullName)
                }
                _item.firstName = if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfFirstName)
                }
                _item.lastName = if (_cursor.isNull(_cursorIndexOfLastName)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfLastName)
                }
                _item.handle = if (_cursor.isNull(_cursorIndexOfHandle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfHandle)
                }
                _item.avatarUrl = if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfAvatarUrl)
                }
                _item.avatarToken = if (_cursor.isNull(_cursorIndexOfAvatarToken)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfAvatarToken)
                }
                _item.avatarThumbUrl = if (_cursor.isNull(_cursorIndexOfAvatarThumbUrl)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfAvatarThumbUrl)
                }
                _item.avatarFullUrl = if (_cursor.isNull(_cursorIndexOfAvatarFullUrl)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfAvatarFullUrl)
                }
                // avatar_unset_password, user_is_verified, user_is_premium_account and
                // allowPrivateContent are integer flags: 0 gives false and any other value gives
                // true.
                val _tmp1: Int = _cursor.getInt(_cursorIndexOfAvatarUnsetPassword)
                _item.avatarUnsetPassword = _tmp1 != 0
                _item.requestedNewEmail = if (_cursor.isNull(_cursorIndexOfRequestedNewEmail)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfRequestedNewEmail)
                }
                val _tmp2: Int = _cursor.getInt(_cursorIndexOfVerified)
                _item.isVerified = _tmp2 != 0
                // user_user_token is the one text column in this loop that maps NULL to an empty
                // string, while user_token stays nullable.
                _item.userToken = if (_cursor.isNull(_cursorIndexOfUserUserToken)) {
                    ""
                } else {
                    _cursor.getString(_cursorIndexOfUserUserToken)
                }
                val _tmp3: Int = _cursor.getInt(_cursorIndexOfPremiumAccount)
                _item.isPremiumAccount = _tmp3 != 0
                val _tmpInfoFeatures: String? = if (_cursor.isNull(_cursorIndexOfInfoFeatures)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfInfoFeatures)
                }
                // A value that AppUtils.isBlank reports as blank gives a new empty list; any other
                // value is split below.
                _item.features = if (AppUtils.isBlank(_tmpInfoFeatures)) {
                    ArrayList<String>()
                } else {
                    // The split is on commas with surrounding whitespace, then trailing empty
                    // entries are dropped. For example, "a , b,c," gives a, b, c and a final empty
                    // entry, which dropLastWhile removes. Middle empties stay, so "a,,b" keeps an
                    // empty second entry. Leading spaces are not trimmed, so " a,b" gives " a" and
                    // "b".
                    ArrayList<String>(_tmpInfoFeatures!!.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() })
                }
                _item.loginProvider = if (_cursor.isNull(_cursorIndexOfLoginProvider)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfLoginProvider)
                }
                _item.premiumLevel = if (_cursor.isNull(_cursorIndexOfPremiumLevel)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfPremiumLevel)
                }
                _item.secondaryEmail = if (_cursor.isNull(_cursorIndexOfSecondaryEmail)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfSecondaryEmail)
                }
                _item.requestedSecondaryEmail = if (_cursor.isNull(_cursorIndexOfRequestedSecondaryEmail)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfRequestedSecondaryEmail)
                }
                val _tmp4: Int = _cursor.getInt(_cursorIndexOfAllowPrivateContent)
                _item.allowPrivateContent = _tmp4 != 0
                // Kept as the stored string; no date parsing happens here.
                _item.privateContentGraceEndDate = if (_cursor.isNull(_cursorIndexOfPrivateContentGraceEndDate)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfPrivateContentGraceEndDate)
                }

                // Assign embedded objects
                _item.limits = _tmpLimits
                // Any of these nested values may be null, following the all-NULL rule used when
                // each was built.
                _item.subscription = _tmpSubscriptionDetails
                _item.groupFolder = _tmpGroupFolder
                _item.promotion = _tmpPromotion
                _item.limitsUpgradable = _tmpLimitsUpgradable
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the statement released even if a column lookup or a read
            // throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Inserts users in one transaction and returns the row id from executeInsert for each user, in
     * argument order. For example, three users give a three-element array aligned with them, and
     * no users give an empty array and a commit with nothing written.
     */
    override fun insertUsers(vararg users: User): LongArray {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        return try {
            // One statement is acquired from the adapter and rebound for every user, rather than
            // prepared per row.
            val _stmt = this.__insertionAdapterOfUser.acquire()
            val _checkResult: LongArray = try {
                val _result = LongArray(users.size)
                var _index = 0
                for (_item in users) {
                    this.__insertionAdapterOfUser.bind(_stmt, _item)
                    // Each slot gets the row id reported by executeInsert for that user, so the
                    // index matches the user's position in the arguments.
                    _result[_index] = _stmt.executeInsert()
                    _index++
                }
                _result
            } finally {
                // Released in its own finally, so the statement goes back to the adapter even when
                // a bind or insert throws. The outer finally then ends the transaction without
                // success, which discards the earlier inserts of this call.
                this.__insertionAdapterOfUser.release(_stmt)
            }
            // Reached only after every user was inserted and the statement was released.
            this.__db.setTransactionSuccessful()
            _checkResult
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Runs super.replaceUser inside one transaction, so the writes it makes on this database
     * commit together or roll back together if it throws.
     */
    override fun replaceUser(user: User) {
        this.__db.beginTransaction()
        try {
            super.replaceUser(user)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Deletes the given user through the delete adapter's handle call inside a transaction. That
     * work is committed only if handle returns normally.
     */
    override fun deleteUser(user: User) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            this.__deleteAdapterOfUser.handle(user)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }
}
