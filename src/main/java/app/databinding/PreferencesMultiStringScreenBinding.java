/*
 * View binding for a preferences screen that lists strings. inflate builds the layout without
 * attaching it and looks up a toolbar, a recycler view and a frame layout, in that order. It
 * returns a binding over the root, toolbar and recycler view, or throws with the resource name of
 * the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

public final class PreferencesMultiStringScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    public PreferencesMultiStringScreenBinding(
            @NonNull final ConstraintLayout constraintLayout,
            @NonNull final MaterialToolbar materialToolbar,
            @NonNull final RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.toolbar = materialToolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PreferencesMultiStringScreenBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Passing false keeps the view detached; viewGroup only supplies layout parameters, and
        // the caller attaches the root.
        final View inflate = layoutInflater.inflate(R.layout.fragment_preferences_multi_string_screen, viewGroup, false);
        // tracks the id of the child that is looked up, for the error message
        int n = R.id.fragment_account_settings_toolbar;
        final MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.fragment_account_settings_toolbar);
        if (materialToolbar != null) {
            n = R.id.fragment_preferences_multi_string_recycler_view;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.fragment_preferences_multi_string_recycler_view);
            if (recyclerView != null) {
                n = R.id.fragment_preferences_multi_string_screen_frame_layout;
                // The frame layout must be present but is not kept; its check only decides whether
                // a binding is returned.
                if ((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fragment_preferences_multi_string_screen_frame_layout) != null) {
                    // The root is cast to ConstraintLayout, so a layout with another root type
                    // fails here with a ClassCastException.
                    return new PreferencesMultiStringScreenBinding((ConstraintLayout) inflate, materialToolbar, recyclerView);
                }
            }
        }
        // For example, if the toolbar is found but the recycler view is not, n holds the recycler
        // view's id and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
