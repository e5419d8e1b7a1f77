/*
 * Wraps a constraint-layout row that holds an avatar image and a name text. The static bind finds
 * both children under a given root by id and builds the holder, or fails with an error naming the
 * first view it could not find.
 */
package app.databinding;

import android.widget.ImageView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import androidx.viewbinding.ViewBinding;

public final class AvatarHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TallatiaFontTextView nameText;

    public AvatarHeaderBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView avatar,
            @NonNull TallatiaFontTextView nameText
    ) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
    }

  /**
   * Binds the views of list_item_enum.
   *
   * @throws NullPointerException if the check mark or the name text is missing.
   */
  @NonNull
  public static AvatarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives both lookups one failure path. Because id always holds the id tried
    // last, a found avatar with a missing name text produces a message naming
    // list_item_enum_name_text.
    missingId: {
      id = com.tallatia.tallatia.R.id.list_item_enum_avatar;
      ImageView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = com.tallatia.tallatia.R.id.list_item_enum_name_text;
      TallatiaFontTextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      // The root itself is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException instead.
      return new AvatarHeaderBinding((ConstraintLayout) rootView, avatar, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
