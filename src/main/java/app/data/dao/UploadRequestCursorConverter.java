/*
 * Pages UploadRequest results of a Room query and rebuilds each row as an object. convertRows
 * looks up all 30 column indexes once, then walks the cursor and reverses the flattening done by
 * UploadRequestInsertStatement. Plain columns go straight onto fields, columns holding serialized
 * objects are passed to JsonUtils parsers, integer flags become booleans, and the pre-signed link,
 * its upload policy and the post response are reassembled from their groups of columns. A nested
 * object is created only when at least one of its columns is non-NULL; otherwise the field is left
 * null.
 */
package app.data.dao;

import android.database.Cursor;

import com.tallatia.tallatia.app.data.models.ExpiringLink;
import com.tallatia.tallatia.app.data.models.PostResponse;
import com.tallatia.tallatia.app.data.models.UploadPolicy;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import app.data.convert.JsonUtils;

import java.util.ArrayList;

/**
 * UploadRequest is what each page delivers. The base class runs the count and window queries and
 * hands each window's cursor to convertRows.
 */
public final class UploadRequestCursorConverter extends LimitOffsetDataSource<UploadRequest> {
  public UploadRequestCursorConverter(RoomSQLiteQuery query, RoomDatabase _db, String[] _observedTableNames) {
    // false means the base class does not wrap its count and page queries in a transaction.
    // Changes to the observed tables invalidate the source so paging reloads.
    super(_db, query, false, _observedTableNames);
  }

  @Override
  protected final ArrayList<UploadRequest> convertRows(final Cursor _cursor) {
      // These lookups throw when a column is absent, so the query must select all 30 columns under
      // these exact names, including the capitalized Expires that the insert also uses.
      final int jobIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "job_id");
      final int clientIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int folderTokenIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_token");
      final int displayNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int uploadUrlIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_url");
      final int statusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int lastKnownErrorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_known_error");
      final int lastUpdatedTimestampIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int sizeOfUploadIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "size_of_upload");
      final int uploadTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_type");
      final int thumbnailImageUrlIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_image_url");
      final int titleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int mediaServiceImageTokenIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "media_service_image_token");
      final int uploadProgressIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_progress");
      final int requireApprovalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "require_approval");
      final int forceUploadCellularIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "force_upload_cellular");
      final int preSignedUrlIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_signed_url");
      final int aclIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "acl");
      final int expiresIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "Expires");
      final int keyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int policyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
      final int successActionStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "success_action_status");
      final int xAmzAlgorithmIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "x_amz_algorithm");
      final int xAmzCredentialIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "x_amz_credential");
      final int xAmzDateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "x_amz_date");
      final int xAmzSignatureIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "x_amz_signature");
      final int postResponseLocationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "post_response_location");
      final int postResponseBucketIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "post_response_bucket");
      final int postResponseKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "post_response_key");
      // The list is presized to the cursor's row count so it does not grow while filling.
      final ArrayList<UploadRequest> _result = new ArrayList<UploadRequest>(_cursor.getCount());
      // Each pass builds the nested objects first, then the UploadRequest, and attaches them at
      // the end.
      while (_cursor.moveToNext()) {
          final ExpiringLink _tmpFields;
          // The pre-signed link is null only when all ten of its columns are NULL. For example, a
          // row with only pre_signed_url set gives a link with that URL and null fields, while a
          // link saved with a null URL and no policy reads back as null, not as an empty link.
          if ((_cursor.isNull(preSignedUrlIndex) && _cursor.isNull(aclIndex) && _cursor.isNull(expiresIndex) && _cursor.isNull(keyIndex) && _cursor.isNull(policyIndex) && _cursor.isNull(successActionStatusIndex) && _cursor.isNull(xAmzAlgorithmIndex) && _cursor.isNull(xAmzCredentialIndex) && _cursor.isNull(xAmzDateIndex) && _cursor.isNull(xAmzSignatureIndex))) {
              _tmpFields = null;
          } else {
              final UploadPolicy _tmpPolicy;
              // This test leaves out pre_signed_url, so a row with a URL but all nine policy
              // columns NULL yields a link whose fields are null.
              if ((_cursor.isNull(aclIndex) && _cursor.isNull(expiresIndex) && _cursor.isNull(keyIndex) && _cursor.isNull(policyIndex) && _cursor.isNull(successActionStatusIndex) && _cursor.isNull(xAmzAlgorithmIndex) && _cursor.isNull(xAmzCredentialIndex) && _cursor.isNull(xAmzDateIndex) && _cursor.isNull(xAmzSignatureIndex))) {
                  _tmpPolicy = null;
              } else {
                  // Each policy field is copied as text, and a NULL column gives null rather than
                  // an empty string.
                  _tmpPolicy = new UploadPolicy();
                  final String _tmpAcl;
                  if (_cursor.isNull(aclIndex)) {
                      _tmpAcl = null;
                  } else {
                      _tmpAcl = _cursor.getString(aclIndex);
                  }
                  _tmpPolicy.setAcl(_tmpAcl);
                  final String _tmpExpires;
                  if (_cursor.isNull(expiresIndex)) {
                      _tmpExpires = null;
                  } else {
                      _tmpExpires = _cursor.getString(expiresIndex);
                  }
                  _tmpPolicy.setExpires(_tmpExpires);
                  final String _tmpKey;
                  if (_cursor.isNull(keyIndex)) {
                      _tmpKey = null;
                  } else {
                      _tmpKey = _cursor.getString(keyIndex);
                  }
                  _tmpPolicy.setKey(_tmpKey);
                  final String _tmpPolicy_1;
                  if (_cursor.isNull(policyIndex)) {
                      _tmpPolicy_1 = null;
                  } else {
                      _tmpPolicy_1 = _cursor.getString(policyIndex);
                  }
                  _tmpPolicy.setPolicy(_tmpPolicy_1);
                  final String _tmpSuccessActionStatus;
                  if (_cursor.isNull(successActionStatusIndex)) {
                      _tmpSuccessActionStatus = null;
                  } else {
                      _tmpSuccessActionStatus = _cursor.getString(successActionStatusIndex);
                  }
                  _tmpPolicy.setSuccessActionStatus(_tmpSuccessActionStatus);
                  final String _tmpXAmzAlgorithm;
                  if (_cursor.isNull(xAmzAlgorithmIndex)) {
                      _tmpXAmzAlgorithm = null;
                  } else {
                      _tmpXAmzAlgorithm = _cursor.getString(xAmzAlgorithmIndex);
                  }
                  _tmpPolicy.setXAmzAlgorithm(_tmpXAmzAlgorithm);
                  final String _tmpXAmzCredential;
                  if (_cursor.isNull(xAmzCredentialIndex)) {
                      _tmpXAmzCredential = null;
                  } else {
                      _tmpXAmzCredential = _cursor.getString(xAmzCredentialIndex);
                  }
                  _tmpPolicy.setXAmzCredential(_tmpXAmzCredential);
                  final String _tmpXAmzDate;
                  if (_cursor.isNull(xAmzDateIndex)) {
                      _tmpXAmzDate = null;
                  } else {
                      _tmpXAmzDate = _cursor.getString(xAmzDateIndex);
                  }
                  _tmpPolicy.setXAmzDate(_tmpXAmzDate);
                  final String _tmpXAmzSignature;
                  if (_cursor.isNull(xAmzSignatureIndex)) {
                      _tmpXAmzSignature = null;
                  } else {
                      _tmpXAmzSignature = _cursor.getString(xAmzSignatureIndex);
                  }
                  _tmpPolicy.setXAmzSignature(_tmpXAmzSignature);
              }
              // The link is created after the policy so that the finished policy, or null, can be
              // attached with setFields.
              _tmpFields = new ExpiringLink();
              final String _tmpUrl;
              if (_cursor.isNull(preSignedUrlIndex)) {
                  _tmpUrl = null;
              } else {
                  _tmpUrl = _cursor.getString(preSignedUrlIndex);
              }
              // The URL is read apart from the policy and may be null even when the link exists.
              _tmpFields.setUrl(_tmpUrl);
              _tmpFields.setFields(_tmpPolicy);
          }
          final PostResponse _tmpPostResponse;
          // The post response follows the same rule over its three columns: all NULL gives null,
          // and any value gives an object whose missing parts are null.
          if ((_cursor.isNull(postResponseLocationIndex) && _cursor.isNull(postResponseBucketIndex) && _cursor.isNull(postResponseKeyIndex))) {
              _tmpPostResponse = null;
          } else {
              _tmpPostResponse = new PostResponse();
              final String _tmpLocation;
              if (_cursor.isNull(postResponseLocationIndex)) {
                  _tmpLocation = null;
              } else {
                  _tmpLocation = _cursor.getString(postResponseLocationIndex);
              }
              _tmpPostResponse.setLocation(_tmpLocation);
              final String _tmpBucket;
              if (_cursor.isNull(postResponseBucketIndex)) {
                  _tmpBucket = null;
              } else {
                  _tmpBucket = _cursor.getString(postResponseBucketIndex);
              }
              _tmpPostResponse.setBucket(_tmpBucket);
              final String _tmpKey_1;
              if (_cursor.isNull(postResponseKeyIndex)) {
                  _tmpKey_1 = null;
              } else {
                  _tmpKey_1 = _cursor.getString(postResponseKeyIndex);
              }
              _tmpPostResponse.setKey(_tmpKey_1);
          }
          final UploadRequest _item;
          // A fresh UploadRequest is created for every row, so no object is shared between rows or
          // pages.
          _item = new UploadRequest();
          // job_id is read as an int with no NULL check, unlike the text columns.
          _item.jobId = _cursor.getInt(jobIdIndex);
          final String _tmpClientId;
          if (_cursor.isNull(clientIdIndex)) {
              _tmpClientId = null;
          } else {
              _tmpClientId = _cursor.getString(clientIdIndex);
          }
          // Each nullable text column is copied as is: NULL becomes null, and an empty string
          // stays empty.
          _item.clientId = _tmpClientId;
          final String _tmpFolderToken;
          if (_cursor.isNull(folderTokenIndex)) {
              _tmpFolderToken = null;
          } else {
              _tmpFolderToken = _cursor.getString(folderTokenIndex);
          }
          _item.folderToken = _tmpFolderToken;
          final String _tmpDisplayName;
          if (_cursor.isNull(displayNameIndex)) {
              _tmpDisplayName = null;
          } else {
              _tmpDisplayName = _cursor.getString(displayNameIndex);
          }
          _item.displayName = _tmpDisplayName;
          final String _tmpUploadUrl;
          if (_cursor.isNull(uploadUrlIndex)) {
              _tmpUploadUrl = null;
          } else {
              _tmpUploadUrl = _cursor.getString(uploadUrlIndex);
          }
          _item.uploadUrl = _tmpUploadUrl;
          final String _tmpStatus;
          if (_cursor.isNull(statusIndex)) {
              _tmpStatus = null;
          } else {
              _tmpStatus = _cursor.getString(statusIndex);
          }
          _item.status = _tmpStatus;
          final String _tmp;
          if (_cursor.isNull(lastKnownErrorIndex)) {
              _tmp = null;
          } else {
              _tmp = _cursor.getString(lastKnownErrorIndex);
          }
          // last_known_error is handed to JsonUtils.parseJsonErrorResponse, the counterpart of the
          // insert's toJsonErrorResponse. A NULL column passes null to it.
          _item.lastKnownError = JsonUtils.parseJsonErrorResponse(_tmp);
          final long _tmpLastUpdatedTimestamp;
          // The timestamp and upload size are read with getLong and no NULL check. The insert
          // always binds both with bindLong, so rows it writes hold integers here.
          _tmpLastUpdatedTimestamp = _cursor.getLong(lastUpdatedTimestampIndex);
          _item.lastUpdatedTimestamp = _tmpLastUpdatedTimestamp;
          final long _tmpSizeOfUpload;
          _tmpSizeOfUpload = _cursor.getLong(sizeOfUploadIndex);
          _item.sizeOfUpload = _tmpSizeOfUpload;
          final String _tmpUploadType;
          if (_cursor.isNull(uploadTypeIndex)) {
              _tmpUploadType = null;
          } else {
              _tmpUploadType = _cursor.getString(uploadTypeIndex);
          }
          _item.uploadType = _tmpUploadType;
          final String _tmpThumbnailImageUrl;
          if (_cursor.isNull(thumbnailImageUrlIndex)) {
              _tmpThumbnailImageUrl = null;
          } else {
              _tmpThumbnailImageUrl = _cursor.getString(thumbnailImageUrlIndex);
          }
          _item.thumbnailImageUrl = _tmpThumbnailImageUrl;
          final String _tmpTitle;
          if (_cursor.isNull(titleIndex)) {
              _tmpTitle = null;
          } else {
              _tmpTitle = _cursor.getString(titleIndex);
          }
          // title is set as a field here, although the insert reads it through getTitle.
          _item.title = _tmpTitle;
          final String _tmpDescription;
          if (_cursor.isNull(descriptionIndex)) {
              _tmpDescription = null;
          } else {
              _tmpDescription = _cursor.getString(descriptionIndex);
          }
          _item.description = _tmpDescription;
          final String _tmp_1;
          if (_cursor.isNull(mediaServiceImageTokenIndex)) {
              _tmp_1 = null;
          } else {
              _tmp_1 = _cursor.getString(mediaServiceImageTokenIndex);
          }
          // media_service_image_token goes through JsonUtils.parseJsonUploadItem, while the insert
          // writes it with Gson directly and writes an empty string, not NULL, when the token
          // object is absent.
          _item.mediaServiceImageToken = JsonUtils.parseJsonUploadItem(_tmp_1);
          final String _tmpUploadProgress;
          if (_cursor.isNull(uploadProgressIndex)) {
              _tmpUploadProgress = null;
          } else {
              _tmpUploadProgress = _cursor.getString(uploadProgressIndex);
          }
          // Column and field names differ: upload_progress fills progress, and
          // force_upload_cellular below fills forceUploadingOverCellular.
          _item.progress = _tmpUploadProgress;
          final boolean _tmpRequireApproval;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(requireApprovalIndex);
          // Any non-zero integer reads as true. The insert writes only 1 or 0.
          _tmpRequireApproval = _tmp_2 != 0;
          _item.requireApproval = _tmpRequireApproval;
          final boolean _tmpForceUploadCellular;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(forceUploadCellularIndex);
          _tmpForceUploadCellular = _tmp_3 != 0;
          _item.forceUploadingOverCellular = _tmpForceUploadCellular;
          // The nested objects built at the top of the pass, possibly null, are attached last.
          _item.preSignedUrl = _tmpFields;
          _item.postResponse = _tmpPostResponse;
          _result.add(_item);
      }
    // An empty cursor gives an empty list, never null.
    return _result;
  }
}
