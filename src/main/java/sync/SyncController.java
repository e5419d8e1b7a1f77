package sync;

import android.os.Bundle;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the in-app browser's state across a recreated WebBrowserFragment: the fragment stores its
 * page, bars and history here when it saves and reads them back when its views exist again.
 */
public final class SyncController {
    public String url;
    public Bundle webViewState;
    public boolean toolbarHidden;
    public boolean bottomBarHidden;
    public boolean fullscreen;
    public boolean savedFlag;
    public boolean restoredFlag;
    public boolean isDesktopSite = true;
    public boolean callOutShowing;
    public File screenshotFile;
    public ArrayList<SuggestedLink> historyItems;
    public int historyOffset;
    public SuggestionQueue savedCallOutState;
    public int savedScrollOffset;
    public int scrollY;

    /** Forgets the stored state, so the next browser starts fresh. */
    public void clear() {
        url = null;
        webViewState = null;
        toolbarHidden = false;
        bottomBarHidden = false;
        fullscreen = false;
        savedFlag = false;
        restoredFlag = false;
        isDesktopSite = true;
        callOutShowing = false;
        screenshotFile = null;
        historyItems = null;
        historyOffset = 0;
        savedCallOutState = null;
        savedScrollOffset = 0;
        scrollY = 0;
    }
}
