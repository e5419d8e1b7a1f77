/*
 * Shows a confirmation dialog for an external link. newInstance stores the URL in the arguments.
 * onCreate pulls dependencies from the application component, gets the view model, and hands it
 * the URL, the settings store, the analytics tracker and a link opener taken from the host
 * activity or parent fragment. The layout is data-bound to that view model, which does the work.
 * The dialog only observes the view model's errors, flag states and result event, showing errors,
 * toggling progress and dismissing itself once a result arrives.
 */
package app.links;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.linkshandler.LinksHandlerConfirmationViewModel;

import bundles.BundleBuilder;

import app.callbacks3.SettingsStore;

import app.databinding.DialogExternalLinksConfirmationBinding;

import util.AppDataStore;

import app.di.AppComponent;

import analytics.AnalyticsTracker;

public class LinksHandlerConfirmationDialog extends BaseDialogFragment {

    public static final int INITIAL_STATE = 0;

    public SettingsStore analytics;
    public AnalyticsTracker router;
    public LinksHandlerConfirmationViewModel viewModel;

    @NonNull
    public static LinksHandlerConfirmationDialog newInstance(@NonNull String url) {
        // The URL is read back in onCreate under this same key, so both places must change
        // together.
        Bundle args = BundleBuilder.of("parcelUrl", url);
        LinksHandlerConfirmationDialog fragment = new LinksHandlerConfirmationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be Tallatia with a ComponentImpl component, or these casts throw.
        AppComponent.ScreenComponent appComponent = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent component = appComponent.appComponent;
        viewModelFactory = component.userProvider.get();
        AppDataStore appDataStore = component.sessionManagerProvider.get();
        analyticsTracker = component.accountRepositoryProvider.get();
        analytics = appComponent.settingsStoreProvider.get();
        router = component.accountRepositoryProvider.get();
        // ViewModelProvider returns the same view model across configuration changes, so every
        // field set below is reassigned on each onCreate, which keeps linkOpener pointing at the
        // current host rather than a destroyed one.
        viewModel = new ViewModelProvider(this).get(LinksHandlerConfirmationViewModel.class);
        // The activity is checked first, so when both the activity and a parent fragment implement
        // ExternalLinkActions, the activity is used; requireParentFragment itself throws if the
        // dialog has no parent fragment.
        if (requireActivity() instanceof ExternalLinkActions) {
            viewModel.linkOpener = (ExternalLinkActions) requireActivity();
        } else if (requireParentFragment() instanceof ExternalLinkActions) {
            viewModel.linkOpener = (ExternalLinkActions) requireParentFragment();
        } else {
            throw new IllegalStateException("parent class must implement LinksHandlerConfirmationListener");
        }
        viewModel.linksRepository = analytics;
        viewModel.analytics = router;
        viewModel.url = requireArguments().getString("parcelUrl");
        registerViewModel(viewModel);
        setSchedulers(viewModel);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogExternalLinksConfirmationBinding binding =
                DialogExternalLinksConfirmationBinding.inflate(inflater, container, false);

        // The layout's bindings read from this view model; onCreate runs before onCreateView, so
        // it is already set here.
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed and not stacked when it is recreated; any result event closes the dialog
        // whatever its value.
        viewModel.errors.observe(getViewLifecycleOwner(), this::showError);
        viewModel.flagStates.observe(getViewLifecycleOwner(), this::setProgressVisible);
        viewModel.resultEvent.observe(getViewLifecycleOwner(), event -> dismiss());
    }
}
