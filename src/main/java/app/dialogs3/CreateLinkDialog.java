/*
 * A non-cancelable dialog where the user types into a text field under a toolbar, and the
 * toolbar's save action is enabled only while the field has text. onCreate takes its services from
 * the application's dependency component and hands two of them to a CreateLinkViewModel. That view
 * model's result LiveData is observed once the view exists. When confirmation request 36 arrives
 * and progressDialog11 is present, the view model is asked to create a link with that call-out's
 * group name. inProgress and progressDialog11 together decide what onResume schedules and whether
 * keyboard changes move the window, and CreateLinkDismissListener clears inProgress again.
 */
package app.dialogs3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.alerts2.ConfirmationDialogFragment;
import app.callbacks3.UserDataSource;
import app.callouts.CallOutListProvider;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.common.alertdialogs.CreateLinkViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import util.ContentCallback;
import app.databinding.EditTextToolbarBinding2;
import app.di.AppComponent;
import app.util.DialogWindowUtils;
import app.callout.SolveDor;
import app.invitation.ui.MultiActionHandler;
import app.items.ItemService2;
import app.ui.common.KeyboardVisibilityListener;
import app.ui.common.KeyboardWatcher;
import callout.CallOutRepository;
import app.suggestions.DataCallable;
import util.AddReplyAvatarBinder;
import util.DelayedRunnable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;
import androidx.viewbinding.ViewBindings;

public class CreateLinkDialog extends BaseDialogFragment
        implements ConfirmationDialogFragment.ConfirmationListener, KeyboardVisibilityListener {

    public ContentCallback listener;
    public EditTextToolbarBinding2 binding;
    /**
     * True while a call-out flow is running and cleared by CreateLinkDismissListener; it picks the
     * branch onResume takes and gates onKeyboardVisibilityChanged.
     */
    public boolean inProgress;
    public ItemService2 dataStore;
    public ItemList itemList;
    public CallOutListProvider callOutListProvider;
    public CreateLinkViewModel viewModel;
    public UserDataSource linkService;
    public CallOutRepository imageLoader;
    /**
     * Optional, and every use is null-checked; its call-out supplies the group name for
     * createLink, and it is dismissed in onDestroyView.
     */
    public SolveDor progressDialog11;
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated under the same key.
     */
    public String url;
    public Folder2 folder;
    /**
     * Holds the delayed subscription from onResume so that onDestroyView can cancel it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public final void onConfirmed(int requestId) {
        // Other request IDs and all declines are ignored, and nothing happens without
        // progressDialog11.
        if (requestId == 36) {
            if (progressDialog11 != null) {
                viewModel.createLink(progressDialog11.callOut.getGroupName());
            }
        }
    }

    @Override
    public final void onDeclined(int requestId) { }

    @Override
    public final int getTheme() {
        return R.style.Theme_App_CreateLink;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be Tallatia and its component a ScreenComponent, or these casts
        // throw.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) requireActivity()
                .getApplication()).getComponent();
        AppComponent appComponent = component.appComponent;
        viewModelFactory = appComponent.viewModelFactoryProvider.get();
        analyticsTracker = appComponent.analyticsTrackerProvider.get();
        dataStore = component.itemServiceProvider.get();
        itemList = component.itemListProvider.get();
        callOutListProvider = component.callOutListProvider.get();
        imageLoader = component.callOutRepositoryProvider.get();
        linkService = component.userDataSourceProvider.get();
        // The view model is scoped to this fragment and survives configuration changes, but its
        // dispatchers, schedulers and two services are set again on each onCreate.
        viewModel = new ViewModelProvider(this).get(CreateLinkViewModel.class);
        setDispatchers(viewModel);
        setSchedulers(viewModel);
        registerViewModel(viewModel);
        viewModel.imageLoader = imageLoader;
        viewModel.linkService = linkService;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_create_link, container, false);
        // bind the views by hand and report the first one that is missing
        int missingId = R.id.dialog_create_link_edit_text;
        TallatiaFontEditText editText = (TallatiaFontEditText) ViewBindings.findChildViewById(v, R.id.dialog_create_link_edit_text);
        if (editText != null) {
            LinearLayout root = (LinearLayout) v;
            missingId = R.id.dialog_create_link_text_input_layout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.dialog_create_link_text_input_layout);
            if (inputLayout != null) {
                missingId = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(v, R.id.toolbar);
                if (toolbar != null) {
                    binding = new EditTextToolbarBinding2(root, editText, inputLayout, toolbar);
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches don't close the dialog; it closes through the toolbar
        // navigation while that is enabled, or through explicit dismiss calls.
        setCancelable(false);

        KeyboardWatcher watcher = new KeyboardWatcher();
        watcher.attach(requireActivity(), null, this);

        // A parent fragment that isn't a ContentCallback throws ClassCastException; with no parent
        // fragment the listener stays null, and CreateLinkObserver checks for null before using
        // it.
        listener = (ContentCallback) getParentFragment();

        Bundle arguments = getArguments();
        if (arguments != null) {
            folder = arguments.getParcelable("key_parcel_folder");
        }

        if (savedInstanceState != null) {
            url = savedInstanceState.getString("key_url_string");
        }

        binding.editText.requestFocus();
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables save but leaves any shown error in place; typing one
                // character both enables save and clears the error.
                if (s.toString().length() > 0) {
                    setSaveEnabled(true);
                    binding.textInputLayout.setError(null);
                }
                else {
                    setSaveEnabled(false);
                }
            }
        });

        binding.toolbar.setOnMenuItemClickListener(new MultiActionHandler(11, this));

        // Covers text that was already in the field before the watcher was attached, which the
        // watcher never saw.
        if (binding.editText.getText().length() > 0) {
            setSaveEnabled(true);
        }

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again with a new view.
        viewModel.result.observe(getViewLifecycleOwner(), new CreateLinkResultObserver(this));
        setBackEnabled(true);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed result from onResume so it cannot reach a destroyed view.
        disposables.dispose();
        if (progressDialog11 != null) {
            progressDialog11.dismiss();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_url_string", url);
    }

    public final void setSaveEnabled(boolean isEnabled) {
        // If the menu has no save item, the call does nothing.
        MenuItem menuItem = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (menuItem != null) {
            menuItem.setEnabled(isEnabled);
        }
    }

    public final void setBackEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.toolbar.setNavigationIconTint(getResources().getColor(R.color.white));
            binding.toolbar.setNavigationOnClickListener(view -> dismiss());
        }
        else {
            // When disabled, the icon gets the disabled tint and its click listener is removed, so
            // tapping it does nothing.
            binding.toolbar.setNavigationIconTint(getResources().getColor(R.color.disabled_white));
            binding.toolbar.setNavigationOnClickListener(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Posted on the edit text, so it runs on the main thread about 150 ms later, on every
        // resume.
        binding.editText.postDelayed(new DelayedRunnable(6, this), 150L);

        // While in progress with a progressDialog11, a second task is posted at 200 ms, after the
        // 150 ms one; otherwise the folder and the delayed load are set up.
        if (inProgress) {
            if (progressDialog11 != null) {
                binding.editText.postDelayed(new AddReplyAvatarBinder(8, this), 200L);
            }
        }
        else {
            if (folder != null) {
                callOutListProvider.setCurrentFolder(folder);
                // requireArguments throws if the dialog has no arguments; a missing flag counts as
                // false.
                boolean isSequence = requireArguments().getBoolean("key_is_sequence_progress", false);
                callOutListProvider.getSolveDorPresenter().setDismissed(isSequence);
            }

            // run the callable after a 500 ms delay; the observer is disposed with the view
            Observable delayed = new ObservableFromCallable<>(new DataCallable(1, this))
                    .subscribeOn(Schedulers.computation())
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread());
            // The callable runs on the computation scheduler once subscribed, and its result is
            // held 500 ms before delivery on the main thread; the observer joins disposables so
            // onDestroyView cancels it.
            CreateLinkDelayObserver observer = new CreateLinkDelayObserver(this);
            delayed.subscribe(observer);
            disposables.add(observer);
        }
    }

    @Override
    public final void onKeyboardVisibilityChanged(int keyboardHeight, boolean visible) {
        // The condition reduces to inProgress and either no live view or landscape; for example,
        // in progress with a live view in portrait, the window is left alone.
        if (inProgress && (((isViewAlive() && isLandscape()) || (!isViewAlive())))) {
            // A visible keyboard anchors the window to the bottom, and a hidden one recenters it.
            if (visible) {
                DialogWindowUtils.setBottomGravity(getDialog(), getActivity());
            } else {
                DialogWindowUtils.setCenterGravity(getDialog(), getActivity());
            }
        }
    }
}
