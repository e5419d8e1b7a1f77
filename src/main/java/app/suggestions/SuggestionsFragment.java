/*
 * Shows a dialog of paged suggestions backed by a SuggestionsViewModel shared through the parent
 * fragment. onCreate applies the colour theme, and onCreateView binds the model and derives grid
 * sizes for the list decorations and adapter. onViewCreated loads the user, logs the open event
 * and connects each model LiveData to an observer tied to the view lifecycle. A local broadcast
 * receiver listens only between onResume and onPause. Actions from dialogs, item menus and folder
 * pickers start RxJava work on the model's background schedulers, deliver on the main thread and
 * are handed to the model for disposal.
 */
package app.suggestions;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.background.tasks.BackgroundTask;
import app.carddetails.observers.ModelTask;
import app.carddetails.observers.ViewModelCallable;
import app.cards.ItemTouchListener;
import app.databinding.SuggestionsBinding;
import app.detailview.DetailViewReceiver;
import app.di.AppComponent;
import app.errors.CallbackDispatcher;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import app.folderview.GridDimensions;
import app.handlers.CompletionHandler;
import app.home.HomeStartupTask;
import com.tallatia.tallatia.app.presentation.features.dialogs.ui.SuggestionDismissDialog;
import app.layout.FooterPaddingDecoration;
import app.layout.SuggestionsAdapter;
import app.listeners.GroupedListener;
import app.mystuff.folder2.TaskCallable;
import androidx.paging.PagedList;
import app.presentation.contracts.DualBundleListener;
import app.presentation.contracts.ResultListener;
import app.ralveto.RalveToCallback;
import app.suggestions2.SuggestionsViewType;
import app.ui.decoration.LinearDecoration;
import app.ui.decoration.StaggeredDecoration;
import folderview2.ConfirmListener;
import folderview2.FolderActionListener;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.ArrayList;

import util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SuggestionsFragment extends BaseDialogFragment
        implements
        FolderActionListener,
        ItemTouchListener,
        RalveToCallback,
        SuggestionDismissDialog.SuggestionDismissListener,
        DualBundleListener,
        ConfirmListener,
        ResultListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Assigned in onCreateView; the callbacks that read it rely on the view having been created
     * first.
     */
    public SuggestionsViewModel viewModel;
    /**
     * Built in onCreateView and registered only while the fragment is resumed.
     */
    public DetailViewReceiver broadcastReceiver;
    public SuggestionsBinding binding;
    public UiStyle themeConfig;
    /**
     * Grid sizes derived from the window width in onCreateView; they supply the column count and
     * tile width.
     */
    public GridDimensions layoutMetrics;
    /**
     * Layout manager state captured in onPause; itemsObserver discards it whenever a new list
     * arrives.
     */
    public Parcelable savedLayoutState;
    public SpecialFoldersInfo dataSource;

    @Override
    public final void onConfirm() {
        // An empty name makes the isNotBlank check in onFolderActionSelected skip adding it to
        // pendingItems.
        viewModel.lastItemName = "";
    }

    @NonNull
    public final SuggestionsBinding getBinding() {
        // Fails with IllegalArgumentException while binding is still null, that is before
        // onCreateView assigns it.
        if (binding == null) {
            throw new IllegalArgumentException("binding for " + this + " cannot be null");
        }

        return binding;
    }

    public final void applyThemeStyle() {
        // Needs themeConfig, which onCreate sets first; applyStyle with force true overrides
        // attributes already present in the context theme.
        if (themeConfig.isLessColorful()) {
            requireContext().getTheme().applyStyle(R.style.Theme_App_DiscoverMore_LessColorful, true);
        } else {
            requireContext().getTheme().applyStyle(R.style.Theme_App_DiscoverMore_MoreColorful, true);
        }
    }

    public final void updateListState() {
        // Only a FOLDER view whose current folder's display layout is exactly "list" gets the list
        // layout. A null folder, any other layout string or any other view type falls back to the
        // grid.
        if (viewModel.suggestionType == SuggestionsViewType.FOLDER) {
            Folder2 item = viewModel.currentFolder;
            if (item != null && item.getDisplayLayout().equals("list")) {
                getBinding().suggestionsList.showListLayout();
            } else {
                getBinding().suggestionsList.showGridLayout();
            }
        } else {
            getBinding().suggestionsList.showGridLayout();
        }
    }

    @Override
    public final void onDismiss3() { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The application component must be a ScreenComponent; any other type fails here with
        // ClassCastException.
        AppComponent.ScreenComponent appComponent =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        this.dataSource = appComponent.specialFoldersProvider.get();
        this.themeConfig = appComponent.appComponent.uiStyleProvider.get();

        // The style goes onto the context theme before super.onCreate, so views inflated later in
        // onCreateView pick it up.
        applyThemeStyle();

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCancelled() { }

    /**
     * The flags are checked in order: loader wins over tooltip, and with neither set the plain
     * count refresh runs. The item is cast to SuggestedLink before any branch, so another item
     * type fails even on the loader path.
     */
    @Override
    public final void onSuggestionDismissConfirmed(@NonNull MyStuffItem item, boolean tooltip, boolean loader) {
        SuggestionsViewModel model = viewModel;
        SuggestedLink link = (SuggestedLink) item;
        if (loader) {
            // Clears the shared suggestions state before the background task runs.
            model.suggestionsState.reset();
            BackgroundTask task = new BackgroundTask(3, model);
            Completable completable = new CompletableFromCallable(task).subscribeOn(model.ioScheduler).observeOn(model.mainScheduler);
            CompletionHandler handler = new CompletionHandler(14, model);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(handler);
            completable.subscribe(observer);
            // Handing the observer to the model ties its disposal to the model rather than to this
            // fragment's view.
            model.addDisposable(observer);
        } else if (tooltip) {
            // Turns the loading flag on; LoadingCountObserver turns it off on either a result or
            // an error.
            model.flagStates.setValue(Boolean.TRUE);
            ViewModelCallable callable = new ViewModelCallable(model, link, 3);
            Observable single = new ObservableFromCallable<>(callable).subscribeOn(model.ioScheduler).observeOn(model.mainScheduler);
            LoadingCountObserver observer = new LoadingCountObserver(model);
            single.subscribe(observer);
            model.addDisposable(observer);
        } else {
            // This branch leaves flagStates alone, matching CountObserver, which never touches it.
            TaskCallable callable = new TaskCallable(model, link, 2);
            Observable single = new ObservableFromCallable<>(callable).subscribeOn(model.ioScheduler).observeOn(model.mainScheduler);
            CountObserver observer = new CountObserver(model);
            single.subscribe(observer);
            model.addDisposable(observer);
        }
    }

    @Override
    public final void onFirstBundle(int code, Bundle data) {
    }

    /**
     * The view model is scoped to the provider owner from requireParentFragment(), not to this fragment, so it
     * survives and is shared while this view is recreated.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewModel = new ViewModelProvider(requireParentFragment()).get(SuggestionsViewModel.class);

        // Prepares the model's schedulers before any subscription below relies on mainScheduler.
        setupModel(viewModel);
        broadcastReceiver = new DetailViewReceiver(viewModel, viewModel);
        Point point = new Point();
        // The display size in pixels gives the window width from which the grid metrics and tile
        // width are computed.
        requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
        int windowWidth = point.x;
        int layoutMargin = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_layout_margin);
        int itemMargin = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_item_margin);
        int tileMinWidth = getResources().getDimensionPixelOffset(R.dimen.bubbling_up_tile_card_min_width);

        // Window width, layout margin, item margin and minimum tile width come from resources; the
        // remaining arguments are passed as literal values.
        layoutMetrics = new GridDimensions(
                windowWidth,
                layoutMargin,
                -500,
                0,
                0,
                itemMargin,
                0,
                0,
                0,
                tileMinWidth);

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_suggestions,
                container,
                false);
        binding.setViewModel(viewModel);
        // The header state takes currentFolder as it is at view creation.
        binding.setSuggestionModel(new ItemViewState(requireContext(), viewModel.currentFolder));
        // The column count for the staggered spacing comes from layoutMetrics, so it matches the
        // tile width computed for the adapter below.
        binding.suggestionsList.addItemDecoration(new StaggeredDecoration(
                layoutMetrics.getNumberOfColumnsForTile(),
                getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_layout_margin),
                getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_item_margin)));

        int itemBottomMargin = getResources().getDimensionPixelOffset(R.dimen.list_view_item_bottom_margin);
        int layoutMargins = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_layout_margin);
        boolean isWideScreen = getResources().getBoolean(R.bool.is_tablet_device);
        // On tablets the side margin grows by the tablet margin; for example, a 16 px margin plus
        // a 40 px tablet margin gives 56 px for the linear decoration.
        if (isWideScreen) {
            int tabletMargin = getResources().getDimensionPixelOffset(R.dimen.list_view_tablet_left_and_right_margin);
            layoutMargins = layoutMargins + tabletMargin;
        }

        getBinding().suggestionsList.addItemDecoration(new LinearDecoration(itemBottomMargin, layoutMargins));
        // A null animator turns off item change animations when lists are resubmitted.
        getBinding().suggestionsList.setItemAnimator(null);
        // Must run before isListLayout is read below, because it picks the layout that decides
        // which width is computed.
        updateListState();

        // Width handed to the adapter: the description width in list mode, the tile width in grid mode.
        int showFolderDescription = 0;
        // In list mode only a landscape tablet gets a description width; every other case passes
        // 0.
        if (getBinding().suggestionsList.isListLayout()) {
            boolean isTablet = getResources().getBoolean(R.bool.is_tablet_device);
            int orientation = getResources().getConfiguration().orientation;
            if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showFolderDescription = layoutMetrics.getFolderDescriptionWidth();
            }
        } else {
            // Tile width is the window minus both edges and the gaps between columns, divided by
            // the column count and rounded down. For example, width 1080, edge 24, 3 columns and
            // spacing 12 give (1080 - 48 - 24) / 3 = 336.
            showFolderDescription = (layoutMetrics.getWindowWidth() - (2 * layoutMetrics.getEdgeSpacing())
                    - ((layoutMetrics.getNumberOfColumnsForTile() - 1) * layoutMetrics.getColumnSpacing()))
                    / layoutMetrics.getNumberOfColumnsForTile();
        }

        // The footer padding flag is true only for the FOLDER view type.
        getBinding().suggestionsList.addItemDecoration(new FooterPaddingDecoration(
                viewModel.suggestionType == SuggestionsViewType.FOLDER, requireContext()));

        SuggestionsAdapter adapter = new SuggestionsAdapter(viewModel, this, themeConfig,
                showFolderDescription);
        getBinding().suggestionsList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with registration in onResume, so the receiver gets detail-view broadcasts only
        // while this fragment is resumed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
        // Without a layout manager the previously saved state is kept.
        if (getBinding().suggestionsList.getLayoutManager() != null) {
            savedLayoutState = getBinding().suggestionsList.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public final void onCode(int code) { }

    @Override
    public final void onSelect(int position) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        // These four detail-view actions are the only ones the receiver is registered for here.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DetailViewChange::ActionUpdateItem");
        filter.addAction("DetailViewChange::ActionRemovedItem");
        filter.addAction("DetailViewChange::ActionClose");
        filter.addAction("DetailViewChange::ActionSuggestionsTab");
        broadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SuggestionsViewModel model = viewModel;
        // The user loads on the io scheduler, and ItemSubscriber stores it on the main thread.
        Observable userRequest = model.userRepository.loadUser().subscribeOn(model.ioScheduler).observeOn(model.mainScheduler);
        ItemSubscriber subscriber = new ItemSubscriber(model);
        userRequest.subscribe(subscriber);
        model.addDisposable(subscriber);
        // resumeEvent is set before its observer is added below. LiveData still delivers this
        // latest value to that observer once it is attached and the view lifecycle is started.
        model.resumeEvent.setValue(null);

        // Each listed view type logs its own open event; a type not listed logs nothing.
        SuggestionsViewType suggestionType = model.suggestionType;
        if (suggestionType == SuggestionsViewType.FOLDER) {
            model.analyticsTracker.trackEvent("ca_open_folder");
        } else if (suggestionType == SuggestionsViewType.ITEM) {
            model.analyticsTracker.trackEvent("ca_open_item_detail");
        } else if (suggestionType == SuggestionsViewType.SUGGESTION) {
            model.analyticsTracker.trackEvent("ca_open_suggestion_detail");
        } else if (suggestionType == SuggestionsViewType.TRENDING) {
            model.analyticsTracker.trackEvent("ca_open_trending_detail");
        } else if (suggestionType == SuggestionsViewType.WEB) {
            model.analyticsTracker.trackEvent("ca_open_web");
        }

        viewModel.hideEvent.observe(getViewLifecycleOwner(), new SuggestionsAdapterObserver(this, 0));
        LiveData pagedList = viewModel.pagedList;
        // pagedList may be null, in which case no page observer is attached from here.
        if (pagedList != null) {
            pagedList.observe(getViewLifecycleOwner(), new SuggestionsAdapterObserver(this, 1));
        }
        // Every observer is bound to getViewLifecycleOwner(), so it stops receiving events when the view lifecycle
        // ends and is not leaked across view recreation.
        binding.refreshLayout.setOnRefreshListener(new GroupedListener(13, this));

        // The same observer classes serve several events and are told apart by the number passed
        // with this fragment.
        viewModel.selectEvent.observe(getViewLifecycleOwner(), new SuggestionObserver(this, 2));
        viewModel.suggestionsState.refreshEvent.observe(getViewLifecycleOwner(), new ResultsObserver(this, 2));
        viewModel.errors.observe(getViewLifecycleOwner(), new ErrorObserver(this, 2));
        viewModel.flagStates.observe(getViewLifecycleOwner(), new DialogObserver(this, 2));
        viewModel.titleEvent.observe(getViewLifecycleOwner(), new EmailObserver(this, 2));
        viewModel.itemEvent.observe(getViewLifecycleOwner(), new MediaViewerObserver(this, 2));
        viewModel.saveItemEvent.observe(getViewLifecycleOwner(), new ScrollObserver(this, 2));
        viewModel.removeItemEvent.observe(getViewLifecycleOwner(), new NavigationObserver(this, 0));
        viewModel.resultItemEvent.observe(getViewLifecycleOwner(), new ProgressObserver(this, 0));
        viewModel.reviewLaterEvent.observe(getViewLifecycleOwner(), new SuggestionObserver(this, 0));
        viewModel.positionEvent.observe(getViewLifecycleOwner(), new ResultsObserver(this, 0));
        viewModel.messageEvent.observe(getViewLifecycleOwner(), new ErrorObserver(this, 0));
        viewModel.textEvent.observe(getViewLifecycleOwner(), new DialogObserver(this, 0));
        viewModel.detailEvent.observe(getViewLifecycleOwner(), new EmailObserver(this, 0));
        viewModel.errorEvent.observe(getViewLifecycleOwner(), new MediaViewerObserver(this, 0));
        viewModel.resumeEvent.observe(getViewLifecycleOwner(), new ScrollObserver(this, 0));
        viewModel.clearEvent.observe(getViewLifecycleOwner(), new RefreshObserver(this, 0));
        viewModel.reloadEvent.observe(getViewLifecycleOwner(), new NavigationObserver(this, 1));
        viewModel.countEvent.observe(getViewLifecycleOwner(), new ProgressObserver(this, 1));
        viewModel.tooltipEvent.observe(getViewLifecycleOwner(), new SuggestionObserver(this, 1));
        viewModel.selectionEvent.observe(getViewLifecycleOwner(), new ResultsObserver(this, 1));
        viewModel.undoEvent.observe(getViewLifecycleOwner(), new ErrorObserver(this, 1));
        viewModel.limitEvent.observe(getViewLifecycleOwner(), new DialogObserver(this, 1));
        viewModel.openEvent.observe(getViewLifecycleOwner(), new EmailObserver(this, 1));
        viewModel.folderEvent.observe(getViewLifecycleOwner(), new MediaViewerObserver(this, 1));
        viewModel.closeEvent.observe(getViewLifecycleOwner(), new ScrollObserver(this, 1));
        viewModel.emptyEvent.observe(getViewLifecycleOwner(), new RefreshObserver(this, 1));
        viewModel.scrollEvent.observe(getViewLifecycleOwner(), new NavigationObserver(this, 2));
        viewModel.dismissEvent.observe(getViewLifecycleOwner(), new ProgressObserver(this, 2));
    }

    /**
     * Each new page list resets the saved scroll state, reapplies the list or grid layout,
     * re-evaluates every binding expression and hands the list to the adapter. The observer stays
     * attached while lists are empty and removes itself from pagedList after the first non-empty
     * one.
     */
    public final Observer itemsObserver = new Observer() {
        @Override
        public final void onChanged(Object value) {
            PagedList item = (PagedList) value;
            savedLayoutState = null;
            updateListState();
            getBinding().invalidateAll();
            ((SuggestionsAdapter) getBinding().suggestionsList.getAdapter()).submitList(item);

            if (item.size() > 0) {
                viewModel.pagedList.removeObserver(this);
            }
        }
    };

    @Override
    public final void onResultWithData(int code, Bundle data) {
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reuses the themeConfig read in onCreate; it is not fetched again here.
        applyThemeStyle();
    }

    @Override
    public final void onPageChanged(int pageIndex) {

    }

    @Override
    public final void onSecondBundle(int code, Bundle data) {
        // Only code 1 starts saving; every other code is ignored.
        if (code == 1) {
            // Saves every seen suggestion into the current folder.
            SuggestionsViewModel model = viewModel;
            model.flagStates.setValue(Boolean.TRUE);
            model.analyticsTracker.trackEvent("ca_save_all");
            ArrayList list = new ArrayList<>();
            Folder2 folder = model.currentFolder;
            // A missing folder or a blank token saves nothing and resets flagStates at once, so
            // the loading flag set above does not stay on.
            if (folder != null && AppUtils.isNotBlank(folder.getToken())) {
                // Each seen item is cast to SuggestedLink while iterating, so an item of another
                // type throws ClassCastException.
                for (SuggestedLink link : (ArrayList<SuggestedLink>) (ArrayList) model.seenItems) {
                    list.add(model.buildSaveRequest(link, model.currentFolder.getToken()));
                }
                ObservableFromIterable requests = new ObservableFromIterable<>(list);
                int prefetch = Flowable.bufferSize();
                // prefetch is Flowable.bufferSize(), and verifyPositive throws if it is not
                // positive.
                io.reactivex.internal.functions.ObjectHelper.verifyPositive(prefetch, "prefetch");
                // With identity mapping, each element of list is itself the source to run.
                // concatMap subscribes to them one at a time in list order, and ErrorMode.END
                // holds back any error until every request has finished. An empty seenItems list
                // simply completes.
                Observable single = new ObservableConcatMap(requests, Functions.identity(), prefetch, ErrorMode.END)
                        .subscribeOn(model.ioScheduler).observeOn(model.mainScheduler);
                SaveAllObserver observer = new SaveAllObserver(model, list);
                single.subscribe(observer);
                model.addDisposable(observer);
            } else {
                model.flagStates.setValue(Boolean.FALSE);
            }
        }
    }

    @Override
    public final boolean onItemTouched(@NonNull View view, @NonNull MyStuffItem item) {
        // Returning false leaves the touch unhandled here.
        return false;
    }

    /**
     * Each option casts data to SuggestedLink; option ids not listed do nothing.
     */
    @Override
    public final void onChange(int optionId, Object data) {
        if (optionId == R.id.item_option_view_image) {
            SuggestionsViewModel model = viewModel;
            SuggestedLink link = (SuggestedLink) data;
            model.logItemOption("view_image");
            ModelTask task = new ModelTask(model, link, 3);
            // The image task runs on the io scheduler, and ViewImageObserver receives its result
            // on the main thread.
            Observable single = new ObservableFromCallable<>(task).subscribeOn(model.ioScheduler).observeOn(model.mainScheduler);
            ViewImageObserver observer = new ViewImageObserver(model);
            single.subscribe(observer);
            model.addDisposable(observer);
        } else if (optionId == R.id.item_option_action_view_details) {
            viewModel.openDetails((SuggestedLink) data);
        } else if (optionId == R.id.item_option_action_email) {
            SuggestionsViewModel model = viewModel;
            MyStuffItem item = (SuggestedLink) data;
            model.logItemOption("email");
            ArrayList list = new ArrayList<>();
            list.add(item.getToken());
            // The loading flag goes on before the share request. That request carries a list
            // holding just this item's token and a freshly generated operation id.
            model.flagStates.setValue(Boolean.TRUE);
            Observable single = model.shareService.shareRoll(AppUtils.generateRandomOpId(), list)
                    .subscribeOn(model.ioScheduler).observeOn(model.mainScheduler);
            EmailShareObserver observer = new EmailShareObserver(model, item);
            single.subscribe(observer);
            model.addDisposable(observer);
        } else if (optionId == R.id.item_option_action_remove) {
            viewModel.removeItem((SuggestedLink) data);
        } else if (optionId == R.id.item_option_action_share) {
            SuggestionsViewModel model = viewModel;
            SuggestedLink link = (SuggestedLink) data;
            model.logItemOption("share");
            model.trackShare(link, "share");
            // Share sends the URL through textEvent, while copying a shareable link below sends it
            // through titleEvent; both log the option and track the share first.
            model.textEvent.setValue(link.getUrl());
        } else if (optionId == R.id.item_option_action_save) {
            viewModel.onFolderDeleted((SuggestedLink) data);
        } else if (optionId == R.id.item_option_action_review_later) {
            viewModel.onFolderShared((SuggestedLink) data);
        } else if (optionId == R.id.item_option_action_copy_shareable_link) {
            SuggestionsViewModel model = viewModel;
            SuggestedLink link = (SuggestedLink) data;
            model.logItemOption("copy_shareable_link");
            model.trackShare(link, "copy_shareable_link");
            model.titleEvent.setValue(link.getUrl());
        } else if (optionId == R.id.item_option_action_add_to_folder) {
            viewModel.onFolderOpened((SuggestedLink) data);
        }
    }

    @Override
    public final void onFolderActionSelected(Folder2 mediaItem, MyStuffItem data) {
        SuggestionsViewModel model = viewModel;
        // A non-blank lastItemName is queued in pendingItems before the startup task runs;
        // onConfirm empties it.
        if (AppUtils.isNotBlank(model.lastItemName)) {
            model.pendingItems.add(model.lastItemName);
        }
        HomeStartupTask task = new HomeStartupTask(3, model);
        SingleFromCallable source = new SingleFromCallable<>(task);
        Scheduler subscribeScheduler = model.backgroundScheduler;
        // A null scheduler throws NullPointerException before anything is subscribed.
        if (subscribeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        SingleSubscribeOn subscribed = new SingleSubscribeOn<>(source, subscribeScheduler);
        Scheduler observeScheduler = model.mainScheduler;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        Single observed = new SingleObserveOn<>(subscribed, observeScheduler);
        CallbackDispatcher dispatcher = new CallbackDispatcher(16, model);
        // BiConsumerSingleObserver passes either the result or the error to the dispatcher.
        io.reactivex.internal.observers.BiConsumerSingleObserver observer = new io.reactivex.internal.observers.BiConsumerSingleObserver<>(dispatcher);
        observed.subscribe(observer);
        model.addDisposable(observer);

        // mediaItem must be non-null; its name is read only after the task has been subscribed,
        // and the sheet object is not kept.
        new ItemSheet(getActivity(), mediaItem.getName(), data);
    }

    /**
     * The view model then follows this fragment's lifecycle and runs its requests on the
     * fragment's schedulers, as the other dialogs set theirs up.
     */
    private void setupModel(SuggestionsViewModel model) {
        registerViewModel(model);
        // Runs before the main-thread assignment below, so any mainScheduler value it sets is
        // replaced by the Android main thread.
        setSchedulers(model);
        // This fragment's requests deliver on mainScheduler, the view model's on computationScheduler; both set LiveData.
        model.mainScheduler = AndroidSchedulers.mainThread();
    }
}
