/*
 * Holds direct references to the views of a content item row so callers don't look them up again.
 * bind finds each child once by id and passes them to the constructor, and getRoot returns the
 * row's root layout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ContentItemBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
   public final AppCompatImageView iconImage;
    @NonNull
   public final AppCompatImageView closeImage;
    @NonNull
   public final AppCompatImageView arrowImage;
    @NonNull
   public final AppCompatTextView titleText;
    @NonNull
   public final AppCompatTextView subtitleText;
    
    /**
     * Stores the views exactly as given, with no lookup of its own.
     */
    public ContentItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatImageView iconImage, @NonNull final AppCompatImageView closeImage, @NonNull final AppCompatImageView arrowImage, @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /**
     * Finds the row's views under rootView, a content item row (root constraint layout with the
     * icon, close and arrow images and the title and subtitle texts).
     */
    @NonNull
    public static ContentItemBinding bind(@NonNull android.view.View rootView) {
        // rootView must itself be a ConstraintLayout or the cast throws ClassCastException.
        // findViewById searches the whole subtree, so the ids may sit at any depth under the root.
        return new ContentItemBinding((ConstraintLayout) rootView,
                rootView.findViewById(com.tallatia.tallatia.R.id.content_item_icon),
                rootView.findViewById(com.tallatia.tallatia.R.id.content_item_close),
                rootView.findViewById(com.tallatia.tallatia.R.id.content_item_arrow),
                rootView.findViewById(com.tallatia.tallatia.R.id.content_item_title),
                rootView.findViewById(com.tallatia.tallatia.R.id.content_item_subtitle));
    }
}
