/*
 * Holds typed references to the children of an inflated dialog layout. bind looks each child up
 * once by id, so callers reach the views through fields instead of repeated lookups; getRoot
 * returns the RelativeLayout root.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.common.customviews.TallatiaFolderImageView;

public final class FolderItemBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * primaryButton receives the proceed button and secondaryButton the cancel button.
     */
    @NonNull
    public final AppCompatButton primaryButton;

    /**
     * titleText holds the edit-roll view and subtitleText the roll title; countText and footerText
     * hold the primary text and the header.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TallatiaFolderImageView coverImage;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatTextView footerText;

    public FolderItemBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull TallatiaFolderImageView coverImage,
            @NonNull AppCompatTextView countText,
            @NonNull AppCompatButton secondaryButton,
            @NonNull AppCompatTextView footerText
    ) {
        // Stores the views exactly as given; bind supplies them in this parameter order.
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.countText = countText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
    }

    /**
     * Binds an inflated dialog_roll_preview: proceed and cancel are the two buttons, the
     * "edit roll" text the clickable title, the roll title, primary text and header the three
     * texts the dialog fills.
     */
    @NonNull
    public static FolderItemBinding2 bind(@NonNull android.view.View rootView) {
        // Arguments are positional. Swapping two ids between views of the same type, such as the
        // text views, would silently cross the fields, while a type mismatch fails with a
        // ClassCastException at assignment. The root must be a RelativeLayout, or its cast throws.
        return new FolderItemBinding2(
                (RelativeLayout) rootView,
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.tallatia.tallatia.R.id.dialog_roll_preview_proceed),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.tallatia.tallatia.R.id.dialog_roll_preview_edit_roll),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.tallatia.tallatia.R.id.dialog_roll_preview_roll_title),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.tallatia.tallatia.R.id.dialog_roll_preview_image_view),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.tallatia.tallatia.R.id.dialog_roll_preview_primary_text),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.tallatia.tallatia.R.id.dialog_roll_preview_cancel),
                androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.tallatia.tallatia.R.id.dialog_roll_preview_header));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind.
        return rootView;
    }
}
