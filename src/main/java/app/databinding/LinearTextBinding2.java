/*
 * View binding for a preference group header row with a primary and a secondary text inside a
 * LinearLayout. inflate creates the row and hands it to bind, which finds both text views by id.
 * bind fails fast with a NullPointerException if either view is absent, so a binding it returns
 * holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class LinearTextBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final LinearLayout rootView;

    public LinearTextBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatTextView primaryText,
                               @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates R.layout.list_item_preference_group_header; attachToRoot adds the row to parent right away. */
    @NonNull
    public static LinearTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with a parent but attachToRoot false still lets the layout's root take its
        // layout params from that parent. Attaching is done separately below.
        View root = inflater.inflate(R.layout.list_item_preference_group_header, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views of R.layout.list_item_preference_group_header; a missing one throws with its id name. */
    @NonNull
    public static LinearTextBinding2 bind(@NonNull View rootView) {
        // findChildViewById searches the tree under rootView; a null result means the layout lacks
        // this id.
        AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, R.id.preference_group_header_primary_text);
        if (primaryText == null) {
            // getResourceName turns the id into its full resource name, so the message identifies
            // which view is absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_group_header_primary_text));
        }
        AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.preference_group_header_secondary_text);
        if (secondaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_group_header_secondary_text));
        }
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new LinearTextBinding2((LinearLayout) rootView, primaryText, secondaryText);
    }
}
