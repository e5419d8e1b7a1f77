/*
 * Presenter for previewing a roll before export: showExportFile or onFormatSelected set the
 * current EmailPreview and its Wrap and refresh the path and image, while onScopeSelected swaps
 * only the Wrap. onExportDone starts a remote delete of the current Wrap without waiting, then
 * closes the dialog; onExportStarted hands the preview to the view.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.closeaccount.contract.DataExportPresenter;
import app.closeaccount.contract.DataExportView;

import app.roll.FileStore;

import app.background.tasks.NoOpCallback;

import util.AppUtils;

public class RollPreviewPresenter extends BasePresenter<DataExportView> implements DataExportPresenter {

    /**
     * Stays null until showExportOptions runs, and onExportRetry passes it to the view as it is.
     */
    @NonNull
    public Folder2 currentUser;
    public Wrap currentItem;
    public FileStore shareApi;
    public EmailPreview roll;

    @Override
    public final void showExportFile(EmailPreview item) {
        roll = item;

        // A null preview clears roll but leaves currentItem and the views unchanged.
        if(item != null){
            currentItem = item.getRollData();
            updateRollViews();
        }
    }

    @Override
    public final void showExportOptions(@NonNull Folder2 profile) {
        currentUser = profile;
    }

    @Override
    public final void setExportProgress(boolean inProgress) {
        // These three setters act only on true, each pairing one view getter for the title with
        // one for the status; false changes nothing.
        if(inProgress){
            view.showExportTitle(view.getExportEmail());
            view.showExportStatus(view.getExportFormat());
        }
    }

    @Override
    public final void setExportEnabled(boolean inProgress) {
        if(inProgress){
            view.showExportTitle(view.getExportEmail());
            view.showExportStatus(view.getExportPassword());
        }
    }

    @Override
    public final void setExportSuccess(boolean inProgress) {
        if(inProgress){
            view.showExportTitle(view.getExportDescription());
            view.showExportStatus(view.getExportScope());
        }
    }

    @Override
    public final void onExportDone() {

        if(currentItem != null){
            // The delete result is ignored, and cancel and dismiss run straight away without
            // waiting for it.
            NoOpCallback removeRoll = new NoOpCallback();

            shareApi
            .deleteRoll2(currentItem.getToken(),
                    AppUtils.generateUniqueFileName())
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe(removeRoll);
        }

        view.cancel();
        view.dismiss();
    }

    @Override
    public final void onExportStarted() {
        if(roll != null){
            view.showExportResult(roll);
        }

        view.dismiss();
    }

    @Override
    public final void onFormatSelected(Wrap wrap) {
        currentItem = wrap;
        // A fresh preview wraps the chosen Wrap so that onExportStarted has something to show.
        roll = new EmailPreview();
        roll.setRollData(wrap);
        updateRollViews();
    }

    @Override
    public final void onScopeSelected(Wrap roll) {

        // Replaces currentItem even with null but leaves roll untouched, and shows the thumbnail
        // URL where updateRollViews shows the full URL.
        currentItem = roll;

        if(currentItem == null){
            return;
        }

        // Skips the thumbnail when the wrap has no image info, as updateRollViews does.
        if(roll.getImageInfo() != null) {
            view.showExportName(roll.getImageInfo().getThumbUrl());
        }
        view.showExportPath(roll.getDisplayTitle());
    }

    public final void updateRollViews(){
        if(currentItem == null){
            return;
        }

        view.showExportPath(currentItem.getDisplayTitle());
        if(currentItem.getImageInfo()!= null) {
            view.showExportName(currentItem.getImageInfo().getFullUrl());
        }
    }

    @Override
    public final void onExportRetry() {

        if(currentItem == null){
            return;
        }

        view.showExportDetails(currentItem, currentUser);
    }
}
