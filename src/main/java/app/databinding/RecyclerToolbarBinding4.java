/*
 * Binds the fragment_roll_domains layout without observable data. inflate creates the layout, and
 * bind finds nine child views by id in a fixed order, building the binding only when all nine are
 * present. The first lookup that returns null stops the chain, and the exception names that view's
 * resource id. Field names differ from the ids used to find them, so the lookups in bind are the
 * reference for which field holds which view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecyclerToolbarBinding4 implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final TallatiaFontTextView descriptionView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * firstLabel, secondLabel and thirdLabel come from the helper, info and support text ids, in
     * that order. footerView comes from fragment_roll_domains_upgrade_button.
     */
    @NonNull
    public final TallatiaFontTextView firstLabel;
    @NonNull
    public final TallatiaFontTextView secondLabel;
    @NonNull
    public final TallatiaFontTextView thirdLabel;
    @NonNull
    public final AppCompatTextView footerView;
    /**
     * Stores the nine views without checking them. bind calls this only after every lookup has
     * returned non-null.
     */
    public RecyclerToolbarBinding4(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView, @NonNull TallatiaFontTextView descriptionView,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
            @NonNull TallatiaFontTextView firstLabel, @NonNull TallatiaFontTextView secondLabel,
            @NonNull TallatiaFontTextView thirdLabel, @NonNull AppCompatTextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.footerView = footerView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerToolbarBinding4 inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters. parent may be
        // null when attachToParent is false, but it must be non-null when attachToParent is true.
        android.view.View root = inflater.inflate(com.tallatia.tallatia.R.layout.fragment_roll_domains, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id and reports the first missing one. */
    @NonNull
    public static RecyclerToolbarBinding4 bind(@NonNull android.view.View rootView) {
        // id always holds the id currently being looked up, so when a lookup fails the throw at
        // the end can name exactly that view.
        int id = com.tallatia.tallatia.R.id.fragment_roll_domain_available_domains;
        // findChildViewById returns the view typed as the local variable. A view of another type
        // under this id fails with ClassCastException at this assignment, not with the
        // missing-view error.
        AppCompatTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = com.tallatia.tallatia.R.id.fragment_roll_domain_swipe_left_label;
            AppCompatTextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = com.tallatia.tallatia.R.id.fragment_roll_domains_create_roll_domain;
                TallatiaFontTextView descriptionView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (descriptionView != null) {
                    id = com.tallatia.tallatia.R.id.fragment_roll_domains_recycler_view;
                    RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        // The toolbar uses my_info_toolbar, the same id that MembershipBindingImpl
                        // maps to its toolbar slot.
                        id = com.tallatia.tallatia.R.id.my_info_toolbar;
                        MaterialToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = com.tallatia.tallatia.R.id.fragment_roll_domains_helper_text;
                            TallatiaFontTextView firstLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (firstLabel != null) {
                                id = com.tallatia.tallatia.R.id.fragment_roll_domain_info_text;
                                TallatiaFontTextView secondLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (secondLabel != null) {
                                    id = com.tallatia.tallatia.R.id.fragment_roll_domains_support_text;
                                    TallatiaFontTextView thirdLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (thirdLabel != null) {
                                        id = com.tallatia.tallatia.R.id.fragment_roll_domains_upgrade_button;
                                        AppCompatTextView footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (footerView != null) {
                                            // The root is cast to ConstraintLayout, so bind
                                            // requires a ConstraintLayout root view.
                                            return new RecyclerToolbarBinding4((ConstraintLayout) rootView, titleView, subtitleView,
                                                    descriptionView, recyclerView, toolbar, firstLabel, secondLabel, thirdLabel, footerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to the recycler view is found but my_info_toolbar is missing,
        // id still holds my_info_toolbar and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
