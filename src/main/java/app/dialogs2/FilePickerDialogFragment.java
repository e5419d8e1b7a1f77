/*
 * Titleless dialog fragment with an empty layout that links a file picker to FilePickerViewModel.
 * onCreate picks an optional DocActionListener, pulls dependencies from the application component
 * and hands the profile service and access checker to the view model. onViewCreated then binds six
 * view-model signals to observer classes, each given this fragment and a number.
 * FilePickerResultCallback receives the picker's result and either writes the first file into
 * titleSignal or dismisses the dialog, so viewModel must already exist when a result arrives.
 */
package app.dialogs2;

import androidx.lifecycle.Observer;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;
import java.util.ArrayList;
import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker;
import media.picker.FilePickerContractResult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.FilePickerViewModel;
import app.alerts2.ActionObserver;
import app.alerts2.DispatchObserver;
import app.authentication.LiveDataDispatcher;

import app.contracts.GetMultipleContents;
import app.di.AppComponent;
import app.shortcut.decor.DialogObserver;
import app.shortcut.decor.ObjectObserver;
import app.shortcut.decor.ObserverDispatcher;
import app.profile.ProfileService;
import util.AppDataStore;

public class FilePickerDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_THEME_FLAG = STYLE_NORMAL;

    public FilePickerViewModel viewModel;

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, ahead of onCreate, as the Activity Result API requires; results land in
     * FilePickerResultCallback.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new GetMultipleContents(), new FilePickerResultCallback(this));

    public DocActionListener listener;

    //Preferences
    public ProfileService preferences;

    //User settings
    public OrganizationAccessChecker userSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the title-free style and empty theme are in place before
        // the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_Empty);

        super.onCreate(savedInstanceState);

        //Optional
        if (getParentFragment() instanceof DocActionListener) {
            // The parent fragment is checked first; if neither it nor the activity implements
            // DocActionListener, listener stays null.
            listener = ((DocActionListener) getParentFragment());
        } else if (requireActivity() instanceof DocActionListener) {
            listener = ((DocActionListener) requireActivity());
        }

        //Application component
        AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = screenComponent.appComponent;

        // viewModelFactory and analyticsTracker are inherited fields, filled from the app
        // component before the view model is obtained.
        viewModelFactory = appComponent.userProvider.get();
        AppDataStore sessionManager = appComponent.sessionManagerProvider.get();
        analyticsTracker = appComponent.accountRepositoryProvider.get();

        preferences = screenComponent.profileServiceProvider.get();
        userSettings = screenComponent.organizationAccessCheckerProvider.get();

        //ViewModel
        viewModel = new ViewModelProvider(this).get(FilePickerViewModel.class);
        registerViewModel(viewModel);
        setSchedulers(viewModel);

        //Data
        viewModel.repository = preferences;
        viewModel.pickerData = userSettings;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.empty_content, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Observers are bound to getViewLifecycleOwner(), so they stop when the view is destroyed and are added again
        // when it is recreated.
        viewModel.refreshSignal.observe(getViewLifecycleOwner(), new DialogObserver(8, this));
        // The same observer classes take other numbers in RefreshGoogleDocDialogFragment;
        // ObserverDispatcher gets 7 here and 8 there.
        viewModel.filesSignal.observe(getViewLifecycleOwner(), new ObserverDispatcher(7, this));
        viewModel.titleSignal.observe(getViewLifecycleOwner(), new ObjectObserver(3, this));
        viewModel.extraSignal.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 2));
        viewModel.pathSignal.observe(getViewLifecycleOwner(), new DispatchObserver(4, this));
        viewModel.errorSignal.observe(getViewLifecycleOwner(), new ActionObserver(6, this));
    }
}

/**
 * The system file chooser's answer: the first picked file goes to the view model's title signal,
 * which sorts it by type and hands it to the picker's listener; a cancelled pick closes the picker.
 */
final class FilePickerResultCallback implements ActivityResultCallback<FilePickerContractResult> {

    private final FilePickerDialogFragment fragment;

    public FilePickerResultCallback(FilePickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(FilePickerContractResult result) {
        // Back from the system picker: the app's foreground and
        // background transitions count again, a cancelled pick included.
        AppLifecycleTracker.lifecycleSuspended = false;
        ArrayList<Uri> files = result != null ? result.getSelectedFiles() : null;
        // Success needs a non-null result, a true success flag and at least one Uri; with three
        // files picked, only files.get(0) is used.
        if (result != null && result.getSuccess() && files != null && !files.isEmpty()) {
            fragment.viewModel.titleSignal.setValue(files.get(0).toString());
        } else {
            // Covers a null result, a failed pick and an empty selection alike; the state-loss
            // variant lets dismissal proceed even after the host's state is saved.
            fragment.dismissAllowingStateLoss();
        }
    }
}
