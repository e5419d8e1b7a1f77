/*
 * Saves an UploadRequest as one UploadRequestModel row through INSERT OR REPLACE, flattening it
 * into 30 positional parameters. Plain fields fill parameters 1 to 17, the pre-signed link and its
 * upload policy fill 18 to 27, and the post response fills 28 to 30, with whole groups bound as
 * NULL when the nested object is absent. Error and media token objects are stored as text, and
 * UploadRequestCursorConverter reverses this layout when rows are paged back.
 */
package app.data.dao;

import com.tallatia.tallatia.app.data.models.ExpiringLink;
import com.tallatia.tallatia.app.data.models.PostResponse;
import com.tallatia.tallatia.app.data.models.UploadPolicy;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.workdb.SqlHelpers;
import app.data.convert.JsonUtils;
import logging.Logger2;
import com.google.gson.Gson;

public final class UploadRequestInsertStatement extends EntityInsertionAdapter {
  public UploadRequestInsertStatement(RoomDatabase _db) {
    super(_db);
  }

  /**
   * A non-zero jobId passes through nullif unchanged, which is what lets OR REPLACE overwrite a
   * stored row on a job_id conflict instead of adding one.
   */
  @Override
  public final String createQuery() {
    // a job_id of 0 becomes NULL so that a new row id is assigned
    final String _query = "INSERT OR REPLACE INTO `UploadRequestModel` (`job_id`,`client_id`,`folder_token`,`display_name`,`upload_url`,`status`,`last_known_error`,`last_updated_timestamp`,`size_of_upload`,`upload_type`,`thumbnail_image_url`,`title`,`description`,`media_service_image_token`,`upload_progress`,`require_approval`,`force_upload_cellular`,`pre_signed_url`,`acl`,`Expires`,`key`,`policy`,`success_action_status`,`x_amz_algorithm`,`x_amz_credential`,`x_amz_date`,`x_amz_signature`,`post_response_location`,`post_response_bucket`,`post_response_key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    // Casting fails with ClassCastException for anything other than an UploadRequest.
    final UploadRequest entity = (UploadRequest) o;
    int _argIndex = 1;
    statement.bindLong(_argIndex, entity.jobId);
    _argIndex = 2;
    if (entity.clientId == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.clientId);
    }
    _argIndex = 3;
    if (entity.folderToken == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.folderToken);
    }
    _argIndex = 4;
    if (entity.displayName == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.displayName);
    }
    _argIndex = 5;
    if (entity.uploadUrl == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.uploadUrl);
    }
    _argIndex = 6;
    if (entity.status == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.status);
    }
    _argIndex = 7;
    final String _tmp;
    // The error object becomes text through JsonUtils.toJsonErrorResponse. The converter reads it
    // back with parseJsonErrorResponse.
    _tmp = JsonUtils.toJsonErrorResponse(entity.lastKnownError);
    if (_tmp == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 8;
    statement.bindLong(_argIndex, entity.lastUpdatedTimestamp);
    _argIndex = 9;
    // The timestamp and size are bound as integers without null handling.
    statement.bindLong(_argIndex, entity.sizeOfUpload);
    _argIndex = 10;
    if (entity.uploadType == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.uploadType);
    }
    _argIndex = 11;
    if (entity.thumbnailImageUrl == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.thumbnailImageUrl);
    }
    _argIndex = 12;
    // Title is the one top-level field read through a getter rather than directly.
    if (entity.getTitle() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getTitle());
    }
    _argIndex = 13;
    if (entity.description == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.description);
    }
    _argIndex = 14;
    String _tmp_3;
    // There are three outcomes: no token object stores an empty string, a Gson failure is logged
    // and stores NULL, and otherwise the Gson JSON is stored.
    if (entity.mediaServiceImageToken == null) {
      _tmp_3 = "";
    } else {
      try {
        // A new Gson instance is built for every insert that carries a token.
        final Gson gson = new Gson();
        _tmp_3 = gson.toJson(entity.mediaServiceImageToken);
      } catch (Exception e) {
        Logger2.logException(e);
        _tmp_3 = null;
      }
    }
    if (_tmp_3 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 15;
    if (entity.progress == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.progress);
    }
    _argIndex = 16;
    // Flags are stored as 1 or 0, which the converter reads back with non-zero meaning true.
    statement.bindLong(_argIndex, (long) (entity.requireApproval ? 1 : 0));
    _argIndex = 17;
    statement.bindLong(_argIndex, (long) (entity.forceUploadingOverCellular ? 1 : 0));
    _argIndex = 18;
    final ExpiringLink _tmpJ;
    _tmpJ = entity.preSignedUrl;
    // Each branch below sets all of 18 to 27, directly or through SqlHelpers.bindNulls, so a row
    // without a link or policy still gets a value for every column of the reused statement.
    if (_tmpJ != null) {
      if (_tmpJ.getUrl() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpJ.getUrl());
      }
      final UploadPolicy _tmpFields;
      _tmpFields = _tmpJ.getFields();
      // With a policy present, its nine fields go to 19 to 27 in the same order as the column
      // list: acl, Expires, key, policy, success_action_status and the four x_amz values.
      if (_tmpFields != null) {
        _argIndex = 19;
        if (_tmpFields.getAcl() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getAcl());
        }
        _argIndex = 20;
        if (_tmpFields.getExpires() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getExpires());
        }
        _argIndex = 21;
        if (_tmpFields.getKey() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getKey());
        }
        _argIndex = 22;
        if (_tmpFields.getPolicy() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getPolicy());
        }
        _argIndex = 23;
        if (_tmpFields.getSuccessActionStatus() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getSuccessActionStatus());
        }
        _argIndex = 24;
        if (_tmpFields.getXAmzAlgorithm() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getXAmzAlgorithm());
        }
        _argIndex = 25;
        if (_tmpFields.getXAmzCredential() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getXAmzCredential());
        }
        _argIndex = 26;
        if (_tmpFields.getXAmzDate() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getXAmzDate());
        }
        _argIndex = 27;
        if (_tmpFields.getXAmzSignature() == null) {
          statement.bindNull(_argIndex);
        } else {
          statement.bindString(_argIndex, _tmpFields.getXAmzSignature());
        }
      } else {
        // A link without a policy keeps its URL at 18. The helper is given 19 to 22 and 23 to 26,
        // and 27 is nulled directly.
        SqlHelpers.bindNulls(statement, 19, 20, 21, 22);
        SqlHelpers.bindNulls(statement, 23, 24, 25, 26);
        statement.bindNull(27);
      }
    } else {
      // With no link at all, the URL column 18 and the nine policy columns are all cleared, so the
      // converter later reads the link back as null.
      SqlHelpers.bindNulls(statement, 18, 19, 20, 21);
      SqlHelpers.bindNulls(statement, 22, 23, 24, 25);
      statement.bindNull(26);
      statement.bindNull(27);
    }
    final PostResponse _tmpK;
    _tmpK = entity.postResponse;
    // The post response fills 28 to 30 as location, bucket and key.
    if (_tmpK != null) {
      _argIndex = 28;
      if (_tmpK.getLocation() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpK.getLocation());
      }
      _argIndex = 29;
      if (_tmpK.getBucket() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpK.getBucket());
      }
      _argIndex = 30;
      if (_tmpK.getKey() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpK.getKey());
      }
    } else {
      // All three NULL is exactly the case the converter turns back into a null post response.
      statement.bindNull(28);
      statement.bindNull(29);
      statement.bindNull(30);
    }
  }
}
