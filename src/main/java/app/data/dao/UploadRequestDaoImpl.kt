/*
 * Implements the UploadRequestDao contract by hand against Room, reading and writing the
 * UploadRequestModel table. The statement-based writers check that no suspending transaction is
 * active, take a statement from their own holder and bind arguments from index 1. They then run it
 * inside a transaction, and end the transaction and release the statement in finally. The entity
 * writers pass whole UploadRequest objects to an insert, update or delete adapter inside the same
 * kind of transaction and return that adapter's result. Blocking readers acquire a
 * RoomSQLiteQuery, resolve every column index once, map each cursor row into an UploadRequest, and
 * close the cursor and release the query in finally. The LiveData readers and
 * getFolderSummaryByToken bind their query and pass it on without running it.
 */
package app.data.dao

import app.data.convert.JsonUtils
import com.tallatia.tallatia.app.data.db.TallatiaDatabase
import com.tallatia.tallatia.app.data.models.ExpiringLink
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.data.models.PostResponse
import com.tallatia.tallatia.app.data.models.UploadPolicy
import com.tallatia.tallatia.app.data.models.UploadItem
import api.errors.ErrorResponse
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders

/**
 * Extends UploadRequestDao and keeps, besides the database, one field per write operation, each
 * created once in its initializer from the constructor's database. Readers instead build a fresh
 * RoomSQLiteQuery on each call. Any statement a method acquires from a holder is released back to
 * that same holder within the same method.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "ArrayInDataClass", "RemoveEmptyParenthesesFromAnnotationEntry", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
class UploadRequestDaoImpl(
  database: TallatiaDatabase,
) : UploadRequestDao() {
  /**
   * Stored under its RoomDatabase supertype because every use here needs only that type:
   * transactions, queries and the invalidation tracker. All methods share this one reference.
   */
  @JvmField val database: RoomDatabase = database

  /**
   * Insert adapter shared by insertItem and insertItems. The row ids it reports go back to callers
   * unchanged, a single Long for one entity and a LongArray for a list.
   */
  @JvmField val insertionAdapter = UploadRequestInsertStatement(database)

  /**
   * Delete adapter behind deleteItem, which returns its handle() count as is.
   */
  @JvmField val deletionAdapter = UploadRequestDeleteStatement(database)

  /**
   * Update adapter: handle() serves updateItem and handleMultiple() serves updateItems, and each
   * method returns the count the adapter gives.
   */
  @JvmField val updateAdapter = UploadRequestUpdateAdapter(database)

  /**
   * Holder for the argument-free statement run by deleteAllItems, so nothing is bound between
   * acquire and execute.
   */
  @JvmField val clearStatement = DeleteAllUploadRequestsQuery(database)

  /**
   * Holder used by deleteByFolder, which fills two slots: the constant 0 at index 1 and the token,
   * or NULL, at index 2.
   */
  @JvmField val updateStatusByFolderTokenStatement = UpdateRequireApprovalByFolderQuery(database)

  /**
   * Holder used by deleteById, which fills the constant 0 at index 1 and the id at index 2.
   */
  @JvmField val resetStatusByJobIdStatement = UpdateRequireApprovalByJobQuery(database)

  /**
   * Holder used by deleteByType with a single slot, the type widened to Long.
   */
  @JvmField val deleteByJobIdStatement = ResetUploadRequestQuery(database)

  /**
   * Holder used by updateStatus: index 1 takes the status value and index 2 the job id.
   */
  @JvmField val updateProgressStatement = UpdateUploadTimestampQuery(database)

  /**
   * Holder used by deleteByToken with a single slot, the token or NULL.
   */
  @JvmField val deleteByFolderTokenStatement = UpdateForceCellularQuery(database)

  /**
   * Holder used by updateFlag: index 1 takes the flag as 1 or 0 and index 2 the id.
   */
  @JvmField val setRequireApprovalStatement = UpdateUploadForceCellularQuery(database)

  /**
   * Clears the whole table. endTransaction() and the statement hand-back to clearStatement both sit
   * in finally, so they run even when executeUpdateDelete() throws; setTransactionSuccessful() is
   * only reached after it returns.
   */
  override fun deleteAllItems() {
    // Runs before acquire(), so if it throws, no statement has been taken from clearStatement and
    // nothing needs releasing.
    database.assertNotSuspendingTransaction()
    // Acquired before the transaction begins, so this same statement object is the one handed back
    // in finally.
    val _stmt = clearStatement.acquire()
    database.beginTransaction()
    try {
      // The affected-row count returned here is discarded, since deleteAllItems returns nothing.
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the delete
      // is rolled back.
      database.endTransaction()
      clearStatement.release(_stmt)
    }
  }

  /**
   * Stores the Boolean as an integer. updateFlag(7, true) binds 1 at index 1 and 7 at index 2, and
   * updateFlag(7, false) binds 0 and then 7.
   */
  override fun updateFlag(id: Int, flag: Boolean) {
    database.assertNotSuspendingTransaction()
    val _stmt = setRequireApprovalStatement.acquire()
    // SQLite numbers bind slots from 1, so the first placeholder in the statement's SQL receives
    // the flag.
    var _argIndex = 1
    _stmt.bindLong(_argIndex, if (flag) 1L else 0L)
    _argIndex = 2
    _stmt.bindLong(_argIndex, id.toLong())
    // Both arguments are bound before beginTransaction() is called, so a bind failure throws before
    // the transaction is entered.
    database.beginTransaction()
    try {
      // If executeUpdateDelete() throws, setTransactionSuccessful() is skipped, but endTransaction()
      // still runs and the statement is still returned.
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      // Released only after endTransaction, so the statement is not handed back while its
      // transaction is still open.
      setRequireApprovalStatement.release(_stmt)
    }
  }

  /**
   * The Int is widened to Long because bindLong only takes a Long.
   */
  override fun deleteByType(type: Int) {
    database.assertNotSuspendingTransaction()
    // Acquired after the suspending-transaction check, so a failed check leaves
    // deleteByJobIdStatement untouched.
    val _stmt = deleteByJobIdStatement.acquire()
    var _argIndex = 1
    // deleteByType(3) binds 3L into the single slot. The statement's own SQL decides which rows
    // that value selects.
    _stmt.bindLong(_argIndex, type.toLong())
    database.beginTransaction()
    try {
      // The row count it returns is ignored. An exception here skips setTransactionSuccessful, and
      // endTransaction then rolls the work back.
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      // Handed back in finally, whether execution succeeded or threw.
      deleteByJobIdStatement.release(_stmt)
    }
  }

  /**
   * Fills the statement's one slot from the token. A null is bound as SQL NULL rather than
   * skipped, so the slot is never left unset.
   */
  override fun deleteByToken(token: String?) {
    database.assertNotSuspendingTransaction()
    val _stmt = deleteByFolderTokenStatement.acquire()
    var _argIndex = 1
    // bindString takes only a non-null String, which is why null goes through bindNull instead.
    if (token == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, token)
    }
    database.beginTransaction()
    try {
      // Runs inside the transaction begun just above and is committed only if it returns normally.
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      // Returned to deleteByFolderTokenStatement, the holder it came from, even when execution
      // threw.
      deleteByFolderTokenStatement.release(_stmt)
    }
  }

  /**
   * Binds two values although only the id is passed in. deleteById(12) runs the statement held by
   * resetStatusByJobIdStatement with 0 at index 1 and 12 at index 2.
   */
  override fun deleteById(id: Int) {
    database.assertNotSuspendingTransaction()
    val _stmt = resetStatusByJobIdStatement.acquire()
    var _argIndex = 1
    // The 0 is a fixed value and is not derived from any argument.
    _stmt.bindLong(_argIndex, 0L)
    _argIndex = 2
    _stmt.bindLong(_argIndex, id.toLong())
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      // Commits if setTransactionSuccessful ran and rolls back otherwise; the statement is
      // returned on the next line either way.
      database.endTransaction()
      resetStatusByJobIdStatement.release(_stmt)
    }
  }

  /**
   * deleteByFolder("f1") binds 0 at index 1 and "f1" at index 2; deleteByFolder(null) binds 0 and
   * NULL.
   */
  override fun deleteByFolder(token: String?) {
    database.assertNotSuspendingTransaction()
    val _stmt = updateStatusByFolderTokenStatement.acquire()
    var _argIndex = 1
    // A fixed 0 fills the first slot on every call, whatever the token.
    _stmt.bindLong(_argIndex, 0L)
    _argIndex = 2
    // Only the second slot depends on whether the token is null.
    if (token == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, token)
    }
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      // Returned to updateStatusByFolderTokenStatement, the same holder it was acquired from.
      updateStatusByFolderTokenStatement.release(_stmt)
    }
  }

  /**
   * status is already a Long and is bound unchanged, while jobId is widened. updateStatus(50, 4)
   * binds 50 at index 1 and 4 at index 2.
   */
  override fun updateStatus(status: Long, jobId: Int) {
    database.assertNotSuspendingTransaction()
    val _stmt = updateProgressStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, status)
    _argIndex = 2
    _stmt.bindLong(_argIndex, jobId.toLong())
    database.beginTransaction()
    try {
      // The count of changed rows is discarded, so callers cannot tell from this method whether
      // any row matched.
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      // Released in finally, so the statement goes back to updateProgressStatement even when
      // execution throws.
      updateProgressStatement.release(_stmt)
    }
  }

  /**
   * Returns whatever insertAndReturnId gives back for the single row, only after
   * setTransactionSuccessful() has run.
   */
  override fun insertItem(item: UploadRequest): Long {
    // Checked before beginTransaction, so a failing check never leaves a transaction open.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // If this throws, control skips the success mark and the return, and the finally ends the
      // transaction with a rollback.
      val _result = insertionAdapter.insertAndReturnId(item)
      database.setTransactionSuccessful()
      return _result
    } finally {
      // The value computed inside try is held until this finally finishes, so the id reaches the
      // caller only after the transaction has ended.
      database.endTransaction()
    }
  }

  /**
   * Returns one Long per element in the same order as the input list, as produced by
   * insertAndReturnIdsArray. All rows are inserted inside one transaction.
   */
  override fun insertItems(items: ArrayList<UploadRequest>): LongArray {
    // An empty list still begins and commits a transaction around the adapter call.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // If the adapter throws partway through the list, setTransactionSuccessful() is skipped and
      // endTransaction() still runs.
      val _result = insertionAdapter.insertAndReturnIdsArray(items)
      database.setTransactionSuccessful()
      // Returned only after setTransactionSuccessful, so the caller never receives ids for rows
      // that this method then rolls back.
      return _result
    } finally {
      database.endTransaction()
    }
  }

  /**
   * _total starts at 0 and only accumulates the single adapter result; it is returned only if
   * setTransactionSuccessful() is reached.
   */
  override fun updateItem(item: UploadRequest): Int {
    // Starts at 0 and receives a single += of the adapter count, so the result equals that count.
    var _total = 0
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // handle() returns an Int count for this one entity, and that count becomes the method's
      // result.
      _total += updateAdapter.handle(item)
      database.setTransactionSuccessful()
      return _total
    } finally {
      // If setTransactionSuccessful was not reached, this rolls the update back.
      database.endTransaction()
    }
  }

  /**
   * Returns the single count handleMultiple gives for the whole list, added to a starting 0.
   */
  override fun updateItems(items: List<UploadRequest>): Int {
    var _total = 0
    database.assertNotSuspendingTransaction()
    // One transaction covers the whole list. If handleMultiple throws part way, entities it has
    // already updated are rolled back with the rest.
    database.beginTransaction()
    try {
      _total += updateAdapter.handleMultiple(items)
      database.setTransactionSuccessful()
      return _total
    } finally {
      // Commits the batch if the success mark was set and rolls all of it back otherwise.
      database.endTransaction()
    }
  }

  /**
   * Returns handle()'s count for this entity. If handle throws, the change is rolled back and no
   * count is returned.
   */
  override fun deleteItem(item: UploadRequest): Int {
    var _total = 0
    database.assertNotSuspendingTransaction()
    // Begun only after the suspending-transaction check has passed.
    database.beginTransaction()
    try {
      _total += deletionAdapter.handle(item)
      database.setTransactionSuccessful()
      return _total
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Runs the inherited replaceByToken inside one transaction. Unlike the other writers,
   * assertNotSuspendingTransaction() is not called first. Whatever the superclass does therefore
   * shares the transaction, and an exception there skips setTransactionSuccessful().
   */
  override fun replaceByToken(token: String?): List<UploadRequest> {
    // No suspending-transaction check comes before this, so the only wrapper around the inherited
    // logic is this transaction.
    database.beginTransaction()
    try {
      // Dispatches to the body declared in UploadRequestDao. Any overridden methods of this class
      // that it calls run inside this transaction, and their own beginTransaction calls nest
      // within it.
      val _result = super.replaceByToken(token)
      database.setTransactionSuccessful()
      // The list from the superclass is returned as is, once the commit has been requested.
      return _result
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Returns rows whose status is exactly 'created' or 'pending', in whatever order SQLite
   * produces, since there is no ORDER BY. When nothing matches, the result is an empty list rather
   * than null.
   */
  override fun getAllItems(): ArrayList<UploadRequest> {
    val _sql = "Select * from UploadRequestModel WHERE status = 'created' OR status ='pending'"
    // The second argument is the number of bind slots; this SQL has no placeholders, so it is 0.
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)

    database.assertNotSuspendingTransaction()
    // Runs the query now and returns a cursor positioned before the first row; the try that
    // follows owns that cursor until it is closed.
    val _query = query(database, _statement, false)
    try {
      // Each index is resolved once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws if the result has no column of that name.
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      // The flattened pre-signed link columns start here: pre_signed_url is the link itself, and
      // the nine lookups after it belong to its upload policy.
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      // Two different key columns exist. This plain key belongs to the upload policy and
      // post_response_key further down belongs to the post response, hence Key1 and Key2.
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      // The last three lookups cover the columns that make up the post response.
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // Pre-sized to the cursor's row count, so the list does not have to grow while rows are
      // added.
      val _result = ArrayList<UploadRequest>(_query.getCount())
      // Each call advances one row and returns false after the last, so an empty cursor goes
      // straight to returning the empty list.
      while (_query.moveToNext()) {
        val _item: UploadRequest
        val _tmpJobId: Int
        // job_id is read as a plain Int with no isNull check, unlike the text columns below.
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        // Text columns are tested with isNull before getString, so a stored NULL becomes a Kotlin
        // null without depending on what getString does for NULL.
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        // last_known_error holds JSON text. The raw string, or null when the column is NULL, goes
        // to JsonUtils.parseJsonErrorResponse, and whatever that returns becomes lastKnownError.
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        // Read with getLong and no isNull check, as size_of_upload is on the next lines.
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        // Follows the same JSON route as the error column, here through
        // JsonUtils.parseJsonUploadItem, and produces the UploadItem stored as
        // mediaServiceImageToken.
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        // upload_progress is read as text, not as a number, and stays a String? on the entity.
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        // Stored as an integer: 0 becomes false, and any other value, 1 or otherwise, becomes
        // true.
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        // force_upload_cellular follows the same rule, with nonzero meaning true.
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // The ten pre-signed columns fold into one ExpiringLink, which is null only when all ten
        // are NULL. With only acl set, a link is still built, holding a null url and a policy that
        // carries just that acl.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // This test leaves out pre_signed_url and looks only at the nine policy columns. A row
          // with only pre_signed_url set therefore yields a link with that url and null fields.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            // Filled through setters one column at a time, with null passed for each NULL column.
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // Created after the policy so the finished policy, or null, can be attached by setFields
          // below.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // The three post_response columns give a PostResponse that is null only when all three are
        // NULL. A row with just post_response_bucket set still gets one, with null location and
        // key.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // A no-argument UploadRequest is created and every mapped value is assigned to it, so each
        // field of the entity comes from this one row.
        _item = UploadRequest()
        _item.jobId = _tmpJobId
        _item.clientId = _tmpClientId
        _item.folderToken = _tmpFolderToken
        _item.displayName = _tmpDisplayName
        _item.uploadUrl = _tmpUploadUrl
        _item.status = _tmpStatus
        _item.lastKnownError = _tmpLastKnownError
        _item.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _item.sizeOfUpload = _tmpSizeOfUpload
        _item.uploadType = _tmpUploadType
        _item.thumbnailImageUrl = _tmpThumbnailImageUrl
        _item.title = _tmpTitle
        _item.description = _tmpDescription
        _item.mediaServiceImageToken = _tmpMediaServiceImageToken
        _item.progress = _tmpProgress
        _item.requireApproval = _tmpRequireApproval
        _item.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _item.preSignedUrl = _tmpPreSignedUrl
        _item.postResponse = _tmpPostResponse
        // Added in cursor order, so the list follows the order in which SQLite returned the rows.
        _result.add(_item)
      }
      // The list is returned from inside try; the finally below still closes the cursor and
      // releases the query before the caller gets it.
      return _result
    } finally {
      // close() runs before release(), and both run even if reading a row throws midway.
      _query.close()
      // Hands the RoomSQLiteQuery acquired at the top back to Room's pool, so a later acquire can
      // reuse it.
      _statement.release()
    }
  }

  /**
   * Narrower than getAllItems: only rows whose status is exactly 'created'. A 'pending' row that
   * getAllItems returns is left out here, and each row is mapped to a full UploadRequest, not just
   * its token.
   */
  override fun getAllItemTokens(): ArrayList<UploadRequest> {
    val _sql = "Select * from UploadRequestModel WHERE status = 'created'"
    // This SQL has no placeholders, so no bind slots are reserved.
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)

    // Called before the cursor is opened, so a caller inside a suspending transaction is stopped
    // before any query runs.
    database.assertNotSuspendingTransaction()
    val _query = query(database, _statement, false)
    try {
      // The same thirty lookups, in the same order, as in the other full-row readers here.
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // Sized from getCount(). For a table with no 'created' rows this is 0, and the loop below
      // never runs.
      val _result = ArrayList<UploadRequest>(_query.getCount())
      while (_query.moveToNext()) {
        val _item: UploadRequest
        val _tmpJobId: Int
        // getInt is called directly; no NULL test is made for job_id.
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        // Read as text first and then parsed. A NULL column gives a null string, and the parser
        // decides what that yields.
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        // Timestamp and size come straight from getLong.
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        // The upload item is rebuilt from its JSON text on every read; no parsed value is kept
        // between calls.
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        // For example, a stored 1 gives true and a stored 0 gives false.
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // Null only when url and all nine policy columns are NULL together; any single non-NULL
        // column produces a link object.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // Evaluated only inside the non-null branch, so a policy can exist only on a link that
          // exists.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            // An empty policy filled column by column, with each setter receiving null for a NULL
            // column.
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // The link gets its url, possibly null, and then the policy built just above.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // A PostResponse is built only if at least one of location, bucket or key is non-NULL.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // A fresh object per row; no instance is reused between iterations.
        _item = UploadRequest()
        _item.jobId = _tmpJobId
        _item.clientId = _tmpClientId
        _item.folderToken = _tmpFolderToken
        _item.displayName = _tmpDisplayName
        _item.uploadUrl = _tmpUploadUrl
        _item.status = _tmpStatus
        _item.lastKnownError = _tmpLastKnownError
        _item.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _item.sizeOfUpload = _tmpSizeOfUpload
        _item.uploadType = _tmpUploadType
        _item.thumbnailImageUrl = _tmpThumbnailImageUrl
        _item.title = _tmpTitle
        _item.description = _tmpDescription
        _item.mediaServiceImageToken = _tmpMediaServiceImageToken
        _item.progress = _tmpProgress
        _item.requireApproval = _tmpRequireApproval
        _item.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _item.preSignedUrl = _tmpPreSignedUrl
        _item.postResponse = _tmpPostResponse
        _result.add(_item)
      }
      // The returned list follows the cursor's order, with no sorting applied.
      return _result
    } finally {
      _query.close()
      // Puts the query back so that RoomSQLiteQuery.acquire can hand it out again.
      _statement.release()
    }
  }

  /**
   * The SQL has no WHERE clause, so every row of UploadRequestModel comes back whatever its status
   * or folder, mapped exactly as in getAllItems. An empty table yields an empty list.
   */
  override fun getFavoriteItems(): ArrayList<UploadRequest> {
    val _sql = "Select * from UploadRequestModel"
    // Zero bind slots, matching the SQL, which has no placeholders.
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)

    database.assertNotSuspendingTransaction()
    // Opens a cursor over the whole table, and all of it is read into the list before the method
    // returns.
    val _query = query(database, _statement, false)
    try {
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // One list slot is reserved per row in the table.
      val _result = ArrayList<UploadRequest>(_query.getCount())
      while (_query.moveToNext()) {
        val _item: UploadRequest
        val _tmpJobId: Int
        // Read first in each row; the value is copied into jobId when the entity is filled at the
        // end.
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        // Parsing happens per row, so each row calls the JSON parser once for this column and once
        // for the media column.
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        // Passes null to the parser when the column is NULL, and whatever the parser returns for
        // null is stored.
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        // Nonzero means true, so a stored 2 also reads as true.
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // A link is built when any one of its ten columns is non-NULL; only the all-NULL case
        // leaves preSignedUrl null.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // The policy has its own null test, so a link can carry a url with no policy.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            // Created only when at least one of the nine policy columns is non-NULL.
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // Its url comes from pre_signed_url, and is set to null when that column is NULL even
          // though other link columns are set.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // The same all-NULL rule applies to the three post_response columns.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // Assigned from the temporaries in one place, so the entity is complete before it is
        // added.
        _item = UploadRequest()
        _item.jobId = _tmpJobId
        _item.clientId = _tmpClientId
        _item.folderToken = _tmpFolderToken
        _item.displayName = _tmpDisplayName
        _item.uploadUrl = _tmpUploadUrl
        _item.status = _tmpStatus
        _item.lastKnownError = _tmpLastKnownError
        _item.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _item.sizeOfUpload = _tmpSizeOfUpload
        _item.uploadType = _tmpUploadType
        _item.thumbnailImageUrl = _tmpThumbnailImageUrl
        _item.title = _tmpTitle
        _item.description = _tmpDescription
        _item.mediaServiceImageToken = _tmpMediaServiceImageToken
        _item.progress = _tmpProgress
        _item.requireApproval = _tmpRequireApproval
        _item.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _item.preSignedUrl = _tmpPreSignedUrl
        _item.postResponse = _tmpPostResponse
        _result.add(_item)
      }
      // Returned only after every row has been mapped. A failure midway throws instead of
      // returning part of the list.
      return _result
    } finally {
      _query.close()
      // Puts the query back into Room's pool once the cursor has been closed.
      _statement.release()
    }
  }

  /**
   * Returns the row whose job_id equals id, or null when none does. IN with a single placeholder
   * behaves like job_id = ?.
   */
  override fun getItemById(id: Int): UploadRequest? {
    val _sql = "Select * from UploadRequestModel where job_id IN (?)"
    // One slot is reserved to match the single placeholder.
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    // The id is widened to Long for the bind; getItemById(12) queries job_id 12.
    _statement.bindLong(_argIndex, id.toLong())
    database.assertNotSuspendingTransaction()
    // Opened after the bind, so the query uses the id bound above.
    val _query = query(database, _statement, false)
    try {
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // moveToFirst is false on an empty cursor, which sends control to the branch that sets null.
      // Only the first row is mapped; any further rows with the same job_id are ignored.
      val _result: UploadRequest?
      if (_query.moveToFirst()) {
        val _tmpJobId: Int
        // Read from the first row, the only row this method maps.
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        // The same JSON parsing as in the list readers, applied to this single row.
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        // Zero gives false and anything else gives true.
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // Null when all ten link columns are NULL; otherwise a link with a url and an optional
        // policy.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // Null when the nine policy columns are all NULL, even if pre_signed_url is set.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // Built only in the non-null branch.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // Null only when location, bucket and key are all NULL.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // _result is a val assigned exactly once, either here or in the else branch, which Kotlin
        // accepts because the two branches are exclusive.
        _result = UploadRequest()
        _result.jobId = _tmpJobId
        _result.clientId = _tmpClientId
        _result.folderToken = _tmpFolderToken
        _result.displayName = _tmpDisplayName
        _result.uploadUrl = _tmpUploadUrl
        _result.status = _tmpStatus
        _result.lastKnownError = _tmpLastKnownError
        _result.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _result.sizeOfUpload = _tmpSizeOfUpload
        _result.uploadType = _tmpUploadType
        _result.thumbnailImageUrl = _tmpThumbnailImageUrl
        _result.title = _tmpTitle
        _result.description = _tmpDescription
        _result.mediaServiceImageToken = _tmpMediaServiceImageToken
        _result.progress = _tmpProgress
        _result.requireApproval = _tmpRequireApproval
        _result.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _result.preSignedUrl = _tmpPreSignedUrl
        _result.postResponse = _tmpPostResponse
      } else {
        // No row matched, so the caller gets null rather than an empty entity.
        _result = null
      }
      // Returned from inside try; the finally closes the cursor and releases the query first.
      return _result
    } finally {
      _query.close()
      _statement.release()
    }
  }

  /**
   * Builds and binds the query but does not run it. Room's invalidation tracker wraps
   * UploadRequestQueryCallable, built from this DAO and the statement, in a LiveData that
   * recomputes when UploadRequestModel changes. The statement is not released in this method.
   */
  override fun getItemLiveById(id: Int): LiveData<UploadRequest?> {
    val _sql = "Select * from UploadRequestModel where job_id IN (?)"
    // One slot for the job id, bound once here before the statement is passed on.
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    _statement.bindLong(_argIndex, id.toLong())
    // The array names the tables whose writes trigger a recompute. false is createLiveData's
    // inTransaction flag, so the callable is not run inside a transaction.
    return database.invalidationTracker.createLiveData(arrayOf("UploadRequestModel"), false, UploadRequestQueryCallable(this, _statement))
  }

  /**
   * Uses the same LiveData arrangement as getItemLiveById, but matches folder_token and hands the
   * statement to UploadJobListCallable. The query is run by the returned LiveData, not here.
   */
  override fun getItemsLiveByToken(token: String?): LiveData<List<UploadRequest>> {
    val _sql = "SELECT * from UploadRequestModel where folder_token IN (?)"
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    // A null token binds NULL, and folder_token IN (NULL) matches no row, so the query the
    // LiveData runs finds nothing.
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, token)
    }
    // Recomputes are triggered by writes to UploadRequestModel only; writes to other tables do not
    // trigger them.
    return database.invalidationTracker.createLiveData(arrayOf("UploadRequestModel"), false, UploadJobListCallable(this, _statement))
  }

  /**
   * COUNT(folder_token) counts the non-NULL folder_token values among matching rows. With three
   * rows holding "a", countByToken("a") is 3, and countByToken(null) is 0 because IN (NULL)
   * matches nothing.
   */
  override fun countByToken(token: String?): Int {
    val _sql = "SELECT COUNT(folder_token) FROM UploadRequestModel where folder_token IN (?)"
    // One slot for the token.
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, token)
    }
    database.assertNotSuspendingTransaction()
    // No column lookup by name is needed, because the result has a single column that is read by
    // position below.
    val _query = query(database, _statement, false)
    try {
      val _result: Int
      // A COUNT without GROUP BY returns exactly one row, so moveToFirst is true in practice; the
      // 0 in the else branch covers a cursor with no row.
      if (_query.moveToFirst()) {
        val _tmpCount: Int
        // Column 0 is the COUNT value, the only column in the result.
        _tmpCount = _query.getInt(0)
        _result = _tmpCount
      } else {
        _result = 0
      }
      return _result
    } finally {
      _query.close()
      // Released after the cursor is closed, as in the row-mapping readers.
      _statement.release()
    }
  }

  /**
   * The token is matched against client_id, not folder_token. Returns the first matching row as an
   * UploadRequest, or null; with no ORDER BY, which of several matches comes first is not fixed by
   * the SQL.
   */
  override fun getItemByToken(token: String?): UploadRequest? {
    val _sql = "Select * from UploadRequestModel where client_id IN (?)"
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    // A null token binds NULL, and client_id IN (NULL) matches no row, so the method then returns
    // null.
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, token)
    }
    database.assertNotSuspendingTransaction()
    val _query = query(database, _statement, false)
    try {
      // The lookups come before moveToFirst, so a missing column throws even when no row matches.
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // Declared without a value and assigned in exactly one of the two branches below.
      val _result: UploadRequest?
      if (_query.moveToFirst()) {
        val _tmpJobId: Int
        // Taken from the first row only.
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        // The parse result, possibly null, becomes lastKnownError.
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        // Nonzero means true and 0 means false.
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // This ten-column all-NULL test decides whether any link is built at all.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // This nine-column test, which leaves out pre_signed_url, decides whether the link gets
          // a policy.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // setUrl is called on both paths below, with null when pre_signed_url is NULL.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // The same three-column rule as in the other readers.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // Filled field by field from the temporaries read out of the first row.
        _result = UploadRequest()
        _result.jobId = _tmpJobId
        _result.clientId = _tmpClientId
        _result.folderToken = _tmpFolderToken
        _result.displayName = _tmpDisplayName
        _result.uploadUrl = _tmpUploadUrl
        _result.status = _tmpStatus
        _result.lastKnownError = _tmpLastKnownError
        _result.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _result.sizeOfUpload = _tmpSizeOfUpload
        _result.uploadType = _tmpUploadType
        _result.thumbnailImageUrl = _tmpThumbnailImageUrl
        _result.title = _tmpTitle
        _result.description = _tmpDescription
        _result.mediaServiceImageToken = _tmpMediaServiceImageToken
        _result.progress = _tmpProgress
        _result.requireApproval = _tmpRequireApproval
        _result.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _result.preSignedUrl = _tmpPreSignedUrl
        _result.postResponse = _tmpPostResponse
      } else {
        // No row had this client_id.
        _result = null
      }
      return _result
    } finally {
      _query.close()
      _statement.release()
    }
  }

  /**
   * Returns rows in the given folder whose require_approval compares equal to '0'. Because the
   * reader maps a stored 0 to false, each returned item carries requireApproval false.
   */
  override fun getChildrenByToken(token: String?): ArrayList<UploadRequest> {
    val _sql = "SELECT * FROM UploadRequestModel WHERE folder_token=? AND require_approval='0'"
    // One slot, for the folder token.
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    // With a null token, folder_token=NULL is never true, so the list comes back empty.
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, token)
    }
    database.assertNotSuspendingTransaction()
    val _query = query(database, _statement, false)
    try {
      // The column lookups are the same as in the other full-row readers.
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // Sized to the number of rows that passed both conditions.
      val _result = ArrayList<UploadRequest>(_query.getCount())
      while (_query.moveToNext()) {
        val _item: UploadRequest
        val _tmpJobId: Int
        // job_id is read without a NULL test.
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        // The error JSON is parsed for every matching row.
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        // The media column is parsed the same way, from its text or from null.
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        // A matched row holds 0 here, so this is false for every item this query returns.
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // The link stays null only when all ten of its columns are NULL.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // The policy test ignores pre_signed_url, so a link with only a url gets null fields.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // The link is created after its policy so it can receive it through setFields.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // A PostResponse is built as soon as any of its three columns is non-NULL.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // A new entity per row, filled from that row's temporaries.
        _item = UploadRequest()
        _item.jobId = _tmpJobId
        _item.clientId = _tmpClientId
        _item.folderToken = _tmpFolderToken
        _item.displayName = _tmpDisplayName
        _item.uploadUrl = _tmpUploadUrl
        _item.status = _tmpStatus
        _item.lastKnownError = _tmpLastKnownError
        _item.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _item.sizeOfUpload = _tmpSizeOfUpload
        _item.uploadType = _tmpUploadType
        _item.thumbnailImageUrl = _tmpThumbnailImageUrl
        _item.title = _tmpTitle
        _item.description = _tmpDescription
        _item.mediaServiceImageToken = _tmpMediaServiceImageToken
        _item.progress = _tmpProgress
        _item.requireApproval = _tmpRequireApproval
        _item.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _item.preSignedUrl = _tmpPreSignedUrl
        _item.postResponse = _tmpPostResponse
        _result.add(_item)
      }
      // The list is in cursor order, since the SQL has no ORDER BY.
      return _result
    } finally {
      _query.close()
      // The query goes back to Room's pool after the cursor is closed.
      _statement.release()
    }
  }

  /**
   * Uses the same two conditions as getChildrenByToken: folder_token equal to the token and
   * require_approval equal to '0'. The extra space in the SQL changes nothing, so both methods
   * select the same rows.
   */
  override fun getItemsByFolder(
    token: String?,
  ): ArrayList<UploadRequest> {
    // Kept as one string literal; the doubled space inside it has no effect on how SQLite parses
    // it.
    val _sql =
        "SELECT * FROM UploadRequestModel WHERE folder_token = ?  AND require_approval = '0'"
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    // A null token gives an empty result, as folder_token = NULL is never true.
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, token)
    }
    database.assertNotSuspendingTransaction()
    val _query = query(database, _statement, false)
    try {
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // Sized to the number of matching rows.
      val _result = ArrayList<UploadRequest>(_query.getCount())
      while (_query.moveToNext()) {
        val _item: UploadRequest
        val _tmpJobId: Int
        // The first value read from each row.
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        // The parsed error, or whatever the parser returns for null, becomes lastKnownError.
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        // The media token is rebuilt from its JSON text.
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        // false for every row matched by this query, since those rows hold 0.
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // A link object appears only when at least one of the ten link columns is non-NULL.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // The policy is decided separately from pre_signed_url.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // Filled with the url, or null, and then the policy.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // All three columns must be NULL for postResponse to stay null.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // A fresh entity receives every mapped value.
        _item = UploadRequest()
        _item.jobId = _tmpJobId
        _item.clientId = _tmpClientId
        _item.folderToken = _tmpFolderToken
        _item.displayName = _tmpDisplayName
        _item.uploadUrl = _tmpUploadUrl
        _item.status = _tmpStatus
        _item.lastKnownError = _tmpLastKnownError
        _item.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _item.sizeOfUpload = _tmpSizeOfUpload
        _item.uploadType = _tmpUploadType
        _item.thumbnailImageUrl = _tmpThumbnailImageUrl
        _item.title = _tmpTitle
        _item.description = _tmpDescription
        _item.mediaServiceImageToken = _tmpMediaServiceImageToken
        _item.progress = _tmpProgress
        _item.requireApproval = _tmpRequireApproval
        _item.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _item.preSignedUrl = _tmpPreSignedUrl
        _item.postResponse = _tmpPostResponse
        _result.add(_item)
      }
      // Returned only after every row is mapped; the finally runs before the caller sees the list.
      return _result
    } finally {
      _query.close()
      // Released after close, returning the query to Room's pool.
      _statement.release()
    }
  }

  /**
   * In SQL, AND binds tighter than OR. A row matches if it has this folder_token and either status
   * 'created', or status 'pending' with an upload_type of 'picture' or 'video'. The parentheses keep
   * both branches within this folder.
   */
  override fun getTokensByFolder(
    token: String?,
  ): ArrayList<UploadRequest> {
    // Example for token "f": a 'created' row of any upload_type in folder "f" matches; a 'pending'
    // row there matches only if its upload_type is 'picture' or 'video'; a 'pending' 'document'
    // row, or any row in folder "g", does not match.
    val _sql =
        "Select * from UploadRequestModel where folder_token IN (?) AND (status = 'created' OR status ='pending' AND (upload_type = 'picture' OR upload_type = 'video'))"
    // One slot, because only the folder token is a placeholder; the status and type values are
    // literals in the SQL.
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    // A null token binds NULL, which matches no folder_token, so no row is returned.
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, token)
    }
    database.assertNotSuspendingTransaction()
    val _query = query(database, _statement, false)
    try {
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // Sized to the rows that passed the folder, status and type tests.
      val _result = ArrayList<UploadRequest>(_query.getCount())
      while (_query.moveToNext()) {
        val _item: UploadRequest
        val _tmpJobId: Int
        // job_id is read as an Int, with no NULL test.
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        // The error column goes through the same JSON parser as in the other readers.
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        // The media column is parsed from its text or from null.
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        // Nonzero becomes true; this query puts no condition on require_approval, so both values
        // can appear.
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // A null link only when all ten link columns are NULL.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // A null policy when all nine policy columns are NULL, whatever pre_signed_url holds.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // The link is built with its url, possibly null, and then given the policy.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // Built if any of location, bucket or key is non-NULL.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // One new entity per matched row.
        _item = UploadRequest()
        _item.jobId = _tmpJobId
        _item.clientId = _tmpClientId
        _item.folderToken = _tmpFolderToken
        _item.displayName = _tmpDisplayName
        _item.uploadUrl = _tmpUploadUrl
        _item.status = _tmpStatus
        _item.lastKnownError = _tmpLastKnownError
        _item.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _item.sizeOfUpload = _tmpSizeOfUpload
        _item.uploadType = _tmpUploadType
        _item.thumbnailImageUrl = _tmpThumbnailImageUrl
        _item.title = _tmpTitle
        _item.description = _tmpDescription
        _item.mediaServiceImageToken = _tmpMediaServiceImageToken
        _item.progress = _tmpProgress
        _item.requireApproval = _tmpRequireApproval
        _item.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _item.preSignedUrl = _tmpPreSignedUrl
        _item.postResponse = _tmpPostResponse
        _result.add(_item)
      }
      // The rows come back in cursor order.
      return _result
    } finally {
      _query.close()
      // The query is returned to Room's pool once the cursor is closed.
      _statement.release()
    }
  }

  /**
   * Builds and binds the folder query, then passes the unrun statement, the database and the table
   * name UploadRequestModel to UploadRequestCursorConverter. No cursor is opened here and the
   * statement is not released, so it travels on with the returned object.
   */
  override fun getFolderSummaryByToken(token: String?): UploadRequestCursorConverter {
    val _sql = "Select * from UploadRequestModel where folder_token IN (?)"
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    // A null token binds NULL, and folder_token IN (NULL) selects no rows whenever the query is
    // run.
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, token)
    }
    return UploadRequestCursorConverter(_statement, database, arrayOf("UploadRequestModel"))
  }

  /**
   * Matches folder_token against any entry of tokens, with one placeholder per entry. For ["a",
   * null, "b"] the SQL ends IN (?,?,?) with "a" at index 1, NULL at 2 and "b" at 3. The NULL
   * matches nothing, and a row appears once even if its token is listed twice.
   */
  override fun getItemsByTokens(tokens: ArrayList<String?>): ArrayList<UploadRequest> {
    val _stringBuilder = StringBuilder()
    // The opening parenthesis is written here and the closing one after the placeholders.
    _stringBuilder.append("Select * from UploadRequestModel where folder_token IN (")
    val _inputSize = tokens.size
    // StringUtil.a writes _inputSize placeholders into the builder. Its count must equal the number of
    // values bound below, or the statement's argument count will not match.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    // The leading 0 counts the fixed placeholders before the list, of which this SQL has none, so
    // the total equals the list size.
    val _argCount = 0 + _inputSize
    // The slot count matches the placeholders written above; with three tokens, both are 3.
    val _statement = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex = 1
    // Bound in list order, with _argIndex advancing after each entry, so entry k lands at index k
    // + 1.
    for (_item in tokens) {
      if (_item == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // Checked only after all tokens have been bound.
    database.assertNotSuspendingTransaction()
    val _query = query(database, _statement, false)
    try {
      val _cursorIndexOfJobId = getColumnIndexOrThrow(_query, "job_id")
      val _cursorIndexOfClientId = getColumnIndexOrThrow(_query, "client_id")
      val _cursorIndexOfFolderToken = getColumnIndexOrThrow(_query, "folder_token")
      val _cursorIndexOfDisplayName = getColumnIndexOrThrow(_query, "display_name")
      val _cursorIndexOfUploadUrl = getColumnIndexOrThrow(_query, "upload_url")
      val _cursorIndexOfStatus = getColumnIndexOrThrow(_query, "status")
      val _cursorIndexOfLastKnownError = getColumnIndexOrThrow(_query, "last_known_error")
      val _cursorIndexOfLastUpdatedTimestamp = getColumnIndexOrThrow(_query, "last_updated_timestamp")
      val _cursorIndexOfSizeOfUpload = getColumnIndexOrThrow(_query, "size_of_upload")
      val _cursorIndexOfUploadType = getColumnIndexOrThrow(_query, "upload_type")
      val _cursorIndexOfThumbnailImageUrl = getColumnIndexOrThrow(_query, "thumbnail_image_url")
      val _cursorIndexOfTitle = getColumnIndexOrThrow(_query, "title")
      val _cursorIndexOfDescription = getColumnIndexOrThrow(_query, "description")
      val _cursorIndexOfMediaServiceImageToken = getColumnIndexOrThrow(_query, "media_service_image_token")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_query, "upload_progress")
      val _cursorIndexOfRequireApproval = getColumnIndexOrThrow(_query, "require_approval")
      val _cursorIndexOfForceUploadingOverCellular = getColumnIndexOrThrow(_query, "force_upload_cellular")
      val _cursorIndexOfUrl = getColumnIndexOrThrow(_query, "pre_signed_url")
      val _cursorIndexOfAcl = getColumnIndexOrThrow(_query, "acl")
      val _cursorIndexOfExpires = getColumnIndexOrThrow(_query, "Expires")
      val _cursorIndexOfKey1 = getColumnIndexOrThrow(_query, "key")
      val _cursorIndexOfPolicy = getColumnIndexOrThrow(_query, "policy")
      val _cursorIndexOfSuccessActionStatus = getColumnIndexOrThrow(_query, "success_action_status")
      val _cursorIndexOfXAmzAlgorithm = getColumnIndexOrThrow(_query, "x_amz_algorithm")
      val _cursorIndexOfXAmzCredential = getColumnIndexOrThrow(_query, "x_amz_credential")
      val _cursorIndexOfXAmzDate = getColumnIndexOrThrow(_query, "x_amz_date")
      val _cursorIndexOfXAmzSignature = getColumnIndexOrThrow(_query, "x_amz_signature")
      val _cursorIndexOfLocation = getColumnIndexOrThrow(_query, "post_response_location")
      val _cursorIndexOfBucket = getColumnIndexOrThrow(_query, "post_response_bucket")
      val _cursorIndexOfKey2 = getColumnIndexOrThrow(_query, "post_response_key")
      // Sized to the rows that match any of the tokens.
      val _result = ArrayList<UploadRequest>(_query.getCount())
      while (_query.moveToNext()) {
        // Named _model here, but the mapping that follows matches the other readers field for
        // field.
        val _model: UploadRequest
        val _tmpJobId: Int
        _tmpJobId = _query.getInt(_cursorIndexOfJobId)
        val _tmpClientId: String?
        if (_query.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null
        } else {
          _tmpClientId = _query.getString(_cursorIndexOfClientId)
        }
        val _tmpFolderToken: String?
        if (_query.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null
        } else {
          _tmpFolderToken = _query.getString(_cursorIndexOfFolderToken)
        }
        val _tmpDisplayName: String?
        if (_query.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null
        } else {
          _tmpDisplayName = _query.getString(_cursorIndexOfDisplayName)
        }
        val _tmpUploadUrl: String?
        if (_query.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null
        } else {
          _tmpUploadUrl = _query.getString(_cursorIndexOfUploadUrl)
        }
        val _tmpStatus: String?
        if (_query.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _query.getString(_cursorIndexOfStatus)
        }
        val _tmpLastKnownError: ErrorResponse?
        val _tmpLastKnownErrorJson: String?
        if (_query.isNull(_cursorIndexOfLastKnownError)) {
          _tmpLastKnownErrorJson = null
        } else {
          _tmpLastKnownErrorJson = _query.getString(_cursorIndexOfLastKnownError)
        }
        // The parsed error, from text or null, becomes lastKnownError.
        _tmpLastKnownError = JsonUtils.parseJsonErrorResponse(_tmpLastKnownErrorJson)
        val _tmpLastUpdatedTimestamp: Long
        _tmpLastUpdatedTimestamp = _query.getLong(_cursorIndexOfLastUpdatedTimestamp)
        val _tmpSizeOfUpload: Long
        _tmpSizeOfUpload = _query.getLong(_cursorIndexOfSizeOfUpload)
        val _tmpUploadType: String?
        if (_query.isNull(_cursorIndexOfUploadType)) {
          _tmpUploadType = null
        } else {
          _tmpUploadType = _query.getString(_cursorIndexOfUploadType)
        }
        val _tmpThumbnailImageUrl: String?
        if (_query.isNull(_cursorIndexOfThumbnailImageUrl)) {
          _tmpThumbnailImageUrl = null
        } else {
          _tmpThumbnailImageUrl = _query.getString(_cursorIndexOfThumbnailImageUrl)
        }
        val _tmpTitle: String?
        if (_query.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _query.getString(_cursorIndexOfTitle)
        }
        val _tmpDescription: String?
        if (_query.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _query.getString(_cursorIndexOfDescription)
        }
        val _tmpMediaServiceImageToken: UploadItem?
        val _tmpMediaServiceImageTokenJson: String?
        if (_query.isNull(_cursorIndexOfMediaServiceImageToken)) {
          _tmpMediaServiceImageTokenJson = null
        } else {
          _tmpMediaServiceImageTokenJson = _query.getString(_cursorIndexOfMediaServiceImageToken)
        }
        // The media token is rebuilt from its JSON text.
        _tmpMediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmpMediaServiceImageTokenJson)
        val _tmpProgress: String?
        if (_query.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null
        } else {
          _tmpProgress = _query.getString(_cursorIndexOfProgress)
        }
        val _tmpRequireApproval: Boolean
        val _tmpRequireApprovalValue: Int
        _tmpRequireApprovalValue = _query.getInt(_cursorIndexOfRequireApproval)
        // A stored 0 gives false and any other value gives true.
        _tmpRequireApproval = _tmpRequireApprovalValue != 0
        val _tmpForceUploadingOverCellular: Boolean
        val _tmpForceUploadingValue: Int
        _tmpForceUploadingValue = _query.getInt(_cursorIndexOfForceUploadingOverCellular)
        _tmpForceUploadingOverCellular = _tmpForceUploadingValue != 0
        // The link is null only when all ten link columns are NULL.
        val _tmpPreSignedUrl: ExpiringLink?
        if (_query.isNull(_cursorIndexOfUrl) && _query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
          _tmpPreSignedUrl = null
        } else {
          // The policy is null when all nine policy columns are NULL, even if the url is set.
          val _tmpFields: UploadPolicy?
          if (_query.isNull(_cursorIndexOfAcl) && _query.isNull(_cursorIndexOfExpires) && _query.isNull(_cursorIndexOfKey1) && _query.isNull(_cursorIndexOfPolicy) && _query.isNull(_cursorIndexOfSuccessActionStatus) && _query.isNull(_cursorIndexOfXAmzAlgorithm) && _query.isNull(_cursorIndexOfXAmzCredential) && _query.isNull(_cursorIndexOfXAmzDate) && _query.isNull(_cursorIndexOfXAmzSignature)) {
            _tmpFields = null
          } else {
            _tmpFields = UploadPolicy()
            if (_query.isNull(_cursorIndexOfAcl)) {
              _tmpFields.setAcl(null)
            } else {
              _tmpFields.setAcl(_query.getString(_cursorIndexOfAcl))
            }
            if (_query.isNull(_cursorIndexOfExpires)) {
              _tmpFields.setExpires(null)
            } else {
              _tmpFields.setExpires(_query.getString(_cursorIndexOfExpires))
            }
            if (_query.isNull(_cursorIndexOfKey1)) {
              _tmpFields.setKey(null)
            } else {
              _tmpFields.setKey(_query.getString(_cursorIndexOfKey1))
            }
            if (_query.isNull(_cursorIndexOfPolicy)) {
              _tmpFields.setPolicy(null)
            } else {
              _tmpFields.setPolicy(_query.getString(_cursorIndexOfPolicy))
            }
            if (_query.isNull(_cursorIndexOfSuccessActionStatus)) {
              _tmpFields.setSuccessActionStatus(null)
            } else {
              _tmpFields.setSuccessActionStatus(_query.getString(_cursorIndexOfSuccessActionStatus))
            }
            if (_query.isNull(_cursorIndexOfXAmzAlgorithm)) {
              _tmpFields.setXAmzAlgorithm(null)
            } else {
              _tmpFields.setXAmzAlgorithm(_query.getString(_cursorIndexOfXAmzAlgorithm))
            }
            if (_query.isNull(_cursorIndexOfXAmzCredential)) {
              _tmpFields.setXAmzCredential(null)
            } else {
              _tmpFields.setXAmzCredential(_query.getString(_cursorIndexOfXAmzCredential))
            }
            if (_query.isNull(_cursorIndexOfXAmzDate)) {
              _tmpFields.setXAmzDate(null)
            } else {
              _tmpFields.setXAmzDate(_query.getString(_cursorIndexOfXAmzDate))
            }
            if (_query.isNull(_cursorIndexOfXAmzSignature)) {
              _tmpFields.setXAmzSignature(null)
            } else {
              _tmpFields.setXAmzSignature(_query.getString(_cursorIndexOfXAmzSignature))
            }
          }
          // Receives the url, or null, and then the policy built above.
          _tmpPreSignedUrl = ExpiringLink()
          if (_query.isNull(_cursorIndexOfUrl)) {
            _tmpPreSignedUrl.setUrl(null)
          } else {
            _tmpPreSignedUrl.setUrl(_query.getString(_cursorIndexOfUrl))
          }
          _tmpPreSignedUrl.setFields(_tmpFields)
        }
        // postResponse is null only when location, bucket and key are all NULL.
        val _tmpPostResponse: PostResponse?
        if (_query.isNull(_cursorIndexOfLocation) && _query.isNull(_cursorIndexOfBucket) && _query.isNull(_cursorIndexOfKey2)) {
          _tmpPostResponse = null
        } else {
          _tmpPostResponse = PostResponse()
          if (_query.isNull(_cursorIndexOfLocation)) {
            _tmpPostResponse.setLocation(null)
          } else {
            _tmpPostResponse.setLocation(_query.getString(_cursorIndexOfLocation))
          }
          if (_query.isNull(_cursorIndexOfBucket)) {
            _tmpPostResponse.setBucket(null)
          } else {
            _tmpPostResponse.setBucket(_query.getString(_cursorIndexOfBucket))
          }
          if (_query.isNull(_cursorIndexOfKey2)) {
            _tmpPostResponse.setKey(null)
          } else {
            _tmpPostResponse.setKey(_query.getString(_cursorIndexOfKey2))
          }
        }
        // A new entity per row, filled from the temporaries.
        _model = UploadRequest()
        _model.jobId = _tmpJobId
        _model.clientId = _tmpClientId
        _model.folderToken = _tmpFolderToken
        _model.displayName = _tmpDisplayName
        _model.uploadUrl = _tmpUploadUrl
        _model.status = _tmpStatus
        _model.lastKnownError = _tmpLastKnownError
        _model.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp
        _model.sizeOfUpload = _tmpSizeOfUpload
        _model.uploadType = _tmpUploadType
        _model.thumbnailImageUrl = _tmpThumbnailImageUrl
        _model.title = _tmpTitle
        _model.description = _tmpDescription
        _model.mediaServiceImageToken = _tmpMediaServiceImageToken
        _model.progress = _tmpProgress
        _model.requireApproval = _tmpRequireApproval
        _model.forceUploadingOverCellular = _tmpForceUploadingOverCellular
        _model.preSignedUrl = _tmpPreSignedUrl
        _model.postResponse = _tmpPostResponse
        // Appended in cursor order; rows from different tokens are not grouped or sorted.
        _result.add(_model)
      }
      // Returned from inside try, after all rows are mapped.
      return _result
    } finally {
      _query.close()
      // Returns the query, whose slot count depended on the list size, to Room's pool after the
      // cursor is closed.
      _statement.release()
    }
  }
}
