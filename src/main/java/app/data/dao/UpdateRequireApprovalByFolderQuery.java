package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Sets require_approval on every upload request of one folder. The first placeholder is the flag
 * and the second is the folder token.
 */
public final class UpdateRequireApprovalByFolderQuery extends SharedInsertStatement {
    @Override
    public final String createQuery() {
        return "UPDATE UploadRequestModel SET require_approval = ? WHERE folder_token = ?";
    }

    public UpdateRequireApprovalByFolderQuery(Database db) {
        super(db);
    }
}
