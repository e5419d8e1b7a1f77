/*
 * Banner in the media viewer that warns about no network, no Wi-Fi or a metered network and can
 * show an upload-now button. Every show and hide method does nothing unless
 * setIsUploadsScreen(true) was called. When forced cellular uploads are on, the Wi-Fi and metered
 * warnings hide the banner instead, while the no-network warning still shows, without the button.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.R;

import uploadheader.BaseUploadHeaderLayout;

/**
 * Subclass of {@link BaseUploadHeaderLayout} for Media viewer.
 */
public class MediaViewerHeaderConstraintLayout extends BaseUploadHeaderLayout {

    public AppCompatTextView messageTextView;
    /** The message view as MediaViewerHeaderConstraintLayout_ViewBinding binds it. */
    public AppCompatTextView networkMessageTextView;
    public AppCompatTextView uploadNowButton;
    public boolean shouldForceUploadsOverCellular;
    public boolean isUploadsScreen;

    public MediaViewerHeaderConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The views are looked up once after inflation; the show methods expect both ids to exist
        // in the inflated layout.
        messageTextView =
                findViewById(R.id.dialog_show_pending_upload_screen_message);
        uploadNowButton =
                findViewById(R.id.header_upload_now_button);
    }

    @Override
    public void showNoNetworkWarning() {
        if (!isUploadsScreen) return;

        setVisibility(View.VISIBLE);
        messageTextView.setText(R.string.label_no_network_connection);
        // Only this warning hides the button; the Wi-Fi and metered warnings show it.
        uploadNowButton.setVisibility(GONE);
    }

    @Override
    public void showNoWifiWarning() {
        if (!isUploadsScreen) return;

        if (shouldForceUploadsOverCellular) {
            hideWarning();
        } else {
            setVisibility(View.VISIBLE);
            messageTextView.setText(R.string.label_no_wifi_connection);
            uploadNowButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMeteredNetworkWarning() {
        if (!isUploadsScreen) return;

        if (shouldForceUploadsOverCellular) {
            hideWarning();
        } else {
            setVisibility(View.VISIBLE);
            messageTextView.setText(R.string.label_uploads_warning_metered_network);
            uploadNowButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBanner() {
        if (!isUploadsScreen) return;

        // hideWarning repeats the same screen check, so the result is the same either way.
        hideWarning();
    }

    @Override
    public void hideWarning() {
        if (!isUploadsScreen) return;

        setVisibility(GONE);
    }

    public void setIsUploadsScreen(final boolean isUploadsScreen) {
        this.isUploadsScreen = isUploadsScreen;
    }

    public void setShouldForceUploadsOverCellular(final boolean shouldForceUploadsOverCellular) {
        this.shouldForceUploadsOverCellular = shouldForceUploadsOverCellular;

        // Changing the setting hides the banner at once, even off the uploads screen, because this
        // call skips hideWarning's check; the next warning call then sets the banner's state
        // again.
        setVisibility(GONE);
    }
}
