/*
 * View binding for the fragment_alert layout, built by inflate or by bind from an existing view
 * tree. bind finds each required view by id in a fixed order and, on the first miss, throws with
 * that view's resource name; otherwise it passes the views to the constructor. The constructor
 * stores every view except contentLayout twice, once under a general form name and once under its
 * alert role. Both field sets therefore point at the same objects, and either may be used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;

public final class SettingsFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatCheckBox optionCheckBox;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final View divider;

  /**
   * The same views under the names of their roles in the alert dialogs (constructor order: root,
   * negative button, check box, content, report button, custom button, message, details toggle,
   * details list, details scroll view, icon, positive button, resolution, title, title divider).
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView negativeButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView reportButton;

  @NonNull
  public final AppCompatTextView customButton;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView detailsToggle;

  @NonNull
  public final LinearLayout detailsList;

  @NonNull
  public final ScrollView detailsScroll;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView positiveButton;

  @NonNull
  public final AppCompatTextView resolution;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View titleDivider;

  /**
   * Parameters are named after the form fields, but bind passes the alert views in role order, so
   * titleText receives the view found under fragment_alert_cancel_button, emailText receives the
   * message view and addressText receives the title view.
   */
  public SettingsFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatCheckBox optionCheckBox,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView noteText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView emailText,
      @NonNull AppCompatTextView dateText, @NonNull LinearLayout listLayout,
      @NonNull ScrollView scrollView, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView phoneText,
      @NonNull AppCompatTextView addressText, @NonNull View divider) {
    this.listLayout = listLayout;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.avatarImage = avatarImage;
    this.optionCheckBox = optionCheckBox;
    this.noteText = noteText;
    this.nameText = nameText;
    this.emailText = emailText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.divider = divider;
    // This second set of assignments aliases the same objects under role names; contentLayout is
    // the one view with no alias.
    this.root = rootLayout;
    this.negativeButton = titleText;
    this.checkBox = optionCheckBox;
    this.reportButton = noteText;
    this.customButton = nameText;
    this.message = emailText;
    this.detailsToggle = dateText;
    this.detailsList = listLayout;
    this.detailsScroll = scrollView;
    this.icon = avatarImage;
    this.positiveButton = statusText;
    this.resolution = phoneText;
    this.title = addressText;
    this.titleDivider = divider;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, and the view is attached by hand
    // afterwards; if attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the alert's views; a missing one fails with its resource name. */
  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a check breaks out it still holds the id of
    // the view that was absent; for example, a layout without the check box leaves id at
    // fragment_alert_check_box.
    int id = R.id.fragment_alert_cancel_button;
    // A null lookup breaks out of this labeled block, skipping the constructor call and landing on
    // the throw below, while a found view just moves on to the next lookup.
    missingId: {
      AppCompatTextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) break missingId;
      id = R.id.fragment_alert_check_box;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) break missingId;
      id = R.id.fragment_alert_content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) break missingId;
      id = R.id.fragment_alert_support_button;
      AppCompatTextView reportButton = rootView.findViewById(id);
      if (reportButton == null) break missingId;
      id = R.id.fragment_alert_custom_button;
      AppCompatTextView customButton = rootView.findViewById(id);
      if (customButton == null) break missingId;
      id = R.id.fragment_alert_message_text_view;
      AppCompatTextView message = rootView.findViewById(id);
      if (message == null) break missingId;
      id = R.id.fragment_alert_details_toggle;
      AppCompatTextView detailsToggle = rootView.findViewById(id);
      if (detailsToggle == null) break missingId;
      id = R.id.fragment_alert_details_list;
      LinearLayout detailsList = rootView.findViewById(id);
      if (detailsList == null) break missingId;
      id = R.id.fragment_alert_details_scroll_view;
      ScrollView detailsScroll = rootView.findViewById(id);
      if (detailsScroll == null) break missingId;
      id = R.id.fragment_alert_logo_image_view;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) break missingId;
      id = R.id.fragment_alert_ok_button;
      AppCompatTextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) break missingId;
      id = R.id.fragment_alert_resolution_text_view;
      AppCompatTextView resolution = rootView.findViewById(id);
      if (resolution == null) break missingId;
      id = R.id.fragment_alert_title_text_view;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) break missingId;
      id = R.id.fragment_alert_title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) break missingId;
      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException; the root needs no id because it is the view passed in.
      return new SettingsFormBinding((ConstraintLayout) rootView, negativeButton, checkBox,
          contentLayout, reportButton, customButton, message, detailsToggle, detailsList,
          detailsScroll, icon, positiveButton, resolution, title, titleDivider);
    }
    // Reached only after a break, so id is a real id from this layout; getResourceName gives its
    // name in package:type/entry form, which is appended to "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns rootLayout, the same view that bind received as rootView and that is also stored as
    // root.
    return rootLayout;
  }
}
