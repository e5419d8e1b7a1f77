/*
 * Shows an ItemGroup as a call-out inside a full-screen, transparent dialog. The factory methods
 * put the group and an optional target Rect into the arguments. onCreate pulls dependencies from
 * the application component and wires a retained CallOutViewModel, and onCreateView picks a theme,
 * inflates the outer and content bindings and resolves the ItemDropListener. onViewCreated binds
 * the model and attaches the content to callOutLayout after its first layout. While shown, a host
 * activity that is a ToggleCallback is marked selected, and back presses are swallowed.
 */
package app.presentation.callout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.callouts.viewmodels.CallOutViewModel;

import java.util.concurrent.TimeUnit;
import app.alerts2.ActionObserver;
import app.alerts2.DispatchObserver;

import io.reactivex.Completable;

import callout.CallOutRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import app.callbacks3.ItemAttachCallback;
import app.callbacks5.ToggleCallback;
import app.di.AppComponent;
import app.ui.callbacks.ItemDropListener;
import app.util.SpacingHolder;
import analytics.AnalyticsTracker;
import app.databinding.CallOutBinding;
import app.databinding.CallOutBinding3;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CallOutFragment extends BaseDialogFragment {
    /**
     * Argument keys written by the factory methods and read in onCreate and onViewCreated.
     */
    private static final String PARCEL_CALLOUT = "parcelCallOut";
    private static final String PARCEL_RECT    = "parcelTargetRect";

    public CallOutBinding binding;
    /**
     * Inflated without a parent in onCreateView and kept here until attachContent places it in
     * callOutLayout.
     */
    public CallOutBinding3 contentBinding;

    public AnalyticsTracker viewModelFactory2;
    public CallOutRepository calloutRepository;
    /**
     * Its isLessColorful answer selects the theme overlay applied in onCreateView.
     */
    public UiStyle settingsStore;

    public CallOutViewModel viewModel;

    public ItemDropListener actionListener;

    /**
     * Starts disabled; onCreateView enables it and onStart registers it with the activity's
     * dispatcher.
     */
    public final BackPressedCallback backCallback = new BackPressedCallback(false);

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; data
     * goes through the arguments instead.
     */
    public CallOutFragment() {}

    public static CallOutFragment newInstanceWithRect(
            Rect targetRect,
            @NonNull ItemGroup callOut) {
        final Bundle args = new Bundle();
        args.putParcelable(PARCEL_CALLOUT, callOut);
        args.putParcelable(PARCEL_RECT, targetRect);
        final CallOutFragment fragment = new CallOutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no rectangle, so onViewCreated passes null to setTargetRect unless showCallOut later
     * supplies one.
     */
    public static CallOutFragment newInstance(@NonNull ItemGroup callOut) {
        final Bundle args = new Bundle();
        args.putParcelable(PARCEL_CALLOUT, callOut);
        final CallOutFragment fragment = new CallOutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CallOutDialog(requireContext(), getTheme());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application must be Tallatia and its component an AppComponent.ScreenComponent, or
        // these casts throw ClassCastException.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia)requireContext().getApplicationContext())
                .getComponent();
        AppComponent appComponent = component.appComponent;

        // viewModelFactory and analyticsTracker are inherited fields, filled here from the
        // component's providers.
        this.viewModelFactory = appComponent.uiStyleProvider.get();
        SpacingHolder sessionManager = appComponent.spacingHolderProvider.get();
        this.analyticsTracker = appComponent.analyticsTrackerProvider.get();
        this.viewModelFactory2 = appComponent.analyticsTrackerProvider.get();
        this.calloutRepository = component.callOutRepositoryProvider.get();
        this.settingsStore = appComponent.uiStyleProvider.get();

        // The view model is retained across configuration changes, so its listener and repository
        // are reassigned on every onCreate to the current instances.
        this.viewModel = new ViewModelProvider(this).get(CallOutViewModel.class);
        this.viewModel.listener = this.viewModelFactory2;
        this.viewModel.repository = this.calloutRepository;
        this.setSchedulers(this.viewModel);

        // Seeds callOut only on a fresh start; after recreation the retained view model keeps its
        // existing group, including one set by showCallOut.
        if (getArguments() != null && savedInstanceState == null)
            this.viewModel.callOut = (ItemGroup)getArguments().getParcelable(PARCEL_CALLOUT);
        getLifecycle().addObserver(this.viewModel);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The overlay is applied to the context theme before inflation so the layout resolves the
        // chosen style's attributes; true forces it over existing values.
        if (this.settingsStore.isLessColorful())
            requireContext().getTheme().applyStyle(com.tallatia.tallatia.R.style.Theme_App_CallOut_LessColorful, true);
        else
            requireContext().getTheme().applyStyle(com.tallatia.tallatia.R.style.Theme_App_CallOut_MoreColorful, true);

        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = (CallOutBinding) ViewDataBinding.inflateInternal(inflater,
                com.tallatia.tallatia.R.layout.fragment_call_out, container, false, null);

        // The parent fragment wins over the activity; a host implementing neither fails fast with
        // IllegalStateException.
        if (getParentFragment() instanceof ItemDropListener) {
            actionListener = (ItemDropListener)getParentFragment();
        } else if (getActivity() instanceof ItemDropListener) {
            actionListener = (ItemDropListener)getActivity();
        } else {
            throw new IllegalStateException("parent view must implement "
                    + ItemDropListener.class.getName());
        }

        if (getActivity() instanceof ToggleCallback) {
            ((ToggleCallback)getActivity()).setSelected(true);
        }

        backCallback.setEnabled(true);
        contentBinding = (CallOutBinding3) ViewDataBinding.inflateInternal(inflater,
                com.tallatia.tallatia.R.layout.fragment_call_out_content_layout, null, false, null);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (getActivity() instanceof ToggleCallback) {
            ((ToggleCallback)getActivity()).setSelected(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends this local broadcast action each time the fragment starts.
        LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(new Intent("Tallatia::PauseCallOutPolling"));

        ComponentActivity activity = requireActivity();
        // Removing first stops repeated onStart calls from stacking registrations; the view
        // lifecycle owner unregisters it when the view is destroyed.
        backCallback.remove();
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        backCallback.setEnabled(true);
        if (getDialog() != null) {
            // Runs after super.onStart, which shows the dialog, so the window is then resized to
            // full screen.
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Needs onCreateView to have run, since contentBinding is null before that. It updates both
     * the binding and the view model, so a recreated fragment shows the same group.
     */
    public void showCallOut(@NonNull Rect targetRect, @NonNull ItemGroup callOut) {
        contentBinding.setCallOut(callOut);
        viewModel.callOut = callOut;
        binding.callOutLayout.setTargetRect(targetRect);
        binding.callOutLayout.setRestoringView(false);
        binding.callOutLayout.attachContent(contentBinding);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel.action = actionListener;
        contentBinding.setViewModel(viewModel);

        contentBinding.bodyText.setMovementMethod(new ScrollingMovementMethod());

        if (getArguments() != null ) {
            Parcelable parcel = getArguments().getParcelable(PARCEL_CALLOUT);
            if (parcel != null) {
                // Only a fresh start reads the target rectangle from the arguments; a restored
                // view is flagged as restoring instead.
                if (savedInstanceState == null) {
                    binding.callOutLayout.setRestoringView(false);
                    binding.callOutLayout.setTargetRect((Rect) getArguments().getParcelable(PARCEL_RECT));
                } else {
                    binding.callOutLayout.setRestoringView(true);
                }
            }

            // Taken from the view model, not the arguments, so a group set by showCallOut survives
            // recreation.
            ItemGroup group = this.viewModel.callOut;
            if (group != null) {
                contentBinding.setCallOut(group);
                if (savedInstanceState != null) {
                    // Only after recreation: a 200 ms timer on the computation scheduler completes
                    // on the main thread into an ItemAttachCallback for this fragment, and the
                    // observer goes through addDisposable.
                    Completable timer = Completable.timer(200L, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread());
                    CallbackCompletableObserver observer =
                            new CallbackCompletableObserver(new ItemAttachCallback(3, this));
                    timer.subscribe(observer);
                    addDisposable(observer);
                }
            }
        }

        binding.callOutLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removing itself on the first call makes attachContent run once
                                // per view, after callOutLayout has been laid out.
                                binding.callOutLayout
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                binding.callOutLayout.attachContent(contentBinding);
                            }
                        });

        // Observing with the view lifecycle owner ties these observers to this view instance; each
        // new view adds fresh ones.
        this.viewModel.dismissEvent.observe(getViewLifecycleOwner(), new DispatchObserver(3, this));
        this.viewModel.resultEvent.observe(getViewLifecycleOwner(), new ActionObserver( 5, this));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clears the activity's selected flag on dismissal as well as when the view is destroyed.
        if (getActivity() instanceof ToggleCallback) {
            ((ToggleCallback)getActivity()).setSelected(false);
        }
        super.onDismiss(dialog);
    }

}
