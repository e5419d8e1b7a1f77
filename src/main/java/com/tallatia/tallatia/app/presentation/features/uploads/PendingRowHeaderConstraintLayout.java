/*
 * Upload-queue header that shows one network message at a time in networkMessageLayout, with an
 * upload-now button for the metered and no-Wi-Fi cases. The base class drives it through the
 * overridden show and hide methods. Two setters record user choices that suppress warnings:
 * forceMeteredUploads silences both warnings, and userCanUploadOnCellular silences only the
 * no-Wi-Fi one. The child views are looked up in onFinishInflate, so no show or hide method may
 * run before inflation finishes.
 */
package com.tallatia.tallatia.app.presentation.features.uploads;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uploadheader.BaseUploadHeaderLayout;

public class PendingRowHeaderConstraintLayout extends BaseUploadHeaderLayout {

    public AppCompatTextView messageView;
    public ConstraintLayout networkMessageLayout;
    public AppCompatButton uploadNowButton;
    /**
     * Set through setShouldForceUploadsOnMeteredNetwork. While true, both warning methods hide the
     * area instead of showing it.
     */
    public boolean forceMeteredUploads;
    /** The user allows uploads over cellular data: a missing Wi-Fi is then no reason to wait. */
    public boolean userCanUploadOnCellular;

    public PendingRowHeaderConstraintLayout(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // Child views are resolved once here; until inflation finishes, the fields stay null.
        messageView = findViewById(com.tallatia.tallatia.R.id.dialog_show_pending_upload_screen_message);
        networkMessageLayout = findViewById(com.tallatia.tallatia.R.id.header_network_message_layout);
        uploadNowButton = findViewById(com.tallatia.tallatia.R.id.header_upload_now_button);
    }

    /**
     * hideMessage and hideWarning have the same effect: both hide the message area and the button.
     */
    @Override
    public final void hideMessage() {
        networkMessageLayout.setVisibility(GONE);
        uploadNowButton.setVisibility(GONE);
    }

    @Override
    public final void hideWarning() {
        networkMessageLayout.setVisibility(GONE);
        uploadNowButton.setVisibility(GONE);
    }

    /**
     * The no-network message ignores both flags and always hides the button.
     */
    @Override
    public final void showNoNetwork() {
        networkMessageLayout.setVisibility(VISIBLE);
        messageView.setText(com.tallatia.tallatia.R.string.label_no_network_connection);
        uploadNowButton.setVisibility(GONE);
    }
    public void setUserCanUploadOnCellular(boolean canUpload) {
        userCanUploadOnCellular = canUpload;
        // Calls the inherited updateNetworkState, so the header is recomputed with the new value
        // right away.
        updateNetworkState();
    }

    public void setShouldForceUploadsOnMeteredNetwork(boolean force) {
        forceMeteredUploads = force;
        // Unlike the cellular setter, this hides the warning directly, even when force is false,
        // without recomputing the network state; nothing here shows it again until a show method
        // is called.
        hideWarning();
    }

    @Override
    public final void showMeteredWarning(){
        if (forceMeteredUploads) {
            hideWarning();
        } else {
            networkMessageLayout.setVisibility(VISIBLE);
            messageView.setText(com.tallatia.tallatia.R.string.label_uploads_warning_metered_network);
            uploadNowButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void showNoWifiWarning() {
        // Example: force false and cellular true hide the warning; with both false the no-Wi-Fi
        // message and the button appear.
        if (forceMeteredUploads || userCanUploadOnCellular) {
            hideWarning();
        } else {
            networkMessageLayout.setVisibility(VISIBLE);
            messageView.setText(com.tallatia.tallatia.R.string.label_no_wifi_connection);
            uploadNowButton.setVisibility(VISIBLE);
        }
    }
}
