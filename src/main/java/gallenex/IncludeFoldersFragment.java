/*
 * Shows a swipeable list of folders backed by IncludeFoldersViewModel. In onCreate, dependencies
 * come from the application's component and are put into the view model before the view is built,
 * so onViewCreated can bind it. The view then wires the toolbar, a swipe helper on the list, and
 * LiveData observers that feed the adapter and react to folder, error and count changes. A result
 * for request code 0 marks the view model for refresh. On detach, that flag tells a
 * VisibilityListener parent to become visible again.
 */
package gallenex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel;

import java.util.concurrent.TimeUnit;

import selbevik.IncludeFoldersAdapter;
import app.about.ActionClickListener;
import app.alerts2.DispatchObserver;
import analytics.AnalyticsTracker;
import app.data.folder.ItemApi;
import app.errors.CallbackDispatcher;
import app.authentication.LiveDataDispatcher;
import app.databinding.FoldersListBinding;
import app.shortcut.decor.ObjectObserver;
import app.shortcut.decor.ObserverDispatcher;
import app.di.AppComponent;
import app.common.callbacks.VisibilityListener;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.functions.Functions;
import app.swipeactions.SwipeActionCallback;

public class IncludeFoldersFragment extends BaseFragment {
    public static final int REQUEST_CODE_FOLDERS = 0;
    public ItemApi dataSource;
    public FoldersListBinding binding;
    public IncludeFoldersViewModel viewModel;
    public AnalyticsTracker repository;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for request code 0 are handled here; other codes go through the superclass
        // alone.
        if (requestCode == 0) {
            IncludeFoldersViewModel includeFoldersViewModel = this.viewModel;
            // The flag is set before the delay starts, so onDetach sees it even if the timer has
            // not yet fired.
            includeFoldersViewModel.shouldRefresh = true;
            // A one-second timer on the computation scheduler, observed on the main scheduler,
            // delays the dispatcher's work. Its subscription is registered through
            // addClearDisposable. Functions.ON_ERROR_MISSING sends any error to RxJava's global
            // error handler.
            Single single = Single.timer(1000L, TimeUnit.MILLISECONDS).subscribeOn(includeFoldersViewModel.computationScheduler).observeOn(includeFoldersViewModel.mainScheduler);
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(19, includeFoldersViewModel);
            ConsumerSingleObserver<Object> observerAdapter = new ConsumerSingleObserver<>(callbackDispatcher, Functions.ON_ERROR_MISSING);
            single.subscribe(observerAdapter);
            includeFoldersViewModel.addClearDisposable(observerAdapter);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The screen component and its app component supply the settings, analytics and item API
        // instances.
        AppComponent.ScreenComponent subComponent = ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = subComponent.appComponent;
        this.appSettings = appComponent.userProvider.get();
        this.repository = appComponent.analyticsProvider.get();
        UiStyle uiStyle = appComponent.userProvider.get();
        this.dataSource = subComponent.itemApiProvider.get();
        IncludeFoldersViewModel includeFoldersViewModel = new ViewModelProvider(this).get(IncludeFoldersViewModel.class);
        this.viewModel = includeFoldersViewModel;
        // ViewModelProvider returns the same view model across configuration changes, so these
        // assignments run again on every onCreate, before configureViewModel and before the view
        // binds.
        includeFoldersViewModel.folderDataSource = this.dataSource;
        includeFoldersViewModel.folderRepository = this.repository;
        configureViewModel(includeFoldersViewModel);
        attachToLifecycle(this.viewModel);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The preferences theme is applied to the context before inflation so that the layout
        // resolves its attributes.
        requireContext().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
        this.binding = (FoldersListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_include_folders, viewGroup, false, null);
        return this.binding.getRoot();
    }

    @Override
    public final void onDetach() {
        Fragment parentFragment = getParentFragment();
        // The parent is told to become visible again only after a request-code-0 result has set
        // shouldRefresh. Otherwise detaching leaves the parent alone.
        if (parentFragment instanceof VisibilityListener && this.viewModel.shouldRefresh) {
            ((VisibilityListener) parentFragment).onVisibilityChanged(true);
        }
        super.onDetach();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.setViewModel(this.viewModel);
        this.binding.toolbar.setNavigationOnClickListener(new ActionClickListener(15, this));
        // The menu action copies the current sorted list into folders, using an empty list when
        // there is none, so the folders observer receives a non-null list on this path.
        this.binding.toolbar.setOnMenuItemClickListener(item -> { java.util.List<com.tallatia.tallatia.mystuff.data.Folder2> included = this.viewModel.sortedFolders.getValue(); this.viewModel.folders.setValue(included != null ? included : new java.util.ArrayList<>()); return true; });
        RecyclerView recyclerView = this.binding.recyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), 1));
        Context context = requireContext();
        SwipeActionCallback swipeActionCallback = new SwipeActionCallback(context, null);
        new ItemTouchHelper(swipeActionCallback).attachToRecyclerView(this.binding.recyclerView);
        IncludeFoldersAdapter includeFoldersAdapter = new IncludeFoldersAdapter(this.viewModel);
        // Sorted folders feed the adapter. All observers here are tied to the view lifecycle, so
        // they are removed when the view is destroyed and are not doubled when it is re-created.
        this.viewModel.sortedFolders.observe(getViewLifecycleOwner(), new ObserverDispatcher(14, includeFoldersAdapter));
        this.binding.recyclerView.setAdapter(includeFoldersAdapter);
        this.viewModel.folders.observe(getViewLifecycleOwner(), new ObjectObserver(8, this));
        this.viewModel.errors.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 6));
        this.viewModel.folderCount.observe(getViewLifecycleOwner(), new DispatchObserver(8, includeFoldersAdapter));
    }
}
