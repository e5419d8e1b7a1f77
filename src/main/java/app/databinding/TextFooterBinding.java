/*
 * View binding for the list_item_preference_enum row. inflate creates the row unattached, adds it
 * to the parent if asked, then calls bind. bind looks up three text views by id and stops with a
 * NullPointerException that names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class TextFooterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TallatiaFontTextView firstText;
    @NonNull
    public final TallatiaFontTextView secondText;
    @NonNull
    public final TallatiaFontTextView thirdText;

    public TextFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TallatiaFontTextView firstText, @NonNull TallatiaFontTextView secondText, @NonNull TallatiaFontTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates R.layout.list_item_preference_enum; attachToRoot adds the row to parent right away. */
    @NonNull
    public static TextFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates with attach false so the parent can still supply layout params, then adds the
        // row explicitly. If attachToRoot is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.list_item_preference_enum, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views of R.layout.list_item_preference_enum; a missing one throws with its id name. */
    @NonNull
    public static TextFooterBinding bind(@NonNull View rootView) {
        // Field order differs from the ids: firstText is the value text, secondText the name text
        // and thirdText the description text.
        TallatiaFontTextView firstText = ViewBindings.findChildViewById(rootView, R.id.preference_enum_value_text);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_enum_value_text));
        }
        TallatiaFontTextView secondText = ViewBindings.findChildViewById(rootView, R.id.preference_enum_name_text);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_enum_name_text));
        }
        TallatiaFontTextView thirdText = ViewBindings.findChildViewById(rootView, R.id.preference_enum_desc_text);
        if (thirdText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_enum_desc_text));
        }
        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        return new TextFooterBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
    }
}
