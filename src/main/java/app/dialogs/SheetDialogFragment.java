/*
 * Base bottom-sheet dialog fragment that ties RxJava work, a progress dialog and a dismiss
 * broadcast to the fragment lifecycle. onStart widens the dialog window to the display width and
 * registers dismissReceiver, and onStop unregisters it. onResume subscribes to the user profile
 * request and adds the subscription to disposables. onDestroyView and onDestroy dispose that
 * container, and onPause replaces it once it is disposed. Subclasses can set fullScreen before the
 * dialog is created to get a titleless, expanded sheet, and can call handleResult to route error
 * responses.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.errors.ErrorResponse;

import app.callbacks3.SettingsStore;
import app.di.AppComponent;
import app.dialogs3.DelayedProgressDialog;
import app.notice.NoticeType;
import app.presentation.contracts.PageListener;
import app.toggle.ToggleListener;
import app.util.NightModeHelper;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.DismissDialogReceiver;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SheetDialogFragment extends BottomSheetDialogFragment implements PageListener, DismissDialogReceiver.DismissListener {

    public static final int DEFAULT_FLAG = 0;
    public DelayedProgressDialog loadingDialog;
    public FrameLayout bottomSheetLayout;
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created to have any
     * effect.
     */
    public boolean fullScreen;
    /**
     * Replaced in onPause once disposed, because a disposed CompositeDisposable disposes anything
     * added to it afterwards.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public SettingsStore appComponent;
    public final DismissDialogReceiver dismissReceiver = new DismissDialogReceiver(this);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (fullScreen) {
            // The full-screen path assumes the superclass returns a BottomSheetDialog; the show
            // listener then expands the sheet.
            BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
            if (dialog.getWindow() != null)
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setOnShowListener(new DialogShowListener(this));
            return dialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    public final void setupModel(@NonNull BaseMVVMViewModel model) {
        model.ioScheduler = Schedulers.io();
        model.mainScheduler = Schedulers.computation();
        model.computationScheduler = AndroidSchedulers.mainThread();
    }

    public final void handleResult(ErrorResponse error, NoticeType alertType,
                      int errorMessageId) {

        // Unauthorized responses show no dialog; instead, the host activity is told
        // onToggled(false) if it is a ToggleListener.
        if (!error.isAuthorized()) {
            if (getActivity() instanceof ToggleListener) {
                ((ToggleListener) getActivity()).onToggled(false);
            }
        } else {
            // For other errors the generic dialog flag is cleared, and the error dialog is shown
            // through the child fragment manager only while the fragment is attached to an
            // activity.
            error.setShowGenericDialog(false);

            if (getActivity() != null)
                AppUtils.showErrorDialog(getChildFragmentManager(), error, alertType, errorMessageId);
        }

    }

    @Override
    public final void onResumeDialog() {
        if (getShowsDialog()) {
            // dismissAllowingStateLoss lets this dismiss even after the fragment's state has been
            // saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPageChanged(int newPosition) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated runs only when onCreateView yields a view, and this class returns none, so
        // loadingDialog can still be null here.
        if (loadingDialog != null)
            loadingDialog.cancelDelayedShow();
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister the dismiss receiver when the fragment is no longer active
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dismissReceiver);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view of its own; a subclass that needs content must override this.
        NightModeHelper.syncDarkMode(requireContext());
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new SettingsStore is fetched from the application component on every resume.
        this.appComponent = ((AppComponent.ScreenComponent) Tallatia.instance.getComponent()).settingsStoreProvider.get();

        final DialogErrorCallback observer = new DialogErrorCallback(this);

        // The profile request runs on the io scheduler and delivers to DialogErrorCallback on the
        // main thread; adding the observer to disposables lets onDestroyView and onDestroy cancel
        // it.
        Observable observable = appComponent.fetchUserProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CompositeDisposable compositeDisposable = disposables;
        observable.subscribe(observer);
        compositeDisposable.add(observer);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
            if (getDialog().getWindow() != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                windowParams.copyFrom(getDialog().getWindow().getAttributes());
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    // Only the width changes, to the display width in pixels; the other attributes
                    // are copied from the current window.
                    display.getSize(size);
                    windowParams.width = size.x;
                    getDialog().getWindow().setAttributes(windowParams);
                }
            }
        }
        // Register the dismiss receiver
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(dismissReceiver, new IntentFilter("com.tallatia.tallatia.DISMISS_DIALOG_ACTION"));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Makes sure the next onResume adds its subscription to a live container after
        // onDestroyView has disposed the old one.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        this.loadingDialog = new DelayedProgressDialog(this.requireContext());
        this.loadingDialog.setMessage(getString(R.string.label_please_wait));
        // The dialog is indeterminate and cannot be cancelled by an outside touch or the back key,
        // so it stays until code dismisses it.
        this.loadingDialog.setIndeterminate(true);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setCancelable(false);
    }
}
