/*
 * A non-cancelable dialog fragment that asks for a new folder name under a given parent folder.
 * newInstance packs the parent, prompt text, prompt mode and cover-switch flag into the arguments.
 * onCreate takes its collaborators from the application's component and assigns them to a
 * fragment-scoped FolderCreateViewModel, whose listener is the target fragment. onViewCreated
 * wires the keyboard watcher, the click handlers, a name watcher that gates the submit button, and
 * six LiveData observers. onStart takes one of two paths depending on viewModel.canSubmit, and
 * keyboard changes move the window between bottom and center gravity.
 */
package app.folder.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.mystuff.alerts.foldercreate.FolderCreateViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.shortcut.decor.DialogObserver;
import app.shortcut.decor.FragmentActionObserver;
import app.shortcut.decor.FragmentObserver;
import app.shortcut.decor.ResultObserver;
import app.shortcut.decor.UiEventObserver;
import app.shortcut.decor.ViewActionObserver;

import app.util.DialogWindowUtils;

import app.callbacks3.UserDataSource;

import app.databinding.FolderCreateFragmentBinding;

import app.data.folder.ItemApi;

import util.AppDataStore;

import app.di.AppComponent;

import io.reactivex.Single;

import app.invalidation.ipc.ShortTaskRunnable;

import app.errors.Resource;

import app.callout.SolveDor;

import app.ui.common.KeyboardVisibilityListener;
import app.ui.common.KeyboardWatcher;

import analytics.AnalyticsTracker;

import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;

import app.callouts.CallOutListProvider;

import callout.CallOutRepository;

import app.background.tasks.BackgroundTask;

import app.alerts2.ConfirmationDialogFragment;

import app.ui.listeners.SwitchClickListener;

import app.account.ui2.ClickHandler;

import java.util.concurrent.TimeUnit;

public class CreateFolderDialog extends BaseDialogFragment implements ConfirmationDialogFragment.ConfirmationListener, KeyboardVisibilityListener {

    public final static int REQUEST_CODE_UNUSED = 0;

    public FolderCreateFragmentBinding binding;
    public FolderCreateViewModel viewModel;

    public KeyboardWatcher keyboardHelper;
    public SolveDor pendingDialog;

    public CallOutListProvider callOutListProvider;

    public AppsFlyerTracker featureFlags;
    public FacebookTracker preferences;
    public AnalyticsTracker analytics;
    public ItemApi dataSource;
    public UserDataSource navigator;
    public CallOutRepository imageLoader;

    public UiStyle currentUser;
    public ItemList session;

    /** The plain create-folder prompt: no cover-photo switch, the default prompt mode (0). */
    public static CreateFolderDialog newInstance(@NonNull Folder2 parent, @NonNull String prompt) {
        return newInstance(parent, prompt, false, 0);
    }

    public static CreateFolderDialog newInstance(@NonNull Folder2 parent, @NonNull String prompt, boolean canShowCoverPhoto, int promptMode) {
        CreateFolderDialog fragment = new CreateFolderDialog();

        Bundle args = new Bundle();
        // Stores the result of parent.copyWithAncestors() under key_parcel_folder, not the parent
        // passed in.
        args.putParcelable("key_parcel_folder", parent.copyWithAncestors());
        args.putInt("Key_Dialog_Prompt_mode", promptMode);
        args.putString("Key_Dialog_Prompt_text", prompt);
        args.putBoolean("key_show_folder_cover_switch", canShowCoverPhoto);
        // Every instance built here carries -1 as its request code, whatever the caller's context.
        args.putInt("key_request_code", -1);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final int getThemeResId() {
        return R.style.Theme_App_Dialog_Alert;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches do not dismiss the dialog, so it stays open until code
        // closes it.
        setCancelable(false);

        // The activity's application must be the app's own Application subclass, otherwise this
        // cast throws ClassCastException before any field is set.
        AppComponent.ScreenComponent component = ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = component.appComponent;

        viewModelFactory = appComponent.userProvider.get();
        AppDataStore dataStore = appComponent.sessionManagerProvider.get();
        analyticsTracker = appComponent.accountRepositoryProvider.get();

        dataSource = component.itemApiProvider.get();
        analytics = appComponent.accountRepositoryProvider.get();
        preferences = appComponent.pushProvider.get();
        featureFlags = appComponent.authTokenProvider.get();
        callOutListProvider = component.callOutListProvider.get();
        session = component.itemListProvider.get();
        imageLoader = component.callOutRepositoryProvider.get();
        currentUser = appComponent.userProvider.get();
        navigator = component.userDataSourceProvider.get();

        // A provider scoped to this fragment returns the same FolderCreateViewModel across
        // configuration changes, so canSubmit and pendingFolder survive recreation of the dialog.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(FolderCreateViewModel.class);
        registerViewModel(viewModel);
        setSchedulers(viewModel);
        setDispatchers(viewModel);


        // The view model gets its collaborators by field assignment rather than through a
        // constructor, so they must be set here in onCreate, before onViewCreated and onStart use
        // the view model.
        viewModel.folderRepo = dataSource;
        viewModel.analyticsTracker = analytics;
        viewModel.permissionChecker = preferences;
        viewModel.folderEventTracker = featureFlags;
        viewModel.callOutRepo = imageLoader;
        viewModel.imageRepo = navigator;
        // A missing target fragment leaves listener null, because casting null succeeds; a target
        // of any other type throws ClassCastException here.
        viewModel.listener = (FolderCreateListener) getTargetFragment();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is only set from this point on; getBinding() throws until this line has run.
        binding = FolderCreateFragmentBinding.inflate(inflater, container, false);
        getBinding().setViewModel(viewModel);
        getBinding().setFolderCreateState(new Resource(false, requireContext(), currentUser));
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // A new watcher is made for each view and detached in onDestroyView, and this dialog
        // receives its onKeyboardVisibilityChanged calls.
        keyboardHelper = new KeyboardWatcher();
        keyboardHelper.attach(requireActivity(), null, this);

        getBinding().toolbar.setNavigationOnClickListener(new ClickHandler(8, this));
        getBinding().submitButton.setOnClickListener(new SwitchClickListener(3, this));
        // Submit is enabled only while the name has at least one character: typing "a" enables it,
        // and clearing back to "" disables it. A single space also counts, because only the length
        // is checked.
        getBinding().nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field directly instead of calling getBinding(), so a text change that
                // arrives while binding is null is skipped rather than throwing.
                if (binding != null) {
                    binding.submitButton.setEnabled(s.toString().length() > 0);
                }
            }
        });

        // Each observer is tied to the view lifecycle, so it stops with the view and is added
        // again for each new view without stacking on the old ones.
        viewModel.flagStates.observe(getViewLifecycleOwner(), new FragmentObserver(5, this));
        viewModel.getDialogVisible().observe(getViewLifecycleOwner(), new FragmentActionObserver(5, this));
        viewModel.getFolderCreatedEvent().observe(getViewLifecycleOwner(), new ViewActionObserver(6, this));
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), new ResultObserver(6, this));
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), new UiEventObserver(5, this));
        viewModel.getCloseEvent().observe(getViewLifecycleOwner(), new DialogObserver(7, this));

    }

    /**
     * Dismisses any pending callout dialog along with the view. The unconditional detach assumes
     * onViewCreated created keyboardHelper.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if(pendingDialog != null){
            pendingDialog.dismiss();
        }
        keyboardHelper.detach();
    }

    /**
     * Runs every time the dialog becomes visible. When canSubmit is set and a callout dialog is
     * pending, a task is posted on the name field 200 ms later. Otherwise the pending folder, if
     * any, is handed to the callout provider and a fresh background load starts, so each return to
     * the started state runs the load again.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (viewModel.canSubmit) {
            if (pendingDialog != null) {
                binding.nameEditText.postDelayed(new ShortTaskRunnable(3, this), 200L);
            }
        }else{
            if(viewModel.pendingFolder != null){
                callOutListProvider.setCurrentFolder(viewModel.pendingFolder);
            }
            // fromCallable defers the BackgroundTask until subscription. The callable runs on the
            // io scheduler, its result is held for 500 ms, and it is then delivered on the main
            // scheduler.
            Single galveDexRoutine = Single.fromCallable(new BackgroundTask(2, this))
                    .subscribeOn(viewModel.ioScheduler)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(viewModel.mainScheduler);
            GetStartedSequenceCallback callback = new GetStartedSequenceCallback(this);
            galveDexRoutine.subscribe(callback);

            // Keeping the callback in disposables ties this subscription to that container's
            // disposal.
            disposables.add(callback);
        }
    }

    /**
     * Throws IllegalArgumentException naming this fragment whenever binding is null, so every
     * caller, DismissListener included, needs a live view.
     */
    @NonNull
    public final FolderCreateFragmentBinding getBinding() {
        if (binding == null) {
            throw new IllegalArgumentException("binding for " + this + " cannot be null");
        }
        return binding;
    }


    /**
     * Acts only on tag 36 while a callout dialog is pending, and passes that callout's identifier
     * to the view model. Every other tag is ignored.
     */
    @Override
    public final void onConfirmed(int tag) {
        if (tag == 36 && pendingDialog != null) {
            viewModel.onCallOutAction(pendingDialog.callOut.getIdentifier());
        }
    }

    /**
     * Declining changes nothing, so the dialog state stays as it was.
     */
    @Override
    public final void onDeclined(int tag) {

    }


    /**
     * canSubmit false gives false. With canSubmit true, the result is true when no view is alive,
     * or when the view is alive in landscape. It is false only when the view is alive in portrait.
     */
    public final boolean canSubmitFolder() {
        return viewModel.canSubmit && (isViewAlive() && isLandscape() || !isViewAlive());
    }

    /**
     * The window sits at the bottom while the keyboard shows and returns to center when it hides,
     * but only when canSubmitFolder() holds; otherwise gravity is left alone.
     */
    @Override
    public final void onKeyboardVisibilityChanged(int keyboardHeight, boolean isVisible) {
        if (canSubmitFolder()){
            if (isVisible) {
                DialogWindowUtils.setBottomGravity(getDialog(), getContext());
            } else {
                DialogWindowUtils.setCenterGravity(getDialog(), getContext());
            }
        }
    }

}
