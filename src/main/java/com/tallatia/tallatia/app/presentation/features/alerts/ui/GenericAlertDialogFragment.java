/*
 * Shows a configurable alert dialog whose options travel in a Bundle. GenericAlertBuilder.build
 * writes each option under a string key. onViewCreated reads the same keys back from F and passes
 * them to a fresh GenericAlertPresenter, while the setters below apply single options to the
 * views. Button clicks go from the ButterKnife handlers to the presenter. The notify methods pass
 * a request code and the key_return_bundle Bundle out to the listeners found in onCreateView.
 * listener is set in onCreateView, and the notify methods call it without a null check.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mvp.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.GenericAlertPresenter;

import contracts.DialogCallbacks;
import contracts.DialogReturnListener;
import contracts.GenericAlertPresenterContract;
import contracts.GenericAlertView;

import types.AlertType;

import resources.ResourceHelper;

import common.AnalyticsTracker;

public class GenericAlertDialogFragment extends BaseAlertDialogFragment<GenericAlertView, GenericAlertPresenterContract> implements GenericAlertView {

  /**
   * Replaced by a new GenericAlertPresenter in onViewCreated each time the view is created;
   * setPresenter also assigns it.
   */
  public GenericAlertPresenterContract presenter;
  /**
   * Required: onCreateView throws when it cannot set this, and notifyPositiveClicked and
   * notifyNegativeClicked call it without a null check.
   */
  public DialogCallbacks listener;
  /**
   * Optional: stays null when neither U nor bn() implements DialogReturnListener, and
   * notifyReturnListener checks for that.
   */
  public DialogReturnListener returnListener;

  /**
   * Bound by GenericAlertDialogFragment_ViewBinding; it is the layout used in the branch of
   * updateButtonLayout that has no custom button.
   */
  @BindView(R.id.fragment_alert_layout)
  ConstraintLayout layout;
  /**
   * Its id is the end-side target for both buttons in the branch of updateButtonLayout that has no
   * custom button.
   */
  @BindView(R.id.fragment_alert_content_layout)
  ConstraintLayout contentLayout;

  /**
   * GenericAlertBuilder.build creates instances through this constructor and then passes the
   * options Bundle to Vn.
   */
  @Deprecated
  public GenericAlertDialogFragment() {}

  @Override
  public void setDescriptionTextColor(int descriptionTextColor) {
    descTextView.setTextColor(ResourceHelper.getColor(dn(), descriptionTextColor));
  }

  @Override
  public void setTitleTopMargin(int titleTopMargin) {
    ConstraintLayout.b_2 layoutParams = (ConstraintLayout.b_2) titleTextView.getLayoutParams();
    layoutParams.setMargins(layoutParams.leftMargin, titleTopMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
    titleTextView.setLayoutParams(layoutParams);
  }

  @Override
  public void updateButtonLayout() {
    Bundle bundle = F;

    // Constraint sides: 2 = right, 3 = top, 4 = bottom, 7 = end; target id 0 is the parent.
    if (bundle != null && bundle.getBoolean("key_show_custom_button", false)) {
      // Custom-button branch: nothing here runs when bh() returns true. Ids and side numbers
      // follow the key above, with rootLayout as the layout used.
      if (!bh()) {
        androidx.constraintlayout.widget.c_2 cs = new androidx.constraintlayout.widget.c_2();
        cs.e(rootLayout);
        cs.d(okButton.getId(), 4);
        cs.d(customButton.getId(), 4);
        cs.d(customButton.getId(), 7);
        cs.d(customButton.getId(), 3);
        cs.d(cancelButton.getId(), 7);
        cs.d(cancelButton.getId(), 3);

        cs.g(okButton.getId(), 7, 0, 7);
        cs.g(customButton.getId(), 7, 0, 7);
        cs.g(customButton.getId(), 3, okButton.getId(), 4);
        cs.n(customButton.getId(), 2, ((ViewGroup.MarginLayoutParams) okButton.getLayoutParams()).rightMargin);
        cs.g(cancelButton.getId(), 7, 0, 7);
        cs.g(cancelButton.getId(), 3, customButton.getId(), 4);
        cs.n(cancelButton.getId(), 2, ((ViewGroup.MarginLayoutParams) okButton.getLayoutParams()).rightMargin);
        // Only okButton's gravity changes in this branch; cancelButton and customButton keep
        // theirs.
        okButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        cs.b(rootLayout);
      }
    } else {
      // Used when F is null or key_show_custom_button is false or absent. Works on layout and uses
      // contentLayout's id as the end-side target.
      androidx.constraintlayout.widget.c_2 cs = new androidx.constraintlayout.widget.c_2();
      cs.e(layout);
      cs.d(cancelButton.getId(), 3);
      cs.d(cancelButton.getId(), 7);
      cs.d(okButton.getId(), 4);

      cs.g(cancelButton.getId(), 3, okButton.getId(), 4);
      cs.g(cancelButton.getId(), 7, contentLayout.getId(), 7);
      cs.g(okButton.getId(), 7, contentLayout.getId(), 7);
      cs.b(layout);
      ((ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams()).rightMargin = ((ViewGroup.MarginLayoutParams) okButton.getLayoutParams()).rightMargin;
      cancelButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
      okButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }
  }

  @Override
  public void applyTextColors() {
    // Sets both texts from the text_title and text_secondary color resources; whichever of this
    // and setDescriptionTextColor runs last decides the description color.
    titleTextView.setTextColor(ResourceHelper.getColor(dn(), R.color.text_title));
    descTextView.setTextColor(ResourceHelper.getColor(dn(), R.color.text_secondary));
  }

  @Override
  public void setOkButtonTextColor(int okTextColor) {
    // Resolves the color through Rn(), while the text-view color setters use dn().
    okButton.setTextColor(ResourceHelper.getColor(Rn(), okTextColor));
  }

  @Override
  public void setCancelButtonTextColor(int cancelTextColor) {
    cancelButton.setTextColor(ResourceHelper.getColor(Rn(), cancelTextColor));
  }

  @Override
  public void showCustomButton() {
    // Only makes the button visible; where it sits is decided separately by updateButtonLayout
    // through key_show_custom_button.
    customButton.setVisibility(View.VISIBLE);
  }

  /**
   * Collects options in public fields and turns them into a GenericAlertDialogFragment. Its
   * numeric and boolean fields start at the same defaults that onViewCreated uses when reading (-1
   * or false), so an untouched field and an absent key give the presenter the same value.
   */
  public static final class GenericAlertBuilder extends ErrorDescriptor {

    /**
     * Stored under key_return_bundle and read back from F on every listener callback; null is
     * allowed and reaches the listeners as null.
     */
    public Bundle returnBundle;
    public int positiveButtonColor = -1;
    public int negativeButtonColor = -1;
    public boolean hideIcon = false;
    public boolean showTitleDivider = false;
    public int descriptionTextColor = -1;
    public boolean descriptionIsHtml = false;
    public int titleTopMargin = -1;
    public String positiveText;
    public String negativeText;
    public boolean buttonsVerticalAlignment;
    public boolean hideNegativeButton;
    public boolean showCustomButton = false;
    public String customButtonText;

    /**
     * Stores the ordinal in the inherited titleResId. build writes it under key_dialog_type, and
     * onViewCreated maps it back through AlertType.values(); for example, the third constant
     * travels as 2.
     */
    public final void setDialogType(AlertType type) {
      titleResId = type.ordinal();
    }

    /**
     * Keys written here must match those read in onViewCreated and updateButtonLayout. The
     * negative-button flag uses hide_negative_button, without the key_ prefix.
     */
    public final GenericAlertDialogFragment build() {
      Bundle bundle = new Bundle();
      bundle.putInt("key_dialog_type", titleResId);
      bundle.putString("key_title", desc);
      bundle.putString("key_description", title);
      bundle.putString("key_positive_text", positiveText);
      bundle.putString("key_negative_text", negativeText);
      bundle.putInt("key_positive_button_color", positiveButtonColor);
      bundle.putInt("key_negative_button_color", negativeButtonColor);
      bundle.putBoolean("key_buttons_vertical_alignment", buttonsVerticalAlignment);
      // The inherited descResId travels under key_request_code and is read back as the presenter's
      // request code.
      bundle.putInt("key_request_code", descResId);
      bundle.putBoolean("key_hide_icon", hideIcon);
      bundle.putBoolean("key_should_show_title_divider", showTitleDivider);
      bundle.putInt("key_description_text_color", descriptionTextColor);
      bundle.putBoolean("key_is_description_text_html", descriptionIsHtml);
      bundle.putInt("key_title_top_margin", titleTopMargin);
      bundle.putBoolean("hide_negative_button", hideNegativeButton);
      bundle.putBundle("key_return_bundle", returnBundle);
      bundle.putBoolean("key_show_custom_button", showCustomButton);
      bundle.putString("key_custom_button_text", customButtonText);

      GenericAlertDialogFragment dialogFragment = new GenericAlertDialogFragment();
      dialogFragment.Vn(bundle);
      return dialogFragment;
    }
  }

  @Override
  public void setPresenter(PresenterView presenterView) {
    // Unchecked cast: a presenter that does not implement GenericAlertPresenterContract throws
    // ClassCastException here.
    this.presenter =  (GenericAlertPresenterContract) presenterView;
  }

  @Override
  public void setTitle(String title) { titleTextView.setText(title); }

  @Override
  public void setNegativeButtonText(String negativeButtonText) { cancelButton.setText(negativeButtonText); }
  @Override
  public void setPositiveButtonText(String positiveButtonText) { okButton.setText(positiveButtonText); }
  @Override
  public void setCustomButtonText(String customButtonText) { customButton.setText(customButtonText); }
  @Override
  public void setDescription(String description) { descTextView.setText(description); }
  @Override
  public void setDescriptionHtml(String description) {
    // Replaces the ScrollingMovementMethod set in onViewCreated and routes taps to spans;
    // LinkMovementMethod extends ScrollingMovementMethod, so scrolling still works.
    descTextView.setMovementMethod(LinkMovementMethod.getInstance());

    EmptyClickSpan empty = new EmptyClickSpan();
    SpannableString spannableStr = new SpannableString(Html.fromHtml(description));

    int clickUrl = -1;
    // -1 marks not found; both indices must leave -1 before a span is added.
    if (spannableStr.toString() .contains("\n")) {
      clickUrl = spannableStr.toString().indexOf("\n");
    }

    int trStart = -1;

    trStart = spannableStr.toString().lastIndexOf("\n\n") != -1 ? spannableStr.toString().lastIndexOf("\n\n") : -1;

    if (clickUrl != -1 && trStart != -1) {
      // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the range join the span.
      spannableStr.setSpan(empty, clickUrl, trStart,
              Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      descTextView.setText(spannableStr);
    } else {
      // Without both markers no span is added, and the HTML is rendered again straight into the
      // view.
      descTextView.setText(Html.fromHtml(description));
    }
  }

  @Override
  public void hideCancelButton() {cancelButton.setVisibility(View.GONE); }

  @Override
  public void showTitleDivider() { titleDivider.setVisibility(View.VISIBLE); }

  @Override
  public void notifyPositiveClicked(int requestCode) {
    listener.onAlertPositiveClick(requestCode, F.getBundle("key_return_bundle"));
  }

  @Override
  public void notifyNegativeClicked(int requestCode) {
    listener.onAlertNegativeClick(requestCode, F.getBundle("key_return_bundle"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (U instanceof DialogCallbacks) {
      listener = (DialogCallbacks) U;
    } else if (bn() instanceof DialogCallbacks) {
      listener = (DialogCallbacks) bn();
    } else {
      // Without a DialogCallbacks nothing is inflated; the exception stops view creation.
      throw new IllegalStateException("The view needs to implement GenericAlertDialogListener");
    }

    if (U instanceof DialogReturnListener) {
      returnListener = (DialogReturnListener) U;
    } else if (bn() instanceof DialogReturnListener) {
      returnListener = (DialogReturnListener) bn();
    }

    return inflater.inflate(R.layout.fragment_alert, container , false);
  }

  /**
   * These handlers only forward clicks to the presenter; the listeners are reached through the
   * notify methods.
   */
  @OnClick(R.id.fragment_alert_ok_button) public void onPositiveButtonClick() { presenter.onPositiveButtonClicked(); }
  @OnClick(R.id.fragment_alert_cancel_button) public void onNegativeButtonClick() { presenter.onNegativeButtonClicked(); }
  @OnClick(R.id.fragment_alert_custom_button) public void onCustomButtonClick() { presenter.onCustomButtonClicked(); }

  @Override
  public void hideLogo() {
    logoImageView.setVisibility(View.GONE);
  }

  @BindView(R.id.fragment_alert_logo_image_view)
  AppCompatImageView logoImageView;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ButterKnife.bind(this, view);
    ButterKnife.bind(this, view);
    // appSettings and userSession are not declared in this class, and both are filled before
    // attachView runs.
    AppComponent component = Tallatia.instance.appComponent;
    appSettings = component.appSettingsProvider.get();
    AnalyticsTracker analyticsTracker = component.analyticsTrackerProvider.get();
    userSession = component.userSessionProvider.get();
    presenter = new GenericAlertPresenter();
    attachView(this, presenter);

    // Touches outside J0 do not cancel it.
    J0.setCanceledOnTouchOutside(false);

    // Default scrolling for long descriptions; setDescriptionHtml swaps in LinkMovementMethod.
    descTextView.setMovementMethod(new ScrollingMovementMethod());

    // With no F, the presenter receives none of these options.
    if (F != null) {
      // The stored ordinal indexes AlertType.values(). A value outside that range throws
      // ArrayIndexOutOfBoundsException, and a missing key gives the first constant.
      presenter.setDialogType(AlertType.values()[F.getInt("key_dialog_type", 0)]);
      presenter.setTitle(F.getString("key_title", ""));
      presenter.setDescription(F.getString("key_description", ""));
      // Read without a default, so an absent key gives 0.
      presenter.setRequestCode(F.getInt("key_request_code"));
      // getString with a default also falls back when the stored value is null. A builder that
      // left positiveText null therefore gets the text jn returns for label_ok, and the negative
      // text works the same way.
      presenter.setPositiveText(F.getString("key_positive_text", jn(R.string.label_ok)));
      presenter.setNegativeText(F.getString("key_negative_text", jn(R.string.label_cancel)));
      presenter.setPositiveButtonColor(F.getInt("key_positive_button_color", -1));
      presenter.setNegativeButtonColor(F.getInt("key_negative_button_color", -1));
      presenter.setButtonsVerticalAlignment(F.getBoolean("key_buttons_vertical_alignment", false));
      presenter.setHideIcon(F.getBoolean("key_hide_icon", false));
      presenter.setShowTitleDivider(F.getBoolean("key_should_show_title_divider", false));
      presenter.setDescriptionTextColor(F.getInt("key_description_text_color", -1));
      presenter.setDescriptionTextHtml(F.getBoolean("key_is_description_text_html", false));
      presenter.setTitleTopMargin(F.getInt("key_title_top_margin", -1));
      presenter.setHideNegativeButton(F.getBoolean("hide_negative_button"));
      presenter.setShowCustomButton(F.getBoolean("key_show_custom_button", false));
      presenter.setCustomButtonText(F.getString("key_custom_button_text", ""));
    }

    cancelButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void notifyReturnListener(int requestCode) {
    if (returnListener != null) {
      returnListener.onAlertReturn(requestCode, F.getBundle("key_return_bundle"));
    }
  }
}
