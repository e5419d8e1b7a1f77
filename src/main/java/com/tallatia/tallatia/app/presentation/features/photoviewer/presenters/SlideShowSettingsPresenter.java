/*
 * Loads the user's slideshow settings, renders them into the view, lets view callbacks edit the
 * held ViewSettings in place, and submits them back. onProfileReceived sends a load request on an
 * IO thread and observes on the main thread through SlideShowSettingsObserver. showCommentsFor
 * stores a settings object and renders it. refreshComments copies four fields into a map and
 * submits it through SlideShowSaveObserver. The setters dereference settings, so showCommentsFor
 * must run first or they throw NullPointerException.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.presenters;

import androidx.annotation.NonNull;

import app.models.User;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import app.photoviewer.observers.SlideShowSaveObserver;
import app.photoviewer.observers.SlideShowSettingsObserver;

import app.callbacks3.SettingsStore;

import io.reactivex.schedulers.Schedulers;

import mediaviewer.PhotoCommentsPresenter;
import mediaviewer.PhotoCommentsView;

import app.folder.model.ViewSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class SlideShowSettingsPresenter extends BasePresenter<PhotoCommentsView> implements PhotoCommentsPresenter {

    public SettingsStore repository;

    public ViewSettings settings;
    /**
     * Stored by showCommentsFor; when true, renderSettings also clears the view's input.
     */
    public boolean refreshRequested;

    @Override
    public void showEmptyComments() {
        // This setter and the others below change only the in-memory settings; nothing is
        // submitted until refreshComments runs.
        settings.locked = false;
    }

    @Override
    public void refreshComments() {
        SlideShowSaveObserver observer = new SlideShowSaveObserver(this);

        // Only four fields go into the submitted map. The transition-effect entry comes from
        // getSortKey(), not from a raw field.
        HashMap<String,Object> options = new HashMap<>();
        options.put("iv_show_title", settings.selectable);
        options.put("iv_transition_time", settings.columnCount);
        options.put("iv_include_subfolders", settings.locked);
        options.put("iv_transition_effect", settings.getSortKey());

        // Each submission gets a freshly generated name from AppUtils.
        String name = AppUtils.generateUniqueFileName();
        repository.submitChanges(name, options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addViewDisposable(observer);
    }

    @Override
    public void onProfileReceived(@NonNull User user) {
        super.onProfileReceived(user);

        // Every profile delivery starts a new load request with its own generated id.
        SlideShowSettingsObserver observer = new SlideShowSettingsObserver(this);
        String requestId = AppUtils.generateUniqueFileName();
        repository.sendRequest(requestId, "Get User Preferences")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addViewDisposable(observer);
    }

    @Override
    public void showCommentsFor(@NonNull ViewSettings settings, boolean isRefreshing) {
        this.settings = settings;
        refreshRequested = isRefreshing;
        renderSettings();
    }

    public void renderSettings() {
        if (settings.selectable) {
            view.showKeyboard();
        } else {
            view.hideComments();
        }

        view.setCount(settings.columnCount);
        // The position is zero-based: a columnCount of 3 selects index 2.
        view.setPosition(settings.columnCount - 1);

        view.showCommentText(settings.sortMode);
        view.setHint(settings.filterText);

        // The locked flag alone picks between the loaded and retry states.
        if (settings.locked) {
            view.onCommentsLoaded();
        } else {
            view.onRetryComments();
        }

        if (refreshRequested) {
            view.clearInput();
        }
    }

    @Override
    public boolean hasComments() {
        // Depends only on the profile's premium subscription, not on the held settings.
        return profile.hasPremiumSubscription();
    }

    @Override
    public void showCommentInput() {
        settings.selectable = true;
    }

    @Override
    public void hideCommentInput() {
        settings.locked = true;
    }

    @Override
    public void setCommentCount(int count) {
        // Undoes the offset used in renderSettings: an incoming index of 2 stores and shows a
        // count of 3.
        settings.columnCount = count + 1;
        count = settings.columnCount;
        view.setCount(count);
    }

    @Override
    public void showComment(@NonNull String query) {
        settings.sortMode = query;
    }

    @Override
    public void setCommentText(String text) {
        settings.filterText = text;
    }

    @Override
    public String getComment() {
        return settings.filterText;
    }

    @Override
    public void hideLoadingComments() {
        settings.selectable = false;
    }

    @Override
    public boolean isCommentEnabled() {
        // Returns the pinned flag, which this presenter never sets or includes in the submitted
        // map.
        return settings.pinned;
    }

}
