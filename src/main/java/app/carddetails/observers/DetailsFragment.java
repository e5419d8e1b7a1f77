/*
 * Hosts a swipeable pager of item detail pages and wires repositories from the application's
 * screen component into a DetailsViewModel during onCreate, before the view exists. onViewCreated
 * builds the pager adapter on that model, tracks the selected item, and observes five model
 * signals through observer objects bound to the view lifecycle. Drag starts and dropped items are
 * forwarded to the parent fragment, which must implement DragListener. After each page selection a
 * 500 ms timer, replaced by the next selection, shows the check-out call-out over the settled page
 * if the session still holds that entry; the entry is removed once shown.
 */
package app.carddetails.observers;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsViewModel;
import com.tallatia.tallatia.common.SwipeEnabledViewPager;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.presentation.callout.CallOutFragment;
import app.data.folder.FolderRepository;
import app.ui.callbacks.BoundsListener;
import app.detailview.BoundsProvider;
import app.detailview.DragListener;
import app.detailview.ItemProvider;
import app.detailview.TextChangeListener;
import app.di.AppComponent;
import app.discovery.SuggestionStore;
import app.items.ItemService2;
import app.items.MyStuffDao;
import app.roll.FileStore;
import app.shortcut.decor.DialogObserver;
import app.shortcut.decor.ObserverDispatcher;
import app.shortcut.decor.ResultObserver;
import app.shortcut.decor.UiEventObserver;
import app.shortcut.decor.ViewActionObserver;
import app.ui.callbacks.ItemDropListener;
import app.databinding.CardDetailsBinding2;
import app.databinding.SwipeViewPagerBinding;
import com.tallatia.tallatia.mystuff.data.Folder2;
import trending.TrendingRepository;
import loader.ItemLoader;
import itempreview.DetailsPagerAdapter;
import session.model.SessionHolder;
import util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import androidx.viewpager.widget.ViewPager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class DetailsFragment extends BaseFragment implements DragListener, TextChangeListener, ItemDropListener,
        SwipeEnabledViewPager.PagerListener, ItemProvider {
    public static final int NO_ARGS = 0;

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    public SwipeViewPagerBinding binding;

    /**
     * Replaced on each page selection and disposed in onDestroyView; it holds only the pending
     * call-out timer.
     */
    public CompositeDisposable disposables5 = new CompositeDisposable();

    public DetailsViewModel detailsViewModel;
    public DetailsPagerAdapter pagerAdapter;

    /**
     * Each of these is set once in onCreate and then copied into a differently named view model
     * field; the assignments at the end of onCreate show which goes where.
     */
    public ItemLoader detailsRepository;
    public SuggestionStore itemRepository;
    public SessionHolder itemDataSource;
    public FileStore linkResolver;
    public ItemService2 cardRepository;
    public MyStuffDao sessionStore;
    public FolderRepository eventBus;

    @Override
    public final void onDragStart() {
        // Throws IllegalStateException through callParentBack when the parent does not implement
        // DragListener.
        callParentBack();
    }

    @Override
    public final void onDragEnd() {
        // Page fragments are children of this fragment because the adapter uses the child fragment
        // manager; each page whose binding exists gets its content layout hidden, and pages
        // without a binding are skipped.
        if (AppUtils.isNotEmpty(getChildFragmentManager().getFragments())) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof DetailsPage) {
                    CardDetailsBinding2 existingViewBinding = ((CardDetailsFragment) fragment).binding;
                    if (existingViewBinding != null) {
                        existingViewBinding.contentLayout.getRoot().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final MyStuffItem getCurrentItem() {
        return detailsViewModel.item;
    }

    @Override
    public final boolean canDropItem(@NonNull ItemGroup item, @NonNull BoundsListener callBack) {
        // Drops are never accepted here, so the bounds callback is never used.
        return false;
    }

    @Override
    public final void onItemDropped(@NonNull SuggestedLink fileImpl) {
        Fragment parent = getParentFragment();
        // Fails at once rather than losing the drop when this fragment sits under a parent that
        // cannot take it.
        if (!(parent instanceof DragListener)) {
            throw new IllegalStateException("parent must implement " + DragListener.class.getName());
        }
        ((DragListener) parent).onItemDropped(fileImpl);
    }

    public final void callParentBack() {
        Fragment parent = getParentFragment();
        if (!(parent instanceof DragListener)) {
            throw new IllegalStateException("parent must implement " + DragListener.class.getName());
        }
        ((DragListener) parent).onDragStart();
    }

    @Override
    public final void onItemRemoved(@NonNull ItemGroup checkOutItem) {
        // While binding is unset (before onCreateView) or the pager has no adapter, the removal is
        // ignored.
        if (!(binding == null || binding.viewPager.getAdapter() == null)) {
            handleCheckOutItem(checkOutItem, (DetailsPagerAdapter) binding.viewPager.getAdapter());
        }
    }

    @Override
    public final void enablePaging() {
        binding.viewPager.setPagingEnabled(true);
    }

    @Override
    public final void disablePaging() {
        // DetailsTransitionListener calls this on a parent that implements PagerListener when a
        // card opens its suggestions panel.
        binding.viewPager.setPagingEnabled(false);
    }

    /**
     * Shows the check-out call-out over the current page when the item is the check-out
     * information item and the page is visible on screen.
     *
     * @param checkOutItem the check out item
     * @param detailsAdapter the view pager adapter
     */
    public final void handleCheckOutItem(@NonNull ItemGroup checkOutItem, @NonNull DetailsPagerAdapter detailsAdapter) {
        // Only the identifier check_out_item_information triggers the call-out; any other removed
        // item is ignored.
        if (checkOutItem.getIdentifier().equals("check_out_item_information")) {
            // The current page must be a BoundsProvider that reports itself on screen; otherwise
            // nothing is shown and the session entry stays for a later showCheckOutCallOut.
            if (detailsAdapter.currentFragment instanceof BoundsProvider && ((BoundsProvider) detailsAdapter.currentFragment).isVisibleOnScreen()) {
                Rect itemRect = ((BoundsProvider) detailsAdapter.currentFragment).getBounds();
                // An empty rect means the page has no usable bounds yet, so the entry is kept in
                // that case too.
                if (!itemRect.isEmpty()) {
                    Fragment callOutFragment = getChildFragmentManager().findFragmentByTag(CallOutFragment.class.getName());
                    // A call-out already added under its class-name tag is only moved to the new
                    // rect, so repeated triggers do not stack new dialogs.
                    if (callOutFragment == null || !callOutFragment.isAdded()) {
                        callOutFragment = CallOutFragment.newInstanceWithRect(itemRect, checkOutItem);
                        ((CallOutFragment) callOutFragment).show(getChildFragmentManager(), CallOutFragment.class.getName());
                    } else {
                        ((CallOutFragment) callOutFragment).showCallOut(itemRect, checkOutItem);
                    }
                    // Removing the entry after showing stops showCheckOutCallOut from showing it
                    // again on the next page change.
                    detailsViewModel.sessionStore.session.removeById("check_out_item_information");
                }
            }
        }
    }

    @Override
    public final void onTextChanged(@NonNull String text) {
        binding.toolbar.setTitle(text);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the dependencies from the screen component
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = screenComponent.appComponent;
        itemRepository = screenComponent.suggestionStoreProvider.get();
        // Offline folders page through their stored items, feed items through the stored feed.
        MyStuffDao itemCache = screenComponent.myStuffDaoProvider.get();
        TrendingRepository feed = screenComponent.trendingRepository();
        // The lambda reads detailsViewModel.folder when it is called, not now, so it uses the
        // folder current at load time; calling it before detailsViewModel is assigned below would
        // throw NullPointerException.
        detailsRepository = () -> {
            Folder2 folder = detailsViewModel.folder;
            // A folder counts as offline if it has an offline copy or is an offline folder; a null
            // folder falls through to the feed items.
            if (folder != null && (folder.offlineCopy || folder.isOfflineFolder())) {
                return itemCache.getByFolder(folder.getToken());
            }
            return feed.getItemDao().getAll();
        };
        ItemList userSession = screenComponent.itemListProvider.get();
        // Wraps the provided item list so the view model, handleCheckOutItem and
        // showCheckOutCallOut all read and change one shared session object.
        SessionHolder sessionHolder = new SessionHolder();
        sessionHolder.session = userSession;
        itemDataSource = sessionHolder;
        linkResolver = screenComponent.fileStoreProvider.get();
        cardRepository = screenComponent.itemServiceProvider.get();
        eventBus = screenComponent.folderRepositoryProvider.get();
        sessionStore = screenComponent.myStuffDaoProvider.get();
        // ViewModelProvider(this) scopes the model to this fragment, so after a configuration
        // change the same instance comes back and its fields are simply reassigned below.
        detailsViewModel = new ViewModelProvider(this).get(DetailsViewModel.class);
        configureViewModel(detailsViewModel);
        attachToLifecycle(detailsViewModel);
        DetailsViewModel model = detailsViewModel;
        model.itemRepository = detailsRepository;
        model.folderRepository = itemRepository;
        model.sessionStore = itemDataSource;
        model.listRepository = linkResolver;
        model.suggestionRepository = cardRepository;
        model.preferences = eventBus;
        model.cache = sessionStore;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The details theme is applied to the activity theme before inflating, so the inflated
        // views resolve attributes from it; force true overrides values already set.
        requireActivity().getTheme().applyStyle(R.style.Theme_App_DetailsView, true);
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_details, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(view1 -> requireActivity().onBackPressed());
        // Keeps up to two pages on each side of the current one created, so their child fragments
        // and bindings persist while swiping nearby.
        binding.viewPager.setOffscreenPageLimit(2);
        // Built on the child fragment manager, which is why onDragEnd and handleCheckOutItem find
        // the pages there.
        pagerAdapter = new DetailsPagerAdapter(getChildFragmentManager(), detailsViewModel);
        binding.viewPager.setAdapter(pagerAdapter);
        ViewPager viewPager = binding.viewPager;
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public final void onPageScrollStateChanged(int state) { }

            @Override
            public final void onPageSelected(int position)
            {
                DetailsViewModel model = detailsViewModel;
                // The position is used directly as an index into model.items, so the adapter's
                // page order must match that list.
                model.item = (MyStuffItem) model.items.get(position);

                // Cancels the previous selection's timer, so a quick swipe through three pages
                // shows the call-out only for the last one, 500 ms after it is selected.
                if (disposables5 != null && !disposables5.isDisposed()) {
                    disposables5.dispose();
                }

                // A new composite is needed because a disposed CompositeDisposable immediately
                // disposes anything added to it later.
                disposables5 = new CompositeDisposable();

                // Restarts a 500 ms timer on every page change
                Observable scheduleAsync = Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

                // The tick is delivered on the main thread, where the fragment transactions in
                // handleCheckOutItem have to run.
                io.reactivex.disposables.Disposable subscriber = scheduleAsync.subscribe(tick -> showCheckOutCallOut());
                disposables5.add(subscriber);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Bound to the view lifecycle owner, so these observers are removed when the view is
        // destroyed and are not duplicated when onViewCreated runs again.
        detailsViewModel.loadSignal.observe(getViewLifecycleOwner(), new ViewActionObserver(4, this));
        detailsViewModel.indexSignal.observe(getViewLifecycleOwner(), new ResultObserver(4, this));
        detailsViewModel.doneSignal.observe(getViewLifecycleOwner(), new UiEventObserver(4, this));
        detailsViewModel.checkOutSignal.observe(getViewLifecycleOwner(), new DialogObserver(6, this));
        detailsViewModel.scrollSignal.observe(getViewLifecycleOwner(), new ObserverDispatcher(6, this));
    }

    @Override
    public final void onDestroyView() {
        // Cancels a pending call-out timer so it cannot fire after the view is gone.
        if (disposables5 != null) {
            disposables5.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Shows the check-out call-out over the page that settled, when the session still holds it.
     */
    public final void showCheckOutCallOut() {
        // Each step tolerates null: with no session store, no session or no check-out entry,
        // nothing is shown.
        ItemList session = detailsViewModel.sessionStore != null ? detailsViewModel.sessionStore.session : null;
        ItemGroup checkOut = session != null ? session.findById("check_out_item_information") : null;
        // pagerAdapter is null until onViewCreated has run.
        if (checkOut != null && pagerAdapter != null) {
            handleCheckOutItem(checkOut, pagerAdapter);
        }
    }

    /** The pages are done loading (doneSignal, UiEventObserver 4): the pager redraws them. */
    public final void refresh() {
        // notifyDataSetChanged makes the pager query its page count and page positions again.
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Marker interface; onDragEnd treats child fragments that implement it as detail pages.
     */
    public interface DetailsPage {}
}
