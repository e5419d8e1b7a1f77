/*
 * Backs the details card of a single item. The constructor reads the item, its source and feedback
 * strings and its folder from the SavedStateHandle. The card's taps and the ItemActionListener and
 * UrlActionListener callbacks become repository calls, which run on ioScheduler and are observed
 * on mainScheduler; their outcomes are set or posted on the SingleLiveEvent fields the page
 * observes. currentItem is the state most methods share, and isItemDeleted (current item locked or
 * in trash) gates most actions, sending a "blocked" event instead. Each asynchronous call
 * subscribes an ErrorCallback or observer and hands it to addClearDisposable. On pause,
 * currentItem is written back into the handle.
 */
package com.tallatia.tallatia.app.presentation.features.itempreview.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.FavoriteResponse;
import com.tallatia.tallatia.app.data.models.FavoritesItem;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.app.presentation.features.dialogs.models.ShareAction;
import com.tallatia.tallatia.mystuff.data.EventRequest;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.LoginToken;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.RollResponse;
import com.tallatia.tallatia.mystuff.data.RollTokens;
import com.tallatia.tallatia.mystuff.data.FolderContents;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

import app.models.User;
import analytics.AnalyticsTracker;
import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.cards.ItemActionListener;
import util.AppUtils;
import util.ItemType;
import deeplink.DeepLink;
import app.discovery.SuggestionStore;
import app.dialogs2.GoogleDocTracker;
import app.folderview.DownloadRequest;
import app.share.EmailSharer;
import app.folderview.offline.AppException;
import app.folderview.offline.OfflineLimitChecker;
import app.folderview.offline.UnsupportedException;
import app.event.EventService;
import app.dispatch.FavoritesRepository;
import app.callbacks3.SettingsStore;
import feedback.SuggestionFeedback;
import app.network.redirect.UpdateRepository;
import app.util.ErrorInfo;
import app.data.folder.ItemApi;
import tracker.BubblingUpTracker;
import app.links.UrlActionListener;
import app.links.UrlLinkHandler;
import logging.Logger2;
import app.carddetails.observers.CardDetailsLoadCallback;
import app.carddetails.observers.CardDetailsNoOpCallback;
import observers.DownloadRequestCallback;
import observers.FeedItemOpenObserver;
import observers.FileOpenObserver;
import observers.ReactionRemovedObserver;
import observers.SuggestionOpenObserver;
import app.download.DownloadApi;
import app.parcel.ActionRequest;
import app.parcel.ItemHolder;
import app.callbacks3.UserLocalDataSource;
import app.profile.ProfileService;
import app.recent.RecentRepository;
import app.network.session.UserSessionSource;
import share.EmailShareRequest;
import app.items.ItemService2;
import app.items.MyStuffDao;
import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;
import app.trash.TrashService;
import app.roll.RollRepository;
import androidx.lifecycle.SavedStateHandle;
import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CardDetailsViewModel extends BaseMVVMViewModel implements ItemActionListener, UrlActionListener {

    public String referrer;

    /**
     * Directory that downloadAttachment creates if absent and downloads into; while it is null,
     * downloadAttachment does nothing and emits no event.
     */
    public String downloadDirectory;

    public boolean started;

    /**
     * Filled by the profile observer started in onCreate; null until that call answers, and left
     * null if it fails.
     */
    public User user;

    /**
     * Makes onCreate emit linkTitle at most once per view model, even if onCreate runs again.
     */
    public boolean titleShown;

    /**
     * Read here only for the "dsma_saving_folder_images" flag in saveFolderImages.
     */
    public UserLocalDataSource profileRepository;

    public ProfileService profileService;

    public GoogleDocTracker googleDocTracker;

    public AnalyticsTracker analyticsTracker;

    public FacebookTracker facebookTracker;

    public AppsFlyerTracker appsFlyerTracker;

    public SettingsStore featureFlags;

    public ItemService2 itemService;

    /**
     * Reaction calls for Wrap items go through this client; reactions on every other item go
     * through itemService.
     */
    public RollRepository folderApiClient;

    /**
     * Used only by trackSuggestionView.
     */
    public EmailSharer emailSharer;

    public EventService eventService;

    /**
     * Runs the file downloads of downloadAttachment and of remote files in handleItemOpen.
     */
    public UpdateRepository updateRepository;

    public ItemApi itemApi;

    public TrashService trashService;

    public FavoritesRepository favoritesRepository;

    public RecentRepository recentRepository;

    public UrlLinkHandler urlLinkHandler;

    public DownloadApi downloadApi;

    public UserSessionSource userSessionSource;

    /**
     * Local item table: lookups by token (onCreate, openItem), row deletion (removeFromOffline)
     * and writes of feed items (updateItem).
     */
    public MyStuffDao myStuffDao;

    /**
     * Called only when isFeedItem is true.
     */
    public BubblingUpTracker itemActionTracker;

    /**
     * Supplies the review-later folder token that onFolderShared saves into.
     */
    public SpecialFoldersInfo specialFoldersInfo;

    public SuggestionStore suggestionStore;

    public UiStyle uiStyle;

    public OfflineLimitChecker offlineLimitChecker;

    /**
     * Emitted by editItem for items that are not read-only, text or list items, and only while
     * folder is set.
     */
    public final SingleLiveEvent<FolderMember> folderSelection = new SingleLiveEvent<>();

    public final SingleLiveEvent<SuggestedLink> suggestionFolderOpened = new SingleLiveEvent<>();

    /**
     * Emitted by handleItemOpen and openItem with the folder and the item to open inside it.
     */
    public final SingleLiveEvent<FolderMember> folderItemOpened = new SingleLiveEvent<>();

    /**
     * Emitted by onUnhandledLink and by openItem for web links.
     */
    public final SingleLiveEvent<String> urlToOpen = new SingleLiveEvent<>();

    /**
     * Emitted for one handleItemOpen group and by onSpecialLink; onSpecialLink emits the URL even
     * when the login token request fails.
     */
    public final SingleLiveEvent<String> linkToOpen = new SingleLiveEvent<>();

    public final SingleLiveEvent<DeepLink> deepLinkOpened = new SingleLiveEvent<>();

    /**
     * Emitted by handleItemOpen for a blocked file whose sync is done and whose file is present.
     */
    public final SingleLiveEvent<DownloadRequest> downloadRequested = new SingleLiveEvent<>();

    /**
     * Emitted by onItemOpened when an unlocked item's file URL is a YouTube URL.
     */
    public final SingleLiveEvent<String> youtubeUrlOpened = new SingleLiveEvent<>();

    /**
     * Emitted by onSaveSuggestion and onFolderDeleted with the suggestion to save.
     */
    public final SingleLiveEvent<SuggestedLink> suggestionSaved = new SingleLiveEvent<>();

    public final SingleLiveEvent<ActionRequest> shareActionRequested = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemShared = new SingleLiveEvent<>();

    /**
     * Emitted with the saved item when onFolderOpened's save succeeds.
     */
    public final SingleLiveEvent<MyStuffItem> savedItem = new SingleLiveEvent<>();

    /**
     * Emitted by onItemRenamed with the feedback built for a suggestion.
     */
    public final SingleLiveEvent<SuggestionFeedback> suggestionFeedback = new SingleLiveEvent<>();

    public final SingleLiveEvent<String> messageShown = new SingleLiveEvent<>();

    /**
     * Emitted by onItemStarred, always pairing folder with currentItem rather than with the item
     * passed in.
     */
    public final SingleLiveEvent<FolderMember> folderSelected = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> refreshRequested = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemRestored = new SingleLiveEvent<>();

    public final SingleLiveEvent<ActionRequest> shareRequested = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemEdited = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> objectSelected = new SingleLiveEvent<>();

    /**
     * Typed Object because it carries three payloads: an EmailShareRequest from prepareEmailShare,
     * an EmailPreview from trackSuggestionView, or, when that call fails, the suggestion's token
     * String.
     */
    public final SingleLiveEvent<Object> emailResult = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> refreshFinished = new SingleLiveEvent<>();

    /**
     * True when onCreate finds the item saveable in a non-system folder and not blocked; false
     * otherwise.
     */
    public final SingleLiveEvent<Boolean> showSaveHint =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> folderPickerOpened =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemUpdated =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<String> titleUpdated =
        new SingleLiveEvent<>();

    /**
     * Fires after refreshItem replaces currentItem, after updateItem, and after
     * loadFolderFromTrending, to make the page redraw.
     */
    public final SingleLiveEvent<Void> itemStateChanged =
        new SingleLiveEvent<>();

    /**
     * Emitted by editItem for read-only items.
     */
    public final SingleLiveEvent<Void> youtubeOpened =
        new SingleLiveEvent<>();

    /**
     * Emitted only when adding a favorite succeeds; removing one emits nothing.
     */
    public final SingleLiveEvent<FavoritesItem> favoriteAdded =
        new SingleLiveEvent<>();

    /**
     * Emitted right after trashedItem when trashing or deleting succeeds.
     */
    public final SingleLiveEvent<Void> trashCompleted =
        new SingleLiveEvent<>();

    /**
     * Emitted by editItem for list items when a folder is known.
     */
    public final SingleLiveEvent<MyStuffItem> articleOpened =
        new SingleLiveEvent<>();

    /**
     * Emitted by editItem for text items, paired with the feed item's own folder or with folder.
     */
    public final SingleLiveEvent<FolderMember> folderEditRequested =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemPreviewed =
        new SingleLiveEvent<>();

    /**
     * Emitted once by onCreate with the item's token, or with its URL for suggestion and trending
     * types.
     */
    public final SingleLiveEvent<String> linkTitle =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<String> externalLink =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<String> internalLink =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> itemDeleteRequested =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> itemUnfavorited =
        new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemRemoved = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> trashedItem = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemUnshared = new SingleLiveEvent<>();

    /**
     * Error details for the page to show.
     */
    public final SingleLiveEvent<ErrorInfo> errorInfoShown = new SingleLiveEvent<>();

    /**
     * Set true then false around refreshItem; refreshItem does not touch flagStates.
     */
    public final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();

    /**
     * Emitted by onCreate for suggestion, trending, suggestion-trending and authored-roll items.
     */
    public final SingleLiveEvent<Void> suggestionHint = new SingleLiveEvent<>();

    public final SingleLiveEvent<FolderMember> folderUpdated = new SingleLiveEvent<>();

    /**
     * Emitted when moveItemToFolder's image update succeeds.
     */
    public final SingleLiveEvent<Void> folderMoved = new SingleLiveEvent<>();

    /**
     * Emitted by saveFolderImages when the image-saving flag is on, so the page handles the
     * folder's image before any update runs.
     */
    public final SingleLiveEvent<Folder2> folderForImageSave = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> folderLoaded = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemCopied = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemMoved = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemDownloadRequested = new SingleLiveEvent<>();

    /**
     * Emitted by onItemSelected.
     */
    public final SingleLiveEvent<MyStuffItem> itemOpened = new SingleLiveEvent<>();

    /**
     * Emitted by removeFromOffline after the local row is deleted.
     */
    public final SingleLiveEvent<MyStuffItem> itemStateUpdated = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> itemDownloadStarted = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemDownloaded = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> folderTrashed = new SingleLiveEvent<>();

    public final SingleLiveEvent<MyStuffItem> itemRenamed = new SingleLiveEvent<>();

    public final SingleLiveEvent<UnsupportedException> unsupportedErrors =  new SingleLiveEvent<>();

    public final SingleLiveEvent<AppException> offlineLimitError = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> downloadStarted = new SingleLiveEvent<>();

    /**
     * Emitted by onItemDeleted and onItemRestored when the current item is locked or in trash.
     */
    public final SingleLiveEvent<Void> lockedActionBlocked = new SingleLiveEvent<>();

    /**
     * Emitted when a blocked item is opened while its sync is still pending, or when a blocked
     * file has no file.
     */
    public final SingleLiveEvent<Void> openBlockedEvent = new SingleLiveEvent<>();

    /**
     * Emitted by onItemStarred when the current item is blocked.
     */
    public final SingleLiveEvent<Void> downloadBlocked = new SingleLiveEvent<>();

    /**
     * Emitted by toggleFavorite when the current item is blocked; the favorite flag is then left
     * unchanged.
     */
    public final SingleLiveEvent<Void> favoriteBlocked = new SingleLiveEvent<>();

    /**
     * Emitted when a locked item of type ROLL is opened.
     */
    public final SingleLiveEvent<Void> rollActionRequested = new SingleLiveEvent<>();

    /** The item the card menu's "sync to roll" was chosen for. */
    public final SingleLiveEvent<MyStuffItem> syncToRollEvent = new SingleLiveEvent<>();

    /**
     * The first of three outcomes for a blocked link: the link is blocked, then an alternate URL
     * exists, then the link is unavailable, restricted or expired; if none applies, nothing is
     * emitted.
     */
    public final SingleLiveEvent<Void> linkActionBlocked = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> genericActionBlocked = new SingleLiveEvent<>();

    /**
     * Carries the blocked link's alternate URL.
     */
    public final SingleLiveEvent<String> linkUrlRequested = new SingleLiveEvent<>();

    /**
     * The three source strings keep "" when the handle lacks them. They tag saved suggestions and
     * build feedback and action events.
     */
    public String sourceId = "";

    public String sourceType = "";

    public String feedbackType = "";

    /**
     * Set from the handle only when the stored value is a Boolean.
     */
    public boolean isDiscoverMoreSuggestion = false;

    /**
     * Set by onCreate from the local row's offline status; cleared by removeFromOffline.
     */
    public boolean availableOffline = false;

    public final SavedStateHandle savedStateHandle;

    /**
     * Comes from the handle; refreshItem replaces it, and saveState stores it back. isItemDeleted
     * and most card actions read it without a null check, so they need the handle to have held an
     * item.
     */
    public MyStuffItem currentItem;
    /** Set while the details' suggestions panel is open: the dialog's back press goes to the page first. */
    public boolean handlesBackPress;

    /**
     * Fixed at construction: true only when the handle's item is a FeedItem.
     */
    public final boolean isFeedItem;

    /** The card logs its taps as feed ("bu_action_item_...") events only for feed items. */
    public final boolean analyticsEnabled;

    /** The card's reaction summary was tapped: the page lists who reacted. */
    public final SingleLiveEvent<MyStuffItem> reactionSummaryRequested = new SingleLiveEvent<>();

    /** A suggestion (or the bubbling feed item) read from the database whose image the media viewer shows. */
    public final SingleLiveEvent<SuggestedLink> suggestionEvent = new SingleLiveEvent<>();

    /** A roll action answered without warnings (the other outcome goes to warnings). */
    public final SingleLiveEvent<Void> noWarnings = new SingleLiveEvent<>();

    /** An item action finished; the page dismisses what it showed for it. */
    public final SingleLiveEvent<Void> dismissedSignal = new SingleLiveEvent<>();

    /** The message of the last failed item action; cleared when the next action answers. */
    public String lastErrorMessage = "";

    /** The current item's document is to be opened in the document viewer. */
    public final SingleLiveEvent<MyStuffItem> openDocumentState = new SingleLiveEvent<>();

    /** The current item's image or video is to be opened in the media viewer. */
    public final SingleLiveEvent<MyStuffItem> openMediaState = new SingleLiveEvent<>();

    /** Opening the current item's file needs the storage permission first. */
    public final SingleLiveEvent<Void> permissionRequestState = new SingleLiveEvent<>();

    /**
     * For a feed item, its own folder; otherwise the handle's "key_parcel_folder". It may be null,
     * and many paths then skip their event. loadFolderFromTrending can replace it.
     */
    public Folder2 folder;

    public CardDetailsViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        // The item key is the same one saveState writes, so a recreated view model gets back the
        // last currentItem stored.
        MyStuffItem item = (MyStuffItem) savedStateHandle.get("key_parcel_item");
        String sourceId = (String) savedStateHandle.get("sourceId");
        String sourceType = (String) savedStateHandle.get("sourceType");
        String feedbackType = (String) savedStateHandle.get("feedbackType");
        Object isDiscoverMore = savedStateHandle.get("is_discover_more_suggestion");

        // Any other type, or a missing value, keeps the false default.
        if (isDiscoverMore instanceof Boolean) {
            this.isDiscoverMoreSuggestion = (Boolean) isDiscoverMore;
        }
        if (item != null) {
            currentItem = item;
        }
        // A missing value is only logged; the field keeps "" so later requests never carry null.
        if (sourceId == null) {
            Logger2.log("source id is null for " + item);
        } else {
            this.sourceId = sourceId;
        }
        if (sourceType == null) {
            Logger2.log("sourceType is null for " + item);
        } else {
            this.sourceType = sourceType;
        }

        if (feedbackType == null) {
            Logger2.log("feedbackType is null for " + item);
        } else {
            this.feedbackType = feedbackType;
        }

        // instanceof is false for null, so a missing item counts as a non-feed item and takes its
        // folder from the handle.
        this.isFeedItem = item instanceof FeedItem;
        this.analyticsEnabled = isFeedItem;
        if (isFeedItem) {
            FeedItem feedItem = (FeedItem) item;
            folder = feedItem.getFolder();
        } else {
            folder = (Folder2) savedStateHandle.get("key_parcel_folder");
        }

    }

    /**
     * Picks the URL that identifies an item: a Wrap's source URL, a suggestion's URL, or otherwise
     * its file's URL. The last case needs getFile() to be non-null.
     */
    public static String getItemSourceId(@NonNull MyStuffItem item) {
        String id;
        if (item instanceof Wrap) {
            id = ((Wrap) item).getSourceUrl();

        } else if (item instanceof SuggestedLink) {
            id = ((SuggestedLink) item).getUrl();

        } else {
            id = item.getFile().getUrl();
        }
        return id;
    }

    /**
     * Saves the suggestion into folder through itemService.saveItem, tagged with the stored source
     * and feedback strings. It shows progress through flagStates, and the saved ItemHolder's item
     * goes to savedItem. getImageInfo() must be non-null.
     */
    @Override
    public final void onFolderOpened(@NonNull SuggestedLink suggestion) {
        ImageInfo imageInfo = suggestion.getImageInfo();
        String title = suggestion.getTitle();
        String description = suggestion.getDescription();
        // Checked before flagStates is set, so a missing folder returns without leaving the
        // progress flag on.
        if (folder == null) {
            Logger2.log("unable to save the suggestion to folder");
            return;
        }
        flagStates.setValue(Boolean.TRUE);
        Observable call = itemService.saveItem
            (title, description, suggestion.getUrl(),
                imageInfo.getUrl(), imageInfo.getWidth(), imageInfo.getHeight(), null,
                title, description, "",
                "", "", null,
                "", folder.getToken(), "",
                "", "no", "no",
                "no", "suggestion_no_user_prompt", sourceType, sourceId, feedbackType, "", null,
                AppUtils.generateRandomOpId(), "Quick Save Item Suggestion").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object result) {
                // The result is cast to ItemHolder; flagStates is cleared on both success and
                // error.
                ItemHolder holder = (ItemHolder) result;
                flagStates.setValue(Boolean.FALSE);
                savedItem.setValue(holder.getItem());
            }

            @Override
            public final void onError(ErrorResponse error) {
                flagStates.setValue(Boolean.FALSE);
                errors.setValue(error);
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);

    }

    @Override
    public final void onPaused() {
        saveState();
    }

    /**
     * Stores currentItem, which may be a refreshed copy, so the constructor reads the latest
     * version when the state is restored.
     */
    public final void saveState() {
        SavedStateHandle handle = this.savedStateHandle;
        if (handle != null) {
            handle.set("key_parcel_item", currentItem);
        }
    }

    /**
     * Despite its name, this toggles the user's reaction on the item.
     */
    @Override
    public final void onItemDeleted(@NonNull MyStuffItem item) {

        // The blocked check reads currentItem, not the item passed in.
        if (isItemDeleted()) {
            lockedActionBlocked.postValue(null);
            return;
        }

        // Items in a locked folder are ignored without any event.
        Folder2 currentFolder = folder;
        if (currentFolder != null && currentFolder.isLocked()) {
            return;
        }

        // an existing reaction is removed, otherwise a heart is added
        if (item.getReactions() != null && !AppUtils.isEmpty(item.getReactions().getOwnReaction())) {
            // Wrap items use folderApiClient, whose result is turned into an Observable; others
            // use itemService. Both take the user's own reaction value, the item token and a fresh
            // operation id.
            Observable call = (item instanceof Wrap
                ? folderApiClient.deleteReaction(item.getReactions().getOwnReaction(), item.getToken(), AppUtils.generateRandomOpId()).toObservable()
                : itemService.deleteReaction(item.getReactions().getOwnReaction(), item.getToken(), AppUtils.generateRandomOpId()))
                .subscribeOn(ioScheduler).observeOn(mainScheduler);

            // The observer is given this view model and the item whose reaction is removed.
            ReactionRemovedObserver observer = new ReactionRemovedObserver(this, item);

            call.subscribe(observer);
            addClearDisposable(observer);

        } else {
            performItemAction(item, "heart");
        }

    }

    /**
     * Adds or changes the user's reaction of the given kind. onItemDeleted passes "heart".
     */
    public final void performItemAction(@NonNull MyStuffItem w,
        @NonNull String reactionAction) {

        Observable result = (w instanceof Wrap
            ? folderApiClient.addReaction(reactionAction, w.getToken(), AppUtils.generateRandomOpId()).toObservable()
            : itemService.addOrModifyReaction(reactionAction, w.getToken(), AppUtils.generateRandomOpId()))
            .subscribeOn(ioScheduler).observeOn(mainScheduler);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object res) {
                // The returned summary replaces the item's own; updateItem then writes feed items
                // to the database and fires itemStateChanged.
                ReactionSummary summary = (ReactionSummary) res;
                w.setReactionSummary(summary);
                updateItem(w);
            }

            @Override
            public final void onError(ErrorResponse error) {
                errors.setValue(error);
            }
        };

        result.subscribe(callback);
        addClearDisposable(callback);
    }

    /**
     * Saves the suggestion into the review-later folder rather than folder, with the same
     * suggestion fields and source tags as onFolderOpened.
     */
    @Override
    public final void onFolderShared(@NonNull SuggestedLink suggestion) {
        flagStates.setValue(Boolean.FALSE);
        ImageInfo imageInfo = suggestion.getImageInfo();
        String imageUrl = imageInfo.getUrl();
        String type = imageInfo.getType();
        String thumbnailUrl = imageInfo.getThumbnailUrl();
        String title = suggestion.getTitle();
        String description = suggestion.getDescription();
        String sourceUrl = suggestion.getUrl();
        // The token comes from specialFoldersInfo, so this path does not depend on folder being
        // set.
        String token = specialFoldersInfo.getReviewLaterFolderToken();

        String notePrompt = "Add to review later my feed bubbled up";

        Observable call = itemService.saveItem
            (title, description, sourceUrl, imageUrl, imageInfo.getWidth(), imageInfo.getHeight(),
                null, title, description, "", "",
                "", null, "", token, "",
                "", "no", "no", "no", "suggestion_no_user_prompt", sourceType, sourceId, feedbackType, "",
                null, AppUtils.generateRandomOpId(), notePrompt).subscribeOn(ioScheduler).observeOn(mainScheduler);


        // The callback receives this view model and handles the save's result.
        CardDetailsLoadCallback l = new CardDetailsLoadCallback(this);

        call.subscribe(l);
        addClearDisposable(l);
    }

    /**
     * Sets the given folder's collection image to currentItem's image URL and size. On success it
     * emits folderMoved. The parameter hides the folder field.
     */
    public final void moveItemToFolder(Folder2 folder) {

        if (folder == null) {
            // A null folder returns before flagStates is set.
            return;
        }

        flagStates.setValue(Boolean.TRUE);

        ImageInfo imageInfo = currentItem.getImageInfo();

        Observable call = itemApi.updateCollectionImage
            (folder,
                imageInfo.getUrl(), imageInfo.getWidth(), imageInfo.getHeight(), AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler).observeOn(mainScheduler);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object res) {
                flagStates.setValue(Boolean.FALSE);
                folderMoved.setValue(null);
            }

            @Override
            public final void onError(ErrorResponse error) {
                flagStates.setValue(Boolean.FALSE);
                errors.setValue(error);
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);
    }

    @Override
    public final void onItemMoved(@NonNull Folder2 toFolder, @NonNull MyStuffItem item) {

    }

    /**
     * Downloads the attachment URL into downloadDirectory, tagged with the item title.
     */
    public final void downloadAttachment(@NonNull MyStuffItem item, @NonNull String url) {
        String tag = item.getTitle();
        if (AppUtils.isEmpty(tag)) {
            // An empty title is replaced by the current time in milliseconds, so the tag is never
            // empty.
            tag = String.valueOf(System.currentTimeMillis());
        }

        ArrayList refs = new ArrayList<>();

        // A null directory skips the download entirely, with no error event.
        if (downloadDirectory != null) {
            File dir = new File(downloadDirectory);

            if (!dir.exists()) {
                dir.mkdirs();
            }
            Observable call = updateRepository.downloadFile(tag, url, downloadDirectory)
                .subscribeOn(ioScheduler).observeOn(mainScheduler);

            // The callback gets this view model, the reference list and the item.
            DownloadRequestCallback callback = new DownloadRequestCallback(this, refs, item);

            call.subscribe(callback);
            addClearDisposable(callback);

        }
    }

    @Override
    public final void onInternalLink(@NonNull String url) {
        internalLink.setValue(url);
    }

    /**
     * Removes the item from offline use by deleting its local row by token, then marks it not
     * available offline.
     */
    public final void removeFromOffline(MyStuffItem item, String tag) {

        flagStates.setValue(Boolean.FALSE);

        // The local copy's row is dropped, as the Offline view drops it; the cleanup work then deletes its files.
        Callable<Object> removal = () -> {
            myStuffDao.deleteByTokens(new HashSet<>(Collections.singleton(item.getToken())));
            // The tag is returned because RxJava 2 fails a callable that returns null; the emitted
            // value itself is not used.
            return tag;
        };
        Observable call = new ObservableFromCallable<>(removal).subscribeOn(ioScheduler).observeOn(mainScheduler);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object size) {
                // On success availableOffline is set false and itemStateUpdated carries the item,
                // so the page can redraw its offline state.
                flagStates.setValue(Boolean.FALSE);
                availableOffline = false;
                itemStateUpdated.setValue(item);
            }

            @Override
            public final void onError(ErrorResponse error) {
                flagStates.setValue(Boolean.FALSE);
                errors.setValue(error);
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);
    }

    @Override
    public final void onUnhandledLink(@NonNull String tokenUrl) {
        urlToOpen.setValue(tokenUrl);
    }

    /**
     * Fetches the e-mail share template for this one item in its folder, then wraps the preview in
     * an EmailShareRequest with the folder token and token list.
     */
    public final void prepareEmailShare(@NonNull MyStuffItem item) {
        FolderContents tokens = new FolderContents();
        tokens.getItems().add(item.getToken());

        Observable call = itemApi.fetchTemplate(item.getFolderToken(), tokens, ShareAction.EMAIL.toString(),
            AppUtils.generateRandomOpId(), "Roll Pre Share").subscribeOn(ioScheduler).observeOn(mainScheduler);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object res) {
                EmailPreview preview = (EmailPreview) res;
                // Posted rather than set, unlike the other emailResult emissions.
                emailResult.postValue(new EmailShareRequest(preview, item.getFolderToken(), tokens.getItems()));
            }

            @Override
            public final void onError(ErrorResponse error) {
                errors.setValue(error);
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);
    }

    /**
     * Requests the e-mail preview for a suggestion through emailSharer.
     */
    public final void trackSuggestionView(@NonNull SuggestedLink item) {
        Observable call = emailSharer.shareEmailSuggestion(item.getToken(), AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler).observeOn(mainScheduler);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object res) {
                EmailPreview preview = (EmailPreview) res;
                emailResult.setValue(preview);
            }

            @Override
            public final void onError(ErrorResponse error) {
                // On failure the page receives the suggestion's token as a String instead of an
                // EmailPreview, so emailResult's observer must check the payload's type.
                emailResult.setValue(item.getToken());
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);
    }

    /**
     * Builds the event sent for an item action: source id is folderId, feedback value is action;
     * snapshot id, search query and feedback details depend on the item.
     */
    public final EventRequest buildItemActionRequest(
        @NonNull MyStuffItem item, @NonNull String folderId, @NonNull String action) {

        EventRequest req = new EventRequest();
        req.setSourceId(folderId);
        req.setFeedbackValue(action);

        String snapshotId;
        // For currentItem, only suggestions and attachments send their token as the snapshot id,
        // and any other item sends "". An item other than currentItem always sends its token.
        if (item.equals(currentItem)) {
            if (item instanceof SuggestedLink) {
                snapshotId = item.getToken();
            } else if (item.isAttachment()) {
                snapshotId = item.getToken();
            } else {
                snapshotId = "";
            }
        } else {
            snapshotId = item.getToken();
        }
        req.setSnapshotId(snapshotId);

        String searchQuery = "";
        // The labelled block lets suggestion and trending feed items leave the query "" through
        // break query. The query is filled only for "open" and "detail_view" actions on items that
        // are not SuggestedLink.
        query:
        {
            if (action.equals("open") || action.equals("detail_view")) {
                if (item instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) item;
                    if (feedItem.isSuggestion() || feedItem.isTrending() || feedItem.isSuggestionTrending()) {
                        break query;
                    }
                }
                if (!(item instanceof SuggestedLink)) {
                    // The fallback order is the item's search query, then its search context's
                    // query, then its token. For example, "open" on an item with neither query
                    // gives the token.
                    if (AppUtils.isNotEmpty(item.getSearchQuery())) {
                        searchQuery = item.getSearchQuery();
                    } else if (item.getSearchContext() != null
                        && AppUtils.isNotEmpty(item.getSearchContext().getQuery())) {
                        searchQuery = item.getSearchContext().getQuery();
                    } else {
                        searchQuery = item.getToken();
                    }
                }
            }
        }
        req.setSearchQuery(searchQuery);

        // Opening a trending feed item sends its raw category as feedback details and returns
        // early, skipping the folder-token rule below.
        if (item instanceof FeedItem && action.equals("open")) {
            FeedItem feedItem = (FeedItem) item;
            if (feedItem.isSuggestionTrending() || feedItem.isTrending()) {
                req.setFeedbackDetails(feedItem.getRawCategory());
                return req;
            }
        }

        // Other suggestions carry their folder token as details when they have one.
        if (item instanceof SuggestedLink
            && AppUtils.isNotEmpty(item.getFolderToken())) {
            req.setFeedbackDetails(item.getFolderToken());
        }

        return req;
    }

    /**
     * True when currentItem is locked or in trash; throws if currentItem is null.
     */
    public final boolean isItemDeleted() {
        MyStuffItem item = currentItem;
        return (item.isLocked() || item.isInTrash());
    }

    /**
     * True while a sync state is set and is not yet "sync_complete"; a completed sync gives false.
     */
    public final boolean isSyncPending() {
        return (AppUtils.isNotEmpty(currentItem.getOfflineStatus()) && !currentItem.getOfflineStatus().equals(
            "sync_complete"));
    }

    /**
     * Dispatches an open by item type. uiAction true sends the action event through
     * onItemSearchOpen, which uses currentItem; false sends it through openWithAction, which uses
     * the item passed in.
     */
    public final void handleItemOpen(@NonNull MyStuffItem item, boolean uiAction) {

        // the cases are ordinals of the item type
        switch (item.getItemType().ordinal()) {

            case 1:
            case 14:
            case 13:
            case 17:
            case 12: {
                // A blocked current item emits an event only for ROLL and LINK types; other types
                // in this group return silently.
                if (isItemDeleted()) {
                    if (item.getItemType() == ItemType.ROLL) {
                        rollActionRequested.postValue(null);

                    } else if (item.getItemType() == ItemType.LINK) {
                        if (item.isLinkBlocked()) {
                            linkActionBlocked.postValue(null);

                        } else if (AppUtils.isNotEmpty(item.getAlternateUrl())) {
                            linkUrlRequested.postValue(item.getAlternateUrl());

                        } else if (item.isLinkUnavailable() || item.isLinkRestricted() || item.isLinkExpired()) {
                            genericActionBlocked.postValue(null);
                        }
                    }
                    return;

                }

                if (uiAction) {
                    onItemSearchOpen("open");

                } else {

                    openWithAction(item, "open");
                }
                // The handler receives this view model as its UrlActionListener, so the result of
                // the link arrives through the listener methods below.
                urlLinkHandler.handleUrl(getItemSourceId(item), this);
                if (item.isTrackable()) {
                    logItemOpen(item.getToken(), "item_open");
                }
                break;
            }
            // Opened directly with the source URL rather than through urlLinkHandler, and logged
            // without the trackable check.
            case 10: {
                if (isItemDeleted()) {
                    if (item.isLinkBlocked()) {
                        linkActionBlocked.postValue(null);

                    } else if (AppUtils.isNotEmpty(item.getAlternateUrl())) {
                        linkUrlRequested.postValue(item.getAlternateUrl());

                    } else if (item.isLinkUnavailable() || item.isLinkRestricted() || item.isLinkExpired()) {
                        genericActionBlocked.postValue(null);
                    }
                    return;

                }
                linkToOpen.setValue(getItemSourceId(item));
                logItemOpen(item.getToken(), "item_open");
                break;
            }

            case 8:
            case 4:
            case 7:
            case 6:
            case 5: {
                // A blocked file whose sync is still pending, or that has no file, emits
                // openBlockedEvent. Otherwise it falls back to downloading by file name.
                if (isItemDeleted()) {

                    if (isSyncPending() || item.getFile() == null) {
                        openBlockedEvent.postValue(null);
                        break;
                    }

                    DownloadRequest downloadRequest = new DownloadRequest(item, item.getFile().getFileName());
                    downloadRequested.postValue(downloadRequest);
                    break;
                }

                // Attachments download into downloadDirectory. Remote files download with the
                // title as tag, and FileOpenObserver handles the file. Items that are neither do
                // nothing beyond the log.
                if (item.isAttachment()) {
                    if (item.getFile() != null && !AppUtils.isEmpty(item.getFile().getUrl())) {
                        downloadAttachment(item, item.getFile().getUrl());

                    } else {
                        // A missing file URL reports an empty ErrorResponse on errors.
                        errors.setValue(new ErrorResponse());
                    }

                } else if (item.isRemoteFile()) {
                    if (item.getFile() != null && !AppUtils.isEmpty(item.getFile().getUrl())) {
                        Observable call = updateRepository.downloadFile(item.getTitle(), item.getFile().getUrl(), downloadDirectory)
                            .subscribeOn(ioScheduler).observeOn(mainScheduler);

                        FileOpenObserver observer = new FileOpenObserver(this, item);

                        call.subscribe(observer);
                        addClearDisposable(observer);

                    } else {
                        errors.setValue(new ErrorResponse());
                    }
                }
                // logItemOpen checks the blocked state itself, so this log is skipped for a
                // blocked current item.
                logItemOpen(item.getToken(), "item_open");
                break;
            }

            case 3:
            case 9:
            case 11: {
                // Only a blocked item whose sync is pending is stopped; a blocked item whose sync
                // is done still opens inside its folder.
                if (isItemDeleted() && isSyncPending()) {
                    openBlockedEvent.postValue(null);
                    break;
                }
                if (folder != null) {
                    FolderMember pair = new FolderMember(folder, item);
                    folderItemOpened.postValue(pair);
                }
                logItemOpen(item.getToken(), "item_open");
                break;
            }

            case 2:
            case 16: {
                break;
            }

            // Blocked items of other types do nothing and emit no event.
            default: {
                if (!isItemDeleted()) {
                    urlLinkHandler.handleUrl(getItemSourceId(item), this);
                    if (item.isTrackable()) {
                        logItemOpen(item.getToken(), "item_open");
                    }
                }
            }
        }
    }

    /**
     * Deletes the current item for good when it is already in trash; otherwise moves it to trash.
     * The item token is wrapped in RollTokens, plus RollResponse for trashing.
     */
    public final void deleteOrTrashItem() {

        this.flagStates.setValue(Boolean.TRUE);

        RollTokens ids = new RollTokens();
        ids.getItemTokens().add(currentItem.getToken());

        Observable call;
        if (currentItem.isInTrash()) {
            call = trashService.deleteItems(ids, AppUtils.generateRandomOpId(), "Delete Item")
                .subscribeOn(ioScheduler).observeOn(mainScheduler);
        } else {
            RollResponse response = new RollResponse(ids);
            call = trashService.trashItems(response, AppUtils.generateRandomOpId(), "Trash Item")
                .subscribeOn(ioScheduler).observeOn(mainScheduler);
        }

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object res) {

                flagStates.setValue(Boolean.FALSE);
                // trashedItem is set before trashCompleted, so its observer sees the item before
                // the completion event.
                trashedItem.setValue(currentItem);
                trashCompleted.setValue(null);
            }

            @Override
            public final void onError(ErrorResponse error) {
                flagStates.setValue(Boolean.FALSE);
                errors.setValue(error);
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);
    }

    /**
     * Reports an item view without keeping the subscription: CardDetailsNoOpCallback ignores the
     * answer and it is not passed to addClearDisposable. The blocked check reads currentItem, not
     * the token given.
     */
    @SuppressLint("CheckResult")
    public final void logItemOpen(String tag, String action) {
        if (isItemDeleted()) {
            return;
        }
        recentRepository.notifyItemViewed(tag, action, AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler).observeOn(mainScheduler)
            .subscribe(new CardDetailsNoOpCallback());
    }

    /**
     * Routes an edit of the current item by its kind: read-only, text, list or any other item. A
     * blocked item emits nothing.
     */
    public final void editItem() {

        if (isFeedItem) {
            itemActionTracker.track("bu_action_item_edit");
        }

        MyStuffItem item = currentItem;

        if (!isItemDeleted()) {
            if (item.isReadOnly()) {
                youtubeOpened.setValue(null);

            } else if (item.isTextItem()) {
                // A feed item's own folder overrides the folder field; the last branch below uses
                // only the field.
                Folder2 folder = this.folder;
                if (item instanceof FeedItem) {
                    folder = ((FeedItem) item).getFolder();
                }

                if (folder != null) {
                    FolderMember pair = new FolderMember(folder, item);
                    folderEditRequested.postValue(pair);

                }

            } else if (item.isListItem()) {
                Folder2 folder = this.folder;
                if (item instanceof FeedItem) {
                    folder = ((FeedItem) item).getFolder();
                }

                if (folder != null) {
                    articleOpened.setValue(item);
                }

            } else {
                if (folder != null) {
                    FolderMember pair = new FolderMember(folder, item);
                    folderSelection.postValue(pair);

                }
            }

        }
    }

    /**
     * Asks for a login token for the URL and opens the URL with the token appended. If the request
     * fails, the plain URL is opened instead.
     */
    @Override
    public final void onSpecialLink(@NonNull String tokenUrl) {
        flagStates.setValue(Boolean.TRUE);

        Observable call = userSessionSource.requestLoginToken(tokenUrl, AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler).observeOn(mainScheduler);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object res) {
                LoginToken loginToken = (LoginToken) res;
                flagStates.setValue(Boolean.FALSE);
                String url = Wrap.appendLoginToken(tokenUrl, loginToken.getToken());
                linkToOpen.setValue(url);
            }

            @Override
            public final void onError(ErrorResponse error) {
                flagStates.setValue(Boolean.FALSE);
                linkToOpen.setValue(tokenUrl);
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);
    }

    /**
     * Opens the current item with uiAction true, so the action event is built from currentItem and
     * its source folder.
     */
    public final void onPrimaryAction() {
        if (isFeedItem) {
            itemActionTracker.logOpen(currentItem);
        }
        handleItemOpen(currentItem, true);
    }

    /**
     * Suggestion, suggestion-trending, trending and authored-roll items are not fetched again; for
     * them only the progress flag is cleared.
     */
    public final void refreshItemIfNeeded() {

        if (currentItem.getItemType() != ItemType.SUGGESTION
            && currentItem.getItemType() != ItemType.SUGGESTION_TRENDING
            && currentItem.getItemType() != ItemType.TRENDING
            && currentItem.getItemType() != ItemType.AUTHORED_ROLL) {
            refreshItem();

        } else {
            flagStates.setValue(Boolean.FALSE);
        }

    }

    /**
     * onItemRenamed builds removal feedback for suggestions and ignores every other item.
     */
    public final void onShareAction() {
        if (isFeedItem) {
            itemActionTracker.logRemoval(currentItem);
        }
        onItemRenamed(currentItem);
    }

    /**
     * Casts currentItem to SuggestedLink, so it needs the current item to be a suggestion, and
     * saves it into folder.
     */
    public final void onSaveAction() {
        if (isFeedItem) {
            itemActionTracker.onShared((SuggestedLink) currentItem);
        }
        onFolderOpened((SuggestedLink) currentItem);
    }

    public final void onSaveSuggestion() {

        // The "save" event is tracked once below for every item.
        if (isFeedItem) {
            itemActionTracker.onShared((SuggestedLink) currentItem);
        }
        analyticsTracker.logEventWithAction("detail", "save");
        suggestionSaved.setValue((SuggestedLink) currentItem);
    }

    @Override
    public final void onDeepLink(DeepLink deepLink) {
        deepLinkOpened.setValue(deepLink);
    }

    /**
     * Casts currentItem to SuggestedLink and saves it into the review-later folder.
     */
    public final void onAddToReviewLater() {
        if (isFeedItem) {
            itemActionTracker.onShared((SuggestedLink) currentItem);
        }
        onFolderShared((SuggestedLink) currentItem);
    }

    /**
     * Flips the favorite flag before the call so the card updates at once, then adds or removes
     * the favorite according to the old value.
     */
    public final void toggleFavorite(@NonNull MyStuffItem item) {

        if (isItemDeleted()) {
            favoriteBlocked.postValue(null);
            return;
        }

        boolean isFavorite = item.isFavorite();
        item.setFavorite(!isFavorite);
        updateItem(item);

        // For example, isFavorite false: the item shows as favorite, addFavorite runs, and success
        // posts favoriteAdded.
        Observable call = (isFavorite
            ? favoritesRepository.removeFavorite(item.getToken(), AppUtils.generateRandomOpId())
            : favoritesRepository.addFavorite(item.getToken(), AppUtils.generateRandomOpId()))
            .subscribeOn(ioScheduler).observeOn(mainScheduler);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object res) {
                FavoriteResponse response = (FavoriteResponse) res;
                if (!isFavorite) {
                    FavoritesItem favItem = new FavoritesItem(response, item);
                    favoriteAdded.postValue(favItem);
                }
            }

            @Override
            public final void onError(ErrorResponse error) {
                errors.setValue(error);

                // On failure the old flag is restored and the card redrawn, undoing the early
                // update.
                item.setFavorite(isFavorite);

                updateItem(item);
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);
    }

    /**
     * Opens the item in the card itself or in its folder. Web links open by URL. Feed items
     * without a folder and suggestions are looked up first, and the observer of the lookup decides
     * what opens.
     */
    public final void openItem(@NonNull MyStuffItem item) {

        if (isItemDeleted() && isSyncPending()) {
            openBlockedEvent.postValue(null);

        } else if (item.isWebLink()) {
            // A web link opens when it has no article status or is not in progress; an in-progress
            // article does nothing.
            if (AppUtils.isEmpty(item.getArticleStatus()) || !item.isInProgress()) {
                urlToOpen.setValue(getItemSourceId(item));
                if (item.isTrackable()) {
                    logItemOpen(item.getToken(), "item_open");
                }
            }

        } else {
            if (item instanceof FeedItem
                && ((FeedItem) item).getFolder() != null) {

                FolderMember pair = new FolderMember(
                    ((FeedItem) item).getFolder(), item);
                folderItemOpened.postValue(pair);

            } else if (item instanceof FeedItem) {
                FeedItem feedItem = (FeedItem) item;
                // If findByToken returns null, RxJava 2 reports an error to the observer instead
                // of a value.
                Callable<Object> callable = () -> myStuffDao.findByToken(feedItem.getToken());
                Observable call = new ObservableFromCallable<>(callable).subscribeOn(ioScheduler).observeOn(mainScheduler);

                FeedItemOpenObserver observer = new FeedItemOpenObserver(this, feedItem);

                call.subscribe(observer);
                addClearDisposable(observer);

            } else if (item instanceof SuggestedLink) {
                SuggestedLink suggestion = (SuggestedLink) item;
                Callable callable = () -> suggestionStore.findItem(suggestion.getToken());
                Observable call = new ObservableFromCallable<>(callable).subscribeOn(ioScheduler).observeOn(mainScheduler);

                SuggestionOpenObserver observer = new SuggestionOpenObserver(this);

                call.subscribe(observer);
                addClearDisposable(observer);

            } else {
                if (folder != null) {
                    FolderMember pair = new FolderMember(folder, item);
                    folderItemOpened.postValue(pair);

                }
            }

            // This log runs at once, before any lookup above answers.
            if (item.isTrackable()) {
                logItemOpen(item.getToken(), "item_open");
            }
        }
    }

    /**
     * Web links go through onPrimaryAction and handleItemOpen; every other item goes through
     * openItem.
     */
    public final void onItemTapped() {

        if (isFeedItem) {
            itemActionTracker.logSelect(currentItem);
        }

        if (currentItem.isWebLink()) {
            onPrimaryAction();

        } else {
            openItem(currentItem);
        }
    }

    /**
     * Sends the action event without keeping the subscription; EmptyResultCallback ignores its
     * result and errors.
     */
    @SuppressLint("CheckResult")
    public final void sendItemAction(@NonNull EventRequest req) {
        eventService.postEvent(req, AppUtils.generateRandomOpId()).subscribeOn(ioScheduler).observeOn(mainScheduler)
            .subscribe(new EmptyResultCallback());
    }

    /**
     * The item passed in is not used: the blocked check and the emitted pair both use currentItem.
     */
    @Override
    public final void onItemStarred(@NonNull MyStuffItem item) {
        if (isItemDeleted()) {
            downloadBlocked.postValue(null);
            return;
        }
        if (folder != null) {
            FolderMember pair = new FolderMember(folder, currentItem);
            folderSelected.postValue(pair);
        }
    }

    @Override
    public final void onItemDownloaded(@NonNull MyStuffItem item) {

    }

    /**
     * Chooses the event's source id by item kind: a feed item's folder id, the stored sourceId for
     * suggestions, or folder's token for other items. Read-only feed items and read-only other
     * items send nothing, and other items also send nothing while folder is null.
     */
    public final void onItemSearchOpen(String requestedAction) {

        MyStuffItem item = currentItem;

        if (item instanceof FeedItem) {
            if (item.isReadOnly()) {
                return;
            }
            sendItemAction(buildItemActionRequest(currentItem, ((FeedItem) currentItem).getFolderId(),
                requestedAction));

        } else if (item instanceof SuggestedLink) {
            sendItemAction(buildItemActionRequest(item, sourceId, requestedAction));

        } else if (folder != null) {
            if (item.isReadOnly()) {
                return;
            }
            sendItemAction(buildItemActionRequest(currentItem, folder.getToken(), requestedAction));
        }
    }

    /**
     * Uses the item's URL as the source id for feed items and suggestions, and its token
     * otherwise. Feed items and suggestions are checked first, so read-only ones are still sent.
     */
    public final void openWithAction(MyStuffItem item, String action) {

        if (item instanceof FeedItem) {
            sendItemAction(buildItemActionRequest(item, ((FeedItem) item).getUrl(), action));

        } else if (item instanceof SuggestedLink) {
            sendItemAction(buildItemActionRequest(item, ((SuggestedLink) item).getUrl(), action));

        } else if (item.isReadOnly()) {
            return;

        } else {
            sendItemAction(buildItemActionRequest(item, item.getToken(), action));
        }
    }

    /**
     * Fetches the current item again by folder token and token, and replaces currentItem with the
     * answer.
     */
    public final void refreshItem() {
        loading.setValue(Boolean.TRUE);

        Observable call = itemApi.fetchItem(currentItem.getFolderToken(), currentItem.getToken(), AppUtils.generateRandomOpId(),
            "Refresh item").subscribeOn(ioScheduler).observeOn(mainScheduler);

        ErrorCallback callback = new ErrorCallback() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onNext(@NonNull Object result) {
                MyStuffItem res = (MyStuffItem) result;
                // The fetched copy gets the feed item's trending or suggestion type and its search
                // context, so later checks by item type and buildItemActionRequest's query still
                // see them.
                if (currentItem instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) currentItem;
                    if (feedItem.isTrending()) {
                        res.itemType = ItemType.TRENDING;
                    } else if (feedItem.isSuggestion()) {
                        res.itemType = ItemType.SUGGESTION;
                    } else if (feedItem.isSuggestionTrending()) {
                        res.itemType = ItemType.SUGGESTION_TRENDING;
                    }
                }
                res.setSearchContext(currentItem.getSearchContext());
                currentItem = res;
                loading.setValue(Boolean.FALSE);

                itemStateChanged.setValue(null);
            }

            @Override
            public final void onError(ErrorResponse error) {
                errors.setValue(error);
                loading.setValue(Boolean.FALSE);
            }
        };

        call.subscribe(callback);
        addClearDisposable(callback);
    }

    public final void loadFolderFromTrending(@NonNull FeedItem item) {

        // The trending item carries its folder: it becomes the page's folder and the page redraws.
        Completable source = Completable.fromAction(() -> {
            if (item.getFolder() != null) {
                folder = item.getFolder();
            }
        }).subscribeOn(ioScheduler).observeOn(mainScheduler);
        Completable obs = new CompletableOnErrorComplete(source, Functions.alwaysTrue());

        io.reactivex.functions.Action action = () -> itemStateChanged.setValue(null);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(action);

        obs.subscribe(observer);
        addClearDisposable(observer);
    }

    /**
     * Chooses how the folder image is handled: a less colorful UI, or a folder with its own custom
     * image, updates the image directly. With the image-saving flag on, the page gets the folder
     * first; otherwise the image is updated directly. A null folder does nothing.
     */
    public final void saveFolderImages(Folder2 folder) {
        if (folder != null) {

            if (uiStyle.isLessColorful()) {
                moveItemToFolder(folder);

            } else if (folder.hasCustomImage()) {
                moveItemToFolder(folder);

            } else if (profileRepository.isFeatureEnabled("dsma_saving_folder_images")) {
                folderForImageSave.setValue(folder);

            } else {
                moveItemToFolder(folder);
            }
        }
    }

    /**
     * Logs a removal and builds suggestion feedback; any item that is not a SuggestedLink is
     * ignored.
     */
    @Override
    public final void onItemRenamed(@NonNull MyStuffItem item) {

        if (!(item instanceof SuggestedLink)) {
            return;
        }

        SuggestedLink suggestion = (SuggestedLink) item;
        analyticsTracker.logEventWithAction("detail", "removed");
        SuggestionFeedback feedback;
        if (suggestion.equals(currentItem)) {
            // For the current item, a trending feed item uses its raw category with "trending" and
            // "trending_item"; any other current suggestion uses the stored source strings. A
            // suggestion other than the current item uses its URL with "url" and "url_suggestion".
            if (suggestion instanceof FeedItem && ((FeedItem) suggestion).isTrending()) {
                FeedItem feed = ((FeedItem) suggestion);
                String id = feed.getRawCategory();
                feedback = new SuggestionFeedback(suggestion, id, "trending", "trending_item");
            } else {
                feedback = new SuggestionFeedback(suggestion, sourceId, sourceType, feedbackType);
            }
        } else {
            feedback = new SuggestionFeedback(suggestion, suggestion.getUrl(), "url", "url_suggestion");
        }
        suggestionFeedback.postValue(feedback);
    }

    /**
     * Feed items are written to the local table on ioScheduler without waiting; itemStateChanged
     * fires at once, before the write finishes.
     */
    public final void updateItem(@NonNull MyStuffItem item) {
        if (item instanceof FeedItem) {
            Completable.fromAction(() -> myStuffDao.updateItem(item)).subscribeOn(ioScheduler).subscribe();
        }
        itemStateChanged.setValue(null);
    }

    /**
     * Unlike most handlers, this checks the lock of the item passed in. A locked ROLL requests the
     * roll action; a locked LINK or YOUTUBE_VIDEO goes through the blocked-link outcomes; other
     * locked items emit nothing.
     */
    @Override
    public final void onItemOpened(@NonNull MyStuffItem item) {

        if (item.isLocked()) {
            if (item.getItemType() == ItemType.ROLL) {
                rollActionRequested.postValue(null);

            } else if (item.getItemType() == ItemType.LINK || item.getItemType() == ItemType.YOUTUBE_VIDEO) {
                if (item.isLinkBlocked()) {
                    linkActionBlocked.postValue(null);

                } else if (AppUtils.isNotEmpty(item.getAlternateUrl())) {
                    linkUrlRequested.postValue(item.getAlternateUrl());

                } else if (item.isLinkUnavailable() || item.isLinkRestricted() || item.isLinkExpired()) {
                    genericActionBlocked.postValue(null);
                }
            }

        } else {
            // An unlocked item whose file URL is a YouTube URL opens as a video; any other goes to
            // handleItemOpen without uiAction.
            if (item.getFile() != null && AppUtils.isNotEmpty(item.getFile().getUrl())
                && AppUtils.isYoutubeUrl(item.getFile().getUrl())) {

                String tokenUrl = item.getFile().getUrl();
                youtubeUrlOpened.setValue(tokenUrl);

            } else {
                handleItemOpen(item, false);
            }
        }
    }

    @Override
    public final void onFolderDeleted(@NonNull SuggestedLink item) {
        // Other suggestions also log "save_suggestion" with category "detail" and action
        // "to_folder" straight to the analytics object, unless tracking is disabled.
        if (item instanceof FeedItem) {
            analyticsTracker.logEventWithAction("detail", "save");
        } else {
            AnalyticsTracker tracker = this.analyticsTracker;
            if (!tracker.disabled) {
                Bundle bundle = AnalyticsTracker.categoryActionBundle("detail", "to_folder");
                tracker.analytics.logEvent("save_suggestion", bundle);
            }
        }
        analyticsTracker.logEventWithAction("detail", "save");
        suggestionSaved.setValue(item);
    }

    /**
     * The profile is loaded and its failure ignored. A null currentItem skips the item-type
     * check and the work below.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The profile result only sets user; observeOn and subscribeOn both apply whatever their
        // order.
        Observable call = profileService.observeProfile(
            AppUtils.generateRandomOpId(), "Get Profile").observeOn(mainScheduler).subscribeOn(ioScheduler);

        DisposableObserver profileObserver = new DisposableObserver() {

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(@NonNull Throwable e) {
            }

            @Override
            public final void onNext(@NonNull Object result) {
                CardDetailsViewModel.this.user = (User) result;
            }
        };

        call.subscribe(profileObserver);
        addClearDisposable(profileObserver);

        // Shown for suggestion, trending, suggestion-trending and authored-roll items.
        if (currentItem != null && (currentItem.getItemType() == ItemType.SUGGESTION
            || currentItem.getItemType() == ItemType.TRENDING
            || currentItem.getItemType() == ItemType.SUGGESTION_TRENDING
            || currentItem.getItemType() == ItemType.AUTHORED_ROLL)) {
            suggestionHint.setValue(null);
        }

        if (currentItem != null) {
            // The save hint needs a saveable item, a known folder that is not a system folder, and
            // an item that is not blocked.
            if (currentItem.canBeSaved() && folder != null && !folder.isSystemFolder() && !isItemDeleted()) {
                if (!titleShown) {
                    String t = currentItem.getToken();
                    if (currentItem.getItemType() == ItemType.SUGGESTION
                        || currentItem.getItemType() == ItemType.TRENDING
                        || currentItem.getItemType() == ItemType.SUGGESTION_TRENDING) {

                        SuggestedLink suggested = (SuggestedLink) currentItem;
                        t = suggested.getUrl();
                    }
                    linkTitle.setValue(t);
                    titleShown = true;
                }
                showSaveHint.setValue(Boolean.TRUE);

            } else {
                showSaveHint.setValue(Boolean.FALSE);
            }

            // A local row whose offline status is not "remove_from_offline" makes the item
            // available offline. If findByToken returns null, RxJava 2 calls the empty onError, so
            // availableOffline keeps its value.
            Callable<Object> callable = new Callable<Object>() {

                @Override
                public Object call() throws Exception {
                    return myStuffDao.findByToken(currentItem.getToken());
                }
            };


            Observable s = new ObservableFromCallable<>(callable)

                .subscribeOn(ioScheduler).observeOn(mainScheduler);

            DisposableObserver o = new DisposableObserver() {

                @Override
                public final void onComplete() {
                }

                @Override
                public final void onError(Throwable e) {

                }

                @Override
                public final void onNext(Object result) {
                    MyStuffItem item = (MyStuffItem) result;
                    CardDetailsViewModel.this.availableOffline =
                        item != null && !"remove_from_offline".equals(item.getOfflineStatus());
                }
            };

            s.subscribe(o);
            addClearDisposable(o);
        }
    }

    @Override
    public final void onItemSelected(@NonNull MyStuffItem item) {
        // Passed on unchanged to the page.
        itemOpened.setValue(item);
    }

    @Override
    public final void onItemRestored(@NonNull MyStuffItem item) {

        // Checks currentItem, not the item passed in.
        if (isItemDeleted()) {
            lockedActionBlocked.postValue(null);
        } else {
            itemRestored.setValue(item);
        }

    }

    @Override
    public final void onExternalLink(@NonNull String url) {
        externalLink.setValue(url);
    }

    @Override
    public final void onItemShared(@NonNull MyStuffItem item) {
        // Opens with uiAction false, so the action event is built from this item.
        handleItemOpen(item, false);
    }


    // ---- taps of the details card (list_item_details); item is the item the card shows

    public final void onItemTapped(@NonNull MyStuffItem item) {
        // These card handlers ignore the item passed in and act on currentItem.
        onItemTapped();
    }

    public final void onItemFrameClick(@NonNull MyStuffItem item) {
        onItemTapped();
    }

    public final void onPrimaryAction(@NonNull MyStuffItem item) {
        onPrimaryAction();
    }

    public final void onSaveAction(@NonNull MyStuffItem item) {
        onSaveAction();
    }

    public final void onSaveSuggestion(@NonNull MyStuffItem item) {
        onSaveSuggestion();
    }

    public final void onShareAction(@NonNull MyStuffItem item) {
        onShareAction();
    }

    public final void onAddToReviewLater(@NonNull MyStuffItem item) {
        onAddToReviewLater();
    }

    /** Adds a heart, or takes back the reaction the user already gave. */
    public final void onReactTapped(@NonNull MyStuffItem item) {
        // onItemDeleted still checks the blocked state of currentItem but toggles the reaction of
        // this item.
        onItemDeleted(item);
    }

    public final void openAttachment(@NonNull MyStuffItem item) {
        // Routed through onItemOpened, which uses the item passed in.
        onItemOpened(item);
    }

    /** Opens the comments of the item (the comments screen reads the item and its folder). */
    public final void openComments(@NonNull MyStuffItem item) {
        // onItemStarred pairs folder with currentItem and emits nothing while folder is null.
        onItemStarred(item);
    }

    public final void onSubtitleClick(@NonNull MyStuffItem item) {
        // Same path as openAttachment.
        onItemOpened(item);
    }

    public final void showReactionSummary(@NonNull MyStuffItem item) {
        // Passes the item straight to the page.
        reactionSummaryRequested.setValue(item);
    }
}
