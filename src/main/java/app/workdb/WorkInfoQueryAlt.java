/*
 * Loads work status rows and their dependent data inside one database transaction. A first pass
 * over the cursor creates an empty prerequisites list and an empty outputs list for each distinct
 * id, and hands both maps to the DAO. The cursor is then rewound, and a second pass builds one
 * WorkStatus per row. Each status takes the list objects stored in the maps for its id, so the
 * statuses carry whatever the DAO put in them. The cursor closes before the transaction ends, and
 * the prepared query is released when this object is finalized.
 */
package app.workdb;

import android.database.Cursor;

import androidx.work.Data;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.invalidation.ipc.ParamQuery;
import collection.CompactMap;
import dbutil.DbUtil;
import workstate.WorkStatusInfo;

public final class WorkInfoQueryAlt implements Callable {
    public final ParamQuery query;

    public final WorkInfoDao owner;

    public WorkInfoQueryAlt(WorkInfoDao workInfoDao, ParamQuery paramQuery) {
        owner = workInfoDao;
        query = paramQuery;
    }

    @Override
    public final Object call() throws Exception {
        owner.database.beginTransaction();
        try {
            Cursor cursor = DbUtil.query(owner.database, query, true);
            try {
                CompactMap<String, ArrayList<String>> prerequisitesById = new CompactMap<>();
                CompactMap<String, ArrayList<Data>> outputsById = new CompactMap<>();
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    // The same id on several rows shares one pair of lists, because a list is
                    // created only on the id's first appearance.
                    if (prerequisitesById.getOrDefault(key, null) == null) {
                        prerequisitesById.put(key, new ArrayList<>());
                    }
                    String outputKey = cursor.getString(0);
                    if (outputsById.getOrDefault(outputKey, null) == null) {
                        outputsById.put(outputKey, new ArrayList<>());
                    }
                }
                // Rewinding to -1 makes the next moveToNext land on the first row again.
                cursor.moveToPosition(-1);
                // The DAO receives the maps before the second pass reads them back by id.
                owner.setPrerequisites(prerequisitesById);
                owner.setOutputs(outputsById);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    ArrayList<String> prerequisites;
                    ArrayList<Data> outputs;
                    String id = cursor.isNull(0) ? null : cursor.getString(0);
                    WorkStatusInfo.State state = StateConverters.intToState(cursor.getInt(1));
                    // Column 2 is a blob. A null value is passed to Data.fromByteArray as null.
                    Data output = Data.fromByteArray(cursor.isNull(2) ? null : cursor.getBlob(2));
                    int runAttemptCount = cursor.getInt(3);
                    int generation = cursor.getInt(4);
                    ArrayList<String> storedPrerequisites = prerequisitesById.getOrDefault(cursor.getString(0), null);
                    if (storedPrerequisites != null) {
                        prerequisites = storedPrerequisites;
                    } else {
                        prerequisites = new ArrayList<>();
                    }
                    ArrayList<Data> storedOutputs = outputsById.getOrDefault(cursor.getString(0), null);
                    if (storedOutputs != null) {
                        outputs = storedOutputs;
                    } else {
                        outputs = new ArrayList();
                    }
                    FolderRepository.WorkStatus status = new FolderRepository.WorkStatus(id, state, output, runAttemptCount, generation, prerequisites, outputs);
                    arrayList.add(status);
                }
                // It is reached only when every row converted. An exception skips it, and
                // endTransaction then ends the transaction without marking it successful.
                owner.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            owner.database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releases the prepared query only when the garbage collector finalizes this object.
        query.release();
    }
}
