/*
 * One observer class serves several card-details events, and the case index fixed at construction
 * picks which one. Each index casts the changed value to the type its event carries. It then opens
 * a dialog, expands an attachment, broadcasts an update, launches the calendar or shows a toast,
 * all through the owning fragment. Dialogs are shown on the fragment's parent fragment manager.
 * The index must match the event the observer is attached to, because a value of another type
 * fails its cast.
 */
package app.carddetails.observers;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.content.EditPermission;
import com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui.ShareOptionsDialogFragment;
import app.calendar.CalendarIntents;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import host.CardDetailsHost;
import logging.Logger2;
import quicksave.dialog.QuickSaveFragment;
import util.AppUtils;

public final class CardDetailsActionObserver implements Observer {

    public final CardDetailsFragment fragment;

    /**
     * Picks the branch of onChanged. Indices 0 to 4 have their own cases, and any other value
     * falls to the default toast branch.
     */
    public final int caseIndex;

    public CardDetailsActionObserver(CardDetailsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseIndex) {
            case 0:
                SuggestedLink quickSaveItem = (SuggestedLink) value;
                String source;
                String sourceDetail;
                // Feed items are reported as trending saves and every other suggested link as a
                // folder suggestion. For example, a plain SuggestedLink gives source "folder" and
                // detail "folder_suggestion".
                if (quickSaveItem instanceof FeedItem) {
                    source = "trending";
                    sourceDetail = "trending_item";
                } else {
                    source = "folder";
                    sourceDetail = "folder_suggestion";
                }
                QuickSaveFragment.newFeedbackInstance(EditPermission.ALLOW_EDIT, quickSaveItem, null, "", source, sourceDetail, "", null)
                        .show(fragment.getParentFragmentManager(), QuickSaveFragment.class.getName());
                break;
            case 1:
                MyStuffItem sharedItem = (MyStuffItem) value;
                ShareOptionsDialogFragment.newInstance(sharedItem)
                        .show(fragment.getParentFragmentManager(), ShareOptionsDialogFragment.class.getName());
                break;
            case 2:
                Void noValue = (Void) value;
                Fragment parent = fragment.getParentFragment();
                // The event carries no data, only its arrival matters, and the expand request is
                // dropped silently when the parent is not a CardDetailsHost.
                if (parent instanceof CardDetailsHost) {
                    ((CardDetailsHost) parent).expandPreviewAttachment();
                }
                break;
            case 3:
                MyStuffItem movedItem = (MyStuffItem) value;
                fragment.broadcastItemUpdate(movedItem);
                break;
            case 4:
                MyStuffItem calendarItem = (MyStuffItem) value;
                // Two failures are handled apart: a null intent shows the generic server error
                // message, while a thrown exception shows the calendar-app error with its own
                // title.
                try {
                    Intent calendarIntent = CalendarIntents.createItemIntent(fragment.getContext(), calendarItem);
                    if (calendarIntent != null) {
                        fragment.startActivity(calendarIntent);
                    } else {
                        Logger2.logErrorMessage("Unable to create calendar intent for item.");
                        fragment.showError(AppUtils.createLinkItem(fragment.getResources().getString(R.string.error_generic_message_from_server)));
                    }
                } catch (Exception e) {
                    Logger2.logException("Activity not found to launch calendar intent for item", e);
                    fragment.showError(AppUtils.createLinkItemWithTitle(fragment.getResources().getString(R.string.label_calendar_app_error_description),
                            fragment.getResources().getString(R.string.label_calendar_app_error_title)));
                }
                break;
            default:
                // Every index outside 0 to 4, negatives included, lands here and shows the
                // offline-reactions-unsupported toast for the long duration.
                Void deletedAckVoid = (Void) value;
                Toast.makeText(fragment.requireContext(), R.string.label_offline_reactions_unsupported, Toast.LENGTH_LONG).show();
                break;
        }
    }

}
