package app.ui.rolls;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Screen contract for roll sync settings: options, keyboard, warnings and state save/restore
 * across configuration changes.
 */
public interface RollSyncSettingsView extends MvpView {


    void showOptions();
    void resetOptions();
    void hideKeyboard7();
    void showAdvanced();
    void hideAdvanced();
    void setSyncEnabled(boolean isEnabled);
    void refreshState();
    void showKeyboard();
    void dismissWarning();
    void showWarning();
    void showPicker();

    void preloadImage(@NonNull String url);
    /**
     * Lets callers tell a configuration change from a real exit before saving or clearing state.
     */
    boolean isChangingConfigurations();
    void saveState();

    void restoreState();


    /**
     * One slide of the slideshow: the presenter binds the current item into it and drives what it
     * shows (still image, Ken Burns zoom, video) and the transition to it; the previous slide
     * stays in the temporary image for the transition.
     */
    interface SyncOptionsListener {
        void setItem(@NonNull MyStuffItem item);

        void loadImage(@NonNull String path);
        void loadImageWithPicasso(@NonNull String path);
        void loadTemporaryImage(@NonNull String path);
        void loadVideo(@NonNull String assetUrl);

        void showImage();
        void showKenBurns();
        void showVideo();
        void showVideoPlayer();

        void showImageSlide();
        void slideImageIn();
        void fadeToImage();
        void crossFadeToImage();
        void slideToVideo();
        void slideVideoIn();
        void fadeToVideo();
        void crossFadeToVideo();

        void pauseKenBurns();
        void restartKenBurns();
        void playVideo();
        void pauseVideo();
        void releasePlayer();
        void setKeepScreenOn(int screenSaverTimeout, boolean keepScreenOn);

        void showProcessingError();
        void showImageError();
        void showUnsupportedFormatError();
    }

    /**
     * The slide view holder, as the slide adapter binds it.
     */
    interface ItemView extends SyncOptionsListener {
    }
}
