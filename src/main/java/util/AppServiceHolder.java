package util;

import com.google.android.exoplayer2.ExoPlayer;


/**
 * Lazily created single holder for the preference store.
 */
public final class AppServiceHolder {

    public AppDataStore repository;

    /**
     * The media player shared by the media viewer's views and the background audio/video service;
     * created by whichever needs it first.
     */
    public ExoPlayer exoPlayer;

    public static volatile AppServiceHolder instance;

    public AppServiceHolder() {
        // A second direct construction throws once the instance exists; with the double-checked
        // lock, only one instance is created through getInstance.
        if (instance != null) {
            throw new RuntimeException("this is a singleton class use getInstance()");
        }
    }

    public static AppServiceHolder getInstance() {
        if (instance == null) {
            synchronized (AppServiceHolder.class) {
                if (instance == null) {
                    instance = new AppServiceHolder();
                }
            }
        }
        return instance;
    }
}
