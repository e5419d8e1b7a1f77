/*
 * Writes an UploadRequest's current state over its existing UploadRequestModel row, matched by
 * job_id, through Room's update adapter. bind flattens the request into 31 positions: scalar
 * fields first, then a Gson form of the upload item, then the pre-signed link and its policy
 * fields, then the post response, with job_id repeated as the WHERE parameter. For each absent
 * nested object, one branch handles its whole column range instead of going field by field.
 */
package app.data.dao;

import app.data.convert.JsonUtils;
import com.tallatia.tallatia.app.data.models.ExpiringLink;
import com.tallatia.tallatia.app.data.models.PostResponse;
import com.tallatia.tallatia.app.data.models.UploadItem;
import com.tallatia.tallatia.app.data.models.UploadPolicy;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.workdb.SqlHelpers;
import com.google.gson.Gson;
import androidx.sqlite.db.SupportSQLiteStatement;
import logging.Logger2;

/**
 * Declared with a raw type, so bind receives Object and casts it; passing anything other than an
 * UploadRequest fails with ClassCastException.
 */
public final class UploadRequestUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint violation and undoes its changes;
        // thirty placeholders set columns and the 31st selects the row.
        return "UPDATE OR ABORT `UploadRequestModel` SET `job_id` = ?,`client_id` = ?,`folder_token` = ?,`display_name` = ?,`upload_url` = ?,`status` = ?,`last_known_error` = ?,`last_updated_timestamp` = ?,`size_of_upload` = ?,`upload_type` = ?,`thumbnail_image_url` = ?,`title` = ?,`description` = ?,`media_service_image_token` = ?,`upload_progress` = ?,`require_approval` = ?,`force_upload_cellular` = ?,`pre_signed_url` = ?,`acl` = ?,`Expires` = ?,`key` = ?,`policy` = ?,`success_action_status` = ?,`x_amz_algorithm` = ?,`x_amz_credential` = ?,`x_amz_date` = ?,`x_amz_signature` = ?,`post_response_location` = ?,`post_response_bucket` = ?,`post_response_key` = ? WHERE `job_id` = ?";
    }

    /**
     * Every one of the 31 positions is bound on every path, because the shared statement can be
     * reused and a skipped position could keep a value from an earlier request.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        UploadRequest uploadRequest = (UploadRequest) obj;
        // job_id is written back with its own value, so the key is unchanged; position 31 binds
        // the same jobId for the match.
        supportSQLiteStatement.bindLong(1, uploadRequest.jobId);
        String clientId = uploadRequest.clientId;
        if (clientId == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, clientId);
        }
        String folderToken = uploadRequest.folderToken;
        if (folderToken == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, folderToken);
        }
        String displayName = uploadRequest.displayName;
        if (displayName == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, displayName);
        }
        String uploadUrl = uploadRequest.uploadUrl;
        if (uploadUrl == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, uploadUrl);
        }
        String status = uploadRequest.status;
        if (status == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, status);
        }
        // The error object becomes text through JsonUtils.toJsonErrorResponse; if that returns
        // null, the column gets SQL NULL.
        String lastKnownErrorJson = JsonUtils.toJsonErrorResponse(uploadRequest.lastKnownError);
        if (lastKnownErrorJson == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, lastKnownErrorJson);
        }
        // Timestamp and size bind as 64-bit integers with no null case.
        supportSQLiteStatement.bindLong(8, uploadRequest.lastUpdatedTimestamp);
        supportSQLiteStatement.bindLong(9, uploadRequest.sizeOfUpload);
        String uploadType = uploadRequest.uploadType;
        if (uploadType == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, uploadType);
        }
        String thumbnailImageUrl = uploadRequest.thumbnailImageUrl;
        if (thumbnailImageUrl == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, thumbnailImageUrl);
        }
        // The title is read through getTitle(), called once for the test and again for the value,
        // unlike the neighbouring fields, which are read directly.
        if (uploadRequest.getTitle() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, uploadRequest.getTitle());
        }
        String description = uploadRequest.description;
        if (description == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, description);
        }
        // Position 14 stores JSON text produced by Gson from the upload item.
        UploadItem uploadItem = uploadRequest.mediaServiceImageToken;
        // A missing item is stored as an empty string, a failed serialization as NULL
        String mediaServiceImageTokenJson = "";
        if (uploadItem != null) {
            try {
                // A new Gson instance is created on each bind.
                mediaServiceImageTokenJson = new Gson().toJson(uploadItem);
            } catch (Exception e) {
                // The failure is logged and the column falls back to NULL, so the update still
                // runs with the remaining columns.
                Logger2.logError(e);
                mediaServiceImageTokenJson = null;
            }
        }
        if (mediaServiceImageTokenJson == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, mediaServiceImageTokenJson);
        }
        // Progress is stored as the string the request already holds.
        String progress = uploadRequest.progress;
        if (progress == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, progress);
        }
        // Both flags become 1 or 0.
        supportSQLiteStatement.bindLong(16, uploadRequest.requireApproval ? 1L : 0L);
        supportSQLiteStatement.bindLong(17, uploadRequest.forceUploadingOverCellular ? 1L : 0L);
        ExpiringLink expiringLink = uploadRequest.preSignedUrl;
        // Positions 18 to 27 all come from the pre-signed link: its URL at 18 and nine policy
        // fields at 19 to 27.
        boolean hasPreSignedUrl = expiringLink != null;
        if (!hasPreSignedUrl) {
            // With no link, positions 18 to 25 go to SqlHelpers.bindNulls in two groups of four,
            // and 26 and 27 are nulled here, covering all ten link columns.
            SqlHelpers.bindNulls(supportSQLiteStatement, 18, 19, 20, 21);
            SqlHelpers.bindNulls(supportSQLiteStatement, 22, 23, 24, 25);
            supportSQLiteStatement.bindNull(26);
            supportSQLiteStatement.bindNull(27);
        } else {
            // The URL is bound even when the link has no policy fields.
            if (expiringLink.getUrl() == null) {
                supportSQLiteStatement.bindNull(18);
            } else {
                supportSQLiteStatement.bindString(18, expiringLink.getUrl());
            }
            UploadPolicy fields = expiringLink.getFields();
            boolean hasFields = fields != null;
            // With a link but no fields, the nine policy positions 19 to 27 are handled the same
            // way, leaving only the URL at 18 set from the link.
            if (!hasFields) {
                SqlHelpers.bindNulls(supportSQLiteStatement, 19, 20, 21, 22);
                SqlHelpers.bindNulls(supportSQLiteStatement, 23, 24, 25, 26);
                supportSQLiteStatement.bindNull(27);
            } else {
                // Each present policy field binds as text and a null field becomes NULL, so a
                // partial policy stores only the fields it has.
                if (fields.getAcl() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, fields.getAcl());
                }
                if (fields.getExpires() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, fields.getExpires());
                }
                if (fields.getKey() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, fields.getKey());
                }
                if (fields.getPolicy() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, fields.getPolicy());
                }
                if (fields.getSuccessActionStatus() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, fields.getSuccessActionStatus());
                }
                if (fields.getXAmzAlgorithm() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindString(24, fields.getXAmzAlgorithm());
                }
                if (fields.getXAmzCredential() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, fields.getXAmzCredential());
                }
                if (fields.getXAmzDate() == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, fields.getXAmzDate());
                }
                if (fields.getXAmzSignature() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindString(27, fields.getXAmzSignature());
                }
            }
        }
        // Positions 28 to 30 carry the post response's location, bucket and key.
        PostResponse postResponse = uploadRequest.postResponse;
        if (postResponse != null) {
            if (postResponse.getLocation() == null) {
                supportSQLiteStatement.bindNull(28);
            } else {
                supportSQLiteStatement.bindString(28, postResponse.getLocation());
            }
            if (postResponse.getBucket() == null) {
                supportSQLiteStatement.bindNull(29);
            } else {
                supportSQLiteStatement.bindString(29, postResponse.getBucket());
            }
            if (postResponse.getKey() == null) {
                supportSQLiteStatement.bindNull(30);
            } else {
                supportSQLiteStatement.bindString(30, postResponse.getKey());
            }
        } else {
            // With no post response, all three response columns are NULL.
            supportSQLiteStatement.bindNull(28);
            supportSQLiteStatement.bindNull(29);
            supportSQLiteStatement.bindNull(30);
        }
        // WHERE job_id = ? uses the request's jobId, so a request whose id matches no row updates
        // nothing.
        supportSQLiteStatement.bindLong(31, uploadRequest.jobId);
    }

    public UploadRequestUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
