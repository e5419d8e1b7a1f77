/*
 * Maps GalleNexFragment events to UI work chosen by the case id. The cases open the preference
 * list, show a moved-item popup, apply a date-label state to the view model, show the
 * non-cancelable notice with request code 115, or tell the host activity a drag has ended. Each
 * handler casts the emitted value to its own expected type, so one instance must observe only
 * LiveData of that type.
 */
package gallenex;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.alerts2.TallatiaErrorDialog;
import app.callbacks5.ItemDragCallback;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import app.preferences.PreferenceListFragment;
import datelabel.DateLabelState;
import util.AppUtils;

public final class GalleNexEventObserver2 implements Observer {
    public final int caseId;
    public final GalleNexFragment fragment;

    public GalleNexEventObserver2(GalleNexFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int caseId = this.caseId;
        GalleNexFragment galleNexFragment = this.fragment;
        // The case id selects which LiveData event this observer handles.
        switch (caseId) {
            case 0: {
                PreferenceItem preference = (PreferenceItem) obj;
                galleNexFragment.getClass();
                PreferenceListFragment.newInstance(preference, true).show(galleNexFragment.getChildFragmentManager(), PreferenceListFragment.class.getName());
                // The fragment's back-press callback is switched on only after the preference
                // sheet has been shown.
                galleNexFragment.enableBackPressCallback();
                return;
            }
            case 1: {
                MyStuffItem myStuffItem = (MyStuffItem) obj;
                if (galleNexFragment.getActivity() != null) {
                    // The popup is set only while an activity is attached, because its task is
                    // built from that activity. Its label is the review-later menu string.
                    galleNexFragment.setMovedItemPopup(new ItemOperationTask(galleNexFragment.getActivity(), galleNexFragment.getString(R.string.menu_review_later), myStuffItem));
                    return;
                }
                return;
            }
            case 2: {
                DateLabelState dateLabelState = (DateLabelState) obj;
                GalleNexViewModel galleNexViewModel = galleNexFragment.viewModel;
                galleNexViewModel.getClass();
                // The timestamp is stored for every state, before any other check.
                galleNexViewModel.lastTimestamp = dateLabelState.timestamp;
                // Only shared or unsynced states change the screen; a synced, unshared state
                // updates just the timestamp. With isShared false and isSynced false, refreshing
                // becomes false, a snackbar event fires and loading is reset. With isShared true,
                // refreshing becomes true and no snackbar is shown.
                if (dateLabelState.isShared || !dateLabelState.isSynced) {
                    galleNexViewModel.flagStates.setValue(Boolean.FALSE);
                    // An empty-state event is raised for favorite states whether or not they are
                    // shared.
                    if (dateLabelState.isFavorite) {
                        galleNexViewModel.emptyState.setValue(null);
                    }
                    if (dateLabelState.isShared) {
                        galleNexViewModel.refreshing.setValue(Boolean.TRUE);
                    } else {
                        galleNexViewModel.refreshing.setValue(Boolean.FALSE);
                        galleNexViewModel.snackbarEvent.setValue(null);
                    }
                    galleNexViewModel.setLoading(false);
                    galleNexViewModel.closeEvent.setValue(null);
                    return;
                }
                return;
            }
            case 3: {
                Void event = (Void) obj;
                ErrorResponse createLinkItem = AppUtils.createLinkItem(galleNexFragment.getResources().getString(R.string.label_notice_edit_bubbling_up_detail));
                String string = galleNexFragment.getResources().getString(R.string.label_notice_edit_bubbling_up_title);
                int ordinal = NoticeType.NOTICE.ordinal();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_tallatia_error", createLinkItem);
                bundle.putInt("key_dialog_type", ordinal);
                // Request code 115 differs from the 0 used by the YouTube edit notice, so the two
                // dialogs' results can be told apart.
                bundle.putInt("key_request_code", 115);
                bundle.putString("key_title", string);
                bundle.putBoolean("key_cancelable", false);
                TallatiaErrorDialog tallatiaErrorDialog = new TallatiaErrorDialog();
                tallatiaErrorDialog.setArguments(bundle);
                tallatiaErrorDialog.show(galleNexFragment.getChildFragmentManager(), TallatiaErrorDialog.class.getName());
                return;
            }
            default: {
                Void event = (Void) obj;
                // A host activity that does not implement ItemDragCallback is not told that the
                // drag ended.
                if (galleNexFragment.getActivity() instanceof ItemDragCallback) {
                    ((ItemDragCallback) galleNexFragment.getActivity()).onDragEnd();
                    return;
                }
                return;
            }
        }
    }
}
