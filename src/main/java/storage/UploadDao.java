package storage;

import com.tallatia.tallatia.app.data.models.UploadRecord;
import com.tallatia.tallatia.app.data.models.UploadRequest;

import java.util.ArrayList;
import java.util.List;

import app.data.dao.UploadRequestDao;

/**
 * The upload queue (UploadRequestModel table) as the upload sweeper sees it: each row with the
 * local file it uploads. Reads and deletes go through the Room DAO of the table.
 */
public final class UploadDao {

    private final UploadRequestDao uploadRequestDao;

    public UploadDao(UploadRequestDao uploadRequestDao) {
        this.uploadRequestDao = uploadRequestDao;
    }

    /** The uploads last updated before the given time (milliseconds since the epoch). */
    public List<UploadRecord> getUploadsBefore(long timestamp) {
        List<UploadRecord> records = new ArrayList<>();
        for (UploadRequest request : uploadRequestDao.getAllItems()) {
            if (request.lastUpdatedTimestamp < timestamp) {
                records.add(new UploadRecord(request));
            }
        }
        return records;
    }

    /** Removes the record's row from the upload queue; returns the number of rows deleted. */
    public int delete(UploadRecord record) {
        return uploadRequestDao.deleteItem(record.request);
    }
}
