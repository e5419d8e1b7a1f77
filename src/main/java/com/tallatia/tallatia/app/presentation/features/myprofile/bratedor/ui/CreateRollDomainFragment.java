/*
 * Runs the dialog where a user picks a roll domain. It finds a host listener, builds the presenter
 * from the application's AppComponent, and then wires the toolbar and the domain field to that
 * presenter. Each value from the edit text that passes through domainFilter rewrites the URL
 * preview and asks presenter.isDomainAvailable, and values that reach domainObserver go on to
 * presenter.checkDomain. The presenter answers through the show*, clearValidation and
 * enable/disableSave callbacks, which restyle the label under the field and the field's right
 * icon. onCreateView must run before onViewCreated, because onViewCreated uses the presenter
 * created there.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseDialogFragment;
import base.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.CreateRollDomainPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.google.android.material.textfield.TextInputLayout;

import rolldomain.CreateRollDomainView;
import rolldomain.CreateRollDomainPresenterContract;

import java.util.concurrent.TimeUnit;

import utils.AppUtils;

import analytics.Analytics;
import domain.RollDomainApi;
import domain.RollDomainRepository;
import domain.RollDomainUseCase;
import organization.OrganizationInfo;

public class CreateRollDomainFragment extends BaseDialogFragment implements CreateRollDomainView {
  public static final int REQUEST_CODE = 0;

  /**
   * Created in onCreateView and replaceable through setPresenter, which casts whatever
   * PresenterView it is given.
   */
  public CreateRollDomainPresenterContract presenter;

  @BindView(R.id.my_info_toolbar) Toolbar mToolbar;
  @BindView(R.id.fragment_create_roll_domain_edit_text) TallatiaFontEditText mCreateRollDomainEditText;
  @BindView(R.id.fragment_create_roll_domain_url) TextView mCreateRollDomain;
  @BindView(R.id.fragment_create_roll_domain_validation_error) TextView mValidationErrorTextView;
  @BindView(R.id.fragment_create_roll_domain_text_input) TextInputLayout mDomainTextInput;

  /**
   * Host that is told when a domain has been created; resolved in onCreateView before the layout
   * is inflated.
   */
  public CreateRollDomainListener listener;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // An activity or a parent fragment should implement the dialog's listener, if not, then the dialog is invalid
    if (getActivity() instanceof CreateRollDomainListener) {
      this.listener = (CreateRollDomainListener) getActivity();
    } else {
      // The parent fragment is only consulted when the activity does not implement the interface,
      // so an activity listener wins when both do; with neither, the throw stops the dialog before
      // any view exists.
      Fragment parentFragment = getParentFragment();
      if (parentFragment instanceof CreateRollDomainListener) {
        this.listener = (CreateRollDomainListener) parentFragment;
      } else {
        throw new IllegalStateException("The view needs to implement CreateRollDomainListener");
      }
    }

    final Tallatia tallatia = (Tallatia) requireActivity().getApplication();
    final AppComponent appComponent = tallatia.appComponent;

    this.settings = appComponent.settingsProvider.get();
    appComponent.analyticsTrackerProvider.get();
    this.session = appComponent.sessionProvider.get();

    final RollDomainApi rollDomainApi = appComponent.rollDomainApiProvider.get();
    // The repository and use case are built here around the injected API, and the presenter
    // receives the use case together with analytics.
    final RollDomainRepository rollDomainRepository = new RollDomainRepository(rollDomainApi);
    final RollDomainUseCase useCase = new RollDomainUseCase(rollDomainRepository);
    final Analytics analytics = appComponent.analyticsProvider.get();
    this.presenter = new CreateRollDomainPresenter(useCase, analytics);

    return inflater.inflate(R.layout.fragment_create_roll_domain, container, false);
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    attachPresenter(this, this.presenter);
    // Shows the URL preview with an empty domain part until the user types; the format string
    // takes the host first and the domain second.
    mCreateRollDomain.setText(String.format(getString(R.string.dialog_create_roll_domain_url), getString(R.string.rolls_host), ""));
    // The escaped pattern removes only literal periods, so a title such as "Create domain."
    // becomes "Create domain"; an unescaped dot would match every character and leave an empty
    // title.
    String title = getString(R.string.fragment_create_roll_domain).replaceAll("\\.", "");
    mToolbar.setTitle(title);

    mCreateRollDomainEditText.requestFocus();

    // The organization reaches the presenter only on first creation and only when the argument is
    // present; after a restore from saved state it is not set again here.
    if (getArguments() != null && savedInstanceState == null) {
      if (getArguments().getParcelable("parcel_org_info") != null) {
        presenter.setOrganization((OrganizationInfo) getArguments().getParcelable("parcel_org_info"));
      }
    }

    // The menu may lack the save item, so this step and enableSave/disableSave all check for null.
    MenuItem saveMenuItem = mToolbar.getMenu().findItem(R.id.action_save);
    if (saveMenuItem != null) {
      MenuItemCompat.setContentDescription(saveMenuItem, getString(R.string.content_description_save));
    }

    mToolbar.setNavigationOnClickListener(v -> dismiss());
    mToolbar.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.action_save) {
        // The domain is trimmed before creation, so " team " is sent as "team", while the URL
        // preview below shows the untrimmed text.
        presenter.createDomain(mCreateRollDomainEditText.getText().toString().trim());
        return true;
      }
      return false;
    });

    hw.e_2 observable = hw.b_2.a(mCreateRollDomainEditText);
    final ly.f_2 domainFilter = new ly.f_2() {
      @Override
      public final boolean test(Object o) throws Exception {
        CharSequence charSequence = (CharSequence) o;
        mCreateRollDomain.setText(String.format(getString(R.string.dialog_create_roll_domain_url), getString(R.string.rolls_host), charSequence.toString()));
        return presenter.isDomainAvailable(charSequence.toString());
      }
    };
    gy.g_2 debouncedTextChanges = new ty.k_2<>(observable, domainFilter)
        .c(250L, TimeUnit.MILLISECONDS)
        .n(az.a_2.a)
        .j(iy.a_2.a());
    yy.b_2 domainObserver = new yy.b_2() {
      @Override
      public final void b() {

      }

      @Override
      public final void d(Object o) {
        CharSequence text = (CharSequence) o;
        presenter.checkDomain(text.toString());
      }

      @Override
      public final void onError(Throwable e) {

      }
    };
    debouncedTextChanges.a(domainObserver);
    // Handed to addDisposable right after subscribing, so the base class holds the same observer
    // that receives the values.
    addDisposable(domainObserver);
  }

  /**
   * Notifies the host once and then releases it; the null check skips notification when no
   * listener is held.
   */
  @Override public final void onCreateSuccess() {
    if (listener != null) {
      listener.onRollDomainCreated();

      releaseListener();
    }
  }

  /**
   * Restores the neutral state: the label returns to the screen title text in the secondary color,
   * and passing 0 for each side removes all four compound drawables.
   */
  @Override public final void showDefaultState() {
    mValidationErrorTextView.setText(getString(R.string.fragment_create_roll_domain));
    mValidationErrorTextView.setTextColor(
        ContextCompat.getColor(getContext(), R.color.text_secondary));
    mCreateRollDomainEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
  }

  /**
   * The check icon is tinted with primary_active before it is set as the field's right drawable.
   */
  @Override public final void showDomainAvailable() {
    mValidationErrorTextView.setTextColor(
        ContextCompat.getColor(getContext(), R.color.fragment_create_roll_domain_valid_domain));

    Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.circle_check_medium);
    AppUtils.tintDrawable(rightDrawable, ContextCompat.getColor(getContext(), R.color.primary_active));
    mCreateRollDomainEditText.setRightDrawable(rightDrawable);
    mValidationErrorTextView.setText(getString(R.string.fragment_create_roll_domain_available));
  }

  @Override public final void showDomainUnavailable() {
    mValidationErrorTextView.setTextColor(
        ContextCompat.getColor(getContext(), R.color.fragment_create_roll_domain_invalid_domain));
    mCreateRollDomainEditText.setRightDrawable(R.drawable.ban_medium);
    mValidationErrorTextView.setText(getString(R.string.fragment_create_roll_domain_not_available));
  }
  /**
   * Uses the same red styling and ban icon as showDomainUnavailable, but the label shows the
   * message passed by the presenter instead of a fixed string.
   */
  @Override public final void showDomainError(String errorMessage) {
    mValidationErrorTextView.setTextColor(
        ContextCompat.getColor(getContext(), R.color.fragment_create_roll_domain_invalid_domain));
    mCreateRollDomainEditText.setRightDrawable(R.drawable.ban_medium);
    mValidationErrorTextView.setText(errorMessage);
  }

  /**
   * Unlike showDefaultState, this leaves the label empty rather than restoring the title text, and
   * it clears only the right drawable.
   */
  @Override public final void clearValidation() {
    mValidationErrorTextView.setText("");
    mCreateRollDomainEditText.setRightDrawable(null);
  }

  /**
   * A presenter that is not a CreateRollDomainPresenterContract makes this cast throw
   * ClassCastException.
   */
  @Override public final void setPresenter(PresenterView basePresenter) {
    this.presenter = (CreateRollDomainPresenterContract) basePresenter;
  }

  @Override public final void onStatusChanged(int newStatus) {
  }

  @Override public final void enableSave() {
    MenuItem saveMenuItem = mToolbar.getMenu().findItem(R.id.action_save);
    if (saveMenuItem != null) {
      saveMenuItem.setEnabled(true);
    }
  }

  @Override public final void disableSave() {
    MenuItem saveMenuItem = mToolbar.getMenu().findItem(R.id.action_save);
    if (saveMenuItem != null) {
      saveMenuItem.setEnabled(false);
    }
  }

  /**
   * Releases the listener on every dismissal, so the host is also let go when the user closes the
   * dialog without creating a domain.
   */
  @Override public final void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    releaseListener();
  }

  /**
   * bindPresenter runs on every start, not just the first, so it happens again whenever the dialog
   * returns to the foreground.
   */
  @Override public final void onStart() {
    super.onStart();
    bindPresenter();
  }

  /**
   * Implemented by the hosting activity or parent fragment; onRollDomainCreated is called from
   * onCreateSuccess.
   */
  public interface CreateRollDomainListener {
    void onRollDomainCreated();
  }
}
