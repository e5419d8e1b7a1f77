/*
 * Stores and loads Wrap objects as rows of the SQLite table rolls, using Room's low-level
 * statement classes. Two query methods select rows, one by a substring match on
 * preview_session_token and one by source_folder_token. Both then copy every column into a new
 * Wrap, decoding JSON and list columns through Gson and JsonUtils. RollInsertionAdapter does the
 * reverse, binding each Wrap field to a numbered parameter. Each write runs between
 * beginTransaction and endTransaction, so a throw before setTransactionSuccessful rolls it back.
 * The column names, the read conversions and the bind positions form one contract that the readers
 * and the writer must keep in step.
 */
package app.data.dao

import android.database.Cursor
import com.tallatia.tallatia.app.data.models.EmailAlias
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.ContactEntry
import com.tallatia.tallatia.mystuff.data.Contributor
import com.google.gson.Gson
import app.data.convert.JsonUtils
import logging.Logger2
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Implements the MemberDao3 operations by hand for the rolls table. Every method runs
 * synchronously on the calling thread. Each one first calls assertNotSuspendingTransaction, which
 * Room uses to reject blocking calls made inside a coroutine transaction.
 */
class RollDaoImpl(val database: RoomDatabase) : MemberDao3()
{
	/**
	 * Built once per DAO and reused by insertMembers. Room's insertion adapter compiles its INSERT
	 * statement once and keeps it between calls.
	 */
	val insertionAdapter = RollInsertionAdapter(database)
	/**
	 * Used by insertMember. It deletes rows whose token equals the entity's token, using the SQL
	 * from RollDeletionAdapter.createQuery.
	 */
	val deletionAdapter = RollDeletionAdapter(database)
	/** Clears the rolls table */
	val deleteAllStatement = DeleteAllRollsStatement(database)
	
	/**
	 * A SharedSQLiteStatement compiles its SQL once and hands the same statement out through
	 * acquire. Each acquire must therefore be matched by a release, which countMembers does in its
	 * finally block.
	 */
	class DeleteAllRollsStatement(database: RoomDatabase) : SharedSQLiteStatement(database)
	{
		override fun createQuery(): String = "DELETE from rolls"
	}
	
	/**
	 * Runs the delete-all statement rather than a COUNT query. It returns the number of rows that
	 * executeUpdateDelete reports as removed. For example, with 12 rows in rolls it returns 12 and
	 * leaves the table empty, and a second call returns 0.
	 */
	override fun countMembers(): Int
	{
		// Checked before anything else, so a call from the wrong context throws before the
		// statement is acquired or a transaction is opened.
		database.assertNotSuspendingTransaction()
		val sharedStatement = deleteAllStatement
		// The statement is acquired outside the try block. If acquire throws, the finally block
		// never runs, so nothing is released or ended that was never started.
		val statement = sharedStatement.acquire()
		// Begun after acquiring the statement and closed in finally. If executeUpdateDelete
		// throws, setTransactionSuccessful is skipped and endTransaction rolls the delete back.
		database.beginTransaction()
		try
		{
			// executeUpdateDelete returns the count of affected rows. That count becomes the
			// method's result once the transaction is marked successful.
			val result = statement.executeUpdateDelete()
			database.setTransactionSuccessful()
			return result
		}
		finally
		{
			// The transaction is ended before the statement is released, in the reverse order of
			// how they were taken. Both steps sit in finally, so the shared statement goes back to
			// the pool even when the delete fails.
			database.endTransaction()
			sharedStatement.release(statement)
		}
	}
	
	/**
	 * Hands the member to deletionAdapter.handle, so this call removes the row whose token matches
	 * member.token. It does not add a row. The transaction makes the delete all-or-nothing.
	 */
	override fun insertMember(member: Wrap) = with(database) {
		// Same guard as in countMembers. It must run before beginTransaction so a rejected call
		// leaves no open transaction.
		assertNotSuspendingTransaction()
		// If handle throws, setTransactionSuccessful is never reached, so endTransaction in
		// finally rolls the deletion back.
		beginTransaction()
		try
		{ deletionAdapter.handle(member); setTransactionSuccessful() }
		finally
		{ endTransaction() }
	}
	
	/**
	 * Returns every row whose preview_session_token contains the argument as a substring, fully
	 * mapped to Wrap objects. The list is empty when nothing matches.
	 */
	override fun findByToken(token: String?): ArrayList<Wrap>
	{
		val rollStringBuffer = StringBuffer()
		rollStringBuffer.append("SELECT *")
		rollStringBuffer.append(" FROM")
		rollStringBuffer.append(" (")
		rollStringBuffer.append(" SELECT *")
		rollStringBuffer.append(" FROM rolls WHERE")
		// The pattern is built in SQL by concatenating wildcards around the bound value, so the
		// caller passes the bare token. Under standard SQL, a NULL argument makes the whole
		// pattern NULL, and LIKE then matches no row. SQLite's LIKE is case-insensitive for ASCII
		// letters. Any % or _ inside the token act as wildcards too.
		rollStringBuffer.append(" preview_session_token LIKE '%' || ? || '%'")
		rollStringBuffer.append(" )")
		// Takes a RoomSQLiteQuery from Room's pool with room for one argument. It is handed back
		// by _statement.release() in the finally block.
		val _statement = RoomSQLiteQuery.acquire(rollStringBuffer.toString(), 1)
		var _argIndex = 1
		// The single placeholder is at position 1. Binding by position means the SQL text above
		// must keep exactly one ? before this bind.
		if (token == null) _statement.bindNull(_argIndex) else _statement.bindString(_argIndex, token)
		database.assertNotSuspendingTransaction()
		// Runs the query outside any transaction. The false flag asks Room not to copy the cursor.
		// The cursor must be closed in finally to free the underlying window.
		val cursor: Cursor = query(database, _statement, false, null)
		try
		{
			// getColumnIndexOrThrow throws when a column name is absent from the result. A renamed
			// or dropped column therefore fails the whole query before any row is read, not
			// silently per field.
			val subTitleIndex = getColumnIndexOrThrow(cursor, "sub_title")
			val rollStatusIndex = getColumnIndexOrThrow(cursor, "roll_status")
			val authoredRollTypeIndex = getColumnIndexOrThrow(cursor, "authored_roll_type")
			val authorTokenIndex = getColumnIndexOrThrow(cursor, "author_token")
			val sourceFolderTokenIndex = getColumnIndexOrThrow(cursor, "source_folder_token")
			val myStuffDisplayTokenIndex = getColumnIndexOrThrow(cursor, "my_stuff_display_token")
			val rootContentSectionTokenIndex = getColumnIndexOrThrow(cursor, "root_content_section_token")
			val authorIndex = getColumnIndexOrThrow(cursor, "author")
			val authoredRollUrlIndex = getColumnIndexOrThrow(cursor, "authored_roll_url")
			val domainIndex = getColumnIndexOrThrow(cursor, "domain")
			val idIndex = getColumnIndexOrThrow(cursor, "id")
			val storageIndex = getColumnIndexOrThrow(cursor, "storage")
			val isProtectedIndex = getColumnIndexOrThrow(cursor, "is_protected")
			val cloneDataIndex = getColumnIndexOrThrow(cursor, "clone_data")
			val tokenIndex = getColumnIndexOrThrow(cursor, "token")
			val updatedAtIndex = getColumnIndexOrThrow(cursor, "updated_at")
			val createAtIndex = getColumnIndexOrThrow(cursor, "create_at")
			val nameIndex = getColumnIndexOrThrow(cursor, "name")
			val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
			val folderTokenIndex = getColumnIndexOrThrow(cursor, "folder_token")
			val sourceIndex = getColumnIndexOrThrow(cursor, "source")
			val locationLabelIndex = getColumnIndexOrThrow(cursor, "location_label")
			val imageInfoTokenIndex = getColumnIndexOrThrow(cursor, "image_info_token")
			val videoEmbeddedUrlIndex = getColumnIndexOrThrow(cursor, "video_embedded_url")
			val inTrashIndex = getColumnIndexOrThrow(cursor, "in_trash")
			val visualCompletionStatusIndex = getColumnIndexOrThrow(cursor, "visual_completion_status")
			val loadingMessageIndex = getColumnIndexOrThrow(cursor, "loading_message")
			val reactionsIndex = getColumnIndexOrThrow(cursor, "reactions")
			val dataStorageUsedIndex = getColumnIndexOrThrow(cursor, "data_storage_used")
			val previewSessionTokenIndex = getColumnIndexOrThrow(cursor, "preview_session_token")
			val landingPageUrlIndex = getColumnIndexOrThrow(cursor, "landing_page_url")
			val videoInfoIndex = getColumnIndexOrThrow(cursor, "video_info")
			val itemCommentCountIndex = getColumnIndexOrThrow(cursor, "item_comment_count")
			val permissionIndex = getColumnIndexOrThrow(cursor, "permission")
			val nthSaveIndex = getColumnIndexOrThrow(cursor, "nth_save")
			val nthSaveGamedIndex = getColumnIndexOrThrow(cursor, "nth_save_gamed")
			val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")
			val creatorTokenIndex = getColumnIndexOrThrow(cursor, "creator_token")
			val tagsIndex = getColumnIndexOrThrow(cursor, "tags")
			val articleStatusIndex = getColumnIndexOrThrow(cursor, "article_status")
			val systemUpdatedAtIndex = getColumnIndexOrThrow(cursor, "system_updated_at")
			val localLinkUrlIndex = getColumnIndexOrThrow(cursor, "local_link_url")
			val itemTypeIndex = getColumnIndexOrThrow(cursor, "item_type")
			val randomIntIndex = getColumnIndexOrThrow(cursor, "random_int")
			val offlineDirectIndex = getColumnIndexOrThrow(cursor, "offline_direct")
			val deviceItemTokenIndex = getColumnIndexOrThrow(cursor, "device_item_token")
			val offlineStatusIndex = getColumnIndexOrThrow(cursor, "offline_status")
			val offlineLastSyncIndex = getColumnIndexOrThrow(cursor, "offline_last_sync")
			val offlineStorageUsedIndex = getColumnIndexOrThrow(cursor, "offline_storage_used")
			val offlineErrorIndex = getColumnIndexOrThrow(cursor, "offline_error")
			// The five creator_info_* columns are the flattened fields of one Contributor. They
			// are written as positions 51 to 55 by RollInsertionAdapter.bind.
			val creatorUserNameIndex = getColumnIndexOrThrow(cursor, "creator_info_user_name")
			val creatorThumbUrlIndex = getColumnIndexOrThrow(cursor, "creator_info_thumb_url")
			val creatorAvatarTokenIndex = getColumnIndexOrThrow(cursor, "creator_info_avatar_token")
			val creatorUpdaterTokenIndex = getColumnIndexOrThrow(cursor, "creator_info_updater_token")
			val creatorLocalThumbUrlIndex = getColumnIndexOrThrow(cursor, "creator_info_local_thumb_url")
			// cursor.count is only an initial capacity. The loop still adds one Wrap per row it
			// visits.
			val result = ArrayList<Wrap>(cursor.count)
			// moveToNext starts before the first row and returns false after the last, so an empty
			// result skips the loop and returns an empty list.
			while (cursor.moveToNext())
			{
				// The embedded creator info is only created when at least one of its columns is set
				val creatorInfo = if (cursor.isNull(creatorUserNameIndex) && cursor.isNull(creatorThumbUrlIndex)
					&& cursor.isNull(creatorAvatarTokenIndex) && cursor.isNull(creatorUpdaterTokenIndex)
					&& cursor.isNull(creatorLocalThumbUrlIndex))
					// If all five columns are NULL the row gets no Contributor. A Contributor
					// whose five fields are all null is written as five NULLs by bind, so it comes
					// back from this method as null, not as an empty object.
					null else Contributor().apply {
					username = if (cursor.isNull(creatorUserNameIndex)) null else cursor.getString(creatorUserNameIndex)
					avatarThumbUrl = if (cursor.isNull(creatorThumbUrlIndex)) null else cursor.getString(creatorThumbUrlIndex)
					// The creator_info_avatar_token column is read into creatorToken. This matches
					// bind, which writes creatorToken to that column at position 53.
					creatorToken = if (cursor.isNull(creatorAvatarTokenIndex)) null else cursor.getString(creatorAvatarTokenIndex)
					lastUpdaterToken = if (cursor.isNull(creatorUpdaterTokenIndex)) null else cursor.getString(creatorUpdaterTokenIndex)
					localThumbUrl = if (cursor.isNull(creatorLocalThumbUrlIndex)) null else cursor.getString(creatorLocalThumbUrlIndex)
				}
				val member = Wrap()
				member.subtitle = if (cursor.isNull(subTitleIndex)) null else cursor.getString(subTitleIndex)
				member.status = if (cursor.isNull(rollStatusIndex)) null else cursor.getString(rollStatusIndex)
				member.type = if (cursor.isNull(authoredRollTypeIndex)) null else cursor.getString(authoredRollTypeIndex)
				member.authorToken = if (cursor.isNull(authorTokenIndex)) null else cursor.getString(authorTokenIndex)
				member.sourceFolderToken = if (cursor.isNull(sourceFolderTokenIndex)) null else cursor.getString(sourceFolderTokenIndex)
				member.mystuffDisplayFolderToken = if (cursor.isNull(myStuffDisplayTokenIndex)) null else cursor.getString(myStuffDisplayTokenIndex)
				member.rootContentSectionToken = if (cursor.isNull(rootContentSectionTokenIndex)) null else cursor.getString(rootContentSectionTokenIndex)
				// The author column holds Gson JSON written from authorSafe in bind. It is read
				// back here into author.
				val authorJson = if (cursor.isNull(authorIndex)) null else cursor.getString(authorIndex)
				// Any exception from Gson, such as malformed JSON, is passed to Logger2.d and the
				// field becomes null. One bad column therefore does not abort the other rows.
				member.author = try
				{
					Gson().fromJson(authorJson, ContactEntry::class.java)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				member.url = if (cursor.isNull(authoredRollUrlIndex)) null else cursor.getString(authoredRollUrlIndex)
				member.domain = if (cursor.isNull(domainIndex)) null else cursor.getString(domainIndex)
				// The id column is read as text into rollId. The token column, not id, is the key
				// the deletion adapter matches on.
				member.rollId = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
				// Numeric and boolean columns are read without an isNull check. These Wrap fields
				// therefore take whatever the cursor returns for a stored NULL, rather than a null
				// value.
				member.totalDataStorageUsage = cursor.getDouble(storageIndex)
				// Booleans are stored as integers, and any non-zero value reads as true. For
				// example, stored 1 gives true, 0 gives false, and a stray 2 also gives true.
				member.protectedWrap = cursor.getInt(isProtectedIndex) != 0
				// Decoded exactly like the author column, into an EmailAlias. A Gson failure is
				// logged through Logger2.d and yields null.
				val cloneDataJson = if (cursor.isNull(cloneDataIndex)) null else cursor.getString(cloneDataIndex)
				member.cloneData = try
				{
					Gson().fromJson(cloneDataJson, EmailAlias::class.java)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				member.token = if (cursor.isNull(tokenIndex)) null else cursor.getString(tokenIndex)
				member.updatedAt = if (cursor.isNull(updatedAtIndex)) null else cursor.getString(updatedAtIndex)
				member.createdAt = if (cursor.isNull(createAtIndex)) null else cursor.getString(createAtIndex)
				member.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
				member.description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
				member.folderToken = if (cursor.isNull(folderTokenIndex)) null else cursor.getString(folderTokenIndex)
				// The source column is decoded by JsonUtils.parseJsonContentItem. It must stay the
				// inverse of JsonUtils.toJsonContentItem used at position 21 in bind.
				member.source = JsonUtils.parseJsonContentItem(if (cursor.isNull(sourceIndex)) null else cursor.getString(sourceIndex))
				member.locationLabel = if (cursor.isNull(locationLabelIndex)) null else cursor.getString(locationLabelIndex)
				member.imageInfoToken = if (cursor.isNull(imageInfoTokenIndex)) null else cursor.getString(imageInfoTokenIndex)
				member.videoEmbeddedUrl = if (cursor.isNull(videoEmbeddedUrlIndex)) null else cursor.getString(videoEmbeddedUrlIndex)
				member.inTrash = cursor.getInt(inTrashIndex) != 0
				member.visualCompletionStatus = if (cursor.isNull(visualCompletionStatusIndex)) null else cursor.getString(visualCompletionStatusIndex)
				member.loadingMessage = if (cursor.isNull(loadingMessageIndex)) null else cursor.getString(loadingMessageIndex)
				member.reactions = JsonUtils.parseJsonReactionSummary(if (cursor.isNull(reactionsIndex)) null else cursor.getString(reactionsIndex))
				member.dataStorageUsage = cursor.getDouble(dataStorageUsedIndex)
				// Read through JsonUtils.splitCommaList, the counterpart of joinWithCommas at
				// position 30. This stored text is also what findByToken's LIKE pattern searches.
				member.previewSessionTokens = JsonUtils.splitCommaList(if (cursor.isNull(previewSessionTokenIndex)) null else cursor.getString(previewSessionTokenIndex))
				member.landingPageUrl = if (cursor.isNull(landingPageUrlIndex)) null else cursor.getString(landingPageUrlIndex)
				member.videoInfo = JsonUtils.parseJsonVideoInfo(if (cursor.isNull(videoInfoIndex)) null else cursor.getString(videoInfoIndex))
				// Plain integer counters come straight from the cursor. bind writes them back with
				// toLong, so their values stay within Int range.
				member.itemCommentCount = cursor.getInt(itemCommentCountIndex)
				member.permission = if (cursor.isNull(permissionIndex)) null else cursor.getString(permissionIndex)
				member.saveNum = cursor.getInt(nthSaveIndex)
				member.nthSaveGamed = cursor.getInt(nthSaveGamedIndex) != 0
				member.isFavorite = cursor.getInt(isFavoriteIndex) != 0
				member.creatorToken = if (cursor.isNull(creatorTokenIndex)) null else cursor.getString(creatorTokenIndex)
				member.tags = JsonUtils.splitCommaList(if (cursor.isNull(tagsIndex)) null else cursor.getString(tagsIndex))
				member.articleStatus = if (cursor.isNull(articleStatusIndex)) null else cursor.getString(articleStatusIndex)
				member.systemUpdatedAt = if (cursor.isNull(systemUpdatedAtIndex)) null else cursor.getString(systemUpdatedAtIndex)
				member.localLinkUrl = if (cursor.isNull(localLinkUrlIndex)) null else cursor.getString(localLinkUrlIndex)
				// The column holds an integer code. JsonUtils.itemTypeAt turns it back into the
				// item type, so it must agree with JsonUtils.itemTypeOrMinusOne used at position
				// 43.
				member.itemType = JsonUtils.itemTypeAt(cursor.getInt(itemTypeIndex))
				member.randomInt = cursor.getInt(randomIntIndex)
				member.offlineDirect = cursor.getInt(offlineDirectIndex) != 0
				member.deviceItemToken = if (cursor.isNull(deviceItemTokenIndex)) null else cursor.getString(deviceItemTokenIndex)
				member.offlineStatus = if (cursor.isNull(offlineStatusIndex)) null else cursor.getString(offlineStatusIndex)
				// Both offline values are Long columns, bound as-is at positions 48 and 49. No Int
				// conversion is involved.
				member.offlineLastSync = cursor.getLong(offlineLastSyncIndex)
				member.offlineStorageUsed = cursor.getLong(offlineStorageUsedIndex)
				member.offlineError = JsonUtils.parseJsonErrorResponse(if (cursor.isNull(offlineErrorIndex)) null else cursor.getString(offlineErrorIndex))
				// The Contributor is built before the Wrap and attached last. A maintainer adding
				// a field must add it here and in findByTokens, with the same column and
				// conversion as in bind.
				member.creatorInfo = creatorInfo
				result.add(member)
			}
			return result
		}
		finally
		{
			// The cursor is closed before the pooled query is released. Both calls are in finally,
			// so they also run when a getColumnIndexOrThrow call or a read throws.
			cursor.close()
			_statement.release()
		}
	}
	
	/**
	 * Returns every row whose source_folder_token equals the argument, mapped exactly as in
	 * findByToken. The parameter is named folderToken, but the match is against
	 * source_folder_token.
	 */
	override fun findByTokens(folderToken: String?): ArrayList<Wrap> {
		val rollStringBuffer = StringBuffer()
		rollStringBuffer.append("SELECT * from rolls WHERE")
		// With a single placeholder, IN (?) behaves as an equality test against one value. For
		// example, passing "f1" returns only rows whose source_folder_token is exactly "f1". Under
		// SQL comparison rules, a NULL argument matches no row.
		rollStringBuffer.append(" source_folder_token IN (?)")
		val _statement = RoomSQLiteQuery.acquire(rollStringBuffer.toString(), 1)
		var _argIndex = 1
		// One argument is bound at position 1, matching the count of 1 given to
		// RoomSQLiteQuery.acquire.
		if (folderToken == null) _statement.bindNull(_argIndex) else _statement.bindString(_argIndex, folderToken)
		database.assertNotSuspendingTransaction()
		// Runs outside a transaction like findByToken. The cursor and the pooled query are freed
		// in the finally block below.
		val cursor: Cursor = query(database, _statement, false, null)
		try
		{
			val subTitleIndex = getColumnIndexOrThrow(cursor, "sub_title")
			val rollStatusIndex = getColumnIndexOrThrow(cursor, "roll_status")
			val authoredRollTypeIndex = getColumnIndexOrThrow(cursor, "authored_roll_type")
			val authorTokenIndex = getColumnIndexOrThrow(cursor, "author_token")
			val sourceFolderTokenIndex = getColumnIndexOrThrow(cursor, "source_folder_token")
			val myStuffDisplayTokenIndex = getColumnIndexOrThrow(cursor, "my_stuff_display_token")
			val rootContentSectionTokenIndex = getColumnIndexOrThrow(cursor, "root_content_section_token")
			val authorIndex = getColumnIndexOrThrow(cursor, "author")
			val authoredRollUrlIndex = getColumnIndexOrThrow(cursor, "authored_roll_url")
			val domainIndex = getColumnIndexOrThrow(cursor, "domain")
			val idIndex = getColumnIndexOrThrow(cursor, "id")
			val storageIndex = getColumnIndexOrThrow(cursor, "storage")
			val isProtectedIndex = getColumnIndexOrThrow(cursor, "is_protected")
			val cloneDataIndex = getColumnIndexOrThrow(cursor, "clone_data")
			val tokenIndex = getColumnIndexOrThrow(cursor, "token")
			val updatedAtIndex = getColumnIndexOrThrow(cursor, "updated_at")
			val createAtIndex = getColumnIndexOrThrow(cursor, "create_at")
			val nameIndex = getColumnIndexOrThrow(cursor, "name")
			val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
			val folderTokenIndex = getColumnIndexOrThrow(cursor, "folder_token")
			val sourceIndex = getColumnIndexOrThrow(cursor, "source")
			val locationLabelIndex = getColumnIndexOrThrow(cursor, "location_label")
			val imageInfoTokenIndex = getColumnIndexOrThrow(cursor, "image_info_token")
			val videoEmbeddedUrlIndex = getColumnIndexOrThrow(cursor, "video_embedded_url")
			val inTrashIndex = getColumnIndexOrThrow(cursor, "in_trash")
			val visualCompletionStatusIndex = getColumnIndexOrThrow(cursor, "visual_completion_status")
			val loadingMessageIndex = getColumnIndexOrThrow(cursor, "loading_message")
			val reactionsIndex = getColumnIndexOrThrow(cursor, "reactions")
			val dataStorageUsedIndex = getColumnIndexOrThrow(cursor, "data_storage_used")
			val previewSessionTokenIndex = getColumnIndexOrThrow(cursor, "preview_session_token")
			val landingPageUrlIndex = getColumnIndexOrThrow(cursor, "landing_page_url")
			val videoInfoIndex = getColumnIndexOrThrow(cursor, "video_info")
			val itemCommentCountIndex = getColumnIndexOrThrow(cursor, "item_comment_count")
			val permissionIndex = getColumnIndexOrThrow(cursor, "permission")
			val nthSaveIndex = getColumnIndexOrThrow(cursor, "nth_save")
			val nthSaveGamedIndex = getColumnIndexOrThrow(cursor, "nth_save_gamed")
			val isFavoriteIndex = getColumnIndexOrThrow(cursor, "is_favorite")
			val creatorTokenIndex = getColumnIndexOrThrow(cursor, "creator_token")
			val tagsIndex = getColumnIndexOrThrow(cursor, "tags")
			val articleStatusIndex = getColumnIndexOrThrow(cursor, "article_status")
			val systemUpdatedAtIndex = getColumnIndexOrThrow(cursor, "system_updated_at")
			val localLinkUrlIndex = getColumnIndexOrThrow(cursor, "local_link_url")
			val itemTypeIndex = getColumnIndexOrThrow(cursor, "item_type")
			val randomIntIndex = getColumnIndexOrThrow(cursor, "random_int")
			val offlineDirectIndex = getColumnIndexOrThrow(cursor, "offline_direct")
			val deviceItemTokenIndex = getColumnIndexOrThrow(cursor, "device_item_token")
			val offlineStatusIndex = getColumnIndexOrThrow(cursor, "offline_status")
			val offlineLastSyncIndex = getColumnIndexOrThrow(cursor, "offline_last_sync")
			val offlineStorageUsedIndex = getColumnIndexOrThrow(cursor, "offline_storage_used")
			val offlineErrorIndex = getColumnIndexOrThrow(cursor, "offline_error")
			val creatorUserNameIndex = getColumnIndexOrThrow(cursor, "creator_info_user_name")
			val creatorThumbUrlIndex = getColumnIndexOrThrow(cursor, "creator_info_thumb_url")
			val creatorAvatarTokenIndex = getColumnIndexOrThrow(cursor, "creator_info_avatar_token")
			val creatorUpdaterTokenIndex = getColumnIndexOrThrow(cursor, "creator_info_updater_token")
			val creatorLocalThumbUrlIndex = getColumnIndexOrThrow(cursor, "creator_info_local_thumb_url")
			// The mapping from here to the end of the loop repeats findByToken field for field.
			// Both copies must change together when a column is added or renamed.
			val result = ArrayList<Wrap>(cursor.count)
			while (cursor.moveToNext())
			{
				// The embedded creator info is only created when at least one of its columns is set
				val creatorInfo = if (cursor.isNull(creatorUserNameIndex) && cursor.isNull(creatorThumbUrlIndex)
					&& cursor.isNull(creatorAvatarTokenIndex) && cursor.isNull(creatorUpdaterTokenIndex)
					&& cursor.isNull(creatorLocalThumbUrlIndex))
					// Same rule as in findByToken: a Contributor exists only if at least one
					// creator_info_* column is non-NULL.
					null else Contributor().apply {
					username = if (cursor.isNull(creatorUserNameIndex)) null else cursor.getString(creatorUserNameIndex)
					avatarThumbUrl = if (cursor.isNull(creatorThumbUrlIndex)) null else cursor.getString(creatorThumbUrlIndex)
					creatorToken = if (cursor.isNull(creatorAvatarTokenIndex)) null else cursor.getString(creatorAvatarTokenIndex)
					lastUpdaterToken = if (cursor.isNull(creatorUpdaterTokenIndex)) null else cursor.getString(creatorUpdaterTokenIndex)
					localThumbUrl = if (cursor.isNull(creatorLocalThumbUrlIndex)) null else cursor.getString(creatorLocalThumbUrlIndex)
				}
				val member = Wrap()
				member.subtitle = if (cursor.isNull(subTitleIndex)) null else cursor.getString(subTitleIndex)
				member.status = if (cursor.isNull(rollStatusIndex)) null else cursor.getString(rollStatusIndex)
				member.type = if (cursor.isNull(authoredRollTypeIndex)) null else cursor.getString(authoredRollTypeIndex)
				member.authorToken = if (cursor.isNull(authorTokenIndex)) null else cursor.getString(authorTokenIndex)
				member.sourceFolderToken = if (cursor.isNull(sourceFolderTokenIndex)) null else cursor.getString(sourceFolderTokenIndex)
				member.mystuffDisplayFolderToken = if (cursor.isNull(myStuffDisplayTokenIndex)) null else cursor.getString(myStuffDisplayTokenIndex)
				member.rootContentSectionToken = if (cursor.isNull(rootContentSectionTokenIndex)) null else cursor.getString(rootContentSectionTokenIndex)
				// The author JSON goes through Gson into a ContactEntry. A decoding exception is
				// logged and leaves author null.
				val authorJson = if (cursor.isNull(authorIndex)) null else cursor.getString(authorIndex)
				member.author = try
				{
					Gson().fromJson(authorJson, ContactEntry::class.java)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				member.url = if (cursor.isNull(authoredRollUrlIndex)) null else cursor.getString(authoredRollUrlIndex)
				member.domain = if (cursor.isNull(domainIndex)) null else cursor.getString(domainIndex)
				member.rollId = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
				member.totalDataStorageUsage = cursor.getDouble(storageIndex)
				member.protectedWrap = cursor.getInt(isProtectedIndex) != 0
				// The clone data column is decoded into an EmailAlias, with the same
				// catch-and-null handling as the author.
				val cloneDataJson = if (cursor.isNull(cloneDataIndex)) null else cursor.getString(cloneDataIndex)
				member.cloneData = try
				{
					Gson().fromJson(cloneDataJson, EmailAlias::class.java)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				member.token = if (cursor.isNull(tokenIndex)) null else cursor.getString(tokenIndex)
				member.updatedAt = if (cursor.isNull(updatedAtIndex)) null else cursor.getString(updatedAtIndex)
				member.createdAt = if (cursor.isNull(createAtIndex)) null else cursor.getString(createAtIndex)
				member.name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
				member.description = if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex)
				member.folderToken = if (cursor.isNull(folderTokenIndex)) null else cursor.getString(folderTokenIndex)
				member.source = JsonUtils.parseJsonContentItem(if (cursor.isNull(sourceIndex)) null else cursor.getString(sourceIndex))
				member.locationLabel = if (cursor.isNull(locationLabelIndex)) null else cursor.getString(locationLabelIndex)
				member.imageInfoToken = if (cursor.isNull(imageInfoTokenIndex)) null else cursor.getString(imageInfoTokenIndex)
				member.videoEmbeddedUrl = if (cursor.isNull(videoEmbeddedUrlIndex)) null else cursor.getString(videoEmbeddedUrlIndex)
				member.inTrash = cursor.getInt(inTrashIndex) != 0
				member.visualCompletionStatus = if (cursor.isNull(visualCompletionStatusIndex)) null else cursor.getString(visualCompletionStatusIndex)
				member.loadingMessage = if (cursor.isNull(loadingMessageIndex)) null else cursor.getString(loadingMessageIndex)
				member.reactions = JsonUtils.parseJsonReactionSummary(if (cursor.isNull(reactionsIndex)) null else cursor.getString(reactionsIndex))
				member.dataStorageUsage = cursor.getDouble(dataStorageUsedIndex)
				member.previewSessionTokens = JsonUtils.splitCommaList(if (cursor.isNull(previewSessionTokenIndex)) null else cursor.getString(previewSessionTokenIndex))
				member.landingPageUrl = if (cursor.isNull(landingPageUrlIndex)) null else cursor.getString(landingPageUrlIndex)
				member.videoInfo = JsonUtils.parseJsonVideoInfo(if (cursor.isNull(videoInfoIndex)) null else cursor.getString(videoInfoIndex))
				member.itemCommentCount = cursor.getInt(itemCommentCountIndex)
				member.permission = if (cursor.isNull(permissionIndex)) null else cursor.getString(permissionIndex)
				member.saveNum = cursor.getInt(nthSaveIndex)
				member.nthSaveGamed = cursor.getInt(nthSaveGamedIndex) != 0
				member.isFavorite = cursor.getInt(isFavoriteIndex) != 0
				member.creatorToken = if (cursor.isNull(creatorTokenIndex)) null else cursor.getString(creatorTokenIndex)
				member.tags = JsonUtils.splitCommaList(if (cursor.isNull(tagsIndex)) null else cursor.getString(tagsIndex))
				member.articleStatus = if (cursor.isNull(articleStatusIndex)) null else cursor.getString(articleStatusIndex)
				member.systemUpdatedAt = if (cursor.isNull(systemUpdatedAtIndex)) null else cursor.getString(systemUpdatedAtIndex)
				member.localLinkUrl = if (cursor.isNull(localLinkUrlIndex)) null else cursor.getString(localLinkUrlIndex)
				// Integer item-type codes pass through JsonUtils.itemTypeAt, as in findByToken.
				member.itemType = JsonUtils.itemTypeAt(cursor.getInt(itemTypeIndex))
				member.randomInt = cursor.getInt(randomIntIndex)
				member.offlineDirect = cursor.getInt(offlineDirectIndex) != 0
				member.deviceItemToken = if (cursor.isNull(deviceItemTokenIndex)) null else cursor.getString(deviceItemTokenIndex)
				member.offlineStatus = if (cursor.isNull(offlineStatusIndex)) null else cursor.getString(offlineStatusIndex)
				member.offlineLastSync = cursor.getLong(offlineLastSyncIndex)
				member.offlineStorageUsed = cursor.getLong(offlineStorageUsedIndex)
				member.offlineError = JsonUtils.parseJsonErrorResponse(if (cursor.isNull(offlineErrorIndex)) null else cursor.getString(offlineErrorIndex))
				// The Contributor, or null, built at the top of the iteration is attached after
				// all column fields are set.
				member.creatorInfo = creatorInfo
				result.add(member)
			}
			return result
		}
		finally
		{
			// Frees resources in the same order as findByToken: the cursor first, then the pooled
			// RoomSQLiteQuery.
			cursor.close()
			_statement.release()
		}
	}
	
	/**
	 * Inserts all items inside a single transaction. The returned array comes from the insertion
	 * adapter, with setTransactionSuccessful() called only after it returns without throwing. If any
	 * insert throws, it is skipped and endTransaction() in the finally block still runs.
	 */
	override fun insertMembers(items: ArrayList<Wrap>): LongArray = with(database) {
		// The guard runs before beginTransaction, so a rejected call opens no transaction.
		assertNotSuspendingTransaction()
		beginTransaction()
		try
		{
			// insertAndReturnIdsArray runs the adapter's INSERT OR REPLACE once per item. It
			// returns one rowid per item, in list order. An empty list returns an empty array and
			// commits nothing.
			val result = insertionAdapter.insertAndReturnIdsArray(items)
			setTransactionSuccessful()
			result
		}
		finally
		{ endTransaction() }
	}
	
	/**
	 * Supplies the INSERT SQL and the per-entity binding that EntityInsertionAdapter runs for each
	 * Wrap. INSERT OR REPLACE means a row that collides with an existing one on a unique or
	 * primary key replaces it rather than failing.
	 */
	class RollInsertionAdapter(database: RoomDatabase)
		: EntityInsertionAdapter<Wrap>(database)
	{
		/**
		 * The column list and the placeholders must stay in step: 55 columns and 55 "?". The bind
		 * positions 1..55 in bind() follow this exact order, so adding or moving a column means
		 * renumbering every later bind.
		 */
		override fun createQuery(): String = "INSERT OR REPLACE INTO `rolls` (`sub_title`,`roll_status`," +
			"`authored_roll_type`,`author_token`," +
			"`source_folder_token`,`my_stuff_display_token`," +
			"`root_content_section_token`," +
			"`author`,`authored_roll_url`,`domain`,`id`" +
			",`storage`,`is_protected`,`clone_data`,`token`,`updated_at`,`create_at`,`name`,`description`," +
			"`folder_token`,`source`,`location_label`,`image_info_token`," +
			"`video_embedded_url`,`in_trash`,`visual_completion_status`,`loading_message`," +
			"`reactions`,`data_storage_used`,`preview_session_token`,`landing_page_url`" +
			",`video_info`,`item_comment_count`,`permission`,`nth_save`,`nth_save_gamed`,`is_favorite`," +
			"`creator_token`,`tags`,`article_status`,`system_updated_at`,`local_link_url`," +
			"`item_type`,`random_int`,`offline_direct`,`device_item_token`,`offline_status`," +
			"`offline_last_sync`,`offline_storage_used`,`offline_error`," +
			"`creator_info_user_name`,`creator_info_thumb_url`," +
			"`creator_info_avatar_token`,`creator_info_updater_token`," +
			"`creator_info_local_thumb_url`" +
			") VALUES (?,?,?,?,?,?,?,?,?,?,?,?," +
			"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
			"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
			"?,?,?)"
		
		/**
		 * Fills positions 1 to 55 for one Wrap, in the column order of createQuery. Text fields
		 * bind NULL when null. Booleans bind 1 or 0. JSON and list fields are serialized first.
		 */
		@Suppress("KotlinConstantConditions")
		override fun bind(statement: SupportSQLiteStatement, entity: Wrap)
		{
			// The cast repeats the declared parameter type. The with(statement) block below lets
			// every bind call reach the statement directly.
			val member = (entity as Wrap)
			with(statement) {
				// Each nullable text field is checked for null before binding. The check picks
				// bindNull or bindString for that position.
				if (member.subtitle == null) bindNull(1) else bindString(1, member.subtitle)
				if (member.status == null) bindNull(2) else bindString(2, member.status)
				if (member.type == null) bindNull(3) else bindString(3, member.type)
				if (member.authorToken == null) bindNull(4) else bindString(4, member.authorToken)
				if (member.sourceFolderToken == null) bindNull(5)
				else bindString(5, member.sourceFolderToken)
				if (member.mystuffDisplayFolderToken == null) bindNull(6)
				else bindString(6, member.mystuffDisplayFolderToken)
				if (member.rootContentSectionToken == null) bindNull(7)
				else bindString(7, member.rootContentSectionToken)
				
				// A missing author is stored as an empty string, a failed serialization as null
				val _tmpAuthorValue = member.authorSafe
				// Three cases are kept apart. A null author is stored as an empty string. A
				// successful Gson result is stored as its JSON text. A Gson exception is logged
				// and stored as SQL NULL.
				val _tmpAuthor: String? = if (_tmpAuthorValue == null) "" else try
				{
					// Serializes the value taken from authorSafe. The read side decodes this text
					// into a ContactEntry, so the two types must stay compatible for the JSON to
					// round-trip.
					Gson().toJson(_tmpAuthorValue)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				// Position 8 is the author column. On read it is decoded with Gson and any failure
				// becomes null.
				if (_tmpAuthor == null) bindNull(8) else bindString(8, _tmpAuthor)
				
				if (member.url == null) bindNull(9) else bindString(9, member.url)
				if (member.domain == null) bindNull(10)
				else bindString(10, member.domain)
				if (member.rollId == null) bindNull(11) else bindString(11, member.rollId)
				// Position 12 is the storage column, read back with getDouble into
				// totalDataStorageUsage.
				bindDouble(12, member.totalDataStorageUsage)
				// Position 13 is is_protected. The true-to-1 and false-to-0 mapping pairs with the
				// != 0 test on read.
				bindLong(13, if (member.protectedWrap) 1L else 0L)
				// Clone data is stored the same way as the author
				val _tmpCloneDataValue = member.cloneData
				// Follows the same null, JSON and failure cases as the author value above, this
				// time for cloneData.
				val _tmpCloneData: String? = if (_tmpCloneDataValue == null) "" else try
				{
					Gson().toJson(_tmpCloneDataValue)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				// Position 14 is clone_data, decoded on read into an EmailAlias.
				if (_tmpCloneData == null) bindNull(14) else bindString(14, _tmpCloneData)
				if (member.token == null) bindNull(15) else bindString(15, member.token)
				if (member.updatedAt == null) bindNull(16) else bindString(16, member.updatedAt)
				if (member.createdAt == null) bindNull(17) else bindString(17, member.createdAt)
				if (member.name == null) bindNull(18) else bindString(18, member.name)
				if (member.description == null) bindNull(19)
				else bindString(19, member.description)
				if (member.folderToken == null) bindNull(20) else bindString(20, member.folderToken)
				// Position 21 is source. toJsonContentItem must produce text that
				// parseJsonContentItem in the query methods can read back.
				val _tmpSource = JsonUtils.toJsonContentItem(member.source)
				if (_tmpSource == null) bindNull(21) else bindString(21, _tmpSource)
				if (member.locationLabel == null) bindNull(22) else bindString(22, member.locationLabel)
				val _tmpImageInfo = member.imageInfoToken
				if (_tmpImageInfo == null) bindNull(23) else bindString(23, _tmpImageInfo)
				if (member.videoEmbeddedUrl == null) bindNull(24)
				else bindString(24, member.videoEmbeddedUrl)
				bindLong(25, if (member.inTrash) 1L else 0L)
				if (member.visualCompletionStatus == null) bindNull(26)
				else bindString(26, member.visualCompletionStatus)
				if (member.loadingMessage == null) bindNull(27)
				else bindString(27, member.loadingMessage)
				
				// Reactions are serialized by JsonUtils and bound at position 28. A null result
				// from the converter is stored as SQL NULL.
				val _tmpReactions = JsonUtils.toJsonReactionSummary(member.reactions)
				if (_tmpReactions == null) bindNull(28) else bindString(28, _tmpReactions)
				bindDouble(29, member.dataStorageUsage)
				
				// The preview session tokens are joined into one text value at position 30.
				// findByToken searches this stored text with LIKE.
				val _tmpPSessionTokens = JsonUtils.joinWithCommas(member.previewSessionTokens)
				if (_tmpPSessionTokens == null) bindNull(30) else bindString(30, _tmpPSessionTokens)
				
				if (member.landingPageUrl == null) bindNull(31) else bindString(31, member.landingPageUrl)
				
				val _tmpVideoInfo = JsonUtils.toJsonVideoInfo(member.videoInfo)
				if (_tmpVideoInfo == null) bindNull(32) else bindString(32, _tmpVideoInfo)
				
				// Int fields are widened to Long because SQLite binding only takes integers as
				// Long.
				bindLong(33, member.itemCommentCount.toLong())
				if (member.permission == null) bindNull(34) else bindString(34, member.permission)
				bindLong(35, member.saveNum.toLong())
				bindLong(36, if (member.nthSaveGamed) 1L else 0L)
				bindLong(37, if (member.isFavorite) 1L else 0L)
				if (member.creatorToken == null) bindNull(38) else bindString(38, member.creatorToken)
				
				val _tmpTags = JsonUtils.joinWithCommas(member.tags)
				if (_tmpTags == null) bindNull(39) else bindString(39, _tmpTags)
				
				if (member.articleStatus == null) bindNull(40) else bindString(40, member.articleStatus)
				if (member.systemUpdatedAt == null) bindNull(41)
				else bindString(41, member.systemUpdatedAt)
				if (member.localLinkUrl == null) bindNull(42) else bindString(42, member.localLinkUrl)
				
				// The item type is stored as an integer code at position 43. itemTypeAt on the
				// read side must map the same codes back.
				bindLong(43, JsonUtils.itemTypeOrMinusOne(member.itemType).toLong())
				
				bindLong(44, member.randomInt.toLong())
				bindLong(45, if (member.offlineDirect) 1L else 0L)
				if (member.deviceItemToken == null) bindNull(46) else bindString(46, member.deviceItemToken)
				if (member.offlineStatus == null) bindNull(47) else bindString(47, member.offlineStatus)
				// Positions 48 and 49 are already Long and are bound without conversion.
				bindLong(48, member.offlineLastSync)
				bindLong(49, member.offlineStorageUsed)
				val _tmpOfflineError = JsonUtils.toJsonErrorResponse(member.offlineError)
				if (_tmpOfflineError == null) bindNull(50) else bindString(50, _tmpOfflineError)
				// The embedded Contributor occupies the last five positions. A null creatorInfo
				// fills all five with NULL, which the readers turn back into a null creatorInfo.
				if (member.creatorInfo != null) {
					val _tmpCreator = member.creatorInfo
					// The !! is only reached inside the non-null branch above. The positions 51 to
					// 55 map username, avatarThumbUrl, creatorToken, lastUpdaterToken and
					// localThumbUrl in the same order the readers use.
					if (_tmpCreator!!.username == null) bindNull(51) else bindString(51, _tmpCreator.username)
					if (_tmpCreator.avatarThumbUrl == null) bindNull(52)
					else bindString(52, _tmpCreator.avatarThumbUrl)
					if (_tmpCreator.creatorToken == null) bindNull(53)
					else bindString(53, _tmpCreator.creatorToken)
					if (_tmpCreator.lastUpdaterToken == null) bindNull(54)
					else bindString(54, _tmpCreator.lastUpdaterToken)
					if (_tmpCreator.localThumbUrl == null) bindNull(55)
					else bindString(55, _tmpCreator.localThumbUrl)
				} else {
					// All five creator positions must still be bound in this branch. Without this,
					// a reused compiled statement could keep the previous entity's values at
					// positions 51 to 55.
					bindNull(51)
					bindNull(52)
					bindNull(53)
					bindNull(54)
					bindNull(55)
				}
			}
		}
	}
	
	/**
	 * Defines the delete used by insertMember. EntityDeletionOrUpdateAdapter binds each entity
	 * into this SQL and executes it.
	 */
	@Suppress("KotlinConstantConditions")
	class RollDeletionAdapter(database: RoomDatabase)
		: EntityDeletionOrUpdateAdapter<Wrap>(database)
	{
		/**
		 * Deletes by exact token equality, so every row sharing that token is removed. Under SQL
		 * comparison rules, a NULL token removes nothing.
		 */
		override fun createQuery(): String = "DELETE FROM `rolls` WHERE `token` = ?"
		/**
		 * The only placeholder is position 1, the row's token. No other field of the Wrap affects
		 * which row is deleted.
		 */
		override fun bind(statement: SupportSQLiteStatement, entity: Wrap)
		{
			val roll = (entity as Wrap)
			// A null token is bound as NULL rather than skipped, so the statement always has its
			// one parameter set.
			if (roll.token == null) statement.bindNull(1) else statement.bindString(1, roll.token)
		}
	}
	
}
