/*
 * Serves one card-details event per observer, chosen by the case index. The events are a clipboard
 * success toast, deep-link handling, opening a note viewer, toggling the refresh spinner, editing
 * tags and an offline-favoriting toast. Each branch casts the changed value to its event's type
 * and acts through the owning fragment. Indices 0 to 4 have their own cases, and any other index
 * shows the offline-favoriting toast.
 */
package app.carddetails.observers;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.invitation.ui.SuccessToast;
import deeplink.DeepLink;
import app.note.ui.NoteViewerFragment;
import app.tags.edit.EditTagsDialogFactory;
import app.tags.edit.EditTagsDialogFragment;

public final class CardDetailsToastObserver implements Observer {

    public final CardDetailsFragment fragment;

    public final int caseIndex;

    public CardDetailsToastObserver(CardDetailsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseIndex) {
            case 0:
                Void noValue0 = (Void) value;
                Context context = fragment.requireContext();
                SuccessToast.makeWithText(context, context.getString(R.string.label_clipboard_toast_message)).show();
                break;
            case 1:
                DeepLink link = (DeepLink) value;
                fragment.handleDeepLink(link);
                break;
            case 2:
                FolderMember noteMember = (FolderMember) value;

                // The note viewer opens only while the fragment has a context, and it receives a
                // copy of the member's folder. The local variable shadows the field, so the parent
                // manager is reached through this.fragment.
                if (fragment.getContext() != null) {
                    NoteViewerFragment fragment = NoteViewerFragment.newInstance(noteMember.getItem(),
                            noteMember.getUser().copy(),
                            false);
                    fragment.show(this.fragment.getParentFragmentManager(), NoteViewerFragment.class.getName());
                }
                break;
            case 3:
                Boolean refreshVisible = (Boolean) value;
                // A null value would fail on unboxing here, so the event must carry a boolean.
                fragment.binding.refreshLayout.setRefreshing(refreshVisible);
                break;
            case 4:
                MyStuffItem tagItem = (MyStuffItem) value;
                EditTagsDialogFactory.INSTANCE.newInstance(tagItem)
                        .show(fragment.getParentFragmentManager(), EditTagsDialogFragment.class.getName());
                break;
            default:
                Void noValue1 = (Void) value;
                Toast.makeText(fragment.requireContext(), R.string.label_offline_favoriting_unsupported, Toast.LENGTH_LONG).show();
                break;
        }
    }

}
