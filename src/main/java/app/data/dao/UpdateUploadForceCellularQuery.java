package app.data.dao;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Sets the force-over-cellular flag of one upload request. The parameters bind in order: flag,
 * then job id.
 */
public final class UpdateUploadForceCellularQuery extends i0_2 {

    public UpdateUploadForceCellularQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        final String _sql = "UPDATE UploadRequestModel SET force_upload_cellular=? WHERE job_id=?";
        return _sql;
    }
}
