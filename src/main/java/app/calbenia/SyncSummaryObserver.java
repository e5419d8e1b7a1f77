/*
 * Reacts to one of two LiveData streams of the sync dialog, chosen by the int stored in ZERO at
 * construction. With 0 it takes an ErrorResponse and shows a notice dialog built from the first
 * error's description. With any other int it takes an IntTriple of folder, item and shortcut
 * counts and writes a matching summary into the fragment's title text. Each summary goes through a
 * string resource and Html.fromHtml, so the resources can carry markup.
 */
package app.calbenia;

import android.text.Html;

import androidx.lifecycle.Observer;

import api.errors.ErrorItem;
import api.errors.ErrorResponse;

import app.alerts2.GenericAlertDialogFragment;
import app.notice.NoticeType;
import app.presentation.contracts.ErrorUtilsKt;

import com.tallatia.tallatia.R;

import pairs.IntTriple;

import util.AppUtils;

public final class SyncSummaryObserver implements Observer {
    public final int ZERO;
    public final SyncToRollFragment fragment;

    public SyncSummaryObserver(SyncToRollFragment syncToRollFragment, int primaryActionColor) {
        this.ZERO = primaryActionColor;
        this.fragment = syncToRollFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The fragment passes 0 for warnings and 1 for summaryLiveData.
        int caseIndex = this.ZERO;
        SyncToRollFragment syncToRollFragment = this.fragment;
        switch (caseIndex) {
            case 0:
                ErrorResponse errorResponse = (ErrorResponse) obj;
                GenericAlertDialogFragment.GenericAlertDialogBuilder genericAlertDialogBuilder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
                genericAlertDialogBuilder.type = NoticeType.NOTICE.ordinal();
                // Only the first entry of the error list reaches the dialog.
                genericAlertDialogBuilder.message = ErrorUtilsKt.getDescription((ErrorItem) errorResponse.getErrorList().get(0));
                // -1 equals Activity.RESULT_OK, the value onSecondBundle treats as a refresh
                // request.
                genericAlertDialogBuilder.requestCode = -1;
                genericAlertDialogBuilder.positiveText = syncToRollFragment.getString(R.string.label_view_roll);
                genericAlertDialogBuilder.negativeText = syncToRollFragment.getString(R.string.label_close);
                genericAlertDialogBuilder.build().show(syncToRollFragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
                return;
            default:
                IntTriple intTriple = (IntTriple) obj;
                int folderCount = intTriple.first;
                // Each label is the quantity string chosen for its own count, so the wording
                // follows each number separately.
                String entityString = syncToRollFragment.getResources().getQuantityString(R.plurals.plurals_label_folders, folderCount);
                int entityCount = intTriple.second;
                String mediaString = syncToRollFragment.getResources().getQuantityString(R.plurals.plurals_label_items, entityCount);
                int shortcutCount = intTriple.third;
                String shortcutString = syncToRollFragment.getResources().getQuantityString(R.plurals.label_shortcuts, shortcutCount);

                // Three positive counts use the three-entity string. Otherwise the first pair of
                // positive counts, in folder, item, shortcut order, uses the two-entity string,
                // and a single positive count uses a one-entity string. Example: (2, 0, 3) matches
                // folders with shortcuts, giving 2, the folder label, 3 and the shortcut label.
                // With no positive count the title is left unchanged.
                if (folderCount <= 0 || entityCount <= 0 || shortcutCount <= 0) {
                    if (folderCount > 0 && entityCount > 0) {
                        syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_two_entities, Integer.valueOf(folderCount), entityString, Integer.valueOf(entityCount), mediaString)));
                    } else if (folderCount > 0 && shortcutCount > 0) {
                        syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_two_entities, Integer.valueOf(folderCount), entityString, Integer.valueOf(shortcutCount), shortcutString)));
                    } else if (entityCount > 0 && shortcutCount > 0) {
                        syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_two_entities, Integer.valueOf(entityCount), mediaString, Integer.valueOf(shortcutCount), shortcutString)));
                    } else if (folderCount > 0) {
                        // A single folder with a non-blank pendingFolderId is titled by that id
                        // instead of by count. For example, (1, 0, 0) with the id set takes this
                        // branch, while (3, 0, 0) uses the count form.
                        if (folderCount == 1 && AppUtils.isNotBlank(syncToRollFragment.viewModel.pendingFolderId)) {
                            syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_entire_folder, syncToRollFragment.viewModel.pendingFolderId)));
                        } else {
                            syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_one_entity, Integer.valueOf(folderCount), entityString)));
                        }
                    } else if (entityCount > 0) {
                        // The same rule applies to a single item, using label_sync_one_item;
                        // shortcuts have no such case.
                        if (entityCount == 1 && AppUtils.isNotBlank(syncToRollFragment.viewModel.pendingFolderId)) {
                            syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_one_item, syncToRollFragment.viewModel.pendingFolderId)));
                        } else {
                            syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_one_entity, Integer.valueOf(entityCount), mediaString)));
                        }
                    } else if (shortcutCount > 0) {
                        syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_one_entity, Integer.valueOf(shortcutCount), shortcutString)));
                    }
                } else {
                    syncToRollFragment.getBinding().titleText.setText(Html.fromHtml(syncToRollFragment.getString(R.string.label_sync_three_entities, Integer.valueOf(folderCount), entityString, Integer.valueOf(entityCount), mediaString, Integer.valueOf(shortcutCount), shortcutString)));
                }
                return;
        }
    }
}
