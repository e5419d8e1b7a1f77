package app.calbenia;

import androidx.lifecycle.Observer;
import app.alerts2.GenericAlertDialogFragment;
import app.notice.NoticeType;
import com.tallatia.tallatia.R;

/**
 * Reacts to SyncToRollFragment's rollNameLiveData events: the kind 9 branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class SyncToRollRollNameLiveDataObserver implements Observer {
    public final SyncToRollFragment fragment;

    public SyncToRollRollNameLiveDataObserver(SyncToRollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        SyncToRollFragment syncToRollFragment = (SyncToRollFragment) fragment;
        String rollName = (String) argument;
        int syncState = SyncToRollFragment.DEFAULT_STATE;
        syncToRollFragment.getClass();
        GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
        builder.type = NoticeType.SUCCESS.ordinal();
        // The roll name fills the single format argument of the string.
        builder.message = syncToRollFragment.getString(R.string.label_successful_sync_to_roll, new Object[]{rollName});
        builder.negativeText = syncToRollFragment.getString(R.string.label_close);
        builder.positiveText = syncToRollFragment.getString(R.string.label_view_roll);
        // -1 is 0xFFFFFFFF as a color int, which is opaque white.
        builder.positiveButtonColor = -1;
        GenericAlertDialogFragment dialog = builder.build();
        dialog.setCancelable(true);
        dialog.show(syncToRollFragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }
}
