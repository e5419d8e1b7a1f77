/*
 * Holds the views of a preference list row whose root is a ConstraintLayout: details text, solid
 * background icon, icon, name and description. inflate builds the layout and resolves every
 * required child by id, failing with the missing id's resource name when one is absent. getRoot
 * returns the root for the caller to place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import androidx.viewbinding.ViewBindings;

public final class PreferenceTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TallatiaFontTextView detailsText;

  @NonNull
  public final AppCompatImageView solidBgIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TallatiaFontTextView nameText;

  @NonNull
  public final TallatiaFontTextView descText;

  public PreferenceTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TallatiaFontTextView detailsText, @NonNull AppCompatImageView solidBgIcon,
      @NonNull AppCompatImageView icon, @NonNull TallatiaFontTextView nameText,
      @NonNull TallatiaFontTextView descText) {
    this.rootView = rootView;
    this.detailsText = detailsText;
    this.solidBgIcon = solidBgIcon;
    this.icon = icon;
    this.nameText = nameText;
    this.descText = descText;
  }

  @NonNull
  public static PreferenceTextItemBinding inflate(@NonNull LayoutInflater inflater,
      RecyclerView parent) {
    // Inflated against the list so it gets correct layout params, but not attached, since the
    // RecyclerView attaches item views itself.
    View root = inflater.inflate(R.layout.list_item_preference_item_text, parent, false);

    int id;
    // The labeled block runs the lookups in order. Any missing view breaks out with id still
    // holding that view's id, so the error after the block names the first one missing.
    missingId: {
      id = R.id.list_item_preference_item_name_layout;
      // The name layout and switch divider are only checked for presence; the binding keeps no
      // reference to them.
      LinearLayout listItemPreferenceItemNameLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (listItemPreferenceItemNameLayout == null) {
        break missingId;
      }

      id = R.id.list_item_preference_item_switch_divider;
      View listItemPreferenceItemSwitchDivider = ViewBindings.findChildViewById(root, id);
      if (listItemPreferenceItemSwitchDivider == null) {
        break missingId;
      }

      id = R.id.preference_list_details_text_view;
      TallatiaFontTextView preferenceListDetailsTextView = (TallatiaFontTextView) ViewBindings.findChildViewById(root, id);
      if (preferenceListDetailsTextView == null) {
        break missingId;
      }

      id = R.id.preference_list_folder_solid_bg_color;
      AppCompatImageView preferenceListFolderSolidBgColor = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (preferenceListFolderSolidBgColor == null) {
        break missingId;
      }

      id = R.id.preference_list_icon;
      AppCompatImageView preferenceListIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (preferenceListIcon == null) {
        break missingId;
      }

      id = R.id.preference_list_name_text_view;
      TallatiaFontTextView preferenceListNameTextView = (TallatiaFontTextView) ViewBindings.findChildViewById(root, id);
      if (preferenceListNameTextView == null) {
        break missingId;
      }

      id = R.id.preferences_desc_text_view;
      TallatiaFontTextView preferencesDescTextView = (TallatiaFontTextView) ViewBindings.findChildViewById(root, id);
      if (preferencesDescTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new PreferenceTextItemBinding((ConstraintLayout) root, preferenceListDetailsTextView,
          preferenceListFolderSolidBgColor, preferenceListIcon, preferenceListNameTextView,
          preferencesDescTextView);
    }
    // For example, if only preference_list_icon is absent, id holds that id and the message ends
    // with its full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
