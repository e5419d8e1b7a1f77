/*
 * Shows a confirmation dialog that cannot be cancelled and keeps its state in a view model scoped
 * to the fragment. newInstance packs the folders, counts and workflow flag into the fragment
 * arguments. onCreate takes collaborators from the application's component, gets the view model,
 * and gives it the repository and, when possible, the parent fragment as listener. onCreateView
 * binds the layout to that view model and a NestedFolderConfirmationItem presenter; onViewCreated
 * wires a click on the message text and observes the dismiss and members-loaded events. onCreate
 * must run before onCreateView, since the binding and the presenter both read viewModel.
 */
package app.nestedfolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.settings.NestedGFConfirmationViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.about.ActionClickListener;
import app.databinding.NestedGFConfirmationBinding;
import app.di.AppComponent;
import app.zentavo.ZentaVoRepo;
import app.shortcut.decor.DialogObserver;
import app.shortcut.decor.ObserverDispatcher;

public class NestedGroupFolderConfirmationDialog extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Null until onCreateView inflates the layout; getBinding() throws instead of returning it
     * while null.
     */
    public NestedGFConfirmationBinding binding;

    public NestedGFConfirmationViewModel viewModel;

    /**
     * Taken from the screen component in onCreate and handed on as the view model's zentaVoRepo.
     */
    public ZentaVoRepo dependency;

    /**
     * The framework keeps fragment arguments and gives them back when the dialog is recreated. A
     * null folder leaves its key out of the bundle, while the three counts and the flag are always
     * written, zero included. The two folder keys differ in style ("parcelRootFolder" and
     * "key_parcel_folder"), so code reading them must use these exact strings.
     */
    public static NestedGroupFolderConfirmationDialog newInstance(Folder2 parcelRootFolder, Folder2 parcelFolder,
                                                                  int parcelMemberCount, int parcelInvitationCount,
                                                                  int parcelTeamCount, boolean parcelIsInviteWorkflow) {
        Bundle argsBundle = new Bundle();
        if (parcelRootFolder != null) {
            argsBundle.putParcelable("parcelRootFolder", parcelRootFolder.copy());
        }
        if (parcelFolder != null) {
            argsBundle.putParcelable("key_parcel_folder", parcelFolder.copyWithAncestors());
        }
        argsBundle.putInt("parcelMemberCount", parcelMemberCount);
        argsBundle.putInt("parcelTeamCount", parcelTeamCount);
        argsBundle.putInt("parcelInvitationCount", parcelInvitationCount);
        argsBundle.putBoolean("parcelIsInviteWorkflow", parcelIsInviteWorkflow);
        NestedGroupFolderConfirmationDialog groupFolderConfirmationDialog = new NestedGroupFolderConfirmationDialog();
        groupFolderConfirmationDialog.setArguments(argsBundle);
        return groupFolderConfirmationDialog;
    }

    @Override
    public final int getTheme() {
        return R.style.Theme_App_Dialog_Alert;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) is called before any dependency lookup, right after the base setup.
        setCancelable(false);
        // The application must be Tallatia and getComponent() must return a ScreenComponent, or
        // these casts throw ClassCastException.
        AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = screenComponent.appComponent;
        viewModelFactory = appComponent.viewModelFactoryProvider.get();
        appComponent.appDataStoreProvider.get();
        analyticsTracker = appComponent.analyticsTrackerProvider.get();
        dependency = screenComponent.zentaVoRepoProvider.get();
        // The provider is keyed to this fragment, so the same view model comes back when the
        // fragment is recreated after a configuration change.
        viewModel = new ViewModelProvider(this).get(NestedGFConfirmationViewModel.class);
        registerViewModel(viewModel);
        setSchedulers(viewModel);
        setDispatchers(viewModel);
        viewModel.zentaVoRepo = dependency;
        // folderRepo is assigned only when requireParentFragment() implements NestedConfirmationListener; otherwise
        // it keeps whatever value it had.
        if (requireParentFragment() instanceof NestedConfirmationListener) {
            viewModel.folderRepo = (NestedConfirmationListener) requireParentFragment();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_nested_group_folder_confirmation, container, false);
        binding.setViewModel(viewModel);
        binding.setPresenter(new NestedFolderConfirmationItem(requireContext(),
                viewModel.parcelFolder, viewModel));
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @NonNull
    public final NestedGFConfirmationBinding getBinding() {
        if (binding != null) {
            return binding;
        }
        throw new IllegalArgumentException("binding for " + this + " cannot be null");
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        getBinding().messageText.setOnClickListener(new ActionClickListener(8, this));
        // Both events are observed with getViewLifecycleOwner() as owner, so delivery is tied to that lifecycle.
        viewModel.dismissEvent.observe(getViewLifecycleOwner(), new DialogObserver(11, this));
        viewModel.membersLoadedEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(10, this));
    }

}
