/*
 * View binding for an account-not-found sheet with a toolbar, two text lines, an action button, a
 * content box and a footer. inflate builds the layout detached, optionally adds it to the parent
 * and then calls bind. bind looks up six child views in a fixed order and stops at the first one
 * that is missing. The labelled block lets every failed lookup jump to a single throw, with id
 * still holding the id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class SettingsSheetBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TallatiaFontButton actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TallatiaFontTextView footerText;

    @NonNull
    public final TallatiaFontTextView primaryText;

    @NonNull
    public final TallatiaFontTextView secondaryText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order is root, primary, secondary, button, content layout, toolbar, footer,
     * and bind passes views in exactly this order.
     */
    public SettingsSheetBinding(
        @NonNull final ConstraintLayout ConstraintLayout3Bind,
        @NonNull final TallatiaFontTextView TallatiaFontTextView4Bind,
        @NonNull final TallatiaFontTextView TallatiaFontTextView5Bind,
    @NonNull final TallatiaFontButton TallatiaFontButton6Bind,
    @NonNull final LinearLayout LinearLayout7Bind,
    @NonNull final Toolbar Toolbar8Bind,
    @NonNull final TallatiaFontTextView TallatiaFontTextView9Bind) {
        this.rootView = ConstraintLayout3Bind;
        this.primaryText = TallatiaFontTextView4Bind;
        this.secondaryText = TallatiaFontTextView5Bind;
        this.actionButton = TallatiaFontButton6Bind;
        this.contentLayout = LinearLayout7Bind;
        this.toolbar = Toolbar8Bind;
        this.footerText = TallatiaFontTextView9Bind;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Inflates fragment_account_not_found (the account-not-found sheet) and binds its views.
     */
    @NonNull
    public static SettingsSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent still supplies layout parameters, even though attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_account_not_found, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it names the view that was not
            // found.
            id = R.id.fragment_account_not_found_log_in;
            TallatiaFontTextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = R.id.fragment_account_not_found_message_text_view;
            TallatiaFontTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = R.id.fragment_account_not_found_sign_in_button;
            TallatiaFontButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.fragment_account_not_found_sign_up_box;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fragment_account_not_found_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.fragment_sign_up_terms_of_use_text_view;
            TallatiaFontTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // rootView is cast to ConstraintLayout, so a root of another type fails here with a
            // ClassCastException rather than the missing-view error.
            return new SettingsSheetBinding((ConstraintLayout) rootView, primaryText, secondaryText,
                    actionButton, contentLayout, toolbar, footerText);
        }
        // For example, if the toolbar lookup fails, id holds the toolbar id and the message ends
        // with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
