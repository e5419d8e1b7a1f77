/*
 * Runs a Room query for one upload request and turns its first row into an UploadRequest, or null
 * when the query returns no rows. call() opens a cursor on the DAO's database and resolves every
 * column index. It then builds the two embedded groups, the expiring link with its nested upload
 * policy and the post response, before filling the request's own fields and attaching them. Each
 * nested object stays null only when every one of its columns is null. The same bound query serves
 * each call and is released only from finalize().
 */
package app.data.dao;

import android.database.Cursor;

import com.tallatia.tallatia.app.data.models.ExpiringLink;
import com.tallatia.tallatia.app.data.models.PostResponse;
import com.tallatia.tallatia.app.data.models.UploadPolicy;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import app.data.convert.JsonUtils;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class UploadRequestQueryCallable implements Callable<UploadRequest> {

    /**
     * The DAO whose database field supplies the connection used by every call.
     */
    public final UploadRequestDaoImpl dao;

    /**
     * The query with its arguments already bound. It is read on each call and released only in
     * finalize.
     */
    public final RoomSQLiteQuery query;

    public UploadRequestQueryCallable(UploadRequestDaoImpl $dao, RoomSQLiteQuery query) {
        this.dao = $dao;
        this.query = query;
    }

    /**
     * release() hands the query back to Room's shared pool. Doing this in finalize, rather than at
     * the end of call, keeps the bound query usable for every call made on this instance; the
     * release happens only once the callable is garbage-collected.
     */
    @Override
    public final void finalize() {
        query.release();
    }

    /**
     * Returns the first row mapped to an UploadRequest, or null when there are no rows. Any
     * further rows are ignored. Exceptions from the query, the column lookup or the converters
     * propagate to whoever invokes call.
     */
    @Override
    public UploadRequest call() throws Exception {

        // The query runs on the DAO's database through Room's DBUtil helper. The resulting cursor
        // is owned here and closed in the finally block below.
        final Cursor _cursor = DBUtil.query(dao.database, query, false);
        try {
            // Indexes are resolved before moveToFirst, so a missing column throws even when the
            // result has no rows.
            final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
            final int _cursorIndexOfFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_token");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_url");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfLastKnownError = CursorUtil.getColumnIndexOrThrow(_cursor, "last_known_error");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
            final int _cursorIndexOfSizeOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "size_of_upload");
            final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_type");
            final int _cursorIndexOfThumbnailImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMediaServiceImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "media_service_image_token");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_progress");
            final int _cursorIndexOfRequireApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "require_approval");
            final int _cursorIndexOfForceUploadingOverCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "force_upload_cellular");
            // The ExpiringLink group consists of pre_signed_url plus the nine policy columns from
            // acl through x_amz_signature.
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_signed_url");
            final int _cursorIndexOfAcl = CursorUtil.getColumnIndexOrThrow(_cursor, "acl");
            // The expiry column is looked up as Expires with a capital E, unlike the other
            // lowercase names. The lookup string must match the column name in the result exactly.
            final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "Expires");
            // key belongs to the policy group. post_response_key belongs to PostResponse and uses
            // the separate index _cursorIndexOfKey_1.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
            final int _cursorIndexOfSuccessActionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "success_action_status");
            final int _cursorIndexOfXAmzAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "x_amz_algorithm");
            final int _cursorIndexOfXAmzCredential = CursorUtil.getColumnIndexOrThrow(_cursor, "x_amz_credential");
            final int _cursorIndexOfXAmzDate = CursorUtil.getColumnIndexOrThrow(_cursor, "x_amz_date");
            final int _cursorIndexOfXAmzSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "x_amz_signature");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "post_response_location");
            final int _cursorIndexOfBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "post_response_bucket");
            final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "post_response_key");
            final UploadRequest _result;
            // Only the first row is mapped. With zero rows moveToFirst returns false and the
            // result is null.
            if (_cursor.moveToFirst()) {

                final ExpiringLink _tmpPreSignedUrl;
                // The link stays null only when its URL and all nine policy columns are null. Any
                // single non-null value creates it: a row with only pre_signed_url gives a link
                // with that URL and null fields, and a row with only acl gives a link with a null
                // URL whose policy holds just acl.
                if (_cursor.isNull(_cursorIndexOfUrl)
                        && _cursor.isNull(_cursorIndexOfAcl)
                        && _cursor.isNull(_cursorIndexOfExpires)
                        && _cursor.isNull(_cursorIndexOfKey)
                        && _cursor.isNull(_cursorIndexOfPolicy)
                        && _cursor.isNull(_cursorIndexOfSuccessActionStatus)
                        && _cursor.isNull(_cursorIndexOfXAmzAlgorithm)
                        && _cursor.isNull(_cursorIndexOfXAmzCredential)
                        && _cursor.isNull(_cursorIndexOfXAmzDate)
                        && _cursor.isNull(_cursorIndexOfXAmzSignature)
                ) {
                    _tmpPreSignedUrl = null;
                } else {


                    final UploadPolicy _tmpFields;
                    // The policy is checked separately against the same nine columns without the
                    // URL, so a link can exist while its fields stay null.
                    if (_cursor.isNull(_cursorIndexOfAcl)
                            && _cursor.isNull(_cursorIndexOfExpires)
                            && _cursor.isNull(_cursorIndexOfKey)
                            && _cursor.isNull(_cursorIndexOfPolicy)
                            && _cursor.isNull(_cursorIndexOfSuccessActionStatus)
                            && _cursor.isNull(_cursorIndexOfXAmzAlgorithm)
                            && _cursor.isNull(_cursorIndexOfXAmzCredential)
                            && _cursor.isNull(_cursorIndexOfXAmzDate)
                            && _cursor.isNull(_cursorIndexOfXAmzSignature)
                    ) {
                        _tmpFields = null;
                    } else {
                        // Each policy field follows the isNull-then-getString pattern, which
                        // leaves absent columns as null on the UploadPolicy.
                        _tmpFields = new UploadPolicy();
                        {
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAcl)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAcl);
                            }
                            _tmpFields.setAcl(_tmp);
                        }
                        {
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfExpires)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfExpires);
                            }
                            _tmpFields.setExpires(_tmp_1);
                        }
                        {
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfKey)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfKey);
                            }
                            _tmpFields.setKey(_tmp_2);
                        }
                        {
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfPolicy)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfPolicy);
                            }
                            _tmpFields.setPolicy(_tmp_3);
                        }
                        {
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfSuccessActionStatus)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfSuccessActionStatus);
                            }
                            _tmpFields.setSuccessActionStatus(_tmp_4);
                        }
                        {
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfXAmzAlgorithm)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfXAmzAlgorithm);
                            }
                            _tmpFields.setXAmzAlgorithm(_tmp_5);
                        }
                        {
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfXAmzCredential)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfXAmzCredential);
                            }
                            _tmpFields.setXAmzCredential(_tmp_6);
                        }
                        {
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfXAmzDate)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfXAmzDate);
                            }
                            _tmpFields.setXAmzDate(_tmp_7);
                        }
                        {
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfXAmzSignature)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfXAmzSignature);
                            }
                            _tmpFields.setXAmzSignature(_tmp_8);
                        }
                    }
                    // The link is created only after its nested policy is fully built, then given
                    // the URL and that policy.
                    _tmpPreSignedUrl = new ExpiringLink();
                    {
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _tmpPreSignedUrl.setUrl(_tmp_9);
                    }
                    _tmpPreSignedUrl.setFields(_tmpFields);
                }

                final PostResponse _tmpPostResponse;
                // The post response needs at least one of location, bucket or post_response_key.
                // With all three null it stays null; otherwise any absent values become null
                // fields on it.
                if (_cursor.isNull(_cursorIndexOfLocation)
                        && _cursor.isNull(_cursorIndexOfBucket)
                        && _cursor.isNull(_cursorIndexOfKey_1)
                ) {
                    _tmpPostResponse = null;
                } else {


                    _tmpPostResponse = new PostResponse();
                    {
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpPostResponse.setLocation(_tmp_10);
                    }
                    {
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfBucket)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfBucket);
                        }
                        _tmpPostResponse.setBucket(_tmp_11);
                    }
                    {
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfKey_1)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfKey_1);
                        }
                        _tmpPostResponse.setKey(_tmp_12);
                    }
                }

                // The request is filled through public fields rather than setters, once both
                // nested objects are ready.
                _result = new UploadRequest();
                final int _tmpJobId;
                // job_id is read as a primitive int with no null branch.
                _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
                _result.jobId = _tmpJobId;
                final String _tmpClientId;
                if (_cursor.isNull(_cursorIndexOfClientId)) {
                    _tmpClientId = null;
                } else {
                    _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                }
                _result.clientId = _tmpClientId;
                final String _tmpFolderToken;
                if (_cursor.isNull(_cursorIndexOfFolderToken)) {
                    _tmpFolderToken = null;
                } else {
                    _tmpFolderToken = _cursor.getString(_cursorIndexOfFolderToken);
                }
                _result.folderToken = _tmpFolderToken;
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _result.displayName = _tmpDisplayName;
                final String _tmpUploadUrl;
                if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
                    _tmpUploadUrl = null;
                } else {
                    _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
                }
                _result.uploadUrl = _tmpUploadUrl;
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.status = _tmpStatus;
                {
                    final String _tmp_13;
                    if (_cursor.isNull(_cursorIndexOfLastKnownError)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _cursor.getString(_cursorIndexOfLastKnownError);
                    }
                    // last_known_error text is decoded by JsonUtils.parseJsonErrorResponse. A NULL
                    // column reaches the converter as Java null.
                    _result.lastKnownError = JsonUtils.parseJsonErrorResponse(_tmp_13);
                }
                final long _tmpLastUpdatedTimestamp;
                // The timestamp and the upload size are read with getLong and no null checks,
                // matching their primitive fields.
                _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
                _result.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp;
                final long _tmpSizeOfUpload;
                _tmpSizeOfUpload = _cursor.getLong(_cursorIndexOfSizeOfUpload);
                _result.sizeOfUpload = _tmpSizeOfUpload;
                final String _tmpUploadType;
                if (_cursor.isNull(_cursorIndexOfUploadType)) {
                    _tmpUploadType = null;
                } else {
                    _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
                }
                _result.uploadType = _tmpUploadType;
                final String _tmpThumbnailImageUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailImageUrl)) {
                    _tmpThumbnailImageUrl = null;
                } else {
                    _tmpThumbnailImageUrl = _cursor.getString(_cursorIndexOfThumbnailImageUrl);
                }
                _result.thumbnailImageUrl = _tmpThumbnailImageUrl;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.title = _tmpTitle;
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.description = _tmpDescription;
                {
                    final String _tmp_15;
                    if (_cursor.isNull(_cursorIndexOfMediaServiceImageToken)) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _cursor.getString(_cursorIndexOfMediaServiceImageToken);
                    }
                    // media_service_image_token is not kept as a plain string:
                    // JsonUtils.parseJsonUploadItem turns it into the field's object type.
                    _result.mediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmp_15);
                }
                final String _tmpProgress;
                if (_cursor.isNull(_cursorIndexOfProgress)) {
                    _tmpProgress = null;
                } else {
                    _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
                }
                // upload_progress is stored as text in progress, with no numeric parsing.
                _result.progress = _tmpProgress;
                final boolean _tmpRequireApproval;
                // Both flags map 0 to false and any nonzero value to true. force_upload_cellular
                // is the same column that the shared update statement keyed by job_id writes.
                _tmpRequireApproval = _cursor.getInt(_cursorIndexOfRequireApproval) != 0;
                _result.requireApproval = _tmpRequireApproval;
                final boolean _tmpForceUploadingOverCellular;
                _tmpForceUploadingOverCellular = _cursor.getInt(_cursorIndexOfForceUploadingOverCellular) != 0;
                _result.forceUploadingOverCellular = _tmpForceUploadingOverCellular;
                // The nested link and post response built earlier, either of which may be null,
                // are attached last.
                _result.preSignedUrl = _tmpPreSignedUrl;
                _result.postResponse = _tmpPostResponse;
            } else {
                _result = null;
            }
            // The returned object holds only values read from the row and no reference to the
            // cursor, so it stays valid after the cursor is closed.
            return _result;
        } finally {
            // Closing in finally releases the cursor on every exit, including an exception from a
            // column lookup or a JSON converter.
            _cursor.close();
        }
    }

}
