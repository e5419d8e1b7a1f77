/*
 * Runs an in-app web browser as a dialog fragment: a web view with an address bar, top and bottom
 * toolbars, a start page of recent web history, and call-out hints anchored on the save and
 * suggestions buttons. Web view callbacks drive each page: onPageStarted resets the bars and
 * disables saving, onResourceEvent schedules PageLoadRunnable for script injection, and
 * onPageFinished starts a suggestions session for the URL. State that must outlive the view
 * (toolbar flags, scroll, history list, the web view's saved bundle) is copied into the shared
 * SyncController by saveState and read back in onCreateView. File writes, history entries, search
 * suggestions and the profile run on RxJava background schedulers and report on the main thread.
 * Context menu actions share contextLinkUrl and pendingBitmap, set when the menu opens.
 */
package browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.common.customviews.bublupweb.NestedScrollingWebView;
import com.tallatia.tallatia.home.animation.BottomBarWebBehavior;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;
import com.tallatia.tallatia.theweb.fragments.TallatiaWebViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import analytics.AnalyticsTracker;
import slideshow.SlideAnimationTypes;
import app.about.ClickRouter;
import app.about.ActionClickListener;
import app.ui.callbacks.BoundsListener;
import app.errors.CallbackDispatcher;
import app.ui.callbacks.ItemDropListener;
import app.presentation.callout.CallOutFragment;
import app.account.ui2.ClickHandler;
import util.ActionListener;
import util.AppDataStore;
import util.AppUtils;
import app.webmenu.WebContextMenuSheet;
import deeplinks.DeepLinkListener;
import app.callbacks5.ItemDragCallback;
import app.suggestions2.DialogHost;
import app.note.ui.DispatchRunnable;
import app.download.DownloadApi;
import app.content.EditPermission;
import app.share.EmailSharer;
import api.errors.ErrorResponse;
import app.event.EventService;
import config.FeatureFlags;
import folderview2.FolderActionListener;
import folderview2.RetryListener;
import app.util.handler.HandlerQueue;
import app.webhistory2.WebHistoryRepository;
import entities.WebHistoryItem2;
import holder.HolderCallbacks;
import app.holder.ModelHolder;
import app.di.AppComponent;
import itemactions.ItemActionListener;
import app.items.ItemService2;
import deeplink.DeepLink;
import logging.Logger;
import menus.MenuItemListener;
import app.myinfo.ui.MyInfoScreenFragment;
import app.notice.NoticeType;
import app.shortcut.decor.FragmentActionObserver;
import app.shortcut.decor.ResultObserver;
import app.shortcut.decor.ViewActionObserver;
import app.permissions2.PermissionsFragment;
import app.models.User;
import quicksave.dialog.QuickSaveFragment;
import app.presentation.callbacks.RefreshListener;
import routing.UrlRouter;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import app.errors.ErrorCallback;
import app.savelink.SaveLinkPopup;
import search.SuggestRepository;
import app.callbacks3.SettingsStore;
import app.share.sheet.ShareFragment;
import app.suggestions.SuggestionsFragment;
import app.discovery.SuggestionStore;
import app.ui.listeners.SwitchClickListener;

import sync.SyncController;
import app.util.DialogWindowUtils;
import app.util.NetworkUtils;
import app.util.SpacingHolder;
import app.util.ViewBounds;
import app.ui.common.KeyboardWatcher;
import app.ui.common.ResourceUtils;
import app.browser.js.JsScriptKey;
import app.browser.js.PageData;
import app.browser.js.BrowserChromeClient;
import app.webhistory.RecentWebHistoryFragment;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the callbacks of the web view, the context menu sheet, the call-out hints, the auth
 * dialog and the URL router, so most public methods are entry points called by those components
 * rather than by this class.
 */
public class WebBrowserFragment extends BaseDialogFragment implements NestedScrollingWebView.WebViewCallbacks,
        ItemActionListener, FolderActionListener, RetryListener, WebContextMenuSheet.WebContextMenuPickerListener, DeepLinkListener,
        ItemDropListener, UrlRouter.Listener, RefreshListener, WebAuthDialog.WebAuthDialogListener {

    public static final int MIN_SELECTOR_INDEX;
    /**
     * Kept one display height below the screen (translationY) while the suggestions panel is
     * hidden, and at 0 while it is shown.
     */
    public FrameLayout suggestionsFrameLayout;
    public AutoCompleteTextView addressBarEditText;
    public AppBarLayout.LayoutParams appBarScrollParams;
    public SuggestionsViewModel suggestionsViewModel;
    public TallatiaWebViewModel webViewModel;
    public User user;
    /**
     * The bulb button that opens the suggestions panel; each page start disables it and resets it
     * to its first frame for the current style.
     */
    public ImageButton bubbledUpTabButton;
    public SuggestRepository suggestionsApi;
    public ProgressBar discoverProgressBar;
    public ItemService2 itemService;
    public ImageButton webBackButton;
    public SettingsStore settingsStore;
    public ImageButton webForwardButton;
    /**
     * Disabled at each page start, by an unparsable extracted URL and by an offline load error;
     * enabled by onPageReset and by SaveButtonEnableRunnable five seconds after a load.
     */
    public AppCompatImageView saveButton;
    public FrameLayout saveButtonLayout;
    public AppCompatImageView shareButton;
    public ImageButton navBackButton;
    public ImageButton refreshButton;
    public ImageButton stopLoadingButton;
    public ImageButton clearTextButton;
    public FrameLayout shareLayout;
    /**
     * Cleared whenever a new link is followed in shouldOverrideUrl; kept across views through the
     * SyncController.
     */
    public SuggestionQueue savedCallOutState;
    /**
     * Replaced by the SyncController's list when state is restored (a new empty list if that is
     * null), and cleared when a new valid link is followed.
     */
    public ArrayList<SuggestedLink> historyItems;
    /**
     * The popup shown while a link is saved to a folder; onPause dismisses it and cancels its
     * pending auto-dismiss.
     */
    public SaveLinkPopup loadingDialog;
    public KeyboardWatcher keyboardWatcher;
    private KeyboardWatcher toolbarKeyboardWatcher;
    /**
     * Also shows videos in a custom fullscreen view; a back press first asks it to leave that
     * view.
     */
    public CustomWebChromeClient chromeClient;
    /**
     * An image decoded from a data URI when the context menu opened; the copy, share, save and
     * download actions use it and recycle it, so each of them checks isRecycled first.
     */
    public Bitmap pendingBitmap;
    public Uri pendingImageUri;
    public String pendingImagePath;
    /**
     * The last page capture from capturePage, handed to the quick-save sheet and kept in the
     * SyncController across views.
     */
    public File screenshotFile;
    /**
     * The hit-test extra of the last context menu (a link or image URL, or a data URI); cleared to
     * an empty string when a page finishes.
     */
    public String contextLinkUrl;
    public NestedScrollingWebView webView;
    /**
     * The handler of the last HTTP auth request; the auth dialog's answer goes to proceedHttpAuth
     * or cancelHttpAuth, which use it.
     */
    public HttpAuthHandler pendingHttpAuthHandler;
    public AnalyticsTracker analyticsTracker;
    public SuggestionStore suggestionStore;
    public ItemList itemList;
    public ModelHolder modelHolder;
    public SyncController syncController;
    public UrlRouter urlRouter;
    public DownloadApi downloadRepository;
    /**
     * Set in onCreateView; most posting to the UI thread goes through it, so the methods that use
     * it need the view to have been created.
     */
    public AppCompatActivity hostActivity;
    public EventService historyRepository;
    public EmailSharer webSearchRepository;
    /**
     * Answered in onActivityResult for request 106 and then set to null, so each file chooser
     * request gets one answer.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    public DialogHost contextMenuFactory;
    /**
     * The queue holding the delayed call made by onPageLoaded; onPause cancels everything queued
     * on it.
     */
    public HandlerQueue titleHandler;
    public SpecialFoldersInfo pageDataRepository;
    public WebHistoryRepository pageCacheRepository;
    public boolean isTablet;
    /**
     * Re-created in onCreateView and disposed in onDestroyView; the base class has its own field
     * of the same name, used by loadLatestHistoryUrl.
     */
    public CompositeDisposable disposables;
    /**
     * Determinate, with a range of 0 to 100 set in onCreateView.
     */
    public ProgressBar loadingProgressBar;
    public RelativeLayout videoView;
    /**
     * The last text sent for search suggestions; setWebViewPaused(false) requests it again.
     */
    public String lastSearchUrl;
    public FrameLayout startFrameLayout;
    /**
     * The observer of the running suggestions request; loadSearchSuggestions disposes it before
     * starting another, so only one request runs at a time.
     */
    public ErrorCallback<Object> searchSuggestionsDisposable;
    public Toolbar toolbar;
    public RecentWebHistoryFragment startFragment;
    public Toolbar bottomToolbar;
    public String pendingSearchText;
    public RelativeLayout bottomBarWeb;
    public AppBarLayout appBarLayout;
    public Menu toolbarMenu;
    /**
     * The page scripts stay empty strings until onCreateView reads them from assets.
     */
    public String jsFileQ = "";
    public String jsFilePlayVideo = "";
    public String jsFileEventQueue = "";
    public String jsFilePageData = "";
    public String jsFileUrlFetcher = "";
    public String jsFileGoogleSearchText = "";
    public String jsFileCss = "";
    public String jsFileShading = "";
    /**
     * Holds the toolbar's AppBarLayout scroll flags, never 0 when read; code that pins the toolbar
     * sets flags 0 and later reapplies this value.
     */
    public int savedScrollOffset = 0;
    /**
     * The web view's vertical scroll, kept current by scrollChangedListener and saved in the
     * SyncController; reset to 0 when an argument URL loads.
     */
    public int scrollY = 0;
    public boolean restoredFlag = false;
    /**
     * From the INTENT_URL argument; cleared after a network load, left set for a /data/ path.
     */
    public String intentUrl = "";
    /**
     * Holds the URL of the last finished page (set in onPageFinished, cleared in onPageStarted);
     * onPageLoaded compares against it to act once per URL.
     */
    public String currentSearchText = "";
    /**
     * Set by onSaveLink so saveToFile saves the image or link instead of the page; saveToFile
     * clears it.
     */
    public boolean savedPageFlag = false;
    /**
     * Chooses which title the desktop/mobile site menu item shows.
     */
    public boolean isDesktopSite = true;
    public boolean pageLoading = false;
    public boolean savedFlag = false;
    /**
     * True while the start page covers the web view; a back press then brings the page back
     * instead of going back in history.
     */
    public boolean toolbarHidden = false;
    /**
     * When set, PageLoadRunnable skips one scroll restore and clears it.
     */
    public boolean skipNextUrlLoad = false;
    public boolean fullscreen = false;
    /**
     * Set and cleared by setBottomBarHidden; a restored true hides the bars again in onCreateView.
     */
    public boolean bottomBarHidden = false;
    /**
     * Zero or negative: the number of steps from the current back/forward entry to the nearest
     * earlier roll page, as set by updateHistoryOffset.
     */
    public int historyOffset;
    /**
     * True after onPageFinished and false after onPageStarted; SaveButtonEnableRunnable enables
     * the save button only while it is false.
     */
    public boolean searchInProgress;
    /**
     * While true, showCallOuts does nothing and a back press is ignored.
     */
    public boolean callOutShowing;
    /**
     * The pending call-out hint groups, head first; saved in the instance state under CallOutList.
     */
    public List<ItemGroup> callOutItems;
    /**
     * True while the save popup is open; onRetry then skips showErrorPageLayout.
     */
    public boolean myStuffSaving;
    /**
     * When set, the next saveState clears the SyncController instead of writing to it, then resets
     * this flag.
     */
    public boolean restoreState;
    /**
     * True after a restore from saved instance state until the first onPageFinished; while set,
     * onUrlChanged captures nothing.
     */
    public boolean fromBundle;
    public final ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * The backing list of the first typeahead adapter; suggestion results later arrive in new
     * adapters, not in this list.
     */
    public final ArrayList<String> typeaheadItems;

    static {
        MIN_SELECTOR_INDEX = 0;
    }

    public WebBrowserFragment() {
        historyOffset = 0;
        searchInProgress = false;
        callOutShowing = false;
        callOutItems = new ArrayList<>();
        myStuffSaving = false;
        restoreState = false;
        fromBundle = false;
        // Added to the web view's tree observer in onResume and removed by each setWebViewPaused
        // call; the null check covers scrolls reported before the view exists.
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                WebBrowserFragment fragment = WebBrowserFragment.this;
                View view = fragment.webView;
                if (view != null) {
                    fragment.scrollY = view.getScrollY();
                }
            }
        };
        typeaheadItems = new ArrayList<>();
    }

    // Finds the closest earlier roll page in the back/forward list and stores its relative offset
    public static void updateHistoryOffset(WebBrowserFragment fragment) {
        WebBackForwardList list = fragment.webView.copyBackForwardList();
        // Starts one entry before the current one. With current index 4 and a roll page at index 1
        // the offset becomes 1 - 4 = -3; with no roll page found it is 0; at index 0 the loop
        // never runs and the old value stays.
        int index = list.getCurrentIndex() - 1;
        if (index >= 0) {
            fragment.historyOffset = 0;
            for (; index >= 0; index--) {
                WebHistoryItem itemAtIndex = list.getItemAtIndex(index);
                if (itemAtIndex != null) {
                    String url = itemAtIndex.getUrl();
                    if (url != null && Wrap.isRollUrl(url)) {
                        fragment.historyOffset = index - list.getCurrentIndex();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Posts the script through hostActivity; runJs is the variant that skips a null activity or
     * script.
     */
    public static void evaluateOnUiThread(WebBrowserFragment fragment, String script) {
        fragment.hostActivity.runOnUiThread(new EvaluateScriptRunnable(fragment, script));
    }

    public static String withHttpsPrefix(@NonNull String url) {
        return !url.startsWith("http://") && !url.startsWith("https://") ? "https://".concat(url) : url;
    }

    /**
     * Checks that the URL extracted into PageData parses as a java.net.URL; if not, the save
     * button is disabled on the UI thread of getActivity().
     */
    public final void validateExtractedUrl() {
        String url = PageData.getInstance().url;
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(() -> { if (saveButton != null) saveButton.setEnabled(false); });
        }
    }

    /**
     * The auth dialog's cancel path: the stored handler ends the request without credentials; with
     * no pending request nothing happens.
     */
    @Override
    public final void cancelHttpAuth() {
        HttpAuthHandler handler = this.pendingHttpAuthHandler;
        if (handler != null) {
            handler.cancel();
        }
    }

    /**
     * Passing a CallbackDispatcher makes dispatchItem hand the anchor bounds to it instead of
     * showing the hint directly.
     */
    @Override
    public final void onCallOutRequested(@NonNull ItemGroup item) {
        dispatchItem(item, new CallbackDispatcher(20, this));
    }

    /**
     * Acts once per new URL: only when currentSearchText is non-blank and differs from url. After
     * 1.5 s on the main looper it runs onResourceEvent, which starts PageLoadRunnable, and then
     * onPageFinished. The queue is kept in titleHandler so onPause can cancel the pending call.
     */
    @Override
    public final void onPageLoaded(String url, String title) {
        if (AppUtils.isNotBlank(currentSearchText) && !currentSearchText.equalsIgnoreCase(url)) {
            currentSearchText = url;
            HandlerQueue queue = new HandlerQueue(Looper.getMainLooper());
            titleHandler = queue;
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    WebBrowserFragment fragment = WebBrowserFragment.this;
                    fragment.onResourceEvent(url, title);
                    fragment.onPageFinished(url);
                }
            };
            queue.handler.postDelayed(queue.post(runnable), 1500L);
        }
    }

    /**
     * A back press is handled in this order: ignored while a call-out is showing; closes the
     * suggestions panel if it holds a SuggestionsFragment; leaves a video's custom fullscreen
     * view; clears address bar focus and brings back a loaded page; brings back a page behind the
     * start page; goes back in history; otherwise dismisses the browser.
     */
    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public final void onBackPressed() {
                WebBrowserFragment fragment = WebBrowserFragment.this;
                if (!fragment.callOutShowing) {
                    if (fragment.webViewModel.suggestionsShown) {
                        if (fragment.getChildFragmentManager()
                                .findFragmentById(R.id.fragment_web_suggestions_frame_layout) instanceof SuggestionsFragment) {
                            fragment.hideSuggestions();
                        }
                    } else {
                        BrowserChromeClient client = fragment.chromeClient;
                        if (client != null && client.customViewShown) {
                            client.onHideCustomView();
                        } else if (fragment.addressBarEditText.hasFocus()) {
                            fragment.addressBarEditText.clearFocus();
                            if (AppUtils.isNotBlank(fragment.webView.getUrl())) {
                                fragment.showWebViewAgain();
                            }
                        } else if (fragment.toolbarHidden && AppUtils.isNotBlank(fragment.webView.getUrl())) {
                            fragment.showWebViewAgain();
                        } else if (fragment.webView.canGoBack()) {
                            fragment.webView.goBack();
                        } else {
                            fragment.dismiss();
                        }
                    }
                }
            }
        };
    }

    @Override
    public final void onWebSearchStarted(@NotNull String text) {}

    @Override
    public final void onWebSearchFinished(@NotNull String text) {}

    /**
     * Does nothing when PageData has no instance; otherwise re-checks its URL and enables the save
     * button on the UI thread.
     */
    @Override
    public final void onPageReset() {
        if (PageData.getInstance() == null) {
            Log.e("en.m", "WebViewExtractedData is null");
            return;
        }
        validateExtractedUrl();
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                View view = WebBrowserFragment.this.saveButton;
                if (view != null) {
                    view.setEnabled(true);
                }
            }
        });
    }

    /**
     * Opens the context menu's link in this web view, subject to the checks in loadUrlIfAllowed.
     */
    @Override
    public final void onOpenLink() {
        loadUrlIfAllowed(contextLinkUrl);
    }

    /**
     * Request 106 answers the page's file chooser and request 111 reloads the latest history page,
     * for both OK and canceled results. An OK result without data leaves the chooser callback
     * pending; a cancel gives it null and shows an error notice. Every child fragment then gets
     * the result as well.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 106) {
                if (requestCode == 111) {
                    loadLatestHistoryUrl();
                }
            } else {
                if (fileChooserCallback == null) {
                    return;
                }
                if (intent != null && intent.getData() != null) {
                    Uri[] results = {intent.getData()};
                    fileChooserCallback.onReceiveValue(results);
                    fileChooserCallback = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode != 106) {
                if (requestCode == 111) {
                    loadLatestHistoryUrl();
                }
            } else {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                showMessage(AppUtils.createLinkItemWithTitle(Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.label_web_file_chooser_error),
                        Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.resolution_please_try_again)), NoticeType.ERROR, 185);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Fragments started by children of this dialog see their results only through this
        // forwarding; null entries in the list are skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
    }

    /**
     * After re-checking the extracted URL, captures the page only when the feature flags allow
     * capture, the URL is non-blank and neither a roll page nor a Google page, and the fragment is
     * not fresh from a bundle.
     */
    @Override
    public final void onUrlChanged(String url) {
        validateExtractedUrl();
        if (FeatureFlags.areFeaturesEnabled() && FeatureFlags.captureEnabled && !Wrap.isRollUrl(url) && AppUtils.isNotBlank(url)
                && !url.contains("www.google") && !fromBundle) {
            hostActivity.runOnUiThread(() -> capturePage(url));
        }
    }

    /**
     * Captures the visible page into screenshotFile (a PNG in the cache folder), which saveToFile
     * hands to the quick-save sheet. Nothing is captured while the web view is not laid out; a
     * failed write leaves the previous capture.
     */
    public final void capturePage(String url) {
        // createBitmap throws on a zero width or height, so a view that is not laid out yet
        // returns before it.
        if (getContext() == null || webView == null || webView.getWidth() == 0 || webView.getHeight() == 0) {
            return;
        }
        // ARGB_8888 takes 4 bytes a pixel: a 1080 by 1920 view needs 1080 × 1920 × 4 = 8,294,400
        // bytes, about 8.3 MB, until recycled.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(webView.getWidth(), webView.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        webView.draw(new android.graphics.Canvas(bitmap));
        // Always the same cache file name, so each capture overwrites the one before.
        File file = new File(requireContext().getCacheDir(), "web_page_capture.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            screenshotFile = file;
        } catch (java.io.IOException e) {
            Log.e("WebBrowserFragment", "page capture failed for " + url, e);
        } finally {
            // The bitmap is recycled on every path; only the PNG file is kept.
            bitmap.recycle();
        }
    }

    /** The suggestions panel's close (its NavigationObserver 1): the panel goes away. */
    @Override
    public final void onRefresh2() {
        hideSuggestions();
    }

    /**
     * Slides the panel down by the display height over 300 ms; onResume uses the same offset to
     * keep a hidden panel off screen without animation.
     */
    @Override
    public final void hideSuggestions() {
        int screenHeight = DialogWindowUtils.getDisplayHeight(getActivity().getWindowManager().getDefaultDisplay());
        suggestionsFrameLayout.animate().translationY(screenHeight).setDuration(300L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new HideSuggestionsAnimatorListener(this)).start();
    }

    /**
     * Resets per-page state for a new load: a state save is scheduled for 500 ms later, the
     * finished URL and search flag are cleared, progress shows, and the bulb goes back to its
     * first frame. Saving and suggestions stay off until the page is ready.
     */
    @Override
    public final void onPageStarted(String url) {
        if (getContext() == null) {
            return;
        }
        scheduleScrollSave();
        currentSearchText = "";
        searchInProgress = false;
        pageLoading = true;
        loadingProgressBar.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        stopLoadingButton.setVisibility(View.GONE);
        if (viewModelFactory.isLessColorful()) {
            bubbledUpTabButton.setImageResource(R.drawable.bulb_browser_less_colorful_00);
        } else {
            bubbledUpTabButton.setImageResource(R.drawable.bulb_browser_more_colorful_00);
        }
        suggestionsViewModel.suggestionsReady = false;
        saveButton.setEnabled(false);
        bubbledUpTabButton.setEnabled(false);
        // A blank URL stops here, before the address bar and bars are touched.
        if (AppUtils.isBlank(url)) {
            return;
        }
        // The Google home page shows its host: setAddressBarHost sets it at once,
        // setAddressBarText posts the same host. It returns early, so the bars below are not reset
        // for it.
        if (url.equals("https://www.google.com/")) {
            setAddressBarHost(url);
            URL parsedUrl;
            try {
                parsedUrl = new URL(url);
            } catch (MalformedURLException e) {
                setAddressBarText(url);
                return;
            }
            url = parsedUrl.getHost();
            setAddressBarText(url);
            return;
        }
        if (!url.contains("www.google")) {
            try {
                URL parsedUrl = new URL(url);
                url = parsedUrl.getHost();
            } catch (MalformedURLException e) {
                // Not a parsable URL: show the text as it is
            }
            setAddressBarText(url);
        }
        // Only a BottomBarWebBehavior is re-enabled and shown; the toolbar gets its saved scroll
        // flags back, undoing flags 0 set while the bars were hidden.
        CoordinatorLayout.Behavior bottomBarBehavior =
                ((CoordinatorLayout.LayoutParams) bottomBarWeb.getLayoutParams()).getBehavior();
        BottomBarWebBehavior behavior;
        if (bottomBarBehavior != null && bottomBarBehavior instanceof BottomBarWebBehavior) {
            behavior = (BottomBarWebBehavior) bottomBarBehavior;
        } else {
            behavior = null;
        }
        appBarScrollParams.setScrollFlags(savedScrollOffset);
        appBarLayout.setVisibility(View.VISIBLE);
        if (behavior != null) {
            behavior.disabled = false;
            RelativeLayout bottomBar = behavior.bottomBar;
            if (bottomBar != null && !behavior.isVisible) {
                behavior.showBar(bottomBar);
            }
        }
    }

    /**
     * Takes every dependency from the application's component graph, where the screen component
     * wraps the app-wide one. Both view models are made here, before onCreateView reads
     * suggestionsViewModel.localStore.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so the dialog has no title area.
        setStyle(1, R.style.Theme_App_WebBrowser);
        if (getActivity() instanceof ActionListener) {
            ((ActionListener) getActivity()).onBrowserOpened();
        }
        AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = screenComponent.appComponent;
        viewModelFactory = appComponent.uiStyleProvider.get();
        AppDataStore appDataStore = appComponent.appDataStoreProvider.get();
        // The tracker goes to the base class's field and to this class's own field of the same
        // name.
        super.analyticsTracker = appComponent.analyticsProvider.get();
        analyticsTracker = appComponent.analyticsProvider.get();
        suggestionStore = screenComponent.suggestionStoreProvider.get();
        itemList = screenComponent.itemListProvider.get();
        ItemList holderItems = screenComponent.itemListProvider.get();
        ModelHolder holder = new ModelHolder();
        holder.model = holderItems;
        modelHolder = holder;
        syncController = screenComponent.syncControllerProvider.get();
        SpacingHolder spacingHolder = appComponent.spacingHolderProvider.get();
        urlRouter = new UrlRouter();
        downloadRepository = screenComponent.downloadApiProvider.get();
        historyRepository = appComponent.eventServiceProvider.get();
        webSearchRepository = screenComponent.emailSharerProvider.get();
        contextMenuFactory = screenComponent.dialogHost();
        pageDataRepository = screenComponent.specialFoldersProvider.get();
        pageCacheRepository = screenComponent.webHistoryRepositoryProvider.get();
        suggestionsApi = screenComponent.suggestRepositoryProvider.get();
        itemService = screenComponent.itemServiceProvider.get();
        UiStyle currentUiStyle = appComponent.uiStyleProvider.get();
        settingsStore = screenComponent.settingsStoreProvider.get();
        // After a recreate the pending call-out hints come back from the bundle, and fromBundle
        // holds off page capture until a page finishes.
        if (savedInstanceState != null) {
            callOutItems = savedInstanceState.getParcelableArrayList("CallOutList");
            fromBundle = true;
        }
        registerViewModel(webViewModel = new ViewModelProvider(this).get(TallatiaWebViewModel.class));
        setSchedulers(webViewModel);
        SuggestionsViewModel model = new ViewModelProvider(this).get(SuggestionsViewModel.class);
        suggestionsViewModel = model;
        model.suggestionsSourceFactory = suggestionStore;
        model.suggestionRepository = itemService;
        model.eventService = historyRepository;
        model.userRepository = screenComponent.settingsStoreProvider.get();
        model.analyticsTracker = analyticsTracker;
        model.shareService = webSearchRepository;
        model.folderSelection = pageDataRepository;
        // A view model outlives a recreate, so a local store it already has is kept; only a fresh
        // model gets the DialogHost.
        if (model.localStore == null) {
            model.localStore = contextMenuFactory;
        }
        model.suggestionsState = model.localStore; // the paging state the suggestions screen reads under this name
        registerViewModel(model);
        setSchedulers(suggestionsViewModel);
    }

    /**
     * Opens the text in an outside browser through AppUtils; skipped when the fragment is
     * detached.
     */
    @Override
    public final void onStringResult(@NotNull String text) {
        if (getActivity() != null) {
            AppUtils.openUrlInBrowser(text, getActivity());
        }
    }

    /**
     * A load error disables saving only when offline or detached; while online the button keeps
     * its state.
     */
    @Override
    public final void onLoadError() {
        if (getContext() == null || !NetworkUtils.isConnected(getContext())) {
            View view = saveButton;
            if (view != null) {
                view.setEnabled(false);
            }
        }
    }

    /**
     * Builds the screen: inflates the layouts, reads the page scripts, wires the listeners, copies
     * back state from the SyncController, then loads the argument URL or shows the start page.
     * hostActivity is set first because the runnables and listeners made below use it.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        hostActivity = (AppCompatActivity) getActivity();
        // Re-created when missing or disposed. onDestroyView disposes it, and once disposed it rejects
        // any later adds.
        if (this.disposables == null || this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        isTablet = getResources().getBoolean(R.bool.is_tablet_device);
        View rootView = getLayoutInflater().inflate(R.layout.fragment_tallatia_web, container, false);
        // The start page is found by tag after a recreate, so replace puts the same instance back
        // rather than a second one.
        if ((startFragment = (RecentWebHistoryFragment) getChildFragmentManager()
                .findFragmentByTag(RecentWebHistoryFragment.class.getName())) == null) {
            startFragment = new RecentWebHistoryFragment();
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_tallatia_web_start_frame_layout, startFragment, RecentWebHistoryFragment.class.getName());
        transaction.commit();
        // Read once per view; ScriptInjectRunnable and the restore code below use these strings.
        jsFileQ = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_Q.getTag());
        jsFilePlayVideo = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_PLAY_VIDEO.getTag());
        jsFileEventQueue = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_EVENT_QUEUE.getTag());
        jsFilePageData = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_PAGE_DATA.getTag());
        jsFileUrlFetcher = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_URL_FETCHER.getTag());
        jsFileGoogleSearchText = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_GOOGLE_SEARCH_TEXT.getTag());
        jsFileCss = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_CSS.getTag());
        jsFileShading = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_SHADING.getTag());
        webView = (NestedScrollingWebView) rootView.findViewById(R.id.fragment_tallatia_web_view);
        loadingProgressBar = (ProgressBar) rootView.findViewById(R.id.fragment_tallatia_web_loading_progress_bar);
        videoView = (RelativeLayout) rootView.findViewById(R.id.fragment_tallatia_web_video_view);
        startFrameLayout = (FrameLayout) rootView.findViewById(R.id.fragment_tallatia_web_start_frame_layout);
        toolbar = (Toolbar) rootView.findViewById(R.id.fragment_web_toolbar);
        bottomToolbar = (Toolbar) rootView.findViewById(R.id.bottom_toolbar);
        bottomBarWeb = (RelativeLayout) rootView.findViewById(R.id.bottom_bar_web);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.fragment_web_app_bar_layout);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.fragment_web_coordinator_layout);
        suggestionsFrameLayout = (FrameLayout) rootView.findViewById(R.id.fragment_web_suggestions_frame_layout);
        webView.setBackgroundColor(getResources().getColor(R.color.general_background));
        View webTopToolbarLayout = LayoutInflater.from(hostActivity).inflate(R.layout.web_top_toolbar_layout, toolbar);
        refreshButton = (ImageButton) webTopToolbarLayout.findViewById(R.id.top_toolbar_address_bar_refresh);
        stopLoadingButton = (ImageButton) webTopToolbarLayout.findViewById(R.id.top_toolbar_address_bar_stop_loading);
        clearTextButton = (ImageButton) webTopToolbarLayout.findViewById(R.id.top_toolbar_address_bar_clear_text);
        navBackButton = (ImageButton) webTopToolbarLayout.findViewById(R.id.web_nav_back_button);
        (addressBarEditText = (AutoCompleteTextView) webTopToolbarLayout
                .findViewById(R.id.top_toolbar_address_bar_edit_text_view)).setVisibility(View.VISIBLE);
        AppUtils.setImageWithTint(navBackButton, R.drawable.arrow_left_medium_primary,
                ContextCompat.getColor(getActivity(), R.color.white));
        loadingProgressBar.setIndeterminate(false);
        loadingProgressBar.setMax(100);
        webBackButton = (ImageButton) rootView.findViewById(R.id.web_back_image_button);
        webForwardButton = (ImageButton) rootView.findViewById(R.id.web_fwd_image_button);
        saveButton = (AppCompatImageView) rootView.findViewById(R.id.web_save_button);
        saveButtonLayout = (FrameLayout) rootView.findViewById(R.id.web_save_button_layout);
        shareButton = (AppCompatImageView) rootView.findViewById(R.id.web_share_image_button);
        bubbledUpTabButton = (ImageButton) rootView.findViewById(R.id.bubbled_up_tab_image_button);
        discoverProgressBar = (ProgressBar) rootView.findViewById(R.id.discover_more_progress_bar);
        shareLayout = (FrameLayout) rootView.findViewById(R.id.web_share_image_layout);
        // A view keeps one click listener, so the ReloadClickListener set further down replaces
        // this one.
        refreshButton.setOnClickListener(new ClickHandler(28, this));
        stopLoadingButton.setOnClickListener(new SwitchClickListener(22, this));

        AppUtils.setImageWithTint(shareButton, R.drawable.share_nodes_standard,
                ResourceUtils.getColor(R.color.web_browser_toolbar_icon_color_active));
        historyItems = new ArrayList<>();
        // The layout's toolbar scroll flags become savedScrollOffset unless they are 0, so later
        // code can pin the bar with 0 and restore these flags.
        int toolbarScrollFlags = (appBarScrollParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams()).getScrollFlags();
        if (toolbarScrollFlags != 0) {
            savedScrollOffset = toolbarScrollFlags;
        }
        webView.setWebViewCallbacksListener(this);
        webView.setOnCreateContextMenuListener(this);
        webView.setOnCreateContextMenuListener(this);
        // The chrome client gets the video container and the fullscreen layout for custom video
        // views, and reports fullscreen changes through FullscreenListener.
        View customFullscreenVideoLayout = View.inflate(hostActivity, R.layout.full_screen_video_layout, null);
        CustomWebChromeClient client = new CustomWebChromeClient(this, webView, videoView,
                customFullscreenVideoLayout, webView);
        chromeClient = client;
        client.fullscreenListener = new FullscreenListener(this);
        webView.setWebChromeClient(client);
        // Bound to the view lifecycle, these observers stop with the view and are registered again
        // by the next onCreateView.
        suggestionsViewModel.localStore.fetchStartSignal.observe(getViewLifecycleOwner(), new FragmentActionObserver(12, this));
        suggestionsViewModel.localStore.itemCountLive.observe(getViewLifecycleOwner(), new ViewActionObserver(13, this));
        suggestionsViewModel.resultEvent.observe(getViewLifecycleOwner(), new ResultObserver(12, this));
        // Starts on the empty typeaheadItems list; loadSearchSuggestions later swaps in a new
        // adapter with the fetched suggestions.
        ArrayAdapter<String> typeAheadAdapter = new ArrayAdapter<>(webView.getContext(),
                R.layout.fragment_web_search_typeahead_list_item, typeaheadItems);
        addressBarEditText.setAdapter(typeAheadAdapter);
        addressBarEditText.setSelectAllOnFocus(true);
        addressBarEditText.setOnItemClickListener(new SuggestionClickListener(this));
        addressBarEditText.setOnEditorActionListener(new UrlEditorActionListener(this));
        addressBarEditText.setOnFocusChangeListener(new UrlFocusListener(this));
        UrlTextWatcher urlTextWatcher = new UrlTextWatcher(this);
        addressBarEditText.addTextChangedListener(urlTextWatcher);
        saveButtonLayout.setOnClickListener(new ActionClickListener(20, this));
        webView.setDownloadListener(new WebDownloadListener(this));
        bubbledUpTabButton.setOnClickListener(new ShowSuggestionsClickListener(this));
        refreshButton.setOnClickListener(new ReloadClickListener(this));
        clearTextButton.setOnClickListener(new ClearClickListener(this));
        (toolbarKeyboardWatcher = new KeyboardWatcher()).attach(hostActivity, new ToolbarVisibilityListener(this), null);
        navBackButton.setOnClickListener(new CloseClickListener(this));
        webBackButton.setOnClickListener(new BackClickListener(this));
        webForwardButton.setOnClickListener(new ForwardClickListener(this));
        shareLayout.setOnClickListener(new ClickRouter(24, this));
        (keyboardWatcher = new KeyboardWatcher()).attach(hostActivity, new ToolbarVisibilityCallback(this), null);
        toolbarMenu = toolbar.getMenu();
        toolbar.setOnMenuItemClickListener(new MenuItemListener(11, this));
        // The SyncController outlives this view, so after the browser is reopened or recreated its
        // flags, history list, scroll and web view bundle are copied back here.
        SyncController state = this.syncController;
        if (state != null) {
            toolbarHidden = state.toolbarHidden;
            savedFlag = state.savedFlag;
            screenshotFile = state.screenshotFile;
            fullscreen = state.fullscreen;
            historyItems = state.historyItems;
            restoredFlag = state.restoredFlag;
            bottomBarHidden = state.bottomBarHidden;
            historyOffset = state.historyOffset;
            isDesktopSite = state.isDesktopSite;
            savedCallOutState = state.savedCallOutState;
            scrollY = state.scrollY;
            if (AppUtils.isNotBlank(state.url)) {
                if (state.webViewState == null) {
                    new Bundle();
                }
                // The web view's bundle is restored only when a URL was saved and the bundle is
                // non-empty; a null bundle counts as empty.
                Bundle savedWebState = state.webViewState;
                if (!(savedWebState == null ? new Bundle() : savedWebState).isEmpty()) {
                    Bundle webViewState = state.webViewState;
                    webView.restoreState(webViewState == null ? new Bundle() : webViewState);
                }
            }
            int syncedScrollFlags = state.savedScrollOffset;
            if (syncedScrollFlags != 0) {
                savedScrollOffset = syncedScrollFlags;
            }
            if (historyItems == null) {
                historyItems = new ArrayList<>();
            }
            // On a phone with savedFlag set, portrait clears the flag here and in the controller;
            // landscape asks the activity for orientation 1,
            // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
            if (savedFlag && !isTablet) {
                Display display = hostActivity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                if (size.x < size.y) {
                    savedFlag = false;
                    state.savedFlag = false;
                } else {
                    Display display2 = hostActivity.getWindowManager().getDefaultDisplay();
                    Point size2 = new Point();
                    display2.getSize(size2);
                    if (size2.x >= size2.y) {
                        hostActivity.setRequestedOrientation(1);
                    }
                }
            }
            if (webView.getUrl() != null && webView.getUrl().contains("m.youtube")) {
                webView.evaluateJavascript(jsFilePlayVideo, null);
            }
            // A restore into fullscreen marks the chrome client's custom view as shown, hides both
            // toolbars and reapplies the fullscreen window flags through ApplyFlagRunnable.
            boolean isFullscreen = this.fullscreen;
            if (isFullscreen) {
                chromeClient.customViewShown = isFullscreen;
                toolbar.setVisibility(View.GONE);
                bottomToolbar.setVisibility(View.GONE);
                hostActivity.runOnUiThread(new ApplyFlagRunnable(this, true));
            }
            if (bottomBarHidden) {
                setBottomBarHidden(true);
            }
        }
        Bundle args = getArguments();
        boolean intentUrlLoaded = false;
        if (args != null && AppUtils.isNotBlank(intentUrl = args.getString("INTENT_URL", ""))) {
            DialogFragment historyFragment = (RecentWebHistoryFragment) getChildFragmentManager()
                    .findFragmentByTag(RecentWebHistoryFragment.class.getName());
            if (historyFragment != null) {
                historyFragment.dismiss();
            }
            setAddressBarHost(intentUrl);
            scrollY = 0;
            if (intentUrl.startsWith("/data/")) {
                webView.loadUrl(intentUrl);
            } else {
                intentUrlLoaded = loadUrlIfAllowed(withHttpsPrefix(intentUrl));
                intentUrl = "";
            }
        }
        // With no page loaded and no argument URL accepted, the start page shows and both reload
        // buttons hide.
        if (!intentUrlLoaded && AppUtils.isBlank(webView.getUrl())) {
            showErrorPage();
            refreshButton.setVisibility(View.GONE);
            stopLoadingButton.setVisibility(View.GONE);
        }
        // This call also removes the scroll listener; onResume adds it back.
        setWebViewPaused(false);
        showErrorPageLayout();
        setupDialogWindow();
        updateToolbarMenu();
        // The profile is fetched on io and handed to ProfileObserver on the main thread; joining
        // disposables ends it in onDestroyView.
        ProfileObserver profileObserver = new ProfileObserver(this);
        io.reactivex.Observable profileSingle = settingsStore.fetchUserProfile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CompositeDisposable disposables = this.disposables;
        profileSingle.subscribe(profileObserver);
        disposables.add(profileObserver);
        return rootView;
    }

    /**
     * With a decoded bitmap, the bitmap is written to a JPEG and a content URI for that file goes
     * on the clipboard; without one, the image behind contextLinkUrl is loaded first.
     */
    @Override
    public final void onCopyImage() {
        Bitmap bitmap = pendingBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            if (copyImageToClipboard(pendingBitmap)) {
                copyBitmapToClipboard(pendingImagePath);
            }
        } else {
            // Load the image behind the link first; the target copies it once loaded
            Picasso.get().load(contextLinkUrl).into(new ImageTarget(this));
        }
    }

    /** A URL typed without a scheme ("example.com") is loaded over https; one with a scheme is kept as typed. */
    public static String normalizeUrl(String url) {
        String trimmed = url.trim();
        if (trimmed.contains("://") || trimmed.startsWith("about:") || trimmed.startsWith("javascript:")) {
            return trimmed;
        }
        return "https://" + trimmed;
    }

    /** Enters or leaves fullscreen (window flags, system bars, both toolbars) as the chrome client's video fullscreen does. */
    public final void setFullscreenMode(boolean enabled) {
        new FullscreenListener(this).setFullscreen(enabled);
    }

    /** Shown as a dialog on a tablet, the browser takes the tablet dialog size; on a phone it stays full screen. */
    private void setupDialogWindow() {
        // Before the dialog exists, getDialog() is null and the window size is left alone.
        if (getDialog() != null) {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), getDialog().getWindow());
        }
    }

    /**
     * Detaches both keyboard watchers and disposes this class's CompositeDisposable, so callbacks
     * of the subscriptions added to it no longer reach the destroyed views.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        KeyboardWatcher watcher = keyboardWatcher;
        if (watcher != null) {
            watcher.detach();
        }
        if (toolbarKeyboardWatcher != null) {
            toolbarKeyboardWatcher.detach();
            toolbarKeyboardWatcher = null;
        }
        CompositeDisposable disposables = this.disposables;
        if (disposables != null && !disposables.isDisposed()) {
            this.disposables.dispose();
        }
        keyboardWatcher = null;
    }

    /**
     * Saves the image when storage permission is held; otherwise asks for WRITE_EXTERNAL_STORAGE
     * through PermissionsFragment, and onPermissionResult saves it when the result is 0.
     */
    @Override
    public final void onDownloadImage() {
        if (AppUtils.hasStoragePermission(getContext())) {
            saveImageToGallery();
        } else {
            PermissionsFragment.newInstance(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            getResources().getString(R.string.label_storage_permissions_file_download),
                            getResources().getString(R.string.label_storage_permission_grant_settings), 0)
                    .show(getChildFragmentManager(), PermissionsFragment.class.getName());
        }
    }

    /**
     * A non-null deep link closes the browser first and then goes to the activity, when the
     * activity is an ItemDragCallback.
     */
    @Override
    public final void onItemSelected(DeepLink link) {
        if (link != null && getActivity() instanceof ItemDragCallback) {
            dismiss();
            ((ItemDragCallback) getActivity()).onItemMoved(link);
        }
    }

    /**
     * Mirrors a URL change into the address bar unless it already shows that text, case ignored;
     * the URL is also kept in pendingSearchText.
     */
    @Override
    public final void onAddressChanged(String url) {
        if (AppUtils.isNotBlank(url) && !addressBarEditText.getText().toString().equalsIgnoreCase(url)) {
            this.pendingSearchText = url;
            setAddressBarText(url);
        }
    }

    @Override
    public final boolean isCallOutShown() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CallOutFragment.class.getName());
        return fragment != null && fragment.isAdded();
    }

    /**
     * Keeps the handler for the dialog's answer and shows WebAuthDialog with the page URL under
     * key_url; a second request before the answer replaces the stored handler.
     */
    @Override
    public final void onHttpAuthRequest(WebView view, HttpAuthHandler handler) {
        this.pendingHttpAuthHandler = handler;
        String url = view.getUrl();
        WebAuthDialog authDialog = new WebAuthDialog();
        Bundle args = new Bundle();
        args.putString("key_url", url);
        authDialog.setArguments(args);
        authDialog.show(getChildFragmentManager(), WebAuthDialog.class.getName());
    }

    /**
     * With a decoded bitmap, writes it as a JPEG in the app's files folder on io and shares a
     * FileProvider URI for it; otherwise shares contextLinkUrl as text. onSuccess recycles the
     * bitmap, so a second share takes the text path.
     */
    @Override
    public final void onShareLink() {
        Bitmap bitmap = pendingBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            SingleOnSubscribe<Void> saveTask = new SingleOnSubscribe<Void>() {
                @Override
                public final void subscribe(SingleEmitter<Void> emitter) throws Exception {
                    WebBrowserFragment fragment = WebBrowserFragment.this;
                    File storageDir = new File(fragment.hostActivity.getFilesDir().getAbsolutePath());
                    File file = new File(storageDir, "temp_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream stream = new FileOutputStream(file);
                    fragment.pendingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    // The authority is the package name plus .fileprovider, which has to match the
                    // FileProvider declared for the app.
                    fragment.pendingImageUri = FileProvider.getUriForFile(fragment.hostActivity, fragment.hostActivity.getPackageName() + ".fileprovider", file);
                    stream.flush();
                    stream.close();
                }
            };
            Single<Void> shareSingle = Single.create(saveTask).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ErrorCallback<Object> shareObserver = new ErrorCallback<Object>() {
                @Override
                public final void onStart() {}

                @Override
                public final void onSuccess(Object result) {
                    WebBrowserFragment fragment = WebBrowserFragment.this;
                    Uri uri = fragment.pendingImageUri;
                    ShareFragment shareFragment = new ShareFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("key_parcel_share_uri", uri);
                    shareFragment.setArguments(args);
                    shareFragment.show(fragment.getChildFragmentManager(), ShareFragment.class.getName());
                    fragment.pendingBitmap.recycle();
                }

                @Override
                public final void onError(ErrorResponse errorResponse) {}
            };
            CompositeDisposable disposables = this.disposables;
            // Joining disposables means the share sheet is not opened after the view is destroyed.
            shareSingle.subscribe(shareObserver);
            disposables.add(shareObserver);
            pendingImageUri = null;
        } else {
            ShareFragment.newInstanceForText(contextLinkUrl).show(getChildFragmentManager(), ShareFragment.class.getName());
            pendingImageUri = null;
        }
    }

    @Override
    public final boolean shouldOverrideUrl(String url) {
        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // Only let the page reach activities that accept browser links
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, only intent filters decide which
                    // activity receives the link.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    webView.stopLoading();
                    if (webView.getContext().getPackageManager()
                            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        webView.getContext().startActivity(intent);
                    } else {
                        // With no activity to handle it, the page's browser_fallback_url is loaded
                        // instead, when one is given and allowed.
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (AppUtils.isNotBlank(fallbackUrl)) {
                            loadUrlIfAllowed(fallbackUrl);
                        }
                    }
                    return true;
                }
            } catch (URISyntaxException e) {
                Logger.logError("Cannot process intent", e);
            }
        } else if (AppUtils.isValidUrl(url)) {
            if (!urlRouter.canHandle(url, this)) {
                return true;
            }
            // Following a new link drops the kept history list and call-out state; leaving a roll
            // page records its scroll into scrollY.
            historyItems.clear();
            savedCallOutState = null;
            NestedScrollingWebView view = this.webView;
            if (view != null && view.getUrl() != null && Wrap.isRollUrl(this.webView.getUrl())) {
                scrollY = this.webView.getScrollY();
            }
            return false;
        }
        return true;
    }

    /**
     * Pauses the web view and the suggestions request, cancels the delayed call from onPageLoaded,
     * and closes an open save popup along with its pending auto-dismiss.
     */
    @Override
    public final void onPause() {
        super.onPause();
        setWebViewPaused(true);
        HandlerQueue queue = this.titleHandler;
        if (queue != null) {
            queue.cancelAll();
        }
        SaveLinkPopup popup = loadingDialog;
        if (popup != null) {
            popup.dialog.dismiss();
            SaveLinkPopup.cancelPendingDismiss();
        }
    }

    /**
     * savedPageFlag makes saveToFile take its image or link path instead of saving the page. A
     * decoded bitmap is first written to a tallatiaWeb folder under the files folder on io, and
     * its URI then goes to saveToFile.
     */
    @Override
    public final void onSaveLink() {
        savedPageFlag = true;
        Bitmap bitmap = pendingBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            SingleOnSubscribe<Void> saveTask = new SingleOnSubscribe<Void>() {
                @Override
                public final void subscribe(SingleEmitter<Void> emitter) throws Exception {
                    WebBrowserFragment fragment = WebBrowserFragment.this;
                    File storageDir = new File(fragment.hostActivity.getFilesDir().getAbsolutePath() + "/tallatiaWeb");
                    // mkdir's result is not checked; an existing folder is reused as is.
                    storageDir.mkdir();
                    File file = new File(storageDir, "temp_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream stream = new FileOutputStream(file);
                    fragment.pendingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    fragment.pendingImageUri = FileProvider.getUriForFile(fragment.hostActivity, fragment.hostActivity.getPackageName() + ".fileprovider", file);
                    stream.flush();
                    stream.close();
                }
            };
            Single<Void> savingSingle = Single.create(saveTask).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ErrorCallback<Object> observer = new ErrorCallback<Object>() {
                @Override
                public final void onStart() {}

                @Override
                public final void onSuccess(Object result) {
                    WebBrowserFragment fragment = WebBrowserFragment.this;
                    fragment.saveToFile(fragment.pendingImageUri);
                    fragment.pendingImageUri = null;
                    fragment.pendingBitmap.recycle();
                }

                @Override
                public final void onError(ErrorResponse errorResponse) {}
            };
            CompositeDisposable disposables = this.disposables;
            savingSingle.subscribe(observer);
            disposables.add(observer);
            pendingImageUri = null;
        } else {
            saveToFile(null);
        }
    }

    /**
     * The order matters: setWebViewPaused removes the scroll listener, so it is added back last.
     * The suggestions panel is placed at 0 or one display height down by the view model flag, and
     * on a phone the window is set to MATCH_PARENT (-1) both ways.
     */
    @Override
    public final void onResume() {
        super.onResume();
        setWebViewPaused(false);
        if (webViewModel.suggestionsShown) {
            suggestionsFrameLayout.setTranslationY(0.0F);
        } else {
            int screenHeight = DialogWindowUtils.getDisplayHeight(getActivity().getWindowManager().getDefaultDisplay());
            suggestionsFrameLayout.setTranslationY(screenHeight);
        }
        PreferenceItem preference = settingsStore.findSettingByKey("mystuff_theme");
        if (preference != null) {
            preference.getValue().equals("less_colorful");
        }
        setAddressBarHost(webView.getUrl());
        if (!isTablet) {
            getDialog().getWindow().setLayout(-1, -1);
        }
        analyticsTracker.logScreenView(hostActivity, "web_browser", WebBrowserFragment.class.getName());
        webView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * While a save popup is open the activity is not told to refresh; the web view resumes in
     * either case.
     */
    @Override
    public final void onRetry() {
        if (!myStuffSaving) {
            showErrorPageLayout();
        }
        setWebViewPaused(false);
    }

    /**
     * Copies contextLinkUrl as plain text under the copied-url label and confirms with a short
     * toast.
     */
    @Override
    public final void onCopyLink() {
        ((ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(Tallatia.instance.getApplicationContext().getResources()
                        .getString(R.string.label_copied_url), contextLinkUrl));
        Toast.makeText(hostActivity,
                Tallatia.instance.getApplicationContext().getResources()
                        .getString(R.string.label_clipboard_toast_message), Toast.LENGTH_SHORT).show();
    }

    /**
     * CallOutList carries the pending hints across a recreate, read back in onCreate; the rest of
     * the browser state goes to the SyncController.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("CallOutList", (ArrayList) callOutItems);
        saveState();
    }

    /**
     * Saves the browser state 500 ms after a page starts, on the main thread; the observer joins
     * disposables, so a view destroyed before then skips the save.
     */
    public final void scheduleScrollSave() {
        CompositeDisposable disposables = this.disposables;
        Completable timer = Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Action task = this::saveState;
        CallbackCompletableObserver observer = new CallbackCompletableObserver(task);
        timer.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onItemDeleted(int position) {}

    /**
     * Writes the bitmap as a JPEG named no_delete_ and the current millis in the files folder,
     * keeping the path in pendingImagePath for copyBitmapToClipboard, and returns true. On an
     * IOException the bitmap is recycled and false returned; a null or recycled bitmap gives false
     * at once.
     */
    public final boolean copyImageToClipboard(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                String path = hostActivity.getFilesDir().getAbsolutePath();
                File storageDir = new File(path);
                LinkedHashMap<String, String> animationLabels = SlideAnimationTypes.animationLabels;
                String fileName = "no_delete_" + System.currentTimeMillis() + ".jpg";
                File file = new File(storageDir, fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    pendingImagePath = file.getPath();
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                if (pendingImagePath != null) {
                    return true;
                }
            } catch (IOException e) {
                Log.e("en.m", "Exception caught when trying to create a bitmap file: " + e.getMessage());
            }
            pendingImageUri = null;
            bitmap.recycle();
        }
        return false;
    }

    /**
     * With a decoded bitmap, writes a PNG into an app-named DCIM folder, registers it with
     * DownloadManager as a completed download and recycles the bitmap. Otherwise the image URL in
     * contextLinkUrl goes to the download API, whose errors are only logged.
     */
    public final void saveImageToGallery() {
        Bitmap bitmap = pendingBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
                String folderName = getResources().getString(R.string.app_name);
                File storageDir = new File(rootPath, folderName);
                if (!storageDir.exists()) {
                    storageDir.mkdir();
                }
                File file = new File(storageDir.getAbsolutePath(), "Image" + System.currentTimeMillis() + ".png");
                OutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    pendingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                ((DownloadManager) hostActivity.getSystemService(Context.DOWNLOAD_SERVICE))
                        .addCompletedDownload(file.getName(),
                                Tallatia.instance.getApplicationContext().getResources()
                                        .getString(R.string.label_download_manager_downloading), true, "image/png",
                                file.getPath(), file.length(), true);
                Bitmap savedBitmap = pendingBitmap;
                if (savedBitmap != null) {
                    savedBitmap.recycle();
                    pendingImageUri = null;
                }
            } catch (IOException e) {
                Log.e("en.m", "Error saving image to file: " + e.getMessage());
            }
        } else {
            downloadRepository.createDownloadTask(contextLinkUrl, "", "", "").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(Functions.emptyConsumer(), new ErrorConsumer());
        }
    }

    /**
     * Type 1 picks the quick_save hint and type 2 the suggestions_web_viewer hint; other types
     * pick none. The picks are sorted by priority and narrowed by sameGroupItems into
     * callOutItems, and the first one is shown.
     */
    public final void showCallOuts(int type) {
        if (callOutShowing) {
            return;
        }
        ModelHolder holder = this.modelHolder;
        ArrayList list = new ArrayList<>();
        ItemList holderItems = holder.model;
        if (!AppUtils.isEmpty(holderItems.items)) {
            if (type != 1) {
                if (type == 2) {
                    ItemGroup item = holderItems.findById("suggestions_web_viewer");
                    if (item != null) {
                        list.add(item);
                    }
                }
            } else {
                ItemGroup item = holderItems.findById("quick_save");
                if (item != null) {
                    list.add(item);
                }
            }
            ItemList.sortByPriority(list);
        }
        // callOutItems is replaced even when the result is empty, which drops any older pending
        // hints.
        if (AppUtils.isEmpty(callOutItems = ItemList.sameGroupItems(list))) {
            return;
        }
        dispatchItem(callOutItems.get(0), null);
    }

    /**
     * Anchors the hint on the save button for quick_save or the bulb for suggestions_web_viewer;
     * other identifiers get an empty Rect. Without a callback the hint shows only for non-empty
     * bounds; a callback gets the bounds even when empty. Nothing happens while the view model
     * blocks call-outs.
     */
    public final void dispatchItem(@NonNull ItemGroup item, BoundsListener callback) {
        Rect selector = new Rect();
        String identifier = item.getIdentifier();
        if (!identifier.equals("suggestions_web_viewer")) {
            if (identifier.equals("quick_save")) {
                selector = ViewBounds.getBoundsInWindow(saveButtonLayout);
            }
        } else {
            selector = ViewBounds.getBoundsInWindow(bubbledUpTabButton);
        }
        if (webViewModel.callOutsBlocked) {
            return;
        }
        if (callback == null) {
            if (!selector.isEmpty()) {
                showCallOutAnimated(selector, item);
            }
        } else {
            callback.onBoundsChanged(selector, item);
        }
    }

    /**
     * Marks the load done: currentSearchText now holds this URL for onPageLoaded's comparison,
     * contextLinkUrl is cleared and PageStartedRunnable runs on the UI thread. The first
     * suggestions page then loads with the URL as folderId.
     */
    @Override
    public final void onPageFinished(String url) {
        pageLoading = false;
        searchInProgress = true;
        fromBundle = false;
        this.currentSearchText = url;
        contextLinkUrl = "";
        hostActivity.runOnUiThread(new PageStartedRunnable(this, url));
        // The loaded page's suggestions (the bulb's count, the suggestions screen's list): a session of their own.
        suggestionsViewModel.startNewSession(url);
        suggestionsViewModel.initPagedList();
        suggestionsViewModel.suggestionsState.folderId = url;
        suggestionsViewModel.suggestionsState.loadSuggestions();
    }

    /**
     * Blank text does nothing and leaves any earlier request running; otherwise the earlier
     * observer is disposed first, so only the newest response fills the adapter.
     */
    public final void loadSearchSuggestions(String searchText) {
        if (AppUtils.isBlank(searchText)) {
            return;
        }
        ErrorCallback<Object> previous = this.searchSuggestionsDisposable;
        if (previous != null) {
            previous.dispose();
        }
        this.lastSearchUrl = searchText;
        this.searchSuggestionsDisposable = new ErrorCallback<Object>() {
            @Override
            public final void onStart() {}

            @Override
            public final void onSuccess(Object response) {
                // Element 1 of the response holds the suggestions: ["ab", ["abc", "abd"]] gives
                // typeahead entries abc and abd, and any other element 1 gives an empty list.
                List results = (List) response;
                ArrayList suggestions = new ArrayList<>();
                if (results.get(1) instanceof List) {
                    suggestions.addAll((List) results.get(1));
                }
                WebBrowserFragment fragment = WebBrowserFragment.this;
                ArrayAdapter typeAheadAdapter = new ArrayAdapter<>(fragment.webView.getContext(),
                        R.layout.fragment_web_search_typeahead_list_item, suggestions);
                fragment.addressBarEditText.setAdapter(typeAheadAdapter);
            }

            @Override
            public final void onError(ErrorResponse errorResponse) {
                Log.e("en.m", "Error retrieving google search suggestions " + errorResponse.getErrorList());
            }
        };
        CompositeDisposable disposables = this.disposables;
        io.reactivex.Observable suggestionsSingle = suggestionsApi.getSuggestions(searchText).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ErrorCallback<Object> observer = this.searchSuggestionsDisposable;
        suggestionsSingle.subscribe(observer);
        disposables.add(observer);
    }

    public static void runJs(WebBrowserFragment fragment, String script) {
        // The web view may only be touched on the UI thread; a detached fragment runs nothing.
        if (fragment.hostActivity != null && script != null) {
            fragment.hostActivity.runOnUiThread(new EvaluateScriptRunnable(fragment, script));
        }
    }

    /**
     * Called by the chrome client once a page is a quarter loaded: the start page that covers the
     * web view while nothing is loaded is taken away, and the web view and its bars come back.
     */
    public static void hideLoadingOverlay(WebBrowserFragment fragment) {
        if (fragment.startFrameLayout != null && fragment.startFrameLayout.getVisibility() == View.VISIBLE) {
            fragment.showWebViewAgain();
        }
    }

    /**
     * Reverses showErrorPage: hides the start page, shows and focuses the web view, restores the
     * toolbar scroll flags and both bars, and resumes the web view.
     */
    public final void showWebViewAgain() {
        startFrameLayout.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
        webView.requestFocus();
        AppBarLayout.LayoutParams params = appBarScrollParams;
        if (params != null) {
            params.setScrollFlags(savedScrollOffset);
        }
        AppBarLayout appBar = this.appBarLayout;
        if (appBar != null) {
            appBar.setVisibility(View.VISIBLE);
        }
        View bottom = this.bottomToolbar;
        if (bottom != null) {
            bottom.setVisibility(View.VISIBLE);
        }
        toolbarHidden = false;
        this.bottomToolbar.setVisibility(View.VISIBLE);
        bottomBarWeb.setVisibility(View.VISIBLE);
        setWebViewPaused(false);
    }

    /**
     * Pauses the web view, then takes one of three paths. A normal page (not a roll page, not AMP,
     * no savedPageFlag) opens an editable quick-save with URL, title, last capture and PageData.
     * Otherwise an image URI opens a read-only save of that image; otherwise a read-only link save
     * uses contextLinkUrl, the extracted URL on an AMP page, or the page URL.
     */
    public final void saveToFile(Uri screenShot) {
        setWebViewPaused(true);
        if (!Wrap.isRollUrl(webView.getUrl()) && !savedPageFlag && !webView.getUrl().contains("google.com/amp")) {
            EditPermission editPermission = EditPermission.ALLOW_EDIT;
            String url = webView.getUrl();
            String title = webView.getTitle();
            Uri screenShotUri = screenshotFile != null ? Uri.fromFile(screenshotFile) : null;
            PageData pageData = PageData.getInstance();
            QuickSaveFragment dialogFragment = new QuickSaveFragment();
            Bundle args = new Bundle();
            args.putSerializable(EditPermission.class.getName(), editPermission);
            args.putString("key_share_text", url);
            args.putString("key_web_title", title);
            args.putParcelable("key_screenshot_path", screenShotUri);
            args.putParcelable("key_web_view_extracted_data", pageData);
            args.putBoolean("key_on_complete_finish_activity", false);
            dialogFragment.setArguments(args);
            dialogFragment.show(getChildFragmentManager(), QuickSaveFragment.class.getName());
        } else if (screenShot != null) {
            EditPermission editPermission = EditPermission.DONT_EDIT;
            String mimeType = AppUtils.getMimeType(screenShot);
            ArrayList imageUrls = new ArrayList<>();
            imageUrls.add(screenShot);
            QuickSaveFragment.newUriListInstance(editPermission, imageUrls, mimeType, false, false)
                    .show(getChildFragmentManager(), QuickSaveFragment.class.getName());
        } else {
            String url = webView.getUrl();
            if (AppUtils.isNotBlank(contextLinkUrl)) {
                url = contextLinkUrl;
            } else if (webView.getUrl().contains("google.com/amp") && AppUtils.isNotBlank(PageData.getInstance().url)) {
                url = PageData.getInstance().url;
            }
            QuickSaveFragment.newShareTextInstance(EditPermission.DONT_EDIT, "", url, false, false)
                    .show(getChildFragmentManager(), QuickSaveFragment.class.getName());
        }
        // Cleared on every path, so the next save starts as a page save again.
        savedPageFlag = false;
    }

    /**
     * Reads the newest history entry on ioScheduler; a valid URL is loaded, anything else clears
     * the address bar and shows the start page. Failures are only logged, and the observer joins
     * the base class's disposables rather than this class's.
     */
    public final void loadLatestHistoryUrl() {
        Callable<String> latestUrl = new Callable<String>() {
            @Override
            public final String call() throws Exception {
                return WebBrowserFragment.this.pageCacheRepository.getLatest().url;
            }
        };
        Single<String> latestUrlSingle = Single.fromCallable(latestUrl).subscribeOn(ioScheduler).observeOn(mainScheduler);
        DisposableSingleObserver<String> observer = new DisposableSingleObserver<String>() {
            @Override
            public final void onStart() {}

            @Override
            public final void onError(Throwable e) {
                Logger.logException(e);
            }

            @Override
            public final void onSuccess(String url) {
                boolean valid = AppUtils.isValidUrl(url);
                WebBrowserFragment fragment = WebBrowserFragment.this;
                if (valid) {
                    fragment.loadUrlIfAllowed(url);
                } else {
                    fragment.setAddressBarText("");
                    fragment.showErrorPage();
                }
            }
        };
        latestUrlSingle.subscribe(observer);
        super.disposables.add(observer);
    }

    public final boolean loadUrlIfAllowed(String url) {
        if (AppUtils.isNotBlank(url) && urlRouter.canHandle(url, this) && AppUtils.isValidUrl(url)) {
            webView.loadUrl(withHttpsPrefix(url));
            saveHistoryEntry(webView.getTitle(), url);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemLoaded(MyStuffItem item) {
        ShareFragment.newInstanceForItem(item).show(getChildFragmentManager(), ShareFragment.class.getName());
    }

    /**
     * The fullscreen change arrives from the web view; ApplyFlagRunnable applies it on the UI
     * thread.
     */
    @Override
    public final void onFullScreenToggle(boolean isFullscreen) {
        hostActivity.runOnUiThread(new ApplyFlagRunnable(this, isFullscreen));
    }

    /**
     * Opens WebContextMenuSheet with a layout chosen by hit type; the copy, share, save, open and
     * image actions read the contextLinkUrl and pendingBitmap set here.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        WebView.HitTestResult result = webView.getHitTestResult();
        int resultType = result.getType();
        int layoutId = 0;
        // Types 5 and 8 are image hits and type 7 is a link hit. A non-URL image extra is treated
        // as a data URI: everything after the first comma is Base64 decoded; one that is neither
        // (a blob or relative url) gives no menu.
        if (resultType == 5 || resultType == 8) {
            if (AppUtils.isValidUrl(this.contextLinkUrl = result.getExtra())) {
                layoutId = R.layout.context_menu_web_images;
            } else if (this.contextLinkUrl != null) {
                String imageData = this.contextLinkUrl;
                try {
                    // For "data:image/png;base64,<data>" only the part after the first comma is
                    // decoded; with no comma indexOf gives -1, so the whole string is decoded.
                    byte[] decodedBytes = Base64.decode(imageData.substring(imageData.indexOf(",") + 1).getBytes(),
                            Base64.DEFAULT);
                    // Bytes that are not an image decode to null and open no menu; a bitmap stays
                    // in pendingBitmap for the menu's actions.
                    if ((pendingBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length)) != null) {
                        layoutId = R.layout.context_menu_web_image_bitmap;
                    }
                } catch (IllegalArgumentException e) {
                    Log.e("WebBrowserFragment", "Could not decode image data: " + e.getMessage());
                }
            }
        } else if (resultType == 7) {
            this.contextLinkUrl = result.getExtra();
            layoutId = R.layout.context_menu_web_link;
        }
        // layoutId stays 0 for other hit types, so no sheet opens.
        if (layoutId > 0) {
            WebContextMenuSheet contextMenuSheet = new WebContextMenuSheet();
            Bundle args = new Bundle();
            args.putInt("LayoutID", layoutId);
            contextMenuSheet.setArguments(args);
            contextMenuSheet.show(getChildFragmentManager(), WebContextMenuSheet.class.getName());
        }
    }

    /**
     * Tells an ActionListener activity the browser is gone and, unless it is only being recreated,
     * to refresh; reloads the history list of a MyInfoScreenFragment parent; notifies a
     * HolderCallbacks activity; then saves state to the SyncController.
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof ActionListener) {
            ((ActionListener) getActivity()).onBrowserDismissed();
            if (!getActivity().isChangingConfigurations()) {
                ((ActionListener) getActivity()).onRefresh();
            }
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MyInfoScreenFragment) {
            Fragment fragment = ((MyInfoScreenFragment) parentFragment).getChildFragmentManager()
                    .findFragmentByTag(RecentWebHistoryFragment.class.getName());
            RecentWebHistoryFragment historyFragment;
            if (fragment instanceof RecentWebHistoryFragment) {
                historyFragment = (RecentWebHistoryFragment) fragment;
            } else {
                historyFragment = null;
            }
            if (historyFragment != null) {
                historyFragment.loadHistory();
            }
        }
        if (getActivity() instanceof HolderCallbacks) {
            ((HolderCallbacks) getActivity()).onBrowserClosed();
        }
        saveState();
    }

    /**
     * Pausing stops the web view and disposes the suggestions request; resuming restarts the web
     * view and asks for lastSearchUrl again while a live suggestions observer exists. Either way
     * the scroll listener is removed, and onResume adds it back.
     */
    public final void setWebViewPaused(boolean isPaused) {
        if (isPaused) {
            WebView view = this.webView;
            if (view != null) {
                view.onPause();
            }
            ErrorCallback<Object> suggestions = this.searchSuggestionsDisposable;
            if (suggestions != null) {
                suggestions.dispose();
            }
        } else {
            WebView view = this.webView;
            if (view != null) {
                view.onResume();
            }
            ErrorCallback<Object> suggestions = this.searchSuggestionsDisposable;
            if (suggestions != null && !suggestions.isDisposed()) {
                loadSearchSuggestions(lastSearchUrl);
            }
        }
        View view = this.webView;
        if (view != null) {
            view.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    public final User getPageState() {
        return user;
    }

    @Override
    public final void onPageChanged(int position) {}

    /**
     * The menu stays empty while the start page shows or the address bar has focus. The
     * desktop-site item is hidden on Google pages and shows menu_web_request_desktop_site while
     * isDesktopSite is true, menu_web_request_mobile_site otherwise.
     */
    public final void updateToolbarMenu() {
        toolbar.getMenu().clear();
        if (startFrameLayout.getVisibility() != View.VISIBLE) {
            View view = addressBarEditText;
            if (view == null || !view.isFocused()) {
                toolbar.inflateMenu(R.menu.menu_tallatia_web);
                MenuItem itemDesktopSite = (toolbarMenu = toolbar.getMenu()).findItem(R.id.menu_web_request_desktop_site);
                MenuItem showHistoryItem = toolbarMenu.findItem(R.id.menu_web_show_history);
                if (itemDesktopSite != null) {
                    String webViewUrl = webView.getUrl();
                    if (webViewUrl != null && webViewUrl.contains("https://www.google.com/")) {
                        itemDesktopSite.setEnabled(false);
                        itemDesktopSite.setVisible(false);
                    } else {
                        itemDesktopSite.setEnabled(true);
                        itemDesktopSite.setVisible(true);
                    }
                    if (isDesktopSite) {
                        itemDesktopSite.setTitle(Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.menu_web_request_desktop_site));
                    } else {
                        itemDesktopSite.setTitle(Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.menu_web_request_mobile_site));
                    }
                }
                if (showHistoryItem != null) {
                    showHistoryItem.setVisible(true);
                }
            }
        }
    }

    /**
     * Copies the flags, lists, scroll and a fresh bundle of the web view's state into the shared
     * SyncController that onCreateView reads back. Runs from onSaveInstanceState, onDismiss and
     * 500 ms after each page start; with restoreState set, one call clears the controller instead.
     */
    public final void saveState() {
        if (restoreState) {
            this.syncController.clear();
            restoreState = false;
            return;
        }
        SyncController state = this.syncController;
        state.isDesktopSite = isDesktopSite;
        state.callOutShowing = callOutShowing;
        state.toolbarHidden = toolbarHidden;
        state.fullscreen = fullscreen;
        state.historyItems = historyItems;
        state.restoredFlag = restoredFlag;
        state.bottomBarHidden = bottomBarHidden;
        state.savedScrollOffset = savedScrollOffset;
        state.historyOffset = historyOffset;
        state.savedCallOutState = savedCallOutState;
        state.savedFlag = savedFlag;
        state.screenshotFile = screenshotFile;
        state.scrollY = scrollY;
        NestedScrollingWebView view = this.webView;
        if (view != null) {
            state.url = view.getUrl();
            Bundle savedWebState = new Bundle();
            this.webView.saveState(savedWebState);
            this.syncController.webViewState = savedWebState;
        }
    }

    /**
     * Posted to the UI thread and skipped while the bar has focus, so typing is not overwritten;
     * the cursor goes to the end of non-empty text.
     */
    public final void setAddressBarText(String text) {
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                WebBrowserFragment fragment = WebBrowserFragment.this;
                if (!fragment.addressBarEditText.isFocused()) {
                    TextView view = fragment.addressBarEditText;
                    view.setText(text);
                    if (text != null && text.length() > 0) {
                        fragment.addressBarEditText.setSelection(text.length());
                    }
                }
            }
        });
    }

    @Override
    public final void onLinkHovered(@NotNull String text) {}

    @Override
    public final void onPermissionResult(int result) {
        if (result == 0) {
            saveImageToGallery();
        }
    }

    /**
     * On a phone with an ActionListener activity, reports the browser as open and asks the
     * activity to refresh; on a tablet nothing happens.
     */
    public final void showErrorPageLayout() {
        if (!isTablet && getActivity() instanceof ActionListener) {
            ((ActionListener) getActivity()).onBrowserOpened();
            ((ActionListener) getActivity()).onRefresh();
        }
    }

    /**
     * Shows only the host, set at once on the calling thread even while the bar has focus;
     * unparsable text leaves the bar unchanged.
     */
    public final void setAddressBarHost(String text) {
        try {
            URL url = new URL(text);
            addressBarEditText.setText(url.getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * PageLoadRunnable then schedules script injection after 1 s and the save-button check after 5
     * s.
     */
    @Override
    public final void onResourceEvent(String url, String title) {
        hostActivity.runOnUiThread(new PageLoadRunnable(this, url, title));
    }

    /**
     * Puts a content URI for the JPEG at path on the clipboard with MIME type image/jpeg and
     * confirms with a toast; a blank path does nothing.
     */
    public final void copyBitmapToClipboard(String path) {
        if (AppUtils.isBlank(path)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) this.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        Uri pasteUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(path));
        ClipData.Item item = new ClipData.Item(pasteUri);
        clipboard.setPrimaryClip(new ClipData("", new String[]{"image/jpeg"}, item));
        AppCompatActivity activity = this.hostActivity;
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.label_notification_web_image_copied),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void proceedHttpAuth(String username, String password) {
        HttpAuthHandler handler = this.pendingHttpAuthHandler;
        if (handler != null) {
            handler.proceed(username, password);
        }
    }

    /**
     * An added CallOutFragment is reused and moved to the new bounds; otherwise one is added with
     * commitNow so it exists when this returns. The item list is then cleared, a call-out counts
     * as showing and the web view pauses.
     */
    public final void showCallOutAnimated(@NonNull Rect selector, @NonNull ItemGroup item) {
        if (webViewModel.callOutsBlocked) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CallOutFragment.class.getName());
        if (fragment != null && fragment.isAdded()) {
            ((CallOutFragment) fragment).showCallOut(selector, item);
        } else {
            CallOutFragment callOutFragment = CallOutFragment.newInstanceWithRect(selector, item);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_tallatia_web_frame_layout, callOutFragment, CallOutFragment.class.getName());
            transaction.commitNow();
        }
        itemList.clearItems();
        callOutShowing = true;
        setWebViewPaused(true);
    }

    /**
     * Shows the start page of recent history in place of the web view: stops loading, reloads the
     * list if the start fragment is attached, pins the toolbar with flags 0, hides the bottom
     * bars, sets toolbarHidden and pauses the web view.
     */
    public final void showErrorPage() {
        webView.stopLoading();
        webView.setVisibility(View.INVISIBLE);
        startFrameLayout.setVisibility(View.VISIBLE);
        Fragment historyFragment = this.startFragment;
        if (historyFragment != null && historyFragment.isAdded()) {
            this.startFragment.loadHistory();
        }
        appBarScrollParams.setScrollFlags(0);
        appBarLayout.setVisibility(View.VISIBLE);
        bottomToolbar.setVisibility(View.VISIBLE);
        bottomToolbar.setVisibility(View.GONE);
        bottomBarWeb.setVisibility(View.GONE);
        toolbarHidden = true;
        updateToolbarMenu();
        setWebViewPaused(true);
    }

    /**
     * The closed item leaves callOutItems; if any remain, the next is dispatched through the
     * callback and true returned. With none left it returns false and clears callOutShowing; a
     * null next entry returns false without clearing it.
     */
    @Override
    public final boolean canDropItem(@NonNull ItemGroup item, @NonNull BoundsListener callback) {
        callOutItems.remove(item);
        if (AppUtils.isNotEmpty(callOutItems)) {
            ItemGroup nextItem = callOutItems.get(0);
            if (nextItem == null) {
                return false;
            }
            dispatchItem(nextItem, callback);
            return true;
        }
        callOutShowing = false;
        return false;
    }

    /**
     * The call-out of the given group was closed for good: it leaves the pending hints, and no
     * call-out counts as shown any more.
     */
    @Override
    public final void onItemRemoved(@NonNull ItemGroup item) {
        callOutItems.remove(item);
        callOutShowing = false;
    }

    /**
     * Hiding removes the app bar, moves the web view up by its top (top 56 gives translationY
     * -56), pins the toolbar and hides the bottom bar through its behavior. Showing restores the
     * flags and app bar, undoes the move only if the bars were hidden, and re-enables the behavior
     * without showing the bar.
     */
    public final void setBottomBarHidden(boolean isHidden) {
        AppBarLayout.Behavior appBarBehavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        CoordinatorLayout.Behavior bottomBarBehavior =
                ((CoordinatorLayout.LayoutParams) bottomBarWeb.getLayoutParams()).getBehavior();
        BottomBarWebBehavior behavior;
        if (bottomBarBehavior != null && bottomBarBehavior instanceof BottomBarWebBehavior) {
            behavior = (BottomBarWebBehavior) bottomBarBehavior;
        } else {
            behavior = null;
        }
        if (isHidden) {
            appBarLayout.setVisibility(View.GONE);
            if (this.webView.getTop() != 0) {
                View view = this.webView;
                view.setTranslationY(-view.getTop());
            }
            appBarScrollParams.setScrollFlags(0);
            if (behavior != null) {
                behavior.disabled = true;
                behavior.hideBar(bottomBarWeb);
            }
            bottomBarHidden = true;
        } else {
            appBarScrollParams.setScrollFlags(savedScrollOffset);
            appBarLayout.setVisibility(View.VISIBLE);
            if (bottomBarHidden) {
                this.webView.setTranslationY(0.0F);
            }
            if (behavior != null) {
                behavior.disabled = false;
            }
            bottomBarHidden = false;
        }
    }

    /**
     * On ioScheduler, a newest entry with the same URL, case ignored, gets the new title and time;
     * any other URL adds an entry, so loading example.com twice in a row keeps one entry. Errors
     * are logged by ErrorConsumer and ended by onErrorComplete; the subscription stays outside
     * disposables.
     */
    public final void saveHistoryEntry(String title, @NonNull String url) {
        Callable<Object> saveEntry = new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                WebBrowserFragment fragment = WebBrowserFragment.this;
                WebHistoryItem2 currentPage = fragment.pageCacheRepository.getLatest();
                if (currentPage != null) {
                    String pageUrl = currentPage.url;
                    if (pageUrl != null && pageUrl.equalsIgnoreCase(url)) {
                        currentPage.title = title;
                        currentPage.timestamp = System.currentTimeMillis();
                        fragment.pageCacheRepository.update(currentPage);
                        return null;
                    }
                }
                fragment.pageCacheRepository.addItem(title, url);
                return null;
            }
        };
        Completable saveCompletable = Completable.fromCallable(saveEntry).subscribeOn(ioScheduler);
        ErrorConsumer errorConsumer = new ErrorConsumer();
        saveCompletable.doOnError(errorConsumer).observeOn(mainScheduler).onErrorComplete().subscribe();
    }

    /**
     * Shows a SaveLinkPopup for the chosen folder; myStuffSaving stays true until it is dismissed.
     * A web_save event is logged, with an action value picked by comparing the folder name to a
     * menu string, unless the tracker is disabled.
     */
    @Override
    public final void onFolderActionSelected(Folder2 folder, MyStuffItem link) {
        myStuffSaving = true;
        loadingDialog = new SaveLinkPopup(hostActivity, folder.getName(), link) {
            @Override
            public final void onDismissed() {
                WebBrowserFragment fragment = WebBrowserFragment.this;
                fragment.myStuffSaving = false;
                fragment.showErrorPageLayout();
            }
        };
        String folderType = folder.getName().equals(getString(R.string.menu_review_later)) ? "to_review_later" : "to_folder";
        AnalyticsTracker tracker = this.analyticsTracker;
        if (!tracker.disabled) {
            Bundle params = AnalyticsTracker.actionBundle(folderType);
            tracker.analytics.logEvent("web_save", params);
        }
    }
}
