package util;

import prefs.PreferenceStore;

/**
 * Lazily created single holder for the preference store.
 */
public final class AppServiceHolder {

    public PreferenceStore repository;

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
