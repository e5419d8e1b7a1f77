/*
 * View binding for a settings row: a ConstraintLayout root with a content layout, an icon, an
 * arrow, title and subtitle texts, and a switch. The static bind looks up the six children by id
 * one at a time and builds the binding only when all of them are found. The first missing id stops
 * the search and becomes an exception naming that resource. getRoot returns the root passed in.
 */
package app.databinding;

import android.widget.ImageView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class SettingRowBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TallatiaFontTextView subtitleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TallatiaFontTextView titleText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * The parameter order differs from the field order. titleText and subtitleText share a type
     * and are the fifth and seventh arguments, so mixing them up still compiles.
     */
    public SettingRowBinding(@NonNull ConstraintLayout rootView,
                             @NonNull LinearLayout contentLayout,
                             @NonNull AppCompatImageView iconImage,
                             @NonNull ImageView arrowImage,
                             @NonNull TallatiaFontTextView titleText,
                             @NonNull SwitchCompat toggleSwitch,
                             @NonNull TallatiaFontTextView subtitleText) {
        this.rootLayout = rootView;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
    }

    /**
     * Binds the views of list_item_preference.
     *
     * @throws NullPointerException if one of the row's views is missing.
     */
    @NonNull
    public static SettingRowBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // The labeled block lets each failed lookup jump past the return straight to the throw
        // below.
        missingId: {
            id = com.tallatia.tallatia.R.id.list_item_preference_content_layout;
            // Searches within rootView; the lookup order here fixes which id is reported when
            // several views are missing.
            LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = com.tallatia.tallatia.R.id.list_item_preference_icon_image;
            AppCompatImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = com.tallatia.tallatia.R.id.list_item_preference_arrow_image;
            ImageView arrowImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }
            id = com.tallatia.tallatia.R.id.list_item_preference_title_text;
            TallatiaFontTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = com.tallatia.tallatia.R.id.list_item_preference_toggle_switch;
            SwitchCompat toggleSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }
            id = com.tallatia.tallatia.R.id.list_item_preference_subtitle_text;
            TallatiaFontTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The cast requires the row's root to be a ConstraintLayout.
            return new SettingRowBinding((ConstraintLayout) rootView, contentLayout, iconImage, arrowImage,
                    titleText, toggleSwitch, subtitleText);
        }
        // Example: a missing title gives the message "Missing required view with ID: " followed by
        // the full resource name of list_item_preference_title_text, in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
