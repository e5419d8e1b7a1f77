/*
 * Holds the five views of a row built around a ConstraintLayout, all supplied ready-made by the
 * caller. getRoot returns the container, and four extra getters return the same icon, description,
 * content and title views under other names.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class ListRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TallatiaFontTextView description;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleView;

    public ListRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull TallatiaFontTextView description,
            @NonNull LinearLayout contentLayout,
            @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.icon = icon;
        this.description = description;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance given to the constructor; nothing is inflated or looked up
        // here.
        return rootView;
    }

    // The same views under their ids in sticky_header_items (header_chevron, header_textview,
    // my_stuff_items_header, my_stuff_show_header_textView), the names the folder list binds by.

    @NonNull
    public ImageView getHeaderChevron() {
        // Each of these getters returns a field unchanged, so code using either name works on one
        // shared view object.
        return icon;
    }

    @NonNull
    public TallatiaFontTextView getHeaderTextview() {
        return description;
    }

    @NonNull
    public LinearLayout getMyStuffItemsHeader() {
        return contentLayout;
    }

    @NonNull
    public AppCompatTextView getMyStuffShowHeaderTextView() {
        return titleView;
    }
}
