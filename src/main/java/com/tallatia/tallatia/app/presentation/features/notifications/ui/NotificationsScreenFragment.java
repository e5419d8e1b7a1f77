/*
 * Runs the notifications list screen. In onViewCreated it takes repositories and trackers from the
 * application's dependency component, builds a NotificationsScreenPresenter, and wires the
 * toolbar, pull-to-refresh layout, tabs, RecyclerView and bottom action toolbar to listener
 * objects that call back into this fragment. The presenter then drives the screen through the view
 * methods below, which switch visibility, labels, tab clickability, the refresh spinner and
 * dialogs. Opening a folder stacks a MyStuffFragment in a child container, and a back-press
 * callback pops those entries or hands the press to the presenter. Most methods read the presenter
 * and binding fields, so they expect onViewCreated to have run.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import notifications2.NotificationsAdapter;
import app.alerts2.DsmaDialogFragment;
import app.alerts2.GenericAlertDialogFragment;
import analytics.AnalyticsTracker;
import app.ui.callbacks.BoundsListener;
import app.data.folder.MultiEventCallback;
import callout.CallOutRepository;
import app.about.DispatchClickListener;
import app.databinding.FragmentNotificationsBinding;
import deeplink.MyStuffDeepLink;
import app.carddetails.observers.DetailsFragment;
import app.di.AppComponent;
import app.presentation.contracts.ResultListener;
import app.presentation.contracts.DualBundleListener;
import app.event.EventService;
import app.ui.callbacks.ItemDropListener;
import app.zentavo.ZentaVoRepo;
import app.account.ui2.ClickHandler;
import app.invitation.ui.GroupFolderInvitationDialog;
import mystuff.observers.MyStuffFragment;
import com.tallatia.tallatia.home.PlusButtonViewListener;
import navigation.EditModeHost;
import app.callbacks5.NoteActionCallback;
import navigation.NotificationsShownListener;
import navigation.NotificationsTabListener;
import host.ContentHost;
import navigation.ToolbarModeListener;
import app.notice.NoticeType;
import menutab.CallOutHelperHolder;
import callout2.BlockedSitesView;
import callout2.BlockedSitesListView;
import notifications.NotificationRepository;
import app.notifications.model.NotificationPayload;
import com.google.android.material.color.MaterialColors;
import app.swipeactions.SwipeActionCallback;
import app.ui.listeners.SwitchClickListener;
import com.tallatia.tallatia.app.data.models.UiStyle;
import androidx.lifecycle.LifecycleRegistry;
import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;
import app.callbacks3.UserDataSource;
import util.AppUtils;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.notifications.presenters.NotificationsScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.utils.NetworkConnectivityCallback;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements several listener interfaces so the presenter, dialogs, tabs and host activity can all
 * call one object; a few of those callbacks are left empty.
 */
public class NotificationsScreenFragment extends MvpFragment implements BlockedSitesListView, DualBundleListener,
        GroupFolderInvitationDialog.GroupFolderInvitationListener, NotificationsTabListener, ToolbarModeListener, ItemDropListener,
        ResultListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Assigned in onCreateView from the inflated layout; every view method reaches its widgets
     * through it.
     */
    @NonNull
    public FragmentNotificationsBinding binding;
    /**
     * Held in a field so onViewCreated can remove a divider added on an earlier pass before it
     * adds a fresh one, keeping dividers from stacking.
     */
    public DividerItemDecoration dividerItemDecoration;
    /**
     * Typed as the view-facing interface; setPresenter casts whatever the base class passes into
     * this type.
     */
    public BlockedSitesView presenter;
    /**
     * Borrowed from the hosting HomeActivity, not from this fragment's layout; hideTitle hides it
     * there.
     */
    public TallatiaFontTextView titleView;
    /**
     * Stays null unless the host activity implements NoteActionCallback, and is passed to the
     * presenter either way.
     */
    public NoteActionCallback noteActionCallback;

    public AnalyticsTracker analyticsTracker;
    public UserDataSource userDataSource;

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires; the
     * result lambda is empty, so whether the user grants the permission is not acted on here.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
            });

    /**
     * Created disabled, so the dispatcher skips it until something enables it. With two child
     * entries, the first press pops to one entry and stays enabled; the second pops the last,
     * disables itself and resets the toolbar; when nothing applies it only disables itself so the
     * next press reaches the activity.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (presenter.hasItems()) {
                presenter.hideProgress();
            } else if (getChildFragmentManager().getBackStackEntryCount() == 1) {
                getChildFragmentManager().popBackStack();
                this.setEnabled(false);
                resetNavigation();
            } else if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                getChildFragmentManager().popBackStack();
            } else {
                this.setEnabled(false);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Applied before inflation so attributes resolved while inflating use the notifications
        // theme; true forces its values over any already set.
        requireContext().getTheme().applyStyle(R.style.Theme_App_Notifications, true);

        // Runs before the view exists so the menu callbacks are enabled by the time the toolbar
        // becomes the app bar.
        setupToolbar();

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both casts throw ClassCastException if the application or its component is of another
        // type.
        Tallatia app = (Tallatia) requireContext().getApplicationContext();
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) app.getComponent();

        NotificationRepository parcelRepository = screenComponent.getParcelRepository();
        ZentaVoRepo groupFolder = screenComponent.getGroupFolder();

        AppComponent component = screenComponent.getAppComponent();
        EventService eventService = component.getEventService();
        ItemList itemList = screenComponent.getItemList();
        CallOutRepository callOutRepo = screenComponent.getCallOutRepo();
        CallOutHelperHolder callOutHelper = screenComponent.getCallOutHelper();
        AnalyticsTracker analyticsTracker = component.getAnalyticsTracker();
        FacebookTracker facebook = component.getFacebook();
        AppsFlyerTracker appsFlyer = component.getAppsFlyer();

        // Built by hand with every dependency it needs, instead of being injected.
        presenter = new NotificationsScreenPresenter(parcelRepository, groupFolder, eventService, itemList, callOutRepo, callOutHelper, analyticsTracker, facebook, appsFlyer);

        UiStyle themeUtils = component.getThemeUtils();

        // The local at the getter call above shadows this field, so the field is filled separately
        // from the same getter.
        this.analyticsTracker = component.getAnalyticsTracker();
        userDataSource = screenComponent.getUserDataSource();

        initPresenter(this, presenter);

        // Set the app bar to this toolbar; this enables options menu in fragment.
        ((AppCompatActivity) requireActivity()).getDelegate().setSupportActionBar(binding.fragmentNotificationsToolbar);
        // Kept off here; onStart decides from the presenter and child back stack whether it should
        // take presses.
        backCallback.setEnabled(false);

        // runOnUiThread posts each reaction to the main thread, and the second getActivity() check
        // covers the fragment detaching between posting and running; network back calls showError,
        // network lost calls finishScreen.
        NetworkConnectivityCallback networkCallback = new NetworkConnectivityCallback(requireContext()) {
            @Override
            public void onNetworkAvailable() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (getActivity() == null) {
                            return;
                        }
                        presenter.showError();
                    });
                }
            }

            @Override
            public void onNetworkLost() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (getActivity() == null) {
                            return;
                        }
                        presenter.finishScreen();
                    });
                }
            }
        };
        // Observing the view lifecycle ties the callback to this view instance, so it follows view
        // creation and destruction, not the fragment's.
        getViewLifecycleOwner().getLifecycle().addObserver(networkCallback);

        if (requireActivity() instanceof NoteActionCallback) {
            noteActionCallback = (NoteActionCallback) requireActivity();
        }

        presenter.showTitle(noteActionCallback);

        // The cast is unconditional, so hosting this fragment in any activity other than
        // HomeActivity throws here.
        HomeActivity activity = (HomeActivity) requireActivity();
        titleView = activity.titleView;

        binding.fragmentNotificationsSwipeLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.notifications));
        // The spinner's background comes from a theme attribute, falling back to white when the
        // theme does not define it.
        binding.fragmentNotificationsSwipeLayout.setProgressBackgroundColorSchemeColor(MaterialColors.getColor(binding.fragmentNotificationsSwipeLayout.getContext(), R.attr.notificationBackground, Color.WHITE));
        // Pull-to-refresh gestures come back to this fragment through MultiEventCallback.
        binding.fragmentNotificationsSwipeLayout.setOnRefreshListener(new MultiEventCallback(9, this));
        binding.fragmentNotificationsToolbar.setNavigationOnClickListener(new DispatchClickListener(12, this));
        presenter.showLoading();

        binding.fragmentNotificationsTabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        binding.fragmentNotificationsRecyclerView.removeItemDecoration(dividerItemDecoration);

        binding.fragmentNotificationsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentNotificationsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The orientation is read from the LinearLayoutManager set just above, which is vertical
        // by default, so dividers are drawn between rows.
        dividerItemDecoration = new DividerItemDecoration(getContext(), ((LinearLayoutManager) binding.fragmentNotificationsRecyclerView.getLayoutManager()).getOrientation());
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_notifications);
        // Fails fast if the divider drawable cannot be resolved instead of adding a decoration
        // with nothing to draw.
        if (divider == null) throw new IllegalArgumentException("Drawable cannot be null.");
        dividerItemDecoration.setDrawable(divider);
        binding.fragmentNotificationsRecyclerView.addItemDecoration(dividerItemDecoration);

        // The spacing decoration gets the screen width in dp, the item width integer, and a
        // spacing fraction. Example: an item width of 90 gives (100 - 90) / 100.0F = 0.1f; the
        // subtraction is integer, the division is float because of 100.0F.
        int screenWidth = (int) AppUtils.getScreenWidthDp();
        int itemWidth = getResources().getInteger(R.integer.list_item_notifications_width);
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration();
        spacingDecoration.columnCount = screenWidth;
        spacingDecoration.layoutMode = itemWidth;
        spacingDecoration.spacing = (100 - itemWidth) / 100.0F;
        binding.fragmentNotificationsRecyclerView.addItemDecoration(spacingDecoration);

        // Swipe gestures on rows are handled by SwipeActionCallback, which reports back through
        // RefreshEnabledListener.
        SwipeActionCallback swipeCallback = new SwipeActionCallback(getContext(), new RefreshEnabledListener(this));
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView(binding.fragmentNotificationsRecyclerView);

        NotificationsAdapter adapter = new NotificationsAdapter();
        // The adapter gets the presenter before it is attached, so it has it by the first bind.
        adapter.presenter = presenter;
        binding.fragmentNotificationsRecyclerView.setAdapter(adapter);
        // Asks for POST_NOTIFICATIONS only on Android 13 and later, only while the stored flag is
        // false, and only if it is not already granted. The flag is set right after launching,
        // whatever the user answers, so a denial is never asked again from here; when the
        // permission is already granted the flag stays false and the check simply repeats.
        if (AppUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU) && !userDataSource.getBoolean("requested_notifications_permission", false) && getContext() != null) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                userDataSource.putBoolean("requested_notifications_permission", true);
            }
        }

        // Init the mark as read title
        binding.bottomActionToolbar.bottomActionToolbarLeftButton.setOnClickListener(new ClickHandler(12, this));

        // Init the trash item view
        binding.bottomActionToolbar.bottomActionToolbarRightButton.setOnClickListener(new SwitchClickListener(9, this));
    }

    @Override
    public void setPresenter(MvpPresenter presenter) {
        // Throws ClassCastException if the base class hands over a presenter that does not
        // implement BlockedSitesView.
        this.presenter = (BlockedSitesView) presenter;
    }

    @Override
    public void showEmptyMessage() {
        binding.fragmentNotificationsEmptyTextView.setVisibility(View.VISIBLE);
        binding.fragmentNotificationsEmptyTextView.setText(R.string.fragment_invitation_comments_empty_screen);
    }

    @Override
    public void showSite(@NonNull InvitationResponse item) {
        // Shown through the child fragment manager so the dialog belongs to this fragment rather
        // than the activity.
        GroupFolderInvitationDialog dialogFragment = GroupFolderInvitationDialog.newInstance(item, true);
        dialogFragment.show(getChildFragmentManager(), GroupFolderInvitationDialog.class.getName());
    }

    @Override
    public void hideEmptyMessage() {
        // Only invalidates the options menu, which makes onPrepareOptionsMenu run again and
        // recompute the edit action from the presenter's state.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onViewHidden() {
        // The presenter stops observing the lifecycle before teardown.
        presenter.detachFromLifecycle((LifecycleRegistry) getLifecycle());
        // Runs after detachment, so the presenter no longer observes the lifecycle when it tears
        // down.
        presenter.onViewDestroyed();
    }

    @Override
    public void setSaveEnabled(boolean saveAll) {
        // True picks the delete-all confirmation text, false the delete-some text; the dialog is
        // the same otherwise.
        String message = saveAll ?
                getString(R.string.fragment_notifications_delete_all_confirmation) :
                getString(R.string.fragment_notifications_delete_few_confirmation);
        // Request code 2 tells this delete confirmation apart from the tip dialog (1) and the
        // start-up tip (4) in the same child manager.
        GenericAlertDialogFragment alertDialogFragment = new GenericAlertDialogFragment.GenericAlertDialogBuilder()
                .setNoticeType(NoticeType.WARNING.ordinal())
                .setHeader(getString(R.string.label_dialog_dsma_title_warning))
                .setBody(message)
                .setPositiveText(getString(R.string.label_delete))
                .setNegativeText(getString(R.string.label_cancel))
                .setPositiveButtonColor(R.color.error_red)
                .setRequestCode(2)
                .build();
        alertDialogFragment.showDialogFragment(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }

    @Override
    public void showPreference(@NonNull ItemGroup preference) {
        // Waits for the tab layout's next global layout, when tab widths are known, and lets
        // TabWidthLayoutListener act on the item group then.
        binding.fragmentNotificationsTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TabWidthLayoutListener(this, preference));
    }

    @Override
    public void removePreference(@NonNull ItemGroup preference) {
        // Title and body come from the item group; the positive button is labelled with the
        // account settings title.
        GenericAlertDialogFragment dialogFragment = new GenericAlertDialogFragment.GenericAlertDialogBuilder()
                .setNoticeType(NoticeType.TIP.ordinal())
                .setHeader(preference.getTitle())
                .setBody(preference.getDescription())
                .setPositiveText(getString(R.string.title_activity_account_settings))
                .setNegativeText(getString(R.string.label_no_thanks))
                .setRequestCode(1)
                .build();
        dialogFragment.showDialogFragment(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }

    @Override
    public void onItemRemoved(@NonNull ItemGroup preference) {
        Scheduler scheduler = Schedulers.computation();
        // Waits 500 ms on the computation scheduler, then switches to the main thread before
        // showing the dialog, since fragment transactions must run there.
        Completable completable = Completable.timer(500L, TimeUnit.MILLISECONDS, scheduler)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        Disposable observer = completable.subscribe(() -> removePreference(preference));
        // Handed to the base class's disposables so the pending timer is tracked with the
        // fragment's other subscriptions.
        addDisposable(observer);
    }

    @Override
    public void showNotFound() {
        binding.fragmentNotificationsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideNotFound() {
        binding.fragmentNotificationsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUndo() {
        // Disables pull-to-refresh while this state is shown; hideUndo turns it back on.
        binding.fragmentNotificationsSwipeLayout.setEnabled(false);
    }

    @Override
    public void hideUndo() {
        binding.fragmentNotificationsSwipeLayout.setEnabled(true);
    }

    @Override
    public void showNotificationsEmptyText() {
        binding.fragmentNotificationsEmptyTextView.setVisibility(View.VISIBLE);
        binding.fragmentNotificationsEmptyTextView.setText(R.string.fragment_invitation_notifications_empty_screen);
    }

    @Override
    public void hideEmptyText() {
        binding.fragmentNotificationsEmptyTextView.setVisibility(View.GONE);
    }

    @Override
    public void showAdded() {
        // Stops the refresh spinner; showSaveProgress starts it.
        binding.fragmentNotificationsSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showRetry() {
        // Delegates to the host activity only when it implements ContentHost; otherwise nothing
        // happens.
        if (getActivity() instanceof ContentHost) {
            ((ContentHost) getActivity()).refresh();
        }
    }

    @Override
    public void hideRetry() {
        // Reports the failure through the base class's showError with a link item built from the
        // error text.
        showError(AppUtils.createLinkItem(getString(R.string.label_comment_notification_error)));
    }

    @Override
    public void showSaveProgress() {
        binding.fragmentNotificationsSwipeLayout.setRefreshing(true);
    }

    @Override
    public void showIndex(int index) {
        // Relies on the TabLayout's first child being the strip that holds one view per tab; index
        // must be a valid tab position. showIndex makes that tab unclickable and removeAt makes it
        // clickable again.
        LinearLayout tabStrip = (LinearLayout) binding.fragmentNotificationsTabLayout.getChildAt(0);
        View tab = tabStrip.getChildAt(index);
        tab.setClickable(false);
    }

    @Override
    public void removeAt(int index) {
        LinearLayout tabStrip = (LinearLayout) binding.fragmentNotificationsTabLayout.getChildAt(0);
        View tab = tabStrip.getChildAt(index);
        tab.setClickable(true);
    }

    @Override
    public void showPosition(int position) {
        // getTabAt returns null for a position outside the tabs, so position must name an existing
        // tab.
        TabLayout.Tab tabAt = binding.fragmentNotificationsTabLayout.getTabAt(position);
        tabAt.select();
    }

    @Override
    public boolean isSearching() {
        // Reports whether the app may post notifications at all, as AppUtils determines it.
        return AppUtils.areNotificationsEnabled(getContext());
    }

    @Override
    public boolean isDetailsShown() {
        // The details fragment is looked up by its class-name tag and only counts while it is
        // added.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DetailsFragment.class.getName());
        return fragment != null && fragment.isAdded();
    }

    @Override
    public void showSearch() {
        // These two only switch the back callback: showSearch turns it off, showAddDialog turns it
        // on.
        backCallback.setEnabled(false);
    }

    @Override
    public void showAddDialog() {
        backCallback.setEnabled(true);
    }

    @Override
    public void showSearchView() {
    }

    @Override
    public void closeAddDialog() {
        // Sets the left button label; showMarkAllAsRead switches it to the mark-all text.
        binding.bottomActionToolbar.bottomActionToolbarLeftButton.setText(getString(R.string.fragment_notifications_mark_as_read));
    }

    @Override
    public void showMarkAllAsRead() {
        binding.bottomActionToolbar.bottomActionToolbarLeftButton.setText(getString(R.string.fragment_notifications_mark_all_as_read));
    }

    @Override
    public void hideSearchView() {
    }

    @Override
    public void showKeyboard() {
        // Shows the general notifications empty text; showEmptyMessage and hideFooter use the
        // comments text, showNotificationsEmptyText the invitation text.
        binding.fragmentNotificationsEmptyTextView.setVisibility(View.VISIBLE);
        binding.fragmentNotificationsEmptyTextView.setText(R.string.fragment_notifications_empty_screen);
    }

    @Override
    public void showEditToolbar() {
        // Edit mode shows a white-tinted close icon as navigation, reveals the bottom action
        // toolbar and tells an EditModeHost activity.
        binding.fragmentNotificationsToolbar.setNavigationIcon(R.drawable.svg_close_white);
        if (binding.fragmentNotificationsToolbar.getNavigationIcon() != null) {
            Drawable navigationIcon = binding.fragmentNotificationsToolbar.getNavigationIcon();
            navigationIcon.setTint(ContextCompat.getColor(getContext(), R.color.white));
        }
        binding.bottomActionToolbar.bottomActionToolbar.setVisibility(View.VISIBLE);
        if (getActivity() != null && getActivity() instanceof EditModeHost) {
            ((EditModeHost) getActivity()).onEditModeShown();
        }
    }

    @Override
    public void hideKeyboard() {
        // Leaves edit mode by removing the navigation icon, hiding the bottom toolbar and asking
        // an EditModeHost activity to scroll to top.
        binding.fragmentNotificationsToolbar.setNavigationIcon(null);
        binding.bottomActionToolbar.bottomActionToolbar.setVisibility(View.GONE);
        if (getActivity() != null && getActivity() instanceof EditModeHost) {
            ((EditModeHost) getActivity()).scrollToTop();
        }
    }

    @Override
    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void applyDiff(@NonNull DiffUtil.DiffResult result) {
        // The first visible position is read before the diff is applied. If the list was at the
        // top (0), it is scrolled back to 0 so rows inserted above come into view; an empty list
        // yields -1, so no scroll happens.
        int topPosition = ((LinearLayoutManager) binding.fragmentNotificationsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.Adapter adapter = binding.fragmentNotificationsRecyclerView.getAdapter();
        result.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        if (topPosition == 0) {
            binding.fragmentNotificationsRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showTitleText(@NonNull String itemToken) {
        // Opens the folder for the token, marked as coming from notifications, with an empty first
        // argument to Folder2.create.
        MyStuffDeepLink bundle = new MyStuffDeepLink();
        bundle.folder = Folder2.create("", itemToken);
        bundle.fromNotifications = true;
        showFolderFragment(bundle);
    }

    @Override
    public void showNoNetwork() {
        // Only tells a NotificationsShownListener host when the presenter reports no items.
        if (!presenter.hasItems()) {
            if (getActivity() instanceof NotificationsShownListener) {
                ((NotificationsShownListener) getActivity()).onNotificationsShown();
            }
        }
    }

    @Override
    public void refresh() {
        // With entries stacked, pops them all at once and restores the toolbar and plus button;
        // with none, smoothly scrolls the list to the top.
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            // The count is read once before the loop, so every stacked entry is popped and no more
            // than exist.
            for (int i = 0; i < backStackEntryCount; i++) {
                getChildFragmentManager().popBackStackImmediate();
            }
            resetNavigation();
        } else {
            binding.fragmentNotificationsRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void refreshList() {
        if (binding.fragmentNotificationsRecyclerView.getAdapter() != null) {
            // Rebinds every row, because no finer change information is available on this path.
            binding.fragmentNotificationsRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean canDropItem(@NonNull ItemGroup preference, @NonNull BoundsListener page) {
        // Drops are always refused on this screen.
        return false;
    }

    @Override
    public void showFooter() {
        // The right button reads delete all here; refreshAll sets it back to plain delete.
        binding.bottomActionToolbar.bottomActionToolbarRightButton.setText((getString(R.string.fragment_notifications_delete_all)));
    }

    @Override
    public void hideFooter() {
        binding.fragmentNotificationsEmptyTextView.setVisibility(View.VISIBLE);
        binding.fragmentNotificationsEmptyTextView.setText(R.string.fragment_invitation_comments_empty_screen);
    }

    @Override
    public void refreshAll() {
        binding.bottomActionToolbar.bottomActionToolbarRightButton.setText(getString(R.string.label_delete));
    }

    @Override
    @NonNull
    public List<String> getSelectedItems() {
        // Notification tokens come from the NotificationPayload parcelled under the
        // push-notification key; no arguments or no payload gives a new empty list.
        Bundle args = getArguments();
        if (args != null) {
            NotificationPayload payload = (NotificationPayload) args.getParcelable("key_parcel_push_notification");
            if (payload != null) {
                return payload.getNotificationTokens();
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void onFirstBundle(int position, Bundle page) {
        // Only button position 1 acts: the presenter confirms and the suggestion is logged as
        // declined (false).
        if (position == 1) {
            presenter.showConfirm();
            analyticsTracker.logPushNotificationSuggestion(false);
        }
    }

    @Override
    public void onSecondBundle(int position, Bundle page) {
        // Position 1 confirms, logs the suggestion as accepted and opens the system notification
        // settings for this package; position 2 clears the presenter's input; any other position
        // is ignored.
        if (position == 1) {
            presenter.showConfirm();
            analyticsTracker.logPushNotificationSuggestion(true);
            if (getContext() != null) {
                Context context = getContext();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                context.startActivity(intent);
            }
        } else if (position == 2) {
            presenter.clearInput();
        }
    }

    /**
     * Called once no folder is stacked: shows the host's plus button when available and removes
     * the toolbar navigation icon.
     */
    public void resetNavigation() {
        if (getActivity() instanceof PlusButtonViewListener) {
            ((PlusButtonViewListener) getActivity()).showPlusButton();
        }
        binding.fragmentNotificationsToolbar.setNavigationIcon(null);
    }

    @Override
    public void showChoices(@NonNull String itemToken, @NonNull List<String> deleteList) {
        // Like showTitleText, but also passes the token list to the opened folder.
        MyStuffDeepLink bundle = new MyStuffDeepLink();
        bundle.folder = Folder2.create("", itemToken);
        bundle.tokens = deleteList;
        bundle.fromNotifications = true;

        showFolderFragment(bundle);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The menu may lack the edit item, so it is checked first; it shows only when the
        // presenter has no items and is enabled only while the presenter is active.
        MenuItem action_edit = menu.findItem(R.id.action_edit);
        if (action_edit != null) {
            action_edit.setVisible(!presenter.hasItems());
            action_edit.setEnabled(presenter.isActive());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first keeps repeated calls from adding the notifications items twice.
        menu.clear();
        menuInflater.inflate(R.menu.notifications, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            // Makes the same presenter call as a back press when the presenter has items.
            presenter.hideProgress();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showTag(String itemToken) {
        // Shows the web dialog for the token in the child fragment manager.
        AppUtils.showWebDialog(getChildFragmentManager(), itemToken);
    }

    @Override
    public void showOptions(@NonNull String itemToken, @NonNull List<String> deleteList) {
        MyStuffDeepLink bundle = new MyStuffDeepLink();
        // Unlike showChoices, the folder is built with createFromKey rather than create.
        bundle.folder = Folder2.createFromKey("", itemToken);
        bundle.tokens = deleteList;
        bundle.fromNotifications = true;

        showFolderFragment(bundle);
    }

    public void showFolderFragment(@NonNull MyStuffDeepLink bundle) {
        MyStuffFragment myStuffFragment = MyStuffFragment.newInstance(bundle);
        // The tag gets the router's full name as a suffix, or nothing when the presenter has no
        // router.
        String tag = presenter.getRouter() != null ? presenter.getRouter().getFullName() : "";
        String fragmentTag = MyStuffFragment.class.getName() + tag;
        // The folder is added over the list, not swapped in, so the list stays underneath; enter
        // and exit animations are 0, and only popping slides the folder out to the right.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(0, 0, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragment_notifications_container_view, myStuffFragment, fragmentTag)
                .addToBackStack(null)
                .commit();
        // Enabled after committing so the next back press pops this entry instead of leaving the
        // screen.
        backCallback.setEnabled(true);
    }

    @Override
    public void showMessage(@NonNull String itemToken) {
        try {
            // If building the deep link from the token throws, the trace is printed and no folder
            // opens, leaving the back callback as it was.
            MyStuffDeepLink bundle = new MyStuffDeepLink(itemToken);
            bundle.fromNotifications = true;
            showFolderFragment(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFolderChanged(Folder2 item) {
        String itemToken = item.getToken();
        MyStuffDeepLink bundle = new MyStuffDeepLink();
        // Unlike the other folder openers, this link is not marked as coming from notifications.
        bundle.folder = Folder2.create("", itemToken);

        showFolderFragment(bundle);
    }

    /**
     * The following interface callbacks are required by the implemented listeners; this screen
     * does nothing with them.
     */
    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onResultWithData(int code, Bundle args) {

    }

    @Override
    public void onCode(int code) {

    }

    /** The toolbar set as the app bar in onViewCreated carries this screen's options menu. */
    public void setupToolbar() {
        // Lets this fragment's onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected
        // be called.
        setHasOptionsMenu(true);
    }

    /**
     * The group folder invitation dialog was closed (accepted or declined): the invitation
     * notifications may have changed, so the list is loaded again.
     */
    @Override
    public void onDismissed() {
        presenter.dismissDialog();
    }

    /** The tip shown on start was closed without an answer; nothing depends on it. */
    @Override
    public void onCancelled() {
    }

    @Override
    public void onStart() {
        super.onStart();

        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // The callback is added on every start and enabled only when there is something to undo or
        // pop; onStop turns it off and removes it so a stopped fragment never takes back presses.
        dispatcher.addCallback(backCallback);
        // Example: presenter with no items but two stacked folders enables it; no items and an
        // empty back stack leaves it off.
        backCallback.setEnabled(presenter.hasItems() || getChildFragmentManager().getBackStackEntryCount() > 0);

        // Restores the plain toolbar and plus button when no folder is stacked over the list.
        if(getChildFragmentManager().getBackStackEntryCount() == 0) {
            resetNavigation();
        }
        // Both run on every start, so the host is told again and the menu is recomputed each time
        // the screen returns.
        showNoNetwork();
        hideEmptyMessage();

        // The tip is shown only while a folder is stacked and the feature flag is on; it has
        // neither negative nor cancel buttons, and request code 4 identifies it.
        if (getChildFragmentManager().getBackStackEntryCount() > 0
                && userDataSource.isFeatureEnabled("dsma_mobile_notifications_two_tap")) {
            final DsmaDialogFragment dialogFragment = new DsmaDialogFragment.DsmaDialogBuilder()
                    .withTitle(getString(R.string.label_tip))
                    .withMessage(getString(R.string.dsma_description_how_to_return_to_notifications_top))
                    .setPreferenceKey("dsma_mobile_notifications_two_tap")
                    .requestCode(4)
                    .hideNegativeButton(true)
                    .hideCancel(true)
                    .markDsma(true)
                    .build();
            dialogFragment.show(getChildFragmentManager(), DsmaDialogFragment.class.getName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        backCallback.setEnabled(false);
        // Removing here pairs with addCallback in onStart, so each start registers exactly one
        // copy of the callback.
        backCallback.remove();
    }
}
