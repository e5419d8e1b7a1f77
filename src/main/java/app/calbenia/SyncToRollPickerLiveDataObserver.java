package app.calbenia;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.alerts2.GenericAlertDialogFragment;
import app.notice.NoticeType;
import com.tallatia.tallatia.R;
import pairs.StringPair;
import util.AppUtils;

/**
 * Reacts to SyncToRollFragment's pickerLiveData events: the kind 9 branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class SyncToRollPickerLiveDataObserver implements Observer {
    public final SyncToRollFragment target;

    public SyncToRollPickerLiveDataObserver(SyncToRollFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        SyncToRollFragment syncToRoll = (SyncToRollFragment) fragment;
        StringPair pair = (StringPair) obj;
        NoticeType noticeType = NoticeType.TIP;
        String title;
        // An empty pair.first gives a TIP titled with the location label; otherwise a
        // NOTICE titled with the sync label.
        if (AppUtils.isEmpty(pair.first)) {
            title = syncToRoll.getString(R.string.label_roll_location);
        } else {
            title = syncToRoll.getString(R.string.label_roll_sync);
            noticeType = NoticeType.NOTICE;
        }
        String message = pair.second;
        boolean hasMessage = AppUtils.isNotEmpty(message);
        String first = pair.first;
        // Message rule: with both parts, they are combined in the reason format; with only
        // second, it stands alone; with no second, first is used, possibly empty.
        if (hasMessage) {
            if (!AppUtils.isEmpty(first)) {
                message = syncToRoll.getString(R.string.label_unavailable_reason, first, message);
            }
        } else {
            message = first;
        }
        // The notice is the generic alert with its type icon shown; it can be dismissed by
        // tapping outside.
        GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
        builder.title = title;
        builder.message = message;
        builder.type = noticeType.ordinal();
        builder.hideIcon = false;
        GenericAlertDialogFragment dialog = builder.build();
        dialog.setCancelable(true);
        dialog.show(syncToRoll.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }
}
