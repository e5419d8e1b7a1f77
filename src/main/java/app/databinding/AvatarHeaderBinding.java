package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an avatar header's root, image and name text.
 */
public final class AvatarHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TallatiaFontTextView nameText;

    /**
     * Stores the views as given.
     */
    public AvatarHeaderBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView avatar,
            @NonNull TallatiaFontTextView nameText
    ) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
