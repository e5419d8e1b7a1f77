/*
 * Shows one editable text preference on a toolbar screen and passes the result to its parent
 * fragment. onCreateView pulls dependencies from the application component, binds the layout and
 * gets the view model. onViewCreated fills in the title, text and hint, wires save and cancel to
 * the view model, and forwards the view model's events to the parent as a RollListener. Between
 * onResume and onPause the disposables hold a debounced email validator, only for single-email
 * preferences, and a short timer that raises the keyboard.
 */
package app.preferences;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks3.SettingsStore;
import app.common.callbacks.RollListener;
import app.customfield.FieldDataType;
import app.databinding.EditToolbarBinding;
import app.di.AppComponent;
import app.organization.OrganizationInfo;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.preferences.ui.UpdateTextAlertDialogViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import com.google.gson.internal.LinkedTreeMap;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.InitialValueObservable;

public class PreferenceTextEditFragment extends BaseFragment {

  public static final int UNSET_FLAG = 0;

  /**
   * Set in onViewCreated from the parent fragment and receives every view-model event forwarded
   * there.
   */
  public RollListener listener;
  public EditToolbarBinding binding;
  public UpdateTextAlertDialogViewModel viewModel;

  public SettingsStore settingsStore;
  /**
   * Holds the email-validation and keyboard-timer subscriptions started in onResume; cleared when
   * the screen pauses and when the view is destroyed.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Create a new instance to configure a single preference via the view model.
   *
   * @param preferenceItem to see and modify
   * @param orgInfo        organization whose name is used as the title, if any
   * @return a fragment to see and modify one preference
   */
  public static PreferenceTextEditFragment newInstance(PreferenceItem preferenceItem, OrganizationInfo orgInfo) {
    PreferenceTextEditFragment daf = new PreferenceTextEditFragment();
    Bundle args = new Bundle();
    args.putParcelable("key_preference_item", preferenceItem);
    args.putParcelable("parcel_org_info", orgInfo);
    daf.setArguments(args);
    return daf;
  }

  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The Application object must be the app's own subclass and its component a ScreenComponent,
    // or these casts throw.
    AppComponent.ScreenComponent appComponent =
        (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
    appSettings = appComponent.appComponent.userProvider.get();
    settingsStore = appComponent.settingsStoreProvider.get();
    View root = inflater.inflate(R.layout.dialog_update_preference_text, container, false);
    // id tracks the view being looked up, so the exception below names the first missing one; for
    // example, a found text field with no text input layout reports
    // dialog_create_link_text_input_layout.
    int id = R.id.dialog_create_link_edit_text;
    TallatiaFontEditText text = (TallatiaFontEditText) ViewBindings.findChildViewById(root, R.id.dialog_create_link_edit_text);
    if (text != null) {
      id = R.id.dialog_create_link_text_input_layout;
      TextInputLayout layout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.dialog_create_link_text_input_layout);
      if (layout != null) {
        id = R.id.my_info_toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.my_info_toolbar);
        if (toolbar != null) {
          // The binding and view model are created only once all three views are found; later
          // callbacks use both without null checks.
          binding = new EditToolbarBinding((LinearLayout) root, text, layout, toolbar);
          viewModel = new ViewModelProvider(this).get(UpdateTextAlertDialogViewModel.class);
          attachToLifecycle(viewModel);
          configureViewModel(viewModel);
          viewModel.userRepo = settingsStore;
          return binding.getRoot();
        }
      }
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Dispose of subscriptions.
   */
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // clear, unlike dispose, leaves the container usable, so subscriptions can be added again in
    // onResume if the view is recreated.
    if (!disposables.isDisposed()) {
      disposables.clear();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Stops validation and any pending keyboard timer while paused; onResume builds fresh ones
    // each time.
    disposables.clear();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Validation runs only when the preference's data type matches the single-email type, ignoring
    // case.
    if (viewModel.preferenceItem != null && viewModel.preferenceItem.getDataType()
        .equalsIgnoreCase(FieldDataType.SINGLE_EMAIL.getDataType())) {
      InitialValueObservable textChanges = RxTextView.textChanges(binding.text);
      // textChanges emits the current text on subscribe and on every edit. debounce passes a value
      // on only after 250 ms with no newer one, and results arrive on the main thread because the
      // observer updates views.
      Observable emailChanges = new ObservableFilter<>(textChanges, java.util.Objects::nonNull)
          .debounce(250L, TimeUnit.MILLISECONDS)
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread());
      EmailValidationObserver emailObserver = new EmailValidationObserver(this);
      emailChanges.subscribe(emailObserver);
      disposables.add(emailObserver);

      // Save starts disabled. The initial text reaches the observer about 250 ms later and turns
      // save back on if that text is blank or a valid email.
      setSaveActionEnabled(false);
    }
    // Show the keyboard shortly after the screen resumes.
    Observable timer = Observable.timer(10L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread());
    // The timer emits once after 10 ms. This observer then runs on the main thread and asks the
    // input method to show the keyboard for the focused view, which is normally the text field
    // focused in onViewCreated.
    DisposableObserver keyboardObserver = new DisposableObserver() {
      @Override
      public final void onNext(Object aLong) {
        // The fragment may be detached by the time the timer fires.
        if (getActivity() != null) {
          View view = getActivity().getCurrentFocus();
          InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
          if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
          }
        }
      }

      @Override
      public final void onError(Throwable e) {

      }

      @Override
      public final void onComplete() {

      }
    };
    timer.subscribe(keyboardObserver);
    disposables.add(keyboardObserver);
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The parent is cast without a check, so this fragment must be hosted inside a fragment that
    // implements RollListener.
    listener = (RollListener) getParentFragment();
    Toolbar toolbar = binding.toolbar;
    // The title falls back from the organization name to the preference's pretty name, then to
    // null.
    toolbar.setTitle(viewModel.orgInfo != null ? viewModel.orgInfo.getName() :
        viewModel.preferenceItem != null ? viewModel.preferenceItem.getPrettyName() : null);

    if (viewModel.preferenceItem != null && viewModel.preferenceItem.getCurrentValue() != null) {
      // A String value is shown as is. A list is flattened by taking the email entry of each
      // LinkedTreeMap element, skipping other element types, and following each with a comma and
      // space, so entries a@x and b@x show as "a@x, b@x, ".
      if (viewModel.preferenceItem.getCurrentValue() instanceof String) {
        binding.text.setText((String) viewModel.preferenceItem.getCurrentValue());
      } else if (viewModel.preferenceItem.getCurrentValue() instanceof ArrayList) {
        ArrayList list = (ArrayList) viewModel.preferenceItem.getCurrentValue();
        StringBuilder emails = new StringBuilder();
        for (Object obj : list) {
          if (obj instanceof LinkedTreeMap) {
            LinkedTreeMap map = (LinkedTreeMap) obj;
            emails.append(map.get("email")).append(", ");
          }
        }
        binding.text.setText(emails.toString());
      }
    }

    // The analytics-ID hint is used when the preference key is google_analytics_account_id,
    // ignoring case, or whenever organization info is present.
    if ((viewModel.preferenceItem != null &&
        viewModel.preferenceItem.getKey().equalsIgnoreCase("google_analytics_account_id")) ||
        viewModel.orgInfo != null) {
      binding.layout.setHint(getString(R.string.label_enter_google_analytics_id));
    } else {
      binding.layout.setHint(getString(R.string.label_update_preference));
    }

    // Only the save item is consumed; it hands the current text, or null if the field has none, to
    // the view model.
    binding.toolbar.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.action_save) {
        viewModel.onUpdateClick(binding.text.getText() != null ? binding.text.getText().toString() : null);
        return true;
      }
      return false;
    });

    binding.toolbar.setNavigationOnClickListener(v -> viewModel.onCancelClick());

    binding.text.requestFocus();

    // These LiveData observers are bound to the view lifecycle, so they stop when the view is
    // destroyed; a null error message is not forwarded.
    viewModel.preferenceEvent.observe(getViewLifecycleOwner(),
        preference -> listener.onPreferenceTextUpdated(preference));
    viewModel.flagStates.observe(getViewLifecycleOwner(), flag -> listener.onModeratedFlagSelected(flag));
    viewModel.errors.observe(getViewLifecycleOwner(), (message) -> {
      if (message != null) {
        listener.onError(message);
      }
    });
    viewModel.accountIdEvent.observe(getViewLifecycleOwner(),
        accountId -> listener.onGoogleAnalyticsAccountIdUpdated(accountId));
  }

  /**
   * Called by EmailValidationObserver and by onResume; if the toolbar menu has no save item,
   * nothing changes.
   */
  public final void setSaveActionEnabled(boolean enabled) {
    final MenuItem item = binding.toolbar.getMenu().findItem(R.id.action_save);
    if (item != null) {
      item.setEnabled(enabled);
    }
  }
}
