/*
 * Lets the user set the branding of the folder passed in its arguments. On view creation it takes
 * its dependencies from the app component, hands them to a WelvoVanViewModel scoped to this
 * fragment, and reads the folder into it. It then links each view-model LiveData to an observer
 * class that updates the binding, and attaches BrandSwitchListener to the branding switch. The
 * view model is also added as an observer of the fragment's lifecycle.
 */
package app.welvovan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.alerts2.ActionObserver;
import app.alerts2.DispatchObserver;
import app.alerts2.SecondaryActionClickListener;
import app.authentication.LiveDataDispatcher;
import app.data.folder.ItemApi;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import app.databinding.FragmentWelvoVanBinding;
import app.di.AppComponent;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.WelvoVanViewModel;
import app.shortcut.decor.DialogObserver;
import app.shortcut.decor.FragmentActionObserver;
import app.shortcut.decor.FragmentObserver;
import app.shortcut.decor.ObserverDispatcher;
import app.util.DialogWindowUtils;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.brands.BrandRepository;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WelvoVanFragment extends BaseDialogFragment {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Passed to the view model as brandRepo in onViewCreated.
     */
    public BrandRepository eventTracker;

    /**
     * Passed to the view model as welvoVanRepo.
     */
    public ItemApi userPreferences;

    /**
     * Passed to the view model as brandInfo, which BrandSwitchListener uses to check for shared
     * folders.
     */
    public SpecialFoldersInfo brandRepository;
    public FragmentWelvoVanBinding binding;
    /**
     * Kept as a field so BrandCheckObserver type 0 can call it directly after checking the switch.
     */
    public BrandSwitchListener switchListener;
    /**
     * The parent fragment, which must implement FolderSelectionListener or the cast in
     * onViewCreated fails.
     */
    public FolderSelectionListener selectionListener;
    public WelvoVanViewModel viewModel;

    public interface FolderSelectionListener {
        void onFolderSelected(@NonNull Folder2 folder2);
    }

    @Override
    public final int getTheme() {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet;
    }

    @Override
    public final void onFirstBundle(int i, Bundle bundle) {
        // Only code 1 is handled here; it clears the view model's brandItem.
        if (i == 1) {
            this.viewModel.brandItem = null;
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = FragmentWelvoVanBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so sizing is skipped
        // then.
        if (dialog != null && dialog.getWindow() != null) {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), getDialog().getWindow());
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
        this.viewModelFactory = screenComponent.appComponent.userProvider.get();
        screenComponent.appComponent.sessionManagerProvider.get();
        this.analyticsTracker = screenComponent.appComponent.accountRepositoryProvider.get();
        this.eventTracker = screenComponent.brandRepositoryProvider.get();
        this.userPreferences = screenComponent.itemApiProvider.get();
        this.brandRepository = screenComponent.specialFoldersInfoProvider.get();
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives a
        // recreated view; its fields are set again on each onViewCreated.
        this.viewModel = new ViewModelProvider(this).get(WelvoVanViewModel.class);
        WelvoVanViewModel welvoVanViewModel = this.viewModel;
        welvoVanViewModel.ioScheduler = Schedulers.io();
        welvoVanViewModel.computationScheduler = AndroidSchedulers.mainThread();
        WelvoVanViewModel welvoVanViewModel2 = this.viewModel;
        welvoVanViewModel2.brandRepo = this.eventTracker;
        welvoVanViewModel2.welvoVanRepo = this.userPreferences;
        welvoVanViewModel2.brandInfo = this.brandRepository;
        this.selectionListener = (FolderSelectionListener) getParentFragment();
        // Added to the fragment lifecycle, not to the view lifecycle used by the observers below.
        getLifecycle().addObserver(welvoVanViewModel2);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            // Without arguments, welvoVan stays null, and BrandSwitchListener reads it when the
            // switch changes.
            this.viewModel.welvoVan = (Folder2) bundle2.getParcelable("key_parcel_folder");
        }
        this.binding.setViewModel(this.viewModel);
        this.binding.toolbar.setNavigationOnClickListener(new SecondaryActionClickListener(2, this));
        // The listener is created before the observers are registered, since BrandCheckObserver
        // type 0 calls switchListener.
        this.switchListener = new BrandSwitchListener(this);
        this.binding.brandingSwitch.setOnCheckedChangeListener(this.switchListener);
        // Each observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // the binding is no longer written. The number passed picks which branch each observer
        // class runs.
        this.viewModel.brandsEvent.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 1));
        this.viewModel.brandLoadedEvent.observe(getViewLifecycleOwner(), new DispatchObserver(2, this));
        this.viewModel.errors.observe(getViewLifecycleOwner(), new ActionObserver(3, this));
        this.viewModel.brandNameEvent.observe(getViewLifecycleOwner(), new FragmentObserver(2, this));
        this.viewModel.loadingEvent.observe(getViewLifecycleOwner(), new FragmentActionObserver(2, this));
        // Among the shown classes: brandEvent sets the switch text, folderEvent loads the brand
        // image, folderNameEvent sets the helper text, loadingFlag toggles the divider,
        // welvoVanEvent reports a chosen folder, and inheritEvent turns the switch on.
        this.viewModel.brandEvent.observe(getViewLifecycleOwner(), new SwitchLabelObserver(this, 1));
        this.viewModel.folderEvent.observe(getViewLifecycleOwner(), new BrandImageObserver(this, 1));
        this.viewModel.folderNameEvent.observe(getViewLifecycleOwner(), new BrandCheckObserver(this, 1));
        this.viewModel.loadingFlag.observe(getViewLifecycleOwner(), new SwitchLabelObserver(this, 0));
        this.viewModel.welvoVanEvent.observe(getViewLifecycleOwner(), new BrandImageObserver(this, 0));
        this.viewModel.inheritEvent.observe(getViewLifecycleOwner(), new BrandCheckObserver(this, 0));
        this.viewModel.brandNameError.observe(getViewLifecycleOwner(), new DialogObserver(3, this));
        this.viewModel.flagStates.observe(getViewLifecycleOwner(), new ObserverDispatcher(3, this));
    }

    @Override
    public final void onSecondBundle(int i, Bundle bundle) {
        // Only code 1 is handled; it calls saveWelvoVan on the view model.
        if (i == 1) {
            this.viewModel.saveWelvoVan();
        }
    }
}
