/*
 * Hosts an in-app web browser: a NestedScrollingWebView with an address bar, top and bottom
 * toolbars, a landing page fragment, typeahead search suggestions and call-out overlays. vn pulls
 * its collaborators and two view models from the app component. yn inflates the views, reads the
 * injected JS files through AppUtils.readAssetFile, attaches listeners and restores the shared
 * WebStateHolder, then either loads an INTENT_URL argument or shows the landing page. Page events
 * arrive through the WebViewCallbacksListener methods: onNavigationStart resets readiness and
 * disables saving, and scheduleTitleUpdate debounces into onPageReady, whose SearchTitleUpdater
 * later injects scripts and can re-enable saving. currentUrl, pendingBitmap and pendingImageUri
 * are shared between the context menu and the copy, save and share paths, and state is written
 * back to savedState for the next instance.
 */
package com.tallatia.tallatia.theweb.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.x1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import actions.ViewClickAction;

import alerts.AlertType;

import analytics.Analytics;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import callout.CallOutAnchorListener;
import callout.CallOutHost;

import calloutoverlay.CallOutOverlayFragment;

import callouts.CallOutChooser;
import callouts.WebBrowserClosedListener;

import clicks.AnchorLinkClickListener;
import clicks.ClickHandler;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BubbleItem;
import com.tallatia.tallatia.app.data.models.SolveDorInfo;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.SuggestionSettings;
import com.tallatia.tallatia.app.data.models.UserProfile;
import com.tallatia.tallatia.app.presentation.features.myinfo.ui.MyInfoScreenFragment;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.app.presentation.features.web.ui.WebLandingFragment;
import com.tallatia.tallatia.common.customviews.bublupweb.NestedScrollingWebView;
import com.tallatia.tallatia.home.animation.BottomBarWebBehavior;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.PendingLink;
import com.tallatia.tallatia.mystuff.data.SavedItem;
import com.tallatia.tallatia.theweb.WebContextMenuPicker;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.TargetAction;
import com.squareup.picasso.Utils;

import common.AppUtils;
import common.BottomNavigationHost;

import datastore.DataStore;

import di.AppComponent;

import disposables.DisposableBag;

import downloads.WebDownloadRepository;

import errors.AppError;

import files.FileTypes;

import handlers.DelayedHandler;

import history.WebHistoryDatabase;

import imagesize.ImageSizeChangeListener;

import listeners.ImageLoadSizeListener;
import listeners.NextCallOutAnchor;
import listeners.PickerHost;
import listeners.SuggestionsObserver;

import loading.LoadingStateTask;

import logging.Logger;

import mainthread.MainThreadScheduler;

import media.MediaItem;

import navclick.NavigationClickListener;

import navigation.NavigationGuard;

import observers.CallbackObserver;

import pagedata.CallOutAnchorAction;
import pagedata.PageDataRepository;

import permissiondialog.PermissionDialogFragment;

import permissions.PermissionResultListener;

import popups.SaveConfirmationPopup;

import preferences.FragmentAction;
import preferences.PreferenceStore;

import prefs.PrefManager;

import reactive.DelayedObservable;
import reactive.Stream;
import reactive.StreamSource;

import resources.ResourceHelper;

import results.ResultObserver;

import saveitem.SaveItemDialogFragment;

import saving.FolderSaveListener;
import saving.SaveActionListener;

import schedulers.IoScheduler;

import screens.ScreenFragment;

import searchsettings.SearchSettingsRepository;

import searchsuggest.SearchSuggestionsService;

import share.ShareDialogFragment;

import sharing.EditMode;

import streams.CreateStream;

import suggestions.SuggestionsHost;

import suggestionsui.SuggestionsFragment;

import tabinfo.TabInfo;
import tabinfo.UrlMatcher;

import tabs.TabHost;
import tabs.TabOpenListener;

import tasks.UrlTask;

import uikit.AppResources;
import uikit.KeyboardVisibilityObserver;

import users.User;

import webdata.JsTag;
import webdata.VideoEnabledWebChromeClient;
import webdata.WebViewExtractedData;

import webhistory.WebHistoryEntry;

import websave.WebSaveRepository;

import webstate.WebStateHolder;

import webui.AddressBarEditorActionListener;
import webui.AddressBarFocusListener;
import webui.AddressBarTextWatcher;
import webui.BackClickListener;
import webui.ClearTextClickListener;
import webui.ForwardClickListener;
import webui.FullScreenVideoRunnable;
import webui.ImageCopyTarget;
import webui.JavascriptRunner;
import webui.NavBackClickListener;
import webui.RefreshClickListener;
import webui.SuggestionItemClickListener;
import webui.SuggestionsHideListener;
import webui.WebDownloadListener;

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
import java.util.concurrent.TimeUnit;

public class TallatiaWebFragment
        extends ScreenFragment
        implements NestedScrollingWebView.WebViewCallbacksListener, PermissionResultListener,
        SaveActionListener, FolderSaveListener,
        WebContextMenuPicker.Listener, TabOpenListener, CallOutHost, NavigationGuard.Listener,
        SuggestionsHost, HttpAuthDialog.Listener {

    /**
     * Tag passed to each Log.e call in this class.
     */
    private static final String LOG_TAG = "com.tallatia.tallatia.theweb.fragments.TallatiaWebFragment";

    /**
     * Request code given to PermissionDialogFragment in requestDownloadImage; onPermissionResult
     * only saves the image when this same code comes back.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * These collaborators are assigned in vn from the app component and stay null until then, so
     * code that uses them must not run before vn.
     */
    public Analytics mBlAnalytics;
    public DataStore dataStore;
    public PreferenceStore settingsRepository;
    public SuggestionSettings settingsStore;
    public CallOutChooser talkyTipsHelper;
    public WebHistoryDatabase webHistoryStore;
    public WebSaveRepository webSaveRepository;
    public WebDownloadRepository webDownloadRepository;
    public PrefManager prefManager;
    public SearchSettingsRepository searchSettingsRepository;
    public UserProfile talkyTipsStore;
    public SearchSuggestionsService webSourceInfoProvider;
    public PageDataRepository pageDataProvider;

    /**
     * Handler of the latest HTTP auth challenge, stored by showHttpAuthDialog and answered by
     * proceedHttpAuth or cancelHttpAuth; a newer challenge overwrites it before the older one is
     * answered.
     */
    public HttpAuthHandler authHandler;

    /**
     * Both view models are created in vn through ViewModelProvider, which also hooks up their
     * error and loading observers.
     */
    public TallatiaWebViewModel webViewModel;
    public SuggestionsViewModel suggestionsViewModel;

    /**
     * Items tied to the current page; shouldOverrideUrl clears the list on each allowed in-page
     * navigation, and it travels to the next instance through savedState.
     */
    public ArrayList<SavedItem> savedItems;

    // Scripts for web injection
    public String jsQueueScript = "";
    /**
     * Only evaluated in yn, when a restored page URL contains m.youtube.
     */
    public String jsPlayVideoScript = "";
    /**
     * The event-queue, page-data and URL-fetcher scripts are injected by PageDataInjector about a
     * second after SearchTitleUpdater runs.
     */
    public String jsEventQueueScript = "";
    public String jsPageDataScript = "";
    public String jsUrlFetcherScript = "";
    public String jsGoogleSearchScript = "";
    public String jsCssScript = "";
    public String jsShadingScript = "";

    // Web objects
    public AutoCompleteTextView addressBar;
    public ImageButton clearTextButton;

    // UI elements
    @BindView(R.id.fragment_web_coordinator_layout)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.fragment_web_app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fragment_web_toolbar)
    Toolbar mTopToolbar;
    @BindView(R.id.fragment_tallatia_web_start_frame_layout)
    FrameLayout mLandingPageFrameLayout;
    @BindView(R.id.fragment_web_suggestions_frame_layout)
    FrameLayout suggestionsFrameLayout;
    @BindView(R.id.fragment_tallatia_web_loading_progress_bar)
    ProgressBar mLoadingProgress;
    @BindView(R.id.fragment_tallatia_web_video_view)
    RelativeLayout mVideoView;
    @BindView(R.id.bottom_toolbar)
    Toolbar mBottomToolbar;
    /**
     * On tablets refreshHostUi leaves the host navigation untouched and yn never enforces a saved
     * portrait lock.
     */
    @BindBool(R.bool.is_tablet_device)
    boolean mIsTabletDevice;
    @BindView(R.id.bottom_bar_web)
    RelativeLayout mBottomBarLayout;
    public FrameLayout saveButtonLayout;
    public ImageButton bubbleTabButton;
    /**
     * The back handler in fo asks this client to leave full-screen video before doing any
     * navigation.
     */
    public FullScreenChromeClient videoChromeClient;
    public KeyboardVisibilityObserver keyboardObserver;
    private KeyboardVisibilityObserver itemKeyboardObserver;
    public AppCompatImageView saveButton;
    public ImageButton backButton;
    public ProgressBar discoverProgressBar;
    public ImageButton forwardButton;
    public Menu toolbarMenu;
    public AppCompatImageView shareButton;

    public WebLandingFragment landingPageFragment;

    // UI helpers
    public int toolbarScrollFlags = 0;
    public ImageButton refreshButton;
    public ImageButton stopButton;
    public ImageButton navBackButton;
    /**
     * URL of the page most recently started. onNavigationStart empties it, and scheduleTitleUpdate
     * ignores calls until onPageStarted fills it again.
     */
    public String lastLoadedUrlPlaceholder = "";
    /**
     * Set by shareScreenshotViaUri before the screenshot is written, so that shareCurrentPage
     * skips its page branch and takes the image or text branch; shareCurrentPage resets it on each
     * call.
     */
    public boolean isRedirectingToShare = false;
    public String pendingSearchText;
    /**
     * Chooses the desktop-site menu title in updateToolbarMenu: true offers the desktop site,
     * false offers the mobile site.
     */
    public boolean isMobileSiteMode = true;
    public FrameLayout shareLayout;
    public boolean isNavigating = false;
    /**
     * Restored from savedState. On a phone, yn drops the lock when the screen is already portrait
     * and forces portrait orientation otherwise.
     */
    public boolean lockedPortrait = false;
    public boolean isLandingPageVisible = false;
    public File screenshotFile;
    /**
     * One-shot flag: the next SearchTitleUpdater run clears it and skips the title update, but
     * still schedules script injection and the save button check.
     */
    public boolean skipNextLoad = false;
    public boolean isFullScreenVideo = false;
    public boolean isAppBarHidden = false;
    public AppCompatActivity activity;
    /**
     * Signed distance from the current history entry back to the nearest earlier internal URL, set
     * by computeHistoryOffset; it is negative when such a URL is found.
     */
    public int historyOffset = 0;
    /**
     * FileProvider URI of the latest screenshot written for sharing; it is cleared once the share
     * dialog is opened or the write fails.
     */
    public Uri pendingImageUri;
    /**
     * Bitmap decoded from a data URI in onCreateContextMenu. The copy, save and share paths only
     * use it while it is non-null and not recycled, and they recycle it afterwards.
     */
    public Bitmap pendingBitmap;
    public String intentUrl = "";
    /**
     * Set true by onPageStarted and false by onNavigationStart; SaveButtonEnabler only enables the
     * save button while this is still false.
     */
    public boolean isPageReady = false;
    /**
     * Target of the copy, share and reload actions. onCreateContextMenu sets it to the
     * long-pressed link or image extra, and onPageStarted empties it.
     */
    public String currentUrl;
    /**
     * Keeps showCallOuts from stacking overlays and makes the back handler in fo ignore back
     * presses. In this class it is cleared only when onCallOutRemoved empties the queue.
     */
    public boolean isCallOutShowing = false;
    public boolean pageIsDirty = false;
    public SaveConfirmationPopup saveDialog;
    /**
     * True while a folder save confirmation popup is open. onWebResumed skips refreshHostUi until
     * the popup's onDismissed resets it.
     */
    public boolean isSuggestionsPending = false;
    /**
     * Last typeahead query; setWebPaused(false) fetches it again while searchSubscription is still
     * live.
     */
    public String pendingSearchQuery;
    public PendingLink pendingLink;
    public int scrollY = 0;
    /**
     * Pending file chooser callback. tn answers it for request code 106, with the picked URI or
     * with null on cancel, then drops it so it is answered once.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * One-shot flag: the next saveFragmentState resets savedState instead of writing to it, then
     * clears the flag.
     */
    public boolean skipSaveState = false;
    /**
     * Shared holder from the app component that carries browser state from saveFragmentState into
     * the next yn.
     */
    public WebStateHolder savedState;
    public NestedScrollingWebView webView;
    /**
     * Created lazily by scheduleTitleUpdate on the main looper; En removes all of its callbacks.
     */
    public DelayedHandler mainHandler;
    /**
     * Collects the timer, suggestions and screenshot-write subscriptions; yn creates it if absent
     * and An disposes it.
     */
    public DisposableBag disposables;
    /**
     * Backs the address bar's first adapter; fetchSearchSuggestions installs a new adapter with
     * its own list for each response.
     */
    public final ArrayList<String> typeaheadItems = new ArrayList<>();
    /**
     * Current typeahead request; it is disposed when a new query starts or the web view is paused.
     */
    public ResultObserver searchSubscription;
    public AppBarLayout.LayoutParams appBarLayoutParams;
    public String savedImagePath;
    /**
     * Queue of call-outs whose head is on screen; onCallOutRemoved pops it and shows the next
     * entry. In stores it in the bundle and vn reads it back.
     */
    public List<SolveDorInfo> callOutList = new ArrayList<>();
    public NavigationGuard navigationGuard;
    /**
     * True from a vn that received saved state until the next onPageStarted; while it is set,
     * onUrlLoaded posts no UrlTask.
     */
    public boolean isRestoringState = false;

    /**
     * Keeps scrollY in step with the web view. Hn adds it to the view tree observer, and
     * setWebPaused removes it.
     */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (webView != null) {
                        scrollY = webView.getScrollY();
                    }
                }
            };

    public TallatiaWebFragment() {
        AppUtils.isLightThemeEnabled();
    }

    /**
     * Walks the back list from the entry before the current one toward the oldest and stops at the
     * first URL that BubbleItem.isInternalUrl accepts, storing its signed distance. Example:
     * current index 4 with an internal URL at index 1 gives 1 - 4 = -3. With no earlier entry the
     * offset is left as it was; with earlier entries but no internal URL it ends at 0.
     */
    public static void computeHistoryOffset(TallatiaWebFragment fragment) {
        WebBackForwardList history = fragment.webView.copyBackForwardList();
        int currentIndex = history.getCurrentIndex() - 1;
        if (currentIndex >= 0) {
            fragment.historyOffset = 0;
            while (currentIndex >= 0) {
                WebHistoryItem item = history.getItemAtIndex(currentIndex);
                if (item != null) {
                    String url = item.getUrl();
                    if (url != null && BubbleItem.isInternalUrl(url)) {
                        fragment.historyOffset = currentIndex - history.getCurrentIndex();
                        return;
                    }
                }
                currentIndex--;
            }
        }
    }

    /**
     * Wraps the script in a JavascriptRunner and posts it through the activity, so callers on any
     * thread can use it; activity must already have been set by yn.
     */
    public static void dispatchOnUiThread(TallatiaWebFragment fragment, String script) {
        fragment.activity.runOnUiThread(new JavascriptRunner(fragment, script));
    }

    public static String ensureHttpScheme(String url) {
        return !url.startsWith("http://") && !url.startsWith("https://") ? "https://".concat(url) : url;
    }

    @Override
    public final void showCallOut(SolveDorInfo calloutInfo) {
        // Passes a CallOutAnchorAction, so the bounds computed in showCallOutAt go to that
        // listener instead of to the overlay path.
        showCallOutAt(calloutInfo, new CallOutAnchorAction(26, this));
    }

    /**
     * Location 1 queues the quick_save call-out and location 2 the suggestions_web_viewer one; any
     * other value leaves the list empty. The result is sorted and filtered by UserProfile, stored
     * as callOutList, and its head is shown with no listener, so the overlay path is used.
     */
    public final void showCallOuts(int calloutLocation) {
        if (isCallOutShowing) {
            return;
        }
        CallOutChooser callOutChooser = talkyTipsHelper;
        ArrayList<SolveDorInfo> info = new ArrayList<>();
        UserProfile store = callOutChooser.store;
        if (!AppUtils.isEmptyList(store.callOuts)) {
            if (calloutLocation == 1) {
                SolveDorInfo saveInfo = store.findCallOut("quick_save");
                if (saveInfo != null) {
                    info.add(saveInfo);
                }
            } else if (calloutLocation == 2) {
                SolveDorInfo suggestionsInfo = store.findCallOut("suggestions_web_viewer");
                if (suggestionsInfo != null) {
                    info.add(suggestionsInfo);
                }
            }
            UserProfile.sortCallOuts(info);
        }
        callOutList = UserProfile.filterCallOuts(info);
        if (AppUtils.isEmptyList(callOutList)) {
            return;
        }
        showCallOutAt(callOutList.get(0), null);
    }

    /**
     * Anchor bounds come from the save button layout or the bubble tab button, chosen by call-out
     * id; any other id keeps an empty Rect. Without a listener an empty Rect shows nothing, while
     * a listener receives the Rect even when it is empty. Nothing happens while the view model
     * blocks call-outs.
     */
    public final void showCallOutAt(SolveDorInfo calloutInfo, CallOutAnchorListener listener) {
        Rect boundRect = new Rect();
        switch (calloutInfo.getId()) {
            case "quick_save":
                boundRect = ViewBoundsUtils.getBoundsOnScreen(saveButtonLayout);
                break;
            case "suggestions_web_viewer":
                boundRect = ViewBoundsUtils.getBoundsOnScreen(bubbleTabButton);
                break;
            default:
                break;
        }
        if (webViewModel.isCallOutBlocked) {
            return;
        }
        if (listener == null) {
            if (!boundRect.isEmpty()) {
                showCallOutOverlay(boundRect, calloutInfo);
            }
        } else {
            listener.onAnchor(boundRect, calloutInfo);
        }
    }

    /**
     * Updates an overlay already found under its class name when rn() is true on it; otherwise it
     * adds a new overlay into the web frame layout. Either way the call-outs are marked shown,
     * isCallOutShowing is set and the web view is paused.
     */
    public final void showCallOutOverlay(Rect rect, SolveDorInfo calloutInfo) {
        if (webViewModel.isCallOutBlocked) {
            return;
        }
        Fragment existing = cn().y(CallOutOverlayFragment.class.getName());
        if (existing != null && existing.rn()) {
            ((CallOutOverlayFragment) existing).updateCallOut(rect, calloutInfo);
        } else {
            CallOutOverlayFragment overlay = CallOutOverlayFragment.newInstance(rect, calloutInfo);
            FragmentManager fm = cn();
            androidx.fragment.app.a_2 ft = androidx.fragment.app.n_2.d(fm, fm);
            ft.e(R.id.fragment_tallatia_web_frame_layout, overlay, CallOutOverlayFragment.class.getName());
            ft.k();
        }
        talkyTipsStore.markCallOutsShown();
        isCallOutShowing = true;
        setWebPaused(true);
    }

    @Override
    public final boolean onCallOutRemoved(SolveDorInfo calloutInfo, NextCallOutAnchor listener) {
        callOutList.remove(calloutInfo);
        if (AppUtils.isNotEmptyList(callOutList)) {
            SolveDorInfo newCallOutInfo = callOutList.get(0);
            if (newCallOutInfo == null) {
                return false;
            }
            showCallOutAt(newCallOutInfo, listener);
            return true;
        } else {
            isCallOutShowing = false;
            return false;
        }
    }

    @Override
    public final boolean isCallOutOverlayShown() {
        Fragment overlay = cn().y(CallOutOverlayFragment.class.getName());
        return overlay != null && overlay.rn();
    }

    /**
     * Does nothing for an empty path. Otherwise it puts a FileProvider URI for the file on the
     * clipboard, always typed as image/jpeg, and shows a toast when activity is set.
     */
    public final void copyImageToClipboard(String fullPath) {
        if (AppUtils.isEmptyText(fullPath)) {
            return;
        }
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        File photoFile = new File(fullPath);
        Uri photoURI = FileProvider.b(bn(), photoFile);
        String mimeType = "image/jpeg";
        ClipData.Item clipItem = new ClipData.Item(photoURI);
        ClipData clip = new ClipData("", new String[]{mimeType}, clipItem);
        clipboard.setPrimaryClip(clip);
        AppCompatActivity parent = this.activity;
        if (parent == null) {
            return;
        }
        Toast.makeText(parent,
                parent.getResources().getString(R.string.label_notification_web_image_copied),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void loadImageBitmap() {
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            if (saveBitmapToCache(pendingBitmap)) {
                copyImageToClipboard(savedImagePath);
            }
        } else {
            // Loads the image into the target, answering from the memory cache when allowed
            RequestCreator requestCreator = Picasso.f(activity).d(currentUrl);
            ImageCopyTarget target = new ImageCopyTarget(this);
            long started = System.nanoTime();
            Utils.b();
            Request.Builder data = requestCreator.b;
            // When neither builder field is set, the target is handed to picasso.a and no request
            // is built.
            boolean hasImage = data.a != null || data.b != 0;
            Picasso picasso = requestCreator.a;
            if (!hasImage) {
                picasso.a(target);
            } else {
                Request request = requestCreator.a(started);
                String requestKey = Utils.c(request);
                if (MemoryPolicy.shouldReadFromMemoryCache(requestCreator.d)) {
                    Bitmap cached = picasso.e(requestKey);
                    // On a cache hit the cached bitmap goes straight to the target and the method
                    // returns; on a miss a TargetAction with the same request key is submitted.
                    if (cached != null) {
                        picasso.a(target);
                        Picasso.LoadedFrom loadedFrom = Picasso.LoadedFrom.MEMORY;
                        target.b(cached);
                        return;
                    }
                }
                picasso.c(new TargetAction(requestCreator.a, target, request, requestCreator.d,
                        requestKey, requestCreator.c));
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named no_delete_<millis>.jpg into the app files
     * directory and records the path in savedImagePath, returning true. On an IOException it
     * clears pendingImageUri, recycles the bitmap and returns false; a null or recycled bitmap
     * also returns false.
     */
    public final boolean saveBitmapToCache(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                File cacheDir = new File(activity.getFilesDir().getAbsolutePath());
                LinkedHashMap<String, String> mimeTypes = FileTypes.MIME_TYPES;
                String fileName = "no_delete_" + System.currentTimeMillis() + ".jpg";
                File photoFile = new File(cacheDir, fileName);
                FileOutputStream fos = new FileOutputStream(photoFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    savedImagePath = photoFile.getPath();
                    fos.flush();
                } finally {
                    fos.close();
                }
                if (savedImagePath != null) {
                    return true;
                }
            } catch (IOException e) {
                Log.e(LOG_TAG,
                        "Exception caught when trying to create a bitmap file: " + e.getMessage());
            }
            pendingImageUri = null;
            bitmap.recycle();
        }
        return false;
    }

    @Override
    public final void cancelHttpAuth() {
        if (authHandler != null) {
            authHandler.cancel();
        }
    }

    @Override
    public final void updateSaveButtonState() {
        if (dn() == null || !NetworkUtils.isConnected(dn())) {
            if (saveButton != null) {
                saveButton.setEnabled(false);
            }
        }
    }

    @Override
    public final void An() {
        super.An();
        if (itemKeyboardObserver != null) {
            itemKeyboardObserver.unregister();
            itemKeyboardObserver = null;
        }
        if (keyboardObserver != null) {
            keyboardObserver.unregister();
        }
        if (disposables != null && !disposables.disposed) {
            disposables.dispose();
        }
        keyboardObserver = null;
    }

    @Override
    public final void hideSuggestions() {
        int y = DisplayUtils.getScreenHeight(bn().getWindowManager().getDefaultDisplay());
        suggestionsFrameLayout
                .animate()
                .translationY(y)
                .setDuration(300L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new SuggestionsHideListener(this))
                .start();
    }

    /**
     * Runs FragmentAction(23, this) on the main thread after a 500 ms timer. The observer goes
     * into disposables, so An cancels it if it has not fired yet.
     */
    public final void scheduleSuggestionsUpdate() {
        DelayedObservable timer = DelayedObservable
                .timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.INSTANCE)
                .observeOn(MainThreadScheduler.get());
        CallbackObserver observer = new CallbackObserver(new FragmentAction(23, this));
        timer.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onUrlCommitted(String url) {
    }

    @Override
    public final void onUrlLoaded(String url) {
        verifyHomeUrl();
        if (MediaItem.isEnabled() && !BubbleItem.isInternalUrl(url) && AppUtils
                .hasText(url) && !url.contains("www.google") && !isRestoringState) {
            activity.runOnUiThread(new UrlTask(this, 4, url));
        }
    }

    @Override
    public final void requestDownloadImage() {
        if (AppUtils.hasStoragePermission(dn())) {
            saveImageToGallery();
        } else {
            PermissionDialogFragment prompt = PermissionDialogFragment.newInstance(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    hn().getString(R.string.label_storage_permissions_file_download),
                    hn().getString(R.string.label_storage_permission_grant_settings),
                    DEFAULT_CODE);
            prompt.ko(cn(), PermissionDialogFragment.class.getName());
        }
    }

    @Override
    public final void onPermissionResult(int requestCode) {
        if (requestCode == DEFAULT_CODE) {
            saveImageToGallery();
        }
    }

    /**
     * With a live pendingBitmap, this writes it as a quality-100 PNG named Image<millis>.png into
     * an app-named folder under public DCIM. It then registers the file with DownloadManager as a
     * completed download and recycles the bitmap. Without one it saves currentUrl as a link
     * through webSaveRepository on the IO scheduler, subscribed with subscribeSilently.
     */
    public final void saveImageToGallery() {
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            try {
                String rootPath =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                .toString();
                String appName = hn().getString(R.string.app_name);
                File myDir = new File(rootPath, appName);
                if (!myDir.exists()) {
                    myDir.mkdir();
                }
                File imageFile = new File(myDir.getAbsolutePath(),
                        "Image" + System.currentTimeMillis() + ".png");
                OutputStream fOutputStream = new FileOutputStream(imageFile);
                try {
                    pendingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
                    fOutputStream.flush();
                } finally {
                    fOutputStream.close();
                }
                DownloadManager downloadManager =
                        (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                downloadManager.addCompletedDownload(imageFile.getName(),
                        Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.label_download_manager_downloading), true,
                        "image/png", imageFile.getPath(), imageFile.length(), true);
                // After recycling, later calls see a recycled bitmap and take the link branch.
                if (pendingBitmap != null) {
                    pendingBitmap.recycle();
                    pendingImageUri = null;
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, "Error saving image to file: " + e.getMessage());
            }
        } else {
            webSaveRepository.saveLink(currentUrl, "", "", "")
                    .subscribeOn(IoScheduler.INSTANCE)
                    .observeOn(MainThreadScheduler.get())
                    .subscribeSilently();
        }
    }

    @Override
    public final void onPageStarted(String url) {
        isNavigating = false;
        isPageReady = true;
        isRestoringState = false;
        lastLoadedUrlPlaceholder = url;
        currentUrl = "";
        activity.runOnUiThread(new PageStartedUpdater(this, url));
    }

    @Override
    public final void scheduleTitleUpdate(String url, String title) {
        if (AppUtils.hasText(lastLoadedUrlPlaceholder)) {
            if (!lastLoadedUrlPlaceholder.equalsIgnoreCase(url)) {
                lastLoadedUrlPlaceholder = url;
                // One handler is reused for every delay, so En clears all pending callbacks.
                if (mainHandler == null) {
                    mainHandler = new DelayedHandler(Looper.getMainLooper());
                }
                mainHandler.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPageReady(url, title);
                        onPageStarted(url);
                    }
                }, 1500L);
            }
        }
    }

    @Override
    public final void onPageReady(String url, String title) {
        activity.runOnUiThread(new SearchTitleUpdater(this, url, title));
    }

    @Override
    public final void vn(Bundle savedInstanceState) {
        super.vn(savedInstanceState);
        io(1, R.style.Theme_App_WebBrowser);
        if (bn() instanceof BottomNavigationHost) {
            ((BottomNavigationHost) bn()).hideNavigation();
        }
        AppComponent appComponent = ((Tallatia) Pn().getApplication()).appComponent;
        themeSettings = appComponent.themeSettingsProvider.get();
        appComponent.analyticsTrackerProvider.get();
        preferences = appComponent.preferenceStoreProvider.get();
        mBlAnalytics = appComponent.analyticsProvider.get();
        prefManager = appComponent.prefManager();
        talkyTipsStore = appComponent.callOutStoreProvider.get();
        UserProfile callOutStore = appComponent.callOutStoreProvider.get();
        talkyTipsHelper = new CallOutChooser(callOutStore);
        savedState = appComponent.webStateProvider.get();
        appComponent.viewUtilsProvider.get();
        UrlMatcher urlMatcher = new UrlMatcher();
        navigationGuard = new NavigationGuard(urlMatcher);
        webSaveRepository = appComponent.webSaveRepository();
        webDownloadRepository = appComponent.webDownloadRepository();
        searchSettingsRepository = appComponent.searchSettingsRepository();
        dataStore = appComponent.dataStore();
        settingsStore = appComponent.suggestionSettingsProvider.get();
        webSourceInfoProvider = appComponent.searchSuggestionsProvider.get();
        pageDataProvider = appComponent.pageDataRepository();
        appComponent.themeSettingsProvider.get();
        settingsRepository = appComponent.preferenceStoreProvider.get();

        if (savedInstanceState != null) {
            callOutList = savedInstanceState.getParcelableArrayList("CallOutList");
            isRestoringState = true;
        }
        webViewModel = new ViewModelProvider(this).a(TallatiaWebViewModel.class);
        observeErrors(webViewModel);
        observeLoading(webViewModel);
        suggestionsViewModel = new ViewModelProvider(this).a(SuggestionsViewModel.class);
        suggestionsViewModel.prefManager = prefManager;
        suggestionsViewModel.pageDataRepository = pageDataProvider;
        suggestionsViewModel.webDownloadRepository = webDownloadRepository;
        suggestionsViewModel.preferenceStore = settingsRepository;
        suggestionsViewModel.analytics = mBlAnalytics;
        suggestionsViewModel.searchSettingsRepository = searchSettingsRepository;
        suggestionsViewModel.suggestionSettings = settingsStore;
        // A view model from ViewModelProvider can outlive this fragment instance, so a dataStore
        // already on it is kept.
        if (suggestionsViewModel.dataStore == null) {
            suggestionsViewModel.dataStore = dataStore;
        }
        observeErrors(suggestionsViewModel);
        observeLoading(suggestionsViewModel);
    }

    @Override
    public final View yn(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.yn(inflater, container, savedInstanceState);
        // activity is assigned inline here; every runOnUiThread call in this class depends on it.
        webHistoryStore = WebHistoryDatabase.getInstance(activity = (AppCompatActivity) bn());
        if (disposables == null) {
            disposables = new DisposableBag();
        }

        View view = en().inflate(R.layout.fragment_tallatia_web, container, false);
        ButterKnife.bind(this, view);

        // A landing fragment already registered under its class name is reused, so recreation does
        // not add a second one.
        landingPageFragment = (WebLandingFragment) cn()
                .y(WebLandingFragment.class.getName());

        if (landingPageFragment == null) {
            landingPageFragment = new WebLandingFragment();
        }

        FragmentManager fm = cn();
        androidx.fragment.app.a_2 ft = androidx.fragment.app.n_2.d(fm, fm);
        ft.e(R.id.fragment_tallatia_web_start_frame_layout,
                landingPageFragment,
                WebLandingFragment.class.getName());
        ft.h();

        // Scripts are read again on each view creation; PageDataInjector later prefixes the queue,
        // event-queue and page-data scripts with JS_PREFIX_KEY.
        jsQueueScript = AppUtils.readAssetFile(dn(), JsTag.JS_FILE_Q.getTag());
        jsPlayVideoScript =
                AppUtils.readAssetFile(dn(), JsTag.JS_FILE_PLAY_VIDEO.getTag());
        jsEventQueueScript = AppUtils.readAssetFile(dn(), JsTag.JS_FILE_EVENT_QUEUE.getTag());
        jsPageDataScript = AppUtils.readAssetFile(dn(), JsTag.JS_FILE_PAGE_DATA.getTag());
        jsUrlFetcherScript =
                AppUtils.readAssetFile(dn(), JsTag.JS_FILE_URL_FETCHER.getTag());
        jsGoogleSearchScript = AppUtils.readAssetFile(dn(), JsTag.JS_FILE_GOOGLE_SEARCH_TEXT.getTag());
        jsCssScript =
                AppUtils.readAssetFile(dn(), JsTag.JS_FILE_CSS.getTag());
        jsShadingScript = AppUtils.readAssetFile(dn(), JsTag.JS_FILE_SHADING.getTag());
        webView = (NestedScrollingWebView) view.findViewById(R.id.fragment_tallatia_web_view);
        webView.setBackgroundColor(hn().getColor(R.color.general_background));
        Toolbar topToolbar = (Toolbar) view.findViewById(R.id.fragment_web_toolbar);
        View addressBarLayout =
                LayoutInflater.from(activity).inflate(R.layout.web_top_toolbar_layout, topToolbar);
        refreshButton = addressBarLayout.findViewById(R.id.top_toolbar_address_bar_refresh);
        stopButton = addressBarLayout.findViewById(R.id.top_toolbar_address_bar_stop_loading);
        clearTextButton = addressBarLayout.findViewById(R.id.top_toolbar_address_bar_clear_text);
        navBackButton = addressBarLayout.findViewById(R.id.web_nav_back_button);
        addressBar = addressBarLayout.findViewById(R.id.top_toolbar_address_bar_edit_text_view);
        addressBar.setVisibility(View.VISIBLE);
        AppUtils.setTintedImage(navBackButton, R.drawable.arrow_left_medium_primary,
                ResourceHelper.getColor(bn(), R.color.white));
        mLoadingProgress.setIndeterminate(false);
        mLoadingProgress.setMax(100);
        backButton = view.findViewById(R.id.web_back_image_button);
        forwardButton = view.findViewById(R.id.web_fwd_image_button);
        saveButton = view.findViewById(R.id.web_save_button);
        saveButtonLayout = view.findViewById(R.id.web_save_button_layout);
        shareButton = view.findViewById(R.id.web_share_image_button);
        bubbleTabButton = view.findViewById(R.id.bubbled_up_tab_image_button);
        discoverProgressBar = view.findViewById(R.id.discover_more_progress_bar);
        shareLayout = view.findViewById(R.id.web_share_image_layout);
        refreshButton.setOnClickListener(new NavigationClickListener(13, this));
        stopButton.setOnClickListener(new ViewClickAction(11, this));
        AppUtils.setTintedImage(shareButton, R.drawable.share_nodes_standard,
                AppResources.getColor(R.color.web_browser_toolbar_icon_color_active));
        savedItems = new ArrayList<>();
        appBarLayoutParams = (AppBarLayout.LayoutParams) mTopToolbar.getLayoutParams();
        // Flags already present in the layout seed toolbarScrollFlags so they can be put back
        // after they are zeroed.
        int scrollFlags = appBarLayoutParams.a;
        if (scrollFlags != 0) {
            toolbarScrollFlags = scrollFlags;
        }

        webView.setWebViewCallbacksListener(this);
        webView.setOnCreateContextMenuListener(this);
        webView.setOnCreateContextMenuListener(this);
        View videoChromeClientView =
                View.inflate(activity, R.layout.full_screen_video_layout, null);

        videoChromeClient =
                new FullScreenChromeClient(this, webView, mVideoView,
                        videoChromeClientView, webView);
        // Full-screen toggles from the chrome client are routed to FullScreenToggleHandler.
        videoChromeClient.fullScreenListener = new FullScreenToggleHandler(this);

        webView.setWebChromeClient(videoChromeClient);

        // Suggestion results, suggestion errors and bubble state each feed a listener built with
        // this fragment.
        suggestionsViewModel.dataStore.suggestions.e(ln(), new SuggestionsObserver(25, this));
        suggestionsViewModel.dataStore.suggestionError.e(ln(), new ImageSizeChangeListener(28, this));

        suggestionsViewModel.bubbleState.e(ln(), new ImageLoadSizeListener(24, this));

        // Initial typeahead adapter over typeaheadItems; fetchSearchSuggestions replaces it per
        // response.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(webView.getContext(),
                R.layout.fragment_web_search_typeahead_list_item, typeaheadItems);

        addressBar.setAdapter(adapter);
        addressBar.setSelectAllOnFocus(true);
        addressBar.setOnItemClickListener(new SuggestionItemClickListener(this));
        addressBar.setOnEditorActionListener(new AddressBarEditorActionListener(this));
        addressBar.setOnFocusChangeListener(new AddressBarFocusListener(this));
        AddressBarTextWatcher urlWatcher = new AddressBarTextWatcher(this);
        addressBar.addTextChangedListener(urlWatcher);
        saveButtonLayout.setOnClickListener(new AnchorLinkClickListener(12, this));

        webView.setDownloadListener(new WebDownloadListener(this));
        bubbleTabButton.setOnClickListener(new BubbleTabClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        clearTextButton.setOnClickListener(new ClearTextClickListener(this));
        itemKeyboardObserver = new KeyboardVisibilityObserver();
        itemKeyboardObserver.register(activity, new ItemViewState(this), null);
        navBackButton.setOnClickListener(new NavBackClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        shareLayout.setOnClickListener(new ClickHandler(11, this));
        // Both keyboard observers are unregistered in An.
        keyboardObserver = new KeyboardVisibilityObserver();
        keyboardObserver.register(activity, new KeyboardStateListener(this), null);
        toolbarMenu = mTopToolbar.getMenu();
        mTopToolbar.setOnMenuItemClickListener(new PickerHost(26, this));
        // Copies the previous instance's state back. The web view is restored from its saved
        // Bundle only when a URL was saved and the Bundle is non-empty.
        if (savedState != null) {
            isLandingPageVisible = savedState.isLandingPageVisible;
            lockedPortrait = savedState.lockedPortrait;
            screenshotFile = savedState.screenshotFile;
            isFullScreenVideo = savedState.isFullScreenVideo;
            savedItems = savedState.savedItems;
            pageIsDirty = savedState.pageIsDirty;
            isAppBarHidden = savedState.isAppBarHidden;
            historyOffset = savedState.historyOffset;
            isMobileSiteMode = savedState.isMobileSiteMode;
            pendingLink = savedState.pendingLink;
            scrollY = savedState.scrollY;
            String url = savedState.url;
            Bundle bundle = savedState.webViewState;
            if (AppUtils.hasText(url)) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (!bundle.isEmpty()) {
                    webView.restoreState(bundle);
                }
            }
            // A saved non-zero value wins over the flags read from the layout.
            int flags = savedState.toolbarScrollFlags;
            if (flags != 0) {
                toolbarScrollFlags = flags;
            }
            // savedState may hold a null list, and shouldOverrideUrl clears this list on each
            // navigation.
            if (savedItems == null) {
                savedItems = new ArrayList<>();
            }
            // A saved portrait lock is only enforced on phones. Example: a 1080 x 1920 screen has
            // x < y, so it is portrait and the lock is dropped in both the field and savedState; a
            // 1920 x 1080 screen makes the activity request portrait orientation.
            if (lockedPortrait && !mIsTabletDevice) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point screenResolution = new Point();
                display.getSize(screenResolution);
                boolean isPortrait = screenResolution.x < screenResolution.y;
                if (isPortrait) {
                    lockedPortrait = false;
                    savedState.lockedPortrait = false;
                } else {
                    Display defaultDisplay =
                            activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int orientation = (point.x < point.y) ?
                            Configuration.ORIENTATION_PORTRAIT :
                            Configuration.ORIENTATION_LANDSCAPE;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
            // A restored page whose URL contains m.youtube gets the play-video script again.
            if (webView.getUrl() != null && webView.getUrl().contains("m.youtube")) {
                webView.evaluateJavascript(jsPlayVideoScript, null);
            }
            // Restoring full-screen video hides both toolbars, marks the chrome client as full
            // screen and posts FullScreenVideoRunnable.
            if (isFullScreenVideo) {
                videoChromeClient.isVideoFullscreen = isFullScreenVideo;
                mTopToolbar.setVisibility(View.GONE);
                mBottomToolbar.setVisibility(View.GONE);
                activity.runOnUiThread(new FullScreenVideoRunnable(this));
            }
            if (isAppBarHidden) {
                setAppBarHidden(true);
            }
        }
        // Records whether an INTENT_URL load went through; without one and without a current page,
        // the landing page is shown.
        boolean isBubbleUrlLoaded = false;
        Bundle arguments = F;
        if (arguments != null) {
            // The argument is used once: the host is shown, scrollY is reset, the URL is loaded
            // with https added if it has no scheme, and intentUrl is emptied.
            intentUrl = arguments.getString("INTENT_URL", "");
            if (AppUtils.hasText(intentUrl)) {
                WebLandingFragment startPage =
                        (WebLandingFragment) cn().y(WebLandingFragment.class.getName());
                if (startPage != null) {
                    startPage.do__2(false, false);
                }
                showHostName(intentUrl);
                scrollY = 0;
                isBubbleUrlLoaded = loadUrlIfAllowed(ensureHttpScheme(intentUrl));
                intentUrl = "";
            }
        }
        if (!isBubbleUrlLoaded && AppUtils.isEmptyText(webView.getUrl())) {
            showLandingPage();
            // With no page loaded there is nothing to refresh or stop, so both buttons are hidden.
            refreshButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
        }
        setWebPaused(false);
        refreshHostUi();
        Wn();
        updateToolbarMenu();
        return view;
    }

    /**
     * Stops loading, hides the web view behind the landing frame and zeroes the toolbar scroll
     * flags so the app bar no longer scrolls away. It also hides the bottom bars, rebuilds the
     * menu (which ends up empty because the landing frame is visible) and pauses the web view.
     */
    public final void showLandingPage() {
        webView.stopLoading();
        webView.setVisibility(View.INVISIBLE);
        mLandingPageFrameLayout.setVisibility(View.VISIBLE);

        if (landingPageFragment != null && landingPageFragment.rn()) {
            landingPageFragment.refresh();
        }

        appBarLayoutParams.a = 0;
        mAppBarLayout.setVisibility(View.VISIBLE);
        mBottomToolbar.setVisibility(View.VISIBLE);
        mBottomToolbar.setVisibility(View.GONE);
        mBottomBarLayout.setVisibility(View.GONE);
        isLandingPageVisible = true;
        updateToolbarMenu();
        setWebPaused(true);
    }

    /**
     * Reverses showLandingPage: it restores the remembered scroll flags, shows the app bar and
     * both bottom bars, and resumes the web view. The toolbar menu is not rebuilt here.
     */
    public final void showWebView() {
        mLandingPageFrameLayout.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.VISIBLE);
        webView.requestFocus();
        if (appBarLayoutParams != null) {
            appBarLayoutParams.a = toolbarScrollFlags;
        }
        if (mAppBarLayout != null) {
            mAppBarLayout.setVisibility(View.VISIBLE);
        }
        if (mBottomToolbar != null) {
            mBottomToolbar.setVisibility(View.VISIBLE);
        }
        isLandingPageVisible = false;
        mBottomToolbar.setVisibility(View.VISIBLE);
        mBottomBarLayout.setVisibility(View.VISIBLE);
        setWebPaused(false);
    }

    @Override
    public final void tn(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 106:
                    if (fileChooserCallback == null) {
                        return;
                    }
                    // An OK result without data leaves the callback pending.
                    if (data != null && data.getData() != null) {
                        Uri[] uris = { data.getData() };
                        fileChooserCallback.onReceiveValue(uris);
                        fileChooserCallback = null;
                    }
                    break;
                case 111:
                    WebHistoryEntry lastEntry = webHistoryStore.getLastEntry();
                    String url = lastEntry != null ? lastEntry.url : "";
                    if (AppUtils.isUrl(url)) {
                        loadUrlIfAllowed(url);
                    } else {
                        setAddressBarText("");
                        showLandingPage();
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 106:
                    String resolutionString = AppUtils.joinMessages(
                            Tallatia.instance.getApplicationContext().getResources()
                                    .getString(R.string.label_web_file_chooser_error),
                            Tallatia.instance.getApplicationContext().getResources()
                                    .getString(R.string.resolution_please_try_again)
                    );
                    showAlert(resolutionString, AlertType.ERROR, 185);
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                    break;
                case 111:
                    WebHistoryEntry lastEntry = webHistoryStore.getLastEntry();
                    String url = lastEntry != null ? lastEntry.url : "";
                    if (AppUtils.isUrl(url)) {
                        loadUrlIfAllowed(url);
                    } else {
                        setAddressBarText("");
                        showLandingPage();
                    }
                    break;
            }
        }
        super.tn(requestCode, resultCode, data);
        List<Fragment> fragments = cn().D();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.tn(requestCode, resultCode, data);
            }
        }
    }

    public final void updateToolbarMenu() {
        mTopToolbar.getMenu().clear();
        if (mLandingPageFrameLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (addressBar != null) {
            if (addressBar.isFocused()) {
                return;
            }
        }
        mTopToolbar.k(R.menu.menu_tallatia_web);
        toolbarMenu = mTopToolbar.getMenu();
        MenuItem requestDesktopSiteItem =
                toolbarMenu.findItem(R.id.menu_web_request_desktop_site);
        MenuItem showHistoryItem = toolbarMenu.findItem(R.id.menu_web_show_history);
        if (requestDesktopSiteItem != null) {
            String contextUrl = webView.getUrl();
            if (contextUrl != null && contextUrl.contains("https://www.google.com/")) {
                requestDesktopSiteItem.setEnabled(false);
                requestDesktopSiteItem.setVisible(false);
            } else {
                requestDesktopSiteItem.setEnabled(true);
                requestDesktopSiteItem.setVisible(true);
            }
            if (isMobileSiteMode) {
                requestDesktopSiteItem.setTitle(
                        Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.menu_web_request_desktop_site));
            } else {
                requestDesktopSiteItem.setTitle(
                        Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.menu_web_request_mobile_site));
            }
        }
        if (showHistoryItem != null) {
            showHistoryItem.setVisible(true);
        }
    }

    /**
     * Records scrollY only while an internal URL is showing; shouldOverrideUrl calls this before
     * leaving the page.
     */
    public final void rememberScrollPosition() {
        NestedScrollingWebView currentWebView = this.webView;
        if (currentWebView != null && currentWebView.getUrl() != null
                && BubbleItem.isInternalUrl(this.webView.getUrl())) {
            scrollY = this.webView.getScrollY();
        }
    }

    @Override
    public final void proceedHttpAuth(String username, String password) {
        if (authHandler != null) {
            authHandler.proceed(username, password);
        }
    }

    @Override
    public final void showHttpAuthDialog(WebView view, HttpAuthHandler authHandler) {
        this.authHandler = authHandler;
        String hostname = view.getUrl();
        HttpAuthDialog httpAuthDialog = new HttpAuthDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_url", hostname);
        httpAuthDialog.Vn(bundle);
        httpAuthDialog.ko(cn(), HttpAuthDialog.class.getName());
    }

    @Override
    public final void En() {
        super.En();
        setWebPaused(true);
        if (mainHandler != null) {
            mainHandler.handler.removeCallbacksAndMessages(null);
        }
        if (saveDialog != null) {
            saveDialog.popup.dismiss();
            SaveConfirmationPopup.clearInstance();
        }
    }

    @Override
    public final void Hn() {
        super.Hn();
        setWebPaused(false);
        if (webViewModel.isSuggestionsVisible) {
            suggestionsFrameLayout.setTranslationY(0.0F);
        } else {
            int y = DisplayUtils.getScreenHeight(bn().getWindowManager().getDefaultDisplay());
            suggestionsFrameLayout.setTranslationY(y);
        }
        PreferenceItem theme = settingsRepository.getPreference("mystuff_theme");
        int themeFlag = AppUtils.themeFlag;
        if (theme != null) {
            theme.getValue().equals("less_colorful");
        }
        showHostName(webView.getUrl());
        J0.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBlAnalytics.trackScreen(activity, "web_browser", TallatiaWebFragment.class.getName());
        // Must come after setWebPaused(false), which removes this listener.
        webView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    /**
     * A regular page (not internal, not a google.com/amp URL, no image share in progress) opens an
     * editable save dialog with URL, title, screenshot and extracted data. Otherwise a given image
     * URI opens a non-editable image save. Failing both, a non-editable text save uses currentUrl,
     * or for AMP pages the extracted page URL, else the web view URL.
     */
    public final void shareCurrentPage(Uri imageUri) {
        setWebPaused(true);
        if (!BubbleItem.isInternalUrl(webView.getUrl()) && !isRedirectingToShare
                && !webView.getUrl().contains("google.com/amp")) {
            EditMode shareMode = EditMode.ALLOW_EDIT;
            String shareUrl = webView.getUrl();
            String webTitle = webView.getTitle();
            Uri screenshotUri = Uri.fromFile(screenshotFile);
            WebViewExtractedData extractedData = WebViewExtractedData.getInstance();
            SaveItemDialogFragment saveDialogFragment = new SaveItemDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(EditMode.class.getName(), shareMode);
            bundle.putString("key_share_text", shareUrl);
            bundle.putString("key_web_title", webTitle);
            bundle.putParcelable("key_screenshot_path", screenshotUri);
            bundle.putParcelable("key_web_view_extracted_data", extractedData);
            bundle.putBoolean("key_on_complete_finish_activity", false);
            saveDialogFragment.Vn(bundle);
            saveDialogFragment.ko(cn(), SaveItemDialogFragment.class.getName());
        } else if (imageUri != null) {
            EditMode shareMode = EditMode.DONT_EDIT;
            String fileName = AppUtils.getFileName(imageUri);
            ArrayList<Uri> images = new ArrayList<>();
            images.add(imageUri);
            SaveItemDialogFragment.forImages(shareMode, images, fileName, false, false)
                    .ko(cn(), SaveItemDialogFragment.class.getName());
        } else {
            String shareUrl = webView.getUrl();
            if (AppUtils.hasText(currentUrl)) {
                shareUrl = currentUrl;
            } else if (webView.getUrl().contains("google.com/amp")) {
                if (AppUtils.hasText(WebViewExtractedData.getInstance().pageUrl)) {
                    shareUrl = WebViewExtractedData.getInstance().pageUrl;
                }
            }
            SaveItemDialogFragment.forText(EditMode.DONT_EDIT, "",
                    shareUrl, false, false)
                    .ko(cn(), SaveItemDialogFragment.class.getName());
        }
        isRedirectingToShare = false;
    }

    @Override
    public final User getTabInfo() {
        return null;
    }

    @Override
    public final void onProgressUpdate(int progress) {
    }

    @Override
    public final void onSecondaryProgress(int progress) {
    }

    @Override
    public final void onTitleReceived(String title) {
    }

    @Override
    public final void onTitleChanged(String title) {
        if (AppUtils.hasText(title)) {
            if (!addressBar.getText().toString().equalsIgnoreCase(title)) {
                pendingSearchText = title;
                setAddressBarText(title);
            }
        }
    }

    @Override
    public final void onWebResumed() {
        if (!isSuggestionsPending) {
            refreshHostUi();
        }
        setWebPaused(false);
    }

    @Override
    public final boolean shouldOverrideUrl(String url) {
        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // Only let web pages reach browsable activities
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves only intent resolution, so the
                    // URL cannot name a specific target activity.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    webView.stopLoading();
                    if (webView.getContext().getPackageManager()
                            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        webView.getContext().startActivity(intent);
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (AppUtils.hasText(fallbackUrl)) {
                            webView.loadUrl(fallbackUrl);
                        }
                    }
                    return true;
                }
            } catch (URISyntaxException e) {
                Logger.logError("Cannot process intent", e);
            }
        } else if (AppUtils.isUrl(url)) {
            // A URL rejected by the guard is blocked without clearing page state.
            if (!navigationGuard.shouldLoad(url, this)) {
                return true;
            }
            // Page-specific items and the pending link are dropped, and the internal page's scroll
            // position is saved before leaving it.
            savedItems.clear();
            pendingLink = null;
            rememberScrollPosition();
            return false;
        }
        return true;
    }

    /**
     * Pausing also disposes the suggestions request. Resuming fetches pendingSearchQuery again
     * only if a subscription exists and is not disposed. In both directions the scroll listener is
     * detached, and Hn re-adds it afterwards.
     */
    public final void setWebPaused(boolean isPaused) {
        if (isPaused) {
            if (webView != null) {
                webView.onPause();
            }
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }
        } else {
            if (webView != null) {
                webView.onResume();
            }
            if (searchSubscription != null) {
                if (!searchSubscription.isDisposed()) {
                    fetchSearchSuggestions(pendingSearchQuery);
                }
            }
        }
        if (webView != null) {
            webView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public final void updateLoadingState(final boolean isLoading) {
        activity.runOnUiThread(new LoadingStateTask(this, isLoading, 1));
    }

    /**
     * With true it hides the app bar, shifts the web view up by its top offset, zeroes the scroll
     * flags, and locks and hides the bottom bar. With false it restores the flags, shows the app
     * bar, undoes the shift only if the bar was hidden, and unlocks the bottom bar without showing
     * it. Example: getTop() 56 gives translationY -56.
     */
    public final void setAppBarHidden(boolean state) {
        AppBarLayout.Behavior appBarBehavior =
                (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams())
                        .a;
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) mBottomBarLayout.getLayoutParams()).a;
        BottomBarWebBehavior webBehavior =
                behavior != null && behavior instanceof BottomBarWebBehavior ?
                        (BottomBarWebBehavior) behavior : null;
        if (state) {
            mAppBarLayout.setVisibility(View.GONE);
            if (webView.getTop() != 0) {
                webView.setTranslationY(-webView.getTop());
            }
            appBarLayoutParams.a = 0;
            if (webBehavior != null) {
                webBehavior.isLocked = true;
                webBehavior.hide(mBottomBarLayout);
            }
            isAppBarHidden = true;
        } else {
            appBarLayoutParams.a = toolbarScrollFlags;
            mAppBarLayout.setVisibility(View.VISIBLE);
            if (isAppBarHidden) {
                webView.setTranslationY(0.0F);
            }
            if (webBehavior != null) {
                webBehavior.isLocked = false;
            }
            isAppBarHidden = false;
        }
    }

    @Override
    public final void reloadCurrentUrl() {
        loadUrlIfAllowed(currentUrl);
    }

    @Override
    public final void openInHost(TabInfo tabInfo) {
        if (tabInfo == null) {
            return;
        }
        if (bn() instanceof TabHost) {
            do__2(false, false);
            ((TabHost) bn()).openTab(tabInfo);
        }
    }

    @Override
    public final void openExternalLink(String externalLink) {
        if (bn() != null) {
            AppUtils.openInExternalApp(externalLink, bn());
        }
    }

    public final void showHostName(String url) {
        try {
            final URL requestUrl = new URL(url);
            addressBar.setText(requestUrl.getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNavigated(String url) {
    }

    @Override
    public final void onNavigationStart(String url) {
        if (dn() == null) {
            return;
        }
        scheduleSuggestionsUpdate();
        lastLoadedUrlPlaceholder = "";
        isPageReady = false;
        isNavigating = true;
        mLoadingProgress.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        if (themeSettings.isLessColorful()) {
            bubbleTabButton.setImageResource(
                    R.drawable.bulb_browser_less_colorful_00
            );
        } else {
            bubbleTabButton.setImageResource(
                    R.drawable.bulb_browser_more_colorful_00
            );
        }
        suggestionsViewModel.isBubbleReady = false;
        saveButton.setEnabled(false);
        bubbleTabButton.setEnabled(false);
        if (AppUtils.isEmptyText(url)) {
            return;
        }
        // The exact home page shows its host and returns before the toolbars are touched.
        if (url.equals("https://www.google.com/")) {
            showHostName(url);
            URL requestUrl;
            try {
                requestUrl = new URL(url);
            } catch (MalformedURLException e) {
                setAddressBarText(url);
                return;
            }
            setAddressBarText(requestUrl.getHost());
            return;
        }
        if (!url.contains("www.google")) {
            String host = url;
            try {
                host = new URL(url).getHost();
            } catch (MalformedURLException e) {
                // keep the full url in the address bar
            }
            setAddressBarText(host);
        }
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) mBottomBarLayout.getLayoutParams()).a;
        BottomBarWebBehavior webBehavior =
                behavior != null && behavior instanceof BottomBarWebBehavior ?
                        (BottomBarWebBehavior) behavior : null;
        appBarLayoutParams.a = toolbarScrollFlags;
        mAppBarLayout.setVisibility(View.VISIBLE);
        if (webBehavior != null) {
            webBehavior.isLocked = false;
            RelativeLayout child = webBehavior.child;
            if (child != null) {
                if (!webBehavior.isShown) {
                    webBehavior.show(child);
                }
            }
        }
    }

    /**
     * Replaces any running request: the old subscription is disposed and the query is kept for
     * resume. The response's second element, when it is a list, becomes a new address bar adapter.
     * Example: [q, [a, b]] yields suggestions a and b; any other second element gives an empty
     * adapter.
     */
    public final void fetchSearchSuggestions(final String searchPlan) {
        if (AppUtils.isEmptyText(searchPlan)) {
            return;
        }
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }
        pendingSearchQuery = searchPlan;
        searchSubscription = new ResultObserver() {
            @Override
            public void onNext(Object result) {
                final List<?> response = (List<?>) result;
                final ArrayList<String> suggestions = new ArrayList<>();
                if (response.get(1) instanceof List<?>) {
                    suggestions.addAll((List<String>) response.get(1));
                }
                ArrayAdapter<String> searchAdapter =
                        new ArrayAdapter<>(
                                webView.getContext(),
                                R.layout.fragment_web_search_typeahead_list_item,
                                suggestions
                        );
                addressBar.setAdapter(searchAdapter);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(AppError e) {
                Log.e(LOG_TAG,
                        "Error retrieving google search suggestions " + e.getDetail());
            }
        };
        Stream suggestionsStream = webSourceInfoProvider.getSuggestions(pendingSearchQuery)
                .subscribeOn(IoScheduler.INSTANCE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver observer = searchSubscription;
        suggestionsStream.subscribe(observer);
        disposables.add(observer);
    }

    public final boolean loadUrlIfAllowed(String url) {
        if (AppUtils.hasText(url)) {
            if (navigationGuard.shouldLoad(url, this)) {
                if (AppUtils.isUrl(url)) {
                    // The history row stores url as passed in, without the https prefix added for
                    // loading.
                    webView.loadUrl(ensureHttpScheme(url));
                    saveHistoryEntry("", url);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Phones only: hides and then updates the host navigation when the activity is a
     * BottomNavigationHost.
     */
    public final void refreshHostUi() {
        if (!mIsTabletDevice) {
            if (bn() instanceof BottomNavigationHost) {
                ((BottomNavigationHost) bn()).hideNavigation();
                ((BottomNavigationHost) bn()).updateNavigation();
            }
        }
    }

    @Override
    public final void shareItem(MyStuffItem item) {
        ShareDialogFragment.forItem(item)
                .ko(cn(), ShareDialogFragment.class.getName());
    }

    @Override
    public final void onSaveToFolder(Folder folder, MyStuffItem webItem) {
        isSuggestionsPending = true;
        saveDialog = new SaveConfirmationPopup(
                activity,
                folder.getName(),
                webItem) {
            @Override
            public void onDismissed() {
                isSuggestionsPending = false;
                refreshHostUi();
            }
        };
        String eventName = folder.getName()
                .equals(TallatiaWebFragment.this.jn(R.string.menu_review_later)) ? "to_review_later" : "to_folder";
        Analytics analytics = this.mBlAnalytics;
        if (!analytics.disabled) {
            Bundle params = Analytics.eventParams(eventName);
            analytics.tracker.logEvent(params, "web_save");
        }
    }

    /**
     * If the extracted page URL does not parse, x1_2(4, this) is posted on the UI thread.
     */
    public final void verifyHomeUrl() {
        String analyticsHomeUrl = WebViewExtractedData.getInstance().pageUrl;
        try {
            new URL(analyticsHomeUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            bn().runOnUiThread(new x1_2(4, this));
        }
    }

    @Override
    public final void onLoadFinished() {
        WebViewExtractedData extractedData = WebViewExtractedData.getInstance();
        if (extractedData == null) {
            Log.e(LOG_TAG, "WebViewExtractedData is null");
            return;
        }
        verifyHomeUrl();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (saveButton != null) {
                    saveButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public final void shareScreenshotViaUri() {
        isRedirectingToShare = true;
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            Stream shareObservable = new CreateStream<Void>(
                    new StreamSource<Void>() {
                        @Override
                        public void subscribe(CreateStream.Emitter emitter)
                                throws Exception {
                            // Screenshots for sharing go into a tallatiaWeb subfolder of the app
                            // files directory and are exposed through FileProvider.
                            File tempDir = new File(
                                    activity.getFilesDir()
                                            .getAbsolutePath() + "/tallatiaWeb");
                            // mkdir returns false when the folder already exists, and the write
                            // below goes ahead either way.
                            tempDir.mkdir();
                            File imageFile = new File(tempDir,
                                    "temp_" + System.currentTimeMillis() + ".jpg");
                            FileOutputStream tFOS = new FileOutputStream(imageFile);
                            pendingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, tFOS);
                            // Written from the IO thread and read in onNext on the main thread.
                            pendingImageUri = FileProvider.b(activity, imageFile);
                            tFOS.flush();
                            tFOS.close();
                        }
                    })
                    .subscribeOn(IoScheduler.INSTANCE)
                    .observeOn(MainThreadScheduler.get());

            ResultObserver shareTask = new ResultObserver() {
                @Override
                public void onNext(Object result) {
                    shareCurrentPage(pendingImageUri);
                    pendingImageUri = null;
                    pendingBitmap.recycle();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(AppError e) {
                    Log.e(LOG_TAG, "Error writing share image: " + e.getDetail());
                    isRedirectingToShare = false;
                    pendingImageUri = null;
                    pendingBitmap.recycle();
                    Toast.makeText(activity,
                            Tallatia.instance.getApplicationContext().getResources()
                                    .getString(R.string.resolution_please_try_again),
                            Toast.LENGTH_SHORT).show();
                }
            };
            shareObservable.subscribe(shareTask);
            disposables.add(shareTask);
        } else {
            shareCurrentPage(null);
        }
    }

    @Override
    public final void shareScreenshot() {
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            Stream shareObservable = new CreateStream<Void>(
                    new StreamSource<Void>() {
                        @Override
                        public void subscribe(CreateStream.Emitter emitter)
                                throws Exception {
                            File tempDir = new File(
                                    activity.getFilesDir().getAbsolutePath());
                            File imageFile = new File(tempDir, "temp_" + System.currentTimeMillis() + ".jpg");
                            FileOutputStream tFOS = new FileOutputStream(imageFile);
                            pendingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, tFOS);
                            pendingImageUri = FileProvider.b(activity, imageFile);
                            tFOS.flush();
                            tFOS.close();
                        }
                    }
            )
                    .subscribeOn(IoScheduler.INSTANCE)
                    .observeOn(MainThreadScheduler.get());
            ResultObserver shareTask = new ResultObserver() {
                @Override
                public void onNext(Object result) {
                    ShareDialogFragment shareDialog = new ShareDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_parcel_share_uri", pendingImageUri);
                    shareDialog.Vn(bundle);
                    shareDialog.ko(cn(), ShareDialogFragment.class.getName());
                    pendingImageUri = null;
                    pendingBitmap.recycle();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(AppError e) {
                    pendingImageUri = null;
                    pendingBitmap.recycle();
                }
            };
            shareObservable.subscribe(shareTask);
            disposables.add(shareTask);
        } else {
            ShareDialogFragment.forUrl(currentUrl)
                    .ko(cn(),
                            ShareDialogFragment.class.getName());
            pendingImageUri = null;
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v,
                                          ContextMenu.ContextMenuInfo menuInfo) {
        int layoutID = 0;
        WebView.HitTestResult result = webView.getHitTestResult();
        switch (result.getType()) {
            case WebView.HitTestResult.IMAGE_TYPE:
            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                String extra = result.getExtra();
                if (extra == null) {
                    break;
                }
                if (AppUtils.isUrl(currentUrl = extra)) {
                    layoutID = R.layout.context_menu_web_images;
                } else {
                    // Anything that is not a url is treated as a base64 data uri
                    try {
                        // Decodes the text after the first comma, as in
                        // data:image/png;base64,<payload>; with no comma, indexOf gives -1 and the
                        // whole extra is decoded.
                        byte[] imageBytes = Base64.decode(
                                extra.substring(extra.indexOf(",") + 1).getBytes(), Base64.DEFAULT);
                        pendingBitmap =
                                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        if (pendingBitmap != null) {
                            layoutID = R.layout.context_menu_web_image_bitmap;
                        }
                    } catch (IllegalArgumentException e) {
                        Log.e(LOG_TAG, "Could not decode image data: " + e.getMessage());
                    }
                }
                break;
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                currentUrl = result.getExtra();
                layoutID = R.layout.context_menu_web_link;
                break;
        }
        // layoutID stays 0 when no case matched, and then no picker is shown.
        if (layoutID > 0) {
            WebContextMenuPicker mWCMP = new WebContextMenuPicker();
            Bundle mWCPargs = new Bundle();
            mWCPargs.putInt("LayoutID", layoutID);
            mWCMP.Vn(mWCPargs);
            mWCMP.ko(cn(), WebContextMenuPicker.class.getName());
        }
    }

    @Override
    public final void copyUrl() {
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(
                Tallatia.instance.getApplicationContext().getResources()
                        .getString(R.string.label_copied_url), currentUrl);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity,
                Tallatia.instance.getApplicationContext().getResources()
                        .getString(R.string.label_clipboard_toast_message), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public final void In(Bundle outState) {
        super.In(outState);
        outState.putParcelableArrayList("CallOutList",
                (ArrayList<? extends Parcelable>) callOutList);
        saveFragmentState();
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (bn() instanceof BottomNavigationHost) {
            ((BottomNavigationHost) bn()).showNavigation();
            if (!bn().isChangingConfigurations()) {
                ((BottomNavigationHost) bn()).updateNavigation();
            }
        }
        Fragment parent = U;
        if (parent instanceof MyInfoScreenFragment) {
            WebLandingFragment landing =
                    (WebLandingFragment) ((MyInfoScreenFragment) parent).cn()
                            .y(WebLandingFragment.class.getName());
            if (landing != null) {
                landing.refresh();
            }
        }
        if (bn() instanceof WebBrowserClosedListener) {
            ((WebBrowserClosedListener) bn()).onWebBrowserClosed();
        }
        saveFragmentState();
    }

    /**
     * Copies the fields into savedState for the next yn, including the web view URL and a Bundle
     * of its saved state. When skipSaveState is set, savedState is reset instead and the flag is
     * cleared, so only one save is skipped.
     */
    public final void saveFragmentState() {
        if (skipSaveState) {
            savedState.reset();
            skipSaveState = false;
            return;
        }
        savedState.isMobileSiteMode = isMobileSiteMode;
        savedState.isCallOutShowing = isCallOutShowing;
        savedState.isLandingPageVisible = isLandingPageVisible;
        savedState.isFullScreenVideo = isFullScreenVideo;
        savedState.savedItems = savedItems;
        savedState.pageIsDirty = pageIsDirty;
        savedState.isAppBarHidden = isAppBarHidden;
        savedState.toolbarScrollFlags = toolbarScrollFlags;
        savedState.historyOffset = historyOffset;
        savedState.pendingLink = pendingLink;
        savedState.lockedPortrait = lockedPortrait;
        savedState.screenshotFile = screenshotFile;
        savedState.scrollY = scrollY;
        if (webView != null) {
            savedState.url = webView.getUrl();
            Bundle bundle = new Bundle();
            webView.saveState(bundle);
            savedState.webViewState = bundle;
        }
    }

    /**
     * If the newest history row has the same URL ignoring case, its title and timestamp are
     * updated in place; otherwise a new row is inserted. Example: loading a.com twice in a row
     * leaves one row with the later timestamp. The database is closed after each write.
     */
    public final void saveHistoryEntry(String title, String url) {
        WebHistoryEntry currentItem = webHistoryStore.getLastEntry();
        if (currentItem != null) {
            String lastUrl = currentItem.url;
            if (lastUrl != null && lastUrl.equalsIgnoreCase(url)) {
                currentItem.title = title;
                currentItem.timestamp = System.currentTimeMillis();
                SQLiteDatabase database = webHistoryStore.getWritableDatabase();
                if (database != null) {
                    ContentValues values = new ContentValues();
                    values.put("TITLE", currentItem.title);
                    values.put("TIMESTAMP", currentItem.timestamp);
                    values.put("URL", currentItem.url);
                    database.update("webhistory", values,
                            "ID = ?",
                            new String[]{String.valueOf(currentItem.id)});
                    database.close();
                    return;
                } else {
                    return;
                }
            }
        }

        WebHistoryEntry item = new WebHistoryEntry();
        item.title = title;
        item.url = url;
        item.timestamp = System.currentTimeMillis();
        SQLiteDatabase database = webHistoryStore.getWritableDatabase();
        if (database != null) {
            ContentValues values = new ContentValues();
            values.put("TITLE", item.title);
            values.put("TIMESTAMP", item.timestamp);
            values.put("URL", item.url);
            database.insert("webhistory", null, values);
            database.close();
        }
    }

    /**
     * Posts to the UI thread and leaves a focused address bar alone, so text being typed is not
     * replaced; the cursor moves to the end of non-empty text.
     */
    public final void setAddressBarText(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!addressBar.isFocused()) {
                    addressBar.setText(text);
                    if (text != null) {
                        if (text.length() > 0) {
                            addressBar.setSelection(text.length());
                        }
                    }
                }
            }
        });
    }

    @Override
    public final Dialog fo(Bundle savedInstanceState) {
        return new Dialog(Rn(), D0) {
            @Override
            public void onBackPressed() {
                if (isCallOutShowing) {
                    return;
                } else {
                    if (webViewModel.isSuggestionsVisible) {
                        // With suggestions visible, back is consumed even when the fragment found
                        // there is not a SuggestionsFragment.
                        Fragment f = cn()
                                .x(R.id.fragment_web_suggestions_frame_layout);
                        if (f instanceof SuggestionsFragment) {
                            hideSuggestions();
                        }
                        return;
                    }

                    VideoEnabledWebChromeClient chromeClient = videoChromeClient;
                    if (chromeClient != null && chromeClient.isVideoFullscreen) {
                        chromeClient.onHideCustomView();
                        return;
                    }
                    // Unfocusing the bar only switches to the web view when a page is loaded;
                    // otherwise the landing page stays.
                    if (addressBar.hasFocus()) {
                        addressBar.clearFocus();
                        if (AppUtils.hasText(webView.getUrl())) {
                            showWebView();
                        }
                    } else if (isLandingPageVisible &&
                            AppUtils.hasText(webView.getUrl())) {
                        showWebView();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        do__2(false, false);
                    }
                }
            }
        };
    }

}
