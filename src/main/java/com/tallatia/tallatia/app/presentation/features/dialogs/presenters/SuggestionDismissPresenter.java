/*
 * Presenter that submits a suggestion dismissal: the setters store the item, its feed URL, title,
 * summary and folder API, and onSettingsLoaded reads five option flags from the view. Those flags
 * choose the event name posted through EventService and decide which extra requests join the list:
 * a site block from the link's host, item type and trending category removals, and a folder flag.
 * All requests run merged with errors delayed, and SuggestionDismissRunnable runs once the merged
 * stream ends, however it ends. onResume chooses which options the view shows from the feed item's
 * kind.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.presenters;

import app.fensatix.MultiAdapter;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;


import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.Result;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.closeaccount.contract.MyProfileSettingsPresenter;
import app.closeaccount.contract.MyProfileSettingsView;

import app.customfield.FieldDataType;


import app.event.EventService;

import app.data.folder.ActionCallback;
import app.data.folder.ItemApi;
import app.errors.CallbackDispatcher;
import app.callbacks3.CallbackAdapter;
import app.callbacks3.UserRepositoryImpl;
import contracts.SuggestionDismissPresenterContract;

import io.reactivex.internal.functions.Functions;

import app.invitation.ui.MultiActionHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.Maybe;

import io.reactivex.observers.DisposableMaybeObserver;

import org.json.JSONArray;

import io.reactivex.Observable;

import app.background.tasks.SuggestionDismissRunnable;

import util.AppUtils;
import util.ItemType;

public class SuggestionDismissPresenter extends BasePresenter<MyProfileSettingsView> implements SuggestionDismissPresenterContract {

    public final EventService repository;

    /**
     * The three strings start empty and are posted as they are if their setters never run.
     */
    public String feedUrl = "";
    public String title = "";
    public String summary = "";
    public MyStuffItem item;
    public ItemApi folderApi;
    /** Reads and saves the user's preferences (blocked sites, item types, trending categories). */
    public UserRepositoryImpl preferencesApi;

    public final HashSet<String> dismissedKeys = new HashSet<>();

    /**
     * Set through setSettingEnabled; when true, onResume only hides the progress and skips
     * configuring options.
     */
    public boolean hasShownOptions;
    /**
     * Set true only when the merged requests emit at least one value.
     */
    public boolean updated;

    public SuggestionDismissPresenter(EventService repository) {
        this.repository = repository;
    }

    @Override
    public final void onSettingsLoaded() {
        view.showLoading();

        // From their uses below: marked adds the site block, redFlagged picks "redflag" over
        // "do_not_show", settingsUpdated removes a trending category, isEditEnabled flags the
        // folder, and isValid removes the item type.
        boolean marked = view.isSettingsEditable();
        boolean redFlagged = view.isSettingsSaving();
        boolean settingsUpdated = view.isProfileVisible();
        boolean isEditEnabled = view.isSettingEnabled();
        boolean isValid = view.isSettingsValid();

        ArrayList apiCalls = new ArrayList<>();

        // event name sent for the chosen dismiss options
        String eventType = "do_not_show";

        if (item instanceof FeedItem) {
            FeedItem dismissedFeedItem = ((FeedItem) item);
            // Trending and suggestion items name a category block when trending and a folder block
            // otherwise; a trending item with marked true, redFlagged false and settingsUpdated
            // true posts "do_not_show_with_block_site_and_block_category".
            if (dismissedFeedItem.isTrending() || dismissedFeedItem.isSuggestion() || dismissedFeedItem.isSuggestionTrending()) {

                if (settingsUpdated || isEditEnabled) {
                    if (marked) {
                        if (redFlagged) {
                            if (dismissedFeedItem.isTrending()) {
                                eventType = "redflag_with_block_site_and_block_category";
                            } else {
                                eventType = "redflag_with_block_site_and_block_folder";
                            }
                        } else {
                            if (dismissedFeedItem.isTrending()) {
                                eventType = "do_not_show_with_block_site_and_block_category";
                            } else {
                                eventType = "do_not_show_with_block_site_and_block_folder";
                            }
                        }
                    } else {
                        if (redFlagged) {
                            if (dismissedFeedItem.isTrending()) {
                                eventType = "redflag_with_block_category";
                            } else {
                                eventType = "redflag_with_block_folder";
                            }
                        } else {
                            if (dismissedFeedItem.isTrending()) {
                                eventType = "do_not_show_with_block_category";
                            } else {
                                eventType = "do_not_show_with_block_folder";
                            }
                        }
                    }

                } else {
                    // With neither category nor folder option set, only the site and redflag flags
                    // shape the name, and with both false the default stays.
                    if (marked) {
                        if (redFlagged) {
                            eventType = "redflag_with_block_site";
                        } else {
                            eventType = "do_not_show_with_block_site";
                        }
                    } else {

                        if (redFlagged) {
                            eventType = "redflag";
                        }
                    }
                }

            } else {
                // Other feed items ignore marked and redFlagged for the name: isValid adds the
                // item type, isEditEnabled the folder, and a link item the site, so isValid alone
                // on a link gives "feed_removal_with_block_item_type_and_block_site".
                if (isValid && isEditEnabled) {
                    if (dismissedFeedItem.isLinkItem()) {
                        eventType = "feed_removal_with_block_item_type_and_block_folder_and_block_site";
                    } else {
                        eventType = "feed_removal_with_block_item_type_and_block_folder";
                    }
                } else if (isEditEnabled) {
                    if (dismissedFeedItem.isLinkItem()) {
                        eventType = "feed_removal_with_block_folder_and_block_site";
                    } else {
                        eventType = "feed_removal_with_block_folder";
                    }
                } else if (isValid) {
                    if (dismissedFeedItem.isLinkItem()) {
                        eventType = "feed_removal_with_block_item_type_and_block_site";
                    } else {
                        eventType = "feed_removal_with_block_item_type";
                    }
                } else {
                    if (dismissedFeedItem.isLinkItem()) {
                        eventType = "feed_removal_with_block_site";
                    } else {
                        eventType = "feed_removal";
                    }
                }
            }
        } else {
            // Non-feed items use only the site and redflag flags.
            if (marked) {
                if (redFlagged) {
                    eventType = "redflag_with_block_site";
                } else {
                    eventType = "do_not_show_with_block_site";
                }

            } else {
                if (redFlagged) {
                    eventType = "redflag";
                }
            }
        }

        String itemToken = "";

        // Only feed items send their token a second time; other items send an empty string there.
        if (item instanceof FeedItem) {
            itemToken = item.getToken();
        }

        // item must be set through showProfile before this runs, since its token is read
        // unconditionally.
        Observable singleObservable = repository
                .postEventFlow(feedUrl,
                                title,
                                summary,
                                eventType,
                                item.getToken(),
                                itemToken,
                                AppUtils.generateUniqueFileName());

        CallbackAdapter action = new CallbackAdapter(4, this);

        // doOnError only adds a side effect; the error still reaches the merge, where delayed
        // errors let the other requests finish.
        apiCalls.add(singleObservable.doOnError(action)
                .subscribeOn(subscribeScheduler));

        if(marked){
            try {
                // Assumes the item is a SuggestedLink when marked is true; the host of its URL is
                // the domain passed to ActionCallback, which is applied to the fetched
                // preferences.
                URL mediaURL = new URL(((SuggestedLink) item).getUrl());
                String domain = mediaURL.getHost();
                String clientId = AppUtils.generateUniqueFileName();
                ActionCallback settingsCallback = new ActionCallback(this, 4, domain);
                Observable preferencesCall = preferencesApi.getUserPrefs(clientId, "Update Preferences")
                        .flatMap(settingsCallback, false);
                CallbackAdapter
                        sonarCallback = new CallbackAdapter(4, this);
                apiCalls.add(preferencesCall.doOnError(sonarCallback)
                        .subscribeOn(subscribeScheduler));
            } catch (MalformedURLException e) {
                // A malformed URL shows an error but adds an already successful Result, so the
                // merge still has a value to emit.
                e.printStackTrace();
                view.showError(new ErrorResponse());
                apiCalls.add(Observable.just(new Result(true)));
            }
        }

        boolean preferencesChanged;

        if(isValid){
            ItemType type = this.item.getItemType();

            // YOUTUBE_VIDEO is mapped to VIDEO, and the lowercased toString of the type is the
            // value removed from the setting.
            String value = (type == ItemType.YOUTUBE_VIDEO ? ItemType.VIDEO : type).toString().toLowerCase();

            PreferenceItem item = AppUtils.findSettingByKey("bubbling_up_item_types", view.getUser().getGroups());

            String groupName = "Update Preferences";

            ArrayList<String> updatedValues;

            // The current value arrives either as a Gson LinkedTreeMap holding a "values" list or
            // as the list itself.
            if(item.getCurrentValue() instanceof com.google.gson.internal.LinkedTreeMap){
                updatedValues =
                        (ArrayList<String>) ((com.google.gson.internal.LinkedTreeMap) item.getCurrentValue()).get("values");
            }else{
                updatedValues = (ArrayList<String>) item.getCurrentValue();
            }

            // The list is cast, not copied, so removing the type also changes the preference held
            // by view.getUser(); the remaining values are what gets posted.
            if (updatedValues.contains(value)) {
                updatedValues.remove(value);
            }

            JSONArray values = new JSONArray();

            // Only a MULTI_SELECT_ENUM setting copies its values; any other data type posts an
            // empty JSONArray.
            if(item.getDataType().equals(FieldDataType.MULTI_SELECT_ENUM.toString())){
                for (String multiValue: updatedValues){
                    values.put(multiValue);
                }
            }

            String clientId = AppUtils.generateUniqueFileName();

            Observable dataSingle = preferencesApi
            .postFormData(clientId, groupName,
                    item.getKey(),
                    values);

            MultiActionHandler saveDataCallback = new MultiActionHandler(2, this);

            apiCalls.add(dataSingle.doOnError(saveDataCallback)
                    .subscribeOn(subscribeScheduler));
            // preferencesChanged is handed to SuggestionDismissRunnable and becomes true if any of
            // the item type, folder or trending requests is added.
            preferencesChanged = true;
        } else {
            preferencesChanged = false;
        }

        if(isEditEnabled){
            MultiAdapter callback = new MultiAdapter(1);

            // The folder flag is set to true, and the response is passed through flatMap with
            // MultiAdapter.
            apiCalls.add(folderApi
                    .updateItemFlag(item.getFolderToken(), true, AppUtils.generateUniqueFileName())
                    .subscribeOn(subscribeScheduler)
                    .flatMap(callback, false));
            preferencesChanged = true;
        }

        if(settingsUpdated){

            PreferenceItem item = AppUtils.findSettingByKey("trending_categories", view.getUser().getGroups());
            JSONArray values = new JSONArray();

            if(item.getDataType().equals(FieldDataType.MULTI_SELECT_ENUM.toString())){

                ArrayList<String> updatedValues;

                if(item.getCurrentValue() instanceof com.google.gson.internal.LinkedTreeMap){
                    updatedValues =
                            (ArrayList<String>) ((com.google.gson.internal.LinkedTreeMap) item.getCurrentValue()).get("values");
                }else{
                    updatedValues = (ArrayList<String>) item.getCurrentValue();
                }

                // The item is cast to FeedItem here, so settingsUpdated must only be true for feed
                // items; its preference key is removed from the trending categories before the
                // rest are posted.
                if (updatedValues.contains(((FeedItem) this.item).getPreferenceKey())) {
                    updatedValues.remove(((FeedItem) this.item).getPreferenceKey());
                }

                for (String value: updatedValues){
                    values.put(value);
                }
            }

            String clientId = AppUtils.generateUniqueFileName();

            Observable preferenceCall = preferencesApi
            .postFormData(clientId, "Update Preferences", item.getKey(), values);
            CallbackDispatcher dispatcher = new CallbackDispatcher(4, this);

            apiCalls.add(preferenceCall.doOnError(dispatcher)
                    .subscribeOn(subscribeScheduler));
            preferencesChanged = true;
        }

        // Errors and empty completion are ignored here; the runnable in doFinally still runs in
        // every case.
        DisposableMaybeObserver callback = new DisposableMaybeObserver() {
            @Override
            public final void onComplete() { /* Do Nothing */ }

            @Override
            public final void onError(@NonNull Throwable throwable) { /* do nothing */ }

            @Override
            public final void onSuccess(@NonNull Object result) {
                SuggestionDismissPresenter.this.updated = true;
            }
        };

        // run all requests together, then let the runnable finish the dismiss
        Maybe merged = Observable.fromIterable(apiCalls)
                .flatMap(Functions.identity(), true).lastElement()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);

        // The runnable receives whether the site was marked and whether any preference changed.
        SuggestionDismissRunnable onSuccess = new SuggestionDismissRunnable(this, marked, preferencesChanged);

        // flatMap with delayErrors subscribes to every request and defers errors to the end;
        // lastElement keeps only the last value from any request, and doFinally runs after
        // success, error, empty completion or disposal.
        merged.doFinally(onSuccess::run).subscribe(callback);
        addViewDisposable(callback);
    }

    @Override
    public final void onSettingsRetry() {
        view.dismiss();
    }

    /**
     * Each of these setters only stores a value read later by onSettingsLoaded or onResume: this
     * one the summary, the others the item, feed URL, folder API, options flag and title.
     */
    @Override
    public final void showSettingName(String name) {
        summary = name;
    }

    @Override
    public final void showProfile(MyStuffItem profile) {
        item = profile;
    }

    @Override
    public final void showSettingError(String url) {
        feedUrl = url;
    }

    @Override
    public final void showProfileImage(ItemApi api) {
        folderApi = api;
    }

    @Override
    public final void setSettingEnabled(boolean isEnabled) {
        hasShownOptions = isEnabled;
    }

    @Override
    public final void showSettingValue(String settingTitle) {
        title = settingTitle;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Non-feed items, and feed items whose options were already shown, get no option setup.
        if(!(item instanceof FeedItem) || hasShownOptions){
            view.hideSettingsProgress();
            return;
        }

        view.onSettingsCancelled();

        // Trending items show their category, suggestions their folder name passed through
        // AppUtils.truncate with 30, and suggestion-trending items nothing more; only the
        // remaining feed items get progress, hint and the item type list.
        if(((FeedItem) item).isTrending()){
            view.showSettingIcon(((FeedItem) item).getCategory());
        }else if(((FeedItem) item).isSuggestion()){
            String desc = ((FeedItem) item).getFolder().getName();
            view.showSettingTitle(AppUtils.truncate(30, desc));
        }else if(!((FeedItem) item).isSuggestionTrending()){

            view.showSettingsProgress();

            // Link items that are not rolls skip onSettingsSaved.
            boolean isFeedUpdate = item.isLinkItem() && !item.isRoll();

            if(!isFeedUpdate){
                view.onSettingsSaved();
            }

            String desc = ((FeedItem) item).getFolder().getName();

            view.showSettingHint(AppUtils.truncate(30, desc));

            PreferencesResponse user = view.getUser();
            // A missing user, group list or setting stops here, after the hint is already shown.
            if(user == null){
                return;
            }

            List<PreferenceGroup> groups = user.getGroups();
            if(groups == null){
                return;
            }

            PreferenceItem items = AppUtils.findSettingByKey("bubbling_up_item_types", groups);

            if(items == null || items.getEnumeratedValues() == null){
                return;
            }

            // Substring match on the lowercased item type string; only the first enumerated value
            // whose key it contains is shown.
            for(EnumeratedValuesItem typeItem: items.getEnumeratedValues()){
                if(item.getItemType().toString().toLowerCase().contains(typeItem.getKey())){
                    view.showSettingsList(typeItem);
                    break;
                }
            }
        }
    }
}
