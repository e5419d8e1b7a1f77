/*
 * Bottom-sheet base that gives subclasses a blocking, non-dimming progress dialog and a
 * disposables container, both created in onCreate. When the view is destroyed, the container is
 * disposed and any pending delayed show is cancelled. onCreate and onDestroyView are final, so
 * subclasses can't change this setup.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.dialogs3.DelayedProgressDialog;
import app.util.NightModeHelper;
import app.presentation.contracts.PageListener;
import com.tallatia.tallatia.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import io.reactivex.disposables.CompositeDisposable;

public class ProgressBottomSheet extends BottomSheetDialogFragment
    implements PageListener {
  public CompositeDisposable disposables;
  public DelayedProgressDialog progressDialog;

  @Override
  public final void onPageChanged(int page) {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    progressDialog = new DelayedProgressDialog(getContext());
    // Unlike the other bases, the background behind this dialog is not dimmed.
    progressDialog.setDimBackground(false);
    progressDialog.setMessage(getResources().getString(R.string.label_please_wait));
    progressDialog.setIndeterminate(true);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);
    // Created only here, once per fragment instance, not once per view.
    disposables = new CompositeDisposable();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    NightModeHelper.syncDarkMode(requireContext());
    // Syncs dark mode before any view is built and returns no view, so a subclass provides its
    // own.
    return null;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
    if (progressDialog != null) {
      progressDialog.cancelDelayedShow();
    }
  }

}
