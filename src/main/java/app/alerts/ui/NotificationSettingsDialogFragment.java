/*
 * A dialog for editing one folder's notification settings, driven by a fragment-scoped view model.
 * onCreate takes dependencies from the application's component and creates the view model.
 * onCreateView requires a parent fragment that implements ItemCallback and binds the layout to the
 * view model. onViewCreated seeds the view model from the "key_parcel_folder" argument, then
 * observes its signals to close the dialog, show errors, report folders to the parent or store a
 * result bundle. onResume sizes and centres the window.
 */
package app.alerts.ui;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.mystuff.alerts.viewmodels.NotificationSettingsViewModel;
import app.data.folder.ItemApi;
import app.databinding.NotificationSettingsBinding;
import app.di.AppComponent;
import app.shortcut.decor.ResultObserver;
import app.ui.common.ResourceUtils;
import callbacks2.ItemCallback;
import com.tallatia.tallatia.mystuff.data.Folder2;

public class NotificationSettingsDialogFragment extends BaseDialogFragment
{
    public NotificationSettingsBinding binding;
    /**
     * Set in onCreateView from the parent fragment; the observers registered in onViewCreated
     * report folders through it.
     */
    public ItemCallback parentListener;
    public NotificationSettingsViewModel viewModel;
    /**
     * Handed to the view model as its settingsStore in onViewCreated.
     */
    public ItemApi presenterFactory;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // Both casts assume the application is Tallatia and its component is a ScreenComponent;
        // anything else throws ClassCastException here.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        viewModelFactory = component.appComponent.userProvider.get();
        component.appComponent.sessionManagerProvider.get();
        component.appComponent.accountRepositoryProvider.get();
        presenterFactory = component.itemApiProvider.get();
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes that recreate the view.
        viewModel = new ViewModelProvider(this).get(NotificationSettingsViewModel.class);
        registerViewModel(viewModel);
        setSchedulers(viewModel);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
    {
        // getParentFragment() is null for a dialog shown straight from an activity, which fails
        // the instanceof check and throws as well.
        if (getParentFragment() instanceof ItemCallback) {
            this.parentListener = ((ItemCallback) getParentFragment());
        } else {
            throw new IllegalArgumentException("parent fragment must implement " + ItemCallback.class.getName());
        }
        // attachToRoot is false because the dialog window attaches the returned root itself.
        this.binding = ((NotificationSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_notifications_settings, viewGroup, false, null));
        this.binding.setViewModel(viewModel);
        return this.binding.getRoot();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // getDialog() is null when the fragment has no dialog, and the window may also be null;
        // either case leaves the size unchanged.
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            Window window = dialog.getWindow();
            Point point = new Point();
            if (window != null)
            {
                window.getWindowManager().getDefaultDisplay().getSize(point);
                // Example: a 1000 px wide display gives a 500 px dialog on tablets and 850 px on
                // phones; the height wraps the content.
                if (ResourceUtils.getResources().getBoolean(R.bool.is_tablet_device)) {
                    window.setLayout((int) (point.x * 0.5D), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    window.setLayout((int) (point.x * 0.85D), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle)
    {
        // requireArguments() throws if the fragment has no arguments at all, while a missing key
        // only yields null.
        Folder2 folder2 = (Folder2)requireArguments().getParcelable("key_parcel_folder");
        // A non-null bundle means the view is being restored, so the retained view model keeps its
        // values instead of being reset from the arguments.
        if ((folder2 != null) && (bundle == null))
        {
            viewModel.folder = folder2;
            viewModel.notificationsMuted = folder2.isNotificationsMuted();
            // Mention setting is only taken over when the first flag is set
            if (viewModel.notificationsMuted) {
                viewModel.allowMentions = folder2.isAllowMentionNotification();
            }
        }
        // Assigned on every call, whether the view is fresh or restored.
        viewModel.settingsStore = presenterFactory;
        // getViewLifecycleOwner() ties each observer to this view, so the observers go away when
        // the view is destroyed and are not doubled when it is recreated.
        viewModel.resetSignal.observe(getViewLifecycleOwner(), ignored -> dismiss());
        viewModel.errors.observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                showError(error);
            }
        });
        viewModel.folderSignal.observe(getViewLifecycleOwner(), parcelable -> {
            if ((parcelable instanceof Folder2) && (parentListener != null)) {
                parentListener.onItem((Folder2)parcelable);
            }
        });
        // A non-null result goes into the parent's arguments under "key_bundle_result", and the
        // parent must already have arguments or requireArguments() throws; the dialog dismisses
        // whether or not a result arrives.
        viewModel.resultSignal.observe(getViewLifecycleOwner(), bundle1 -> {
            if ((bundle1 != null) && (getParentFragment() != null)) {
                getParentFragment().requireArguments().putBundle("key_bundle_result", bundle1);
            }
            dismiss();
        });
        // The mentions box follows the mute switch (mutedState, which nothing else observes).
        viewModel.mutedState.observe(getViewLifecycleOwner(), new ResultObserver(7, this));
        // Reports the view model's current folder rather than the emitted value, and does nothing
        // if either the folder or the listener is missing.
        viewModel.mutedSignal.observe(getViewLifecycleOwner(), muted -> {
            if ((viewModel.folder != null) && (parentListener != null)) {
                parentListener.onItem(viewModel.folder);
            }
        });
    }
}
