/*
 * Gives typed access to the sign-up screen's views, grouped into small holder objects for the
 * confirmation banner, the error banner, the form and the row of sign-in buttons. bind looks up
 * every view by id under one root view, stops at the first missing one and throws with its
 * resource name; only when all are found does it assemble the holders and the outer binding. The
 * form and the overlay frame are each reachable under two field names that point to the same
 * objects, so code using either name sees the same views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;

/**
 * View binding for the sign-up screen (fragment_sign_up): the form sheet with its social buttons,
 * the name/email form, the confirmation and error banners and the terms text.
 */
public final class FragmentSignUpBinding implements ViewBinding {

  /** The confirmation banner shown above the form (reward text, invitation summary). */
  public static final class ConfirmationLayout implements ViewBinding {
    /**
     * The banner's text; bind finds it from the screen root rather than from the banner's frame,
     * so it is not checked to lie inside that frame.
     */
    @NonNull
    public final TextView confirmationMessage;

    @NonNull
    private final FrameLayout rootView;

    /**
     * Package-private, so instances come from code in app.databinding such as bind.
     */
    ConfirmationLayout(@NonNull FrameLayout rootView, @NonNull TextView confirmationMessage) {
      this.rootView = rootView;
      this.confirmationMessage = confirmationMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  /** The error banner shown above the form. */
  public static final class ErrorLayout implements ViewBinding {
    @NonNull
    public final TextView errorText;

    @NonNull
    private final FrameLayout rootView;

    ErrorLayout(@NonNull FrameLayout rootView, @NonNull TextView errorText) {
      this.rootView = rootView;
      this.errorText = errorText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  /** The sign-up form: name and email fields and the submit button. */
  public static final class FormLayout implements ViewBinding {
    @NonNull
    public final ValidatingEditText firstNameInput;

    @NonNull
    public final ValidatingEditText lastNameInput;

    @NonNull
    public final ValidatingEditText emailInput;

    /**
     * The container of the three inputs, found by its own lookup and distinct from the form's root
     * frame, which bind takes from fragment_sign_up_fields_include.
     */
    @NonNull
    public final LinearLayout fieldsLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    private final FrameLayout rootView;

    /**
     * Takes the form's root frame first; all six arguments come from separate root-level lookups
     * in bind.
     */
    FormLayout(@NonNull FrameLayout rootView, @NonNull ValidatingEditText firstNameInput,
        @NonNull ValidatingEditText lastNameInput, @NonNull ValidatingEditText emailInput,
        @NonNull LinearLayout fieldsLayout, @NonNull Button submitButton) {
      this.rootView = rootView;
      this.firstNameInput = firstNameInput;
      this.lastNameInput = lastNameInput;
      this.emailInput = emailInput;
      this.fieldsLayout = fieldsLayout;
      this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }
  }

  /** The Facebook, Google and e-mail sign-up buttons. */
  public static final class SocialButtons {
    /**
     * A view with this id that is not the custom font button type makes bind's assignment throw
     * ClassCastException.
     */
    @NonNull
    public final TallatiaFontButton facebookButton;

    @NonNull
    public final Button googleButton;

    @NonNull
    public final Button emailButton;

    /**
     * Unlike the other holders, this one keeps no root view and does not implement ViewBinding,
     * since the three buttons are found individually.
     */
    SocialButtons(@NonNull TallatiaFontButton facebookButton, @NonNull Button googleButton,
        @NonNull Button emailButton) {
      this.facebookButton = facebookButton;
      this.googleButton = googleButton;
      this.emailButton = emailButton;
    }
  }

  @NonNull
  public final ConfirmationLayout confirmationLayout;

  @NonNull
  public final ErrorLayout errorLayout;

  @NonNull
  public final FormLayout formLayout;

  @NonNull
  public final SocialButtons socialButtons;

  /** The terms-of-service / privacy-policy text with its links. */
  @NonNull
  public final TextView contentLayout;

  /**
   * The sheet holding the form; like every field here, it is non-null once bind returns.
   */
  @NonNull
  public final RelativeLayout formSheet;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView signInText;

  /** The same form as {@link #formLayout}, under the name the form's watchers and callbacks use. */
  @NonNull
  public final FormLayout form;

  /** The same view as {@link #frameLayout}: the overlay that blocks the form while a child screen is shown. */
  @NonNull
  public final FrameLayout overlay;

  /**
   * The view bind was called with; unlike the holders' roots, it is not required to be of any
   * particular layout type.
   */
  @NonNull
  private final View rootView;

  /**
   * Public, unlike the holder constructors, so callers can assemble a binding from views they
   * already hold; form and overlay are taken from formLayout and frameLayout rather than passed
   * in.
   */
  public FragmentSignUpBinding(@NonNull View rootView,
      @NonNull ConfirmationLayout confirmationLayout, @NonNull ErrorLayout errorLayout,
      @NonNull FormLayout formLayout, @NonNull SocialButtons socialButtons,
      @NonNull TextView contentLayout, @NonNull RelativeLayout formSheet,
      @NonNull FrameLayout frameLayout, @NonNull TextView signInText) {
    this.rootView = rootView;
    this.confirmationLayout = confirmationLayout;
    this.errorLayout = errorLayout;
    this.formLayout = formLayout;
    this.socialButtons = socialButtons;
    this.contentLayout = contentLayout;
    this.formSheet = formSheet;
    this.frameLayout = frameLayout;
    this.signInText = signInText;
    // Since both fields are final, form == formLayout and overlay == frameLayout for the life of
    // the binding.
    this.form = formLayout;
    this.overlay = frameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the sign-up views found under the given root view.
   *
   * @param rootView The View hosting the layout.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id first and breaks on null, so after a break id names the failed
    // view; the lookups run in a fixed order, so only the first missing id is reported.
    missingId: {
      // The banner frame and its text are looked up separately, both from the screen root; the
      // error banner and the form follow the same pattern.
      id = R.id.fragment_sign_up_confirmation_message_layout;
      FrameLayout confirmationRoot = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRoot == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_confirmation_message;
      TextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_error_text_layout;
      FrameLayout errorRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorRoot == null) {
        break missingId;
      }
      id = R.id.sign_up_screen_error_text_view;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_fields_include;
      FrameLayout formRoot = ViewBindings.findChildViewById(rootView, id);
      if (formRoot == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_first_name_edit_text;
      ValidatingEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_last_name_edit_text;
      ValidatingEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_email_edit_text;
      ValidatingEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_fields;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_sign_up_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      // If a view with this id exists but is not the custom font button type, the assignment
      // throws ClassCastException instead of taking the missing-id path.
      id = R.id.authentication_social_buttons_facebook_login_button;
      TallatiaFontButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }
      id = R.id.authentication_social_buttons_google_button;
      Button googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }
      id = R.id.authentication_sign_up_with_email;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_terms_of_service_text_view;
      TextView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_form_sheet;
      RelativeLayout formSheet = ViewBindings.findChildViewById(rootView, id);
      if (formSheet == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.fragment_sign_up_sign_in;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      // All seventeen lookups succeeded, so the holders are built only here and no partial binding
      // is ever created when a later lookup fails.
      return new FragmentSignUpBinding(rootView,
          new ConfirmationLayout(confirmationRoot, confirmationMessage),
          new ErrorLayout(errorRoot, errorText),
          new FormLayout(formRoot, firstNameInput, lastNameInput, emailInput, fieldsLayout,
              submitButton),
          new SocialButtons(facebookButton, googleButton, emailButton),
          contentLayout, formSheet, frameLayout, signInText);
    }
    // Only reached through a break; for example, if the layout lacks the sign-in text, id still
    // holds R.id.fragment_sign_up_sign_in and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
