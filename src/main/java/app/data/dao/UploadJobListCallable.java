/*
 * Runs a prepared Room query and turns each result row into an UploadRequest. Flattened columns
 * are regrouped into an ExpiringLink holding an UploadPolicy and into a PostResponse, and each
 * group is left null when all of its columns are null. Column positions are looked up once by name
 * before the row loop and reused for every row. Error and upload-item columns are parsed from JSON
 * text through JsonUtils. The cursor is closed after every call, while the query object itself is
 * released only from finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.convert.JsonUtils;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import com.tallatia.tallatia.app.data.models.ExpiringLink;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.data.models.PostResponse;
import com.tallatia.tallatia.app.data.models.UploadPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every upload job row produced by the query into UploadRequest objects, rebuilding the
 * nested link, policy and post-response objects from flattened columns.
 */
public final class UploadJobListCallable implements Callable<List<UploadRequest>> {
    /**
     * The DAO supplies the RoomDatabase the query is run against.
     */
    public final UploadRequestDaoImpl dao;
    /**
     * This query is owned by this callable and handed back to Room only from finalize, so call can
     * run it more than once.
     */
    public final RoomSQLiteQuery query;

    public UploadJobListCallable(UploadRequestDaoImpl dao, RoomSQLiteQuery paramQuery) {
        this.dao = dao;
        this.query = paramQuery;
    }

    /**
     * RoomSQLiteQuery.release returns the query to Room's shared pool. Releasing it here ties that
     * return to garbage collection rather than to the end of call.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final List<UploadRequest> call() throws Exception {
        // Passing false asks DBUtil not to copy the cursor, so rows are read straight from the
        // query's cursor.
        Cursor query = DBUtil.query(dao.database, this.query, false);
        try {
            // Each lookup throws IllegalArgumentException if the query does not return that column
            // name. Names must match the query's columns exactly, including the capitalised
            // "Expires". The finally block still closes the cursor in that case.
            int jobIdIndex = CursorUtil.getColumnIndexOrThrow(query, "job_id");
            int clientIdIndex = CursorUtil.getColumnIndexOrThrow(query, "client_id");
            int folderTokenIndex = CursorUtil.getColumnIndexOrThrow(query, "folder_token");
            int displayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "display_name");
            int uploadUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "upload_url");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int lastKnownErrorIndex = CursorUtil.getColumnIndexOrThrow(query, "last_known_error");
            int lastUpdatedTimestampIndex = CursorUtil.getColumnIndexOrThrow(query, "last_updated_timestamp");
            int sizeOfUploadIndex = CursorUtil.getColumnIndexOrThrow(query, "size_of_upload");
            int uploadTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "upload_type");
            int thumbnailImageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail_image_url");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int mediaServiceImageTokenIndex = CursorUtil.getColumnIndexOrThrow(query, "media_service_image_token");
            int uploadProgressIndex = CursorUtil.getColumnIndexOrThrow(query, "upload_progress");
            int requireApprovalIndex = CursorUtil.getColumnIndexOrThrow(query, "require_approval");
            int forceUploadCellularIndex = CursorUtil.getColumnIndexOrThrow(query, "force_upload_cellular");
            int preSignedUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "pre_signed_url");
            int aclIndex = CursorUtil.getColumnIndexOrThrow(query, "acl");
            int expiresIndex = CursorUtil.getColumnIndexOrThrow(query, "Expires");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int policyIndex = CursorUtil.getColumnIndexOrThrow(query, "policy");
            int successActionStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "success_action_status");
            int xAmzAlgorithmIndex = CursorUtil.getColumnIndexOrThrow(query, "x_amz_algorithm");
            int xAmzCredentialIndex = CursorUtil.getColumnIndexOrThrow(query, "x_amz_credential");
            int xAmzDateIndex = CursorUtil.getColumnIndexOrThrow(query, "x_amz_date");
            int xAmzSignatureIndex = CursorUtil.getColumnIndexOrThrow(query, "x_amz_signature");
            int postResponseLocationIndex = CursorUtil.getColumnIndexOrThrow(query, "post_response_location");
            int postResponseBucketIndex = CursorUtil.getColumnIndexOrThrow(query, "post_response_bucket");
            int postResponseKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "post_response_key");
            // The row count is used only as the initial capacity.
            final ArrayList<UploadRequest> list = new ArrayList<UploadRequest>(query.getCount());

            final int n = postResponseKeyIndex;
            // The cursor starts before the first row, so an empty result skips the loop and
            // returns an empty list, never null.
            while (query.moveToNext()) {
                // Embedded objects are left null when all of their columns are null
                ExpiringLink expiringLink;
                // A link is built if any of its ten columns has a value. For example, a row with
                // only pre_signed_url set yields a link whose URL is set and whose fields are
                // null.
                if (!query.isNull(preSignedUrlIndex) || !query.isNull(aclIndex) || !query.isNull(expiresIndex) || !query.isNull(keyIndex) || !query.isNull(policyIndex) || !query.isNull(successActionStatusIndex) || !query.isNull(xAmzAlgorithmIndex) || !query.isNull(xAmzCredentialIndex) || !query.isNull(xAmzDateIndex) || !query.isNull(xAmzSignatureIndex)) {
                    UploadPolicy uploadPolicy;
                    // The policy is left null when all nine policy columns are null, even though
                    // the link itself may exist.
                    if (query.isNull(aclIndex) && query.isNull(expiresIndex) && query.isNull(keyIndex) && query.isNull(policyIndex) && query.isNull(successActionStatusIndex) && query.isNull(xAmzAlgorithmIndex) && query.isNull(xAmzCredentialIndex) && query.isNull(xAmzDateIndex) && query.isNull(xAmzSignatureIndex)) {
                        uploadPolicy = null;
                    } else {
                        final UploadPolicy uploadPolicy2 = new UploadPolicy();
                        String string;
                        // Each text column is read as null when NULL and as its string otherwise,
                        // so an empty string and NULL stay distinct.
                        if (query.isNull(aclIndex)) {
                            string = null;
                        } else {
                            string = query.getString(aclIndex);
                        }
                        uploadPolicy2.setAcl(string);
                        uploadPolicy2.setExpires(query.isNull(expiresIndex) ? null : query.getString(expiresIndex));
                        uploadPolicy2.setKey(query.isNull(keyIndex) ? null : query.getString(keyIndex));
                        uploadPolicy2.setPolicy(query.isNull(policyIndex) ? null : query.getString(policyIndex));
                        uploadPolicy2.setSuccessActionStatus(query.isNull(successActionStatusIndex) ? null : query.getString(successActionStatusIndex));
                        uploadPolicy2.setXAmzAlgorithm(query.isNull(xAmzAlgorithmIndex) ? null : query.getString(xAmzAlgorithmIndex));
                        uploadPolicy2.setXAmzCredential(query.isNull(xAmzCredentialIndex) ? null : query.getString(xAmzCredentialIndex));
                        uploadPolicy2.setXAmzDate(query.isNull(xAmzDateIndex) ? null : query.getString(xAmzDateIndex));
                        uploadPolicy2.setXAmzSignature(query.isNull(xAmzSignatureIndex) ? null : query.getString(xAmzSignatureIndex));
                        uploadPolicy = uploadPolicy2;
                    }
                    final ExpiringLink expiringLink2 = new ExpiringLink();
                    String preSignedUrl;
                    if (query.isNull(preSignedUrlIndex)) {
                        preSignedUrl = null;
                    } else {
                        preSignedUrl = query.getString(preSignedUrlIndex);
                    }
                    expiringLink2.setUrl(preSignedUrl);
                    expiringLink2.setFields(uploadPolicy);
                    expiringLink = expiringLink2;
                } else {
                    expiringLink = null;
                }

                PostResponse postResponse;
                // The response is built if any of location, bucket or key has a value; otherwise
                // preSignedUrl and postResponse can each be null independently.
                if (!query.isNull(postResponseLocationIndex) || !query.isNull(postResponseBucketIndex) || !query.isNull(n)) {
                    final PostResponse postResponse2 = new PostResponse();
                    postResponse2.setLocation(query.isNull(postResponseLocationIndex) ? null : query.getString(postResponseLocationIndex));
                    postResponse2.setBucket(query.isNull(postResponseBucketIndex) ? null : query.getString(postResponseBucketIndex));
                    postResponse2.setKey(query.isNull(n) ? null : query.getString(n));
                    postResponse = postResponse2;
                } else {
                    postResponse = null;
                }

                final UploadRequest model = new UploadRequest();
                // The job id, timestamp and size are read without null checks, so a NULL in those
                // columns is read as whatever the cursor returns for NULL numbers.
                model.jobId = query.getInt(jobIdIndex);
                String clientId;
                if (query.isNull(clientIdIndex)) {
                    clientId = null;
                } else {
                    clientId = query.getString(clientIdIndex);
                }
                model.clientId = clientId;
                String folderToken;
                if (query.isNull(folderTokenIndex)) {
                    folderToken = null;
                } else {
                    folderToken = query.getString(folderTokenIndex);
                }
                model.folderToken = folderToken;
                String displayName;
                if (query.isNull(displayNameIndex)) {
                    displayName = null;
                } else {
                    displayName = query.getString(displayNameIndex);
                }
                model.displayName = displayName;
                String uploadUrl;
                if (query.isNull(uploadUrlIndex)) {
                    uploadUrl = null;
                } else {
                    uploadUrl = query.getString(uploadUrlIndex);
                }
                model.uploadUrl = uploadUrl;
                String status;
                if (query.isNull(statusIndex)) {
                    status = null;
                } else {
                    status = query.getString(statusIndex);
                }
                model.status = status;
                String lastKnownError;
                if (query.isNull(lastKnownErrorIndex)) {
                    lastKnownError = null;
                } else {
                    lastKnownError = query.getString(lastKnownErrorIndex);
                }
                // The stored error text is parsed from JSON, and a NULL column passes null to the
                // parser.
                model.lastKnownError = JsonUtils.parseJsonErrorResponse(lastKnownError);
                model.lastUpdatedTimestamp = query.getLong(lastUpdatedTimestampIndex);
                model.sizeOfUpload = query.getLong(sizeOfUploadIndex);
                String uploadType;
                if (query.isNull(uploadTypeIndex)) {
                    uploadType = null;
                } else {
                    uploadType = query.getString(uploadTypeIndex);
                }
                model.uploadType = uploadType;
                String thumbnailImageUrl;
                if (query.isNull(thumbnailImageUrlIndex)) {
                    thumbnailImageUrl = null;
                } else {
                    thumbnailImageUrl = query.getString(thumbnailImageUrlIndex);
                }
                model.thumbnailImageUrl = thumbnailImageUrl;
                String title;
                if (query.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = query.getString(titleIndex);
                }
                model.title = title;
                String description;
                if (query.isNull(descriptionIndex)) {
                    description = null;
                } else {
                    description = query.getString(descriptionIndex);
                }
                model.description = description;
                String mediaServiceImageToken;
                if (query.isNull(mediaServiceImageTokenIndex)) {
                    mediaServiceImageToken = null;
                } else {
                    mediaServiceImageToken = query.getString(mediaServiceImageTokenIndex);
                }
                // The media service image column is parsed from JSON into an upload item, not kept
                // as a raw string.
                model.mediaServiceImageToken = JsonUtils.parseJsonUploadItem(mediaServiceImageToken);
                String upload_progress;
                if (query.isNull(uploadProgressIndex)) {
                    upload_progress = null;
                } else {
                    upload_progress = query.getString(uploadProgressIndex);
                }
                // Progress is kept as the stored string, not converted to a number.
                model.progress = upload_progress;
                // Any non-zero value counts as true. For example, 1 or 2 gives true and only 0
                // gives false. The cellular flag below follows the same rule.
                boolean require_approval = true;
                if (query.getInt(requireApprovalIndex) == 0) {
                    require_approval = false;
                }
                model.requireApproval = require_approval;
                boolean force_uploading_over_cellular = true;
                if (query.getInt(forceUploadCellularIndex) == 0) {
                    force_uploading_over_cellular = false;
                }
                model.forceUploadingOverCellular = force_uploading_over_cellular;
                model.preSignedUrl = expiringLink;
                model.postResponse = postResponse;
                list.add(model);
            }
            final List<UploadRequest> list2 = list;
            return list2;
        }
        finally {
            // Closing in finally releases the cursor on success, on a missing column and on any
            // parse failure alike.
            query.close();
        }
    }
}
