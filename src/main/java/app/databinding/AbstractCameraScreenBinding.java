package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.mystuff.folder.FolderSettingsView;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.CameraOptionMenuView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.otaliastudios.cameraview.CameraView;

/**
 * Base binding for the camera screen. It holds the layout's views and the view model, and leaves
 * binding to setViewModel in the subclass.
 */
public abstract class AbstractCameraScreenBinding extends ViewDataBinding {

    public static final int sDefaultFlag;

    public FolderSettingsView cameraListener;

    /**
     * Parameter names differ from the fields they fill, so the assignments below are the mapping.
     * For example, cameraSwitch becomes switchIcon, contentHolder becomes rotateLayout, topSpace
     * becomes bottomDivider and previewDivider becomes topDivider.
     */
    public AbstractCameraScreenBinding(Object _bindingComponent, View _root, View background, View focusView, ImageView overlayImage, CameraView cameraView, ImageView cameraSwitch, AppCompatImageButton closeButton, RotateLayout contentHolder, AppCompatSeekBar zoomSeeker, CameraOptionMenuView layout, AppCompatImageButton gridButton, AppCompatImageButton flashButton, Button reshootButton, ImageDraweeView photoImage, CardView topBar, CardView previewHolder, TallatiaFontTextView title, TallatiaFontTextView details, CameraOptionMenuView previewMenu, TextView countdown, View bottomIndicator, UploadIndicatorBinding statusHolder, Button doneButton, View topSpace, View previewDivider, AppCompatSeekBar exposureSeeker) {
        super(0, _root, _bindingComponent);
        this.backgroundView = background;
        this.focusView = focusView;
        this.overlayImage = overlayImage;
        this.cameraView = cameraView;
        this.switchIcon = cameraSwitch;
        this.closeButton = closeButton;
        this.rotateLayout = contentHolder;
        this.zoomSeekBar = exposureSeeker;
        this.optionMenu = layout;
        this.gridButton = gridButton;
        this.flashButton = flashButton;
        this.retakeButton = reshootButton;
        this.previewImage = photoImage;
        this.topCard = topBar;
        this.bottomCard = previewHolder;
        this.titleText = title;
        this.subtitleText = details;
        this.secondOptionMenu = previewMenu;
        this.timerText = countdown;
        this.bottomBar = bottomIndicator;
        this.bottomBarBinding = statusHolder;
        this.doneButton = doneButton;
        this.bottomDivider = topSpace;
        this.topDivider = previewDivider;
        this.exposureSeekBar = zoomSeeker;
    }

    public abstract void setCameraListener(FolderSettingsView cameraListener);

    /** Inflates fragment_tallatia_camera (the live camera screen) through its binding. */
    @NonNull
    public static AbstractCameraScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_tallatia_camera, null, false);
    }

    // The live camera screen (LiveCameraFragment) names the views by their role; each getter
    // returns the view of that role, by the layout id it is bound from.

    /** The captured photo or video thumbnail (preview_image_view). */
    public final ImageDraweeView getThumbnailView() {
        return previewImage;
    }

    /** The card around the thumbnail; a tap opens the captured uploads. */
    public final CardView getThumbnailContainer() {
        return topCard;
    }

    /** The upload indicator include (upload_indicator_layout). */
    public final UploadIndicatorBinding getUploadIndicatorLayout() {
        return bottomBarBinding;
    }

    /** The shutter: takes a picture, starts or stops a video or the countdown. */
    public final ImageView getCaptureButton() {
        return overlayImage;
    }

    /** The shutter's icon (photo, video, stop). */
    public final ImageView getCaptureIcon() {
        return overlayImage;
    }

    /** The flash option menu (flash_button). */
    public final CameraOptionMenuView getFlashSelector() {
        return optionMenu;
    }

    /** The self-timer option menu (timer_button). */
    public final CameraOptionMenuView getTimerSelector() {
        return secondOptionMenu;
    }

    /** The HDR toggle. */
    public final AppCompatImageButton getHdrButton() {
        return flashButton;
    }

    /** The front/back camera switch, hidden while recording or when only one camera exists. */
    public final ImageView getExtraControls() {
        return switchIcon;
    }

    /** The highlight under the selected mode label (yellow_selected_highlight). */
    public final View getModeSwitcher() {
        return bottomDivider;
    }

    /** The photo mode label. */
    public final Button getPhotoModeLabel() {
        return retakeButton;
    }

    /** The video mode label. */
    public final Button getVideoModeLabel() {
        return doneButton;
    }

    /** Running recording time (time_text_view). */
    public final TallatiaFontTextView getTimeText() {
        return subtitleText;
    }

    /** Running recording size (size_text_view). */
    public final TallatiaFontTextView getSizeText() {
        return titleText;
    }

    /** The self-timer countdown (timer_countdown_text_view). */
    public final TextView getMessageText() {
        return timerText;
    }

    /** The exposure control shown while the exposure changes (exposure_layout). */
    public final RotateLayout getOverlayView() {
        return rotateLayout;
    }

    /** The zoom control shown while the zoom changes (zoom_layout). */
    public final View getInfoView() {
        return topDivider;
    }

    /** The thumbnail's progress card, shown while a capture is processed. */
    public final CardView getProcessingIndicator() {
        return bottomCard;
    }

    /** The gradient bar above the preview (top_control_gradient_view); absent in some layouts. */
    public final View getTopControlBar() {
        return bottomBar;
    }

    /** The gradient bar below the preview (bottom_control_gradient_view); absent in some layouts. */
    public final View getBottomControlBar() {
        return backgroundView;
    }

    static {
        // Always 0; nothing else here assigns it.
        sDefaultFlag = 0;
    }

    public final View backgroundView;
    @NonNull
    public final View focusView;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final com.otaliastudios.cameraview.CameraView cameraView;
    @NonNull
    public final ImageView switchIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton closeButton;
    @NonNull
    public final com.github.rongi.rotate_layout.layout.RotateLayout rotateLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar zoomSeekBar;
    @NonNull
    public final com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.CameraOptionMenuView optionMenu;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton gridButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton flashButton;
    @NonNull
    public final Button retakeButton;
    @NonNull
    public final com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView previewImage;
    @NonNull
    public final CardView topCard;
    @NonNull
    public final CardView bottomCard;
    @NonNull
    public final com.tallatia.tallatia.common.customviews.TallatiaFontTextView titleText;
    @NonNull
    public final com.tallatia.tallatia.common.customviews.TallatiaFontTextView subtitleText;
    @NonNull
    public final com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.CameraOptionMenuView secondOptionMenu;
    @NonNull
    public final TextView timerText;
    public final View bottomBar;
    /**
     * A nested binding for an included layout rather than a view; its own views are reached
     * through it.
     */
    @NonNull
    public final UploadIndicatorBinding bottomBarBinding;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View topDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar exposureSeekBar;
}
