/*
 * Turns GalleNexFragment events into UI actions. A copied folder link or changed recipients are
 * reported to a parent fragment that implements ItemCallbacks. A load error resets the loading
 * state and chooses how the error is shown. Other events show a non-cancelable notice dialog or
 * open the calendar for a folder member's item. The case id fixed at construction chooses the
 * handler, and each handler casts the emitted value to the type it expects.
 */
package gallenex;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.Iterator;

import app.alerts2.TallatiaErrorDialog;
import app.calendar.CalendarIntents;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import logging.Logger;
import app.notice.NoticeType;
import androidx.paging.PagedList;
import util.AppUtils;

public final class GalleNexActionObserver implements Observer {
    public final int caseId;
    public final GalleNexFragment fragment;

    public GalleNexActionObserver(GalleNexFragment fragment, int caseId) {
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
                Folder2 folder2 = (Folder2) obj;
                Fragment parentFragment = galleNexFragment.getParentFragment();
                // A parent that does not implement ItemCallbacks gets no notice, so the copied
                // token is dropped.
                if (parentFragment instanceof ItemCallbacks) {
                    ((ItemCallbacks) parentFragment).onUrlCopied(folder2.getToken());
                    return;
                }
                return;
            }
            case 1: {
                FeedItem feedItem = (FeedItem) obj;
                if (galleNexFragment.getActivity() != null) {
                    // The recipients list holds only this feed item's token and is reported
                    // against the token of the item's folder.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(feedItem.getToken());
                    Fragment parentFragment = galleNexFragment.getParentFragment();
                    if (parentFragment instanceof ItemCallbacks) {
                        ((ItemCallbacks) parentFragment).onRecipientsChanged(feedItem.getFolder().getToken(), arrayList);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                ErrorResponse errorResponse = (ErrorResponse) obj;
                GalleNexViewModel galleNexViewModel = galleNexFragment.viewModel;
                // Every error first clears the flag state, the loading flag and the close event
                // before deciding how to show the error.
                galleNexViewModel.flagStates.setValue(Boolean.FALSE);
                galleNexViewModel.setLoading(false);
                galleNexViewModel.closeEvent.setValue(null);
                // A loaded but empty page list makes the error replace the content. Status 7906
                // raises the special-error event, any other status raises the generic one, and the
                // handler stops there. A null page list is not treated as empty and falls through
                // to the checks below.
                if (galleNexViewModel.pagedItems.getValue() != null && ((PagedList) galleNexViewModel.pagedItems.getValue()).isEmpty()) {
                    galleNexViewModel.refreshing.setValue(Boolean.FALSE);
                    if (errorResponse.getStatusCode() == 7906) {
                        galleNexViewModel.specialErrors.setValue(null);
                        return;
                    } else {
                        galleNexViewModel.genericError.setValue(null);
                        return;
                    }
                }
                // Otherwise, the first error item whose problem text equals the app's generic
                // server-error string raises a retry event instead of an error and ends the
                // handler.
                if (errorResponse != null && errorResponse.getErrorList() != null) {
                    Iterator<ErrorItem> it = errorResponse.getErrorList().iterator();
                    while (it.hasNext()) {
                        if (it.next().getProblem().equals(Tallatia.instance.getApplicationContext().getResources().getString(R.string.error_generic_message_from_server))) {
                            galleNexViewModel.retryEvent.setValue(null);
                            return;
                        }
                    }
                }
                // An error with no list, or with no item matching the generic message, goes to the
                // error live data to be shown normally.
                galleNexViewModel.errors.setValue(errorResponse);
                return;
            }
            case 3: {
                Void event = (Void) obj;
                // The notice is built as an ErrorResponse from the edit-notice string.
                // NoticeType.NOTICE is passed as its ordinal, so the dialog must map the int back
                // to NoticeType in the same enum order.
                ErrorResponse createLinkItem = AppUtils.createLinkItem(galleNexFragment.getString(R.string.label_youtube_edit_notice));
                String string = galleNexFragment.getResources().getString(R.string.label_youtube_edit_title);
                int ordinal = NoticeType.NOTICE.ordinal();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_tallatia_error", createLinkItem);
                bundle.putInt("key_dialog_type", ordinal);
                bundle.putInt("key_request_code", 0);
                bundle.putString("key_title", string);
                bundle.putBoolean("key_cancelable", false);
                TallatiaErrorDialog tallatiaErrorDialog = new TallatiaErrorDialog();
                tallatiaErrorDialog.setArguments(bundle);
                tallatiaErrorDialog.show(galleNexFragment.getChildFragmentManager(), TallatiaErrorDialog.class.getName());
                return;
            }
            default: {
                FolderMember folderMember = (FolderMember) obj;
                galleNexFragment.getClass();
                MyStuffItem myStuffItem = folderMember.getItem();
                try {
                    // A null intent and a thrown exception are reported differently. A null intent
                    // shows the generic server message. An exception, such as no activity to
                    // handle the intent, shows the calendar-app error title and description.
                    Intent calendarIntent = CalendarIntents.createItemIntent(galleNexFragment.getContext(), myStuffItem);
                    if (calendarIntent != null) {
                        galleNexFragment.startActivity(calendarIntent);
                        return;
                    }
                    Logger.error("Unable to create calendar intent for item.");
                    galleNexFragment.showError(AppUtils.createLinkItem(galleNexFragment.getResources().getString(R.string.error_generic_message_from_server)));
                    return;
                } catch (Exception e) {
                    Logger.exception("Activity not found to launch calendar intent for item", e);
                    galleNexFragment.showError(AppUtils.createLinkItemWithTitle(galleNexFragment.getResources().getString(R.string.label_calendar_app_error_title), galleNexFragment.getResources().getString(R.string.label_calendar_app_error_description)));
                    return;
                }
            }
        }
    }
}
