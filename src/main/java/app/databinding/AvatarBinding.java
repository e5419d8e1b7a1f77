/*
 * View binding for a layout whose root is a RelativeLayout holding one SimpleDraweeView. The
 * constructor only stores the two views it is given and getRoot hands back that root, so callers
 * must pass views they have already looked up.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

public final class AvatarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final RelativeLayout rootView;

    public AvatarBinding(@NonNull final RelativeLayout layout, @NonNull final SimpleDraweeView simpleDraweeView) {
        this.rootView = layout;
        this.avatarImage = simpleDraweeView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
