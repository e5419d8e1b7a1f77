/*
 * Drives the notifications screen. It loads a notification list from the repository for one of
 * four filter tabs and keeps it in the notifications field, which the rows are bound from. It also
 * handles row taps, selection mode, bulk mark-read and deletes. Each network call is an Observable
 * subscribed on subscribeScheduler and observed on observeScheduler. A successful load is followed
 * by a sync call, and completion of the load restarts a once-a-minute poll through
 * pollNotifications after disposing the previous poll observer. filterType and selectionMode are
 * shared state read by the loading, binding and empty-state methods, so they must be set before
 * those run.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.presenters;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;
import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;
import app.callbacks5.NoteActionCallback;
import callout.CallOutRepository;
import callout2.BlockedSitesListView;
import callout2.BlockedSitesView;
import menutab.CallOutHelperHolder;
import api.errors.ErrorResponse;
import app.event.EventService;
import app.zentavo.ZentaVoRepo;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import app.notifications.list.EmptyNotificationsObserver;
import app.notifications.list.NotificationActionObserver;
import app.notifications.list.NotificationsListObserver;
import app.notifications.list.NotificationsRefreshObserver;
import app.notifications.list.NotificationsSyncObserver;
import notifications.Notification2;
import notifications.NotificationList;
import observers.ErrorCallbackAdapter;
import notifications.NotificationRepository;
import app.models.User;
import util.AppUtils;
import androidx.core.content.ContextCompat;
import com.google.android.material.color.MaterialColors;

public class NotificationsScreenPresenter extends BasePresenter<BlockedSitesListView> implements BlockedSitesView {
    @NonNull
    public final NotificationRepository notificationApi;
    @NonNull
    public final ZentaVoRepo invitationApi;
    @NonNull
    public final EventService trackingApi;

    @NonNull
    public final ItemList notificationStore;
    @NonNull
    public final CallOutRepository callOutApi;
    @NonNull
    public final CallOutHelperHolder userSession;
    @NonNull
    public final AnalyticsTracker eventTracker;
    @NonNull
    public final AppsFlyerTracker tracker;
    @NonNull
    public final FacebookTracker analyticsTracker;
    /**
     * Backing list for the rows: onEntrySelected reads it by index, single deletes remove from it
     * by position, and every load clears and refills this same list object.
     */
    @NonNull
    public List<Notification2> notifications;
    /**
     * Tokens of selected notifications. A notification counts as selected only when all of its
     * tokens are in here. The bulk actions use this list directly rather than a copy.
     */
    @NonNull
    public final ArrayList<String> selectedIds;
    /**
     * True while the list is in multi-select mode; only hideProgress toggles it.
     */
    public boolean selectionMode;
    /**
     * Active tab: 0 all, 1 invitation, 2 comment, 3 user_mention. For any other value,
     * loadNotifications and pollNotifications request type "".
     */
    public int filterType;

    /**
     * Subscriber of the current minute poll, kept so that the next completed load can dispose it
     * and drop it from resumeDisposables before starting a new one.
     */
    public NotificationsListObserver listObserver;

    /**
     * Set through showTitle and may be null, so the task and roll taps check it before use.
     */
    public NoteActionCallback noteActionCallback;

    /**
     * Set when onResume ran while the screen was not visible, so that showError can replay the
     * resume once the screen becomes visible.
     */
    public boolean resumePending;

    /**
     * showError sets this and finishScreen clears it; onResume only loads while it is true.
     */
    public boolean visible;

    public NotificationsScreenPresenter(@NonNull NotificationRepository notificationApi, @NonNull ZentaVoRepo invitationApi, @NonNull EventService eventApi, @NonNull ItemList notificationStore,
                                        @NonNull CallOutRepository callOutApi, @NonNull CallOutHelperHolder userSession, @NonNull AnalyticsTracker eventTracker, @NonNull FacebookTracker analyticsTracker,
                                        @NonNull AppsFlyerTracker tracker) {
        // Starts with an empty list, no selection, selection mode off and tab 0.
        this.notifications = new ArrayList<>();
        this.selectedIds = new ArrayList<>();
        this.notificationApi = notificationApi;
        this.invitationApi = invitationApi;
        this.trackingApi = eventApi;
        this.selectionMode = false;
        this.filterType = 0;
        this.notificationStore = notificationStore;
        this.callOutApi = callOutApi;
        this.userSession = userSession;
        this.eventTracker = eventTracker;
        this.analyticsTracker = analyticsTracker;
        this.tracker = tracker;
    }

    @Override
    public final void onProfileReceived(@NonNull User user) {
        super.onProfileReceived(user);

        // Nothing to do
    }

    /**
     * For the current tab, the three other tab indexes go to showIndex in selection mode and to
     * removeAt otherwise. For example, filterType 2 with selection off calls removeAt for 0, 1 and
     * 3. A filterType outside 0 to 3 does nothing.
     */
    @Override
    public final void showLoading() {
        if (filterType == 0) {
            if (selectionMode) {
                view.showIndex(1);
                view.showIndex(2);
                view.showIndex(3);
            } else {
                view.removeAt(1);
                view.removeAt(2);
                view.removeAt(3);
            }
        } else if (filterType == 1) {
            if (selectionMode) {
                view.showIndex(0);
                view.showIndex(2);
                view.showIndex(3);
            } else {
                view.removeAt(0);
                view.removeAt(2);
                view.removeAt(3);
            }
        } else if (filterType == 2) {
            if (selectionMode) {
                view.showIndex(0);
                view.showIndex(1);
                view.showIndex(3);
            } else {
                view.removeAt(0);
                view.removeAt(1);
                view.removeAt(3);
            }
        } else if (filterType == 3) {
            if (selectionMode) {
                view.showIndex(0);
                view.showIndex(1);
                view.showIndex(2);
            } else {
                view.removeAt(0);
                view.removeAt(1);
                view.removeAt(2);
            }
        }
    }

    /**
     * Only stores the callback for later taps; nothing is shown here.
     */
    @Override
    public final void showTitle(NoteActionCallback noteActionCallback) {
        this.noteActionCallback = noteActionCallback;
    }

    /**
     * Outside selection mode, this is true when any notifications are loaded. In selection mode it
     * first refreshes the selection UI and is true only when something is selected.
     */
    @Override
    public final boolean isActive() {
        if (!selectionMode) {
            return AppUtils.isNotEmpty(notifications);
        } else {
            updateSelectionUi();

            return selectedIds.size() > 0;
        }
    }

    /**
     * Marks as read either the selected notifications or, if none are selected, every loaded one.
     * Position -1 marks this as a bulk change.
     */
    @Override
    public final void showEmptyState() {
        // This aliases selectedIds, so filling it with every token below also leaves those tokens
        // in selectedIds.
        final ArrayList<String> tokens = selectedIds;
        if (tokens.isEmpty()) {
            // With nothing selected, every notification is included
            for (Notification2 entry : notifications) {
                tokens.addAll(entry.getAllTokens());
            }
        }

        markItemsRead(-1, tokens);
    }

    @Override
    public final void showDialog() {
        // Clears the call-out item store; onResume calls this after removing a push_notification
        // call out.
        notificationStore.clearItems();
    }

    /**
     * Uses the same token choice as showEmptyState but deletes. Position -1 makes the success path
     * reload the list instead of removing one row.
     */
    @Override
    public final void clearInput() {
        final ArrayList<String> tokens = selectedIds;
        if (tokens.isEmpty()) {
            // With nothing selected, every notification is included
            for (Notification2 entry : notifications) {
                tokens.addAll(entry.getAllTokens());
            }
        }

        deleteNotifications(tokens, -1);
    }

    @Override
    public final void dismissDialog() {
        // Reloads with the refresh reason rather than the retrieve reason used on resume.
        loadNotifications("Notifications Refresh");
    }

    @Override
    public final void showItem(@NonNull Notification2 item, int position) {
        // All tokens of this one notification are copied into a new list so selectedIds is
        // untouched. The position lets success remove just that row.
        final ArrayList<String> items = new ArrayList<>(item.getAllTokens());

        deleteNotifications(items, position);
    }

    @Override
    public final void updateItem(@NonNull Notification2 item, int position) {
        markItemRead(item, position);
    }

    @Override
    public final void showConfirm() {
        // Tells the call-out repository that the push_notification call out was shown; the result
        // is ignored.
        MarkCallOutShownObserver observer = new MarkCallOutShownObserver();

        Observable call = callOutApi.updateCallOut("push_notification", null, AppUtils.generateUniqueFileName(), "Mark Call Out As Shown");

        call.subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(observer);

        addViewDisposable(observer);
    }

    /**
     * Deletes by token list. A position of 0 or more means a single row; a negative position means
     * a bulk delete.
     */
    public final void deleteNotifications(@NonNull ArrayList<String> tokens, int position) {
        ErrorCallbackAdapter observer = new ErrorCallbackAdapter() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(@NonNull Object result) {
                // The single-row path removes by index, so the list must not have changed since
                // the tap. For example, position 3 removes the fourth row, then the view and the
                // empty state are refreshed.
                if (position >= 0) {
                    // Remove from list
                    notifications.remove(position);
                    view.refreshList();
                    updateEmptyState();
                } else {
                    // Bulk path: hideProgress toggles selection mode, so a bulk delete started in
                    // selection mode ends it and clears selectedIds before the list is reloaded.
                    hideProgress();

                    loadNotifications("Notifications Refresh");
                }
            }

            @Override
            public void onError(@NonNull ErrorResponse error) {
                view.showError(error);
            }
        };

        // Each request gets a fresh value from AppUtils.generateUniqueFileName as its first
        // argument.
        Observable call = notificationApi.deleteNotifications(AppUtils.generateUniqueFileName(), tokens);

        call.subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(observer);

        addViewDisposable(observer);
    }

    /**
     * Sends a mark-read request for the tokens; NotificationsRefreshObserver receives the
     * presenter and position to act on the result. This observer is not passed to
     * addViewDisposable.
     */
    @SuppressLint("CheckResult")
    public final void markItemsRead(int position, @NonNull ArrayList<String> tokens) {
        NotificationsRefreshObserver observer = new NotificationsRefreshObserver(this, position);

        Observable call = notificationApi.markAsRead(AppUtils.generateUniqueFileName(), tokens);

        call.subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(observer);
    }

    public final void markItemRead(@NonNull Notification2 item, int position) {
        // Already-read notifications are skipped, so no request is sent for them. Otherwise every
        // token of that one item is sent with its position.
        if (item.isRead()) {
            return;
        }

        final ArrayList<String> tokens = new ArrayList<>(item.getAllTokens());

        markItemsRead(position, tokens);
    }

    /**
     * Binds the row at index to the holder, which must be a NotificationViewHolder, and tags the
     * item view with the notification.
     */
    @Override
    public final void onEntrySelected(BlockedSitesListView.ListItemHolder holder, int index) {
        Notification2 notification = notifications.get(index);

        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;

        viewHolder.itemView.setTag(notification);

        // actionImage is hidden first and set again by the selection block further down.
        viewHolder.binding.actionImage.setVisibility(View.GONE);

        final String title = notification.getTitle();
        // The title is rendered as HTML into dateText.
        viewHolder.binding.dateText.setText(Html.fromHtml(title));

        // Aggregated rows show a badge count in subtitleText and the newest creation time. The
        // aggcm and aggrn events get a tinted icon instead of an avatar.
        if (notification.isAggregated()) {
            if (notification.getEvent().equalsIgnoreCase("aggcm")) {
                viewHolder.setListMargins(3f);
                viewHolder.binding.iconImage.setVisibility(View.VISIBLE);
                viewHolder.binding.avatarImage.setVisibility(View.INVISIBLE);
                AppUtils.setImageWithTint(viewHolder.binding.iconImage, R.drawable.comment_fill_medium, ContextCompat.getColor(viewHolder.binding.iconImage.getContext(), R.color.dark_grey));
            } else if (notification.getEvent().equalsIgnoreCase("aggrn")) {
                viewHolder.setListMargins(3f);
                viewHolder.binding.iconImage.setVisibility(View.VISIBLE);
                viewHolder.binding.avatarImage.setVisibility(View.INVISIBLE);
                AppUtils.setImageWithTint(viewHolder.binding.iconImage, R.drawable.heart_fill_standard, ContextCompat.getColor(viewHolder.binding.iconImage.getContext(), R.color.dark_grey));
            } else {
                // For other aggregated events the notification's own avatar is preferred, falling
                // back to the first actor's. getActors must then have at least one entry.
                if (AppUtils.isNotBlank(notification.getAvatarThumbUrl())) {
                    viewHolder.showEmptyState(notification.getAvatarThumbUrl());
                } else {
                    viewHolder.showEmptyState(notification.getActors().get(0).getAvatarThumbUrl());
                }
            }
            viewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
            viewHolder.binding.subtitleText.setText(String.valueOf(notification.getBadgeCount()));
            String timestamp = notification.getNewestCreatedAt();
            viewHolder.binding.timerText.setTextAndTimer(timestamp);
        } else {
            viewHolder.binding.subtitleText.setVisibility(View.GONE);
            viewHolder.showEmptyState(notification.getAvatarThumbUrl());
            String timestamp = notification.getCreatedAt();
            viewHolder.binding.timerText.setTextAndTimer(timestamp);
        }

        // The destination type decides the status and title texts. invitation shows the View
        // label, and tallatia_admin shows the CTA label from event data when present. Any other
        // type hides both.
        if (AppUtils.isNotBlank(notification.getDestinationType()) && notification.getDestinationType().equalsIgnoreCase("invitation")) {
            viewHolder.binding.statusText.setText(R.string.label_view);
            viewHolder.binding.statusText.setVisibility(View.VISIBLE);
            viewHolder.binding.titleText.setVisibility(View.VISIBLE);
        } else if (AppUtils.isNotBlank(notification.getDestinationType()) && notification.getDestinationType().equalsIgnoreCase("tallatia_admin")) {
            viewHolder.binding.titleText.setVisibility(View.GONE);
            if (notification.getEventData() != null && AppUtils.isNotBlank(notification.getEventData().getCtaLabel())) {
                viewHolder.binding.statusText.setVisibility(View.VISIBLE);
                viewHolder.binding.statusText.setText(notification.getEventData().getCtaLabel());
            } else {
                viewHolder.binding.statusText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.binding.statusText.setVisibility(View.GONE);
            viewHolder.binding.titleText.setVisibility(View.GONE);
        }

        // Selection mode overrides the status text set above and shows the check control.
        // Otherwise the badge image shows only for comment events.
        if (selectionMode) {
            viewHolder.binding.actionImage.setVisibility(View.VISIBLE);
            viewHolder.binding.statusText.setVisibility(View.GONE);
            viewHolder.binding.badgeImage.setVisibility(View.GONE);
        } else {
            viewHolder.binding.actionImage.setVisibility(View.GONE);

            if (notification.isCommentEvent()) {
                viewHolder.binding.badgeImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.badgeImage.setVisibility(View.GONE);
            }
        }

        // actionImage is enabled only when every token of the notification is selected, so a
        // partly selected aggregate shows as unselected.
        if (selectedIds.containsAll(notification.getAllTokens())) {
            viewHolder.binding.actionImage.setEnabled(true);
        } else {
            viewHolder.binding.actionImage.setEnabled(false);
        }

        // The background comes from the theme attribute for read or unread rows, with
        // R.color.table_row as the fallback color.
        if (notification.isRead()) {
            viewHolder.binding.contentLayout.setBackgroundColor(MaterialColors.getColor(viewHolder.itemView.getContext(), R.attr.notificationReadBackground, ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.table_row)));
        } else {
            viewHolder.binding.contentLayout.setBackgroundColor(MaterialColors.getColor(viewHolder.itemView.getContext(), R.attr.notificationUnReadBackground, ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.table_row)));
        }
    }

    /**
     * Handles a tap. In selection mode it toggles the notification's selection. Otherwise it logs
     * an open event to three trackers, routes by destination type and marks the item read.
     */
    @Override
    public final void bindEntry(BlockedSitesListView.ListItemHolder holder, @NonNull Notification2 notification) {
        if (selectionMode) {
            // Toggle rule: if not every token is selected, all of them are added, so a partly
            // selected aggregate becomes fully selected; otherwise all are removed.
            if (!selectedIds.containsAll(notification.getAllTokens())) {
                ((NotificationViewHolder) holder).binding.actionImage.setEnabled(true);
                selectedIds.addAll(notification.getAllTokens());
            } else {
                ((NotificationViewHolder) holder).binding.actionImage.setEnabled(false);
                selectedIds.removeAll(notification.getAllTokens());
            }

            updateSelectionUi();

            view.hideEmptyMessage();
        } else {
            eventTracker.logSimpleEvent("notification_open_in_app");
            analyticsTracker.logEvent("notification_open_in_app");
            tracker.logEvent("notification_open_in_app");
            // Routing happens only for a non-blank destination type. Types not matched by the
            // switch are only marked read.
            if (AppUtils.isNotBlank(notification.getDestinationType())) {
                switch (notification.getDestinationType()) {
                    case "fafg":
                        view.showRetry();
                        break;
                    case "folder":
                        // Opens the link and then records a folder open event, of type item when
                        // an item token is present and of type folder otherwise.
                        openNotificationLink(notification);
                        if (notification.getOptions() != null && AppUtils.isNotBlank(notification.getOptions().getItemToken())) {
                            trackFolderOpen(notification.getDestinationToken(), "item", notification.getOptions().getItemToken());
                        } else {
                            trackFolderOpen(notification.getDestinationToken(), "folder", "");
                        }
                        break;
                    case "comment":
                        // A blank destination URL calls hideRetry; otherwise the URL goes to
                        // showMessage.
                        if (AppUtils.isBlank(notification.getDestinationUrl())) {
                            view.hideRetry();
                        } else {
                            view.showMessage(notification.getDestinationUrl());
                        }
                        break;
                    case "invitation":
                        // Invitation taps need a folder token. With one, showLoading runs and the
                        // folder tree is fetched, with NotificationActionObserver handling the
                        // result. Without one, nothing is opened.
                        if (notification.getOptions() != null && AppUtils.isNotBlank(notification.getOptions().getFolderToken())) {
                            Observable call = invitationApi.observeFolderTree(notification.getOptions().getFolderToken(), notification.getDestinationToken(), AppUtils.generateUniqueFileName()).subscribeOn(subscribeScheduler).observeOn(observeScheduler);

                            NotificationActionObserver observer = new NotificationActionObserver(this, notification);

                            view.showLoading();

                            call.subscribe(observer);

                            addViewDisposable(observer);
                        }
                        break;
                    case "task":
                        // Passes the folder, item and task tokens from the options to the
                        // callback, only when a callback is set.
                        if (noteActionCallback != null) {
                            noteActionCallback.onLinkShared(notification.getOptions().getFolderToken(), notification.getOptions().getItemToken(), notification.getOptions().getTaskToken());
                        }
                        break;
                    case "account_backup":
                        view.showRetry();
                        break;
                    case "roll":
                        if (noteActionCallback != null) {
                            noteActionCallback.onTextChanged(notification.getDestinationUrl());
                        }
                        break;
                    case "tallatia_admin":
                        // Admin notifications open their mobile CTA URL through showTag only when
                        // event data and a non-blank URL exist.
                        if (notification.getEventData() != null) {
                            String value = notification.getEventData().getMobileCtaUrl();

                            if (AppUtils.isNotBlank(value)) {
                                view.showTag(value);
                            }
                        }
                        break;
                }

                // indexOf finds the position by equality in the loaded list and gives -1 if the
                // tapped item is no longer there.
                markItemRead(notification, notifications.indexOf(notification));
            } else if (AppUtils.isNotBlank(notification.getEvent()) && (notification.getEvent().equals("fafg") || notification.getEvent().equals("account_backup"))) {
                markItemRead(notification, notifications.indexOf(notification));

                view.showRetry();
            } else {
                markItemRead(notification, notifications.indexOf(notification));
            }
        }
    }

    @Override
    public final boolean hasItems() {
        return selectionMode;
    }

    /**
     * Returns the count of loaded notifications.
     */
    @Override
    public final int getSelectedCount() {
        return notifications.size();
    }

    /**
     * Shows save progress and requests the list for the current tab. On success it replaces
     * notifications in place, refreshes the list and starts a sync. On completion it restarts the
     * minute poll.
     */
    public final void loadNotifications(@NonNull String reason) {
        view.showSaveProgress();

        Observable call;

        // Tab 0 uses the all-notifications call; tabs 1 to 3 map to the invitation, comment and
        // user_mention types. For example, filterType 2 requests type comment.
        if (filterType == 0) {
            call = notificationApi.getNotifications(AppUtils.generateUniqueFileName(), reason).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        } else {
            String type;

            if (filterType == 1) {
                type = "invitation";
            } else if (filterType == 2) {
                type = "comment";
            } else if (filterType == 3) {
                type = "user_mention";
            } else {
                type = "";
            }

            call = notificationApi.getNotificationsByType(type, AppUtils.generateUniqueFileName(), reason).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        }

        ErrorCallbackAdapter observer = new ErrorCallbackAdapter() {

            @Override
            public void onSuccess(Object contents) {
                final List<Notification2> list = ((NotificationList) contents).getNotifications();

                // Cleared in place, so the same list object stays shared with the row binding
                // code.
                notifications.clear();

                // The view's selected items serve as tokens. Any incoming notification whose
                // tokens are all among them is marked read locally before being shown.
                final ArrayList<String> tokens = (ArrayList<String>) ((BlockedSitesListView) view).getSelectedItems();

                if (!AppUtils.isEmptyList(tokens)) {
                    for (Notification2 notification : list) {
                        if (tokens.containsAll(notification.getAllTokens())) {
                            notification.markAsRead();
                        }
                    }
                }

                notifications.addAll(list);

                view.refreshList();

                updateEmptyState();

                // After each successful load, a sync request runs with NotificationsSyncObserver.
                NotificationsSyncObserver observer = new NotificationsSyncObserver(NotificationsScreenPresenter.this);

                notificationApi.syncNotifications(AppUtils.generateUniqueFileName()).subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(observer);

                addViewDisposable(observer);
            }

            @Override
            public void onError(@NonNull ErrorResponse error) {
                view.showAdded();

                updateEmptyState();

                view.showError(error);
            }

            @Override
            public void onComplete() {
                // Completion ends the loading UI and replaces the poll. The old listObserver is
                // disposed and removed from resumeDisposables, so only one poll subscription is
                // kept.
                view.showAdded();

                view.showNoNetwork();

                if (listObserver != null) {
                    listObserver.dispose();
                    CompositeDisposable disposables = resumeDisposables;
                    if (disposables != null) {
                        disposables.remove(listObserver);
                    }
                }

                NotificationsListObserver listObserver = new NotificationsListObserver(NotificationsScreenPresenter.this);
                // Polls once a minute
                Observable<Long> flow = Observable.interval(1L, 1L, TimeUnit.MINUTES, subscribeScheduler);

                // Each tick fetches through pollNotifications, which reads filterType at tick
                // time, so a tab change applies from the next poll. With flatMap's delayErrors set
                // to false, an error from one poll ends the stream. The first tick comes after one
                // minute.
                flow
                        .flatMap(tick -> pollNotifications(), false)
                        .observeOn(observeScheduler)
                        .subscribe(listObserver);

                NotificationsScreenPresenter.this.listObserver = listObserver;

                // Registered with addResumeDisposable, so the poll is held in resumeDisposables
                // rather than the view disposables.
                addResumeDisposable(listObserver);
            }
        };

        call.subscribe(observer);

        addViewDisposable(observer);
    }

    public final void updateEmptyState() {
        // Returns early when no view is attached, since this also runs from request callbacks.
        if (view == null) {
            return;
        }

        // An empty list shows not found plus one tab-specific call: showKeyboard,
        // showNotificationsEmptyText, hideFooter or showEmptyMessage for tabs 0 to 3.
        if (AppUtils.isEmptyList(notifications)) {
            view.hideKeyboard();

            view.showNotFound();

            if (filterType == 0) {
                view.showKeyboard();
            } else if (filterType == 1) {
                view.showNotificationsEmptyText();
            } else if (filterType == 2) {
                view.hideFooter();
            } else if (filterType == 3) {
                view.showEmptyMessage();
            }

            view.hideEmptyMessage();
        } else {
            // For a non-empty list, selection mode re-shows the edit toolbar and undo. Both
            // branches end with hideEmptyMessage.
            if (selectionMode) {
                view.showEditToolbar();

                view.showUndo();
            }

            view.hideNotFound();

            view.hideEmptyText();

            view.hideEmptyMessage();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Work happens only while visible; otherwise resumePending is recorded so that showError
        // can run this later.
        if (visible) {
            resumePending = false;

            // Picks the first call out after ItemList.sortByPriority among
            // group_folder_invitation_notifications and push_notification. When both are present,
            // only items.get(0) is used.
            ItemList itemList = userSession.getCallOutHelper();
            ItemGroup groupFolderInvitationNotifications = itemList.findById("group_folder_invitation_notifications");
            ItemGroup pushNotifications = itemList.findById("push_notification");

            List<ItemGroup> items = new ArrayList<>();

            if (groupFolderInvitationNotifications != null) {
                items.add(groupFolderInvitationNotifications);
            }

            if (pushNotifications != null) {
                items.add(pushNotifications);
            }

            ItemList.sortByPriority(items);

            ItemGroup group = null;

            if (AppUtils.isNotEmpty(items)) {
                group = items.get(0);
            }

            if (group != null) {
                // A push_notification call out is removed and the item store cleared unless the
                // view is searching; any other group is shown.
                if (group.getIdentifier().equals("push_notification")) {
                    if (!view.isSearching()) {
                        view.removePreference(group);

                        showDialog();
                    }
                } else {
                    view.showPreference(group);
                }
            }

            view.showSaveProgress();

            // Restores the tab selector to filterType before loading with the retrieve reason.
            view.showPosition(filterType);

            loadNotifications("Retrieve All Notifications");
        } else {
            resumePending = true;
        }
    }

    @Override
    public final void finishScreen() {
        // Marks the screen hidden so that later resumes are deferred.
        visible = false;
    }

    @Override
    public final void showError() {
        // Marks the screen visible and replays a resume that was deferred while it was hidden.
        visible = true;

        if (resumePending) {
            onResume();
        }
    }

    @Override
    public final void showCount(int index) {
        // Switches the tab and reloads. An index outside 0 to 3 still changes filterType but loads
        // nothing now, and later loads for it use type "".
        filterType = index;

        if (index == 0) {
            loadNotifications("Retrieve All Notifications");
        } else if (index == 1) {
            loadNotifications("Retrieve Invitation Notifications");
        } else if (index == 2) {
            loadNotifications("Retrieve Comment Notifications");
        } else if (index == 3) {
            loadNotifications("Retrieve Mention Notifications");
        }
    }

    @Override
    public final void updateAllMode() {
        // Save is enabled only when nothing is selected.
        if (selectedIds.size() > 0) {
            view.setSaveEnabled(false);
        } else {
            view.setSaveEnabled(true);
        }
    }

    @Override
    public final void hideProgress() {
        // Toggles selection mode, and leaving it clears selectedIds. showLoading then shows or
        // removes the other tab indexes to match. The list is refreshed so rows rebind with or
        // without the check control.
        selectionMode = !selectionMode;

        if (selectionMode) {
            view.showEditToolbar();

            view.showUndo();

            view.showAddDialog();
        } else {
            view.hideKeyboard();

            view.hideUndo();

            view.showSearch();

            selectedIds.clear();
        }

        showLoading();
        view.refreshList();

        view.hideEmptyMessage();
    }

    public final void updateSelectionUi() {
        // Anything selected leads to closeAddDialog and refreshAll; nothing selected leads to
        // showMarkAllAsRead and showFooter.
        if (selectedIds.size() > 0) {
            view.closeAddDialog();

            view.refreshAll();
        } else {
            view.showMarkAllAsRead();

            view.showFooter();
        }
    }

    public final void openNotificationLink(@NonNull Notification2 item) {
        // The options are checked in this order: roll tokens list, single roll token, single item
        // token, item tokens list, and otherwise only the destination token. For example, options
        // holding both a roll token and an item token go to showOptions with the roll token only.
        if (item.getOptions() != null && AppUtils.isNotEmpty(item.getOptions().getRollTokens())) {
            view.showOptions(item.getDestinationToken(), item.getOptions().getRollTokens());
        } else if (item.getOptions() != null && AppUtils.isNotBlank(item.getOptions().getRollToken())) {
            ArrayList<String> items = new ArrayList<>();
            items.add(item.getOptions().getRollToken());

            view.showOptions(item.getDestinationToken(), items);
        } else if (item.getOptions() != null && AppUtils.isNotBlank(item.getOptions().getItemToken())) {
            ArrayList<String> items = new ArrayList<>();
            items.add(item.getOptions().getItemToken());

            view.showChoices(item.getDestinationToken(), items);
        } else if (item.getOptions() != null && AppUtils.isNotEmpty(item.getOptions().getItemTokens())) {
            view.showChoices(item.getDestinationToken(), item.getOptions().getItemTokens());
        } else {
            view.showTitleText(item.getDestinationToken());
        }
    }

    @SuppressLint("CheckResult")
    public final void trackFolderOpen(String destinationToken, String type, String value) {
        // Posts a folder open event with the given type and value; EmptyNotificationsObserver
        // receives the result, and the subscription is not added to any disposable set.
        trackingApi.postEventFlow(destinationToken, "folder", type, "open", value, "", AppUtils.generateUniqueFileName()).subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(new EmptyNotificationsObserver());
    }

    /**
     * One poll of the list for the current filter tab (the same request loadNotifications makes),
     * for the once-a-minute refresh that NotificationsListObserver applies as a diff.
     */
    public final Observable<NotificationList> pollNotifications() {
        // Uses the same tab-to-type mapping as loadNotifications but returns the Observable
        // without subscribeOn or observeOn; the interval chain in loadNotifications applies
        // observeOn.
        String reason = "Poll Notifications";
        if (filterType == 0) {
            return notificationApi.getNotifications(AppUtils.generateUniqueFileName(), reason);
        }
        String type = filterType == 1 ? "invitation" : filterType == 2 ? "comment" : filterType == 3 ? "user_mention" : "";
        return notificationApi.getNotificationsByType(type, AppUtils.generateUniqueFileName(), reason);
    }
}
