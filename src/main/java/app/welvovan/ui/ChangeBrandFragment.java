/*
 * Shows the user's brand list and hosts BrandFragment editors in a child container. onCreate gives
 * a fragment-scoped MyBrandsViewModel the BrandRepository and SettingsStore from the application's
 * component. onViewCreated sets the title and registers observers: refreshEvent opens an editor
 * for a new brand, and brandEvent opens one for the chosen branding, both through
 * showBrandFragment. Because the editor is a child fragment implementing DoneCallback's lookup, it
 * finds this fragment as its host, so saves come back through onBrandSaved, which goes back and
 * reloads the list, and closes through onClose.
 */
package app.welvovan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.brands.BrandRepository;
import app.callbacks4.DoneCallback;
import app.di.AppComponent;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.MyBrandsViewModel;
import app.callbacks3.SettingsStore;
import app.databinding.MyBrandsBinding;
import errors.ErrorFactory;

public class ChangeBrandFragment extends BaseFragment implements DoneCallback {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Holds the BrandRepository that onCreate hands to the view model.
     */
    public BrandRepository viewModelFactory;
    public MyBrandsViewModel viewModel;

    public SettingsStore repository;

    /** Set when the brand sub-screen asked to close without saving. */
    public boolean closeRequested;
    public MyBrandsBinding binding;

    /**
     * The editor is added with the child fragment manager, so its getParentFragment() is this
     * fragment, which is how BrandFragment finds its DoneCallback. The four animations are enter,
     * exit, pop-enter and pop-exit. addToBackStack lets back remove the editor again.
     */
    public final void showBrandFragment(final BrandFragment fragment) {
        final var manager = getChildFragmentManager();
        final var transaction = manager.beginTransaction();

        transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_right);
        // Tagged with the class name, so the current editor can be found by BrandFragment's class
        // name.
        transaction.replace(R.id.fragment_custom_brand_layout, fragment, fragment.getClass().getName());
        transaction.addToBackStack(null);
        transaction.commit();
        enableBackCallback();
    }

    @Override
    public final void onBrandSaved() {
        // Goes back through the activity's back handling when attached, then reloads the brands;
        // the reload runs even if the activity is gone.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        viewModel.loadBrands();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        appSettings = screenComponent.appComponent.userProvider.get();
        viewModelFactory = screenComponent.brandRepositoryProvider.get();
        repository = screenComponent.settingsStoreProvider.get();

        // Scoped to this fragment, so the list state survives configuration changes.
        viewModel = new ViewModelProvider(this).get(MyBrandsViewModel.class);
        configureViewModel(viewModel);

        viewModel.brandRepo = viewModelFactory;
        viewModel.myBrandsRepo = repository;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        binding = MyBrandsBinding.inflate(inflater, container, false);

        attachToLifecycle(viewModel);

        return binding.getRoot();
    }

    @Override
    public final void onClose() {
        // The flag is set before registerBackPress so that it is already true when the back
        // handling runs.
        closeRequested = true;
        registerBackPress();
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With organization info the title is formatted with the organization's name; otherwise
        // the generic title is used.
        if (viewModel.orgInfo != null) {
            binding.toolbar.setTitle(getResources().getString(R.string.label_my_organization_brands,
                    viewModel.orgInfo.getName()));
        } else {
            binding.toolbar.setTitle(getResources().getString(R.string.label_my_info_my_brands));
        }

        initEventObservers();
        registerBackPress(); // back (and onBrandSaved's back) leaves the brand screen for the list
    }

    private void initEventObservers() {
        // The list binds the view model plus a CountTextStyler built from the context and orgInfo,
        // then applies both at once.
        viewModel.loadedEvent.observe(getViewLifecycleOwner(), unused -> {
            binding.setViewModel(viewModel);
            binding.setBrand(new CountTextStyler(requireContext(), viewModel.orgInfo));
            binding.executePendingBindings();
        });
        viewModel.refreshEvent.observe(getViewLifecycleOwner(), unused -> {
            showBrandFragment(BrandFragment.newInstance(viewModel.parcelUser, null)); // the create button: a new brand
            binding.executePendingBindings();
        });
        // The chosen branding goes to the editor, whose onCreate opens it in mode 1 when
        // isCustom() is true.
        viewModel.brandEvent.observe(getViewLifecycleOwner(), branding -> showBrandFragment(BrandFragment.newInstance(viewModel.parcelUser, branding)));
        // nameEvent messages are wrapped by ErrorFactory before showError, while warnings are
        // passed as they are.
        viewModel.nameEvent.observe(getViewLifecycleOwner(), message -> showError(ErrorFactory.fromMessage(message)));
        viewModel.flagStates.observe(getViewLifecycleOwner(), unused -> binding.executePendingBindings());
        viewModel.warnings.observe(getViewLifecycleOwner(), message -> showError(message));

        // The toolbar's navigation icon uses the same activity back path as onBrandSaved, but
        // without reloading the list.
        binding.toolbar.setNavigationOnClickListener(view1 -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }
}
