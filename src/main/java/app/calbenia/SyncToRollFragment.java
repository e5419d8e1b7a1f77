/*
 * Shows a dialog for syncing the chosen folders, items and shortcuts into a roll. newInstance
 * packs the token lists and a folder id into arguments. onCreate resolves the callback, pulls
 * dependencies from the application's component, creates a fragment-scoped SyncToRollViewModel and
 * loads the arguments into it. onCreateView inflates the binding around that view model, and
 * onViewCreated wires the toolbar, the list, its decorations and the LiveData observers. The
 * bundle callbacks turn dialog results into a refresh or a confirmed sync, so onCreate must come
 * before any other use of viewModel.
 */
package app.calbenia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.alerts2.DispatchObserver;
import app.alerts2.ActionObserver;
import app.alerts2.SecondaryActionClickListener;
import app.authentication.LiveDataDispatcher;
import app.callbacks3.SettingsStore;
import compat.ResourceUtils;
import app.data.folder.ItemApi;
import app.di.AppComponent;
import app.solvedor.SolveDorCallback;
import app.highlight.HighlightDecoration;
import app.roll.FileStore;
import app.shortcut.decor.FragmentActionObserver;
import app.shortcut.decor.FragmentObserver;
import app.shortcut.decor.ObserverDispatcher;
import app.ui.adapters.SyncToRollAdapter;
import analytics.AnalyticsTracker;
import app.databinding.SyncToRollBindingBase;
import app.util.DialogWindowUtils;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;

import java.util.ArrayList;
import java.util.List;

public class SyncToRollFragment extends BaseDialogFragment implements HighlightDecoration.HighlightSource {
    public static final int ZERO = 0;
    /**
     * Dependencies filled in onCreate and handed to viewModel under its own field names; for
     * example, preferences becomes rollSyncRepository.
     */
    public FileStore preferences;
    public SpecialFoldersInfo rollDao;
    public ItemApi navigator;
    public AnalyticsTracker analytics;
    public SettingsStore updates;
    /**
     * Set in onCreateView and read through getBinding, which throws while it is null.
     */
    public SyncToRollBindingBase binding;
    /**
     * The parent fragment takes precedence over the activity; listener stays null if neither
     * implements SolveDorCallback.
     */
    public SolveDorCallback listener;
    public SyncToRollViewModel viewModel;

    /**
     * Stores the three token lists and pendingFolderId under the fixed keys onCreate reads back;
     * because all four are always put, onCreate can size the lists directly.
     */
    public static SyncToRollFragment newInstance(@NonNull String pendingFolderId, @NonNull ArrayList folderTokens,
            @NonNull ArrayList itemTokens, @NonNull ArrayList shortcutTokens) {
        Bundle args = new Bundle();

        args.putStringArrayList("parcelFolderTokenList", folderTokens);
        args.putStringArrayList("parcelItemTokenList", itemTokens);
        args.putStringArrayList("parcelShortcutTokenList", shortcutTokens);

        args.putString("parcelEntityName", pendingFolderId);

        SyncToRollFragment fragment = new SyncToRollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getThemeResId() {
        return R.style.Theme_App_SyncToRoll;
    }

    @NonNull
    @Override
    public List<String> getHighlightedIds() {
        // Supplies the ids HighlightDecoration reads straight from viewModel, so it needs onCreate
        // to have run.
        return viewModel.selectedRollIds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment targetFragment = getParentFragment();
        if (targetFragment instanceof SolveDorCallback) {
            listener = (SolveDorCallback) targetFragment;
        } else if (getActivity() instanceof SolveDorCallback) {
            listener = (SolveDorCallback) getActivity();
        }

        // Assumes the application is Tallatia and its component is a ScreenComponent; otherwise
        // the cast throws ClassCastException.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ((Tallatia) requireContext().getApplicationContext()).getComponent();

        AppComponent appComponent = screenComponent.appComponent;
        // viewModelFactory and analyticsTracker are inherited fields, set before the view model is
        // created.
        viewModelFactory = appComponent.userProvider.get();
        appComponent.sessionManagerProvider.get();
        analyticsTracker = appComponent.analyticsTrackerProvider.get();
        preferences = screenComponent.fileStoreProvider.get();

        navigator = screenComponent.itemApiProvider.get();
        analytics = appComponent.analyticsTrackerProvider.get();
        updates = screenComponent.userRepositoryProvider.get();
        rollDao = screenComponent.specialFoldersInfoProvider.get();

        // Scoped to this fragment, so the same instance comes back across configuration changes;
        // it must exist before setSchedulers and registerViewModel receive it.
        viewModel = new ViewModelProvider(this).get(SyncToRollViewModel.class);
        setSchedulers(viewModel);
        registerViewModel(viewModel);

        // add components to view model
        viewModel.rollSyncRepository = preferences;
        viewModel.sessionStore = navigator;
        viewModel.analytics = analytics;
        viewModel.rollRepository = updates;
        viewModel.rollSettings = rollDao;
        viewModel.folderRepository = screenComponent.folderRepositoryProvider.get();

        // read arguments coming over from bundle
        List<String> folders = requireArguments().getStringArrayList("parcelFolderTokenList");
        // All three kinds go into one selectedItems list in folder, item, shortcut order, with
        // each count kept separately. For example, 2 folders, 3 items and no shortcuts give 5
        // entries with counts 2, 3 and 0.
        viewModel.selectedItems.addAll(folders);
        viewModel.folderSyncCount = folders.size();

        List<String> items = requireArguments().getStringArrayList("parcelItemTokenList");
        viewModel.selectedItems.addAll(items);
        viewModel.itemSyncCount = items.size();

        List<String> mediums = requireArguments().getStringArrayList("parcelShortcutTokenList");
        viewModel.selectedItems.addAll(mediums);
        viewModel.mediaSyncCount = mediums.size();

        // pendingFolderId fills the single-folder and single-item titles in SyncSummaryObserver.
        viewModel.pendingFolderId = requireArguments().getString("parcelEntityName");
        viewModel.pendingTitle = getString(R.string.label_group_folder_for_me);
    }

    @Override
    public void onFirstBundle(int resultCode, Bundle args) {
        if (resultCode == Activity.RESULT_OK) {
            // setValue notifies observers even with null, which triggers the refreshEvent observer
            // wired in onViewCreated.
            viewModel.refreshEvent.setValue(null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without attaching to container; the view model is set before the root is
        // returned so layout expressions bind to it.
        binding = (SyncToRollBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sync_to_roll, container, false, null);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /** @return View Binding associate with fragment */
    @NonNull
    public SyncToRollBindingBase getBinding() {
        // Throws before onCreateView has set binding, instead of returning null.
        if (binding == null)
            throw new IllegalArgumentException("binding for " + this + " cannot be null");
        return binding;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resizing is skipped when there is no dialog or no window.
        if (getDialog() != null && getDialog().getWindow() != null)
            DialogWindowUtils.applyTabletDialogSize(requireContext(), getDialog().getWindow());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        getBinding().toolbar.setNavigationOnClickListener(
                new SecondaryActionClickListener(19, this));
        // A menu click starts a sync with an empty confirmation key and value; the confirmed path
        // in onSecondBundle passes the selected roll's pair instead.
        getBinding().toolbar.setOnMenuItemClickListener(
                item -> { viewModel.startSync("", ""); return true; });
        // create adapter for recycler view
        SyncToRollAdapter adapter = new SyncToRollAdapter();
        adapter.viewModel = viewModel;
        getBinding().recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator animator = getBinding().recyclerView.getItemAnimator();
        // Turning off change animations makes changed rows rebind in place without the default
        // change animation.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Decorations are added only while the list has none, so they never stack on the same
        // RecyclerView.
        if (getBinding().recyclerView.getItemDecorationCount() == 0) {
            // add spacing in between items
            int margin = getResources().getDimensionPixelOffset(R.dimen.list_item_sync_to_roll_margin);
            // The last row gets a toolbar height of bottom space through
            // SpacingDecoration.bottomMargin.
            int bottomMargin = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
            SpacingDecoration decoration = new SpacingDecoration();
            decoration.margin = margin;
            decoration.bottomMargin = bottomMargin;
            getBinding().recyclerView.addItemDecoration(decoration);

            // add highlight decoration
            int highlightColor = ResourceUtils.ColorCompat.getColor(requireContext(), R.color.highlight_color);
            // The same dimension as the spacing margin, but as an unrounded float for
            // HighlightDecoration.
            float margin2 = getResources().getDimension(R.dimen.list_item_sync_to_roll_margin);
            HighlightDecoration highlightDecoration = new HighlightDecoration(this, highlightColor, margin2, 0.0F);
            getBinding().recyclerView.addItemDecoration(highlightDecoration);
        }

        // Observers bind to the view lifecycle, so they are removed with the view and added again
        // on the next onViewCreated. navigateEvent hides the progress bar and reloads the whole
        // list.
        viewModel.navigateEvent.observe(getViewLifecycleOwner(), new SyncCompleteObserver(this, adapter));
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 5));
        viewModel.doneEvent.observe(getViewLifecycleOwner(), new DispatchObserver(7, this));

        viewModel.pickerLiveData.observe(getViewLifecycleOwner(), new ActionObserver(9, this));

        viewModel.hasSelectionLiveData.observe(getViewLifecycleOwner(), new FragmentObserver(9, this));
        viewModel.rollNameLiveData.observe(getViewLifecycleOwner(), new FragmentActionObserver(9, this));
        // Case 1 shows the sync confirmation dialog for a selected roll; case 0 on emptyLiveData
        // toggles the container and subtitle.
        viewModel.selectedRollLiveData.observe(getViewLifecycleOwner(), new SyncStateObserver(this, 1));

        // DialogObserver case 1 toggles progress from flagStates; case 0 on errors calls
        // showError.
        viewModel.flagStates.observe(getViewLifecycleOwner(), new DialogObserver(this, 1));
        // SyncSummaryObserver case 1 sets the title from the counts; case 0 on warnings shows a
        // notice dialog.
        viewModel.summaryLiveData.observe(getViewLifecycleOwner(), new SyncSummaryObserver(this, 1));
        viewModel.emptyLiveData.observe(getViewLifecycleOwner(), new SyncStateObserver(this, 0));
        viewModel.errors.observe(getViewLifecycleOwner(), new DialogObserver(this, 0));
        viewModel.warnings.observe(getViewLifecycleOwner(), new SyncSummaryObserver(this, 0));

        viewModel.titleLiveData.observe(getViewLifecycleOwner(), title -> getBinding().toolbar.setTitle(title));
        viewModel.refreshEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(13, this));
    }

    @Override
    public void onSecondBundle(int requestCode, Bundle args) {
        if (requestCode == Activity.RESULT_OK) {
            // requestCode is compared with Activity.RESULT_OK (-1), the code the notice dialog
            // uses. The title updates only when matchedRoll is set, while the refresh always
            // fires.
            if (viewModel.matchedRoll != null)
                viewModel.titleLiveData.setValue(viewModel.matchedRoll.getDisplayUrl());

            viewModel.refreshEvent.setValue(null);
        } else if (requestCode == 2) {
            // Code 2 comes from the confirmation dialog; without a selectedRoll nothing happens.
            if (viewModel.selectedRoll != null)
                viewModel.startSync(viewModel.selectedRoll.getConfirmationKey(), viewModel.selectedRoll.getConfirmationValue());
        }
    }
}
