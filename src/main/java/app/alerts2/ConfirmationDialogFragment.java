/*
 * Provides a confirmation dialog that reports the user's choice, tagged with a request code from
 * its arguments, to a listener taken from its target fragment or host activity. The view model
 * emits confirm and cancel events. onViewCreated wires them to DispatchObserver kind 0 and
 * ActionObserver kind 0, which call onConfirmed or onDeclined and then dismiss. onCreate must run
 * first, so that listener and viewModel exist before either observer fires.
 */
package app.alerts2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.alerts.viewmodels.ConfirmationDialogViewModel;
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData;

import app.about.DispatchClickListener;
import app.databinding.ConfirmationDialogBinding;

public class ConfirmationDialogFragment extends BaseDialogFragment {
    public static final int defaultRequestCode = 0;

    public ConfirmationDialogBinding binding;

    public ConfirmationDialogViewModel viewModel;
    public ConfirmationListener listener;

    @Override
    public final int getTheme() {
        return R.style.Theme_App_Dialog_Alert;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The target fragment takes precedence over the activity. If neither implements the
        // listener, the dialog fails in onCreate rather than on the first event.
        if (getTargetFragment() instanceof ConfirmationDialogFragment.ConfirmationListener) {
            listener = (ConfirmationDialogFragment.ConfirmationListener) getTargetFragment();
        } else if (getActivity() instanceof ConfirmationDialogFragment.ConfirmationListener) {
            listener = (ConfirmationDialogFragment.ConfirmationListener) getActivity();
        } else
            throw new IllegalStateException("Calling class must implement " + ConfirmationDialogFragment.ConfirmationListener.class.getName());

        viewModel = new ViewModelProvider(this).get(ConfirmationDialogViewModel.class);
        setSchedulers(viewModel);
        registerViewModel(viewModel);

        // Back presses and outside touches don't close the dialog, so closing relies on its own
        // controls.
        setCancelable(false);

        Bundle bundle = getArguments();
        // A missing RequestCode key reads as 0 from Bundle.getInt.
        if (bundle != null)
            viewModel.requestCode = bundle.getInt("RequestCode");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ConfirmationDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @NonNull
    public final ConfirmationDialogBinding getBinding() {
        if (binding == null)
            throw new IllegalArgumentException("binding for " + ConfirmationDialogFragment.this + " cannot be null");

        return binding;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        getBinding().setViewModel(viewModel);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The handler is bound only when arguments exist. executePendingBindings applies it at
            // once instead of on the next frame.
            ConfirmDialogData data = bundle.getParcelable("ConfirmationData");
            getBinding().setHandler(new DataContextHolder(data, requireContext()));
            getBinding().executePendingBindings();
        }
        getBinding().toolbar.setNavigationOnClickListener(new DispatchClickListener(1, this));

        // Observing with the view lifecycle owner removes both observers when the view is
        // destroyed.
        viewModel.confirmEvent.observe(getViewLifecycleOwner(), new DispatchObserver(0, this));

        viewModel.cancelEvent.observe(getViewLifecycleOwner(), new ActionObserver(0, this));
    }

    public interface ConfirmationListener {
        void onConfirmed(int requestCode);

        void onDeclined(int requestCode);
    }
}
