/*
 * One class serves several callback interfaces, and kind, fixed at construction, selects the apply
 * branch. Kind 0 maps a list of WorkStatus rows to WorkStatusInfo objects. Any other kind reads
 * cursor rows into DeliveryContext values. The remaining callbacks run a pending scheduler task,
 * rebuild a FormatGroup from a Bundle, and start three feature checks once a check completes.
 */
package app.workdb;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import androidx.work.Data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import arch.MapFunction;
import callbacks.BundleCreator;
import callbacks.CallbackDispatcher;
import app.network.session.DispatchAdapter;
import encoding.PayloadEncoding;
import eventstore.EventStore;
import features.FeatureChecker;
import immutable.ArrayFixedList;
import immutable.FixedCollection;
import immutable.FixedList;
import iterables.IterableSizes;
import media.BundleState;
import media.TrackFormat;
import mediautil.BundleLists;
import mediautil.Consumer;
import priority.PriorityMapping;
import reporting.ReportDispatcher;
import scheduling.Scheduler;
import sdk.MyStuffDao;
import sdk.SdkCore;
import tracks.FormatGroup;
import transport.DeliveryContext;
import transport.DeliveryContextValue;
import workstate.WorkStatusInfo;

public final class ResultMapper implements MapFunction, FeatureChecker.Callback, EventStore.Function, BundleState.Creator, Consumer {
    /**
     * Only 0 has its own branch in apply; every other value takes the cursor branch.
     */
    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i2 = this.kind;
        ArrayList arrayList = null;
        switch (i2) {
            case 0:
                List list = (List) obj;
                // A null list yields null, not an empty list.
                if (list != null) {
                    ArrayList mapped = new ArrayList<>(IterableSizes.sizeOf(list));
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        FolderRepository.WorkStatus status = (FolderRepository.WorkStatus) it2.next();
                        List<Data> outputs = status.outputs;
                        // The id must parse as a UUID, or UUID.fromString throws
                        // IllegalArgumentException. Only the first output is kept, and Data.EMPTY
                        // stands in when there are none.
                        mapped.add(new WorkStatusInfo(UUID.fromString(status.id), status.state, status.output, status.prerequisites, !outputs.isEmpty() ? outputs.get(0) : Data.EMPTY, status.runAttemptCount, status.generation));
                    }
                    arrayList = mapped;
                }
                return arrayList;
            default:
                // Reads from the cursor's current position onward. Columns 1 to 3 hold the backend
                // name, the priority number and Base64 extras; column 0 is not read.
                Cursor cursor = (Cursor) obj;
                PayloadEncoding storeEncoding = EventStore.DEFAULT_ENCODING;
                arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    DeliveryContextValue.Builder builder = DeliveryContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null extras column stays null. Otherwise the text is decoded with the
                    // default Base64 flags.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
        }
    }

    @Override
    public final void accept(Object obj) {
        ((Scheduler.Pending) obj).run();
    }

    @Override
    public final BundleState fromBundle(Bundle bundle) {
        BundleCreator creator = TrackFormat.CREATOR;
        // The bundle keys are the base-36 forms of 0 and 1, which are "0" and "1".
        // ArrayFixedList.EMPTY is passed as the fallback for the format list.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        FixedList.Itr emptyItr = FixedList.EMPTY_ITR;
        List formats = BundleLists.fromBundleList(creator, parcelableArrayList, ArrayFixedList.EMPTY);
        String id = bundle.getString(Integer.toString(1, 36), "");
        return new FormatGroup(id, (TrackFormat[]) ((FixedCollection) formats).toArray(new TrackFormat[0]));
    }

    @Override
    public final void onCompleted(boolean enabled) {
        SdkCore sdkCore = SdkCore.INSTANCE;
        // Both the passed flag and the DAO setting must be true before crash, error and ANR
        // reporting are checked, each with its own dispatcher.
        if (enabled && MyStuffDao.isEnabled()) {
            FeatureChecker checker = FeatureChecker.INSTANCE;
            FeatureChecker.check(new DispatchAdapter(3), FeatureChecker.Feature.CrashReport);
            FeatureChecker.check(new ReportDispatcher(1), FeatureChecker.Feature.ErrorReport);
            FeatureChecker.check(new CallbackDispatcher(5), FeatureChecker.Feature.AnrReport);
        }
    }
}
