package app.data.dao

import android.database.Cursor
import com.tallatia.tallatia.app.data.models.EmailAlias
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.ContactEntry
import com.tallatia.tallatia.mystuff.data.Contributor
import com.google.gson.Gson
import app.data.convert.JsonUtils
import logging.Logger2

class RollDaoImpl(val database: z4.a0_2) : MemberDao3()
{
	val insertionAdapter = RollInsertionAdapter(database)
	val deletionAdapter = RollDeletionAdapter(database)
	/** Clears the rolls table */
	val deleteAllStatement = DeleteAllRollsStatement(database)
	
	class DeleteAllRollsStatement(database: z4.a0_2) : z4.i0_2(database)
	{
		override fun c(): String = "DELETE from rolls"
	}
	
	override fun countMembers(): Int
	{
		database.b()
		val sharedStatement = deleteAllStatement
		val statement = sharedStatement.a()
		database.c()
		try
		{
			val result = statement.y()
			database.q()
			return result
		}
		finally
		{
			database.k()
			sharedStatement.d(statement)
		}
	}
	
	override fun insertMember(member: Wrap) = with(database) {
		b()
		c()
		try
		{ deletionAdapter.f(member); q() }
		finally
		{ k() }
	}
	
	/**
	 * Returns the rolls whose stored preview_session_token text contains the token as a substring.
	 * The column holds a serialized list (see stringToList below), so this matches a token
	 * anywhere inside that list. A longer token that contains the given one also matches.
	 */
	override fun findByToken(token: String?): ArrayList<Wrap>
	{
		val rollStringBuffer = StringBuffer()
		rollStringBuffer.append("SELECT *")
		rollStringBuffer.append(" FROM")
		rollStringBuffer.append(" (")
		rollStringBuffer.append(" SELECT *")
		rollStringBuffer.append(" FROM rolls WHERE")
		// The pattern is built in SQL by concatenation, so the token is passed as a bound value
		// rather than pasted into the query. Any '%' or '_' inside the token still acts as a LIKE
		// wildcard.
		rollStringBuffer.append(" preview_session_token LIKE '%' || ? || '%'")
		rollStringBuffer.append(" )")
		val _statement = z4.f0_2.a_2.a(1, rollStringBuffer.toString())
		var _argIndex = 1
		// A null token binds NULL. "'%' || NULL || '%'" is NULL and LIKE NULL is never true, so
		// the result is an empty list.
		if (token == null) _statement.L0(_argIndex) else _statement.j0(_argIndex, token)
		database.b()
		val cursor: Cursor = d5.b_2.b(database, _statement, false)
		try
		{
			val subTitleIndex = d5.a_2.b(cursor, "sub_title")
			val rollStatusIndex = d5.a_2.b(cursor, "roll_status")
			val authoredRollTypeIndex = d5.a_2.b(cursor, "authored_roll_type")
			val authorTokenIndex = d5.a_2.b(cursor, "author_token")
			val sourceFolderTokenIndex = d5.a_2.b(cursor, "source_folder_token")
			val myStuffDisplayTokenIndex = d5.a_2.b(cursor, "my_stuff_display_token")
			val rootContentSectionTokenIndex = d5.a_2.b(cursor, "root_content_section_token")
			val authorIndex = d5.a_2.b(cursor, "author")
			val authoredRollUrlIndex = d5.a_2.b(cursor, "authored_roll_url")
			val domainIndex = d5.a_2.b(cursor, "domain")
			val idIndex = d5.a_2.b(cursor, "id")
			val storageIndex = d5.a_2.b(cursor, "storage")
			val isProtectedIndex = d5.a_2.b(cursor, "is_protected")
			val cloneDataIndex = d5.a_2.b(cursor, "clone_data")
			val tokenIndex = d5.a_2.b(cursor, "token")
			val updatedAtIndex = d5.a_2.b(cursor, "updated_at")
			val createAtIndex = d5.a_2.b(cursor, "create_at")
			val nameIndex = d5.a_2.b(cursor, "name")
			val descriptionIndex = d5.a_2.b(cursor, "description")
			val folderTokenIndex = d5.a_2.b(cursor, "folder_token")
			val sourceIndex = d5.a_2.b(cursor, "source")
			val locationLabelIndex = d5.a_2.b(cursor, "location_label")
			val imageInfoTokenIndex = d5.a_2.b(cursor, "image_info_token")
			val videoEmbeddedUrlIndex = d5.a_2.b(cursor, "video_embedded_url")
			val inTrashIndex = d5.a_2.b(cursor, "in_trash")
			val visualCompletionStatusIndex = d5.a_2.b(cursor, "visual_completion_status")
			val loadingMessageIndex = d5.a_2.b(cursor, "loading_message")
			val reactionsIndex = d5.a_2.b(cursor, "reactions")
			val dataStorageUsedIndex = d5.a_2.b(cursor, "data_storage_used")
			val previewSessionTokenIndex = d5.a_2.b(cursor, "preview_session_token")
			val landingPageUrlIndex = d5.a_2.b(cursor, "landing_page_url")
			val videoInfoIndex = d5.a_2.b(cursor, "video_info")
			val itemCommentCountIndex = d5.a_2.b(cursor, "item_comment_count")
			val permissionIndex = d5.a_2.b(cursor, "permission")
			val nthSaveIndex = d5.a_2.b(cursor, "nth_save")
			val nthSaveGamedIndex = d5.a_2.b(cursor, "nth_save_gamed")
			val isFavoriteIndex = d5.a_2.b(cursor, "is_favorite")
			val creatorTokenIndex = d5.a_2.b(cursor, "creator_token")
			val tagsIndex = d5.a_2.b(cursor, "tags")
			val articleStatusIndex = d5.a_2.b(cursor, "article_status")
			val systemUpdatedAtIndex = d5.a_2.b(cursor, "system_updated_at")
			val localLinkUrlIndex = d5.a_2.b(cursor, "local_link_url")
			val itemTypeIndex = d5.a_2.b(cursor, "item_type")
			val randomIntIndex = d5.a_2.b(cursor, "random_int")
			val offlineDirectIndex = d5.a_2.b(cursor, "offline_direct")
			val deviceItemTokenIndex = d5.a_2.b(cursor, "device_item_token")
			val offlineStatusIndex = d5.a_2.b(cursor, "offline_status")
			val offlineLastSyncIndex = d5.a_2.b(cursor, "offline_last_sync")
			val offlineStorageUsedIndex = d5.a_2.b(cursor, "offline_storage_used")
			val offlineErrorIndex = d5.a_2.b(cursor, "offline_error")
			val creatorUserNameIndex = d5.a_2.b(cursor, "creator_info_user_name")
			val creatorThumbUrlIndex = d5.a_2.b(cursor, "creator_info_thumb_url")
			val creatorAvatarTokenIndex = d5.a_2.b(cursor, "creator_info_avatar_token")
			val creatorUpdaterTokenIndex = d5.a_2.b(cursor, "creator_info_updater_token")
			val creatorLocalThumbUrlIndex = d5.a_2.b(cursor, "creator_info_local_thumb_url")
			// The list is presized to the row count so it does not grow while rows are added.
			val result = ArrayList<Wrap>(cursor.count)
			// Each row builds one Wrap. Column indexes are looked up once by name above, so the
			// order of columns in SELECT * does not matter.
			while (cursor.moveToNext())
			{
				// The embedded creator info is only created when at least one of its columns is set
				val creatorInfo = if (cursor.isNull(creatorUserNameIndex) && cursor.isNull(creatorThumbUrlIndex)
					&& cursor.isNull(creatorAvatarTokenIndex) && cursor.isNull(creatorUpdaterTokenIndex)
					&& cursor.isNull(creatorLocalThumbUrlIndex))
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
				// A stored author that fails to parse is logged and left as null, so one bad row
				// does not fail the whole query.
				val authorJson = if (cursor.isNull(authorIndex)) null else cursor.getString(authorIndex)
				member.author = try
				{
					Gson().b(ContactEntry::class.java, authorJson)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				member.url = if (cursor.isNull(authoredRollUrlIndex)) null else cursor.getString(authoredRollUrlIndex)
				member.domain = if (cursor.isNull(domainIndex)) null else cursor.getString(domainIndex)
				member.rollId = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
				// getDouble, getInt and getLong have no null check here. On an Android SQLite
				// cursor a NULL in these columns reads as 0, and as false for the "!= 0" flags.
				member.totalDataStorageUsage = cursor.getDouble(storageIndex)
				member.protectedWrap = cursor.getInt(isProtectedIndex) != 0
				val cloneDataJson = if (cursor.isNull(cloneDataIndex)) null else cursor.getString(cloneDataIndex)
				member.cloneData = try
				{
					Gson().b(EmailAlias::class.java, cloneDataJson)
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
				// The source column is nullable text handed to the converter, which decides what a
				// null or unreadable value becomes.
				member.source = JsonUtils.stringToSource(if (cursor.isNull(sourceIndex)) null else cursor.getString(sourceIndex))
				member.locationLabel = if (cursor.isNull(locationLabelIndex)) null else cursor.getString(locationLabelIndex)
				member.imageInfoToken = if (cursor.isNull(imageInfoTokenIndex)) null else cursor.getString(imageInfoTokenIndex)
				member.videoEmbeddedUrl = if (cursor.isNull(videoEmbeddedUrlIndex)) null else cursor.getString(videoEmbeddedUrlIndex)
				member.inTrash = cursor.getInt(inTrashIndex) != 0
				member.visualCompletionStatus = if (cursor.isNull(visualCompletionStatusIndex)) null else cursor.getString(visualCompletionStatusIndex)
				member.loadingMessage = if (cursor.isNull(loadingMessageIndex)) null else cursor.getString(loadingMessageIndex)
				member.reactions = JsonUtils.stringToReactions(if (cursor.isNull(reactionsIndex)) null else cursor.getString(reactionsIndex))
				member.dataStorageUsage = cursor.getDouble(dataStorageUsedIndex)
				// preview_session_token holds a serialized list. findByToken's LIKE search runs
				// against this same text.
				member.previewSessionTokens = JsonUtils.stringToList(if (cursor.isNull(previewSessionTokenIndex)) null else cursor.getString(previewSessionTokenIndex))
				member.landingPageUrl = if (cursor.isNull(landingPageUrlIndex)) null else cursor.getString(landingPageUrlIndex)
				member.videoInfo = JsonUtils.stringToVideoInfo(if (cursor.isNull(videoInfoIndex)) null else cursor.getString(videoInfoIndex))
				member.itemCommentCount = cursor.getInt(itemCommentCountIndex)
				member.permission = if (cursor.isNull(permissionIndex)) null else cursor.getString(permissionIndex)
				member.saveNum = cursor.getInt(nthSaveIndex)
				member.nthSaveGamed = cursor.getInt(nthSaveGamedIndex) != 0
				member.isFavorite = cursor.getInt(isFavoriteIndex) != 0
				member.creatorToken = if (cursor.isNull(creatorTokenIndex)) null else cursor.getString(creatorTokenIndex)
				member.tags = JsonUtils.stringToList(if (cursor.isNull(tagsIndex)) null else cursor.getString(tagsIndex))
				member.articleStatus = if (cursor.isNull(articleStatusIndex)) null else cursor.getString(articleStatusIndex)
				member.systemUpdatedAt = if (cursor.isNull(systemUpdatedAtIndex)) null else cursor.getString(systemUpdatedAtIndex)
				member.localLinkUrl = if (cursor.isNull(localLinkUrlIndex)) null else cursor.getString(localLinkUrlIndex)
				member.itemType = JsonUtils.intToItemType(cursor.getInt(itemTypeIndex))
				member.randomInt = cursor.getInt(randomIntIndex)
				member.offlineDirect = cursor.getInt(offlineDirectIndex) != 0
				member.deviceItemToken = if (cursor.isNull(deviceItemTokenIndex)) null else cursor.getString(deviceItemTokenIndex)
				member.offlineStatus = if (cursor.isNull(offlineStatusIndex)) null else cursor.getString(offlineStatusIndex)
				member.offlineLastSync = cursor.getLong(offlineLastSyncIndex)
				member.offlineStorageUsed = cursor.getLong(offlineStorageUsedIndex)
				member.offlineError = JsonUtils.stringToOfflineError(if (cursor.isNull(offlineErrorIndex)) null else cursor.getString(offlineErrorIndex))
				// creatorInfo is assigned last, from the value built at the top of the loop.
				member.creatorInfo = creatorInfo
				result.add(member)
			}
			return result
		}
		finally
		{
			cursor.close()
			_statement.g()
		}
	}
	
	/**
	 * Returns every roll whose source_folder_token equals folderToken. "IN (?)" with one
	 * placeholder behaves like "=". A null folderToken binds NULL, and "IN (NULL)" matches
	 * nothing, so the list comes back empty.
	 */
	override fun findAllActiveServer(folderToken: String?): ArrayList<Wrap> {
		val rollStringBuffer = StringBuffer()
		rollStringBuffer.append("SELECT * from rolls WHERE")
		rollStringBuffer.append(" source_folder_token IN (?)")
		val _statement = z4.f0_2.a_2.a(1, rollStringBuffer.toString())
		var _argIndex = 1
		if (folderToken == null) _statement.L0(_argIndex) else _statement.j0(_argIndex, folderToken)
		database.b()
		val cursor: Cursor = d5.b_2.b(database, _statement, false)
		try
		{
			val subTitleIndex = d5.a_2.b(cursor, "sub_title")
			val rollStatusIndex = d5.a_2.b(cursor, "roll_status")
			val authoredRollTypeIndex = d5.a_2.b(cursor, "authored_roll_type")
			val authorTokenIndex = d5.a_2.b(cursor, "author_token")
			val sourceFolderTokenIndex = d5.a_2.b(cursor, "source_folder_token")
			val myStuffDisplayTokenIndex = d5.a_2.b(cursor, "my_stuff_display_token")
			val rootContentSectionTokenIndex = d5.a_2.b(cursor, "root_content_section_token")
			val authorIndex = d5.a_2.b(cursor, "author")
			val authoredRollUrlIndex = d5.a_2.b(cursor, "authored_roll_url")
			val domainIndex = d5.a_2.b(cursor, "domain")
			val idIndex = d5.a_2.b(cursor, "id")
			val storageIndex = d5.a_2.b(cursor, "storage")
			val isProtectedIndex = d5.a_2.b(cursor, "is_protected")
			val cloneDataIndex = d5.a_2.b(cursor, "clone_data")
			val tokenIndex = d5.a_2.b(cursor, "token")
			val updatedAtIndex = d5.a_2.b(cursor, "updated_at")
			val createAtIndex = d5.a_2.b(cursor, "create_at")
			val nameIndex = d5.a_2.b(cursor, "name")
			val descriptionIndex = d5.a_2.b(cursor, "description")
			val folderTokenIndex = d5.a_2.b(cursor, "folder_token")
			val sourceIndex = d5.a_2.b(cursor, "source")
			val locationLabelIndex = d5.a_2.b(cursor, "location_label")
			val imageInfoTokenIndex = d5.a_2.b(cursor, "image_info_token")
			val videoEmbeddedUrlIndex = d5.a_2.b(cursor, "video_embedded_url")
			val inTrashIndex = d5.a_2.b(cursor, "in_trash")
			val visualCompletionStatusIndex = d5.a_2.b(cursor, "visual_completion_status")
			val loadingMessageIndex = d5.a_2.b(cursor, "loading_message")
			val reactionsIndex = d5.a_2.b(cursor, "reactions")
			val dataStorageUsedIndex = d5.a_2.b(cursor, "data_storage_used")
			val previewSessionTokenIndex = d5.a_2.b(cursor, "preview_session_token")
			val landingPageUrlIndex = d5.a_2.b(cursor, "landing_page_url")
			val videoInfoIndex = d5.a_2.b(cursor, "video_info")
			val itemCommentCountIndex = d5.a_2.b(cursor, "item_comment_count")
			val permissionIndex = d5.a_2.b(cursor, "permission")
			val nthSaveIndex = d5.a_2.b(cursor, "nth_save")
			val nthSaveGamedIndex = d5.a_2.b(cursor, "nth_save_gamed")
			val isFavoriteIndex = d5.a_2.b(cursor, "is_favorite")
			val creatorTokenIndex = d5.a_2.b(cursor, "creator_token")
			val tagsIndex = d5.a_2.b(cursor, "tags")
			val articleStatusIndex = d5.a_2.b(cursor, "article_status")
			val systemUpdatedAtIndex = d5.a_2.b(cursor, "system_updated_at")
			val localLinkUrlIndex = d5.a_2.b(cursor, "local_link_url")
			val itemTypeIndex = d5.a_2.b(cursor, "item_type")
			val randomIntIndex = d5.a_2.b(cursor, "random_int")
			val offlineDirectIndex = d5.a_2.b(cursor, "offline_direct")
			val deviceItemTokenIndex = d5.a_2.b(cursor, "device_item_token")
			val offlineStatusIndex = d5.a_2.b(cursor, "offline_status")
			val offlineLastSyncIndex = d5.a_2.b(cursor, "offline_last_sync")
			val offlineStorageUsedIndex = d5.a_2.b(cursor, "offline_storage_used")
			val offlineErrorIndex = d5.a_2.b(cursor, "offline_error")
			val creatorUserNameIndex = d5.a_2.b(cursor, "creator_info_user_name")
			val creatorThumbUrlIndex = d5.a_2.b(cursor, "creator_info_thumb_url")
			val creatorAvatarTokenIndex = d5.a_2.b(cursor, "creator_info_avatar_token")
			val creatorUpdaterTokenIndex = d5.a_2.b(cursor, "creator_info_updater_token")
			val creatorLocalThumbUrlIndex = d5.a_2.b(cursor, "creator_info_local_thumb_url")
			// Row mapping here is identical to findByToken. A change to one mapping must be made
			// in both.
			val result = ArrayList<Wrap>(cursor.count)
			while (cursor.moveToNext())
			{
				// The embedded creator info is only created when at least one of its columns is set
				val creatorInfo = if (cursor.isNull(creatorUserNameIndex) && cursor.isNull(creatorThumbUrlIndex)
					&& cursor.isNull(creatorAvatarTokenIndex) && cursor.isNull(creatorUpdaterTokenIndex)
					&& cursor.isNull(creatorLocalThumbUrlIndex))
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
				val authorJson = if (cursor.isNull(authorIndex)) null else cursor.getString(authorIndex)
				member.author = try
				{
					Gson().b(ContactEntry::class.java, authorJson)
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
				val cloneDataJson = if (cursor.isNull(cloneDataIndex)) null else cursor.getString(cloneDataIndex)
				member.cloneData = try
				{
					Gson().b(EmailAlias::class.java, cloneDataJson)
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
				member.source = JsonUtils.stringToSource(if (cursor.isNull(sourceIndex)) null else cursor.getString(sourceIndex))
				member.locationLabel = if (cursor.isNull(locationLabelIndex)) null else cursor.getString(locationLabelIndex)
				member.imageInfoToken = if (cursor.isNull(imageInfoTokenIndex)) null else cursor.getString(imageInfoTokenIndex)
				member.videoEmbeddedUrl = if (cursor.isNull(videoEmbeddedUrlIndex)) null else cursor.getString(videoEmbeddedUrlIndex)
				member.inTrash = cursor.getInt(inTrashIndex) != 0
				member.visualCompletionStatus = if (cursor.isNull(visualCompletionStatusIndex)) null else cursor.getString(visualCompletionStatusIndex)
				member.loadingMessage = if (cursor.isNull(loadingMessageIndex)) null else cursor.getString(loadingMessageIndex)
				member.reactions = JsonUtils.stringToReactions(if (cursor.isNull(reactionsIndex)) null else cursor.getString(reactionsIndex))
				member.dataStorageUsage = cursor.getDouble(dataStorageUsedIndex)
				member.previewSessionTokens = JsonUtils.stringToList(if (cursor.isNull(previewSessionTokenIndex)) null else cursor.getString(previewSessionTokenIndex))
				member.landingPageUrl = if (cursor.isNull(landingPageUrlIndex)) null else cursor.getString(landingPageUrlIndex)
				member.videoInfo = JsonUtils.stringToVideoInfo(if (cursor.isNull(videoInfoIndex)) null else cursor.getString(videoInfoIndex))
				member.itemCommentCount = cursor.getInt(itemCommentCountIndex)
				member.permission = if (cursor.isNull(permissionIndex)) null else cursor.getString(permissionIndex)
				member.saveNum = cursor.getInt(nthSaveIndex)
				member.nthSaveGamed = cursor.getInt(nthSaveGamedIndex) != 0
				member.isFavorite = cursor.getInt(isFavoriteIndex) != 0
				member.creatorToken = if (cursor.isNull(creatorTokenIndex)) null else cursor.getString(creatorTokenIndex)
				member.tags = JsonUtils.stringToList(if (cursor.isNull(tagsIndex)) null else cursor.getString(tagsIndex))
				member.articleStatus = if (cursor.isNull(articleStatusIndex)) null else cursor.getString(articleStatusIndex)
				member.systemUpdatedAt = if (cursor.isNull(systemUpdatedAtIndex)) null else cursor.getString(systemUpdatedAtIndex)
				member.localLinkUrl = if (cursor.isNull(localLinkUrlIndex)) null else cursor.getString(localLinkUrlIndex)
				member.itemType = JsonUtils.intToItemType(cursor.getInt(itemTypeIndex))
				member.randomInt = cursor.getInt(randomIntIndex)
				member.offlineDirect = cursor.getInt(offlineDirectIndex) != 0
				member.deviceItemToken = if (cursor.isNull(deviceItemTokenIndex)) null else cursor.getString(deviceItemTokenIndex)
				member.offlineStatus = if (cursor.isNull(offlineStatusIndex)) null else cursor.getString(offlineStatusIndex)
				member.offlineLastSync = cursor.getLong(offlineLastSyncIndex)
				member.offlineStorageUsed = cursor.getLong(offlineStorageUsedIndex)
				member.offlineError = JsonUtils.stringToOfflineError(if (cursor.isNull(offlineErrorIndex)) null else cursor.getString(offlineErrorIndex))
				member.creatorInfo = creatorInfo
				result.add(member)
			}
			return result
		}
		finally
		{
			cursor.close()
			_statement.g()
		}
	}
	
	/**
	 * Inserts all items inside a single transaction. The returned array comes from the insertion
	 * adapter, with q() called only after it returns without throwing. If any insert throws, q()
	 * is skipped and k() in the finally block still runs.
	 */
	override fun insertMembers(items: ArrayList<Wrap>): LongArray = with(database) {
		b()
		c()
		try
		{
			val result = insertionAdapter.j(items)
			q()
			result
		}
		finally
		{ k() }
	}
	
	/**
	 * Writes every column of a roll in one statement. INSERT OR REPLACE means a row that clashes
	 * with an existing key takes that row's place instead of failing the batch.
	 */
	class RollInsertionAdapter(database: z4.a0_2)
		: z4.i_2(database)
	{
		/**
		 * The column list and the placeholders must stay in step: 55 columns and 55 "?". The bind
		 * positions 1..55 in e() follow this exact order, so adding or moving a column means
		 * renumbering every later bind.
		 */
		override fun c(): String = "INSERT OR REPLACE INTO `rolls` (`sub_title`,`roll_status`," +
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
		
		@Suppress("KotlinConstantConditions")
		override fun e(statement: f5.f_2, entity: Any)
		{
			// The adapter receives untyped entities, so anything other than a Wrap fails this
			// cast.
			val member = (entity as Wrap)
			with(statement) {
				if (member.subtitle == null) L0(1) else j0(1, member.subtitle)
				if (member.status == null) L0(2) else j0(2, member.status)
				if (member.type == null) L0(3) else j0(3, member.type)
				if (member.authorToken == null) L0(4) else j0(4, member.authorToken)
				if (member.sourceFolderToken == null) L0(5)
				else j0(5, member.sourceFolderToken)
				if (member.mystuffDisplayFolderToken == null) L0(6)
				else j0(6, member.mystuffDisplayFolderToken)
				if (member.rootContentSectionToken == null) L0(7)
				else j0(7, member.rootContentSectionToken)
				
				// A missing author is stored as an empty string, a failed serialization as null
				val _tmpAuthorValue = member.authorSafe
				// An author of null is written as "" rather than SQL NULL. A serializer exception
				// is logged and written as NULL, so the insert still goes through.
				val _tmpAuthor: String? = if (_tmpAuthorValue == null) "" else try
				{
					Gson().g(_tmpAuthorValue)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				if (_tmpAuthor == null) L0(8) else j0(8, _tmpAuthor)
				
				if (member.url == null) L0(9) else j0(9, member.url)
				if (member.domain == null) L0(10)
				else j0(10, member.domain)
				if (member.rollId == null) L0(11) else j0(11, member.rollId)
				// Numeric and boolean fields are always bound as values, never NULL. Booleans
				// become 1L or 0L, matching the "!= 0" checks used when reading.
				H0(member.totalDataStorageUsage, 12)
				s0(if (member.protectedWrap) 1L else 0L, 13)
				// Clone data is stored the same way as the author
				val _tmpCloneDataValue = member.cloneData
				val _tmpCloneData: String? = if (_tmpCloneDataValue == null) "" else try
				{
					Gson().g(_tmpCloneDataValue)
				}
				catch (e: Exception)
				{
					Logger2.d(e)
					null
				}
				if (_tmpCloneData == null) L0(14) else j0(14, _tmpCloneData)
				if (member.token == null) L0(15) else j0(15, member.token)
				if (member.updatedAt == null) L0(16) else j0(16, member.updatedAt)
				if (member.createdAt == null) L0(17) else j0(17, member.createdAt)
				if (member.name == null) L0(18) else j0(18, member.name)
				if (member.description == null) L0(19)
				else j0(19, member.description)
				if (member.folderToken == null) L0(20) else j0(20, member.folderToken)
				// Converted fields bind NULL whenever the converter returns null. A value that
				// cannot be converted is therefore stored as NULL rather than aborting the row.
				val _tmpSource = JsonUtils.sourceToString(member.source)
				if (_tmpSource == null) L0(21) else j0(21, _tmpSource)
				if (member.locationLabel == null) L0(22) else j0(22, member.locationLabel)
				val _tmpImageInfo = member.imageInfoToken
				if (_tmpImageInfo == null) L0(23) else j0(23, _tmpImageInfo)
				if (member.videoEmbeddedUrl == null) L0(24)
				else j0(24, member.videoEmbeddedUrl)
				s0(if (member.inTrash) 1L else 0L, 25)
				if (member.visualCompletionStatus == null) L0(26)
				else j0(26, member.visualCompletionStatus)
				if (member.loadingMessage == null) L0(27)
				else j0(27, member.loadingMessage)
				
				val _tmpReactions = JsonUtils.reactionsToString(member.reactions)
				if (_tmpReactions == null) L0(28) else j0(28, _tmpReactions)
				H0(member.dataStorageUsage, 29)
				
				val _tmpPSessionTokens = JsonUtils.listToString(member.previewSessionTokens)
				if (_tmpPSessionTokens == null) L0(30) else j0(30, _tmpPSessionTokens)
				
				if (member.landingPageUrl == null) L0(31) else j0(31, member.landingPageUrl)
				
				val _tmpVideoInfo = JsonUtils.videoInfoToString(member.videoInfo)
				if (_tmpVideoInfo == null) L0(32) else j0(32, _tmpVideoInfo)
				
				s0(member.itemCommentCount.toLong(), 33)
				if (member.permission == null) L0(34) else j0(34, member.permission)
				s0(member.saveNum.toLong(), 35)
				s0(if (member.nthSaveGamed) 1L else 0L, 36)
				s0(if (member.isFavorite) 1L else 0L, 37)
				if (member.creatorToken == null) L0(38) else j0(38, member.creatorToken)
				
				val _tmpTags = JsonUtils.listToString(member.tags)
				if (_tmpTags == null) L0(39) else j0(39, _tmpTags)
				
				if (member.articleStatus == null) L0(40) else j0(40, member.articleStatus)
				if (member.systemUpdatedAt == null) L0(41)
				else j0(41, member.systemUpdatedAt)
				if (member.localLinkUrl == null) L0(42) else j0(42, member.localLinkUrl)
				
				s0(JsonUtils.itemTypeToInt(member.itemType).toLong(), 43)
				
				s0(member.randomInt.toLong(), 44)
				s0(if (member.offlineDirect) 1L else 0L, 45)
				if (member.deviceItemToken == null) L0(46) else j0(46, member.deviceItemToken)
				if (member.offlineStatus == null) L0(47) else j0(47, member.offlineStatus)
				s0(member.offlineLastSync, 48)
				s0(member.offlineStorageUsed, 49)
				val _tmpOfflineError = JsonUtils.offlineErrorToString(member.offlineError)
				if (_tmpOfflineError == null) L0(50) else j0(50, _tmpOfflineError)
				// With no creator info, all five embedded columns are bound NULL. The readers then
				// see five NULLs and rebuild creatorInfo as null, so null round-trips. A
				// Contributor whose five fields are all null also reads back as null.
				if (member.creatorInfo != null) {
					val _tmpCreator = member.creatorInfo
					if (_tmpCreator!!.username == null) L0(51) else j0(51, _tmpCreator.username)
					if (_tmpCreator.avatarThumbUrl == null) L0(52)
					else j0(52, _tmpCreator.avatarThumbUrl)
					if (_tmpCreator.creatorToken == null) L0(53)
					else j0(53, _tmpCreator.creatorToken)
					if (_tmpCreator.lastUpdaterToken == null) L0(54)
					else j0(54, _tmpCreator.lastUpdaterToken)
					if (_tmpCreator.localThumbUrl == null) L0(55)
					else j0(55, _tmpCreator.localThumbUrl)
				} else {
					L0(51)
					L0(52)
					L0(53)
					L0(54)
					L0(55)
				}
			}
		}
	}
	
	@Suppress("KotlinConstantConditions")
	class RollDeletionAdapter(database: z4.a0_2)
		: z4.i_2(database)
	{
		/**
		 * Rows are matched by token only. A null token binds NULL, and "token = NULL" is never
		 * true in SQL, so nothing is removed.
		 */
		override fun c(): String = "DELETE FROM `rolls` WHERE `token` = ?"
		override fun e(statement: f5.f_2, entity: Any)
		{
			val roll = (entity as Wrap)
			if (roll.token == null) statement.L0(1) else statement.j0(1, roll.token)
		}
	}
	
}
