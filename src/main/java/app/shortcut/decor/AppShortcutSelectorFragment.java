/*
 * Shows the list of app shortcuts, lets the user reorder them by dragging, and applies folder
 * picks that come back from another screen. onCreate takes the dependencies from the application's
 * component, creates the view model and hands those dependencies to it. onCreateView builds the
 * RecyclerView and its adapter, and attaches a drag helper that writes moves into the view model's
 * list. It then connects each view-model event to a small observer picked by a kind number.
 * onActivityResult reads the chosen folder from the returned intent and either adds a shortcut or
 * repoints the selected one. The view model must exist before the view is built, because the
 * adapter and every observer read it.
 */
package app.shortcut.decor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.appshortcuts.ui.AppShortcutSelectorViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import analytics.AnalyticsTracker;
import app.alerts2.ActionObserver;
import app.alerts2.DispatchObserver;
import app.about.ViewActionClickListener;
import callbacks.CallbackHandler;
import app.callbacks3.SettingsStore;
import app.data.folder.ItemApi;
import app.databinding.ToolbarRecyclerBinding;
import app.di.AppComponent;
import app.shortcuts.AppShortcutManager;
import app.shortcuts.ShortcutSelectorAdapter;
import deeplink.AppShortcut;

import java.util.ArrayList;

public class AppShortcutSelectorFragment extends BaseFragment {
    /**
     * These fields are filled in onCreate; prefs, accountStore, eventBus and currentUser are then
     * copied into the view model, and listener labels the adapter's rows.
     */
    public AnalyticsTracker eventBus;
    public AppShortcutManager repository;
    public SettingsStore prefs;
    public SpecialFoldersInfo currentUser;
    public ShortcutLabelProvider listener;
    public AppShortcutSelectorViewModel viewModel;
    /**
     * Set in onCreateView; observers built with this fragment reach the RecyclerView through it,
     * so they only work while a view exists.
     */
    public ToolbarRecyclerBinding binding;
    public ItemApi accountStore;

    /**
     * Both request codes return a folder under "key_selected_folder"; what happens depends on
     * which pending choice (defaultType or selectedDeepLink) the view model holds.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // request 0 adds a new shortcut, request 1 points the selected shortcut at another folder
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (intent != null) {
                    Folder2 folder = (Folder2) intent.getParcelableExtra("key_selected_folder");
                    AppShortcutSelectorViewModel model = this.viewModel;
                    // The shortcut type was stored in defaultType before the picker opened; it is
                    // cleared right after use so a later result cannot reuse it.
                    model.addShortcut(model.defaultType, folder);
                    model.defaultType = null;
                }
            } else if (requestCode == 1 && intent != null) {
                Folder2 folder = (Folder2) intent.getParcelableExtra("key_selected_folder");
                AppShortcutSelectorViewModel model = this.viewModel;
                ArrayList<Object> items = model.items;
                // The position is looked up before the object is changed, and the same object is
                // written back at that index.
                int index = items.indexOf(model.selectedDeepLink);
                model.selectedDeepLink.folderToken = folder.getToken();
                model.selectedDeepLink.folderName = folder.getName();
                AppShortcut shortcut = model.selectedDeepLink;
                // A folder the user just picked clears any earlier invalid mark on the shortcut.
                shortcut.invalid = false;
                items.set(index, shortcut);
                // Emitting the index lets the observer refresh that single row instead of the
                // whole list.
                model.selectedIndexEvent.setValue(index);
                model.selectedDeepLink = null;
                // The edit is persisted only after the list entry is replaced and the selection
                // cleared.
                model.saveShortcuts();
            }
        } else if (resultCode == Activity.RESULT_CANCELED && (requestCode == 0 || requestCode == 1)) {
            // A cancelled pick clears both pending choices, so a later result is not applied to a
            // stale shortcut or type.
            AppShortcutSelectorViewModel model = this.viewModel;
            model.selectedDeepLink = null;
            model.defaultType = null;
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application is cast to Tallatia to reach its component; each field below comes from
        // a provider on it or on its appComponent.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) this.requireActivity().getApplication()).getComponent();
        AppComponent appComponent = component.appComponent;
        this.appSettings = appComponent.userProvider.get();
        this.prefs = component.settingsStoreProvider.get();
        this.accountStore = component.itemApiProvider.get();
        this.repository = component.appShortcutManagerProvider.get();
        this.listener = component.shortcutLabelProviderProvider.get();
        this.eventBus = appComponent.accountRepositoryProvider.get();
        this.currentUser = component.specialFoldersInfoProvider.get();
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
        // recreation.
        this.viewModel = new ViewModelProvider(this).get(AppShortcutSelectorViewModel.class);
        this.attachToLifecycle(this.viewModel);
        this.configureViewModel(this.viewModel);
        AppShortcutSelectorViewModel model = this.viewModel;
        // Each dependency is assigned before the view model is added as a lifecycle observer at
        // the end of this method.
        model.repository = this.prefs;
        model.deepLinkHandler = this.accountStore;
        model.analytics = this.eventBus;
        model.shortcutModel = this.currentUser;
        this.getLifecycle().addObserver(model);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        // The style is applied with force set to true before inflation, so the inflated views use
        // its attributes.
        this.requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane, true);
        (this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_shortcut_selector, null, false, null)).executePendingBindings();
        // The navigation icon is handled by a kind-3 ViewActionClickListener that holds this
        // fragment.
        this.binding.toolbar.setNavigationOnClickListener(new ViewActionClickListener(3, this));
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView = this.binding.recyclerView;
        Context context = this.getContext();
        int margin = this.getResources().getDimensionPixelSize(R.dimen.home_screen_shortcuts_margin);
        // The margin decoration is added before the divider decoration.
        recyclerView.addItemDecoration(new MarginItemDecoration(context, margin));
        this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext()));
        AppShortcutSelectorViewModel model = this.viewModel;
        ShortcutLabelProvider labelProvider = this.listener;
        // The adapter reads rows from the view model and labels them through the
        // ShortcutLabelProvider from onCreate.
        ShortcutSelectorAdapter adapter = new ShortcutSelectorAdapter(model, labelProvider);
        ShortcutSwipeCallback callback = new ShortcutSwipeCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // The adapter gets a handler that holds the same touch helper used by the swipe callback.
        adapter.itemListener = new CallbackHandler(1, touchHelper);
        // The helper is attached before the adapter is set.
        touchHelper.attachToRecyclerView(this.binding.recyclerView);
        this.binding.recyclerView.setAdapter(adapter);
        // Each observer is bound to the view lifecycle owner, so it stops when the view is
        // destroyed and is registered again with the next view.
        this.viewModel.listUpdatedEvent.observe(this.getViewLifecycleOwner(), new DispatchObserver(1, this));
        this.viewModel.shortcutSavedEvent.observe(this.getViewLifecycleOwner(), new ActionObserver(1, this));
        this.viewModel.shortcutTypeEvent.observe(this.getViewLifecycleOwner(), new FragmentObserver(0, this));
        this.viewModel.addTypeEvent.observe(this.getViewLifecycleOwner(), new FragmentActionObserver(0, this));
        this.viewModel.selectedIndexEvent.observe(this.getViewLifecycleOwner(), new ViewActionObserver(0, this));
        this.viewModel.positionEvent.observe(this.getViewLifecycleOwner(), new ResultObserver(0, this));
        this.viewModel.countEvent.observe(this.getViewLifecycleOwner(), new UiEventObserver(0, this));
        this.viewModel.itemChangedEvent.observe(this.getViewLifecycleOwner(), new DialogObserver(0, this));
        // Errors from the view model go straight to the base fragment's showError.
        this.viewModel.errors.observe(this.getViewLifecycleOwner(), this::showError);
        this.viewModel.refreshEvent.observe(this.getViewLifecycleOwner(), new ObserverDispatcher(0, this));
        this.viewModel.deepLinkEvent.observe(this.getViewLifecycleOwner(), new ObjectObserver(0, this));
        return this.binding.getRoot();
    }
}
