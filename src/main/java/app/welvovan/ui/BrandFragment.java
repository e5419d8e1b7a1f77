/*
 * Lets the user edit one brand, or create one when no branding is passed. newInstance puts a user
 * and a branding in the arguments. On first creation onCreate copies them into a fragment-scoped
 * CustomBrandViewModel, together with the BrandRepository from the application's component.
 * onViewCreated then wires the toolbar save action, debounced watchers that write name and
 * description into viewModel.brand, and LiveData observers that rebind the layout, resize the
 * avatar, show errors or call the DoneCallback host. Picked images arrive in onUriPicked and
 * confirmation answers in onConfirmed; both hand their work back to the view model, whose events
 * drive the observers.
 */
package app.welvovan.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.account.AccountSelection;
import app.alerts2.ConfirmationDialogFragment;
import app.brands.BrandRepository;
import app.callbacks4.DoneCallback;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import app.di.AppComponent;
import app.models.User;
import app.mystuff.files.PickerCallbacks;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.CustomBrandViewModel;
import app.util.ImageTypeUtils;
import app.databinding.CustomBrandBinding;
import com.tallatia.tallatia.mystuff.data.Folder2;
import util.AppUtils;
import util.DebouncedTextWatcher;

import java.util.ArrayList;
import androidx.core.view.MenuItemCompat;

public class BrandFragment extends BaseFragment implements PickerCallbacks, ConfirmationDialogFragment.ConfirmationListener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Holds the BrandRepository from the screen component; onCreate hands it on to
     * viewModel.brandRepo.
     */
    public BrandRepository viewModelFactory;
    public CustomBrandViewModel viewModel;

    /**
     * Resolved once in onCreate; the errorEvent, updatedEvent and emptyNameEvent observers report
     * to it.
     */
    public DoneCallback brandHost;

    /**
     * Opens the editor for branding, or for a new brand when branding is null; the user decides
     * which brands may be edited.
     */
    public static BrandFragment newInstance(final User user, final BrandingObject branding) {
        // These two keys must match the ones onCreate reads back; the branding may be null.
        final Bundle args = new Bundle();
        args.putParcelable("Parcel_User", user);
        args.putParcelable("Parcel_Branding", branding);
        final BrandFragment fragment = new BrandFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Assigned in onCreateView, so every method that touches views must run after that point.
     */
    public CustomBrandBinding binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getBrandHost throws IllegalStateException when no host implements DoneCallback, so a
        // badly placed fragment fails here rather than at its first save.
        brandHost = getBrandHost();

        // The application must be Tallatia and its component a ScreenComponent, otherwise these
        // casts throw ClassCastException.
        final AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        appSettings = screenComponent.appComponent.userProvider.get();
        viewModelFactory = screenComponent.brandRepositoryProvider.get();

        // ViewModelProvider(this) returns the same instance across configuration changes of this
        // fragment, so state already in the view model outlives a recreated view.
        viewModel = new ViewModelProvider(this).get(CustomBrandViewModel.class);
        configureViewModel(viewModel);

        // Set on every onCreate, including after a recreation, because the repository comes from
        // this fragment's component and not from the view model.
        viewModel.brandRepo = viewModelFactory;
        final var arguments = getArguments();
        // The arguments are copied only on a first creation; after a recreation the retained view
        // model keeps the brand being edited, and copying again would overwrite those edits with
        // the original branding.
        if (arguments != null && savedInstanceState == null) {
            viewModel.parcelUser = (User) arguments.getParcelable("Parcel_User");
            final BrandingObject branding = (BrandingObject) arguments.getParcelable("Parcel_Branding");
            // a custom branding opens in mode 1, anything else in mode 0
            if (branding != null) {
                if (branding.isCustom()) {
                    viewModel.brandMode = 1;
                } else {
                    viewModel.brandMode = 0;
                }
            } else {
                viewModel.brandMode = 0;
            }
            // A null branding becomes an empty BrandingObject, so the text watchers and
            // onUriPicked can write to viewModel.brand without null checks.
            viewModel.brand = branding == null ? new BrandingObject() : branding;
        }

        // The view model receives this fragment's lifecycle events from now on.
        getLifecycle().addObserver(viewModel);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The sub-screen style is forced onto the theme before inflation, so the layout inflated
        // on the next line picks up its attributes; applying it after inflation would leave these
        // views unstyled.
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        binding = CustomBrandBinding.inflate(inflater, container, false);

        attachToLifecycle(viewModel);

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar();
        initListeners();
        initEventObservers();
    }

    private void initToolbar() {
        final String imageText = getString(R.string.label_save);
        final String contentDescription = getString(R.string.content_description_save);

        final MenuItem actionSaveItem = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (actionSaveItem != null) {
            // The save item starts disabled; only the loadingEvent observer enables it again.
            actionSaveItem.setEnabled(false);
        }

        // Hides the separate save button when the view model holds no brand.
        if (viewModel.brand == null) {
            binding.saveButton.setVisibility(View.GONE);
        }

        final MenuItem menuItem = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (menuItem != null) {
            menuItem.setTitle(imageText);
            MenuItemCompat.setContentDescription(menuItem, contentDescription);
        }

        // Any item click on the toolbar menu counts as save and is reported as handled.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            viewModel.onSaveClick();
            return true;
        });
        binding.toolbar.setNavigationOnClickListener(view1 -> registerBackPress());
    }

    private void initListeners() {
        final var nameInput = binding.nameInput;
        // The debounced watcher writes the name only once typing settles. It then pushes
        // brand.modified into loadingEvent, whose observer enables or disables the save item, so
        // save follows whatever setName leaves in modified.
        nameInput.addTextChangedListener(new DebouncedTextWatcher() {
            @Override
            public void onDebouncedTextChanged(final Editable s) {
                final CustomBrandViewModel model = BrandFragment.this.viewModel;
                model.brand.setName(s.toString());
                // modified is a boxed Boolean; the loadingEvent observer treats a null value as
                // disabled.
                final Boolean modified = model.brand.modified;
                model.loadingEvent.setValue(modified);
            }
        });

        final var descriptionInput = binding.descriptionInput;
        descriptionInput.addTextChangedListener(new DebouncedTextWatcher() {
            @Override
            public void onDebouncedTextChanged(final Editable s) {
                // A description edit does not post to loadingEvent, so changing only the
                // description leaves the save item as it was.
                BrandFragment.this.viewModel.brand.setDescription(s.toString());
            }
        });
    }

    private void initEventObservers() {
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and registered afresh in the next onViewCreated, without duplicate callbacks.
        viewModel.inheritEvent.observe(getViewLifecycleOwner(), unused -> bindViewModel());
        viewModel.customEvent.observe(getViewLifecycleOwner(), unused -> bindViewModel());
        // presetEvent carries an AccountSelection; the layout is rebound first, then the avatar is
        // sized for that selection.
        viewModel.presetEvent.observe(getViewLifecycleOwner(), selection -> { bindViewModel(); updateImageLayout(selection); });
        viewModel.errors.observe(getViewLifecycleOwner(), message -> showError(message));
        // onUriPicked also fires deleteEvent after storing a new imageUri, so this observer
        // resizes the avatar to the image just picked.
        viewModel.deleteEvent.observe(getViewLifecycleOwner(), unused -> {
            bindViewModel();
            resizeImageFromUri(viewModel.brand.imageUri);
        });
        // Both errorEvent and updatedEvent end the edit with onBrandSaved on the host.
        viewModel.errorEvent.observe(getViewLifecycleOwner(), unused -> brandHost.onBrandSaved());
        viewModel.warnings.observe(getViewLifecycleOwner(), message -> showError(message));
        viewModel.flagStates.observe(getViewLifecycleOwner(), unused -> bindViewModel());
        // A delete the server asks to confirm shows the confirmation (answered in onConfirmed); an update ends
        // with the host told the brand was saved.
        viewModel.createdEvent.observe(getViewLifecycleOwner(), new BrandDeleteObserver(this, BrandDeleteObserver.IN_PROGRESS));
        viewModel.updatedEvent.observe(getViewLifecycleOwner(), unused -> brandHost.onBrandSaved());
        viewModel.saveEvent.observe(getViewLifecycleOwner(), unused -> bindViewModel());
        viewModel.pickImageEvent.observe(getViewLifecycleOwner(), new BrandPickImageEventObserver(this));
        // An emptyNameEvent closes the editor through the host's onClose.
        viewModel.emptyNameEvent.observe(getViewLifecycleOwner(), unused -> brandHost.onClose());
        viewModel.loadingEvent.observe(getViewLifecycleOwner(), enabled -> {
            final MenuItem saveItem = binding.toolbar.getMenu().findItem(R.id.action_save);
            if (saveItem != null) {
                // Boolean.TRUE.equals makes a null value disable the item.
                saveItem.setEnabled(Boolean.TRUE.equals(enabled));
            }
        });
    }

    /**
     * executePendingBindings applies the view model to the layout at once instead of on the next
     * frame, so code after this call sees the views already updated.
     */
    public final void bindViewModel() {
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }

    /**
     * Reads the pixel size of the image behind the URI, passing rect[0] as width and rect[1] as
     * height. It scales that size against the three dimension limits and applies the result to the
     * avatar's layout params.
     */
    public final void resizeImageFromUri(final String contentUri) {
        final Uri imageUri = Uri.parse(contentUri);
        final int[] rect = AppUtils.getImageDimensions(getContext(), imageUri);
        final int[] dims = AppUtils.computeScaledSize(
                rect[0],
                rect[1],
                getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_width),
                getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_height),
                getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_height_2));

        // The cast assumes the avatar sits inside a ConstraintLayout; any other parent throws
        // ClassCastException here.
        final var lp = (ConstraintLayout.LayoutParams) binding.avatarImage.getLayoutParams();
        lp.width = dims[0];
        lp.height = dims[1];

        binding.avatarImage.setLayoutParams(lp);
    }

    /**
     * A non-blank accountName is used as the image URI. Otherwise the thumbnail size of the
     * selection's account is scaled with the same limits. When both are missing, the layout is
     * left untouched.
     */
    public final void updateImageLayout(final AccountSelection imageFile) {
        if (AppUtils.isNotBlank(imageFile.accountName)) {
            resizeImageFromUri(imageFile.accountName);
        }
        else if (imageFile.account != null) {
            final var targetImage = imageFile.account;

            final var imageViewDimensions = AppUtils.computeScaledSize(
                    targetImage.getThumbWidth(),
                    targetImage.getThumbHeight(),
                    getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_width),
                    getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_height),
                    getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_height_2));

            final var lp = (ConstraintLayout.LayoutParams) binding.avatarImage.getLayoutParams();
            lp.width = imageViewDimensions[0];
            lp.height = imageViewDimensions[1];

            binding.avatarImage.setLayoutParams(lp);
        }
    }

    @Override
    public final void onUriPicked(@NonNull Uri uri, Folder2 folder) {
        // An unsupported URI only shows the error, leaving the brand unchanged.
        if (!ImageTypeUtils.isSupportedImageUri(uri)) {
            showError(AppUtils.createLinkItemWithTitle(getString(R.string.label_unsupported_image_format_problem_text),
                    getString(R.string.label_unsupported_image_format_resolution)));
        }
        else {
            final CustomBrandViewModel model = viewModel;
            final String imageUri = uri.toString();
            final BrandingObject brand = model.brand;
            // The brand is marked modified and given the new URI before deleteEvent fires, because
            // that event's observer reads brand.imageUri; the null value itself is ignored by the
            // observer.
            brand.modified = true;
            brand.imageUri = imageUri;
            model.deleteEvent.setValue(null);
        }
    }

    /**
     * This screen acts only on single URIs; multi-file picks, cancel and refresh need no response.
     */
    @Override
    public final void onItemsPicked(Folder2 folder, @NonNull ArrayList files) {
        // intentionally blank
    }

    @Override
    public final void onCancel() {
        // intentionally blank
    }

    @Override
    public final void onRefresh() {
        // intentionally blank
    }

    @Override
    public final void onConfirmed(final int action) {
        // Action 1 creates the brand and action 2 updates it, each with the key and value of
        // selectedItem; action 1 runs only when selectedItem is set, and any other action code is
        // ignored.
        switch (action) {
            case 1: {
                if (viewModel.selectedItem != null) {
                    viewModel.createBrand(viewModel.selectedItem.getConfirmationKey(), viewModel.selectedItem.getConfirmationValue());
                }
                break;
            }
            case 2: {
                viewModel.updateBrand(viewModel.selectedItem.getConfirmationKey(), viewModel.selectedItem.getConfirmationValue());
                break;
            }
        }
    }

    @Override
    public final void onDeclined(final int action) {
        // intentionally blank
    }

    @Override
    public final void onDismiss() {
        // intentionally blank
    }

    @Override
    public final void onReset() {
        // intentionally blank
    }

    /**
     * Finds the object that receives save and close callbacks; it is called from onCreate, when
     * the fragment is attached and both lookups can answer.
     */
    private DoneCallback getBrandHost() {
        // Q is checked before getActivity(), so when both implement DoneCallback, Q receives the callbacks.
        if (getParentFragment() instanceof DoneCallback) {
            return (DoneCallback) getParentFragment();
        }

        if (getActivity() instanceof DoneCallback) {
            return (DoneCallback) getActivity();
        }

        throw new IllegalStateException("Calling view must implement " + DoneCallback.class.getName());
    }
}
