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
import com.tallatia.tallatia.app.data.models.UserSession;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsViewModel;
import com.tallatia.tallatia.common.SwipeEnabledViewPager;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.presentation.callout.CallOutFragment;
import app.data.folder.FolderRepository;
import app.data.folder.MultiActionCallback;
import app.data.folder.MultiEventCallback;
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

import app.shortcut.decor.ViewActionObserver;
import app.ui.callbacks.ItemDropListener;
import app.util.SpacingHolder;
import app.databinding.CardDetailsBinding2;
import databinding.FragmentDetailsBinding;
import details.DetailsRepository;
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

/**
 * Pager host for item details. Drag start and item drops are forwarded to the parent fragment,
 * which must implement DragListener or an IllegalStateException is thrown.
 */
public class DetailsFragment extends BaseFragment implements DragListener, TextChangeListener, ItemDropListener,
        SwipeEnabledViewPager.PagerListener, ItemProvider {
    public static final int NO_ARGS = 0;

    public FragmentDetailsBinding binding;

    /**
     * Holds the single pending page-change timer; it is replaced on every page change.
     */
    public CompositeDisposable disposables5 = new CompositeDisposable();

    public DetailsViewModel detailsViewModel;
    public DetailsPagerAdapter pagerAdapter;

    public DetailsRepository detailsRepository;
    public SuggestionStore itemRepository;
    public SessionHolder itemDataSource;
    public FileStore linkResolver;
    public ItemService2 cardRepository;
    public MyStuffDao sessionStore;
    public FolderRepository eventBus;

    @Override
    public final void onDragStart() {
        callParentBack();
    }

    @Override
    public final void onDragEnd() {
        // Hides the content layout of every attached page whose view still exists; pages whose
        // binding is null have no view.
        if (AppUtils.isNotEmpty(getChildFragmentManager().getFragments())) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof DetailsPage) {
                    // The cast assumes every DetailsPage child is a CardDetailsFragment; any other
                    // DetailsPage implementation would throw ClassCastException here.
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
        // Set by the page-change listener in onViewCreated; it may be stale or unset before the
        // first page change.
        return detailsViewModel.currentItem;
    }

    @Override
    public final boolean canDropItem(@NonNull ItemGroup item, @NonNull MultiActionCallback callBack) {
        // This host never accepts drops, whatever the item.
        return false;
    }

    @Override
    public final void onItemDropped(@NonNull SuggestedLink fileImpl) {
        Fragment parent = getParentFragment();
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
        // Does nothing before the view exists or before the adapter is set, such as after the view
        // is destroyed.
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
        // Only the item with this exact identifier triggers the call-out; any other identifier is
        // ignored.
        if (checkOutItem.getIdentifier().equals("check_out_item_information")) {
            if (detailsAdapter.currentFragment instanceof BoundsProvider && ((BoundsProvider) detailsAdapter.currentFragment).isVisibleOnScreen()) {
                Rect itemRect = ((BoundsProvider) detailsAdapter.currentFragment).getBounds();
                // An empty rectangle means the page has no measured bounds yet, so there is
                // nothing to anchor the call-out to.
                if (!itemRect.isEmpty()) {
                    Fragment callOutFragment = getChildFragmentManager().findFragmentByTag(CallOutFragment.class.getName());
                    // Reuses an attached call-out instead of stacking a second dialog under the
                    // same tag.
                    if (callOutFragment == null || !callOutFragment.isAdded()) {
                        callOutFragment = CallOutFragment.newInstanceWithRect(itemRect, checkOutItem);
                        ((CallOutFragment) callOutFragment).show(getChildFragmentManager(), CallOutFragment.class.getName());
                    } else {
                        ((CallOutFragment) callOutFragment).showCallOut(itemRect, checkOutItem);
                    }
                    // Runs only after the call-out is shown, so the item is dismissed once it has
                    // actually been displayed.
                    detailsViewModel.itemDataSource.userSession.dismissCheckOutItem();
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
        user = appComponent.userProvider.get();
        itemRepository = screenComponent.suggestionStoreProvider.get();
        detailsRepository = screenComponent.detailsRepositoryProvider.get();
        UserSession userSession = screenComponent.userSessionProvider.get();
        // Each fragment instance wraps the shared user session in its own SessionHolder.
        SessionHolder sessionHolder = new SessionHolder();
        sessionHolder.userSession = userSession;
        itemDataSource = sessionHolder;
        SpacingHolder dispatcher = appComponent.dispatcherProvider.get();
        linkResolver = screenComponent.fileStoreProvider.get();
        cardRepository = screenComponent.itemServiceProvider.get();
        eventBus = screenComponent.folderRepositoryProvider.get();
        sessionStore = screenComponent.myStuffDaoProvider.get();
        detailsViewModel = new ViewModelProvider(this).get(DetailsViewModel.class);
        // The view model is wired with the repositories before onViewCreated, which needs them for
        // its adapter and observers.
        configureViewModel(detailsViewModel);
        attachToLifecycle(detailsViewModel);
        DetailsViewModel model = detailsViewModel;
        model.detailsRepository = detailsRepository;
        model.itemRepository = itemRepository;
        model.itemDataSource = itemDataSource;
        model.linkResolver = linkResolver;
        model.cardRepository = cardRepository;
        model.eventBus = eventBus;
        model.sessionStore = sessionStore;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The theme style is applied with force=true before inflation so the details views pick it
        // up.
        requireActivity().getTheme().applyStyle(R.style.Theme_App_DetailsView, true);
        binding = FragmentDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(view1 -> requireActivity().onBackPressed());
        // Keeps two pages on each side alive, so neighbours keep their state while swiping.
        binding.viewPager.setOffscreenPageLimit(2);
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
                // The position is assumed to be a valid index into model.items.
                model.currentItem = (MyStuffItem) model.items.get(position);

                // Cancels the timer from the previous page so that only the latest page change
                // fires after 500 ms.
                if (disposables5 != null && !disposables5.isDisposed()) {
                    disposables5.dispose();
                }

                disposables5 = new CompositeDisposable();

                // Restarts a 500 ms timer on every page change
                Observable scheduleAsync = Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

                // Fires once the 500 ms timer completes after the last page change.
                MultiEventCallback callback = new MultiEventCallback(5, this);
                LambdaObserver subscriber = new LambdaObserver<>(callback);

                scheduleAsync.subscribe(subscriber);
                disposables5.add(subscriber);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // not only when the fragment is.
        detailsViewModel.actionSignal.observe(getViewLifecycleOwner(), new ViewActionObserver(4, this));
        detailsViewModel.indexSignal.observe(getViewLifecycleOwner(), new ResultObserver(4, this));
        detailsViewModel.doneSignal.observe(getViewLifecycleOwner(), done -> { if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged(); });

        detailsViewModel.checkOutSignal.observe(getViewLifecycleOwner(), new DialogObserver(6, this));
        detailsViewModel.scrollSignal.observe(getViewLifecycleOwner(), new ObserverDispatcher(6, this));
    }

    /**
     * Marker for pager pages that onDragEnd hides.
     */
    public interface DetailsPage {}
}
