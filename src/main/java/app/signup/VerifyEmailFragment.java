/*
 * Shows the user's e-mail address in a verification prompt. onCreateView requires seven views,
 * builds the binding, and gets settings, a sign-up tracker and an account repository from the
 * application component. It also records a view event and writes the address into the prompt in
 * bold and the text colour. onViewCreated then attaches two click routers to the binding, so it
 * must run after onCreateView, and onDestroyView disposes pending subscriptions.
 */
package app.signup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.about.ClickRouter;
import app.about.SecondaryClickRouter;
import app.analytics.SignupTracker;
import app.di.AppComponent;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import app.invitations.AccountRepository;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import compat.ResourceUtils;
import io.reactivex.disposables.CompositeDisposable;
import app.databinding.ScrollDialogBinding;
import app.models.User;
import androidx.viewbinding.ViewBindings;

/** Asks the user to verify their e-mail address */
public class VerifyEmailFragment extends BaseFragment {

  public static final int DEFAULT_INT = 0;
  /**
   * Stored in onCreateView and used to resolve the address colour.
   */
  public FragmentActivity activity;
  public ScrollDialogBinding binding;
  /**
   * The user from the arguments under key_parcel_user. When it or its e-mail is null, the prompt
   * keeps its layout text.
   */
  public User user;
  public AccountRepository resendService;
  /**
   * Sign-up tracker taken from the component. onCreateView sends one event each time the view is
   * created, unless tracking is blocked.
   */
  public SignupTracker verificationStatus;


  /** Composite disposable handling subscription cleanup */
  public final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public final boolean isNestedFlow() {
    return true;
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_verify_email, container, false);
    // id holds the lookup in progress so the final exception names the missing view. The logo,
    // please-verify text, resend text and linear layout are only checked for presence and are not
    // passed to the binding.
    int id = R.id.fragment_sign_up_tallatia_logo;
    ImageView tallatiaLogoImageView = (ImageView) ViewBindings.findChildViewById(view, id);
    if (tallatiaLogoImageView != null) {
      id = R.id.fragment_verify_email_please_verify_text;
      TallatiaFontTextView pleaseVerifyText = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);
      if (pleaseVerifyText != null) {
        id = R.id.fragment_verify_email_prompt_text;
        TallatiaFontTextView titleText = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
          id = R.id.fragment_verify_email_resend_button;
          TallatiaFontButton resendButton = (TallatiaFontButton) ViewBindings.findChildViewById(view, id);
          if (resendButton != null) {
            id = R.id.fragment_verify_email_resend_text;
            TallatiaFontTextView resendText = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);
            if(resendText != null) {
              id = R.id.fragment_verify_email_return_to_sign_in;
              TallatiaFontTextView returnToSignInText = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);
              if (returnToSignInText != null) {
                id = R.id.fragment_verify_email_text_linear_layout;
                LinearLayout textLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (textLinearLayout != null) {
                  ScrollView rootView = (ScrollView) view;
                  this.binding = new ScrollDialogBinding(rootView, titleText, resendButton, returnToSignInText);
                  // Assigned before the colour lookup below, which reads it.
                  this.activity = requireActivity();
                  // The application context has to be the Tallatia application, because the
                  // component is read from it.
                  AppComponent appComponent = ((Tallatia) requireContext().getApplicationContext()).appComponent;
                  this.appSettings = appComponent.userProvider.get();
                  this.verificationStatus = appComponent.notificationProvider.get();
                  this.resendService = appComponent.workerFactoryProvider.get();
                  SignupTracker tracker = this.verificationStatus;
                  if (!tracker.isTrackingBlocked()) {
                    // Sent on every view creation, so a recreated view records it again.
                    tracker.tracker.track("View Email Not Verified");
                  }

                  // getArguments() is used without a null check, so the fragment must be created
                  // with an arguments bundle.
                  User parcelUser = getArguments().getParcelable("key_parcel_user");
                  this.user = parcelUser;
                  if (parcelUser != null && parcelUser.getEmail() != null) {
                    String formattedString = getString(R.string.fragment_verify_email_follow_link, user.getEmail());
                    SpannableString spannableString = new SpannableString(formattedString);
                    // The spans start at the first occurrence of the address. A string resource
                    // without the address would give -1 and make setSpan throw.
                    int start = formattedString.indexOf(user.getEmail());
                    int start2 = formattedString.indexOf(user.getEmail());
                    int end = start2 + user.getEmail().length();
                    // Text inserted at either edge takes on the styling.
                    int flags = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), formattedString.indexOf(user.getEmail()), end, flags);
                    spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.ColorCompat.resolveColor(this.activity, R.color.text)), start, end, flags);
                    this.binding.titleText.setText(spannableString);
                  }
                  return this.binding.rootView;
                }
              }
            }
          }
        }
      }
    }

    // Reached when any of the seven required views is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
            .getResourceName(id)));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Disposes this fragment's pending work. After that, this CompositeDisposable also disposes
    // anything added to it later.
    this.disposables.dispose();
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Body text clicks and confirm button clicks go through listeners keyed by codes 27 and 20,
    // with this fragment as the target.
    this.binding.bodyText.setOnClickListener(new ClickRouter(27, this));

    this.binding.confirmButton.setOnClickListener(new SecondaryClickRouter(20, this));
  }
}
