package shareactions;

/**
 * Share actions of the share sheet. The share presenter picks one by the type of the shared items
 * (single item or list, image, video, audio or mixed files), and the share options dialog reports
 * the size the user chose (small, medium, actual or shareable link) through the same host.
 */
public interface ShareActionListener {

    /** Sends the single shared URI as an image. */
    void shareImage();

    /** Sends the single shared URI as a video. */
    void shareVideo();

    /** Sends the single shared URI as audio. */
    void shareAudio();

    /** Sends the shared URI list with the MIME types of the selected items. */
    void shareFiles();

    /** Sends the shared URI list as videos. */
    void shareVideos();

    /** Sends the shared URI list as images. */
    void shareImages();

    /** The small size was chosen in the share options. */
    void showEmpty();

    /** The medium size was chosen in the share options. */
    void clearSelection();

    /** The actual size was chosen in the share options. */
    void hideMenu();

    /** The shareable link was chosen in the share options. */
    void onRefresh();

    /** The share options were confirmed. */
    void onHideProgress();

    /** The share was cancelled. */
    void onCancelled();
}
