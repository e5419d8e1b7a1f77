/*
 * Base fragment that wires view models to coroutine dispatchers and Rx schedulers, and routes
 * error responses either to an error dialog or to the host activity's toggle. It also manages a
 * delayed progress dialog and a back-press callback that pops the child fragment stack. The
 * disposables container is recreated in onCreateView and onStart and disposed in onStop and
 * onDestroyView, so subscriptions added to it live only while the fragment is started. The back
 * callback is enabled only while the child back stack has entries, and registerBackPress must run
 * once the view lifecycle exists because it binds the callback to getViewLifecycleOwner.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.UiStyle;

import app.presentation.contracts.PageListener;
import app.signup2.VerifySignUpFragment;
import app.toggle.ToggleListener;
import app.util.NightModeHelper;
import app.dialogs3.DelayedProgressDialog;
import app.notice.NoticeType;
import api.errors.ErrorResponse;
import util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.Dispatchers;

public class BaseFragment extends Fragment implements PageListener {

  /**
   * It is replaced rather than reused because a disposed CompositeDisposable immediately disposes
   * anything added to it later.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  public final void showMessage(@NonNull ErrorResponse errorResponse, @NonNull NoticeType noticeResponseType, int request) {
    // An authorized error goes to a dialog on the child fragment manager. Any other error shows
    // nothing and only calls onToggled(false) on the host activity, when that activity implements
    // ToggleListener.
    if (errorResponse.isAuthorized()) {
      NoticeType type = noticeResponseType;
      boolean isNested = isNestedFlow();
      // The generic-dialog flag follows isNestedFlow, which by default is true only for
      // VerifySignUpFragment instances.
      errorResponse.setShowGenericDialog(isNested);
      // No dialog is shown while detached, because getActivity() is null then.
      if (getActivity() != null) {
        AppUtils.showErrorDialog(getChildFragmentManager(),
                                 errorResponse,
                                 type,
                                 request);
      }
    } else {
      if (getActivity() instanceof ToggleListener) {
        ((ToggleListener) getActivity()).onToggled(false);
      }
    }
  }

  public boolean isNestedFlow() {
    // Subclasses may override this. The default checks the runtime class of this fragment.
    return this instanceof VerifySignUpFragment;
  }

  public void showError(@NonNull ErrorResponse errorResponse) {
    // Uses the ERROR type and request code 0, with the routing rules of showMessage.
    showMessage(errorResponse, NoticeType.ERROR, 0);
  }

  /**
   * Sets the dispatchers of the view model
   * @param viewModel view model to configure
   */
  public final void bindNavigation(@NonNull BaseMVVMViewModel viewModel) {
    // Coroutine work in the view model runs on the IO dispatcher, and results come back on Main.
    viewModel.backgroundDispatcher = Dispatchers.getIO();
    viewModel.mainDispatcher = Dispatchers.getMain();
  }

  public final void attachToLifecycle(@NonNull BaseMVVMViewModel viewModel) {
    // Registers against the fragment's own lifecycle rather than the view lifecycle, so the view
    // model sees events for the whole fragment lifetime.
    getLifecycle().addObserver(viewModel);
  }

  public final void configureViewModel(@NonNull BaseMVVMViewModel viewModel) {
    // Sets three schedulers: io for blocking work, the Android main thread for UI delivery, and
    // computation for CPU work.
    viewModel.ioScheduler = Schedulers.io();
    viewModel.mainScheduler = AndroidSchedulers.mainThread();
    viewModel.computationScheduler = Schedulers.computation();
  }

  public void hideKeyboard() {
    if (getActivity() != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      // isActive() is false when the input method is not serving any view, so there is nothing to
      // hide.
      if (inputMethodManager != null && inputMethodManager.isActive()) {
        if (getActivity().getCurrentFocus() != null) {
          if(getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
          }
        }
      }
    }
  }

  /**
   * Null until onCreateView, so setLoading needs that step to have run.
   */
  public DelayedProgressDialog progressDialog;

  public static final int DEFAULT_VALUE;


  /**
   * Starts disabled so the activity's default back handling applies until a child entry exists.
   * enableBackCallback or registerBackPress turns it on.
   */
  public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
    @Override public final void handleOnBackPressed() {
      if (getChildFragmentManager().getBackStackEntryCount() > 0) {
        if (getChildFragmentManager().getBackStackEntryCount() != 0) {
          // Pops one child entry synchronously so the count checked next is already updated. When
          // the count reaches 0 the callback disables itself, and the next back press goes to the
          // activity.
          getChildFragmentManager().popBackStackImmediate();
          if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            backCallback.setEnabled(false);
          }
        }
      } else {
        // When enabled with an empty child stack, the callback consumes this press and disables
        // itself, so the following press reaches the activity.
        setEnabled(false);
      }
    }
  };

  public final void enableBackCallback() {
    backCallback.setEnabled(true);
  }

  public final void registerBackPress() {
    // Listen for back button pressed events
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    // Syncs the enabled state with the current child stack: 2 entries gives enabled, 0 gives
    // disabled. Because it is tied to the view lifecycle owner, the callback is removed when the
    // view is destroyed.
    backCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > 0);
  }

  public final void setLoading(boolean isLoading) {
    if (isLoading) {
      // true schedules a delayed show and false dismisses. A show still pending at view
      // destruction is cancelled in onDestroyView.
      progressDialog.showDelayed();
    } else {
      progressDialog.dismiss();
    }
  }

  public UiStyle appSettings;

  @Override public void onCreate(Bundle savedInstanceState) {
    // Reads the UI style from the application's component. requireActivity() throws if the
    // fragment is not attached.
    appSettings = ((Tallatia) requireActivity().getApplication()).appComponent.uiStyleProvider.get();
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Applies the stored dark-mode setting before any view is built. This base returns null, so a
    // subclass that needs a view must return its own.
    NightModeHelper.syncDarkMode(requireContext());
    progressDialog = new DelayedProgressDialog(getContext());
    disposables = new CompositeDisposable();
    return null;
  }

  @Override public void onViewCreated(@NonNull View view,
                                      Bundle savedInstanceState) {
    // Builds a blocking, indeterminate wait indicator that neither back nor a touch outside can
    // dismiss.
    progressDialog = new DelayedProgressDialog(requireContext());
    progressDialog.setMessage(getResources().getString(R.string.label_please_wait));
    progressDialog.setIndeterminate(true);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (progressDialog != null) {
      // Cancels a pending delayed show so no dialog appears after the view is gone.
      progressDialog.cancelDelayedShow();
    }
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Recreates the container after onStop disposed it, so disposables added after each restart
    // are kept.
    if (disposables == null || disposables.isDisposed()) {
      disposables = new CompositeDisposable();
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Stopping disposes every tracked subscription, so work that must outlive onStop can't use
    // this container.
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  @Override
  public void onPageChanged(int page) {
  }

  static {
    // The value is assigned in the static initializer rather than at declaration, so DEFAULT_VALUE
    // is not a compile-time constant and is not inlined into other classes.
    DEFAULT_VALUE = 0;
  }

}
